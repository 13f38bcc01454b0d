/*
 * Carries SNMP agent settings as a serializable bean: an enable code, system location and contact,
 * community name, a user name with authentication and privacy protocol codes and current and
 * previous passwords, a switch name and an overwrite code, plus nine warning strings that sit
 * beside them. Accessors only read and write fields, with no validation and no rule linking one
 * field to another. toString renders a fixed multi-line summary of twelve of the settings.
 */
package project.api.data;

import java.io.Serializable;

public class SNMPAgentConfigParm implements Serializable {

    /**
     * Enable, protocol and overwrite values are plain ints stored as given; nothing here maps them
     * to meanings or checks their range.
     */
    public int getSNMPAgentEnable() {
        return snmpAgentEnable;
    }

    public void setSNMPAgentEnable(int enable) {
        this.snmpAgentEnable = enable;
    }

    /**
     * String fields start as empty strings, so a getter returns null only after a setter has
     * stored null.
     */
    public String getSNMPAgentSystemLocation() {
        return snmpAgentSystemLocation;
    }

    public void setSNMPAgentSystemLocation(String location) {
        this.snmpAgentSystemLocation = location;
    }

    public String getSNMPAgentSystemContact() {
        return snmpAgentSystemContact;
    }

    public void setSNMPAgentSystemContact(String contact) {
        this.snmpAgentSystemContact = contact;
    }

    public String getSNMPAgentCommunityName() {
        return snmpAgentCommunityName;
    }

    public void setSNMPAgentCommunityName(String communityname) {
        this.snmpAgentCommunityName = communityname;
    }

    public String getSNMPAgentUsername() {
        return snmpAgentUsername;
    }

    public void setSNMPAgentUsername(String username) {
        this.snmpAgentUsername = username;
    }

    public int getSNMPAgentAuthenticationProtocol() {
        return snmpAgentAuthenticationProtocol;
    }

    public void setSNMPAgentAuthenticationProtocol(int authProtocol) {
        this.snmpAgentAuthenticationProtocol = authProtocol;
    }

    public String getSNMPAgentAuthenticationPassword() {
        return snmpAgentAuthenticationPassword;
    }

    public void setSNMPAgentAuthenticationPassword(String authProtocolPasswd) {
        this.snmpAgentAuthenticationPassword = authProtocolPasswd;
    }

    /**
     * Old and current passwords are separate fields, and no accessor copies one into the other, so
     * each must be set on its own.
     */
    public String getSNMPAgentAuthenticationOldPassword() {
        return snmpAgentAuthenticationOldPassword;
    }

    public void setSNMPAgentAuthenticationOldPassword(String authProtocolOldPasswd) {
        this.snmpAgentAuthenticationOldPassword = authProtocolOldPasswd;
    }

    public int getSNMPAgentPrivacyProtocol() {
        return snmpAgentPrivacyProtocol;
    }

    public void setSNMPAgentPrivacyProtocol(int privProtocol) {
        this.snmpAgentPrivacyProtocol = privProtocol;
    }

    public String getSNMPAgentPrivacyPassword() {
        return snmpAgentPrivacyPassword;
    }

    public void setSNMPAgentPrivacyPassword(String currPassword) {
        this.snmpAgentPrivacyPassword = currPassword;
    }

    public String getSNMPAgentPrivacyOldPassword() {
        return snmpAgentPrivacyOldPassword;
    }

    public void setSNMPAgentPrivacyOldPassword(String privOldPassword) {
        this.snmpAgentPrivacyOldPassword = privOldPassword;
    }

    public String getSNMPAgentSwitchName() {
        return snmpAgentSwitchName;
    }

    public void setSNMPAgentSwitchName(String swName) {
        this.snmpAgentSwitchName = swName;
    }

    /**
     * The overwrite code is stored and serialized but left out of the toString summary.
     */
    public int getSNMPAgentConfOverWrite() {
        return snmpAgentConfOverWrite;
    }

    public void setSNMPAgentConfOverWrite(int overWrite) {
        this.snmpAgentConfOverWrite = overWrite;
    }
    
    /**
     * Warning strings are stored apart from the values they accompany: setting a value leaves its
     * warning unchanged, and no warning string appears in toString.
     */
    public String getSNMPAgentEnableSNMPWarn(){
        return snmpAgentEnableSNMPWarn;
    }
    public void setSNMPAgentEnableSNMPWarn(String x){
        snmpAgentEnableSNMPWarn = x;
    }
    
    public String getSNMPAgentSystemLocationWarn(){
        return snmpAgentSystemLocationWarn;
    }
    public void setSNMPAgentSystemLocationWarn(String x){
        snmpAgentSystemLocationWarn = x;
    }
    
