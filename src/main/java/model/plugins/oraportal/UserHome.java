/*
 * Contract for writing a portal user, with lists of groups to add and to remove, and for checking
 * a user's session against its validation value.
 */
package model.plugins.oraportal;

import java.sql.SQLException;

public abstract class UserHome
{
	public abstract void writeUser(String username, String password, String groupName, String email, String firstName, String middleName,
			String lastName, boolean acessoWeb, String usersGroupsToAdd, String usersGroupsToDelete) throws SQLException;

	public abstract boolean validateActiveSession(String username, String session, String validation) throws SQLException;
}
