/*
 * Pairs a string key with any value; both fields are final.
 */
package app.disposal;

@Deprecated
public final class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
