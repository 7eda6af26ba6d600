/*
 * Returns the shared UserGroupLocalHome without any naming lookup.
 */
package model.interfaces;

import javax.naming.NamingException;

public class UserGroupUtil
{
	public static UserGroupLocalHome getLocalHome() throws NamingException
	{
		return UserGroupLocalHome.getHome();
	}
}
