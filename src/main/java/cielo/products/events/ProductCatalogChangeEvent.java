/*
 * Pairs an EventType with the affected object of type T. The one-argument constructor leaves the
 * target null, so getTarget returns null for events built without one.
 */
package cielo.products.events;

public class ProductCatalogChangeEvent<T> {

    private EventType eventType;

    private T target;

    public ProductCatalogChangeEvent(EventType eventType) {
        this(eventType, null);
    }

    public ProductCatalogChangeEvent(EventType eventType, T target) {
        this.eventType = eventType;
        this.target = target;
    }

    public EventType getEventType() {
        return eventType;
    }

    public T getTarget() {
        return target;
    }

}
