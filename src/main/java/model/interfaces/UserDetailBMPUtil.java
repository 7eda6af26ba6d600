/*
 * Returns the shared UserDetailBMPLocalHome; no naming lookup happens.
 */
package model.interfaces;

import javax.naming.NamingException;

public class UserDetailBMPUtil
{
	public static UserDetailBMPLocalHome getLocalHome() throws NamingException
	{
		return UserDetailBMPLocalHome.getHome();
	}
}
