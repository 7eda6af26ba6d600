/*
 * Reads and updates a user group's forum access flags in the phpBB auth table, over a forum
 * connection obtained from DataUtil. Each method opens its own connection and prepared statement
 * and closes both in a finally block. The only state shared between calls is the singleton
 * returned by getHome. The read path joins the permissions to forum names. Both write methods run
 * the same UPDATE and bind the flags in SET-clause order, not in parameter order.
 */
package model.plugins.forum;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import model.dao.DataUtil;

public class GroupPermissionsPostgreHome extends GroupPermissionsHome {

	/**
	 * Returns one row per permission entry of the group, with the forum name and description
	 * attached; because of the join on phpbb_user_group, a group with no rows there yields no
	 * results.
	 */
	private final String Q_FIND_GROUP_PERMISSIONS =	"SELECT a.group_id as GroupID, " +
														   "a.forum_id as ForumID, " +
														   "b.forum_name as ForumName, " +
														   "b.forum_desc as ForumDescription, " +
														   "a.auth_view as View, " +
														   "a.auth_read as Read, " +
														   "a.auth_post as Post, " +
														   "a.auth_reply as Reply, " +
														   "a.auth_edit as Edit, " +
														   "a.auth_delete as Delete, " +
														   "a.auth_sticky as Sticky, " +
														   "a.auth_announce as Announce, " +
														   "a.auth_vote as Vote, " +
														   "a.auth_mod as ModeratorStatus " +
													"FROM phpbb_auth_access AS a, " +
														  "phpbb_forums as b, " +
														  "phpbb_user_group as c " +
													"WHERE a.group_id = ? AND " +
														   "a.forum_id = b.forum_id AND " +
														   "a.group_id = c.group_id";
	
	/**
	 * Placeholders 1 to 10 are the flags in SET order, 11 is group_id and 12 is forum_id; only an
	 * existing row for that group and forum is changed.
	 */
	private final String Q_UPDATE_GROUP_PERMISSIONS = "UPDATE phpbb_auth_access " +
													  "SET auth_view = ?, " +
													  	   "auth_read = ?, " +
													  	   "auth_post = ?, " +
													  	   "auth_reply = ?, " +
													  	   "auth_edit = ?, " +
													  	   "auth_delete = ?, " +
													  	   "auth_sticky = ?, " +
													  	   "auth_announce = ?, " +
													  	   "auth_vote = ?, " +
													  	   "auth_mod = ? " +
													  "WHERE group_id = ? AND " +
													  	  "forum_id = ?";

	/**
	 * Created eagerly when the class loads, so getHome needs no synchronisation.
	 */
	private static GroupPermissionsPostgreHome instance = new GroupPermissionsPostgreHome();
	
	public static GroupPermissionsPostgreHome getHome() {
		return instance;
	}
	
	@Override
	public ArrayList<GroupPermissionsData> findGroupPermissions(int groupID) throws SQLException {
		ArrayList<GroupPermissionsData> res = new ArrayList<GroupPermissionsData>();
		Connection conn = null;
		PreparedStatement prepStat = null;
		
		try {
			conn =  DataUtil.getForumConnection();
			
			prepStat = conn.prepareStatement(Q_FIND_GROUP_PERMISSIONS);
			
			prepStat.setInt(1, groupID);
			
			ResultSet resSet = prepStat.executeQuery();
			
			// Replaces the empty list created above with the GroupPermissionsData objects the
			// inherited helper builds from the rows found.
			res = curListRowsData(resSet,DATA_OBJECT_CLASS);

		} finally {
			// Catching Throwable also absorbs the NullPointerException raised when the connection
			// or statement was never created, so the original SQLException still reaches the
			// caller.
			try {
				prepStat.close();
			} catch (Throwable t) {
				
			}

			try {
				conn.close();
			} catch (Throwable t) {
				
			}
		}
		return res;
	}

	@Override
	public void updateGroupPermissions(int forumID, int groupID, int read, int view, int post, int reply, int edit, 
					  				   int delete, int sticky, int announce, int vote, int moderatorStatus) throws SQLException {
		Connection conn = null;
		PreparedStatement prepStat = null;
		
		try {
			conn =  DataUtil.getForumConnection();
			
			prepStat = conn.prepareStatement(Q_UPDATE_GROUP_PERMISSIONS);
			
			// The method takes read before view, but the SET clause lists auth_view first, so view
			// goes to slot 1 and read to slot 2; for example, read=1 and view=0 store auth_view=0
			// and auth_read=1.
			prepStat.setInt(1, view);
			prepStat.setInt(2, read);
			prepStat.setInt(3, post);
			prepStat.setInt(4, reply);
			prepStat.setInt(5, edit);
			prepStat.setInt(6, delete);
			prepStat.setInt(7, sticky);
			prepStat.setInt(8, announce);
			prepStat.setInt(9, vote);
			prepStat.setInt(10, moderatorStatus);
			prepStat.setInt(11, groupID);
			prepStat.setInt(12, forumID);
			
			// If no row matches the group and forum, the update affects zero rows and raises no
			// error.
			prepStat.execute();
				
		} finally {
			try {
				prepStat.close();
			} catch (Throwable t) {
				
			}

			try {
				conn.close();
			} catch (Throwable t) {
				
			}
		}	
	}

	@Override
	public void establishesGroupPermissions(int forumID, int groupID, int read, int view, int post, int reply, int edit, int delete, int sticky, int announce, int vote, int moderatorStatus) throws SQLException {
		
		Connection conn = null;
		PreparedStatement prepStat = null;
		
		try{
			conn = DataUtil.getForumConnection();
			
			// Uses the same UPDATE as updateGroupPermissions, so it only changes an existing row
			// for the pair and binds its arguments the same way.
			prepStat = conn.prepareStatement(Q_UPDATE_GROUP_PERMISSIONS);
			prepStat.setInt(1, view);
			prepStat.setInt(2, read);
			prepStat.setInt(3, post);
			prepStat.setInt(4, reply);
			prepStat.setInt(5, edit);
			prepStat.setInt(6, delete);
			prepStat.setInt(7, sticky);
			prepStat.setInt(8, announce);
			prepStat.setInt(9, vote);
			prepStat.setInt(10, moderatorStatus);
			prepStat.setInt(11, groupID);
			prepStat.setInt(12, forumID);
			
			prepStat.execute();
		}
		finally{
			try{
				prepStat.close();
			}catch(Throwable t){};
			try{
				conn.close();
			}catch(Throwable t){};
		}
	}
}
