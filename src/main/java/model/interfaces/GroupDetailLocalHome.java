/*
 * Finds group details through one shared instance, each wrapped in a plain EntityLocal that has no
 * update or remove. Details come sorted by name, and those found for a user by group, then name.
 */
package model.interfaces;

import java.util.ArrayList;

public class GroupDetailLocalHome extends EntityHome<GroupDetailData, EntityLocal<GroupDetailData>>
{
	private static GroupDetailLocalHome instance = new GroupDetailLocalHome();

	public static GroupDetailLocalHome getHome()
	{
		return instance;
	}

	GroupDetailLocalHome()
	{
		super(GroupDetailData.class);
	}

	protected EntityLocal<GroupDetailData> local(GroupDetailData data)
	{
		return new EntityLocal<GroupDetailData>(data);
	}

	public ArrayList<EntityLocal<GroupDetailData>> findByGroup(Short groupId)
	{
		return find("select * from difpublic.groupdetails where groupid = ? order by name", groupId);
	}

	/** The details of every group that the user is linked to. */
	public ArrayList<EntityLocal<GroupDetailData>> findByUserId(Long userId)
	{
		// The join through usergroups gives the details of each linked group, and a user with no
		// links gets an empty list.
		return find("select d.* from difpublic.groupdetails d, difpublic.usergroups ug where ug.groupid = d.groupid and ug.userid = ? " +
				"order by d.groupid, d.name", userId);
	}
}
