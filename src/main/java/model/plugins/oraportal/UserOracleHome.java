/*
 * Writes portal users through one stored procedure and checks web session ids through another,
 * both on the OraPortal connection. writeUser passes SQL errors on to the caller after cleanup.
 * validateActiveSession catches every Throwable and reports false instead. The instance is created
 * eagerly and returned by getHome.
 */
package model.plugins.oraportal;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import model.dao.DataUtil;

public class UserOracleHome extends UserHome{
	
	/**
	 * The PL/SQL arguments are named, so bind positions 1 to 10 follow the order written here; the
	 * block commits on its own.
	 */
	private final String Q_CREATE_USER =	"begin createOraPortalUser ("+
									  			"user_username  => ?," +
									  			"  user_password => ?,"+
									  			"  user_default_group_name => ?,"+
									  			"  user_email => ?,"+
									  			"  user_firstname => ?,"+
									  			"  user_middlename => ?,"+
									  			"  user_lastname => ?,"+
									  			"  user_acessoweb => ?,"+
									  			" user_groups_to_add => ?,"+
									  			" user_groups_to_delete => ?);"+
									  			"  commit;"+
									  			" end;";
	/**
	 * Sent in place of a null or empty email.
	 */
	private String DEFAULT_EMAIL = "@"; 
	
	private static UserOracleHome instance = new UserOracleHome();
	
	public static UserOracleHome getHome() {
		return instance;
	}

	@Override
	public void writeUser(String username, String password, String groupName,
			String email, String firstName, String middleName,
			String lastName, boolean acessoWeb, String usersGroupsToAdd, String usersGroupsToDelete) throws SQLException{
		
		Connection conn = null;
		PreparedStatement prepStat = null;
		
		try {

			conn =  DataUtil.getOraPortalConnection();
			
			prepStat = conn.prepareStatement(Q_CREATE_USER);

			prepStat.setString(1, username);
			prepStat.setString(2, password);
			prepStat.setString(3, groupName);
			prepStat.setString(4, (email == null || email.equals("")) ? DEFAULT_EMAIL : email);
			prepStat.setString(5, firstName);
			prepStat.setString(6, middleName);
			prepStat.setString(7, lastName);
			
			// The procedure receives the web-access flag as the single character S or N.
			if(acessoWeb)
				prepStat.setString(8, "S");
			else
				prepStat.setString(8, "N");
			
			prepStat.setString(9, usersGroupsToAdd);
			prepStat.setString(10, usersGroupsToDelete);
			
			prepStat.executeQuery();
			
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
	public boolean validateActiveSession(String username, String session, String validation) throws SQLException {

		Connection conn = null;
		CallableStatement call = null;
		int returnval = 0;
		
		try{
			try{
				conn = DataUtil.getOraPortalConnection();
				
				call = conn.prepareCall("begin NETPA.usrSession.validUserSessionId( username => ?,session => ?,validation => ?,valid => ?); end;");
				
				call.setString(1, username);
				call.setString(2, session);
				call.setString(3, validation);
				// The fourth placeholder is the OUT parameter valid, read back with getInt after
				// execute.
				call.registerOutParameter(4, java.sql.Types.SMALLINT);
				
				call.execute();
				
				returnval = call.getInt(4);
			}
			catch(Throwable t)
			{
				// Errors, including a failed connection, are printed and turned into 0 rather than
				// rethrown.
				t.printStackTrace();
				returnval = 0;
			}
		}finally{
			// call and conn may still be null here; the resulting exception is ignored.
			try{call.close();}
			catch(Throwable t){}
			try{conn.close();}
			catch(Throwable t){}
		}
		
		// Only an OUT value of exactly 1 counts as valid; any other value, or an error caught
		// above, gives false.
		return returnval == 1;
	}
}
