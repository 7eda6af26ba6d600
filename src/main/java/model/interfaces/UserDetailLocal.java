package model.interfaces;

import javax.ejb.RemoveException;

/**
 * A detail of a user, addressed by the user and the detail's name.
 */
public class UserDetailLocal extends EntityLocal<UserDetailBMPData> implements UserDetailBMPLocal
{
	UserDetailLocal(UserDetailBMPData data)
	{
		super(data);
	}

	/**
	 * The held data changes only after the update, so a failing update leaves it as it was.
	 */
	public void setValue(String value)
	{
		UserDetailLocalHome.getHome().update("update difpublic.userdetails set value = ? where userid = ? and name = ?", value, data.getUserId(), data.getName());
		data.setValue(value);
	}

	public void remove() throws RemoveException
	{
		UserDetailLocalHome.getHome().update("delete from difpublic.userdetails where userid = ? and name = ?", data.getUserId(), data.getName());
	}
}
