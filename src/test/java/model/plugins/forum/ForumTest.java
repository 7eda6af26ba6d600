/*
 * Runs the forum plug-in on the forum database through ForumWrapper, the factory and the
 * PostgreSQL homes: accounts, groups, forums, group permissions and the health check. Names carry
 * a suffix taken from the nanosecond clock to keep runs apart.
 */
package model.plugins.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import model.dao.DataUtil;

import org.junit.Test;

/**
 * The forum plug-in on the stand-in forum database.
 */
public class ForumTest
{
	private final ForumWrapper forum = new ForumWrapper();
	/**
	 * At most eight digits, e.g. a clock value of 123456789012 gives 56789012.
	 */
	private final String tag = Long.toString(System.nanoTime() % 100000000L);

	@Test
	public void accounts() throws Exception
	{
		String name = "ana" + tag;
		int id = forum.createUser(name, name + "@example.org", "secret", null);
		ForumUserData user = forum.userExists(name);
		// createUser stores a digest, so the expected password is a fixed hex string rather than
		// "secret".
		assertEquals(Arrays.asList((Object) id, name + "@example.org", "5ebe2294ecd0e0f08eab7690d2a6ee69"),
				Arrays.asList((Object) user.getUserID(), user.getEmail(), user.getPassword()));

		forum.updateUser(name, "new@example.org", "other");
		// The level is set through the user home directly and is read back as 1.
		ForumUserPostgreHome.getHome().updateUserLevel(name, 1);
		user = forum.userExists(name);
		assertEquals(Arrays.asList((Object) "new@example.org", 1), Arrays.asList((Object) user.getEmail(), user.getUserLevel()));
		boolean listed = false;
		for (ForumUserData each : ForumUserPostgreHome.getHome().findAllUsers())
			listed |= each.getUsername().equals(name);
		assertTrue(listed);

		ForumUserPostgreHome.getHome().deleteUser(name);
		assertNull(forum.userExists(name));
	}

	@Test
	public void groupsForumsAndPermissions() throws Exception
	{
		String group = "group" + tag;
		assertFalse(forum.groupExists(group));
		forum.createGroup(group, "a group");
		// A second createGroup with the same name must still leave one group, as the size check
		// confirms.
		forum.createGroup(group, "a group");
		assertTrue(forum.groupExists(group));
		ArrayList<Integer> groupIds = FORUMFactoryHome.getFactory().findGroupByName(group);
		assertEquals(1, groupIds.size());
		int groupID = groupIds.get(0);

		int forumID = forum.createForum("forum" + tag, "about it", 1, 0);
		int userID = forum.createUser("eva" + tag, "eva@example.org", "secret", group);
		Connection conn = DataUtil.getForumConnection();
		try
		{
			// The access row for the group and forum is written with SQL; even so, the permission
			// list below stays empty at first.
			PreparedStatement grant = conn.prepareStatement("insert into phpbb_auth_access (group_id, forum_id) values (?, ?)");
			grant.setInt(1, groupID);
			grant.setInt(2, forumID);
			grant.execute();
		}
		finally
		{
			conn.close();
		}
		GroupPermissionsHome permissions = GroupPermissionsPostgreHome.getHome();
		assertTrue(permissions.findGroupPermissions(groupID).isEmpty());

		// The first set names the groups to join, the second the groups to leave.
		forum.sincronizeUserGroups(userID, new HashSet<String>(Arrays.asList(group)), new HashSet<String>());
		permissions.establishesGroupPermissions(forumID, groupID, 2, 1, 3, 4, 5, 6, 7, 8, 9, 10);
		GroupPermissionsData granted = permissions.findGroupPermissions(groupID).get(0);
		// Argument 2 comes back as read and argument 1 as view; the values 3 to 10 follow in order
		// from post to moderatorStatus.
		assertEquals(Arrays.asList((Object) forumID, "forum" + tag, "about it", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
				Arrays.asList((Object) granted.getForumID(), granted.getForumName(), granted.getForumDescription(), granted.getView(),
						granted.getRead(), granted.getPost(), granted.getReply(), granted.getEdit(), granted.getDelete(), granted.getSticky(),
						granted.getAnnounce(), granted.getVote(), granted.getModeratorStatus()));

		// The same placement holds here: 1 goes to read, 0 to view, and the last 1 to
		// moderatorStatus.
		permissions.updateGroupPermissions(forumID, groupID, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1);
		granted = permissions.findGroupPermissions(groupID).get(0);
		assertEquals(Arrays.asList(0, 1, 1), Arrays.asList(granted.getView(), granted.getRead(), granted.getModeratorStatus()));

		forum.sincronizeUserGroups(userID, new HashSet<String>(), new HashSet<String>(Collections.singleton(group)));
		// Taking the user out of the group empties the group's permission list again.
		assertTrue(permissions.findGroupPermissions(groupID).isEmpty());
	}

	@Test
	public void health() throws Exception
	{
		assertTrue(forum.touchForum());
		assertTrue(TouchForumPostgreHome.getHome().touchForum());
	}
}
