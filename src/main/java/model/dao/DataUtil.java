/*
 * Reads datasource.properties from the classpath once, when the class loads, and opens a new JDBC
 * connection on each call for one of three databases, keyed difdb, forum and oraportal. Each key
 * picks its driver, url, user and password properties by prefix, and the caller owns and must
 * close the connection it gets.
 */
package model.dao;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Hands out a new connection to each of the databases, as datasource.properties names them.
 */
public class DataUtil
{
	private static final Properties settings = new Properties();

	static
	{
		InputStream in = DataUtil.class.getResourceAsStream("/datasource.properties");
		try
		{
			settings.load(in);
		}
		catch (IOException e)
		{
			throw new ExceptionInInitializerError(e);
		}
		finally
		{
			try	{ in.close(); }	catch (Throwable ignore) { }
		}
	}

	public static Connection getDIFdbConnection() throws SQLException
	{
		return getConnection("difdb");
	}

	public static Connection getForumConnection() throws SQLException
	{
		return getConnection("forum");
	}

	public static Connection getOraPortalConnection() throws SQLException
	{
		return getConnection("oraportal");
	}

	private static Connection getConnection(String database) throws SQLException
	{
		try
		{
			// Loading the driver class by name lets older drivers register with DriverManager
			// before the url is looked up; a missing class is reported as an SQLException.
			Class.forName(settings.getProperty(database + ".driver"));
		}
		catch (ClassNotFoundException e)
		{
			throw new SQLException(e.toString());
		}
		return DriverManager.getConnection(settings.getProperty(database + ".url"),
				settings.getProperty(database + ".user"), settings.getProperty(database + ".password"));
	}
}
