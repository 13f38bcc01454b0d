package main.gui;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipHelper {

	public static boolean ExtractFileFromZip(String zipFileName, String Filename, String extractFileName) {
		boolean success = false;
		ZipFile zf;
		try {
			zf = new ZipFile(zipFileName);
		} catch (IOException ex) {
			return false;
		}

		// Find the release.log file
		ZipEntry ze = zf.getEntry("release.log");
		if (ze != null) {
			String version, build, zipBaseFolder;
			BufferedReader zipReader = null;
			try {
				zipReader = new BufferedReader(new InputStreamReader(zf.getInputStream(ze)));
				// Only need 2 lines
				version = zipReader.readLine();
				build = zipReader.readLine();
				if (version == null || build == null)
					throw new IOException("release.log is incomplete");
				// Finished with reader, close it
				zipReader.close();
				// parse the 2 lines for the version and build numbers, eg :
				// version=3.3.0
				// build=371

				version = version.substring(version.indexOf('=') + 1); // 3.3.0
				build = build.substring(build.indexOf('=') + 1); // 371

				// look for the requested file in the folder for the version/build
				zipBaseFolder = "HorizON_" + version + "." + build + "/";

				ze = zf.getEntry(zipBaseFolder + Filename);
				if (ze != null) {
					// found the internal file, now write it to extractFileName
					OutputStream out = null;
					try {
						out = new FileOutputStream(extractFileName);
						// Write the file on the system
						BufferedInputStream zipBufReader = new BufferedInputStream(zf.getInputStream(ze));
						int len;
						int size = (int) ze.getSize();
						byte[] buffer = new byte[size];
						while ((len = zipBufReader.read(buffer, 0, size)) > 0) {
							out.write(buffer, 0, len);
						}
						// close the extracted file
						out.close();
						// Returns true only when the entry was found and written. A missing
						// release.log or entry yields false.
						success = true;
					} catch (FileNotFoundException e) {
					} catch (IOException e) {
					} finally {
						try {
							if (out != null)
								out.close();
						} catch (IOException e) {
						}
					}
				}
			} catch (IOException e) {
				// nothing to do...
			} finally {
				try {
					if (zipReader != null)
						zipReader.close();
				} catch (IOException e) {
				}
			}
		}
		try {
			zf.close();
		} catch (IOException e) {
		}
		return (success);
	}
}
