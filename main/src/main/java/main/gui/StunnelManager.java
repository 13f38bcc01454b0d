/*
 * Manages an stunnel TLS tunnel with two client services for talking to a server. createPFSConf
 * makes the config directory, picks two free local ports with stunnelGetRandomPort and writes the
 * config with buildStunnelConfig. stunnelStarted then launches stunnel against that config.
 * stunnelGetPortFromFile reads the ports back when the config is kept. Shutdown goes through
 * shutdownStunnel, which can send a disconnect and then feeds the PID from getStunnelPID into
 * stunnelStop. The methods share state through GlobalVar: stunnelInstalled sets stunnelPath, which
 * stunnelStarted uses, and the port fields written here are the ones placed in the config.
 */
package main.gui;

import ipath.cmds.LibConDisconnectCmd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Scanner;
import java.util.StringTokenizer;

import main.global.GlobalVar;

public class StunnelManager {
	
	public StunnelManager() {
		super();
	}
	
	//
	// returns: true when the configuration directory exists or was created.
	//	
	public boolean createPFSConf() {
		System.out.println("Creating "+GlobalVar.PFSConf + "...");
		// A missing PID means no tstunnel process is running with this config, so any leftover
		// config is removed and buildStunnelConfig writes a fresh one instead of rereading old
		// ports.
		if (getStunnelPID() == null) {
			deleteStunnelConfigFile();
		}		
		/* Creates the Config file */

	    FileOutputStream 			file = null;		    
	    boolean created 			= false;
	    
	    File 				Dir;
	    String  			OSName = System.getProperty("os.name");
	    
		/* Choose the configuration directory based on the Operating System */
	    if( (OSName.equals("Linux"))||(OSName.equals("SunOS")))	       {
	    	Dir = new File("/etc/ssl/stunnel");
	    }
	    else {
	    	Dir = new File("C:\\Netscout");
	    }	    
		try {
			if (!Dir.exists()){
				created = Dir.mkdir();
			} else {
				created = true;
			}
			}
			catch (Exception e) {e.printStackTrace();}
		if (!created) {
			return false;
		}
		if (stunnelInstalled()) {
    		 try {
			     	// The log is opened in append mode and closed at once, only to test it. An
			     	// IOException is read, as in stunnelStarted, as stunnel already holding the
			     	// log, so the ports are taken from the existing config rather than newly
			     	// chosen.
			     	file = new FileOutputStream(GlobalVar.PFSLog, true);
			     	file.close(); file = null;
			     	stunnelGetRandomPort();
			     	buildStunnelConfig();
		        } catch (IOException e) {
		        	stunnelGetPortFromFile();	
		    }
		}		
		return true;
	}
	public boolean buildStunnelConfig() {
		File 				file  = new File(GlobalVar.PFSConf);
	    boolean 			created = false;
	    FileOutputStream 	src = null;

	    // Writes only when the config is missing or writable; a read-only existing config is kept,
	    // and its ports are loaded back into GlobalVar.
	    if( (!file.exists()) || (file.canWrite()) )   {
	    	src = null;
		    try {
		    	src = new FileOutputStream(file);  
		    	
		    	// Build GLOBAL section
		    	
		    	String PFSGlobal =	"; ***** Version 1.0.0\r\n" +
						    	"\r" +
					 			"debug = 7\r\n" +
					 			"log=overwrite\r\n" +
					 			"output = " + GlobalVar.PFSLog + "\r\n" +
					 			"\r\r";
		    	
		    	// Build OPTIONS section
	    		String PFSOptions = "; Disable support for insecure SSLv2, SSLv3, TLSv1 and TLSv1.1 protocols\r\n" +
	    							"options = NO_SSLv2\r\n" +
	    							"options = NO_SSLv3\r\n" +
	    							"options = NO_TLSv1\r\n" +
	    							"options = NO_TLSv1_1\r\n" +
	    							"\r\r";
	    		
		    	// Build global VERSION section
	    		String PFSVersionSSL = "   sslVersion = all" + "\n\r";
	    		
		    	// Build global CIPHERS section
	    		String PFSCiphers = "   ciphers = AES128-SHA:AES256-SHA:DHE-RSA-AES128-SHA:DHE-RSA-AES256-SHA:AES128-SHA256:AES256-SHA256:DHE-RSA-AES128-SHA256:DHE-RSA-AES256-SHA256" + "\n\r";
	    		
		    	// Build CLIENT section
	    		String PFSClient = "\r\n" + 
		    					   "[PFS_Client]\r\n" +								    
		    					   "client = yes\r\n" +								  
		    					   "accept = " + GlobalVar.PFSCommandPort +          "\r\n" +
		    					   "connect = " + GlobalVar.ServerIpAddress + ":60100\r\n" +									    
						    	   "\r\n";
	    		
		    	// Build EVENT section
	    		String PFSEvent = "\r\n" + 
	    						  "[PFS_Event] \r\n" +							    		  
	    						  "client = yes \r\n" +								 
	    						  "accept = " + GlobalVar.PFSPollPort +         "\r\n" +
	    						  "connect = " + GlobalVar.ServerIpAddress + ":60101\r\n" +	    		  				    		  					    		  
	    						  "";	// EOF
	    		
	    		src.write(PFSGlobal.getBytes());
	    		src.write(PFSOptions.getBytes());
	    		src.write(PFSVersionSSL.getBytes());
	    		src.write(PFSCiphers.getBytes());
    			src.write(PFSClient.getBytes());
    			src.write(PFSEvent.getBytes());	    					    	
				created = true;
    		}
            catch (FileNotFoundException ex) {
            	System.out.println("Failed to create "+GlobalVar.PFSConf);
            }
            catch(IOException e) {
            	System.out.println("I/O Error on creating "+GlobalVar.PFSConf);
            } finally {
            	if (src !=null) {try{src.close();} catch(IOException e){};}
            }
	    	
	    } else {
	    	stunnelGetPortFromFile();
	    	created = true;
	    }
	return created;
	}
	
