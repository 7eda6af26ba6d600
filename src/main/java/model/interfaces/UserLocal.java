/*
 * Wraps one user row and writes its changes back through the shared UserLocalHome.
 */
package model.interfaces;

import javax.ejb.RemoveException;

/**
 * A user row; setData writes every field back.
 */
public class UserLocal extends EntityLocal<UserData> implements UserBMPLocal
{
	UserLocal(UserData data)
	{
		super(data);
	}

	public void setData(UserData data)
	{
		// The row is picked by the id held before the call, so any id in the new data is ignored;
		// the new object then replaces the held one.
		UserLocalHome.getHome().update("update difpublic.users set loginname = ?, username = ?, password = ?, emailaddress = ?, groupid = ?, " +
				"internal = ?, suspension = ?, externalid = ? where userid = ?", data.getLoginName(), data.getUserName(), data.getPassword(),
				data.getEmailAddress(), data.getGroupId(), data.getInternal(), data.getSuspension(), data.getExternalId(), this.data.getUserId());
		this.data = data;
	}

	public Object getPrimaryKey()
	{
		return new UserPK(data.getUserId());
	}

	public void remove() throws RemoveException
	{
		// Deletes the row by id; the held data stays as it was.
		UserLocalHome.getHome().update("delete from difpublic.users where userid = ?", data.getUserId());
	}
}
