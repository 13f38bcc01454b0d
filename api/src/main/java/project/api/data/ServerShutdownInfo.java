package project.api.data;

/**
 * Server shutdown inforamtion.
 */
public class ServerShutdownInfo extends BaseObject {
    private int serverHandle;
    private int terminationStatus;

    /**
     * Constructor.
     */
    public ServerShutdownInfo() {
        setObjectType(OBJ_TYPE_SERVER_SHUTDOWN);
    }
    /**
     * Constructor.
     *
     * @param other reference to an another instance to create a copy of.
     */
    public ServerShutdownInfo(ServerShutdownInfo other) {
        // The PIM address is copied into this object's own address, not shared with other.
        serverHandle = other.serverHandle;
        terminationStatus = other.terminationStatus;
        setAddress(other.pimAddress.getChassisNumber(), other.pimAddress.getPimNumber());

        setObjectType(OBJ_TYPE_SERVER_SHUTDOWN);
    }

    /**
     * update self from another object.
     *
     * @param shutdownInfo a reference to server shutdown info object.
     */
    public void update(ServerShutdownInfo shutdownInfo) {
        // The handle, the termination status and the PIM address are taken from shutdownInfo. The
        // object type stays as it is.
        serverHandle = shutdownInfo.serverHandle;
        terminationStatus = shutdownInfo.terminationStatus;
        setAddress(shutdownInfo.pimAddress.getChassisNumber(), shutdownInfo.pimAddress.getPimNumber());
    }

    /**
     * Convert to string.
     *
     * @return the shutdown status, in a string format.
     */
    @Override
    public String toString() {
        // Only the termination status is shown. The handle and the address are left out.
        return "Shutdown status: " + terminationStatus;
    }

    /**
     * @return the server handle.
     */
    public int getServerHandle() {
        return serverHandle;
    }

    /**
     * @param handle - a server handle.
     */
    public void setServerHandle(int handle) {
        serverHandle = handle;
    }

    /**
     * @return the termination status of the server.
     */
    public int getTerminationStatus() {
        return terminationStatus;
    }

    /**
     * @param status - the termination status of the server.
     */
    public void setTerminationStatus(int status) {
        terminationStatus = status;
    }

   /**
     * @return the PIM address.
     */
    public PimAddress getAddress() {
        // This returns the held instance itself, so changes made through it show up in this
        // object.
        return pimAddress;
    }
    /**
     * @param chassisNumber - the chassis number.
     * @param pimNumber - the pim number.
     */
    public void setAddress(int chassisNumber, int pimNumber) {
       // The address is changed in place rather than replaced, so references already taken from
       // getAddress see the new numbers.
       pimAddress.setChassisNumber(chassisNumber);
       pimAddress.setPimNumber(pimNumber);
    }

    /**
     * Get a description of all members and their values.
     *
     * @return a string with all members and their values.
     */
    public String getMemberValuesString() {
        StringBuffer debug = new StringBuffer(500);
        debug.append("Shutdown status: " + terminationStatus);
        return debug.toString();
    }

    private PimAddress pimAddress = new PimAddress(0, 0);
    private static final long serialVersionUID = 1L; // used in serializing
}
