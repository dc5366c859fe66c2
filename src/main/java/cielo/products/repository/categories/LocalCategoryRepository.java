/*
 * Extends the read-only CategoryRepository with operations that create, rename, move and delete
 * categories.
 */
package cielo.products.repository.categories;

import cielo.products.domain.Category;
import cielo.products.domain.ProductCatalog;
import cielo.products.exception.DuplicatedCategoryNameException;

/**
 * Store side repository that allows for inserting, updating and deleting product categories.
 */
public interface LocalCategoryRepository extends CategoryRepository {

    /**
     * This overload takes the catalog as an object, while the next one takes only its id; both can
     * throw DuplicatedCategoryNameException.
     */
    Category createCategory(String categoryId, String categoryName, ProductCatalog productCatalog) throws DuplicatedCategoryNameException;

    Category createCategory(String categoryId, String categoryName, String productCatalogId) throws DuplicatedCategoryNameException;

    /**
     * Reports the outcome as a boolean and declares no exception.
     */
    boolean deleteCategory(String categoryId);

    Category updateCategoryCatalog(String categoryId, String productCatalogId);

    /**
     * Renaming can also fail with DuplicatedCategoryNameException.
     */
    Category updateCategoryName(String categoryId, String categoryName) throws DuplicatedCategoryNameException;


}
