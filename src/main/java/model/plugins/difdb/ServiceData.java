package model.plugins.difdb;

/**
 * A service found for an application and a media, with its name in one language.
 */
public class ServiceData
{
	private Short cdApplication;
	private Short cdMedia;
	/**
	 * Name in the language asked for; a service with no translation in that language is not
	 * returned, as the lookup test shows.
	 */
	private String nmService;
	private Short cdService;

	public Short getCdApplication()
	{
		return cdApplication;
	}

	public void setCdApplication(Short cdApplication)
	{
		this.cdApplication = cdApplication;
	}

	public Short getCdMedia()
	{
		return cdMedia;
	}

	public void setCdMedia(Short cdMedia)
	{
		this.cdMedia = cdMedia;
	}

	public String getNmService()
	{
		return nmService;
	}

	public void setNmService(String nmService)
	{
		this.nmService = nmService;
	}

	public Short getCdService()
	{
		return cdService;
	}

	public void setCdService(Short cdService)
	{
		this.cdService = cdService;
	}
}
