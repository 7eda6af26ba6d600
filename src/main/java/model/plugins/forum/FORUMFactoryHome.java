/*
 * Holds the one FORUMFactory that all callers share through getFactory.
 */
package model.plugins.forum;

public class FORUMFactoryHome
{
	private static FORUMFactory factory = new FORUMFactory();

	public static FORUMFactory getFactory()
	{
		return factory;
	}
}
