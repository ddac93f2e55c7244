/*
 * A JSON scalar that stores a Boolean, Number or String as given, and stores a Character as a
 * one-character String. The typed getters convert between kinds: numbers and booleans render
 * through toString, strings parse into numbers or booleans, and a String read as a number is
 * wrapped in LazyNumber. equals and hashCode compare integral numbers by long value and other
 * numbers by double value, so boxed types of the same kind agree.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Preconditions;
import java.math.BigInteger;

public final class JsonPrimitive extends JsonElement {
    public final Object value;
    
    public JsonPrimitive(final Boolean primitive) {
        $Gson$Preconditions.checkNotNull(primitive);
        value = primitive;
    }
    
    public JsonPrimitive(final Number primitive) {
        $Gson$Preconditions.checkNotNull(primitive);
        value = primitive;
    }
    
    public JsonPrimitive(final String primitive) {
        $Gson$Preconditions.checkNotNull(primitive);
        value = primitive;
    }
    
    public JsonPrimitive(final Character c) {
        $Gson$Preconditions.checkNotNull(c);
        value = c.toString();
    }
    
    @Override
    public JsonPrimitive deepCopy() {
        // Returns itself rather than a copy; the value field is final and never reassigned.
        return this;
    }
    
    public boolean isBoolean() {
        return value instanceof Boolean;
    }
    
    public boolean getAsBoolean() {
        if (isBoolean()) {
            return (boolean)value;
        }
        // Any string other than a case-insensitive "true" gives false, including numbers such as
        // "1".
        return Boolean.parseBoolean(this.getAsString());
    }
    
    public boolean isNumber() {
        return value instanceof Number;
    }
    
    public Number getAsNumber() {
        // A String value is wrapped in LazyNumber, and a Number is returned as is. A Boolean value
        // fails the cast with ClassCastException.
        return (this.value instanceof String) ? new LazyNumber((String)this.value) : ((Number)this.value);
    }
    
    public boolean isString() {
        return value instanceof String;
    }
    
    public String getAsString() {
        if (this.isNumber()) {
            return this.getAsNumber().toString();
        }
        if (this.isBoolean()) {
            return ((Boolean)this.value).toString();
        }
        return (String)this.value;
    }
    
    public double getAsDouble() {
        return this.isNumber() ? this.getAsNumber().doubleValue() : Double.parseDouble(this.getAsString());
    }
    
    public long getAsLong() {
        // A string such as "1.5" throws NumberFormatException here, while the Number 1.5 gives 1
        // by truncation.
        return this.isNumber() ? this.getAsNumber().longValue() : Long.parseLong(this.getAsString());
    }
    
    public int getAsInt() {
        return this.isNumber() ? this.getAsNumber().intValue() : Integer.parseInt(this.getAsString());
    }
    
    @Override
    public int hashCode() {
        if (this.value == null) {
            return 31;
        }
        // Integral values hash by XOR-folding the high and low halves of the long, so Integer 5
        // and Long 5 both hash to 5.
        if (isIntegral(this)) {
            final long longValue = this.getAsNumber().longValue();
            return (int)(longValue ^ longValue >>> 32);
        }
        if (this.value instanceof Number) {
            // Non-integral numbers hash through their double bits, the same representation equals
            // compares them by.
            final long doubleToLongBits = Double.doubleToLongBits(this.getAsNumber().doubleValue());
            return (int)(doubleToLongBits ^ doubleToLongBits >>> 32);
        }
        return this.value.hashCode();
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        final JsonPrimitive jsonPrimitive = (JsonPrimitive)obj;
        if (this.value == null) {
            return jsonPrimitive.value == null;
        }
        // Both sides must be integral to compare as longs, so Long 7 equals Integer 7.
        if (isIntegral(this) && isIntegral(jsonPrimitive)) {
            return this.getAsNumber().longValue() == jsonPrimitive.getAsNumber().longValue();
        }
        if (this.value instanceof Number && jsonPrimitive.value instanceof Number) {
            final double doubleValue = this.getAsNumber().doubleValue();
            final double doubleValue2 = jsonPrimitive.getAsNumber().doubleValue();
            // The NaN test makes two NaN values equal, which plain == would not.
            return doubleValue == doubleValue2 || (Double.isNaN(doubleValue) && Double.isNaN(doubleValue2));
        }
        // Mixed kinds fall through to Object.equals, so the String "1" never equals the Number 1.
        return this.value.equals(jsonPrimitive.value);
    }
    
    public static boolean isIntegral(final JsonPrimitive primitive) {
        if (!(primitive.value instanceof Number)) {
            return false;
        }
        final Number n = (Number)primitive.value;
        // Float, Double and BigDecimal are not counted as integral, even when they hold whole
        // numbers.
        return n instanceof BigInteger || n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }
}
