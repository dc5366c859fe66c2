package cielo.products.repository.categories;

import cielo.products.domain.Category;

import java.util.List;

/**
 * Repository that provides access to product categories.
 */
public interface CategoryRepository {

    /**
     * Returns the categories of one catalog, selected by its id.
     */
    List<Category> getCategories(String productCatalogId);

}
