/*
 * Read-only view of a merchant's catalog, exposing its categories and products as lists.
 */
package cielo.products.domain;

import java.util.List;

public interface ProductCatalog {

    String getId();

    String getMerchantId();

    String getName();

    List<Category> getCategories();

    List<Product> getProducts();

}
