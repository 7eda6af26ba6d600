/*
 * Adds three things to the group finders, all through one shared instance: an insert that returns
 * the new row, a lookup of many ids at once, and a filter by linked users who lack an external id.
 */
package model.interfaces;

import java.util.ArrayList;
import java.util.Collection;

public class GroupBMPLocalHome extends GroupLocalHome
{
	private static GroupBMPLocalHome instance = new GroupBMPLocalHome();

	public static GroupBMPLocalHome getHome()
	{
		return instance;
	}

	public GroupLocal create(GroupBMPData data)
	{
		// The returning * clause gives back the stored row, with the id the database gave it, as
		// the new local.
		return find("insert into difpublic.groups (name, description, internal, parentgroupid) values (?, ?, ?, ?) returning *",
				data.getName(), data.getDescription(), data.getInternal(), data.getParentGroupId()).get(0);
	}

	public ArrayList<GroupLocal> findByIdCollection(Collection groupIds)
	{
		// The collection is bound as a smallint array, so ids 3 and 7 are matched with any of
		// {3,7}.
		return find(Q_FIND_GROUPS + " where groupid = any (?) order by groupid", groupIds);
	}

	/** The groups that have a linked user without an external id. */
	public ArrayList<GroupLocal> findByUsersWithoutExternalId()
	{
		return find(Q_FIND_GROUPS + " where groupid in (select ug.groupid from difpublic.usergroups ug, difpublic.users u " +
				"where u.userid = ug.userid and u.externalid is null) order by groupid");
	}
}
