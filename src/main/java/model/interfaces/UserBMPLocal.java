/*
 * What UserLocal offers callers: its key as a UserPK and the deletion of its row.
 */
package model.interfaces;

import javax.ejb.RemoveException;

public interface UserBMPLocal
{
	public Object getPrimaryKey();

	public void remove() throws RemoveException;
}
