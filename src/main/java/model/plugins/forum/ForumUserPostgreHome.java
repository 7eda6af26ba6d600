/*
 * Reads and writes rows of the phpbb_users table in the forum's PostgreSQL database. Each public
 * method opens a forum connection, runs one statement, and closes the statement and connection in
 * finally. insertUser first calls getNextID, which uses a separate connection to draw the new id
 * from the phpbb_users_id_seq sequence. Passwords are stored as lowercase hex MD5 and registration
 * times as Unix seconds. A single instance is reached through getHome.
 */
package model.plugins.forum;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import model.dao.DataUtil;

public class ForumUserPostgreHome extends ForumUserHome
{
	/**
	 * The aliases name the ForumUserData fields that the inherited row mappers fill.
	 */
	private final String Q_FIND_ALL_USERS 		= "select user_id as UserID, username as Username, user_email as Email, user_password as Password, user_level as UserLevel from phpbb_users";
	private final String Q_FIND_USERS_BY_ID		= Q_FIND_ALL_USERS + " where username = ?";
	private final String U_USER_LEVEL		= "update phpbb_users set user_level = ? where username = ?";
	private final String U_USER			= "update phpbb_users set user_password = ? , user_email = ? where  username = ? ";
	/**
	 * Level, post count, date format and active flag are fixed literals. Only id, username, email,
	 * password hash and registration time are bound.
	 */
	private final String Q_INSERT_USER		= "insert into phpbb_users(user_id, username,user_email, user_password, user_level, user_regdate, user_posts, user_dateformat, user_active) values( ?, ?, ?, ?, '0', ?, '0', 'd M Y h:i a', '1')";	
	private final String Q_DELETE_USER		= "delete from phpbb_users where username = ? ";
	
	private final String Q_GET_NEXT_ID		= "SELECT nextval('phpbb_users_id_seq')"; 
	
	private static ForumUserPostgreHome instance = new ForumUserPostgreHome();
	
	public static ForumUserPostgreHome getHome()
	{
		return instance;
	}

	/**
	 * Returns the sequence value used as user_id. PostgreSQL does not give nextval values back, so
	 * a failed insert leaves a gap in the ids.
	 */
	public int insertUser(String username, String email, String password) throws SQLException
	{
		Connection conn = null;
		PreparedStatement prepStat = null;
		int userID = 0;
		
		try
		{
			conn = DataUtil.getForumConnection();
			
			userID = getNextID();
		
			prepStat = conn.prepareStatement(Q_INSERT_USER);

			prepStat.setInt(1, userID);
			prepStat.setString(2, username);
			prepStat.setString(3, email);
			prepStat.setString(4, createMd5(password));		
			prepStat.setLong(5, getDate());
						
			prepStat.execute();
		} 
		catch (NoSuchAlgorithmException e)
		{
			// A missing MD5 provider is rethrown as SQLException so that callers handle a single
			// exception type.
			throw new SQLException(e.toString());
		}
		finally
		{
			// Close failures are ignored, including a null statement when the connection or id
			// lookup failed first.
			try	{ prepStat.close();	}	catch (Throwable ignore) { }
			try	{ conn.close();	}	catch (Throwable ignore) { }
		}

		return userID;
	}

	/**
	 * If no row has that username, nothing is deleted and no error is raised.
	 */
	public void deleteUser(String username) throws SQLException
	{
		Connection conn = null;
		PreparedStatement prepStat = null;
		
		try
		{
			conn = DataUtil.getForumConnection();
	
			prepStat = conn.prepareStatement(Q_DELETE_USER);

			prepStat.setString(1, username);
			prepStat.execute();
		}
		finally
		{
			try	{ prepStat.close();	}	catch (Throwable ignore) { }
			try	{ conn.close();	}	catch (Throwable ignore) { }
		}
	}

	/**
	 * Overwrites both the email and the password hash. The plain password is hashed again the same
	 * way as in insertUser.
	 */
	public void updateUser(String username, String email, String password) throws SQLException
	{
		Connection conn = null;
		PreparedStatement prepStat = null;
		
		try
		{
			conn = DataUtil.getForumConnection();
	
			prepStat = conn.prepareStatement(U_USER);
			
			prepStat.setString(1, createMd5(password));
			prepStat.setString(2, email);
			prepStat.setString(3, username);

			prepStat.execute();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new SQLException(e.toString());
		}
		finally
		{
			try	{ prepStat.close();	}	catch (Throwable ignore) { }
			try	{ conn.close();	}	catch (Throwable ignore) { }
		}
	}

