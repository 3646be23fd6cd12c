/*
 * Contract for applying JSON configuration and reading the stored experiments list.
 */
package app.experiments;

import java.util.List;

import org.json.JSONObject;

public interface ExperimentsStore {

    void updateFromJson(final JSONObject json);

    List getExperiments();
}
