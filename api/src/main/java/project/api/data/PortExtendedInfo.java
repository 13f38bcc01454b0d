/*
 * Stores five optional text fields about a port (name, telephone, contact, port number and
 * comment), each in its own StringBuffer. Setters clear and refill that buffer in place, so the
 * buffer objects themselves are never replaced. Getters return String snapshots, and
 * getMemberValuesString lists all five fields on labelled lines for debugging.
 */
package project.api.data;

import java.io.Serializable;

/**
 * The Class PortExtendedInfo holds optional descriptive information about a port.
 */
public class PortExtendedInfo implements Serializable {

	public String getIdName() {
		return optName.toString();
	}

	/**
	 * Setting the length to zero first makes each call replace the text instead of adding to it. A
	 * null argument is appended as the text "null".
	 */
	public void setIdName(String idName) {
		optName.setLength(0);
		optName.append(idName);
	}

	public String getTelephoneNumber() {
		return optTelephone.toString();
	}

	public void setTelephoneNumber(String telephoneNumber) {
		optTelephone.setLength(0);
		optTelephone.append(telephoneNumber);
	}

	public String getContact() {
		return optContact.toString();
	}

	public void setContact(String contact) {
		optContact.setLength(0);
		optContact.append(contact);
	}

	public String getPortNumber() {
		return optPortNum.toString();
	}

	/**
	 * The port number is kept as free text, unlike the int port in PortAddress.
	 */
	public void setPortNumber(String portNumber) {
		optPortNum.setLength(0);
		optPortNum.append(portNumber);
	}

	public String getComment() {
		return optComment.toString();
	}

	public void setComment(String comment) {
		optComment.setLength(0);
		optComment.append(comment);
	}

	public String getMemberValuesString() {
		StringBuffer debug = new StringBuffer(500);

		// String concatenation calls each buffer's toString, so the current contents are printed.
		debug.append("Name ID: " + optName + '\n');
		debug.append("Telephone: " + optTelephone + '\n');
		debug.append("Contact: " + optContact + '\n');
		debug.append("Port Num: " + optPortNum + '\n');
		debug.append("Comment: " + optComment + '\n');

		return debug.toString();
	}

	/** The port's identifying name. */
	private StringBuffer optName = new StringBuffer(51);
	/**
	 * These capacities are only starting sizes; StringBuffer grows past them, so they do not limit
	 * the length.
	 */
	private StringBuffer optTelephone = new StringBuffer(22);
	private StringBuffer optContact = new StringBuffer(51);
	private StringBuffer optPortNum = new StringBuffer(51);
	private StringBuffer optComment = new StringBuffer(81);

	private static final long serialVersionUID = 1L;

}
