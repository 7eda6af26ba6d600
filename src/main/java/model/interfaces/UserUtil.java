/*
 * Hands out the shared UserLocalHome; the shown body does no naming lookup.
 */
package model.interfaces;

import javax.naming.NamingException;

public class UserUtil
{
	public static UserLocalHome getLocalHome() throws NamingException
	{
		return UserLocalHome.getHome();
	}
}
