/*
 * Serves a fixed in-memory set of feature toggle states. The constructor fills it through
 * loadFeatureToggles, and addFeatureToggle can extend it. isOn reads the map and reports any name
 * it does not hold as off.
 */
package project.api.data.featuretoggles;

import java.util.HashMap;
import java.util.Map;

public class HardCodedFeatureTogglesProvider implements FeatureTogglesProvider {

    /**
     * Maps each toggle name to its enabled state; lookups need an exact string match.
     */
    private Map<String, Boolean> featureToggles;


    public HardCodedFeatureTogglesProvider() {
        featureToggles = new HashMap<>();
        loadFeatureToggles();
    }


    @Override
    public boolean isOn(String featureName) {
        if (featureToggles.containsKey(featureName)) {
            return featureToggles.get(featureName).booleanValue();
        } else {
            // unrecognized feature toggles are treated as off
            return false;
        }
    }


    /**
     * Replaces any existing state for the same name, so a later call overrides the defaults loaded
     * at construction.
     */
    public void addFeatureToggle(String featureName, boolean enabled) {
        featureToggles.put(featureName, enabled);
    }


    public void loadFeatureToggles() {
        addFeatureToggle(FeatureToggleConstants.I_FT_NIAP,           false);
        addFeatureToggle(FeatureToggleConstants.I_FT_P40_BLADE,      false);
        addFeatureToggle(FeatureToggleConstants.I_FT_P_BLADE,        true);
        addFeatureToggle(FeatureToggleConstants.I_FT_S_BLADE,        true);
        addFeatureToggle(FeatureToggleConstants.I_FT_P100_BLADE,     true);
        addFeatureToggle(FeatureToggleConstants.I_FT_P100L_BLADE,    true);
        addFeatureToggle(FeatureToggleConstants.I_FT_P100SL_BLADE,   true);
        addFeatureToggle(FeatureToggleConstants.I_FT_DBVERIFY,       false);
        addFeatureToggle(FeatureToggleConstants.I_FT_SDN,            false);
        // Added by literal name, since no FeatureToggleConstants entry holds this key.
        addFeatureToggle("FILTER",                                   true);
        addFeatureToggle(FeatureToggleConstants.I_FT_TO,             true);
        addFeatureToggle(FeatureToggleConstants.I_FT_S_BLADE2,       true);

    }
}
