/*
 * Holds the name limit, global or local type codes, impairment kind codes and icons for
 * impairments.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class ImpairmentConstants
{
   public static final int I_IMPAIRMENT_NAME_LEN       = 51;
   /**
    * Global is 0x0 and local is 0x1.
    */
   public static final int I_IMPAIRMENT_GL_TYPE_GLOBAL = 0x0;
   public static final int I_IMPAIRMENT_GL_TYPE_LOCAL  = 0x1;

   //: define impairment types
   public static final int I_IMPAIRMENT_NONE            = 0;
   /**
    * Past NONE, the kinds 1, 2 and 4 each set a different single bit, and 3 is not defined as a
    * kind.
    */
   public static final int I_IMPAIRMENT_DELAY           = 1;
   public static final int I_IMPAIRMENT_LOSS_N_OUT_OF   = 2;
   public static final int I_IMPAIRMENT_LOSS_PERCENT    = 4;

   /**
    * impIcon and impGroupIcon load the same Impairment.png as two separate ImageIcon instances,
    * while impIcon16 loads the smaller impairment16.png.
    */
   public static final ImageIcon impIcon =          new ImageIcon(ImpairmentConstants.class.getClassLoader().getResource("main/Images/Impairment.png"));
   public static final ImageIcon impGroupIcon =     new ImageIcon(ImpairmentConstants.class.getClassLoader().getResource("main/Images/Impairment.png"));
   public static final ImageIcon impLossIcon16 =    new ImageIcon(ImpairmentConstants.class.getClassLoader().getResource("main/Images/Loss16.png"));
   public static final ImageIcon impDelayIcon16 =   new ImageIcon(ImpairmentConstants.class.getClassLoader().getResource("main/Images/Delay16.png"));
   public static final ImageIcon impIcon16 =        new ImageIcon(ImpairmentConstants.class.getClassLoader().getResource("main/Images/impairment16.png"));

   
   
}
