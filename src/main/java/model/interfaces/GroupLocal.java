package model.interfaces;

import javax.ejb.RemoveException;

/**
 * A group row; setData writes back all but the base group flag, which only the database sets.
 */
public class GroupLocal extends EntityLocal<GroupData>
{
	GroupLocal(GroupData data)
	{
		super(data);
	}

	public void setData(GroupData data)
	{
		// The row is found by the held data's group id, so a group id in the new data is never
		// written.
		GroupLocalHome.getHome().update("update difpublic.groups set parentgroupid = ?, name = ?, description = ?, internal = ?, externalid = ? " +
				"where groupid = ?", data.getParentGroupId(), data.getName(), data.getDescription(), data.getInternal(),
				data.getExternalId(), this.data.getGroupId());
		this.data = data;
	}

	public void remove() throws RemoveException
	{
		// The held data stays after the delete.
		GroupLocalHome.getHome().update("delete from difpublic.groups where groupid = ?", data.getGroupId());
	}
}
