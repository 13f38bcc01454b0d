/*
 * String keys naming boolean feature toggles, which are passed to FeatureTogglesProvider.isOn to
 * ask whether a feature is enabled. The file also holds one integer length constant. A key's text
 * must exactly match the name the provider stored.
 */
package project.api.data.featuretoggles;

public class FeatureToggleConstants {

    public static final int I_PIM_NAME_LEN = 50;

    // BOOLEAN FEATURE TOGGLES (I_FT_*)
    /**
     * Feature Toggle for Niap processing
     */
    public static final String I_FT_NIAP            = "NIAP";
    public static final String I_FT_P_BLADE         = "P-BLADE";
    public static final String I_FT_S_BLADE         = "S-BLADE";
    public static final String I_FT_P40_BLADE       = "P40-BLADE";
    public static final String I_FT_P100_BLADE      = "P100-BLADE";
    public static final String I_FT_P100L_BLADE     = "P100L-BLADE";
    public static final String I_FT_P100SL_BLADE    = "P100SL-BLADE";
    public static final String I_FT_DBVERIFY        = "DBVERIFY";
    public static final String I_FT_SDN             = "SDN";

    /**
     * Feature Toggle for VLAN new id selection
     */
    public static final String I_FT_VLAN_NEW_ID     = "vlan.newid";
    /**
     * HardCodedFeatureTogglesProvider loads neither this key nor the one above, so its isOn
     * returns false for both.
     */
    public static final String I_FT_L2_DATA         = "lw.data";

    public static final String I_FT_TO              = "TO";
    public static final String I_FT_S_BLADE2        = "S-BLADE2";

    /**
     * These are also absent from HardCodedFeatureTogglesProvider, so it reports both P3200 toggles
     * as off.
     */
    public static final String I_FT_P3200F_BLADE    = "P3200F-BLADE";
    public static final String I_FT_P3200S_BLADE    = "P3200S-BLADE";
}