	//
	// returns: true when stunnel (stunnel.exe on Windows) is installed
	//
	public boolean stunnelInstalled() {	
		Process 			p;
		String 				cmdline;
		String				line;
		boolean 			installed = false;
		String 				value;
		BufferedReader 		input;
		
		// Besides detecting stunnel, this sets GlobalVar.x86 and GlobalVar.stunnelPath. The Linux
		// path ends in a slash because stunnelStarted appends "stunnel" to it, while the Windows
		// path is passed to "start /D" as a directory.
		GlobalVar.x86 = false;
		try {
			if(!GlobalVar.microsoft)     {	// Linux case
				p = Runtime.getRuntime().exec("ls /usr/bin/stunnel");
				GlobalVar.stunnelPath = "/usr/bin/";
			}	
			else {     // Windows
				value = System.getenv("ProgramFiles(x86)");
				if (value != null) {
					GlobalVar.x86 = true;
					cmdline = "cmd /D /C DIR \"" + "C:\\Program Files (x86)" + "\\stunnel\\" + "stunnel.exe\"";
					GlobalVar.stunnelPath = "C:\\Program Files (x86)" + "\\stunnel";
					// A "bin" subfolder, when present, replaces the install root as both the
					// probed location and stunnelPath.
					File Dir = new File (GlobalVar.stunnelPath+"\\bin");
			    	try{
			    	    if (Dir.exists()) {
			    	    	GlobalVar.stunnelPath = "C:\\Program Files (x86)" + "\\stunnel\\bin";
			    	    	cmdline = "cmd /D /C DIR \"" + "C:\\Program Files (x86)" + "\\stunnel\\bin" + "\\stunnel.exe\"";
			    		}
			    	}catch(Exception e){ 
			    	   e.printStackTrace();
			    	}
				} else {
					cmdline = "cmd /D /C DIR \"C:\\Program Files\\stunnel\\stunnel.exe\"";
					GlobalVar.stunnelPath = "C:\\Program Files\\stunnel";
					File Dir = new File (GlobalVar.stunnelPath+"\\bin");
			    	try{
			    	    if (Dir.exists()) {
			    	    	GlobalVar.stunnelPath = "C:\\Program Files\\stunnel\\bin";
			    	    	cmdline = "cmd /D /C DIR \"C:\\Program Files\\stunnel\\bin\\stunnel.exe\"";
			    		}
			    	}catch(Exception e){ 
			    	   e.printStackTrace();
			    	}	
				}					
				p = Runtime.getRuntime().exec(cmdline);	
			}					
			p.waitFor();
			
		    input = new BufferedReader(new InputStreamReader(p.getInputStream()));
			while ((line = input.readLine()) != null) { 
				// The whole line must match, so a listing line such as "/usr/bin/stunnel" counts,
				// and any one matching line is enough.
				if (line.matches(GlobalVar.microsoft ? "(.*)stunnel.exe" : "(.*)stunnel")) {
					installed = true;
				}
			 }
	        input.close();	        	        
		} catch(Exception err) { 
			err.printStackTrace(); 
		}
		return (installed);
	}
	
