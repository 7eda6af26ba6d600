/*
 * Creates a portal group by running an anonymous PL/SQL block on the OraPortal connection, then
 * releases the statement and connection; the single instance is built eagerly.
 */
package model.plugins.oraportal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import model.dao.DataUtil;

public class GroupOracleHome extends GroupHome{
	
	/**
	 * The block commits by itself, so the group is stored without the caller committing; the bind
	 * order is name, description, parent group name.
	 */
	private final String Q_CREATE_GROUP =	"begin"+ 
											"  createOraPortalGroupStructure(?,?,?);"+
											"  commit;"+
											"end;";

	private static GroupOracleHome instance = new GroupOracleHome();
	
	public static GroupOracleHome getHome() {
		return instance;
	}
	
	@Override
	public void writeGroup(String name, String description, String parentGroupName) throws SQLException{
		
		Connection conn = null;
		PreparedStatement prepStat = null;
		
		try {

			conn =  DataUtil.getOraPortalConnection();
			
			prepStat = conn.prepareStatement(Q_CREATE_GROUP);
			
			prepStat.setString(1, name);
			
			prepStat.setString(2, description);
			
			prepStat.setString(3, parentGroupName);
			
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
}
