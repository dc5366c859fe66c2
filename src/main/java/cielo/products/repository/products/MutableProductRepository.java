package cielo.products.repository.products;

import cielo.products.domain.Product;

/**
 * Allows for creation, update and retrieval of products locally.
 *
 * Should be used as part of a client side library that allows for the builder to manage products
 * within the application.
 */
public interface MutableProductRepository extends ProductRepository {

    /**
     * Creates a new product and saves it to the repository.
     * @param productId A unique ID that can identify this product.
     * @param productName Product name from the front.
     * @param productBarCode Product's barcode.
     * @param productDescription Product's description.
     * @param productPhotoUrl URL to the product's photo.
     * @param productSku Internal identifier.
     * @param productUnitOfMeasure Unit of measurement (Kg, Gr, etc.).
     * @param productPrice  Product's price.
     * @param productCatalog Catalog that the product will belong.
     * @return The product that was just created.
     */
    Product createProduct(String productId, String productName, String productBarCode,
                          String productDescription, String productPhotoUrl, String productSku,
                          String productUnitOfMeasure, Long productPrice, String productCatalog);

    /**
     * Deletes a product from the repository.
     * @param product Product to be erased.
     * @return Whether the product was deleted or not.
     */
    boolean deleteProduct(Product product);

    /**
     * Updates a product from the repository.
     * @param product Product to be modified.
     * @return Whether the product was updated or not.
     */
    boolean updateProduct(Product product);


}
