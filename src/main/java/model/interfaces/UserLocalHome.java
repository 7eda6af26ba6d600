/*
 * Looks up rows of difpublic.users by user id or by email address and wraps each one in a
 * UserLocal. One shared instance serves all callers through getHome.
 */
package model.interfaces;

import java.util.ArrayList;

import javax.ejb.FinderException;

public class UserLocalHome extends EntityHome<UserData, UserLocal>
{
	protected static final String Q_FIND_USERS = "select * from difpublic.users";

	private static UserLocalHome instance = new UserLocalHome();

	public static UserLocalHome getHome()
	{
		return instance;
	}

	/**
	 * Package-private, so code outside this package reaches the home only through getHome.
	 */
	UserLocalHome()
	{
		super(UserData.class);
	}

	protected UserLocal local(UserData data)
	{
		return new UserLocal(data);
	}

	public UserLocal findByPrimaryKey(UserPK pk) throws FinderException
	{
		return findOne(Q_FIND_USERS + " where userid = ?", pk.getUserId());
	}

	public ArrayList<UserLocal> findByEmailAddress(String emailAddress)
	{
		return find(Q_FIND_USERS + " where emailaddress = ?", emailAddress);
	}
}
