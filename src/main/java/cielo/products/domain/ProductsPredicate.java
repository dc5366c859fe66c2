package cielo.products.domain;

/**
 * Allows specifying a field as a predicate for product retrieval.
 */
public enum ProductsPredicate {
    /**
     * getName returns these lowercase field names, not the constant names.
     */
    PRODUCT_NAME("name"),
    PRODUCT_BARCODE("barcode");

    private String mName;

    ProductsPredicate(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
