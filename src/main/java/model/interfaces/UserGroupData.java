package model.interfaces;

/**
 * A row of difpublic.usergroups: a user linked to a group.
 */
public class UserGroupData
{
	/**
	 * Long and Short, like the user and group ids of the other rows.
	 */
	private Long userId;
	private Short groupId;

	public Long getUserId()
	{
		return userId;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	public Short getGroupId()
	{
		return groupId;
	}

	public void setGroupId(Short groupId)
	{
		this.groupId = groupId;
	}
}
