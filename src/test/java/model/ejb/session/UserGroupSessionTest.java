/*
 * Exercises the user and group session bean through an embedded EJB container on the project's
 * database: accounts, searches, group trees, memberships and details. One container and one bean
 * are started for the whole class and shared by every test. Each test makes its own groups and
 * users, with names kept unique by the nanosecond clock, so tests do not collide with each other
 * or with rows left by earlier runs. Where a column is set outside the bean's calls, the test
 * writes it with direct SQL on the DIF database.
 */
package model.ejb.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.ejb.FinderException;
import javax.ejb.embeddable.EJBContainer;

import model.dao.DataUtil;
import model.interfaces.GroupData;
import model.interfaces.GroupDetailData;
import model.interfaces.UserData;
import model.interfaces.UserDetailBMPData;
import model.interfaces.UserGroupData;
import model.transferobjects.IMUser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import util.cripto.CryptoUtil;
import util.sql.OrderByClause;

/**
 * The session bean's jobs, called through the embedded container on the project's database.
 */
public class UserGroupSessionTest
{
	private static EJBContainer container;
	private static UserGroupSessionSession bean;

	@BeforeClass
	public static void boot() throws Exception
	{
		container = EJBContainer.createEJBContainer();
		// The portable global JNDI name, made of module usergroups and bean
		// UserGroupSessionSession.
		bean = (UserGroupSessionSession) container.getContext().lookup("java:global/usergroups/UserGroupSessionSession");
	}

	@AfterClass
	public static void close()
	{
		container.close();
	}

	private static String unique(String name)
	{
		// For example, "staff" becomes "staff" followed by the current nanosecond count.
		return name + System.nanoTime();
	}

	private static Short createGroup(String name, Short parent) throws Exception
	{
		// The id is read back by name, which the unique suffix makes unambiguous.
		bean.createGroup(name, "about " + name, Boolean.TRUE, parent);
		return bean.getGroup(name).getGroupId();
	}

	private static UserData createUser(String login, Short groupId) throws Exception
	{
		// Every test user gets the name "User " plus the login and the password "secret", and the
		// assertions rely on both.
		return bean.createUser(login, "User " + login, groupId, "secret", Boolean.FALSE, null);
	}

	private static UserData withEmail(UserData user, String email) throws Exception
	{
		// Only the id and the email are set; userAccounts shows that such a partial update keeps
		// the other columns.
		UserData change = new UserData();
		change.setUserId(user.getUserId());
		change.setEmailAddress(email);
		bean.updateUser(change);
		return bean.getUser(user.getUserId());
	}

	private static void sql(String query, Object... params) throws Exception
	{
		Connection conn = DataUtil.getDIFdbConnection();
		try
		{
			PreparedStatement prepStat = conn.prepareStatement(query);
			for (int i=0; i<params.length; i++)
				prepStat.setObject(i + 1, params[i]);
			prepStat.execute();
		}
		finally
		{
			conn.close();
		}
	}

	private static List<Object> ids(Collection<?> rows)
	{
		List<Object> ids = new ArrayList<Object>();
		// Reduces rows to ids in their original order, so lists of different row types compare
		// with equals, order included. UserGroupData gives its group id. Any other row is cast to
		// UserDetailBMPData and fails with ClassCastException if it is not one.
		for (Object row : rows)
			if (row instanceof UserData)
				ids.add(((UserData) row).getUserId());
			else if (row instanceof GroupData)
				ids.add(((GroupData) row).getGroupId());
			else if (row instanceof UserGroupData)
				ids.add(((UserGroupData) row).getGroupId());
			else
				ids.add(((UserDetailBMPData) row).getUserId());
		return ids;
	}

	@Test
	public void userAccounts() throws Exception
	{
		Short group = createGroup(unique("staff"), null);
		String login = unique("ana");
		UserData created = createUser(login, group);
		Long id = created.getUserId();
		// The stored password is CryptoUtil's SHA-256 hex form, not the plain text.
		assertEquals(CryptoUtil.encript("secret"), created.getPassword());
		assertEquals(login, bean.getUser(id).getLoginName());
		assertEquals(id, bean.getUser(login).getUserId());
		assertEquals(id, bean.getUser(login, "secret").getUserId());
		// A wrong password, like an unknown login, gives null rather than an exception.
		assertNull(bean.getUser(login, "wrong"));
		assertNull(bean.getUser(unique("nobody")));

		UserData change = new UserData();
		change.setUserId(id);
		change.setPassword("other");
		change.setEmailAddress(login + "@example.org");
		bean.updateUser(change);
		assertEquals(id, bean.getUser(login, "other").getUserId());
		// Both sides go through IMUser's equals. The name is still "User " plus the login, so the
		// partial update kept it.
		assertEquals(new IMUser(id, group, login, "User " + login, Boolean.FALSE, Boolean.FALSE, login + "@example.org"), new IMUser(bean.getUser(id)));

		Short other = createGroup(unique("guests"), null);
		bean.updateUserGroup(id, other);
		assertEquals(other, bean.getUser(id).getGroupId());
		// The user's group is now other, but getUserGroups still lists only the first group, so
		// the move added no membership.
		assertEquals(Arrays.asList(group), ids(bean.getUserGroups(id)));

		bean.insertUserDetail(id, "phone", "123");
		// Deleting the user must also remove its memberships and details, as the next two
		// assertions check.
		bean.deleteUser(id);
		assertNull(bean.getUser(id));
		assertTrue(bean.getUserGroups(id).isEmpty());
		assertTrue(bean.getUserDetails(id).isEmpty());
	}

