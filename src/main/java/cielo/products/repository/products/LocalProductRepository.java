package cielo.products.repository.products;

import cielo.products.domain.Category;
import cielo.products.domain.Product;
import cielo.products.domain.ProductCatalog;
import cielo.products.domain.ProductsPredicate;
import cielo.products.exception.DuplicatedBarcodeException;

/**
 * Store side repository that allows for inserting, updating and deleting products.
 */
public interface LocalProductRepository extends ProductRepository {

    /**
     * This overload takes Category and ProductCatalog objects and the other takes their ids. Both
     * throw DuplicatedBarcodeException when the barcode is already in use within the catalog.
     */
    Product createProduct(String productId, String productName, String productBarCode,
                          Category productCategory, String productDescription,
                          String productPhotoUrl, String productSku, String productUnitOfMeasure,
                          Long productPrice, ProductCatalog productCatalog) throws DuplicatedBarcodeException;

    /**
     * Adds a product to a product catalog.
     * @param productId Composed by: merchantId + Barcode.
     * @param productName Product name from the front.
     * @param productBarCode Product's barcode.
     * @param productCategoryId Category id previously registered.
     * @param productDescription Product's description.
     * @param productPhotoUrl URL to the product's photo.
     * @param productSku Internal identifier.
     * @param productUnitOfMeasure Unit of measurement (Kg, Gr, etc.).
     * @param productPrice  Product's price.
     * @param productCatalog Catalog that the product will belong.
     * @throws DuplicatedBarcodeException If barcode is in use within a product catalog.
     */
    Product createProduct(String productId, String productName, String productBarCode,
                          String productCategoryId, String productDescription,
                          String productPhotoUrl, String productSku, String productUnitOfMeasure,
                          Long productPrice, String productCatalog) throws DuplicatedBarcodeException;


    /**
     * Reports the outcome as a boolean instead of returning the removed product.
     */
    boolean deleteProduct(String productId);

    /**
     *
     * @param predicate Field to be matched for confirmation.
     * @param objectId Identifier of the object to be searched.
     * @return Product that was found according to the predicate field.
     */
    @Override
    Product getProductWithPredicate(ProductsPredicate predicate, String objectId);

    /**
     * Of the update methods, only the barcode update declares DuplicatedBarcodeException; the
     * others declare no checked exception.
     */
    Product updateProductBarcode(String productId, String productBarcode) throws DuplicatedBarcodeException;

    /**
     * Each update changes one field of the product with the given id and returns a Product.
     */
    Product updateProductCatalog(String productId, String productCatalogId);

    /**
     * Takes the category as a String, unlike the createProduct overload that takes a Category.
     */
    Product updateProductCategory(String productId, String productCategory);

    Product updateProductDescription(String productId, String productDescription);

    Product updateProductName(String productId, String productName);

    Product updateProductPhotoUrl(String productId, String productPhotoUrl);

    Product updateProductPrice(String productId, Long productPrice);

    Product updateProductSku(String productId, String productSku);

    Product updateProductUnitOfMeasure(String productId, String productUnitOfMeasure);

}
