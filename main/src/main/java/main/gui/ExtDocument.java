/*
 * Filters every edit of a Swing text document. Each insert or removal first builds the text as it
 * would look afterwards and hands it to checkInput, which beeps and throws BadLocationException if
 * any enabled rule fails, so the superclass never applies the change. Rules are switched on by
 * setters that only flip fields, and several rules can be active at once; the mode flags, the
 * value range, the length limit and the list of forbidden characters are all kept per instance. In
 * digit-only mode checkInput also returns the parsed number, which is stored in currentValue and
 * read back through getValue. setValue writes a number through the same remove and insert path, so
 * it is checked just like typed input.
 */
package main.gui;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import main.global.GlobalVar;

class ExtDocument extends PlainDocument {

    /**
     * Description of ExtDocument Class
     * This is a class to set special rules to the editing of text used in the GUI for data entry
     * - This class can be used to limit the length of the string entered 
     *     call void setLimit(int) to set the limit, set to -1 for no limit
     * - setDigitOnly() will ensure that only an integer is entered 
     * - setHexOnly() will ensure that only ValidHexOnly Characters are entered
     * - setHexMaskOnly() will ensure that only ValidHexMaskOnly Characters are entered
     * - setXMLSafeMode() will ensure that only the following is part of the name 
     *                              " -_" plus all alphanumerics 'a'-'z' & 'A'-'Z' and '0'-'9'
     * - setDatabaseSafeMode() will ensure that the text entered does not contain bad strings as 
     *                              ' " \ %
     * - setBackupNameMode() will restrict the name of the backup, rejecting
     *                              ' " ( ) \ % / ` : * ? < > |
     * - Hex digits are accepted in either case and are stored as upper case
     */

    public ExtDocument() {
    }

    /**
     * Holds the last number parsed in digit-only mode, or 0 after the text was emptied; in the
     * other modes checkInput hands the old value back, so it does not change.
     */
    public long getValue() {
        return currentValue;
    }

    // Rejects values outside the configured min/max range.
    public void setValue(long num) throws BadLocationException {
        if (maxValueSet) {
            if (num > this.maxVal) {
                StringBuilder sb = new StringBuilder();

                sb.append("Value ").append(num).append(" is greater then max value ").append(this.maxVal);
                
                // Offset 0 marks no real position here; the exception only carries the message to
                // the caller, and the text is left untouched.
                throw new BadLocationException(sb.toString(), 0);        
            }
        }
        if (minValueSet) {
            if (num < this.minVal) {
                StringBuilder sb = new StringBuilder();

                sb.append("Value ").append(num).append(" is less then min value ").append(this.minVal);
                
                throw new BadLocationException(sb.toString(), 0); 
            }            
        }
        // Clearing always passes checkInput because empty text returns 0 before any rule runs. The
        // new text then goes through insertString, so the limit, forbidden characters and mode
        // rules can still refuse or truncate it; if the insert is refused, the document stays
        // empty because the removal has already happened.
        remove(0, getLength());
        if (hexOnly) {
            // Long.toHexString gives lower case digits, which insertString turns to upper case
            // because hexOnly is set; for example 255 is stored as FF.
            insertString(0, Long.toHexString(num), null); 
        }
        else {
            insertString(0, Long.toString(num), null);
        }
    }

    public void setDigitOnly(boolean state) {
        digitOnly = state;
    }
    
    public void setDatabaseSafeMode(boolean state) {
        dbSafeMode = state;
    }
    
    public void setHexOnly(boolean state) {
        hexOnly = state;
    }
    
    public boolean getHexOnly() {
        return hexOnly;
    }

    public void setHexMaskOnly(boolean state) {
        hexMaskOnly = state;
    }
    
    public boolean getHexMaskOnly() {
        return hexMaskOnly;
    }

    public void setMacAddressOnly(boolean state) {
        macOnly = state;
    }

    public void setIPv6Only(boolean state) {
        ipv6Only = state;
    }
    
    public void setDscpOnly(boolean state) {
        dscpOnly = state;
    }
    
    public void setEcnOnly(boolean state) {
        EcnOnly = state;
    }
    
    public void setSubportEdit(boolean state) {
        subPortEdit = state;
    }

    public void setTcpFlagsOnly(boolean state) {
        tcpFlagsOnly = state;
    }
    
    /**
     * Once called, range checking stays on for this document, and every later edit must parse as a
     * number in the active base.
     */
    public void setMaxValue(long max) {
        maxVal = max;
        maxValueSet = true;
    }
    
