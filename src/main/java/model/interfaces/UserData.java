/*
 * Holds one user row, filled by DaoHome and written back by UserLocal.setData; each setter's name
 * without "set", ignoring case, must equal its column label.
 */
package model.interfaces;

/**
 * A row of difpublic.users. The password is kept as CryptoUtil encoded it.
 */
public class UserData
{
	/**
	 * Long, so DaoHome's convert turns a numeric userid into its longValue; setData and create
	 * only read the id and never write it.
	 */
	private Long userId;
	private String loginName;
	private String userName;
	private String password;
	private String emailAddress;
	/**
	 * The user's base group, which GroupLocalHome.findByBaseUser joins on.
	 */
	private Short groupId;
	private Boolean internal;
	/**
	 * The Boolean columns are passed on as the driver returns them, since convert changes only
	 * numbers and strings.
	 */
	private Boolean suspension;
	private String externalId;

	public Long getUserId()
	{
		return userId;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	public Short getGroupId()
	{
		return groupId;
	}

	public void setGroupId(Short groupId)
	{
		this.groupId = groupId;
	}

	public Boolean getInternal()
	{
		return internal;
	}

	public void setInternal(Boolean internal)
	{
		this.internal = internal;
	}

	public Boolean getSuspension()
	{
		return suspension;
	}

	public void setSuspension(Boolean suspension)
	{
		this.suspension = suspension;
	}

	public String getExternalId()
	{
		return externalId;
	}

	public void setExternalId(String externalId)
	{
		this.externalId = externalId;
	}
}
