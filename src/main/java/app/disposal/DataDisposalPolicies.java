/*
 * Wraps a list of disposal policies, keeping the given list itself rather than a copy.
 */
package app.disposal;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class DataDisposalPolicies {
    
    public final List policies;

    public DataDisposalPolicies(ArrayList policies) {
        this.policies = policies;
    }
}
