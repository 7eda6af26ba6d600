package model.interfaces;

/**
 * A row of difpublic.groupdetails: a named value of a group.
 */
public class GroupDetailData
{
	/**
	 * DaoHome fills each field from the column of the same name, in any case.
	 */
	private Short groupId;
	private String name;
	private String value;

	public Short getGroupId()
	{
		return groupId;
	}

	public void setGroupId(Short groupId)
	{
		this.groupId = groupId;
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
