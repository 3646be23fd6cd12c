/*
 * A marker type for Serializable termination snapshot objects.
 */
package app.termination;

import java.io.Serializable;

public interface TerminationData extends Serializable {
}
