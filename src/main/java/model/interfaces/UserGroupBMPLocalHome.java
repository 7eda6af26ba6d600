/*
 * Adds a lookup by both ids, which throws ObjectNotFoundException when the link is absent, and
 * findByUserId, which is findByUser under another name.
 */
package model.interfaces;

import java.util.ArrayList;

import javax.ejb.FinderException;

public class UserGroupBMPLocalHome extends UserGroupLocalHome
{
	private static UserGroupBMPLocalHome instance = new UserGroupBMPLocalHome();

	public static UserGroupBMPLocalHome getHome()
	{
		return instance;
	}

	public ArrayList<UserGroupBMPLocal> findByUserId(Long userId) throws FinderException
	{
		return findByUser(userId);
	}

	public UserGroupBMPLocal findByPrimaryKey(UserGroupPK pk) throws FinderException
	{
		return findOne(Q_FIND_USER_GROUPS + " where userid = ? and groupid = ?", pk.getUserId(), pk.getGroupId());
	}
}
