/*
 * Holds the single length limit for domain names, 51.
 */
package project.api.constants;

public class DomainConstants
{
   // Length constants
   public static final int I_DOMAIN_NAME_LEN = 51;
}