    /**
     * Like setMaxValue, this switches the minimum check on for every later edit, including
     * removals.
     */
    public void setMinValue(long min) {
        minVal = min;
        minValueSet = true;
    }
    
    public void setIPAddress(boolean state) {
        ipAddressVal = state;
    }
    
    public void setXMLSafeMode(boolean state) {
        xmlSafeMode = state;
    }
    
    /**
     * @param state For SNMP restricted names (for LDAP device object) are: '&', ';', '<', '>', '|',  '?', '#',  '*',  ' ', '`', '$'
     */
    public void setSNMPSafeMode(boolean state) {
        snmpSafeMode = state;
    }
    
    public void setBackupNameMode(boolean state) {
        backupNameMode = state;
    }
    
    public void setBaseObjNameMode(boolean state) {
        baseObjNameMode = state;
    }    

    /**
     * NO_LIMIT switches the length check off. Any other count makes insertString shorten
     * multi-character inserts and makes checkInput refuse any text longer than the count.
     */
    public void setLimit(int count) {
        limit = count;
    }
    
    @Override
    public void insertString(int offset, String string, AttributeSet attributes) throws BadLocationException {
        // A null string is ignored without any check. Otherwise the proposed text is built with
        // the insert applied, so checkInput sees exactly what the document would hold.
        if (string != null) {
            String newValue;
            int length = getLength();
            
            if  (length == 0) {
                // If the length of the passed in string is greater then LIMIT then this is bad.. truncate it to LIMIT
                if (limit != NO_LIMIT) { // Only do this when limit is actually set
                    // Example with limit 5 on an empty document: pasting abcdefgh shows the
                    // message and keeps abcde. A single character is never cut here and is left
                    // for checkInput to judge.
                    if ((string.length() > limit) && (string.length() > 1)) {
                         JOptionPane.showMessageDialog(GlobalVar.appMain, "String exceeds valid length.   It has been truncated." , "ERROR", JOptionPane.ERROR_MESSAGE);
                         string = string.substring(0, limit);
                         newValue = string;
                    } else { // In case the limit is set at zero still want to allow for 1 character
                        newValue = string;
                    }
                } else { // no limit set
                    newValue = string;
                }
            } else { 
                // Make new value
                int lenDelta = string.length();
                if (limit != NO_LIMIT) { // Only do this when limit is actually set
                    // Only multi-character inserts are shortened, to the room that is left.
                    // Example: with 3 characters present and limit 5, pasting wxyz gives 3 + 4 >
                    // 5, so lenDelta = 4 - (7 - 5) = 2 and only wx is inserted.
                    if ((limit != NO_LIMIT && getLength() + string.length() > limit) && (string.length() > 1)) {
                        lenDelta = string.length() - ((getLength() + string.length()) - limit);
                        JOptionPane.showMessageDialog(GlobalVar.appMain, "String exceeds valid length.   It has been truncated." , "ERROR", JOptionPane.ERROR_MESSAGE);
                    } 
                }
                String currentContent = getText(0, length);
                StringBuffer currentBuffer = new StringBuffer(currentContent);
            
                // When no truncation applied, lenDelta still equals the full length, so the whole
                // string is kept.
                string = string.substring(0, lenDelta);
                
                currentBuffer.insert(offset, string);  
                newValue = currentBuffer.toString();
            }
            // If checkInput throws, both this assignment and the superclass insert are skipped, so
            // the text and currentValue stay as they were.
            currentValue = checkInput(newValue, offset);
            // Ok to add chars.
            if (hexOnly) { // make upper case
                // Upper case is applied only after validation, and validation accepts both cases,
                // so in hex mode inserted text is stored in upper case.
                super.insertString(offset, string.toUpperCase(), attributes);
            } else {
                super.insertString(offset, string, attributes);
            }
        }
    }

    @Override
    public void remove(int offset, int length) throws BadLocationException {
        // Deletions are validated too, through the text with the range cut out. Example with
        // minimum 10 and text 15: deleting the 5 leaves 1, which is refused, while deleting
        // everything leaves empty text, which passes.
        int currentLength = getLength();
        String currentContent = getText(0, currentLength);
        String before = currentContent.substring(0, offset);
        String after = currentContent.substring(length + offset, currentLength);
        String newValue = before + after;
        currentValue = checkInput(newValue, offset);
        // ok to remove chars.
        super.remove(offset, length);
    }

