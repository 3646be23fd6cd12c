/*
 * Single-method contract for producing a value on demand; ProtoSupplier implements it as a shared
 * singleton.
 */
package analytics.tasks;

public interface ValueSupplier {
    Object get();
}
