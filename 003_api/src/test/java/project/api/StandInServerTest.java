package project.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import project.api.constants.LicenseKeyConstants;

/** Logon and licence against the stand-in server (stubs/ipath), through project.api. */
class StandInServerTest
{
	@BeforeAll
	static void loadLibrary()
	{
		assertNull(new InitAPI().init("lib", "1"));
	}

	static int logOn()
	{
		int[] handles = new LibraryAPI().serverConnect("admin", "standin", "localhost", 0, 0, 0, 0);
		assertNotNull(handles);
		return handles[0];
	}

	@Test
	void wrongPasswordIsRefusedAndTheRightOneLogsOn()
	{
		LibraryAPI lib = new LibraryAPI();
		assertNull(lib.serverConnect("admin", "not-the-password", "localhost", 0, 0, 0, 0));
		assertFalse(lib.getErrorString().isEmpty());

		int[] handles = lib.serverConnect("admin", "standin", "localhost", 0, 0, 0, 0);
		assertNotNull(handles);
		assertNotEquals(0, handles[0]);
	}

	@Test
	void licenceKeyIsRefused()
	{
		int server = logOn();
		LicenseKeyAPI licence = new LicenseKeyAPI();
		assertNull(licence.EnterLicenseKey(server, false));
		assertFalse(licence.getErrorString().isEmpty());
		assertEquals(LicenseKeyConstants.I_LICENSEKEY_TYPE_INVALID, licence.GetLicenseKey(server).getKeyType());
	}
}