    // Validate the proposed text against every active rule;
    //    returns the parsed value in digit-only mode.
    public long checkInput(String proposedValue, int offset)  throws BadLocationException  {
        // Empty text skips every rule and yields 0, which lets a field be cleared whatever its
        // modes.
        if (proposedValue.length() > 0) {
            // hard limit on how many chars we can have
            if (limit != NO_LIMIT && proposedValue.length() > limit) {
                Toolkit.getDefaultToolkit().beep();
                throw new BadLocationException(proposedValue, offset);
            }
            // The forbidden character list is checked whatever mode flags are set.
            if (anyNoNoChars(proposedValue)) {
                Toolkit.getDefaultToolkit().beep();
                throw new BadLocationException(proposedValue, offset);
            }
            // With a maximum set, the whole text must parse as a long, in base 16 when hexOnly is
            // set and base 10 otherwise. Text that does not parse, including a number too large
            // for a long, is refused here, before the mode checks below.
            if (maxValueSet) {
                boolean foundDot = false;
                try {
          			// In IP address mode a dot only silences the beep; the text is still refused
          			// because it cannot parse. Example: 10.1 is refused quietly.
          			if (ipAddressVal) {
                        int index = proposedValue.indexOf('.');
                        if (index != -1) {
                            foundDot = true;
                        } 
          			}
                    long newValue;
                    
                    if (hexOnly) {
                        newValue = Long.parseLong(proposedValue, 16);
                    } else {
                        newValue = Long.parseLong(proposedValue, 10);
                    }
                    if (newValue > this.maxVal) {
                        if (!foundDot) {
                            Toolkit.getDefaultToolkit().beep();
                        }
                     throw new BadLocationException(proposedValue, offset);
                    }
                    
                } catch (NumberFormatException e) {
                    if (!foundDot) {
                        Toolkit.getDefaultToolkit().beep();
                    }
                    throw new BadLocationException(proposedValue, offset);
                }
            } 
            // Each keystroke is checked, so every intermediate text must already reach the
            // minimum. Example with minimum 10: typing 5 into an empty field is refused, and
            // typing 15 fails at the 1.
            if (minValueSet) {
                try {
                    long newValue;
                    if (hexOnly) {
                        newValue = Long.parseLong(proposedValue, 16);
                    } else {
                        newValue = Long.parseLong(proposedValue);
                    }                    

                    if (newValue < this.minVal) {
                        Toolkit.getDefaultToolkit().beep();
                        throw new BadLocationException(proposedValue, offset);
                    }
                } catch (NumberFormatException e2) {
                    Toolkit.getDefaultToolkit().beep();
                    throw new BadLocationException(proposedValue, offset);
                }
            } 
            // Digit-only mode returns the parsed value at once, so none of the checks below run
            // while it is set.
            if (digitOnly) {
            	boolean foundDot = false;
                try {
                	if (ipAddressVal) {
                		int index = proposedValue.indexOf('.');
                		if (index != -1) {
                			foundDot = true;
                		}
                	}

                	// Long.parseLong accepts a leading plus or minus sign, so -5 passes here
                	// unless a minimum rules it out.
                	long newValue = Long.parseLong(proposedValue);

                	return newValue;
                } catch (NumberFormatException e) {
                	if (!foundDot) {
                		Toolkit.getDefaultToolkit().beep();
                	} 
                	throw new BadLocationException(proposedValue, offset);
                }
            }
            if (hexOnly) {
                if (!isHex(proposedValue)) {
                    Toolkit.getDefaultToolkit().beep();
                    throw new BadLocationException(proposedValue, offset);
                }
            }
            if (hexMaskOnly) {
                if (!isHexMask(proposedValue)) {
                    Toolkit.getDefaultToolkit().beep();
                    throw new BadLocationException(proposedValue, offset);
                }
            }
            if (macOnly) {
            	if (!isMac(proposedValue)) {
            		Toolkit.getDefaultToolkit().beep();
            		throw new BadLocationException(proposedValue, offset);
            	}
            }
            if (ipv6Only) {
            	if (!isIPv6(proposedValue)) {
            		Toolkit.getDefaultToolkit().beep();
            		throw new BadLocationException(proposedValue, offset);
            	}
            }
            if (dscpOnly) {
            	if (!isDscp(proposedValue)) {
            		Toolkit.getDefaultToolkit().beep();
            		throw new BadLocationException(proposedValue, offset);
            	}
            }
            if (EcnOnly) {
            	if (!isEcn(proposedValue)) {
            		Toolkit.getDefaultToolkit().beep();
            		throw new BadLocationException(proposedValue, offset);
            	}
            }
            if (tcpFlagsOnly) {
            	if (!isTcpFlags(proposedValue)) {
            		Toolkit.getDefaultToolkit().beep();
            		throw new BadLocationException(proposedValue, offset);
            	}
            }
            if (xmlSafeMode) {
                if (!isXMLSafeName(proposedValue)) {
                    Toolkit.getDefaultToolkit().beep();
                    throw new BadLocationException(proposedValue, offset);
                }
            }
            if (snmpSafeMode) {
                if (!isSNMPSafeName(proposedValue)) {
                    Toolkit.getDefaultToolkit().beep();
                    throw new BadLocationException(proposedValue, offset);
                }
            }
            if (dbSafeMode) {
                if (!isDataBaseSafeText(proposedValue)) {
                    Toolkit.getDefaultToolkit().beep();
                    throw new BadLocationException(proposedValue, offset);
                }
            }
            if (backupNameMode) {
                if (!isBackupName(proposedValue)) {
                    Toolkit.getDefaultToolkit().beep();
                    throw new BadLocationException(proposedValue, offset);
                }
            }
            if (baseObjNameMode) {
                if (!isBaseObjName(proposedValue)) {
                    Toolkit.getDefaultToolkit().beep();
                    throw new BadLocationException(proposedValue, offset);
                }
            }
             
            return getValue();
        }
        return 0;
    }

