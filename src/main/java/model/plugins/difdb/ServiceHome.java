/*
 * Declares the data-access contract for listing services as ServiceData rows, with four finders
 * that a database-specific subclass implements. The class token and the column-name constants here
 * are shared with that subclass, whose query must produce these names.
 */
package model.plugins.difdb;

import java.sql.SQLException;
import java.util.ArrayList;

import model.dao.DaoHome;

public abstract class ServiceHome extends DaoHome<ServiceData>
{
	/**
	 * Subclasses pass this class token to the inherited row-mapping helper so that each result row
	 * becomes a ServiceData object.
	 */
	protected static final Class<ServiceData> DATA_OBJECT_CLASS;

	static
	{
		DATA_OBJECT_CLASS = ServiceData.class;
	}

	/**
	 * These names match the column aliases in ServicePostgresqlHome's select list: CdApplication,
	 * CdMedia, NmService and CdService.
	 */
	public static final java.lang.String FIELD_CD_APPLICATION = "CdApplication";
	public static final java.lang.String FIELD_CD_MEDIA = "CdMedia";
	public static final java.lang.String FIELD_CD_SERVICE = "CdService";
	public static final java.lang.String FIELD_NM_SERVICE = "NmService";
	public ServiceHome() { super(); }

	public abstract ArrayList<ServiceData> findAll(String providerId, String appId, String mediaId, String languageName) throws SQLException;
	public abstract ArrayList<ServiceData> findByUserAppMedia(String userLogin, Short[] groupIds, String appId, String mediaId, String serviceName, String languageName) throws SQLException;
	public abstract ArrayList<ServiceData> findByUserAppMediaIncluded(Long userId, Short[] groupIds, Short providerId, Short appId, Short mediaId, Short languageId, String serviceIdIn) throws SQLException;
	public abstract ArrayList<ServiceData> findServices( String providerId, String appId, String mediaId, String serviceIdIn, String languageName) throws SQLException;
}
