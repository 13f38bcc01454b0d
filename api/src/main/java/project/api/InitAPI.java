package project.api;

import com.jniwrapper.Library;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

public class InitAPI
{
	
	/**
	 * Loads the iPathAPI components and binds them to the corresponding Java classes
	 */
	public String init (String libDir, String version)
	{
		String error = null;
		String library = null;
		
		try
		{
			
			/**
			 * If the libDir is the temp directory, the library name is based on the OS
			 * described in the java system properties environment.
			 */
			if (libDir.equals(System.getProperty("java.io.tmpdir")))
			{
				// libDir is the Java Temp directory
				String OSName = System.getProperty("os.name");
				if (OSName.equals("Linux"))
				{
					library = "libipath." + version + ".so";
				} 
				else if (OSName.equals("SunOS"))
				{
					library = "libipath." + version + ".so";
				}
				else
				{
					// Any OS other than Linux or SunOS is treated as Windows. The bitness comes
					// from sun.arch.data.model.
					if (System.getProperty("sun.arch.data.model").equals("64"))
					{
						//It's 64 bit, so grab the 64 bit IPATH dll
						library = "IPATH." + version + "_64.dll";
					}
					else // its a 32 bit so grab the win32 version
					{
						library = "IPATH." + version + ".dll";
					}
				}
			
				// Load the requested library.
				iPathLibVar._iPathLibrary = new Library(library, (byte) 1);
				iPathLibVar._iPathLibrary.load();
			}
			else
			{
				// Outside the temp directory, the base name carries no version, and loading looks
				// in libDir.
				if (System.getProperty("sun.arch.data.model").equals("64"))
				{
					//It's 64 bit, so grab the 64 bit IPATH dll
					library = "IPATH_64";
				}
				else // its a 32 bit so grab the win32 version
				{
					library = "IPATH";
				}

				iPathLibVar._iPathLibrary =  new Library (library, (byte) 1);
				iPathLibVar._iPathLibrary.load (new File (libDir));
			}
		}
		catch (Exception e)
		{
	    	System.out.println ("Exception: " + e.getMessage());
	       	try
	       	{
	       		// Each failure overwrites this file in the user's home directory. Errors while
	       		// writing it are ignored, so the returned message is still produced.
	       		FileWriter fstream = new FileWriter(System.getProperty("user.home") + "/ipathloadfail.txt");
	       		BufferedWriter out = new BufferedWriter(fstream);
	       		out.write("Exception: " + e.getMessage() + Arrays.toString(e.getStackTrace()) + "\n");
	       		out.write("Stack: " + Arrays.toString(e.getStackTrace()));
	       		out.close();
	       	}
	       	catch (Exception z)
	       	{
	       		
	       	}
	        error = "Failed to load " + library;
		}

		return error;
	}
}