    /**
     * A space counts as valid, so a spaced text such as AB CD passes isHex; it would still fail
     * the min or max parse.
     */
    public boolean isHexStringChar(char c) {      // Valid characters for a Hex value
        String validChars = "0123456789abcdefABCDEF ";
        return validChars.indexOf(c) >= 0;
    }

    public boolean isHex(String sampleData) {    // Determine if string is type valid hex
        for (int i=0; i<sampleData.length(); i++) {
            if (!isHexStringChar(sampleData.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean isHexMaskStringChar(char c) {      // Valid characters for a Hex mask value
        // The same set as isHexStringChar plus a lower case x; an upper case X is refused.
        String validChars = "x0123456789abcdefABCDEF ";
        return validChars.indexOf(c) >= 0;
    }

    public boolean isHexMask(String sampleData) {    // Determine if string is type valid hex mask
        for (int i=0; i<sampleData.length(); i++) {
            if (!isHexMaskStringChar(sampleData.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean isMacStringChar(char c) {      // Valid characters for a MAC address
        String validChars = "0123456789abcdefABCDEF:";
        return validChars.indexOf(c) >= 0;
    }

    /**
     * Only the character set is checked, not the layout, so a text such as ::: passes.
     */
    public boolean isMac(String sampleData) {    // Determine if string is type valid mac
        for (int i=0; i<sampleData.length(); i++) {
            if (!isMacStringChar(sampleData.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean isIPv6StringChar(char c) {      // Valid characters for an IPv6 address
        String validChars = "0123456789abcdefABCDEF:";
        return validChars.indexOf(c) >= 0;
    }

    /**
     * As with isMac, only the characters are checked, not the grouping of the address.
     */
    public boolean isIPv6(String sampleData) {    // Determine if string is type valid ipv6
        for (int i=0; i<sampleData.length(); i++) {
            if (!isIPv6StringChar(sampleData.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean isDscpStringChar(char c) {
        // Only 1, 0 and lower case x are accepted, with no limit on how many.
        String validChars = "10x";              // Valid characters for a dscp bit mask
        return validChars.indexOf(c) >= 0;
    }

    public boolean isDscp(String sampleData) {    // Determine if string is type valid dscp
        for (int i=0; i<sampleData.length(); i++) {
            if (!isDscpStringChar(sampleData.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean isEcnStringChar(char c) {
        String validChars = "10x";              // Valid characters for an ecn bit mask
        return validChars.indexOf(c) >= 0;
    }

    /**
     * Accepts the same three characters as isDscp.
     */
    public boolean isEcn(String sampleData) {    // Determine if string is type valid ecn
        for (int i=0; i<sampleData.length(); i++) {
            if (!isDscpStringChar(sampleData.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean isTcpFlagsStringChar(char c) {
        String validChars = "10x";              // Valid characters for a tcp flags bit mask
        return validChars.indexOf(c) >= 0;
    }

    public boolean isTcpFlags(String sampleData) {    // Determine if string is type valid tcp flags
        for (int i=0; i<sampleData.length(); i++) {
            if (!isTcpFlagsStringChar(sampleData.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    public boolean isBaseObjNameChar(char c) {  // Valid characters for base object names
        String validChars = " ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-.&!*#";
        return  validChars.indexOf(c) >= 0;
    }
    
    /**
     * Every character must come from the allowed set, and no two spaces may be adjacent. Example:
     * a b passes, a then two spaces then b fails at the second space, and a single leading or
     * trailing space still passes.
     */
    public boolean isBaseObjName(String str) {
        for (int i=0; i<str.length(); i++) {
            if (!isBaseObjNameChar(str.charAt(i))) {
                return false;
            } else { 
                if ( str.charAt(i) == ' ' && i-1 >= 0 && str.charAt(i-1) == ' ') {
                    return false;
                }                
            }
        }
        return true;
    }
    
    /**
     * Refuses any text that contains one of fourteen characters; everything else passes, including
     * spaces.
     */
    public boolean isBackupName(String str) {
        return ( !str.contains("'") && !str.contains("\"") && !str.contains("(") && !str.contains(")") && !str.contains("\\") && !str.contains("%") && !str.contains("/") && !str.contains(":")
                && !str.contains("*") && !str.contains("?") && !str.contains("<") && !str.contains(">") && !str.contains("|") && !str.contains("`"));
    }
    
    /**
     * Refuses the same four characters as the default forbidden list, so this check still holds
     * after that list is cleared.
     */
    public boolean isDataBaseSafeText(String str) {
        return ( !str.contains("'") && !str.contains("\"") && !str.contains("\\") && !str.contains("%"));
    }   

    public boolean isXMLSafeChar(char c) {  // Valid characters for XML safe names
        String validChars = " ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-";
        return  validChars.indexOf(c) >= 0;
    }

    public boolean isXMLSafeName(String str) {
        for (int i=0; i<str.length(); i++) {
            if (!isXMLSafeChar(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * Refuses eleven characters, the space among them, so in this mode a name must be a single
     * word.
     */
    public boolean isSNMPSafeName(String str) {
        return (!str.contains("&") && !str.contains("#") && !str.contains("*") && !str.contains(";") && !str.contains("<") && !str.contains(">") && !str.contains("|") && !str.contains(" ") && !str.contains("`") && !str.contains("$") && !str.contains("?"));
    }

    public void addNoNoChar(char noNo) {
        // Duplicates are allowed; removeNoNoChar takes out every copy.
        specialNoNos.add(noNo); 
    }
    
    public void removeNoNoChar(char noNo){
        // Stepping i back after a removal rechecks the element that shifted into slot i. Example:
        // with the list % %, the first is removed at i 0, i returns to 0 and the second is removed
        // too.
        for (int i=0; i < specialNoNos.size(); i++) {
            if (specialNoNos.get(i).equals(noNo)) {
                specialNoNos.remove(i);
                i--;
            }
        }
    }

    /**
     * This also drops the four default characters, so afterwards only the mode rules limit the
     * text.
     */
    public void removeAllNoNoChars(){
        specialNoNos.clear();
    }
 
    public boolean anyNoNoChars(String s){
        boolean anyNoNos = false;
        
        // Stops at the first forbidden character found; each one is turned into a one-character
        // string so contains can search for it.
        for (int i=0; i < specialNoNos.size() && !anyNoNos; i++) {
            
            CharSequence tmp = "" + specialNoNos.get(i) + "";
            
            if (s.contains(tmp)) {
                anyNoNos = true;
            }
        }
        return anyNoNos;         
    }
    
    /**
     * Marks that no length limit is set; any other value, 0 included, is a real limit.
     */
    private static final int NO_LIMIT = -1;
    
    /**
     * Written only when an edit passes checkInput, because a throwing check skips the assignment.
     */
    long currentValue = 0L;
    private int limit = NO_LIMIT;
    private boolean digitOnly = false;
    private boolean hexOnly = false;
    private boolean hexMaskOnly = false;
    private boolean xmlSafeMode = false;
    private boolean snmpSafeMode = false;
    private boolean baseObjNameMode = false;
    private boolean dbSafeMode = false;
    private boolean backupNameMode = false;
    private boolean maxValueSet = false;
    private boolean minValueSet = false;
    private boolean ipAddressVal = false;
    private boolean macOnly = false;
    private boolean ipv6Only = false;
    private boolean dscpOnly = false;
    private boolean EcnOnly = false;
    private boolean tcpFlagsOnly = false;
    private boolean subPortEdit = false;

    /**
     * These values are compared only after the matching setter has turned on maxValueSet or
     * minValueSet.
     */
    private long maxVal = 0; 
    private long minVal = 0; 
    
    /**
     * Starts with the single quote, backslash, double quote and percent characters, so these are
     * refused in every field until they are removed.
     */
    private ArrayList<Character> specialNoNos = new ArrayList<Character>(Arrays.asList('\'', '\\', '\"', '%'));
}
