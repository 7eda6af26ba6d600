/*
 * Keys a link by user id and group id, which UserGroupBMPLocalHome.findByPrimaryKey binds in that
 * order.
 */
package model.interfaces;

public class UserGroupPK
{
	private Long userId;
	private Short groupId;

	public UserGroupPK(Long userId, Short groupId)
	{
		this.userId = userId;
		this.groupId = groupId;
	}

	public Long getUserId()
	{
		return userId;
	}

	public Short getGroupId()
	{
		return groupId;
	}
}
