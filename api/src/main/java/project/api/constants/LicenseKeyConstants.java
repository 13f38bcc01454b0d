/*
 * Holds the field lengths, term types and flag values used for license keys.
 */
package project.api.constants;

public class LicenseKeyConstants
{

   // LicenseKeyManagement
   public static final int I_LICENSEKEY_KEYLENGTH = 44;
   public static final int I_LICENSEKEY_VERLENGTH = 8;
   public static final int I_LICENSEKEY_PRODLENGTH = 26;
   /**
    * Term types run from 0 to 3, and 4 marks a key whose type is invalid.
    */
   public static final int I_LICENSEKEY_TYPE_30DAY     = 0;
   public static final int I_LICENSEKEY_TYPE_90DAY     = 1;
   public static final int I_LICENSEKEY_TYPE_180DAY    = 2;
   public static final int I_LICENSEKEY_TYPE_FOREVER   = 3;
   public static final int I_LICENSEKEY_TYPE_INVALID   = 4;
   /**
    * 0x80 lies above every term type code.
    */
   public static final int I_LICENSEKEY_API_SITE       = 0x80;
   
   /**
    * Each mode after NONE is a single, distinct bit, and NONE (0x0000) has no bits set.
    */
   public static final int TS_MODE_NONE            = 0x0000;
   public static final int TS_MODE_C                = 0x0001;
   public static final int TS_MODE_C_D              = 0x0002;
   public static final int TS_MODE_LM               = 0x0004;
   public static final int TS_MODE_LM_U             = 0x0008;
}
