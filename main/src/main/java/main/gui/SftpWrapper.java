/*
 * Uploads and downloads single files over SFTP between this machine and the server's fixed
 * directories, with the directory picked by a type code. Both directions sign in as user onpath
 * with a private key. The key is fetched once from the server through MaintenanceAPI and is then
 * reused from GlobalVar.serverKey. Put connects, changes into the type's directory, sets the
 * remote name, uploads and closes the session, then runs a chown through SshWrapper on the
 * uploaded path. Get works the same way but downloads. Each returns null on success and error text
 * on failure. The remote name is held in the instance field FileNameTweak, which both methods
 * write.
 */
package main.gui;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import main.global.GlobalVar;

import project.api.MaintenanceAPI;

public class SftpWrapper {
	/**
	 * Type codes read by the switch in Put and Get, where each one selects a remote directory and
	 * a file-naming rule.
	 */
	public static final int SFTP_LICENSE = 1;
	public static final int SFTP_BACKUP = 2;
	public static final int SFTP_IMAGE = 3;
	public static final int SFTP_INSTALL = 4;
	public static final int SFTP_RAM_INSTALL = 5;
	public static final int SFTP_FLASH_CHECK = 6;
	public static final int SFTP_DEV_IMAGE = 7;
	
	public String Put(String FileName, String FileNameWithPath,int type)
	{
		return Put(GlobalVar.ServerIpAddress, FileName,FileNameWithPath,type); 
	}

	public String Put(String ipAddress, String FileName, String FileNameWithPath,int type)
	{
		String error = null;

		// A null argument throws NullPointerException here, before the try, so it reaches the
		// caller instead of coming back as error text.
		if (FileNameWithPath.isEmpty() || FileName.isEmpty())
		{
			error = "Invalid SFTP Parameters!";
			return error;
		}
		
		String dir = null;
		
		JSch jsch = new JSch();
		Session session = null;

		Channel channel;
		ChannelSftp sftpChannel;
		
		try
		{
			String key;
			// The first call on any wrapper fetches the key and caches it for the process; if the
			// fetch returns null, the method returns before opening a connection.
			if (GlobalVar.serverKey == null)
			{
				MaintenanceAPI maintAPI = new MaintenanceAPI();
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
			session=jsch.getSession("onpath", ipAddress,22);
			// Host key checking is turned off, so a host that is not in known_hosts still
			// connects.
			session.setConfig("StrictHostKeyChecking","no");
			session.connect();
			channel=session.openChannel("sftp");
			channel.connect();
			sftpChannel=(ChannelSftp) channel;
			
			// The license rule appends "x" to the name, and the backup rule appends ".zip". For
			// example, FileName "site" with SFTP_BACKUP is stored as
			// /HorizON/Server/backup/site.zip.
			switch(type)
			{
				case SFTP_LICENSE:
					dir = "/HorizON/Server/lic";
					sftpChannel.cd(dir);
					FileNameTweak = FileName + "x";
					break;
				case SFTP_BACKUP:
					dir = "/HorizON/Server/backup";
					sftpChannel.cd(dir);
					FileNameTweak = FileName + ".zip";
					break;
				case SFTP_IMAGE:
					dir = "/HorizON/Client/images/EquipImages/Custom";
					sftpChannel.cd(dir);
					FileNameTweak = FileName;
					break;
				case SFTP_INSTALL:
					dir = "/home/onpath";
					sftpChannel.cd(dir);
					FileNameTweak = FileName;
					break;
				case SFTP_RAM_INSTALL:
					dir = "/mnt/ramdisk";
					// The ramdisk directory may not exist, so it is created over a separate SSH
					// connection before the cd, which would fail otherwise.
					SshWrapper ssh = new SshWrapper();
					String cmd = "mkdir -p " + dir;
					ssh.ExecCmd(cmd);
					sftpChannel.cd(dir);
					FileNameTweak = FileName;
					break;
				case SFTP_FLASH_CHECK:
					dir = "/HorizON/SystemFiles/pblade_beta_flash";
					sftpChannel.cd(dir);
					FileNameTweak = FileName;
					break;
				case SFTP_DEV_IMAGE:
					dir = "/HorizON/Client/images/deviceimages/Devices/Custom";
					sftpChannel.cd(dir);
					FileNameTweak = FileName;
			}
							
			// The remote name is relative to the directory chosen by the cd above, and the local
			// file is taken from the full path.
			sftpChannel.put(FileNameWithPath,FileNameTweak);
			sftpChannel.exit();
			
			session.disconnect();
			
			// Ownership is set through a separate SSH command after the SFTP session is closed.
			SshWrapper ssh = new SshWrapper();
			// The path is quoted so that spaces or shell characters in the file name reach chown
			// as one argument; SshWrapper runs it with sudo.
			String cmd = "chown onpath:onpath " + shellQuote(dir + "/" + FileNameTweak);
			ssh.ExecCmd(cmd);
		}
		catch(Exception e)
		{
			if (session != null)
				session.disconnect();
			// An exception with a null message falls back to toString, so the caller always gets
			// non-null text on failure.
			return e.getMessage() != null ? e.getMessage() : e.toString();
		}
			
		return error;
	}
	
	public String Get(String FileName, String FilePath,int type)
	{
		return Get(GlobalVar.ServerIpAddress, FileName,FilePath,type);
	}
	public String Get(String ipAddress, String FileName, String FilePath,int type)
	{
		String error = null;
		
		if (FilePath.isEmpty() || FileName.isEmpty())
		{
			error = "Invalid SFTP Parameters!";
			return error;
		}
		
		JSch jsch = new JSch();
		Session session = null;
		Channel channel;
		ChannelSftp sftpChannel;
		
		try
		{
			String key;
			if (GlobalVar.serverKey == null)
			{
				MaintenanceAPI maintAPI = new MaintenanceAPI();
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
			session=jsch.getSession("onpath", ipAddress,22);
			session.setConfig("StrictHostKeyChecking","no");
			session.connect();
			channel=session.openChannel("sftp");
			channel.connect();
			sftpChannel=(ChannelSftp) channel;
			
			// Only the license and backup types change directory. Every other type reads from the
			// directory the SFTP session starts in. The backup type with "site" reads site.zip and
			// writes it to FilePath/site.zip.
			switch(type)
			{
				case SFTP_LICENSE:
					FileNameTweak = FileName;
					sftpChannel.cd("/HorizON/Server/lic");
					break;
				case SFTP_BACKUP:
					FileNameTweak = FileName + ".zip";
					sftpChannel.cd("/HorizON/Server/backup");
					break;
				default:
					FileNameTweak = FileName;
			}
			
			sftpChannel.get(FileNameTweak,FilePath+"/"+FileNameTweak);
			sftpChannel.exit();
			
			session.disconnect();
		}
		catch(Exception e)
		{
			if (session != null)
				session.disconnect();
			// Unlike Put, the error text here gets a fixed prefix, and a null message shows as
			// "null".
			return "Error Transferring File: "+e.getMessage();
		}
		
		return error;
	}
	
	/**
	 * Wraps the value in single quotes and rewrites each embedded quote as '\'' (close, escaped
	 * quote, reopen). For example, a'b becomes 'a'\''b'.
	 */
	private static String shellQuote(String value)
	{
		return "'" + value.replace("'", "'\\''") + "'";
	}
	
	/**
	 * Set in the switch and then read by put, get and the chown path.
	 */
	private String FileNameTweak = null;
}
