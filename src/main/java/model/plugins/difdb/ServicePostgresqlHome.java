/*
 * Builds one PostgreSQL query for service listings out of fixed SQL fragments, adding each filter
 * only when its argument is non-null and non-empty. All four public finders delegate to
 * processQuery, each with a different mix of filters; findByUserAppMedia passes its serviceName
 * argument into the excluded-id slot. A single instance is created eagerly and reached through
 * getHome. Each call opens and closes its own connection. The order in which clauses are appended
 * must match the order in which their parameters are bound.
 */
package model.plugins.difdb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import model.dao.DataUtil;

public class ServicePostgresqlHome extends ServiceHome
{
	private static ServicePostgresqlHome instance = null;

	static
	{
		// The instance is built once when the class loads, so getHome never returns null.
		instance = new ServicePostgresqlHome();
	}
	public static ServicePostgresqlHome getHome(){return ServicePostgresqlHome.instance;}
	 
	/**
	 * distinct collapses repeated rows, such as those produced when the credential join matches
	 * several operations or groups for the same configuration.
	 */
	private static final String Q_FIND_SERVICES_BASE =	"select distinct sc.applicationid as CdApplication, sc.mediaid as CdMedia, mt.message as NmService, sc.serviceid as CdService "+
												"from difpublic.serviceconfigurations sc, difpublic.messagetranslations mt, difpublic.services s, difpublic.languages l ";

	/**
	 * This extends the FROM list, so it must be appended before WHERE_BASE.
	 */
	private final String FROM_USER_GROUP_ID		= ", difpublic.serviceconfigurationoperations sco, difpublic.groupcredentials gc ";
	/**
	 * The ? here is never bound. processQuery replaces it in the text with the comma-joined group
	 * ids, so it takes no parameter position.
	 */
	private final String WHERE_USER_GROUP_ID	= " and sco.serviceconfigurationoperationid = gc.serviceconfigurationoperationid "+
													" and sc.serviceconfigurationid = sco.serviceconfigurationid "+
													"and gc.groupid in (?)";
	private final String WHERE_APP_ID			= " and sc.applicationid =? ";
	private final String WHERE_MEDIA_ID			= " and sc.mediaid =? ";
	/**
	 * Every other fragment starts with "and", so this one must come right after the FROM list.
	 */
	private final String WHERE_BASE				= " where s.serviceid = sc.serviceid and s.providerid = sc.providerid and mt.providerid = s.providerid "+
													"and mt.messageid  = s.namemessageid and l.languageid  = mt.languageid";
	private final String WHERE_LANGUAGE_ID		= " and mt.languageid = ?";
	private final String WHERE_LANGUAGE_NAME	= " and l.name = ?";
	private final String WHERE_PROVIDER_ID		= " and sc.providerid =? ";
	/**
	 * Before use, the single ? is replaced with one placeholder per listed id.
	 */
	private final String WHERE_SERVICE_ID_IN	= " and s.serviceid in (?) ";
	private final String WHERE_SERVICE_ID_NOT_IN= " and s.serviceid not in (?) ";


	public ArrayList<ServiceData> findAll(String providerId, String appId,String mediaId, String languageName) throws SQLException
	{
		// No user, group, language-id or service-id filter is applied, so only the provider,
		// application, media and language-name filters can narrow the result.
		return processQuery(null, null, providerId, appId, mediaId, null, null, null, languageName);
	}

	public ArrayList<ServiceData> findByUserAppMedia(String userId, Short[] groupIds, String appId,String mediaId, String serviceName, String languageName) throws SQLException
	{
		return processQuery(userId, groupIds, null, appId, mediaId, null, null, serviceName, languageName);
	}
	
	public ArrayList<ServiceData> findByUserAppMediaIncluded(Long userId, Short[] groupIds, Short providerId, Short appId,
															 Short mediaId, Short languageId, String serviceIdIn) throws SQLException
	{
		// Null wrappers stay null through objToStr, which turns those filters off. userId only
		// decides whether the credential join is added; it is never bound as a parameter.
		return processQuery(objToStr(userId), groupIds, objToStr(providerId), objToStr(appId), objToStr(mediaId),
							objToStr(languageId), serviceIdIn, null, null);
	}

	public ArrayList<ServiceData>  findServices(String providerId, String appId, String mediaId, String serviceIdIn, String languageName) throws SQLException
	{
		return processQuery(null, null, providerId, appId, mediaId, null, serviceIdIn, null, languageName);
	}
	
	/**
	 * Splits on commas and trims each piece, so "4, 9 " gives ["4","9"]. Because String.split
	 * drops trailing empty pieces, "4,9," also gives two ids.
	 */
	private String[] splitIdList(String idList)
	{
		String[] ids = idList.split(",");
		for (int i=0; i<ids.length; i++)
			ids[i] = ids[i].trim();
		return ids;
	}

	/**
	 * For a count of 3 this returns "?,?,?"; for 0 it returns an empty string.
	 */
	private String inPlaceholders(int count)
	{
		StringBuffer placeholders = new StringBuffer();
		for (int i=0; i<count; i++)
		{
			placeholders.append("?");
			if (i!=count-1)
				placeholders.append(",");
		}
		return placeholders.toString();
	}

	private String objToStr(Object objValue)
	{
		if (objValue!=null)
			return objValue.toString();
		return null;
	}

