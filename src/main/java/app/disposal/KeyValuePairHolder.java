/*
 * Holds two KeyValue entries as final fields named first and second.
 */
package app.disposal;

@Deprecated
public final class KeyValuePairHolder {
    public final KeyValue first;
    public final KeyValue second;

    public KeyValuePairHolder(KeyValue first, KeyValue second) {
        this.first = first;
        this.second = second;
    }
}
