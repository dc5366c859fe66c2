package cielo.products.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Tells Dagger to inject a cached dependency;
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Cached {
}
