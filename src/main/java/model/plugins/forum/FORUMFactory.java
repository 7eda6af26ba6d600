/*
 * Passes account calls on to the forum's user home and runs the group, membership and forum
 * statements itself, each through the private execute helper. Each execute call opens its own
 * forum connection, binds the arguments in order to the placeholders, and closes the statement and
 * the connection afterwards, so calls share no connection. Selects, and the insert with a
 * returning clause, give back the integer first column of their rows; plain inserts and deletes
 * give an empty list.
 */
package model.plugins.forum;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import model.dao.DataUtil;

/**
 * The forum's calls that ForumWrapper makes: accounts are handed on to ForumUserPostgreHome,
 * groups, their members and forums are written here.
 */
public class FORUMFactory
{
	private final String Q_FIND_GROUP_BY_NAME	= "select group_id from phpbb_groups where group_name = ?";
	private final String Q_INSERT_GROUP		= "insert into phpbb_groups(group_type, group_name, group_description, group_moderator, group_single_user) values (?, ?, ?, ?, ?)";
	/**
	 * Takes the group id from phpbb_groups by name, so no row is inserted when no group has that
	 * name, and one row per group when several share it.
	 */
	private final String Q_INSERT_USER_GROUP	= "insert into phpbb_user_group(group_id, user_id) select group_id, ? from phpbb_groups where group_name = ?";
	/**
	 * The nested lookup makes the two placeholders bind user id first, then group name.
	 */
	private final String Q_DELETE_USER_GROUP	= "delete from phpbb_user_group where user_id = ? and group_id in (" + Q_FIND_GROUP_BY_NAME + ")";
	/**
	 * The returning clause makes the insert yield a result set, which is where insertForum reads
	 * the new id.
	 */
	private final String Q_INSERT_FORUM		= "insert into phpbb_forums(forum_name, forum_desc, cat_id, forum_status) values (?, ?, ?, ?) returning forum_id";

	public ForumUserData findUserByID(String username) throws SQLException
	{
		return ForumUserPostgreHome.getHome().findUserByID(username);
	}

	public int insertUser(String username, String email, String password) throws SQLException
	{
		return ForumUserPostgreHome.getHome().insertUser(username, email, password);
	}

	public void updateUser(String username, String email, String password) throws SQLException
	{
		ForumUserPostgreHome.getHome().updateUser(username, email, password);
	}

	public void establishesUserGroupRelation(int userID, String groupName) throws SQLException
	{
		execute(Q_INSERT_USER_GROUP, userID, groupName);
	}

	public void deleteUserGroupsRelation(int userID, String groupName) throws SQLException
	{
		execute(Q_DELETE_USER_GROUP, userID, groupName);
	}

	/** The ids of the groups of that name. */
	public ArrayList<Integer> findGroupByName(String groupName) throws SQLException
	{
		return execute(Q_FIND_GROUP_BY_NAME, groupName);
	}

	public void insertGroup(int groupType, String groupName, String groupDescription, int groupModerator, int groupSingleUser) throws SQLException
	{
		execute(Q_INSERT_GROUP, groupType, groupName, groupDescription, groupModerator, groupSingleUser);
	}

	public int insertForum(String forumName, String forumDescription, int forumCategoryID, int status) throws SQLException
	{
		return execute(Q_INSERT_FORUM, forumName, forumDescription, forumCategoryID, status).get(0);
	}

	/** Runs the statement and gives the first column of the rows it returns, if any. */
	private ArrayList<Integer> execute(String query, Object... params) throws SQLException
	{
		ArrayList<Integer> res = new ArrayList<Integer>();
		Connection conn = null;
		PreparedStatement prepStat = null;
		try
		{
			conn = DataUtil.getForumConnection();
			prepStat = conn.prepareStatement(query);
			for (int i=0; i<params.length; i++)
				prepStat.setObject(i + 1, params[i]);
			// execute() is true only when the statement yields a result set, so updates leave res
			// empty.
			if (prepStat.execute())
			{
				ResultSet resSet = prepStat.getResultSet();
				while (resSet.next())
					res.add(resSet.getInt(1));
			}
		}
		finally
		{
			// Each close has its own guard, so a null or failing statement still lets the
			// connection close, and the statement's own exception is not replaced.
			try	{ prepStat.close();	}	catch (Throwable ignore) { }
			try	{ conn.close();	}	catch (Throwable ignore) { }
		}
		return res;
	}
}
