/*
 * Carries one forum account between the forum's user home and its callers: a numeric id, username,
 * email, stored password digest and user level. The level is boxed, so it stays null until a value
 * is set.
 */
package model.plugins.forum;

/**
 * A forum account; the password is kept as an MD5 digest.
 */
public class ForumUserData
{
	private Integer userID;
	private String username;
	private String email;
	private String password;
	private Integer userLevel;

	public Integer getUserID()
	{
		return userID;
	}

	public void setUserID(Integer userID)
	{
		this.userID = userID;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public Integer getUserLevel()
	{
		return userLevel;
	}

	public void setUserLevel(Integer userLevel)
	{
		this.userLevel = userLevel;
	}
}
