package model.dao;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the homes: turns result rows into data objects, each column handed to the setter named
 * like its label (case is ignored, as PostgreSQL gives unquoted labels in lower case).
 */
public abstract class DaoHome<T>
{
	/**
	 * Every row left after the cursor, in its order, with the setters looked up once for all of
	 * them. Empty when no row is left.
	 */
	public ArrayList<T> curListRowsData(ResultSet resSet, Class<T> dataClass) throws SQLException
	{
		ArrayList<T> res = new ArrayList<T>();
		HashMap<String, Method> setters = setters(dataClass);
		while (resSet.next())
			res.add(rowData(resSet, dataClass, setters));
		return res;
	}

	public T curRowData(ResultSet resSet, Class<T> dataClass) throws SQLException
	{
		// Reads the row the cursor is on now and never moves the cursor.
		return rowData(resSet, dataClass, setters(dataClass));
	}

	/** The data class's setters, by the lower-case name of what they set. */
	private HashMap<String, Method> setters(Class<T> dataClass)
	{
		HashMap<String, Method> setters = new HashMap<String, Method>();
		// When two one-argument setters share a name, the one kept depends on the order getMethods
		// gives.
		for (Method method : dataClass.getMethods())
			if (method.getName().startsWith("set") && method.getParameterTypes().length == 1)
				setters.put(method.getName().substring(3).toLowerCase(), method);
		return setters;
	}

	private T rowData(ResultSet resSet, Class<T> dataClass, HashMap<String, Method> setters) throws SQLException
	{
		try
		{
			T data = dataClass.newInstance();
			ResultSetMetaData metaData = resSet.getMetaData();
			for (int i=1; i<=metaData.getColumnCount(); i++)
			{
				// A column with no matching setter is skipped, and so is an SQL null, leaving what
				// the constructor set.
				Method setter = setters.get(metaData.getColumnLabel(i).toLowerCase());
				Object value = resSet.getObject(i);
				if (setter != null && value != null)
					setter.invoke(data, convert(value, setter.getParameterTypes()[0]));
			}
			return data;
		}
		catch (ReflectiveOperationException e)
		{
			// Only the message is kept, not the cause.
			throw new SQLException(e.toString());
		}
	}

	/**
	 * Narrows a number to the setter's integer type. A Long 7 for a Short setter gives 7. Values
	 * out of range wrap, so 40000 becomes -25536.
	 */
	private static Object convert(Object value, Class<?> type)
	{
		if (type == String.class)
			return value.toString();
		if (value instanceof Number)
		{
			Number number = (Number) value;
			if (type == Short.class || type == short.class)
				return number.shortValue();
			if (type == Integer.class || type == int.class)
				return number.intValue();
			if (type == Long.class || type == long.class)
				return number.longValue();
		}
		return value;
	}
}
