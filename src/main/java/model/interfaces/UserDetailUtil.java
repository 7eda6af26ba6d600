/*
 * Returns the shared UserDetailLocalHome without any naming lookup.
 */
package model.interfaces;

import javax.naming.NamingException;

public class UserDetailUtil
{
	public static UserDetailLocalHome getLocalHome() throws NamingException
	{
		return UserDetailLocalHome.getHome();
	}
}
