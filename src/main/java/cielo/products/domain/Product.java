/*
 * Read-only view of a product, which links to a Category object and to its catalog by id; the
 * price is a Long.
 */
package cielo.products.domain;

public interface Product {

    String getId();

    String getName();

    String getBarcode();

    Category getCategory();

    String getDescription();

    String getPhotoUrl();

    String getProductCatalogId();

    String getSku();

    String getUnitOfMeasure();

    Long getPrice();

}