    public String getSNMPAgentSystemContactWarn(){
        return snmpAgentSystemContactWarn;
    }
    public void setSNMPAgentSystemContactWarn(String x){
        snmpAgentSystemContactWarn = x;
    }
    
    public String getSNMPAgentCommunityNameWarn(){
        return snmpAgentCommunityNameWarn;
    }
    public void setSNMPAgentCommunityNameWarn(String x){
        snmpAgentCommunityNameWarn = x;
    }
    
    public String getSNMPAgentUserNameWarn(){
        return snmpAgentUserNameWarn;
    }
    public void setSNMPAgentUserNameWarn(String x){
        snmpAgentUserNameWarn = x;
    }
    
    public String getSNMPAgentAuthenticationProtocolWarn(){
        return snmpAgentAuthenticationProtocolWarn;
    }
    public void setSNMPAgentAuthenticationProtocolWarn(String x){
        snmpAgentAuthenticationProtocolWarn = x;
    }
    
    public String getSNMPAgentAuthenticationPasswordWarn(){
        return snmpAgentAuthenticationPasswordWarn;
    }
    public void setSNMPAgentAuthenticationPasswordWarn(String x){
        snmpAgentAuthenticationPasswordWarn = x;
    }
    
    public String getSNMPAgentPrivacyProtocolWarn(){
        return snmpAgentPrivacyProtocolWarn;
    }
    public void setSNMPAgentPrivacyProtocolWarn(String x){
        snmpAgentPrivacyProtocolWarn = x;
    }
   
    public String getSNMPAgentPrivacyPasswordWarn(){
        return snmpAgentPrivacyPasswordWarn;
    }
    public void setSNMPAgentPrivacyPasswordWarn(String x){
        snmpAgentPrivacyPasswordWarn = x;
    }
   
    /**
     * Returns the same text as getMemberValuesString.
     */
    @Override   
    public String toString()
    {
	return getMemberValuesString();
    }

    /**
     * Builds twelve lines, one per setting, each a label, spaces, a colon, the value and a
     * newline. Ints print in decimal and a null string field prints as null through string
     * concatenation; with defaults the first line is "Enable SNMP    : 0" and the System Location
     * line has nothing after the colon and space.
     */
    public String getMemberValuesString()
    {
	// 100 is only the starting capacity; the buffer grows to fit all twelve lines.
	StringBuffer debug = new StringBuffer(100);
	debug.append("Enable SNMP    : " + snmpAgentEnable + '\n');
	debug.append("System Location    : " + snmpAgentSystemLocation + '\n');
	debug.append("System Contact    : " + snmpAgentSystemContact + '\n');
	debug.append("Community Name    : " + snmpAgentCommunityName + '\n');
	debug.append("User Name    : " + snmpAgentUsername + '\n');
	debug.append("Authentication Protocol    : " + snmpAgentAuthenticationProtocol + '\n');
	debug.append("Authentication Password    : " + snmpAgentAuthenticationPassword + '\n');
	debug.append("Authentication Old Password    : " + snmpAgentAuthenticationOldPassword + '\n');
	debug.append("Privacy Protocol    : " + snmpAgentPrivacyProtocol + '\n');
	debug.append("Privacy Password    : " + snmpAgentPrivacyPassword + '\n');
	debug.append("Privacy Old Password    : " + snmpAgentPrivacyOldPassword + '\n');
	debug.append("Switch Name    : " + snmpAgentSwitchName + '\n'); 
	return debug.toString();
    }


    /**
     * Int settings start at 0 and string settings at empty text until a setter changes them.
     */
    private int snmpAgentEnable = 0;
    private String snmpAgentSystemLocation = "";
    private String snmpAgentSystemContact = "";
    private String snmpAgentCommunityName = "";
    private String snmpAgentUsername = "";
    private int snmpAgentAuthenticationProtocol = 0;
    private String snmpAgentAuthenticationPassword = "";
    private String snmpAgentAuthenticationOldPassword = "";
    private int snmpAgentPrivacyProtocol = 0;
    private String snmpAgentPrivacyPassword = "";
    private String snmpAgentPrivacyOldPassword = "";
    private String snmpAgentSwitchName = "";
    private int snmpAgentConfOverWrite = 0;
    
    private String snmpAgentEnableSNMPWarn = "";
    private String snmpAgentSystemLocationWarn = "";
    private String snmpAgentSystemContactWarn = "";
    private String snmpAgentCommunityNameWarn = "";
    private String snmpAgentUserNameWarn = "";
    private String snmpAgentAuthenticationProtocolWarn = "";
    private String snmpAgentAuthenticationPasswordWarn = "";
    private String snmpAgentPrivacyProtocolWarn = "";
    private String snmpAgentPrivacyPasswordWarn = "";

    /**
     * Fixed at 1 so the serialization version check stays the same across recompiles.
     */
    private static final long serialVersionUID = 1L;
}
