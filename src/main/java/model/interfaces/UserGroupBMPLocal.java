package model.interfaces;

import javax.ejb.RemoveException;

/**
 * A link of a user to a group.
 */
public class UserGroupBMPLocal extends EntityLocal<UserGroupData>
{
	UserGroupBMPLocal(UserGroupData data)
	{
		super(data);
	}

	/**
	 * The link is addressed by both ids. The held data stays after the delete.
	 */
	public void remove() throws RemoveException
	{
		UserGroupLocalHome.getHome().update("delete from difpublic.usergroups where userid = ? and groupid = ?", data.getUserId(), data.getGroupId());
	}
}
