/*
 * Adds the creation of users and search finders to UserLocalHome, through one shared instance.
 * Searches start from "where true", so each filter is appended as " and ..." with no special case
 * for the first. Each user-detail filter is a subquery on difpublic.userdetails, and each finder
 * returns a list that is empty when nothing matches.
 */
package model.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

import util.cripto.CryptoUtil;
import util.sql.OrderByClause;

public class UserBMPLocalHome extends UserLocalHome
{
	/**
	 * Left open after "value " so that each use closes it with "= ?)" or "like ?)"; each use binds
	 * two parameters, the detail name and then the value.
	 */
	private static final String WHERE_DETAIL = " and userid in (select userid from difpublic.userdetails where name = ? and value ";

	private static UserBMPLocalHome instance = new UserBMPLocalHome();

	public static UserBMPLocalHome getHome()
	{
		return instance;
	}

	public UserBMPLocal create(UserBMPData data)
	{
		// The returned row comes back as a UserLocal; the password is written as given, without
		// CryptoUtil.
		return find("insert into difpublic.users (loginname, username, password, emailaddress, groupid, internal, suspension, externalid) " +
				"values (?, ?, ?, ?, ?, ?, ?, ?) returning *", data.getLoginName(), data.getUserName(), data.getPassword(),
				data.getEmailAddress(), data.getGroupId(), data.getInternal(), data.getSuspension(), data.getExternalId()).get(0);
	}

	/** Users with that detail equal to the value, or like it when searchSimilar is true. */
	public ArrayList<UserLocal> findByDetail(String detailName, String value, Boolean searchSimilar)
	{
		return find(Q_FIND_USERS + " where true" + WHERE_DETAIL + (searchSimilar.booleanValue() ? "like ?)" : "= ?)"), detailName, value);
	}

	/** Users with every detail of the map, each equal to its value. */
	public ArrayList<UserLocal> findByDetails(HashMap details)
	{
		// An empty map adds no filter and so returns every user. Each entry adds one subquery, so
		// all of them must hold. For example, two entries give two subqueries and four parameters,
		// each name followed by its value, in the map's key order.
		StringBuffer query = new StringBuffer(Q_FIND_USERS + " where true");
		ArrayList<Object> params = new ArrayList<Object>();
		for (Object name : details.keySet())
		{
			query.append(WHERE_DETAIL + "= ?)");
			params.add(name);
			params.add(details.get(name));
		}
		return find(query.toString(), params.toArray());
	}

	public ArrayList<UserLocal> findByLoginnameAndPassword(String loginName, String password)
	{
		// Only the password is passed through CryptoUtil.encript before binding, so it can match
		// the form kept in the row.
		return find(Q_FIND_USERS + " where loginname = ? and password = ?", loginName, CryptoUtil.encript(password));
	}

	public ArrayList<UserLocal> findByLoginname(String loginName)
	{
		return find(Q_FIND_USERS + " where loginname = ?", loginName);
	}

	/** Each filter left null matches every user; the names match with like. */
	public ArrayList<UserLocal> findByGroupAndUsernameAndLoginname(Short groupId, String userName, String loginName, OrderByClause order)
	{
		StringBuffer query = new StringBuffer(Q_FIND_USERS + " where true");
		ArrayList<Object> params = new ArrayList<Object>();
		if (groupId != null)
		{
			query.append(" and groupid = ?");
			params.add(groupId);
		}
		if (userName != null)
		{
			query.append(" and username like ?");
			params.add(userName);
		}
		if (loginName != null)
		{
			query.append(" and loginname like ?");
			params.add(loginName);
		}
		// order goes in through its string form, after every filter.
		if (order != null)
			query.append(order);
		return find(query.toString(), params.toArray());
	}

	public ArrayList<UserLocal> findByGroupAndUsernameAndLoginname(Short groupId, String userName, String loginName)
	{
		return findByGroupAndUsernameAndLoginname(groupId, userName, loginName, null);
	}

	public ArrayList<UserLocal> findBAllUsers()
	{
		return find(Q_FIND_USERS + " order by userid");
	}

	public ArrayList<UserLocal> findBUsersFromGroupWithoutExternalId(Short groupId)
	{
		return find(Q_FIND_USERS + " where groupid = ? and externalid is null", groupId);
	}
}
