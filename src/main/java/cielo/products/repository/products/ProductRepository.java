package cielo.products.repository.products;

import cielo.products.domain.Product;
import cielo.products.domain.ProductsPredicate;
import cielo.products.events.ProductCatalogChangeEvent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Read only repository of products.
 */
public interface ProductRepository {

    /**
     * Retrieves specific product from a catalog based on the provided predicate.
     * @param predicate Field to be matched for confirmation.
     * @param objectId Identifier of the object to be searched.
     * @return Product that was found according to the predicate field.
     */
    Product getProductWithPredicate(ProductsPredicate predicate, String objectId);

    /**
     * Retrieves all products from the specified store.
     * @param productCatalogId Registered Store id (See mPaper).
     * @return List of the store's products.
     */
    List<Product> getProducts(String productCatalogId);

    /**
     * Retrieves all products belonging to the specified product catalog and category id.
     *
     * @param productCatalogId Registered catalog id (Usually the mPaper registered store id).
     * @param categoryId Category unique id registered beforehand.
     * @return Store products on the specified category group.
     */
    List<Product> getProducts(String productCatalogId, String categoryId);

    /**
     * Retrieves a specific product from the repository.
     * @param productId Identifier of the product to be searched.
     * @return The product that was found.
     */
    Product getProduct(String productId);

    /**
     * Subscribes to product change events.
     * @param onSubscribe Action called for each change event.
     * @return Subscription to the change events.
     */
    Subscription subscribeToChanges(Action1<ProductCatalogChangeEvent<Product>> onSubscribe);

}
