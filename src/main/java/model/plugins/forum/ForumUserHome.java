/*
 * Base of the forum user homes, fixing ForumUserData as their row type.
 */
package model.plugins.forum;

import model.dao.DaoHome;

public abstract class ForumUserHome extends DaoHome<ForumUserData>
{
	protected static final Class<ForumUserData> DATA_OBJECT_CLASS = ForumUserData.class;
}
