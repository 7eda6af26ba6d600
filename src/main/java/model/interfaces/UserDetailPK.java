/*
 * Keys a user detail by user id and detail name, which findByPrimaryKey binds in that order.
 */
package model.interfaces;

public class UserDetailPK
{
	private Long userId;
	private String name;

	public UserDetailPK(Long userId, String name)
	{
		this.userId = userId;
		this.name = name;
	}

	public Long getUserId()
	{
		return userId;
	}

	public String getName()
	{
		return name;
	}
}
