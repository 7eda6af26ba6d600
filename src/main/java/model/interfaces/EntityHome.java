package model.interfaces;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.EJBException;
import javax.ejb.ObjectNotFoundException;

import model.dao.DaoHome;
import model.dao.DataUtil;

/**
 * Base of the entity homes: runs their SQL on the project's database and hands out what it
 * finds as locals. A failing statement is a system failure (EJBException).
 */
public abstract class EntityHome<T, L> extends DaoHome<T>
{
	private final Class<T> dataClass;

	/**
	 * Package-private, so only homes in model.interfaces can extend it.
	 */
	EntityHome(Class<T> dataClass)
	{
		this.dataClass = dataClass;
	}

	protected abstract L local(T data);

	/** The rows of the query, or of an insert's "returning", as locals. */
	protected ArrayList<L> find(String query, Object... params)
	{
		ArrayList<L> res = new ArrayList<L>();
		Connection conn = null;
		PreparedStatement prepStat = null;
		try
		{
			// Each call opens and closes its own connection, so two calls never share a
			// transaction.
			conn = DataUtil.getDIFdbConnection();
			prepStat = prepare(conn, query, params);
			for (T data : curListRowsData(prepStat.executeQuery(), dataClass))
				res.add(local(data));
		}
		catch (SQLException e)
		{
			// The unchecked EJBException lets the finders declare no SQLException.
			throw new EJBException(e);
		}
		finally
		{
			// Either may still be null when connecting or preparing failed. The catch takes that
			// and any close error.
			try	{	prepStat.close();	}	catch (Throwable ignore) { }
			try	{	conn.close();	}		catch (Throwable ignore) { }
		}
		return res;
	}

	/**
	 * Only the first row counts when several match. No row throws ObjectNotFoundException.
	 */
	protected L findOne(String query, Object... params) throws ObjectNotFoundException
	{
		ArrayList<L> res = find(query, params);
		if (res.isEmpty())
			throw new ObjectNotFoundException("Nothing found");
		return res.get(0);
	}

	protected void update(String query, Object... params)
	{
		Connection conn = null;
		PreparedStatement prepStat = null;
		try
		{
			conn = DataUtil.getDIFdbConnection();
			prepStat = prepare(conn, query, params);
			prepStat.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new EJBException(e);
		}
		finally
		{
			try	{	prepStat.close();	}	catch (Throwable ignore) { }
			try	{	conn.close();	}		catch (Throwable ignore) { }
		}
	}

	/** A collection is bound as an array of group ids. */
	private PreparedStatement prepare(Connection conn, String query, Object[] params) throws SQLException
	{
		PreparedStatement prepStat = conn.prepareStatement(query);
		// Parameters are bound from index 1, as JDBC counts. A collection goes as a smallint
		// array, so [3, 5] fits "groupid = any (?)". Any other value is bound by its Java type.
		for (int i=0; i<params.length; i++)
			prepStat.setObject(i + 1, params[i] instanceof Collection ? conn.createArrayOf("smallint", ((Collection<?>) params[i]).toArray()) : params[i]);
		return prepStat;
	}
}
