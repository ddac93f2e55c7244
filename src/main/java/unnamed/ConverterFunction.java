/*
 * Stateless singleton ValueFunction that casts each value to ConvertSource and returns
 * Converters.convert of it.
 */
package unnamed;

public final class ConverterFunction implements ValueFunction {
    public static final ConverterFunction INSTANCE = new ConverterFunction();

    private ConverterFunction() {
    }

    public static ValueFunction getInstance() {
        return INSTANCE;
    }

    public Object apply(Object value) {
        return Converters.convert((ConvertSource) value);
    }
}
