/*
 * Contract for answering whether a named boolean feature toggle is enabled.
 */
package project.api.data.featuretoggles;

public interface FeatureTogglesProvider {
    boolean isOn(String featureName);
}
