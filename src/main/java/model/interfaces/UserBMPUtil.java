/*
 * Returns the shared UserBMPLocalHome without any naming lookup.
 */
package model.interfaces;

import javax.naming.NamingException;

public class UserBMPUtil
{
	public static UserBMPLocalHome getLocalHome() throws NamingException
	{
		return UserBMPLocalHome.getHome();
	}
}
