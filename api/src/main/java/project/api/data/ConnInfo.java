/*
 * Serializable record of one connection, holding the user, two connected-to names, transmit and
 * right-port flags, a link property, and a packed date and time. The names sit in reusable
 * StringBuffers that the setters clear and refill. getConnDateTimeString unpacks the date and time
 * fields into a month/day/year display with a 12-hour clock.
 */
package project.api.data;

import java.io.Serializable;

/**
 Class to hold Connection Information
*/

public class ConnInfo implements Serializable {
    
    
    public ConnInfo() {
        super();
    } //-- default constructor
    
    
    /**
     * The copy gets new buffers holding the same text, so editing the copy's names leaves the
     * source unchanged.
     */
    public ConnInfo(ConnInfo tmp) {
        
        super();
        userName = new StringBuffer(tmp.userName);
        Name = new StringBuffer(tmp.Name);
        Name2 = new StringBuffer(tmp.Name2);
        connDate = tmp.connDate;
        connTime = tmp.connTime;
        transmit = tmp.transmit;
        RightPort = tmp.RightPort;
        connLinkProp = tmp.connLinkProp;
    } //-- constructor for creating copy
    
    
    // get-set methods
    public String getUserId() {
        return userName.toString();
    }
    
    
    public void setUserId(String idName) {
        userName.setLength(0);
        userName.append(idName);
    }
    
    
    public long getConnDate() {
        return connDate;
    }
    
    
    public void setConnDate(long conDate) {
        connDate = conDate;
    }
    
    
    public long getConnTime() {
        return connTime;
    }
    
    
    public void setConnTime(long conTime) {
        connTime = conTime;
    }
    
    
    /**
     * connDate packs the day in bits 16 to 23, the month in bits 8 to 15 and a year offset from
     * 1980 in bits 0 to 7; connTime packs seconds in bits 16 to 23, minutes in bits 8 to 15 and
     * the hour in bits 0 to 7.
     */
    public String getConnDateTimeString() {
        
        // Struct conversions for date/time display
        String strDate = null;
        String strYear = null;
        String strMin = null;
        String strSec = null;
        String strAm = "AM";
        String strPm = "PM";
        String strTod = null;
        
        // a zeroed-out date and time gives an empty string
        if((connDate == 0) && (connTime == 0)) {
            return "";
        }
        
        // unpack the packed date and time fields
        byte myDate = (byte) ((connDate >> 16) & 0xFF);
        byte myMonth = (byte) ((connDate >> 8) & 0xFF);
        byte myYear = (byte) (connDate & 0xFF);
        byte myMinute = (byte) ((connTime >> 8) & 0xFF);
        byte mySec = (byte) ((connTime >> 16) & 0xFF);
        byte myHour = (byte) (connTime & 0xFF);
        
        // now align the year
        int year = myYear + 1980;	// stored year is an offset from 1980
        // The year is cut to two digits: an offset of 25 gives 1980 + 25 - 1900 = 105, which drops
        // to 5 and prints as 05, while an offset of 10 gives 90.
        year -= 1900;
        
        if(year > 99) {
            year -= 100;
        }	// keep a two-digit year
        
        // do something similar with the hours (covert to a 12 hour clock)
        if(myHour > 12) {
            myHour -= 12;
            strTod = strPm;	// after 12 noon
        } else {
            if(myHour == 12) {
                strTod = strPm;
            } else {
                strTod = strAm;	// between 01 and 11, or 00
            }
            
            if(myHour == 0) {
                myHour = 12;	// fix so it's 12 and not 00
            }
            
        }
        
        // zero-pad some elements to two digits
        if(year < 10) {
            // Year, day, minutes and seconds are padded to two digits, while month and hour are
            // printed without padding.
            strYear = "0" + year;
        } else {
            strYear = "" + year;
        }
        
        if(myDate < 10) {
            strDate = "0" + myDate;
        } else {
            strDate = "" + myDate;
        }
        
        if(myMinute < 10) {
            strMin = "0" + myMinute;
        } else {
            strMin = "" + myMinute;
        }
        
        if(mySec < 10) {
            strSec = "0" + mySec;
        } else {
            strSec = "" + mySec;
        }
        
        // write out formatted date/time
        String szMsg =
                myMonth + "/" + strDate + "/" + strYear + " " + myHour + ":" +
                strMin + ":" + strSec + " " + strTod;
        
        return szMsg;
        
    }
    
    
    public String getConnectedToName() {
        return Name.toString();
    }
    
    
    public void setConnectedToName(String pName) {
        Name.setLength(0);
        Name.append(pName);
    }
    
    
    public String getConnectedToName2() {
        return Name2.toString();
    }
    
    
    public void setConnectedToName2(String pName) {
        Name2.setLength(0);
        Name2.append(pName);
    }
    
    
    public boolean getTransmit() {
        return transmit;
    }
    
    
    public void setTransmit(boolean ptx) {
        transmit = ptx;
    }
    
    
    public boolean getRightPort() {
        return RightPort;
    }
    
    
    public void setRightPort(boolean right) {
        RightPort = right;
    }
    
    
    public void setConnLinkProp(int val) {
        connLinkProp = val;
    }
    
    
    public int getConnLinkProp() {
        return connLinkProp;
    }
    
    
    /**
     * 51 is only the starting capacity, so longer names still fit.
     */
    private StringBuffer userName = new StringBuffer(51);
    private long connDate = 0;
    private long connTime = 0;
    private boolean RightPort = false;
    /**
     * Link property defaults to 2 and is copied and returned unchanged.
     */
    private int connLinkProp = 2;
    private StringBuffer Name = new StringBuffer(51);
    private StringBuffer Name2 = new StringBuffer(51);
    private boolean transmit = false;
    private static final long serialVersionUID = 1L;
} //-- end of ConnInfo class
