/*
 * Adds the creation of user details to UserDetailLocalHome through one shared instance; both
 * create methods end in the same insert, whose returning * gives back the stored row as a
 * UserDetailLocal.
 */
package model.interfaces;

public class UserDetailBMPLocalHome extends UserDetailLocalHome
{
	private static UserDetailBMPLocalHome instance = new UserDetailBMPLocalHome();

	public static UserDetailBMPLocalHome getHome()
	{
		return instance;
	}

	public UserDetailLocal create(Long userId, String name, String value)
	{
		return create(new UserDetailBMPData(userId, name, value));
	}

	public UserDetailLocal create(UserDetailBMPData data)
	{
		return find("insert into difpublic.userdetails (userid, name, value) values (?, ?, ?) returning *", data.getUserId(), data.getName(), data.getValue()).get(0);
	}
}
