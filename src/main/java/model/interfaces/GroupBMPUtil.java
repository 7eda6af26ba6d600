/*
 * Hands out the shared GroupBMPLocalHome; no naming lookup happens.
 */
package model.interfaces;

import javax.naming.NamingException;

public class GroupBMPUtil
{
	public static GroupBMPLocalHome getLocalHome() throws NamingException
	{
		return GroupBMPLocalHome.getHome();
	}
}
