package cielo.products.utils;

import java.util.UUID;

/**
 * Generates random identifiers.
 */
public class SecureRandom {

    /**
     * @return A random UUID string.
     */
    public static String uuid() {
        // Produces a random version 4 UUID in its 36-character hyphenated form.
        return UUID.randomUUID().toString();
    }

}
