/*
 * Serializable holder for switch and server network settings. It keeps a primary and a secondary
 * address, each with its own netmask and gateway, two server addresses and a TLS flag. All
 * addresses are plain strings set and read through paired accessors, with no parsing or checking
 * of the text. toString delegates to getMemberValuesString, which lays the fields out one per line
 * for debug output.
 */
package project.api.data;

import java.io.Serializable;

/**
 * Class for Server-related parameters.
 */
public class IPConfigParm implements Serializable
{
    /**
     * These string fields start unset, and the accessors pass a null through unchanged.
     */
    private String primaryIP;
    private String netMask1;
    private String gateWay1;
    private String secondaryIP;
    private String netMask2;
    private String gateWay2;
    private String ServerIP1;
    private String ServerIP2;

    /**
     * Get Primary IP Address
     */
    public String getPrimaryIP()
    {
        return (primaryIP);
    }

    public void setPrimaryIP(String prim)
    {
        primaryIP = prim;
    }

    /**
     * Get Secondary IP Address
     */
    public String getSecondaryIP()
    {
        return (secondaryIP);
    }

    public void setSecondaryIP(String sec)
    {
        secondaryIP = sec;
    }

    /**
     * Get Network Mask address
     */
    public String getNetMask1()
    {
        return (netMask1);
    }

    public void setNetMask1(String mask)
    {
        netMask1 = mask;
    }

    /**
     * Get Network Mask address
     */
    public String getNetMask2()
    {
        return (netMask2);
    }

    public void setNetMask2(String mask)
    {
        netMask2 = mask;
    }

    /**
     * Get Gateway address
     */
    public String getGateway1()
    {
        return (gateWay1);
    }

    public void setGateway1(String gate)
    {
        gateWay1 = gate;
    }

    /**
     * Get Gateway address
     */
    public String getGateway2()
    {
        return (gateWay2);
    }

    public void setGateway2(String gate)
    {
        gateWay2 = gate;
    }

    public void setServer1IP(String serv)
    {
        ServerIP1 = serv;
    }

    public String getServer1IP()
    {
        return (ServerIP1);
    }

    public void setServer2IP(String serv)
    {
        ServerIP2 = serv;
    }

    public String getServer2IP()
    {
        return (ServerIP2);
    }

    /**
     * TLS defaults to false and is left out of the debug text.
     */
    public boolean getTLS()
    {
        return (bTLS);
    }

    public void setTLS(boolean tls)
    {
        bTLS = tls;
    }

    /**
     * Debug output
     */
    public String toString()
    {
        return (getMemberValuesString());
    }

    public String getMemberValuesString()
    {
        // The capacity of 100 is only a starting size, and the buffer grows for longer text. An
        // unset field prints as the word null through string concatenation.
        StringBuffer debug = new StringBuffer(100);
        // Labels are padded so the values line up in one column. The Netmask and Gateway lines
        // under each switch address belong to that address.
        debug.append("Primary Switch IP Address  : " + primaryIP + '\n');
        debug.append("    Netmask                : " + netMask1 + '\n');
        debug.append("    Gateway                : " + gateWay1 + '\n');
        debug.append("Secondary Switch IP Address: " + secondaryIP + '\n');
        debug.append("    Netmask                : " + netMask2 + '\n');
        debug.append("    Gateway                : " + gateWay2 + '\n');
        debug.append("Server1 IP                 : " + ServerIP1 + '\n');
        debug.append("Server2 IP                 : " + ServerIP2 + '\n');

        return debug.toString();
    }

    private boolean bTLS = false;
    private static final long serialVersionUID = 1L;
}
