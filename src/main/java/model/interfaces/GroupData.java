/*
 * Holds one group row, filled by DaoHome through the setters: each column label is matched to a
 * setter's name without case, so parentgroupid reaches setParentGroupId.
 */
package model.interfaces;

/**
 * A row of difpublic.groups. A top group has no parent or is its own parent.
 */
public class GroupData
{
	/**
	 * Group ids are Short, and EntityHome binds collections of them as smallint arrays to match.
	 */
	private Short groupId;
	private Short parentGroupId;
	private String name;
	private String description;
	private Boolean internal;
	/**
	 * Read from the row, but never written by GroupLocal.setData or by the insert.
	 */
	private Boolean baseGroup;
	private String externalId;

	public Short getGroupId()
	{
		return groupId;
	}

	public void setGroupId(Short groupId)
	{
		this.groupId = groupId;
	}

	public Short getParentGroupId()
	{
		return parentGroupId;
	}

	public void setParentGroupId(Short parentGroupId)
	{
		this.parentGroupId = parentGroupId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public Boolean getInternal()
	{
		return internal;
	}

	public void setInternal(Boolean internal)
	{
		this.internal = internal;
	}

	public Boolean getBaseGroup()
	{
		return baseGroup;
	}

	public void setBaseGroup(Boolean baseGroup)
	{
		this.baseGroup = baseGroup;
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
