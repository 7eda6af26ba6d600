/*
 * Returns the shared GroupLocalHome; no naming lookup happens.
 */
package model.interfaces;

import javax.naming.NamingException;

public class GroupUtil
{
	public static GroupLocalHome getLocalHome() throws NamingException
	{
		return GroupLocalHome.getHome();
	}
}
