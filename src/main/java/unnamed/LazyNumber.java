/*
 * Keeps a number as its original text and parses it on each primitive request; equality and
 * hashing use that text, and serialization substitutes a BigDecimal built from it.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.math.BigDecimal;

public final class LazyNumber extends Number { // this is Immutable

    public final String value;

    public LazyNumber(final String value) {
        this.value = value;
    }

    @Override
    public int intValue() {
        try {
            // Falls back in stages: a long parse with narrowing, so "4294967297" gives 1, then
            // BigDecimal truncation, so "1.9" gives 1. Text that none of them accepts throws
            // NumberFormatException.
            return Integer.parseInt(this.value);
        } catch (final NumberFormatException e) {
            try {
                final long longValue = Long.parseLong(this.value);
                return (int) longValue;
            } catch (final NumberFormatException ignored) {
            }
            // Finally, try BigDecimal as last resort
            return new BigDecimal(this.value).intValue();
        }
    }

    @Override
    public long longValue() {
        try {
            // Fractional text such as "12.9" fails here, and BigDecimal truncates it to 12.
            return Long.parseLong(this.value);
        } catch (final NumberFormatException e) {
            // Finally, try BigDecimal as last resort
            return new BigDecimal(this.value).longValue();
        }
    }

    @Override
    public float floatValue() {
        // This has no fallback; Float.parseFloat accepts decimal and exponent forms directly.
        return Float.parseFloat(this.value);
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Serializes this number as a {@link BigDecimal}.
     *
     * @return a BigDecimal instance
     * @throws ObjectStreamException never thrown
     */
    private Object writeReplace() throws ObjectStreamException {
        return new BigDecimal(this.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LazyNumber) {
            final LazyNumber other = (LazyNumber) obj;
            // The comparison is on text, so "1.0" and "1" are unequal even though their numeric
            // values are the same.
            return (this.value == other.value) || this.value.equals(other.value);
        }
        return false;
    }

}
