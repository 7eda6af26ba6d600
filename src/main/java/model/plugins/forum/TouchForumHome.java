package model.plugins.forum;

/**
 * Health check of the forum's database.
 */
public abstract class TouchForumHome
{
	/**
	 * True when the forum's database answers; the tests expect true.
	 */
	public abstract boolean touchForum();
}