	/**
	 * Returns the rows that curListRowsData maps from the result set, or throws the SQLException
	 * unchanged.
	 */
	public ArrayList<ServiceData> processQuery(String userId, Short[] groupIds, String providerId, String appId, String mediaId,
											   String languageId, String serviceIdIn, String serviceIdNotIn, String languageName) throws SQLException
	{
		ArrayList<ServiceData> res = null;
		Connection conn = null;
		PreparedStatement prepStat = null;
		ResultSet resSet = null;
		try
		{
			conn = DataUtil.getDIFdbConnection();

			StringBuffer strQuery = new StringBuffer(ServicePostgresqlHome.Q_FIND_SERVICES_BASE);
			String[] serviceIdsIn = null;
			String[] serviceIdsNotIn = null;
			
			// The same condition is tested again after WHERE_BASE, so the extra tables and their
			// join conditions are always added together.
			if ( ( (userId!=null) && (!userId.equals(""))) || (groupIds!=null)  )
				strQuery.append(this.FROM_USER_GROUP_ID);
			
			strQuery.append(this.WHERE_BASE);
						
			if ( ( (userId!=null) && (!userId.equals(""))) || (groupIds!=null)  )
			{
				StringBuffer userGroupsStr = new StringBuffer();
				// For groupIds {3,7} this gives "3,7", and the clause becomes "gc.groupid in
				// (3,7)". The ids are written into the text, so they do not shift the bind
				// positions below.
				for (int i=0; groupIds!=null && i<groupIds.length; i++)
				{
					userGroupsStr.append(groupIds[i]);
					if (i!=groupIds.length-1)
						userGroupsStr.append(",");
				}
				int index = this.WHERE_USER_GROUP_ID.indexOf('?');
				StringBuffer str = new StringBuffer();
				str.append(this.WHERE_USER_GROUP_ID);
				// no groups: "in (null)" matches no credential, so no service
				str.replace(index, index+1, userGroupsStr.length()==0 ? "null" : userGroupsStr.toString());
				strQuery.append(str.toString());
			}

			// Appends run in this order: provider, application, media, language id, language name,
			// included ids, excluded ids. The binding block below follows the same order.
			if( (providerId!=null) && (!providerId.equals("")) )
				strQuery.append(this.WHERE_PROVIDER_ID);
				
			if( (appId!=null) && (!appId.equals("")) )
				strQuery.append(this.WHERE_APP_ID);

			if( (mediaId!=null) && (!mediaId.equals("")) )
				strQuery.append(this.WHERE_MEDIA_ID);

			if ( (languageId!=null) && (!languageId.equals("")) )
				strQuery.append(this.WHERE_LANGUAGE_ID);

			if ( (languageName!=null) && (!languageName.equals("")) )
				strQuery.append(this.WHERE_LANGUAGE_NAME);

			if ( (serviceIdIn!=null) && (!serviceIdIn.equals("")) )
			{
				// For "4, 9" the clause becomes " and s.serviceid in (?,?) ", and the two ids are
				// bound later.
				serviceIdsIn = splitIdList(serviceIdIn);
				int index = this.WHERE_SERVICE_ID_IN.indexOf('?');
				StringBuffer str = new StringBuffer();
				str.append(this.WHERE_SERVICE_ID_IN);
				str.replace(index, index+1, inPlaceholders(serviceIdsIn.length));
				strQuery.append(str.toString());
			}
			
			if ( (serviceIdNotIn!=null) && (!serviceIdNotIn.equals("")) )
			{
				serviceIdsNotIn = splitIdList(serviceIdNotIn);
				int index = this.WHERE_SERVICE_ID_NOT_IN.indexOf('?');
				StringBuffer str = new StringBuffer();
				str.append(this.WHERE_SERVICE_ID_NOT_IN);
				str.replace(index, index+1, inPlaceholders(serviceIdsNotIn.length));
				strQuery.append(str.toString());
			}

			prepStat = conn.prepareStatement(strQuery.toString());
			// JDBC parameter indexes start at 1. pos advances once per bound value, so each value
			// lands on the placeholder appended for it.
			int pos = 1;

			// Each test here repeats the test that appended the clause. If one changes without the
			// other, every later value is bound to the wrong placeholder.
			if( (providerId!=null) && (!providerId.equals("")) )
				prepStat.setString(pos++, providerId);

			if( (appId!=null) && (!appId.equals("")) )
				prepStat.setString(pos++, appId);

			if( (mediaId!=null) && (!mediaId.equals("")) )
				prepStat.setString(pos++, mediaId);

			if ( (languageId!=null) && (!languageId.equals("")) )
				prepStat.setString(pos++, languageId);

			if ( (languageName!=null) && (!languageName.equals("")) )
				prepStat.setString(pos++, languageName);

			// The id arrays are non-null only when their clauses were appended, so they carry the
			// same condition.
			if (serviceIdsIn!=null)
				for (int i=0; i<serviceIdsIn.length; i++)
					prepStat.setString(pos++, serviceIdsIn[i]);

			if (serviceIdsNotIn!=null)
				for (int i=0; i<serviceIdsNotIn.length; i++)
					prepStat.setString(pos++, serviceIdsNotIn[i]);

			resSet = prepStat.executeQuery(); 

			res = curListRowsData(resSet, DATA_OBJECT_CLASS);
		}
		catch (SQLException e)
		{
			throw e;
		}
		finally
		{
			// Closing errors are ignored, including the null dereference when the connection
			// failed before the statement existed. Under JDBC, closing the statement also closes
			// its result set.
			try	{	prepStat.close();	}	catch (Throwable ignore) { }
			try	{	conn.close();	}		catch (Throwable ignore) { }
		}
		return res;
	}
}
