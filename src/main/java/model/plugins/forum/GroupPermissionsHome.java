/*
 * Declares the data-access contract for a forum group's permissions on forums, with rows mapped to
 * GroupPermissionsData. Concrete subclasses supply the SQL for creating, reading and updating
 * these permissions. The FIELD_ constants name the fields of a permission row: one per permission
 * flag, plus forum and group identity and the forum's name and description.
 */
package model.plugins.forum;

import java.sql.SQLException;
import java.util.ArrayList;

import model.dao.DaoHome;

public abstract class GroupPermissionsHome extends DaoHome<GroupPermissionsData>
{
	/**
	 * Unlike ServiceHome's static token, this is an instance field, so each home object holds its
	 * own reference.
	 */
	protected final Class<GroupPermissionsData> DATA_OBJECT_CLASS = GroupPermissionsData.class;

    	public static final java.lang.String FIELD_ANNOUNCE = "Announce";
	public static final java.lang.String FIELD_DELETE = "Delete";
	public static final java.lang.String FIELD_EDIT = "Edit";
	public static final java.lang.String FIELD_FORUMID = "ForumID";
	public static final java.lang.String FIELD_FORUM_NAME = "ForumName";
	public static final java.lang.String FIELD_FORUM_DESCRIPTION = "ForumDescription";
	public static final java.lang.String FIELD_GROUPID = "GroupID";
	public static final java.lang.String FIELD_MODERATOR_STATUS = "ModeratorStatus";
	public static final java.lang.String FIELD_POST = "Post";
	public static final java.lang.String FIELD_READ = "Read";
	public static final java.lang.String FIELD_REPLY = "Reply";
	public static final java.lang.String FIELD_STICKY = "Sticky";
	public static final java.lang.String FIELD_VIEW = "View";
	public static final java.lang.String FIELD_VOTE = "Vote";

	public GroupPermissionsHome() { super(); }

	/**
	 * This method and updateGroupPermissions take the same twelve ints in the same order: forum
	 * id, group id, then the permission flags and moderator status.
	 */
	public abstract void establishesGroupPermissions(int forumID, int groupID, int read, int view, int post, int reply, int edit, int delete, int sticky, int announce, int vote, int moderatorStatus) throws SQLException;

	/**
	 * Returns the permission rows for one group.
	 */
	public abstract ArrayList<GroupPermissionsData> findGroupPermissions(int groupId) throws SQLException;

	public abstract void updateGroupPermissions(int forumID, int groupID, int read, int view, int post, int reply, int edit, int delete, int sticky, int announce, int vote, int moderatorStatus) throws SQLException;
}