	public boolean stunnelStarted() {	
		String 				cmdline;
		
		FileOutputStream 	file = null;
		boolean 			started = false;

    	if (stunnelInstalled()) {
    		 try {
    			 // Opening the log fails while another stunnel holds it. That case returns true
    			 // without launching a second instance.
    			 file = new FileOutputStream(GlobalVar.PFSLog, true);
		     	file.close(); file = null;
	        } catch (IOException e) {
	        	 System.out.println("stunnel already started...");	        	
	        	started = true;
	        	return started;	        	
		    } finally {
	  	    	if (file != null)   {
	  	    		try {file.close();} catch (IOException e) { e.printStackTrace(); } 
	  	    	};
		    }
			try {
				if(GlobalVar.microsoft)	{ // Windows
					cmdline = "cmd /k start /MIN /D \"" + GlobalVar.stunnelPath + "\" tstunnel.exe " + GlobalVar.PFSConf;
    			} else { 
    				cmdline = GlobalVar.stunnelPath + "stunnel " + GlobalVar.PFSConf;
    			}
				System.out.println(cmdline);			
				// The process is started and not waited on, so true means only that exec did not
				// throw, not that stunnel stayed up.
				Runtime.getRuntime().exec(cmdline);
				started = true ;
    			System.out.println("stunnel successfully started...");
    		} catch(IOException err) { 
    			System.out.println("*** stunnel not started!!!");
    		}
    	}
    	return started;
	}
	
	public void stunnelGetPortFromFile() {
		File 	file;		
		int 	i;
		
		String  lookForLine1 = "accept = ";
		
		try {
			file = new File(GlobalVar.PFSConf); 
		    Scanner scanner;  
		    scanner = new Scanner(file); 
			// i counts the accept lines seen. With fewer than two such lines, the port fields not
			// reached keep their previous values.
			i = 0;  		    
		    while (scanner.hasNextLine()) {
		      String line = scanner.nextLine();
		      if (!line.startsWith(lookForLine1))   continue; 
		      if (i == 0) {
		    	  GlobalVar.PFSCommandPort = Integer.parseInt(line.substring(lookForLine1.length()));
		    	  i++;
		      } else if (i == 1) {
		    	  GlobalVar.PFSPollPort = Integer.parseInt(line.substring(lookForLine1.length()));
		    	  i++;
		    	  break;
		      }
			}		    		  			
		    scanner.close();
  		  } catch(FileNotFoundException ex) {
  			System.out.println(GlobalVar.PFSConf+" not found!");
  		  }
		System.out.println("Scanned, PFS Command Port = "+GlobalVar.PFSCommandPort+ ", PFS Poll Port = "+GlobalVar.PFSPollPort);
	}

	public void stunnelGetRandomPort() {
        ServerSocket 	testServer = null;
    	ServerSocket 	testServer2 = null;        
        int 			commandPort = 0;
        int 			pollPort = 0;
		try {
			// Port 0 makes the OS choose a free local port. The socket is closed at once so
			// stunnel can bind that port later.
			testServer = new ServerSocket(0);
			commandPort = testServer.getLocalPort();
			testServer.close();
		} catch (IOException e ) {
			System.out.println("Failed to get random PFS command port");
		}
		try {
			testServer2 = new ServerSocket(0);
			pollPort = testServer2.getLocalPort();
			testServer2.close();
		} catch (IOException e ) {
			System.out.println("Failed to get random PFS poll port");
		}
		// Both globals change only when both probes succeed, so a single failure leaves the
		// earlier pair intact.
		if ((commandPort != 0) && (pollPort != 0)) {
			System.out.println(" Free PFS command port = "+commandPort + ", PFS poll port = "+pollPort);
			GlobalVar.PFSCommandPort = commandPort;
			GlobalVar.PFSPollPort = pollPort;
		}
	}
		
	public void stunnelStop(String PID) {
		if (!GlobalVar.bTLS) return;
		System.out.println("Stopping stunnel - PID: "+((PID == null)? "not specified" : PID));
		if (PID == null) return;
		// timer is in milliseconds (7000 unless shutdownStunnel sets it), giving stunnel time to
		// log before its last log line is checked.
		System.out.println("Sleeping " + timer/1000 + " seconds for good measure");
		try {Thread.sleep(timer);} catch (InterruptedException e1) {}
		try {
			BufferedReader  bread;
			String 			line;
			String 			lastLine = null;
			bread = new BufferedReader(new FileReader(GlobalVar.PFSLog));
			String executable;
			Process p;
			line = bread.readLine();
			while (line != null) {
				// Lines containing "[cron]" are skipped, so lastLine ends up as the last log line
				// without that tag.
				if (line.indexOf("[cron]") < 0) {
					lastLine = line;
				}
				line = bread.readLine();				
			}
			bread.close();
			// The pattern needs "0 left" right after a non-digit: "... 0 left" matches, "... 10
			// left" does not. Only then is the process killed and the config deleted; otherwise
			// stunnel is left running.
			if ((lastLine != null) && lastLine.matches(".*\\D0 left.*")) {
				try {
		    		executable = "taskkill /F /PID " + PID;
        	    	System.out.println(executable);
		    		p = Runtime.getRuntime().exec(executable);
                    try {
                    	p.waitFor();
                    	Thread.sleep(2000); // wait for taskkill to finish...
                    } catch (InterruptedException ex) {
                    	System.out.println("*** WMIC waitFor failed");
                    	ex.printStackTrace();
                    }
                    deleteStunnelConfigFile();
    			} catch(IOException e) {
    				System.out.println("stunnel with PID "+PID+" not killed");
    			}
			}
		} catch (IOException e1) {
			System.out.println("I/O Error on reading "+GlobalVar.PFSLog);
		}
	}	

