/*
 * Returns the shared GroupDetailLocalHome without any naming lookup.
 */
package model.interfaces;

import javax.naming.NamingException;

public class GroupDetailUtil
{
	public static GroupDetailLocalHome getLocalHome() throws NamingException
	{
		return GroupDetailLocalHome.getHome();
	}
}
