package oraportal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

/**
 * STAND-IN for the Oracle Portal database, which can't be had here; not the portal. A JDBC driver
 * for "jdbc:oraportal-stub:" that answers, in memory, the calls of model.plugins.oraportal: it keeps
 * each group and user written with the values bound, answers a session as valid only when it holds
 * it (the portal's login is not in this code: openSession puts one there), gives the password policy
 * from its own values and SYSDATE from the clock. Any other statement is refused.
 */
public class OraPortalStubDriver implements Driver
{
	private static final String URL_PREFIX = "jdbc:oraportal-stub:";

	/** Groups written, by name: the description and the parent group's name. */
	public static final Map<String, List<String>> groups = Collections.synchronizedMap(new HashMap<String, List<String>>());

	/** Users written, by user name: the ten values bound, in the order of the call. */
	public static final Map<String, List<String>> users = Collections.synchronizedMap(new HashMap<String, List<String>>());

	private static final Set<List<String>> sessions = Collections.synchronizedSet(new HashSet<List<String>>());

	/** The password policy entry: at least one number in a password, at least eight characters. */
	private static final Map<String, String> passwordPolicy = new HashMap<String, String>();

	static
	{
		passwordPolicy.put("ORCLPWDALPHANUMERIC", "1");
		passwordPolicy.put("PWDMINLENGTH", "8");
		try
		{
			DriverManager.registerDriver(new OraPortalStubDriver());
		}
		catch (SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Holds a session of the user, as the portal's login would. */
	public static void openSession(String username, String session, String validation)
	{
		sessions.add(Arrays.asList(username, session, validation));
	}

	public Connection connect(String url, Properties info)
	{
		if (!acceptsURL(url))
			return null;
		return proxy(Connection.class, new InvocationHandler()
		{
			public Object invoke(Object conn, Method method, Object[] args) throws SQLException
			{
				if (method.getName().equals("close"))
					return null;
				if (method.getName().equals("prepareStatement") || method.getName().equals("prepareCall"))
					return proxy(CallableStatement.class, new Statement((String) args[0]));
				// Every other Connection method, commit and setAutoCommit among them, throws here,
				// unlike a real JDBC connection, which supports them.
				throw new SQLFeatureNotSupportedException(method.getName());
			}
		});
	}

	/** A statement: its bound values, run by execute or executeQuery. */
	private static class Statement implements InvocationHandler
	{
		private final String sql;
		private final Map<Integer, String> values = new HashMap<Integer, String>();
		private Object result;

		Statement(String sql)
		{
			this.sql = sql;
		}

		public Object invoke(Object stat, Method method, Object[] args) throws SQLException
		{
			String name = method.getName();
			// getInt ignores the index it is given and returns the last validUserSessionId result,
			// unlike a real CallableStatement, which returns the out parameter at that index.
			if (name.equals("setString"))
				values.put((Integer) args[0], (String) args[1]);
			else if (name.equals("executeQuery"))
				return resultSet(run());
			else if (name.equals("execute"))
				return run() == null ? Boolean.FALSE : Boolean.TRUE;
			else if (name.equals("getInt"))
				return ((Number) result).intValue();
			else if (!name.equals("registerOutParameter") && !name.equals("close"))
				throw new SQLFeatureNotSupportedException(name);
			return null;
		}

		/** Does what the statement names; gives the value of its one row, or null for none. */
		private Object run() throws SQLException
		{
			if (sql.contains("createOraPortalGroupStructure"))
				groups.put(values.get(1), Arrays.asList(values.get(2), values.get(3)));
			else if (sql.contains("createOraPortalUser"))
			{
				List<String> user = new ArrayList<String>();
				for (int i=1; i<=10; i++)
					user.add(values.get(i));
				users.put(values.get(1), user);
			}
			else if (sql.contains("validUserSessionId"))
				result = sessions.contains(Arrays.asList(values.get(1), values.get(2), values.get(3))) ? 1 : 0;
			else if (sql.contains("SYSDATE") && sql.contains("DUAL"))
				return new Timestamp(System.currentTimeMillis());
			else if (sql.contains("WWSEC_OID.GET_ATTR_VALUE") && sql.contains("CN=PWDPOLICYENTRY"))
				return passwordPolicy.get(sql.replaceAll("(?s).*'(\\w+)'\\)\\s*FROM DUAL\\s*", "$1"));
			else
				throw new SQLException("Not known to the portal stand-in: " + sql);
			return null;
		}
	}

	/** A result of one row holding the value, or of none when it is null. */
	private static ResultSet resultSet(final Object value)
	{
		return proxy(ResultSet.class, new InvocationHandler()
		{
			private boolean read = value == null;

			public Object invoke(Object resSet, Method method, Object[] args) throws SQLException
			{
				String name = method.getName();
				if (name.equals("next"))
				{
					boolean hasRow = !read;
					read = true;
					return hasRow;
				}
				// Both getters ignore the column asked for, unlike a real ResultSet, which reads
				// the column given.
				if (name.equals("getInt"))
					return Integer.parseInt(value.toString());
				if (name.equals("getObject"))
					return value;
				if (name.equals("close"))
					return null;
				throw new SQLFeatureNotSupportedException(name);
			}
		});
	}

	private static <T> T proxy(Class<T> type, InvocationHandler handler)
	{
		return type.cast(Proxy.newProxyInstance(OraPortalStubDriver.class.getClassLoader(), new Class<?>[] { type }, handler));
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith(URL_PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException("getParentLogger");
	}
}