	public String getStunnelPID() {
		boolean			started = false;
		String 			PID = null;
		if (!GlobalVar.bTLS) return PID;
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddyyyy_HHmmss");
        Random rr = new Random(System.currentTimeMillis());
        // The timestamp plus a random number from 0 to 9998 gives each WMIC query its own output
        // file, which is deleted after reading.
        String processList = "C:\\Netscout\\ps-" + dateFormat.format(new Date()) + Integer.toString(rr.nextInt(9999));
        System.out.println("Unique file name: " + processList);
        try {
       		String executable = 	"WMIC /OUTPUT:\"" + processList + "\" PROCESS WHERE name=\"tstunnel.exe\" get CommandLine,ProcessId,Caption";
        	System.out.println(executable);
        	Process p = Runtime.getRuntime().exec(executable);
        	try {
            	p.waitFor();
            	Thread.sleep(1000); // wait for WMIC to exec...
            } catch (InterruptedException ex) {
            	System.out.println("*** WMIC waitFor failed");
            	ex.printStackTrace();
            }
       	    started = true ;
       	} catch (IOException e) {
       		System.out.println("*** WMIC failed!!!");
       	}
        if (started) {
			try {
				FileInputStream file = new FileInputStream (processList);
				try {
					// The WMIC output file is read as UTF-16.
					BufferedReader 		bread = new BufferedReader(new InputStreamReader(file,"UTF-16"));
					boolean found = false;
			    	String line = bread.readLine();
				    while (line != null && !found) {
				        // A matching row starts with the tstunnel caption and contains this config
				        // path. Tokenizing from the path, the first token is the path itself and
				        // the second is taken as the ProcessId.
				        if (line.startsWith("tstunnel") && line.indexOf(GlobalVar.PFSConf) > 0) {
				        	found = true;
				        	StringTokenizer pidStr = new StringTokenizer(line.substring(line.indexOf(GlobalVar.PFSConf)));
				        	if (pidStr.countTokens() >= 2) {
				        		PID = pidStr.nextToken();
				        		PID = pidStr.nextToken();
				        		break;
				        	}    		
				        }
				        line = bread.readLine();
				    }
				    file.close();
					File delFile = new File (processList);
					delFile.delete();
				} catch(IOException e) {
					System.out.println("I/O Error on reading "+processList);
				}
			} catch (FileNotFoundException ex) {
				System.out.println("Failed to Open "+processList);
			}
		}
	    // Returns null when TLS is off, WMIC cannot be started, or no row names this config.
	    return PID;
	}


	public void deleteStunnelConfigFile() {
		File delConfig = new File(GlobalVar.PFSConf);
		if (delConfig.exists())   {
			// Clears a read-only flag first so the delete is not refused.
			delConfig.setWritable(true);
			delConfig.delete();
		}
	}

	public void stunnelCloseHandle() {
        System.out.println("STUNNEL: Sending LibDisconnect to server");
        // -1 marks no open server handle. Resetting it after the disconnect means a repeated call
        // sends nothing.
        if (GlobalVar.serverHandle != -1) {
        	LibConDisconnectCmd libDisconnect = new LibConDisconnectCmd();
        	libDisconnect.Execute(GlobalVar.serverHandle, false, false, false, true);
        	GlobalVar.serverHandle = -1;
        }
        System.out.println("STUNNEL: Returned from LibDisconnect");
	}

	public void shutdownStunnel(int exitMethod, int waitTimer) {
		if (!GlobalVar.bTLS) return;
		// Stores the wait for stunnelStop, which sleeps this many milliseconds before checking the
		// log.
		timer = waitTimer;
        System.out.println("STUNNEL: Exit mode: "+exitMethod+", Wait Timer: "+waitTimer);
        
        // Only exit method 0 disconnects from the server first; every method then looks up and
        // stops the tunnel process.
        if (exitMethod == 0) {
        	/* This is a normal exit */
            stunnelCloseHandle();
        }
        stunnelStop(getStunnelPID());
	}

	private int 	timer = 7000;
	private int 	exit_method = 0;
}
