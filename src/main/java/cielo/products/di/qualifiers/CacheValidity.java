package cielo.products.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies a cache's validity field to be injected via Dagger.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface CacheValidity {
}
