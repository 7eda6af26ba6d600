package model.ejb.session;

import java.util.ArrayList;

import javax.ejb.embeddable.EJBContainer;

import model.interfaces.GroupData;

/**
 * Boots the embedded container with the session bean, asks it for every group of the project's
 * database and prints them.
 */
public class UserGroupExample
{
	public static void main(String[] args) throws Exception
	{
		EJBContainer container = EJBContainer.createEJBContainer();
		try
		{
			// A portable global JNDI name: the module, then the bean's class name.
			UserGroupSessionSession session = (UserGroupSessionSession) container.getContext().lookup("java:global/usergroups/UserGroupSessionSession");
			ArrayList groups = session.getAllGroups();
			System.out.println(groups.size() + " groups in the database");
			for (Object group : groups)
				System.out.println(((GroupData) group).getGroupId() + "\t" + ((GroupData) group).getName());
		}
		finally
		{
			// Closing in finally stops the container even when the lookup or the query fails.
			container.close();
		}
	}
}
