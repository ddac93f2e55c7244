/*
 * Combines several ClassFilter instances into one: supports is true if any member accepts the
 * class, and getAdapter asks the first member in array order that accepts it. When no member
 * accepts the class, getAdapter throws UnsupportedOperationException naming it.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements ClassFilter {
    public ClassFilter[] factories;

    public CompositeMessageInfoFactory(ClassFilter... classFilters) {
        this.factories = classFilters;
    }

    @Override
    public final boolean supports(Class<?> cls) {
        for (ClassFilter factory : this.factories) {
            if (factory.supports(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ValueHolder getAdapter(Class<?> cls) {
        // Array order decides ties, so an earlier factory wins when two of them accept the same
        // class.
        for (ClassFilter factory : this.factories) {
            if (factory.supports(cls)) {
                return factory.getAdapter(cls);
            }
        }
        String prefix = "No factory is available for message type: ";
        String name = String.valueOf(cls.getName());
        throw new UnsupportedOperationException(name.length() != 0 ? prefix.concat(name) : new String(prefix));
    }
}
