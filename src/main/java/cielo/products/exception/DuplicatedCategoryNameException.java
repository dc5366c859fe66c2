package cielo.products.exception;

/**
 * Exception thrown when a category already exists within a catalog.
 */
public class DuplicatedCategoryNameException extends Exception {
}
