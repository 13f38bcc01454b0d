/*
 * Two tests of UCMSClient.init. The first passes host, command port, directory and then signature
 * flags, and checks that no error comes back and that each GlobalVar field is filled from them.
 * The second hides the library's service registrations, so loading fails, and checks the error
 * text and that the server stays not ready.
 */
package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

import main.global.GlobalVar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The start reads its arguments into GlobalVar and loads the switch library (the stand-in,
 * stubs/ipath), or reports that it could not.
 */
class UCMSClientStartTest
{
	/**
	 * GlobalVar fields are static and outlive each test; the first test turns these three on, so
	 * they are reset here.
	 */
	@AfterEach
	void startAgainPlain()
	{
		GlobalVar.bTLS = false;
		GlobalVar.bConsent = false;
		GlobalVar.tsLabManager = false;
	}

	@Test
	void theArgumentsSetGlobalVarAndTheServerIsReady()
	{
		// The port value follows its signature directly: PORT_SIGNATURE + "8080" gives strHttpPort
		// ":8080".
		String error = UCMSClient.init(new String[] {"localhost", "50123", System.getProperty("java.io.tmpdir"),
				GlobalVar.TLS_SIGNATURE, GlobalVar.CONSENT_SIGNATURE, GlobalVar.HTTP_SIGNATURE,
				GlobalVar.PORT_SIGNATURE + "8080", GlobalVar.TS_MODE_SIGNATURE});

		assertNull(error);
		assertTrue(GlobalVar.bServerReady);
		assertEquals("localhost", GlobalVar.ServerIpAddress);
		assertEquals(50123, GlobalVar.ServerCmdPort);
		// The one command port argument fills both port fields.
		assertEquals(50123, GlobalVar.PFSCommandPort);
		assertEquals(System.getProperty("java.io.tmpdir"), GlobalVar.IpathDir);
		assertTrue(GlobalVar.bTLS);
		assertTrue(GlobalVar.bConsent);
		assertEquals("http://", GlobalVar.strHttp);
		assertEquals(":8080", GlobalVar.strHttpPort);
		assertTrue(GlobalVar.tsLabManager);
	}

	@Test
	void aLibraryThatFailsToLoadIsReported()
	{
		// Cleared first, so the final check shows what init left, not an earlier test's value.
		GlobalVar.bServerReady = false;
		// The library is looked up through java.util.ServiceLoader on the thread's class loader;
		// this one hides every registered library, as on a machine without it.
		Thread thread = Thread.currentThread();
		ClassLoader original = thread.getContextClassLoader();
		thread.setContextClassLoader(new ClassLoader(original)
		{
			@Override
			public Enumeration<URL> getResources(String name) throws IOException
			{
				// ServiceLoader finds its providers in these resources; returning none for them
				// hides every provider, while other lookups still reach the parent.
				if (name.startsWith("META-INF/services/"))
					return Collections.emptyEnumeration();
				return super.getResources(name);
			}
		});
		String error;
		try
		{
			error = UCMSClient.init(new String[] {"localhost", "50100", "no-library-here"});
		}
		finally
		{
			// Restored in finally, so a throwing init does not leave later tests on this loader.
			thread.setContextClassLoader(original);
		}

		assertTrue(error.startsWith("Failed to load"), error);
		assertFalse(GlobalVar.bServerReady);
	}
}
