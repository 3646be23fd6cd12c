/*
 * Wraps one JSON scalar (boolean, number or string) and converts it on demand: getAsNumber,
 * getAsString and getAsBoolean coerce between the three kinds, and getAsInt builds on them.
 * Equality and hashing compare numbers by value instead of by boxed type, using isIntegral to
 * choose between long and double comparison.
 */
package app.json2;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

import jsonutil.LazyNumber;

public final class JsonPrimitive extends JsonNode {
    public final Serializable value;

    public JsonPrimitive(Boolean value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    public JsonPrimitive(Number value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    public JsonPrimitive(String value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    /**
     * True only for the whole-number boxed types; Double, Float and a string of digits all give
     * false.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        Serializable value = primitive.value;
        if (!(value instanceof Number)) {
            return false;
        }
        Number number = (Number) value;
        return number instanceof BigInteger || number instanceof Long || number instanceof Integer
                || number instanceof Short || number instanceof Byte;
    }

    @Override
    public int getAsInt() {
        // Numbers truncate through intValue, so 2.9 gives 2; strings are parsed, so "12" gives 12
        // and "1.5" throws NumberFormatException.
        return value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        JsonPrimitive other = (JsonPrimitive) obj;
        Serializable value = this.value;
        Serializable otherValue = other.value;
        if (value == null) {
            return otherValue == null;
        }
        // When both are integral they compare as long, so Integer 3 equals Long 3.
        if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        // Otherwise two numbers compare as doubles, with NaN equal to NaN, so Integer 1 equals
        // Double 1.0.
        if (value instanceof Number && otherValue instanceof Number) {
            double a = this.getAsNumber().doubleValue();
            double b = other.getAsNumber().doubleValue();
            return a == b || Double.isNaN(a) && Double.isNaN(b);
        }
        // Strings and booleans use plain equals, so the string "1" never equals the number 1.
        return value.equals(otherValue);
    }

    @Override
    public int hashCode() {
        Serializable value = this.value;
        if (value == null) {
            return 31;
        }

        long temp;
        if (isIntegral(this)) {
          temp = getAsNumber().longValue();
        } else if (value instanceof Number) {
            temp = Double.doubleToLongBits(getAsNumber().doubleValue());
        } else {
            return value.hashCode();
        }
        // Folds the 64-bit value into 32 bits by XOR of its two halves; for Long 5 the high half
        // is 0, giving 5.
        return (int) (temp ^ (temp >>> 32));
    }

    @Override
    public String getAsString() {
        Serializable value = this.value;
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Number) {
            return getAsNumber().toString();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        }
        throw new AssertionError("Unexpected value type: " + value.getClass());
    }

    public boolean getAsBoolean() {
        Serializable value = this.value;
        // Non-boolean values go through their string form, so "TRUE" gives true while the number 1
        // gives false.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getAsString());
    }

    public Number getAsNumber() {
        Serializable value = this.value;
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            return new LazyNumber((String) value);
        }
        // Reached by a Boolean value.
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }
}
