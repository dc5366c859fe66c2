package cielo.products.exception;

/**
 * Exception thrown when a barcode already exists locally.
 */
public class DuplicatedBarcodeException extends Exception {

}
