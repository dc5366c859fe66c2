package cielo.products.repository;

/**
 * A repository of objects accessible via local caches.
 */
public interface CacheableRepository<T> {

    /**
     * Removes every cached object from a repository.
     */
    void clearCache();

    /**
     * Caches an object into a client side repository.
     * @param object Object to be cached.
     */
    void insertObjectIntoCache(T object);


}
