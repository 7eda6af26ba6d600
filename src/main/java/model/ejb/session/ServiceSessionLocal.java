/*
 * Declares the local business view of a service session bean, through which callers in the same
 * container read service configurations, operations, stages and credentials and update a few
 * configuration fields. Because it extends EJBLocalObject, clients obtain it from a local home and
 * call it in-process without remote marshalling. Several names are overloaded, so the argument
 * types a caller passes decide which lookup runs.
 */
package model.ejb.session;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;
import javax.naming.NamingException;

import model.exceptions.DIFModelException;
import model.interfaces.ServiceBMPData;
import model.interfaces.ServiceConfigurationData;
import model.interfaces.StageConfigData;
import model.interfaces.StageData;

import util.sql.OrderByClause;

/**
 * Local interface for Enterprise Bean: ServiceSession
 */
public interface ServiceSessionLocal extends EJBLocalObject {
   
    /**
     * Returns only a number; callers that need the configurations themselves use one of the
     * getServiceConfigurations overloads.
     */
    public int countServiceConfigurations(String userName, Short userGroupId, Short userServiceId, Short userStageId, Short userRuleGroupId)throws NamingException, FinderException;

    public ArrayList getAllServiceConfigurations(String serviceName, String userName)throws NamingException, FinderException;


    public ArrayList getAllServiceOperations(String serviceConfigurationName, Short serviceId, Short userGroupId, Short userRuleId) throws FinderException, NamingException, javax.ejb.CreateException;

    public ArrayList getAllServices(Short userId)throws NamingException, FinderException;

    public ArrayList getAllServices(String serviceName, Short userId)throws NamingException, FinderException, CreateException;


    /**
     * Declares only DIFModelException, unlike most lookups here, so callers handle one model
     * exception instead of naming and finder exceptions.
     */
    public ArrayList getGroupCredentials(Short groupId, Short serviceId, Short stageId, String serviceConfigurationName, Short userId, Short accessLevel)throws DIFModelException;


    /**
     * Also declares only DIFModelException; the List of details and the Long user id are the only
     * non-Short filters besides the configuration name.
     */
    public ArrayList getOperations(Short groupId, Short serviceId, Short stageId, String serviceConfigurationName, Short accessLevelId, Short languageId, Long userId, List details)  throws DIFModelException;
    
    /**
     * Returns an ArrayList, while the overloads below with a language id and service class return
     * a single ServiceBMPData.
     */
    public ArrayList getService(Short defaultServiceGroup, Short serviceId,Short stageId)throws NamingException, FinderException;
    

    public ServiceBMPData getService(Short languageId, String serviceClass)throws NamingException, FinderException;
    
    /**
     * Adds a stage id to the overload above and additionally declares CreateException.
     */
    public ServiceBMPData getService(Short languageId, String serviceClass,  Short stageId)throws NamingException, FinderException, CreateException;

    public String getServiceConfigName(Integer operationId, Short languageId, String operationName)throws NamingException, FinderException;


    public ServiceConfigurationData getServiceConfiguration(Integer id)throws NamingException, FinderException;
    

    public ServiceConfigurationData getServiceConfiguration(Short groupId, Short userServiceId, Short userStageId, String serviceClass)throws NamingException, FinderException;

    public ArrayList getServiceConfigurations(Short groupId, String userName)throws NamingException, FinderException;

    public ArrayList getServiceConfigurations(String userName)throws NamingException, FinderException;

    /**
     * The caller passes an OrderByClause to control the ordering of the returned list.
     */
    public ArrayList getServiceConfigurations(String serviceConfigurationName, Short serviceId, Short userGroupId, Short languageId,Short accessLevelId, OrderByClause orderByClause)throws NamingException, FinderException;



    public ArrayList getServiceCredDataFromOperations(java.util.ArrayList operations, java.util.ArrayList userGroups,Short groupId)throws FinderException, NamingException;
    


    public StageData getStage(Short groupId, Short serviceId,Short ruleGroupId,String roleName,Short accessLevelId) throws NamingException, FinderException;
    

    public StageConfigData getStageConfig(Short groupId, Integer userServiceId, Short userStageId)throws NamingException, FinderException;


    public ArrayList getStages(Integer serviceConfigId) throws NamingException, FinderException;

    public ArrayList getStages(Short groupId, Short serviceId,Short ruleGroupId,String roleName) throws NamingException, FinderException;
    

    /**
     * Declares only DIFModelException, like getGroupCredentials, and takes the user id as a
     * separate credentials argument.
     */
    public ArrayList getUserCredentials(Short groupId, Short serviceId,Short stageId,String serviceConfigurationName,Short accessLevelId, Short credentialsUserId)throws DIFModelException;


   
    /**
     * The update methods return nothing and declare CreateException alongside the finder and
     * naming exceptions.
     */
    public void updateServiceConfigurationPublico(Integer id, Boolean publico)throws FinderException, NamingException, CreateException;

    public void updateServiceConfigurationRuleGroupId(Integer id, Short ruleGroupId)throws FinderException, NamingException, CreateException;

    public void updateServiceMessage(Short groupId, Long id, Long formDetailId, Short languageId, String messageInicio, String messageFin)throws FinderException, NamingException, CreateException;

    


}
