/*
 * Probes the OraPortal database and reads two password-policy attributes, each method on its own
 * connection that a finally block closes. All three methods turn an SQLException into a neutral
 * result, false or null, so callers see no exception from those failures. The single instance is
 * created lazily inside the synchronized getHome.
 */
package model.plugins.oraportal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import model.dao.DataUtil;

public class TouchPortalOraPortalHome extends TouchPortalHome {

	private final String Q_TOUCH 									= "Select SYSDATE FROM DUAL";
	private static final String DN 									= "CN=PWDPOLICYENTRY,CN=COMMON,CN=PRODUCTS,CN=ORACLECONTEXT,";
	/**
	 * The fixed DN prefix is joined in SQL to the default subscriber name, and GET_ATTR_VALUE
	 * returns the named attribute of that entry.
	 */
	private final String Q_GET_NUMBER_OF_NUMERIC_IN_PWD             = "SELECT WWSEC_OID.GET_ATTR_VALUE('"+DN+"' || WWSEC_OID.GET_DEFAULT_SUBSCRIBER," +
																			"'ORCLPWDALPHANUMERIC') FROM DUAL";
	private final String Q_GET_PASSWORD_LENGHT             		= "SELECT WWSEC_OID.GET_ATTR_VALUE('"+DN+"' || WWSEC_OID.GET_DEFAULT_SUBSCRIBER," +
																			"'PWDMINLENGTH') FROM DUAL";
	
	private static TouchPortalOraPortalHome instance = null;
	
	public synchronized static TouchPortalOraPortalHome getHome() {

		if( instance == null )
			instance = new TouchPortalOraPortalHome();
		return instance;
	}
	
	@Override
	public boolean touchPortal()
	{
		boolean result = false;

		Connection conn = null;
		PreparedStatement prepStat = null;

		try {

			conn = DataUtil.getOraPortalConnection();

			prepStat = conn.prepareStatement(Q_TOUCH);

			ResultSet resSet = prepStat.executeQuery();

			// True only when the query returns a row; a connection or query failure gives false.
			if( resSet.next() )
				result = true;

		} catch (SQLException e) {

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

	@Override
	public Integer numberOfNumericInPassword()
	{
		Integer result = null;

		Connection conn = null;
		PreparedStatement prepStat = null;

		try {

			conn = DataUtil.getOraPortalConnection();

			prepStat = conn.prepareStatement(Q_GET_NUMBER_OF_NUMERIC_IN_PWD);

			ResultSet resSet = prepStat.executeQuery();

			// JDBC getInt yields 0 for an SQL NULL, so null comes back only when no row is
			// returned or the query fails.
			if( resSet.next() )
				result = resSet.getInt(1);

		} catch (SQLException e) {

			result = null;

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

	@Override
	public Integer passwordLenght()
	{
		Integer result = null;

		Connection conn = null;
		PreparedStatement prepStat = null;

		try {

			conn = DataUtil.getOraPortalConnection();

			prepStat = conn.prepareStatement(Q_GET_PASSWORD_LENGHT);

			ResultSet resSet = prepStat.executeQuery();

			// The same rule as in numberOfNumericInPassword applies: an unset PWDMINLENGTH reads
			// as 0, not null.
			if( resSet.next() )
				result = resSet.getInt(1);

		} catch (SQLException e) {

			result = null;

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
