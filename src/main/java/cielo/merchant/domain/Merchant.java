/*
 * Declares an empty merchant type with no fields or behaviour.
 */
package cielo.merchant.domain;

public class Merchant {
}
