package cielo.products.repository.catalogs;

import cielo.products.domain.ProductCatalog;

import java.util.List;

/**
 * A repository of product catalogs.
 */

public interface ProductCatalogRepository {

    /**
     * Retrieves every product catalog accessible.
     * @return Product catalog list.
     */
    List<ProductCatalog> getProductCatalogs();

    /**
     * Retrieves a specific product catalog from the repository.
     * @param productCatalogId Product catalog id (usually a merchant id).
     * @return An accessible catalog.
     */
    ProductCatalog getProductCatalog(String productCatalogId);

}
