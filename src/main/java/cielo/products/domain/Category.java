/*
 * Read-only view of a product category, carrying the id of the catalog it sits in.
 */
package cielo.products.domain;

public interface Category {

    String getId();


    String getName();


    String getProductCatalogId();

}
