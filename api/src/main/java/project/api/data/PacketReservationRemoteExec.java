package project.api.data;

import java.awt.datatransfer.DataFlavor;

/**
 * Settings for four hooks (pre/post activation, pre/post deactivation), each with a flag, profile,
 * append text and timeout, plus deactMinutes and the owning reservationId. Object type 136
 * identifies this class.
 */
public class PacketReservationRemoteExec extends BaseObject {
    public PacketReservationRemoteExec() {
        super();
        setObjectType(OBJ_TYPE_PACKET_RESERVATION_REMOTE_EXEC);
        // The jvm-local-objectref MIME type means a transfer hands over a reference inside the
        // same JVM rather than a serialized copy.
        setDataFlavor(new DataFlavor(
                "application/x-java-jvm-local-objectref;class=project.api.data.PacketReservationRemoteExec", null));
    }

    /**
     * Copies the id and every hook field from cfg. The append setters copy text into this object's
     * own buffers, so no StringBuffer is shared with cfg. Throws NullPointerException if cfg is
     * null.
     */
    public PacketReservationRemoteExec(PacketReservationRemoteExec cfg) {
        super();
        setObjectId(cfg.getObjectId());
        setPreAct(cfg.getPreAct());
        setPreActProfile(cfg.getPreActProfile());
        setPreActAppend(cfg.getPreActAppend());
        setPreActTimeout(cfg.getPreActTimeout());
        setPostAct(cfg.getPostAct());
        setPostActProfile(cfg.getPostActProfile());
        setPostActAppend(cfg.getPostActAppend());
        setPostActTimeout(cfg.getPostActTimeout());
        setPreDeact(cfg.getPreDeact());
        setPreDeactProfile(cfg.getPreDeactProfile());
        setPreDeactAppend(cfg.getPreDeactAppend());
        setPreDeactTimeout(cfg.getPreDeactTimeout());
        setPostDeact(cfg.getPostDeact());
        setPostDeactProfile(cfg.getPostDeactProfile());
        setPostDeactAppend(cfg.getPostDeactAppend());
        setPostDeactTimeout(cfg.getPostDeactTimeout());
        setDeactMinutes(cfg.getDeactMinutes());
        setReservationId(cfg.getReservationId());
        // Type and flavor are set after the field copies, so they always end as this class's
        // values whatever cfg holds.
        setObjectType(OBJ_TYPE_PACKET_RESERVATION_REMOTE_EXEC);
        setDataFlavor(new DataFlavor(
                "application/x-java-jvm-local-objectref;class=project.api.data.PacketReservationRemoteExec", null));
    }