	@Test
	public void updateUserLinksAUserWithoutBaseGroup() throws Exception
	{
		Short group = createGroup(unique("staff"), null);
		Long id = createUser(unique("rui"), group).getUserId();
		assertEquals(group, bean.getBaseUserGroup(id).getGroupId());
		// Leaves the user without a base group, the case this test is named after.
		bean.removeGroupUser(group, id);
		assertNull(bean.getBaseUserGroup(id));

		UserData change = new UserData();
		change.setUserId(id);
		change.setGroupId(group);
		// An update that carries only a group id links the user back as a base member.
		bean.updateUser(change);
		assertEquals(group, bean.getBaseUserGroup(id).getGroupId());
	}

	@Test
	public void userSearch() throws Exception
	{
		Short group = createGroup(unique("class"), null);
		// Both logins and both city values end in this suffix, so patterns such as "%" + tag match
		// only this test's rows.
		String tag = unique("");
		UserData zoe = withEmail(createUser("zoe" + tag, group), "zoe" + tag + "@example.org");
		UserData bob = createUser("bob" + tag, group);
		bean.insertUserDetail(zoe.getUserId(), "city", "Lisboa" + tag);
		HashMap<String, String> details = new HashMap<String, String>();
		details.put("city", "Porto" + tag);
		details.put("course", "math");
		bean.createDetails(bob.getUserId(), details);

		assertEquals(ids(Arrays.asList(zoe)), ids(bean.getUsers("city", "Lisboa" + tag, false)));
		// With the flag true, "%" + tag is a pattern that matches both the Lisboa and the Porto
		// values.
		assertEquals(ids(Arrays.asList(zoe, bob)), ids(bean.getUsers("city", "%" + tag, true)));
		// The map search needs every pair to match, so changing course to art leaves no user.
		assertEquals(ids(Arrays.asList(bob)), ids(bean.getUsers(details)));
		details.put("course", "art");
		assertTrue(bean.getUsers(details).isEmpty());
		// Descending loginname puts zoe before bob, and the ordered list comparison checks this.
		assertEquals(ids(Arrays.asList(zoe, bob)), ids(bean.getUser(group, null, "%" + tag, new OrderByClause("loginname", false))));
		assertEquals(ids(Arrays.asList(bob)), ids(bean.getUser(group, "User bob%", null, null)));
		assertEquals(1, bean.getUserCount(group, null, "bob%"));
		assertTrue(ids(bean.getAllUsers()).containsAll(ids(Arrays.asList(zoe, bob))));
		assertEquals(ids(Arrays.asList(zoe)), ids(bean.getUserByEmailAddress("zoe" + tag + "@example.org")));
	}

	@Test
	public void groups() throws Exception
	{
		String name = unique("dept");
		Short top = createGroup(name, null);
		Short child = createGroup(name + "-a", top);
		assertEquals(name, bean.getGroup(top).getName());
		// The name search also returns the child, whose name starts with the parent's, so the name
		// is not matched only exactly.
		assertEquals(Arrays.asList(top, child), ids(bean.getGroupsByNameAndParentID(name, null)));
		assertEquals(Arrays.asList(child), ids(bean.getGroupsByNameAndParentID(name + "-a", top)));
		assertEquals(Arrays.asList(child), ids(bean.getGroupsByNameAndParentID(null, top)));
		assertTrue(ids(bean.getGroupsByNameAndParentID(null, null)).containsAll(Arrays.asList(top, child)));
		assertTrue(ids(bean.getAllGroups()).containsAll(Arrays.asList(top, child)));
		assertEquals(Arrays.asList(top, child), ids(bean.getGroupsByCollectionId(Arrays.asList(child, top))));

		bean.updateGroup(top, name, "renamed", null, null);
		assertEquals("renamed", bean.getGroup(top).getDescription());
		// The nulls given to updateGroup leave the internal flag as it was created.
		assertEquals(Boolean.TRUE, bean.getGroup(top).getInternal());
		bean.updateGroupExternalId(top, "ext-" + name);
		assertEquals("ext-" + name, bean.getGroup(top).getExternalId());
		assertTrue(!ids(bean.getAllGroupsWithoutExternalId()).contains(top));
		assertTrue(ids(bean.getAllGroupsWithoutExternalId()).contains(child));

		// Identifier and base flag are written with SQL; negating the id keeps identifiers
		// distinct, e.g. group 17 gets -17.
		sql("update difpublic.groups set identifier = ?, basegroup = true where groupid = ?", (short) -child, child);
		assertEquals(child, bean.getGroupByIdentifier((short) -child).getGroupId());
		assertTrue(ids(bean.getBaseGroups()).contains(child));
		bean.deleteGroup(child);
		assertNull(bean.getGroup(child));
	}

