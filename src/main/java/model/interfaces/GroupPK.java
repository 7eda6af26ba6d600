/*
 * Wraps a group id as the key that findByPrimaryKey binds.
 */
package model.interfaces;

public class GroupPK
{
	private Short groupId;

	public GroupPK(Short groupId)
	{
		this.groupId = groupId;
	}

	public Short getGroupId()
	{
		return groupId;
	}
}
