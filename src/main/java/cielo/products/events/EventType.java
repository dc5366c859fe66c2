/*
 * Kinds of change a ProductCatalogChangeEvent can report.
 */
package cielo.products.events;

public enum EventType {
    CREATION,
    UPDATE,
    DELETION,
    FULL_DELETION
}
