/*
 * Checks that the forum database answers by running a select on the phpBB auth table over a fresh
 * connection, and reports the outcome as a boolean instead of throwing.
 */
package model.plugins.forum;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import model.dao.DataUtil;

public class TouchForumPostgreHome extends TouchForumHome {

	private final String Q_TOUCH = "Select * FROM phpbb_auth_access";
	
	private static TouchForumPostgreHome instance = null;
	
	public synchronized static TouchForumPostgreHome getHome() {

		if( instance == null )
			instance = new TouchForumPostgreHome();
		return instance;
	}
	
	@Override
	public boolean touchForum()
	{
		boolean result = false;

		Connection conn = null;
		PreparedStatement prepStat = null;

		try {

			conn = DataUtil.getForumConnection();

			prepStat = conn.prepareStatement(Q_TOUCH);

			prepStat.executeQuery();

			// Success needs only that the query ran; an empty table still yields true.
			result = true;

		} catch (SQLException e) {

			// Only SQLException is turned into false; other runtime errors propagate.
			result = false;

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

		return result;
	}

}
