/*
 * Implemented by UserDetailLocal, whose remove deletes the row by user and name.
 */
package model.interfaces;

import javax.ejb.RemoveException;

public interface UserDetailBMPLocal
{
	public void remove() throws RemoveException;
}
