package cielo.products.repository.catalogs;

import cielo.products.domain.ProductCatalog;

/**
 * A repository of locally persisted product catalogs.
 */
public interface LocalProductCatalogRepository extends ProductCatalogRepository {

    /**
     * Creates a new product catalog with no products or categories.
     * @param id Product catalog id (usually merchant id)
     * @param merchantId Store identifier.
     * @param name Name of the store/merchant.
     * @return Catalog that was just created.
     */
    ProductCatalog createProductCatalog(String id, String merchantId, String name);

}
