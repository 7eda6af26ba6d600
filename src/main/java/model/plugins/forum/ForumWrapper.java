/*
 * A facade over the forum's data access that forwards each operation to the FORUMFactory obtained
 * once from FORUMFactoryHome in the constructor. Beyond forwarding, it adds existence checks and
 * group synchronisation. touchForum probes the forum database by opening and closing a connection.
 */
package model.plugins.forum;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

import model.dao.DataUtil;

public class ForumWrapper
{

    	private FORUMFactory forumFactory;
    
    	public ForumWrapper()
    	{
    		forumFactory = FORUMFactoryHome.getFactory();
    	}
    
	/**
	 * Returns the matching user data, or whatever the factory returns when there is none.
	 */
	public ForumUserData userExists(String username) throws SQLException
	{
		return forumFactory.findUserByID(username);
	}
	
	public int createUser(String username, String email, String password, String groupName) throws SQLException
	{
		return forumFactory.insertUser(username, email, password);
	}
	
	/**
	 * Every addition runs before any deletion, each as one factory call per group name.
	 */
	public void sincronizeUserGroups(int userID, HashSet<String> groupsToAdd, HashSet<String>  groupsToDelete) throws SQLException
	{
		Iterator<String> groupsIterator = groupsToAdd.iterator();
		
		while(groupsIterator.hasNext())
			forumFactory.establishesUserGroupRelation(userID, groupsIterator.next());
		
		groupsIterator = groupsToDelete.iterator();
		
		while(groupsIterator.hasNext())
			forumFactory.deleteUserGroupsRelation(userID, groupsIterator.next());
	}
	
	/**
	 * True when the lookup by name finds at least one group.
	 */
	public boolean groupExists(String group_name) throws SQLException
	{
		return (forumFactory.findGroupByName(group_name).size() != 0);
	}
	
	/**
	 * The insert happens only when no group with that name exists, so repeated calls create at
	 * most one group per name.
	 */
	public void createGroup(String groupName, String groupDescription) throws SQLException
	{
		if(forumFactory.findGroupByName(groupName).size() == 0)
			forumFactory.insertGroup(1, groupName, groupDescription, 2, 0); 
	}
	
	public int createForum(String forumName, String forumDescription, int forumCategoryID, int status) throws SQLException
	{
		return forumFactory.insertForum(forumName, forumDescription, forumCategoryID, status); 
	}
	
	
	public void updateUser(String username, String email, String password) throws SQLException
	{
		forumFactory.updateUser(username, email, password);
	}
	
    	/**
    	 * Returns true only when a connection was obtained. A close failure is ignored, and a null
    	 * connection makes the finally block return false.
    	 */
    	public boolean touchForum()
    	{
    		Connection conn = null;
    		
    		try
    		{
    			conn = DataUtil.getForumConnection();
    		} 
    		catch (SQLException e)
    		{
    			return false;
    		}
		finally
		{
			try
			{
				if (conn == null)
					return false;
				
				conn.close();	
			}
			catch (Throwable ignore) { }
		}
		
		return true;
    	}
}
