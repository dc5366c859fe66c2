package br.com.jalvaro.orderservice.util.formatter;

/**
 * Transforms an object into another type.
 * @param <Input> Type of the object it's meant to transform.
 * @param <Result> Type of the resulting object.
 */
public interface Formatter<Input, Result> {
    /**
     * Formats input into another type.
     * @param input Value to be formatted.
     * @return Formatted result.
     */
    Result format(Input input);

}
