/*
 * Answers whether a named feature is on by fetching the current provider from
 * AbstractFeatureTogglesProvider on every call and delegating to it.
 */
package project.api.data;

import project.api.data.featuretoggles.AbstractFeatureTogglesProvider;
import project.api.data.featuretoggles.FeatureTogglesProvider;

public class FeatureToggles {
	
	public static boolean isOn(String featureName) {
		FeatureTogglesProvider provider = AbstractFeatureTogglesProvider.getProvider();
		return provider.isOn(featureName);
	}
	

}
