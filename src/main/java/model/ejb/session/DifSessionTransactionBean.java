/*
 * Gives session beans empty container callbacks and one reflective path to any finder of a home.
 * executeMethodResList looks the finder up by name and parameter types, invokes it, and maps each
 * local it returns to its data. The other two helpers go through it: one keeps only the first
 * result and turns a not-found into null.
 */
package model.ejb.session;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import model.interfaces.EntityLocal;

/**
 * Base of the session beans: the container's callbacks, and the calls of a home's finder by its
 * name and parameter types, each giving back the data of what the finder found.
 */
public abstract class DifSessionTransactionBean implements SessionBean
{
	private static final long serialVersionUID = 1L;

	public void setSessionContext(SessionContext sessionContext) {}

	public void ejbActivate() {}

	public void ejbPassivate() {}

	public void ejbRemove() {}

	protected ArrayList executeMethodResList(Object home, String finderName, Object[] args, Class[] types) throws FinderException, NamingException
	{
		Object found;
		try
		{
			Method finder = home.getClass().getMethod(finderName, types == null ? new Class[0] : types);
			found = finder.invoke(home, args);
		}
		catch (NoSuchMethodException e)
		{
			throw new FinderException(e.toString());
		}
		catch (IllegalAccessException e)
		{
			throw new FinderException(e.toString());
		}
		catch (InvocationTargetException e)
		{
			// A FinderException from the finder, such as the ObjectNotFoundException of a findOne,
			// is rethrown unwrapped so executeMethodResObj can catch it; any other failure becomes
			// an EJBException.
			if (e.getCause() instanceof FinderException)
				throw (FinderException) e.getCause();
			throw new EJBException(e);
		}
		ArrayList results = new ArrayList();
		// A finder returns either a collection of locals or a single local, and the single one is
		// wrapped so both take this loop; each element must be an EntityLocal.
		for (Object local : found instanceof Collection ? (Collection) found : Collections.singleton(found))
			results.add(((EntityLocal) local).getData());
		return results;
	}

	/** The data of the first thing found, or null when nothing is. */
	protected Object executeMethodResObj(Object home, String finderName, Object[] args, Class[] types) throws FinderException, NamingException
	{
		try
		{
			ArrayList results = executeMethodResList(home, finderName, args, types);
			return results.isEmpty() ? null : results.get(0);
		}
		catch (ObjectNotFoundException e)
		{
			return null;
		}
	}

	protected Collection executeMethodResCollection(Object home, String finderName, Object[] args, Class[] types) throws FinderException, NamingException
	{
		return executeMethodResList(home, finderName, args, types);
	}
}
