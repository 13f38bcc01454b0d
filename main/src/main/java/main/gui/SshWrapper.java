/*
 * Runs shell commands on a remote host over a JSch SSH exec channel. The two-argument ExecCmd
 * signs in as onpath with the key cached in GlobalVar.serverKey, or fetches that key first, then
 * prefixes the command with sudo and waits with no time limit for the channel to close. The
 * seven-argument form uses a password, runs the command unchanged, and can wait with a timeout in
 * minutes. It also reports a nonzero exit status as an error. Both store the exit status in
 * exitStat, which stays on the instance for GetExitStatus.
 */
package main.gui;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.util.Properties;

import main.global.GlobalVar;

import project.api.MaintenanceAPI;

public class SshWrapper{
 
	/**
	 * Executes a command on the currently connected server
	 * @param command the command request
	 * @return the error text, or null on success
	 */
	public String ExecCmd(String command)
	{
		return ExecCmd(GlobalVar.ServerIpAddress,command);
	}
	
	/**
	 * Executes a command with sudo on the given server
	 * 
	 * @param ipAddress
	 * @param command
	 * @return the error text, or null on success
	 */
	public String ExecCmd(String ipAddress, String command)
	{
		String error = null;
		
		JSch jsch=new JSch();
		Session session = null;
		Channel channel = null;
        
		try
        {
			MaintenanceAPI maintAPI = new MaintenanceAPI();
			String key;
			if (GlobalVar.serverKey == null)
			{
				key = maintAPI.getFile(GlobalVar.serverHandle, "/home/onpath/.ssh/id_rsa", true);

				if (key == null)
				{
					 return "Error getting key from server!";
				}	
					
				GlobalVar.serverKey = key;
			}
			else
			{
				key = GlobalVar.serverKey;
			}
				
			jsch.addIdentity("key", key.getBytes(),(byte[])null,(byte[])null);
            session=jsch.getSession("onpath",ipAddress, 22);
            session.setConfig("StrictHostKeyChecking","no");
            session.connect();
            channel=session.openChannel("exec");
            ((ChannelExec)channel).setCommand("sudo "+command);
            channel.connect();
          
            // Polls every 500 ms until the remote command ends; an interrupted sleep is ignored
            // and the wait continues.
            while(true)
            {
            	if(channel.isClosed())
            	{
            		exitStat = channel.getExitStatus();
            		break;
            	}
            	
            	try
            	{
            		Thread.sleep(500);
            	}
            	catch(Exception ee)
            	{	
            	}
            }
            
            channel.disconnect();
            session.disconnect();
        }
        catch(Exception e)   
        {
            error = e.toString();
            if (channel != null) channel.disconnect();
            if (session != null) session.disconnect();
        }
		
		// If an exception came before the channel closed, exitStat still holds the value from an
		// earlier call on this instance, or its initial 0.
		System.out.println("JSH command: [" + ipAddress + "] "+command+" exit status [ "+ exitStat+"]" + (error == null? "" : " Err"+error));
		return error;
	}
	
	public String ExecCmd(String ipAddress, String user, String pass,String port, String command,boolean wait, int timeout)
	{
		String error = null;
		
		JSch jsch=new JSch();
		Session session = null;
		Channel channel = null;
        
		try
        {		
			// A non-numeric port throws NumberFormatException, which the catch below returns as
			// error text.
			session=jsch.getSession(user, ipAddress, Integer.parseInt(port));
			Properties config = new Properties(); 
			config.put("StrictHostKeyChecking", "no");
			session.setConfig(config);
			session.setPassword(pass);
		    session.connect();
		    
		    channel=session.openChannel("exec");
            ((ChannelExec)channel).setCommand(command);
            channel.connect();

            int time = 0;
            // With wait false or timeout 0, the channel is closed right after the command starts
            // and exitStat is left unchanged. The limit is counted from sleeps: timeout 2 allows
            // 240 sleeps of 500 ms, which is 120000 ms. A negative timeout ends the wait after the
            // first sleep.
            while(wait && timeout!=0)
            {	
            	if(channel.isClosed())
            	{
            		exitStat = channel.getExitStatus();
            		if(exitStat != 0)
            		{
            			// Error texts from this method start with a space, for example " failed
            			// with exit status = 2.".
            			error = " failed with exit status = "+exitStat+ "."; 
            		}
            		break;	
            	}

            	try
            	{
            		Thread.sleep(500);
            		time += 500;
            		if(time >= timeout*60*1000)
            		{
            			error = " timed out after "+timeout + (timeout == 1? " minute." : " minutes.");
            			break;
            		}
            	}
            	catch(Exception ee)
            	{
                    // An interrupted sleep skips the time update, so it does not count toward the
                    // timeout.
                    continue;	
            	}
            }
            channel.disconnect();
            session.disconnect();
        }    
        catch(Exception e)
        {
            error = e.toString();
            if (channel != null) channel.disconnect();
            if (session != null) session.disconnect();
        }
		
		return error;
	}
	
	/**
	 * Returns the status of the last command that closed, or 0 if none has.
	 */
	public int GetExitStatus()
	{
		return exitStat;
	}
	
	private int exitStat = 0;
}
