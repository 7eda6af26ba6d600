/*
 * Finds groups in difpublic.groups through one shared instance, each row becoming a GroupLocal
 * whose setData and remove go back through this class. The finders that return lists give an empty
 * one when nothing matches, while findByPrimaryKey throws ObjectNotFoundException instead.
 */
package model.interfaces;

import java.util.ArrayList;

import javax.ejb.FinderException;

public class GroupLocalHome extends EntityHome<GroupData, GroupLocal>
{
	/**
	 * Finders append a clause that starts with a space, such as " where groupid = ?".
	 */
	protected static final String Q_FIND_GROUPS = "select * from difpublic.groups";

	private static GroupLocalHome instance = new GroupLocalHome();

	public static GroupLocalHome getHome()
	{
		return instance;
	}

	GroupLocalHome()
	{
		super(GroupData.class);
	}

	protected GroupLocal local(GroupData data)
	{
		return new GroupLocal(data);
	}

	public GroupLocal findByPrimaryKey(GroupPK pk) throws FinderException
	{
		return findOne(Q_FIND_GROUPS + " where groupid = ?", pk.getGroupId());
	}

	/** The children of a group; a top group that is its own parent is among them. */
	public ArrayList<GroupLocal> findByGroupIdSubGroups(Short groupId)
	{
		return find(Q_FIND_GROUPS + " where parentgroupid = ? order by groupid", groupId);
	}

	/** The group that the user's row names, when the user is linked to it. */
	public ArrayList<GroupLocal> findByBaseUser(Long userId)
	{
		// The user's own groupid must also appear among the user's links, so a user whose base
		// group has no usergroups row gets an empty list.
		return find("select g.* from difpublic.groups g, difpublic.users u, difpublic.usergroups ug where u.userid = ? " +
				"and g.groupid = u.groupid and ug.userid = u.userid and ug.groupid = u.groupid", userId);
	}

	public ArrayList<GroupLocal> findByName(String name)
	{
		return find(Q_FIND_GROUPS + " where name = ?", name);
	}

	public ArrayList<GroupLocal> findByIdentifier(Short identifier)
	{
		return find(Q_FIND_GROUPS + " where identifier = ?", identifier);
	}

	public ArrayList<GroupLocal> findWithoutExternalId()
	{
		return find(Q_FIND_GROUPS + " where externalid is null order by groupid");
	}

	public ArrayList<GroupLocal> findAll()
	{
		return find(Q_FIND_GROUPS + " order by groupid");
	}

	public ArrayList<GroupLocal> findBaseGroups()
	{
		return find(Q_FIND_GROUPS + " where basegroup order by groupid");
	}

	public ArrayList<GroupLocal> findByNameAndParentGroupId(String name, Short parentGroupId)
	{
		// name is a like pattern, so the caller supplies any % wildcards; a null parent matches no
		// row, as = null is never true in SQL.
		return find(Q_FIND_GROUPS + " where name like ? and parentgroupid = ? order by groupid", name, parentGroupId);
	}

	public ArrayList<GroupLocal> findByNameLike(String name)
	{
		return find(Q_FIND_GROUPS + " where name like ? order by groupid", name);
	}
}