    /**
     * Copies the same fields as the copy constructor but leaves object type and data flavor as
     * they are. When cfg is this object, each getter returns a String before setLength(0) clears
     * the buffer, so the append texts keep their content.
     */
    public void update(PacketReservationRemoteExec cfg) {
        setObjectId(cfg.getObjectId());
        setPreAct(cfg.getPreAct());
        setPreActProfile(cfg.getPreActProfile());
        setPreActAppend(cfg.getPreActAppend());
        setPreActTimeout(cfg.getPreActTimeout());
        setPostAct(cfg.getPostAct());
        setPostActProfile(cfg.getPostActProfile());
        setPostActAppend(cfg.getPostActAppend());
        setPostActTimeout(cfg.getPostActTimeout());
        setPreDeact(cfg.getPreDeact());
        setPreDeactProfile(cfg.getPreDeactProfile());
        setPreDeactAppend(cfg.getPreDeactAppend());
        setPreDeactTimeout(cfg.getPreDeactTimeout());
        setPostDeact(cfg.getPostDeact());
        setPostDeactProfile(cfg.getPostDeactProfile());
        setPostDeactAppend(cfg.getPostDeactAppend());
        setPostDeactTimeout(cfg.getPostDeactTimeout());
        setDeactMinutes(cfg.getDeactMinutes());
        setReservationId(cfg.getReservationId());
    }
    /**
     * @param act The PreAct to set.
     */
    public void setPreAct(boolean act) {
        preAct = act;
    }
    /**
     * @return Returns the preAct.
     */
    public boolean getPreAct() {
        return preAct;
    }
    /**
     * @param profileId The PreActProfile to set.
     */
    public void setPreActProfile(int profileId) {
        preActProfile = profileId;
    }
    /**
     * @return Returns the preActProfile.
     */
    public int getPreActProfile() {
        return preActProfile;
    }
    /**
     * @param appendToPacket The PreActAppend to set.
     */
    public void setPreActAppend(String appendToPacket) {
        // Clearing first makes the setter replace the text instead of adding to it. A null
        // argument is stored as the four characters "null", because StringBuffer.append writes
        // that for a null String.
        preActAppend.setLength(0);
        preActAppend.append(appendToPacket);

    }
    /**
     * @return Returns the preActAppend buffer.
     */
    public String getPreActAppend() {
        // Returns a new String, so callers cannot change the buffer through it.
        return preActAppend.toString();
    }
    /**
     * @param timeout The PreActTimeout to set.
     */
    public void setPreActTimeout(int timeout) {
        preActTimeout = timeout;
    }
    /**
     * @return Returns the preActTimeout.
     */
    public int getPreActTimeout() {
        return preActTimeout;
    }
    /**
     * @param act The PostAct to set.
     */
    public void setPostAct(boolean act) {
        postAct = act;
    }
    /**
     * @return Returns the postAct.
     */
    public boolean getPostAct() {
        return postAct;
    }
    /**
     * @param profile The PostActProfile to set.
     */
    public void setPostActProfile(int profile) {
        postActProfile = profile;
    }
    /**
     * @return Returns the postActProfile.
     */
    public int getPostActProfile() {
        return postActProfile;
    }
    /**
     * @param appendToPacket The PostActAppend to set.
     */
    public void setPostActAppend(String appendToPacket) {
        // Same replace semantics as setPreActAppend; null becomes the text "null".
        postActAppend.setLength(0);
        postActAppend.append(appendToPacket);
    }
    /**
     * @return Returns the postActAppend buffer.
     */
    public String getPostActAppend() {
        return postActAppend.toString();
    }
    /**
     * @param timeout The PostActTimeout to set.
     */
    public void setPostActTimeout(int timeout) {
        postActTimeout = timeout;
    }
    /**
     * @return Returns the postActTimeout.
     */
    public int getPostActTimeout() {
        return postActTimeout;
    }
    /**
     * @param act The PreDeact to set.
     */
    public void setPreDeact(boolean act) {
        preDeact = act;
    }
    /**
     * @return Returns the preDeact.
     */
    public boolean getPreDeact() {
        return preDeact;
    }
    /**
     * @param profileId The PreDeactProfile to set.
     */
    public void setPreDeactProfile(int profileId) {
        preDeactProfile = profileId;
    }
    /**
     * @return Returns the preDeactProfile.
     */
    public int getPreDeactProfile() {
        return preDeactProfile;
    }
    /**
     * @param appendToPacket The PreDeactAppend to set.
     */
    public void setPreDeactAppend(String appendToPacket) {
        // Same replace semantics as setPreActAppend; null becomes the text "null".
        preDeactAppend.setLength(0);
        preDeactAppend.append(appendToPacket);
    }
    /**
     * @return Returns the preDeactAppend buffer.
     */
    public String getPreDeactAppend() {
        return preDeactAppend.toString();
    }
    /**
     * @param timeout The PreDeactTimeout to set.
     */
    public void setPreDeactTimeout(int timeout) {
        preDeactTimeout = timeout;
    }
    /**
     * @return Returns the preDeactTimeout.
     */
    public int getPreDeactTimeout() {
        return preDeactTimeout;
    }
    /**
     * @param act The postDeact to set.
     */
    public void setPostDeact(boolean act) {
        postDeact = act;
    }
    /**
     * @return Returns the postDeact.
     */
    public boolean getPostDeact() {
        return postDeact;
    }
    /**
     * @param profile The PostDeactProfile to set.
     */
    public void setPostDeactProfile(int profile) {
        postDeactProfile = profile;
    }
    /**
     * @return Returns the postDeactProfile.
     */
    public int getPostDeactProfile() {
        return postDeactProfile;
    }
    /**
     * @param appendToPacket The PostDeactAppend to set.
     */
    public void setPostDeactAppend(String appendToPacket) {
        // Same replace semantics as setPreActAppend; null becomes the text "null".
        postDeactAppend.setLength(0);
        postDeactAppend.append(appendToPacket);
    }
    /**
     * @return Returns the postDeactAppend buffer.
     */
    public String getPostDeactAppend() {
        return postDeactAppend.toString();
    }
    /**
     * @param timeout The PostDeactTimeout to set.
     */
    public void setPostDeactTimeout(int timeout) {
        postDeactTimeout = timeout;
    }
    /**
     * @return Returns the postDeactTimeout.
     */
    public int getPostDeactTimeout() {
        return postDeactTimeout;
    }

    /**
     * @param time The DeactMinutes to set.
     */
    public void setDeactMinutes(int time) {
        deactMinutes = time;
    }
    /**
     * @return Returns the deactMinutes.
     */
    public int getDeactMinutes() {
        return deactMinutes;
    }

    /**
     * @param id The owning ReservationId to set.
     */
    public void setReservationId(int id) {
        reservationId = id;
    }
    /**
     * @return Returns the reservationId.
     */
    public int getReservationId() {
        return reservationId;
    }

    /*
     *  private data definition
     */
    private boolean preAct = false;
    private int preActProfile = 0;
    /**
     * 513 is only the starting capacity. Longer text grows the buffer, so it is not a length
     * limit.
     */
    private StringBuffer preActAppend = new StringBuffer(513);
    private int preActTimeout = 0;
    private boolean postAct = false;
    private int postActProfile = 0;
    private StringBuffer postActAppend = new StringBuffer(513);
    private int postActTimeout = 0;
    private boolean preDeact = false;
    private int preDeactProfile = 0;
    private StringBuffer preDeactAppend = new StringBuffer(513);
    private int preDeactTimeout = 0;
    private boolean postDeact = false;
    private int postDeactProfile = 0;
    private StringBuffer postDeactAppend = new StringBuffer(513);
    private int postDeactTimeout = 0;
    /**
     * Defaults are false, 0 and empty text, so a new object has every hook off until set.
     */
    private int deactMinutes = 0;
    private int reservationId = 0;
    private static final long serialVersionUID = 1L;
}
