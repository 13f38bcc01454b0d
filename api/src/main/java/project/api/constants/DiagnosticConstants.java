/*
 * Numbers the four PIM diagnostic tests from 0 to 3, one code per test.
 */
package project.api.constants;

public class DiagnosticConstants
{
   public static final int I_DIAG_PIM_TEST_RS422   = 0;
   public static final int I_DIAG_PIM_TEST_T3      = 1;
   public static final int I_DIAG_PIM_TEST_T1      = 2;
   public static final int I_DIAG_PIM_TEST_UFO     = 3;
}
