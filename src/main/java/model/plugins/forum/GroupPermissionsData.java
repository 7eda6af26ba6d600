/*
 * Holds one group's rights in one forum, together with that forum's id, name and description. It
 * is read through the group permission home. The ten rights, from view to moderatorStatus, are
 * boxed integers. ForumTest writes values such as 0, 1 and 2 to them and reads them back as plain
 * numbers.
 */
package model.plugins.forum;

/**
 * What a forum group may do in one forum.
 */
public class GroupPermissionsData
{
	private Integer groupID;
	private Integer forumID;
	/**
	 * ForumTest gets back the name and description that were given to createForum, so these values
	 * come from the forum itself.
	 */
	private String forumName;
	private String forumDescription;
	/**
	 * The order of these fields is not the order of the flag arguments: ForumTest passes 2 then 1
	 * and reads view 1 and read 2, while the values 3 to 10 land in post through moderatorStatus.
	 */
	private Integer view;
	private Integer read;
	private Integer post;
	private Integer reply;
	private Integer edit;
	private Integer delete;
	private Integer sticky;
	private Integer announce;
	private Integer vote;
	private Integer moderatorStatus;

	public Integer getGroupID()
	{
		return groupID;
	}

	public void setGroupID(Integer groupID)
	{
		this.groupID = groupID;
	}

	public Integer getForumID()
	{
		return forumID;
	}

	public void setForumID(Integer forumID)
	{
		this.forumID = forumID;
	}

	public String getForumName()
	{
		return forumName;
	}

	public void setForumName(String forumName)
	{
		this.forumName = forumName;
	}

	public String getForumDescription()
	{
		return forumDescription;
	}

	public void setForumDescription(String forumDescription)
	{
		this.forumDescription = forumDescription;
	}

	public Integer getView()
	{
		return view;
	}

	public void setView(Integer view)
	{
		this.view = view;
	}

	public Integer getRead()
	{
		return read;
	}

	public void setRead(Integer read)
	{
		this.read = read;
	}

	public Integer getPost()
	{
		return post;
	}

	public void setPost(Integer post)
	{
		this.post = post;
	}

	public Integer getReply()
	{
		return reply;
	}

	public void setReply(Integer reply)
	{
		this.reply = reply;
	}

	public Integer getEdit()
	{
		return edit;
	}

	public void setEdit(Integer edit)
	{
		this.edit = edit;
	}

	public Integer getDelete()
	{
		return delete;
	}

	public void setDelete(Integer delete)
	{
		this.delete = delete;
	}

	public Integer getSticky()
	{
		return sticky;
	}

	public void setSticky(Integer sticky)
	{
		this.sticky = sticky;
	}

	public Integer getAnnounce()
	{
		return announce;
	}

	public void setAnnounce(Integer announce)
	{
		this.announce = announce;
	}

	public Integer getVote()
	{
		return vote;
	}

	public void setVote(Integer vote)
	{
		this.vote = vote;
	}

	public Integer getModeratorStatus()
	{
		return moderatorStatus;
	}

	public void setModeratorStatus(Integer moderatorStatus)
	{
		this.moderatorStatus = moderatorStatus;
	}
}
