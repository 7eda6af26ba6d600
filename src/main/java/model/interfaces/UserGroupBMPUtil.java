/*
 * Returns the shared UserGroupBMPLocalHome; no naming lookup happens.
 */
package model.interfaces;

import javax.naming.NamingException;

public class UserGroupBMPUtil
{
	public static UserGroupBMPLocalHome getLocalHome() throws NamingException
	{
		return UserGroupBMPLocalHome.getHome();
	}
}
