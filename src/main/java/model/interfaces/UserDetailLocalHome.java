/*
 * Finds user details through one shared instance, each row becoming a UserDetailLocal whose
 * changes go back through this class. A detail is keyed by its user and its name, so
 * findByPrimaryKey returns the first match or throws ObjectNotFoundException when there is none.
 */
package model.interfaces;

import java.util.ArrayList;

import javax.ejb.FinderException;

public class UserDetailLocalHome extends EntityHome<UserDetailBMPData, UserDetailLocal>
{
	protected static final String Q_FIND_USER_DETAILS = "select * from difpublic.userdetails";

	private static UserDetailLocalHome instance = new UserDetailLocalHome();

	public static UserDetailLocalHome getHome()
	{
		return instance;
	}

	UserDetailLocalHome()
	{
		super(UserDetailBMPData.class);
	}

	protected UserDetailLocal local(UserDetailBMPData data)
	{
		return new UserDetailLocal(data);
	}

	public UserDetailLocal findByPrimaryKey(UserDetailPK pk) throws FinderException
	{
		return findOne(Q_FIND_USER_DETAILS + " where userid = ? and name = ?", pk.getUserId(), pk.getName());
	}

	public ArrayList<UserDetailLocal> findByUser(Long userId) throws FinderException
	{
		return find(Q_FIND_USER_DETAILS + " where userid = ? order by name", userId);
	}

	public ArrayList<UserDetailLocal> findUserDetailsForUsersWithExternalId()
	{
		// Sorted by user and then name, so the details of each user come together.
		return find(Q_FIND_USER_DETAILS + " where userid in (select userid from difpublic.users where externalid is not null) order by userid, name");
	}
}