	@Test
	public void groupTreeEndsAtAGroupThatIsItsOwnParent() throws Exception
	{
		String name = unique("root");
		Short root = createGroup(name, null);
		// Making root its own parent checks that the walks up the tree stop there.
		bean.updateGroup(root, name, null, null, root);
		Short mid = createGroup(unique("mid"), root);
		Short leaf = createGroup(unique("leaf"), mid);
		sql("update difpublic.groups set basegroup = true where groupid = ?", mid);

		// Parents run from the group itself upward and subgroups from the root downward, each list
		// including the start group.
		assertEquals(Arrays.asList(leaf, mid, root), ids(bean.getParentGroupsIncluded(leaf)));
		assertEquals(Arrays.asList(root, mid, leaf), ids(bean.getSubGroupsIncluded(root)));
		// mid is the nearest base ancestor of leaf; root is not a base group and its only parent
		// is itself, so it gives null.
		assertEquals(mid, bean.getGroupBaseGroup(leaf));
		assertNull(bean.getGroupBaseGroup(root));
	}

	@Test
	public void membership() throws Exception
	{
		Short first = createGroup(unique("first"), null);
		Short second = createGroup(unique("second"), null);
		Long id = createUser(unique("eva"), first).getUserId();
		bean.addGroupUser(second, id);
		// The list holds the base group, then the added one.
		assertEquals(Arrays.asList(first, second), ids(bean.getUserGroups(id)));
		bean.removeGroupUser(first, id);
		assertEquals(Arrays.asList(second), ids(bean.getUserGroups(id)));
		bean.deleteUserGroups(id);
		assertTrue(bean.getUserGroups(id).isEmpty());
	}

	@Test
	public void userDetails() throws Exception
	{
		Long id = createUser(unique("ines"), createGroup(unique("staff"), null)).getUserId();
		bean.insertUserDetail(id, "phone", "1");
		HashMap<String, String> details = new HashMap<String, String>();
		details.put("city", "Braga");
		bean.createDetails(id, details);
		bean.updateDetail(id, "phone", "2");
		// city comes before phone even though phone was inserted first, so the list is not in
		// insertion order.
		ArrayList read = bean.getUserDetails(id);
		assertEquals("Braga", ((UserDetailBMPData) read.get(0)).getValue());
		assertEquals("2", ((UserDetailBMPData) read.get(1)).getValue());
		try
		{
			// updateDetail throws FinderException for a detail the user lacks rather than creating
			// it.
			bean.updateDetail(id, "fax", "3");
			fail("a detail the user lacks is not created");
		}
		catch (FinderException expected)
		{
		}
		bean.deleteUserDetails(id);
		assertTrue(bean.getUserDetails(id).isEmpty());
	}

	@Test
	public void groupDetails() throws Exception
	{
		Short group = createGroup(unique("lab"), null);
		Long id = createUser(unique("rita"), group).getUserId();
		// getUserGroupDetails reaches this row through the user's group.
		sql("insert into difpublic.groupdetails (groupid, name, value) values (?, 'room', '12')", group);
		assertEquals("12", ((GroupDetailData) bean.getGroupDetails(group).get(0)).getValue());
		assertEquals(group, ((GroupDetailData) bean.getUserGroupDetails(id).get(0)).getGroupId());
	}

	@Test
	public void externalIdLists() throws Exception
	{
		Short group = createGroup(unique("ext"), null);
		UserData with = createUser(unique("with"), group);
		UserData without = createUser(unique("without"), group);
		UserData change = new UserData();
		change.setUserId(with.getUserId());
		change.setExternalId("x");
		bean.updateUser(change);
		bean.insertUserDetail(with.getUserId(), "k", "v");
		bean.insertUserDetail(without.getUserId(), "k", "v");

		assertEquals(ids(Arrays.asList(without)), ids(bean.getBUsersFromGroupWithoutExternalId(group)));
		// The ids helper reads group ids here; this group qualifies through the user that has no
		// external id.
		assertTrue(ids(bean.getByUsersWithoutExternalId()).contains(group));
		List<Object> detailUsers = ids(bean.getUserDetailsForUsersWithExternalId());
		assertTrue(detailUsers.contains(with.getUserId()) && !detailUsers.contains(without.getUserId()));
	}
}
