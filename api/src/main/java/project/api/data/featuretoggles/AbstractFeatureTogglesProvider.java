package project.api.data.featuretoggles;

/**
 * Holder for the globally used Feature Toggles provider.
 * If you want the hard coded toggles to be used
 * Call AbstractFeatureTogglesProvider.setProvider(new HardCodedFeatureTogglesProvider());
 *
 */
public class AbstractFeatureTogglesProvider {

    public static void reset() {
        theProvider = null;
    }

    /**
     * Returns null until setProvider is called, and again after reset, so a provider must be set
     * before callers use it.
     */
    public static FeatureTogglesProvider getProvider() {
        return theProvider;
    }

    public static void setProvider(FeatureTogglesProvider provider) {
        AbstractFeatureTogglesProvider.theProvider = provider;
    }

    private static FeatureTogglesProvider theProvider = null;
}
