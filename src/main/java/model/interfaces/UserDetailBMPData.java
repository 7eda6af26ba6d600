/*
 * Holds one user detail row; DaoHome creates it by reflection through the no-argument constructor,
 * and the other constructor builds a row to insert.
 */
package model.interfaces;

/**
 * A row of difpublic.userdetails: a named value of a user.
 */
public class UserDetailBMPData
{
	private Long userId;
	private String name;
	/**
	 * convert turns any non-null column value into a string for this field.
	 */
	private String value;

	public UserDetailBMPData()
	{
	}

	public UserDetailBMPData(Long userId, String name, String value)
	{
		this.userId = userId;
		this.name = name;
		this.value = value;
	}

	public Long getUserId()
	{
		return userId;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
