/*
 * Carries the id of a user row for findByPrimaryKey.
 */
package model.interfaces;

public class UserPK
{
	private Long userId;

	public UserPK(Long userId)
	{
		this.userId = userId;
	}

	public Long getUserId()
	{
		return userId;
	}
}
