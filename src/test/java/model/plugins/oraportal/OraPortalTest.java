/*
 * Checks the portal plug-in's homes against OraPortalStubDriver, whose static maps record what
 * each call wrote.
 */
package model.plugins.oraportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import oraportal.OraPortalStubDriver;

import org.junit.Test;

/**
 * The portal plug-in on the portal stand-in (stubs/java/oraportal).
 */
public class OraPortalTest
{
	@Test
	public void provisioning() throws Exception
	{
		GroupOracleHome.getHome().writeGroup("students", "All students", "people");
		assertEquals(Arrays.asList("All students", "people"), OraPortalStubDriver.groups.get("students"));

		UserOracleHome.getHome().writeUser("ana", "secret", "students", "", "Ana", null, "Silva", true, "a,b", "c");
		// The row shows the conversions: an empty email becomes "@" and web access true becomes
		// "S"; the other values pass through unchanged.
		assertEquals(Arrays.asList("ana", "secret", "students", "@", "Ana", null, "Silva", "S", "a,b", "c"), OraPortalStubDriver.users.get("ana"));
		UserOracleHome.getHome().writeUser("ana", "secret", "students", "ana@example.org", "Ana", null, "Silva", false, null, null);
		// Writing the same login again replaces the row, so the real email is stored and false
		// becomes "N".
		assertEquals(Arrays.asList("ana@example.org", "N"), Arrays.asList(OraPortalStubDriver.users.get("ana").get(3), OraPortalStubDriver.users.get("ana").get(7)));
	}

	@Test
	public void sessionCheck() throws Exception
	{
		OraPortalStubDriver.openSession("rui", "s-1", "v-1");
		assertTrue(UserOracleHome.getHome().validateActiveSession("rui", "s-1", "v-1"));
		// A session validates only for the user, session id and validation value it was opened
		// with.
		assertFalse(UserOracleHome.getHome().validateActiveSession("rui", "s-2", "v-1"));
		assertFalse(UserOracleHome.getHome().validateActiveSession("eva", "s-1", "v-1"));
	}

	@Test
	public void healthAndPasswordPolicy() throws Exception
	{
		TouchPortalOraPortalHome portal = TouchPortalOraPortalHome.getHome();
		assertTrue(portal.touchPortal());
		// The password policy reads one required numeric character and a length of eight from the
		// portal.
		assertEquals(Integer.valueOf(1), portal.numberOfNumericInPassword());
		assertEquals(Integer.valueOf(8), portal.passwordLenght());
	}
}
