/*
 * Contract for writing a portal group with its description and the name of its parent group.
 */
package model.plugins.oraportal;

import java.sql.SQLException;

public abstract class GroupHome
{
	public abstract void writeGroup(String name, String description, String parentGroupName) throws SQLException;
}
