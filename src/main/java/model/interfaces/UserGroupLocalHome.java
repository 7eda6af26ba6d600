/*
 * Finds and creates links of users to groups in difpublic.usergroups through one shared instance,
 * each link as a UserGroupBMPLocal.
 */
package model.interfaces;

import java.util.ArrayList;

public class UserGroupLocalHome extends EntityHome<UserGroupData, UserGroupBMPLocal>
{
	protected static final String Q_FIND_USER_GROUPS = "select * from difpublic.usergroups";

	private static UserGroupLocalHome instance = new UserGroupLocalHome();

	public static UserGroupLocalHome getHome()
	{
		return instance;
	}

	UserGroupLocalHome()
	{
		super(UserGroupData.class);
	}

	protected UserGroupBMPLocal local(UserGroupData data)
	{
		return new UserGroupBMPLocal(data);
	}

	public UserGroupBMPLocal create(Object data)
	{
		// The parameter is typed Object but must be a UserGroupData; anything else fails with a
		// ClassCastException before the insert runs.
		UserGroupData link = (UserGroupData) data;
		return find("insert into difpublic.usergroups (userid, groupid) values (?, ?) returning *", link.getUserId(), link.getGroupId()).get(0);
	}

	public ArrayList<UserGroupBMPLocal> findByUser(Long userId)
	{
		// Ordered by group id; a user with no links gets an empty list.
		return find(Q_FIND_USER_GROUPS + " where userid = ? order by groupid", userId);
	}
}
