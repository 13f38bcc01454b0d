package project.api.data;

/**
 * the password security policy.
 */
public class SecurityPolicy {

    /** get the count of allowed tries before locking the password.  */
    public int getPasswordLockout()
    {
        return passwordLockout;
    }
    /** set the count of allowed tries before locking the password.
     */
    public void setPasswordLockout(int val)
    {
        // The value is stored as passed, with no range check, so zero or negative counts are kept
        // as they are.
        passwordLockout = val;
    }

    /** get the number of the minimum allowed length for a password.  */
    public int getMinimumPassword()
    {
        return minPassword;
    }
    /** set the number of the minimum allowed length for a password.  */
    public void setMinimumPassword(int val)
    {
        minPassword = val;
    }

    /** is complex password requires.
     */
    public boolean isComplexPassword()
    {
        return complexPassword;
    }
    /** set complex password requires.
    */
    public void setComplexPassword(boolean val)
    {
        complexPassword = val;
    }

    /** get single login.
     */
    public boolean isSingleLogin()
    {
        return singleLogin;
    }
    /** set single login.
     */
    public void setSingleLogin(boolean val)
    {
        singleLogin = val;
    }


    // Members
    private int passwordLockout = 0;
    /**
     * A new policy starts with a lockout count of 0, a minimum length of 1, and both flags off.
     */
    private int minPassword = 1;
    private boolean complexPassword = false;
    private boolean singleLogin = false;
}