	/**
	 * Only user_level changes. The value is stored as given, without checks.
	 */
	public void updateUserLevel(String username, int userLevel) throws SQLException
	{
		Connection conn = null;
		PreparedStatement prepStat = null;
		
		try
		{
			conn = DataUtil.getForumConnection();
	
			prepStat = conn.prepareStatement(U_USER_LEVEL);
			prepStat.setInt(1, userLevel);
			prepStat.setString(2, username);
			prepStat.execute();
		}
		finally
		{
			try	{ prepStat.close();	}	catch (Throwable ignore) { }
			try	{ conn.close();	}	catch (Throwable ignore) { }
		}
	}

	/**
	 * Rows are mapped with the inherited curListRowsData, and its list replaces the empty one
	 * created here.
	 */
	public ArrayList<ForumUserData> findAllUsers() throws SQLException
	{
		ArrayList<ForumUserData> res = new ArrayList<ForumUserData>();
		Connection conn = null;
		PreparedStatement prepStat = null;
		ResultSet resSet = null;
		try
		{
			conn = DataUtil.getForumConnection();
			prepStat = conn.prepareStatement(Q_FIND_ALL_USERS);
			resSet = prepStat.executeQuery();
			res = curListRowsData(resSet, DATA_OBJECT_CLASS);
		}
		finally
		{
			try	{	prepStat.close();	}	catch (Throwable ignore) { }
			try	{	conn.close();	}		catch (Throwable ignore) { }
		}
		return res;
	}

	/**
	 * Matches by username, not by numeric id. Returns null when no row matches and only the first
	 * row when several do.
	 */
	public ForumUserData findUserByID(String username) throws SQLException
	{
		ForumUserData res = null;
		Connection conn = null;
		PreparedStatement prepStat = null;
		ResultSet resSet = null;
		try
		{
			conn = DataUtil.getForumConnection();
			prepStat = conn.prepareStatement(Q_FIND_USERS_BY_ID);
			prepStat.setString(1, username);
			resSet = prepStat.executeQuery();
			if (resSet.next())
				res = curRowData(resSet, DATA_OBJECT_CLASS);
		}
		finally
		{
			try	{	prepStat.close();	}	catch (Throwable ignore) { }
			try	{	conn.close();	}		catch (Throwable ignore) { }
		}
		return res;
	}

	/**
	 * Bytes come from the platform default charset, so the hash of non-ASCII text depends on that
	 * setting. Each of the 16 digest bytes becomes two hex digits: 0x0a gives "a" from toHexString
	 * and is padded to "0a", so the result is always 32 characters.
	 */
	private String createMd5(String data) throws NoSuchAlgorithmException
	{
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.reset();
		byte[] digest = md5.digest(data.getBytes());
		StringBuffer hexa_string = new StringBuffer();

		for (int i=0; i<digest.length; i++) 
	    	{
	    	    	if (Integer.toHexString((0xFF & digest[i])).length() == 1) 
	    	    	{
	    	    	    	hexa_string.append("0");
	    	    	}
	    	    	hexa_string.append(Integer.toHexString(0xFF & digest[i]));
	    	}

		return hexa_string.toString();
	}

	/**
	 * Draws the next value from phpbb_users_id_seq on its own connection. An empty result is
	 * turned into an SQLException.
	 */
	private int getNextID() throws SQLException
	{
		int res = 0;
		Connection conn = null;
		PreparedStatement prepStat = null;
		ResultSet resSet = null;
		try
		{
			conn = DataUtil.getForumConnection();
			prepStat = conn.prepareStatement(Q_GET_NEXT_ID);
			resSet = prepStat.executeQuery();
			if (resSet.next())
				res = resSet.getInt(1);
			else
			{
				throw new SQLException("Error getting id");
			}
		}
		finally
		{
			try	{ prepStat.close(); }	catch (Throwable ignore) { }
			try	{ conn.close();		}	catch (Throwable ignore) { }
		}
		return res;
	}

	/**
	 * Converts milliseconds to whole seconds by integer division: 1234567 ms gives 1234.
	 */
	private long getDate()
	{
		Date date = new Date();
		
		return date.getTime() / 1000;
	} 
}
