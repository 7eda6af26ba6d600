/*
 * Manages users, groups, group memberships and per-user details through local entity homes
 * obtained from the Util classes. Most reads pass a finder name with matching argument and type
 * arrays to the executeMethodRes helpers inherited from DifSessionTransactionBean, which return a
 * list, collection or single data object. Writes go straight to the homes and entity locals.
 * Multi-step operations keep an order: deleteUser removes memberships and details before the user
 * row, createUser adds the membership only once the generated key is known, and updateUser ensures
 * a base-group membership before saving fields. Group hierarchies are walked through parent ids,
 * upward iteratively and downward recursively.
 */
package model.ejb.session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.naming.NamingException;

import model.exceptions.DIFModelException;
import model.interfaces.GroupBMPData;
import model.interfaces.GroupBMPLocalHome;
import model.interfaces.GroupBMPUtil;
import model.interfaces.GroupData;
import model.interfaces.GroupDetailLocalHome;
import model.interfaces.GroupDetailUtil;
import model.interfaces.GroupLocal;
import model.interfaces.GroupLocalHome;
import model.interfaces.GroupPK;
import model.interfaces.GroupUtil;
import model.interfaces.UserBMPData;
import model.interfaces.UserBMPLocal;
import model.interfaces.UserBMPLocalHome;
import model.interfaces.UserBMPUtil;
import model.interfaces.UserData;
import model.interfaces.UserDetailBMPData;
import model.interfaces.UserDetailBMPLocal;
import model.interfaces.UserDetailBMPLocalHome;
import model.interfaces.UserDetailBMPUtil;
import model.interfaces.UserDetailLocal;
import model.interfaces.UserDetailLocalHome;
import model.interfaces.UserDetailPK;
import model.interfaces.UserDetailUtil;
import model.interfaces.UserGroupBMPLocal;
import model.interfaces.UserGroupBMPLocalHome;
import model.interfaces.UserGroupBMPUtil;
import model.interfaces.UserGroupData;
import model.interfaces.UserGroupLocalHome;
import model.interfaces.UserGroupPK;
import model.interfaces.UserGroupUtil;
import model.interfaces.UserLocal;
import model.interfaces.UserLocalHome;
import model.interfaces.UserPK;
import model.interfaces.UserUtil;

import util.cripto.CryptoUtil;
import util.sql.OrderByClause;

/**
 * Declared abstract, so it is used only through a concrete subclass.
 */
public abstract class UserGroupSessionBean extends DifSessionTransactionBean implements SessionBean{

   /**
    * The boolean is boxed because the argument array holds objects, and the type array must name
    * Boolean.class to match the finder's parameter type.
    */
   public ArrayList getUsers(String detailName, String likeValue,boolean searchSimilar)throws FinderException, NamingException{
      UserBMPLocalHome home = UserBMPUtil.getLocalHome();
      // Finder names are plain strings here, so the compiler does not check that findByDetail
      // exists with these parameter types.
      return executeMethodResList(home, "findByDetail",new Object[]{detailName, likeValue, new Boolean(searchSimilar)}, new Class[]{String.class,String.class, Boolean.class});
   }

   public UserData getUser(Long userId)throws FinderException, NamingException{
      UserLocalHome home = UserUtil.getLocalHome();
      return (UserData)executeMethodResObj(home, "findByPrimaryKey",new Object[]{new UserPK(userId)}, new Class[]{UserPK.class});
   }
   
   public UserData getUser(String loginName,String password)throws FinderException, NamingException{
      UserBMPLocalHome home = UserBMPUtil.getLocalHome();
      // The password goes to the finder exactly as received; no CryptoUtil.encript call happens in
      // this method.
      return (UserData)executeMethodResObj(home, "findByLoginnameAndPassword",new Object[]{loginName, password}, new Class[]{String.class,String.class});
   }
   
   public UserData getUser(String loginname)throws FinderException, NamingException{
      UserBMPLocalHome home = UserBMPUtil.getLocalHome();
      // Several users can match; only the first is returned, and an empty result gives null
      // instead of an exception.
      ArrayList users = executeMethodResList(home, "findByLoginname",new Object[]{loginname}, new Class[]{String.class});
      if(users.size()>0){
         return (UserData)users.get(0);
      }else{
         return null;
      }
   }
   
   public ArrayList getUsers(HashMap searchMap)throws FinderException, NamingException{
      UserBMPLocalHome home = UserBMPUtil.getLocalHome();
      // The whole map goes to findByDetails as one argument, declared as HashMap.class.
      return executeMethodResList(home, "findByDetails",new Object[]{searchMap}, new Class[]{HashMap.class});
   }
  
  /** Lee los usuarios que cumplan el criterio de búsqueda */
    public ArrayList getUser(Short groupId, String userName, String loginName, OrderByClause order) throws FinderException, NamingException{
       UserBMPLocalHome home = UserBMPUtil.getLocalHome();
       return executeMethodResList(home, "findByGroupAndUsernameAndLoginname",new Object[]{groupId, userName, loginName, order}, new Class[]{Short.class, String.class, String.class, OrderByClause.class});
     }

  /** Obtiene el número de los usuarios que cumplan el criterio de búsqueda */
    public int getUserCount(Short groupId, String userName, String loginName) throws FinderException, NamingException{
       UserBMPLocalHome home = UserBMPUtil.getLocalHome();
       // Counts by fetching the full collection from the same finder name as the ordered getUser,
       // using the three-argument form without ordering, then taking its size, so the count and
       // the list apply the same filters.
       Collection result = executeMethodResCollection(home, "findByGroupAndUsernameAndLoginname",new Object[]{groupId, userName, loginName}, new Class[]{Short.class, String.class, String.class});
       return result.size();
    }


  /** Elminina el Usuario*/
    public void deleteUser(Long userId) throws RemoveException, NamingException, FinderException{
      // Memberships and details go first and the user row last. deleteUserDetails drops a
      // FinderException from its lookup, but deleteUserGroups lets one propagate and stop the
      // delete.
      deleteUserGroups(userId);
      deleteUserDetails(userId);

      UserBMPLocalHome home = UserBMPUtil.getLocalHome();
      // Calls the home directly because remove needs the entity local object, not the data copy
      // the helpers return.
      UserBMPLocal user = home.findByPrimaryKey(new UserPK(userId));
      user.remove();
    }



  /** Modifica el Usuario*/
    public void updateUser(UserData user) throws FinderException, NamingException, CreateException{
      // A user with no base group is first added to the group named in the incoming data; for
      // example, user 12 with group 3 and no base group gets a membership row (3, 12) before the
      // field update.
      GroupData grpData = getBaseUserGroup(user.getUserId());
      if(grpData == null){
         addGroupUser(user.getGroupId(), user.getUserId());
      }

      UserLocalHome home = UserUtil.getLocalHome();
      UserLocal userLoc = home.findByPrimaryKey(new UserPK(user.getUserId()));
      UserData userData = userLoc.getData();

      // A null field means keep the stored value, so this method cannot clear a field to null.
      if(user.getLoginName()!=null){
         userData.setLoginName(user.getLoginName());
      }
      if(user.getUserName()!=null){
         userData.setUserName(user.getUserName());
      }
      if(user.getPassword()!=null){
         // The incoming password is treated as plain text and stored only in encrypted form.
         userData.setPassword(CryptoUtil.encript(user.getPassword()));
      }
      if(user.getEmailAddress()!=null){
         userData.setEmailAddress(user.getEmailAddress());
      }
      if(user.getGroupId()!=null){
         userData.setGroupId(user.getGroupId());
      }
      if(user.getInternal()!=null){
         userData.setInternal(user.getInternal());
      }
      if(user.getSuspension()!=null){
         userData.setSuspension(user.getSuspension());
      }
      if(user.getExternalId()!=null){
         userData.setExternalId(user.getExternalId());
      }

      // Edits to the data copy take effect only when the whole object is written back here.
      userLoc.setData(userData);
    }

   /**
    * Changes only the group id stored on the user; membership rows are not touched.
    */
   public void updateUserGroup(Long id, Short group) throws FinderException, NamingException, CreateException{
      UserLocalHome home = UserUtil.getLocalHome();
      UserLocal user = home.findByPrimaryKey(new UserPK(id));
      UserData userData = user.getData();
      userData.setGroupId(group);
      user.setData(userData);
   }



  /** Crea el nuevo Usuario*/
   public UserData createUser(String loginName, String userName, Short groupId, String password, Boolean internal, Boolean suspension) throws FinderException, NamingException, CreateException{
      // A null password leaves the password unset, and a null suspension is stored as
      // Boolean.FALSE.
      UserBMPData user = new UserBMPData();
      user.setLoginName(loginName);
      user.setUserName(userName);
      user.setGroupId(groupId);
      if(password!=null){
         user.setPassword(CryptoUtil.encript(password));
      }
      user.setInternal(internal);
      if(suspension==null){
         user.setSuspension(Boolean.FALSE);
      }else{
         user.setSuspension(suspension);
      }

      UserBMPLocalHome home = UserBMPUtil.getLocalHome();
      UserBMPLocal userLoc = home.create(user);
      // The user id is generated on create, so it is read back from the primary key before the
      // membership can be added.
      UserPK pk = (UserPK)userLoc.getPrimaryKey();
      Long id = pk.getUserId();
      addGroupUser(groupId, id);
      // Copies the generated id into the returned data so the caller gets the new key.
      user.setUserId(id);
      return user;
   }


   public Collection getAllUsers()throws FinderException, NamingException{
      UserBMPLocalHome home = UserBMPUtil.getLocalHome();
      // Null argument and type arrays select a no-argument finder, the same pattern used by
      // getAllGroups and the other parameterless lookups.
      return executeMethodResCollection(home, "findBAllUsers",null, null);
   }

   public Collection getBUsersFromGroupWithoutExternalId(Short groupId)throws FinderException, NamingException{
      UserBMPLocalHome home = UserBMPUtil.getLocalHome();
      return executeMethodResCollection(home, "findBUsersFromGroupWithoutExternalId",new Object[]{groupId}, new Class[]{Short.class});
   }


   public ArrayList getParentGroupsIncluded(Short groupId)throws FinderException, NamingException{
      ArrayList results = new ArrayList();
      GroupData grpData = getGroup(groupId);
      results.add(grpData);
      // Stops at a group with no parent or whose parent is itself. Example: 7 with parent 4, and 4
      // with parent 4, gives [7, 4]; if a lookup returns null, that null is added and the loop
      // ends.
      while(grpData!=null && grpData.getParentGroupId()!=null && !grpData.getParentGroupId().equals(grpData.getGroupId())){
         grpData = getGroup(grpData.getParentGroupId());
         results.add(grpData);
      }
      return results;
   }


   public ArrayList getSubGroupsIncluded(Short groupId)throws FinderException, NamingException{
      ArrayList results = new ArrayList();
      GroupData grpData = getGroup(groupId);
      // The list starts with the requested group itself, followed by its descendants.
      results.add(grpData);
      addSubGroups(groupId, results);
      return results;
   }

   /**
    * Recursive depth-first: each child is appended and then its own children, so descendants
    * follow their parent in the list.
    */
   private void addSubGroups(Short groupId, ArrayList groups)throws FinderException, NamingException{
      GroupLocalHome home = GroupUtil.getLocalHome();
      ArrayList childGroups = executeMethodResList(home, "findByGroupIdSubGroups",new Object[]{groupId}, new Class[]{Short.class});
      for(int contador = 0; contador < childGroups.size(); contador++){
         // Skips a child whose id equals the parent id passed in, so a self-parented group does
         // not recurse into itself.
         if(!((GroupData)childGroups.get(contador)).getGroupId().equals(groupId)){
            groups.add(childGroups.get(contador));
            addSubGroups(((GroupData)childGroups.get(contador)).getGroupId(), groups);
         }
      }
   }

   public void updateGroup(Short groupId, String name, String description, Boolean internal, Short parentGroup) throws FinderException, NamingException, CreateException{
      GroupLocalHome home = GroupUtil.getLocalHome();
      GroupLocal group = home.findByPrimaryKey(new GroupPK(groupId));
      GroupData data = group.getData();
      // Name, description and parent are overwritten even when null, so a null parentGroup clears
      // the parent; internal is only changed when non-null.
      data.setName(name);
      data.setDescription(description);
      if(internal!=null){
         data.setInternal(internal);
      }
      data.setParentGroupId(parentGroup);
      group.setData(data);
   }

   public void updateGroupExternalId(Short groupId, String externalId) throws FinderException, NamingException, CreateException{
      GroupLocalHome home = GroupUtil.getLocalHome();
      GroupLocal group = home.findByPrimaryKey(new GroupPK(groupId));
      GroupData data = group.getData();
      data.setExternalId(externalId);
      group.setData(data);
   }
   
   public void createGroup(String name, String description, Boolean internal, Short parentGroup) throws FinderException, NamingException, CreateException{
      GroupBMPData data = new GroupBMPData();
      data.setName(name);
      data.setDescription(description);
      data.setInternal(internal);
      data.setParentGroupId(parentGroup);
      GroupBMPLocalHome home = GroupBMPUtil.getLocalHome();
      // The created group's generated key is not returned to the caller.
      home.create(data);
   }

   public void deleteGroup(Short groupId) throws FinderException, NamingException, RemoveException{
      GroupLocalHome home = GroupUtil.getLocalHome();
      GroupLocal group = home.findByPrimaryKey(new GroupPK(groupId));
      // Removes only the group row; its memberships and subgroups are left to the entity or the
      // caller.
      group.remove();
   }

   public GroupData getBaseUserGroup(Long userId)throws FinderException, NamingException{
      GroupLocalHome home = GroupUtil.getLocalHome();
      return (GroupData)executeMethodResObj(home, "findByBaseUser",new Object[]{userId}, new Class[]{Long.class});
   }
  
   
   
   
   public ArrayList getUserGroups(Long userId)throws FinderException, NamingException{
      UserGroupLocalHome home = UserGroupUtil.getLocalHome();
      return executeMethodResList(home, "findByUser",new Object[]{userId}, new Class[]{Long.class});
   }

   public ArrayList getUserDetailsForUsersWithExternalId()throws FinderException, NamingException{
      UserDetailLocalHome home = UserDetailUtil.getLocalHome();
      return executeMethodResList(home, "findUserDetailsForUsersWithExternalId",null, null);
   }
   
   
   
   
  /** Lee el grupo */
   public GroupData getGroup(Short groupId) throws FinderException, NamingException{
      GroupLocalHome homeGroup = GroupUtil.getLocalHome();
      return (GroupData)executeMethodResObj(homeGroup, "findByPrimaryKey",new Object[]{new GroupPK(groupId)}, new Class[]{GroupPK.class});
   }
   
   public GroupData getGroup(String groupName) throws FinderException, NamingException{
	   GroupLocalHome homeGroup = GroupUtil.getLocalHome();
      return (GroupData)executeMethodResObj(homeGroup, "findByName",new Object[]{groupName}, new Class[]{String.class});
   }
   
   
   /**
    * Returns the first group with this identifier, or null when the finder returns null or an
    * empty list.
    */
   public GroupData getGroupByIdentifier(Short groupIdentifier) throws FinderException, NamingException{
      GroupLocalHome homeGroup = GroupUtil.getLocalHome();
      ArrayList results = executeMethodResList(homeGroup, "findByIdentifier",new Object[]{groupIdentifier}, new Class[]{Short.class});
      if(results != null && results.size() !=0){
    	  return (GroupData)results.get(0);
      }
      else {
    	  return null;
      }
   }

   public ArrayList getAllGroupsWithoutExternalId() throws FinderException, NamingException{
      GroupLocalHome homeGroup = GroupUtil.getLocalHome();
      return executeMethodResList(homeGroup, "findWithoutExternalId",null, null);
   }

   public ArrayList getAllGroups() throws FinderException, NamingException{
      GroupLocalHome homeGroup = GroupUtil.getLocalHome();
      return executeMethodResList(homeGroup, "findAll",null, null);
   }

   public ArrayList getBaseGroups() throws FinderException, NamingException{
      GroupLocalHome homeGroup = GroupUtil.getLocalHome();
      return executeMethodResList(homeGroup, "findBaseGroups",null, null);
   }


  /** Obtiene el grupo base del grupo en cuestion */    
   public Short getGroupBaseGroup(Short groupId) throws FinderException, NamingException{
      Short result = null;
      GroupData grpData;
      // Climbs parents until a base group is found. Example: 5 with parent 3, and 3 with parent 1
      // where 1 is a base group, returns 1; a root reached without a base flag ends the loop and
      // returns null.
      do{
         grpData = getGroup(groupId);
         if(grpData.getBaseGroup()){
            result = grpData.getGroupId();
            break;
         }else{
            // groupId is reassigned so the next pass loads the parent.
            groupId = grpData.getParentGroupId();
         }
      //Leo el Padre del grupo
      }while(grpData != null && grpData.getParentGroupId() != null && !grpData.getParentGroupId().equals(grpData.getGroupId()));
      return result;
   }


   public ArrayList getGroupsByNameAndParentID(String groupName, Short parentID)throws FinderException, NamingException{
      GroupLocalHome home = GroupUtil.getLocalHome();
      // Four cases: both filters, name only, parent only, or neither, which returns every group.
      // The name is wrapped in % on both sides for a contains-style match.
      if(groupName != null && parentID != null){
         return executeMethodResList(home, "findByNameAndParentGroupId",new Object[]{"%"+groupName+"%", parentID}, new Class[]{String.class, Short.class});
      }else if(groupName != null){
         return executeMethodResList(home, "findByNameLike",new Object[]{"%"+groupName+"%"}, new Class[]{String.class});
      }else if(parentID != null){
         // With only a parent id, this returns the direct children found by the same finder
         // addSubGroups uses.
         return executeMethodResList(home, "findByGroupIdSubGroups",new Object[]{parentID}, new Class[]{Short.class});
      }else{
         return executeMethodResList(home, "findAll",null, null);
      }
   }


   public ArrayList getGroupsByCollectionId(Collection ids)throws FinderException, NamingException{
      GroupBMPLocalHome home = GroupBMPUtil.getLocalHome();
      // The ids travel as one Collection argument, so the finder resolves them in a single call.
      return executeMethodResList(home, "findByIdCollection",new Object[]{ids}, new Class[]{Collection.class});
   }
   
   
   public ArrayList getByUsersWithoutExternalId()throws FinderException, NamingException{
      GroupBMPLocalHome home = GroupBMPUtil.getLocalHome();
      return executeMethodResList(home, "findByUsersWithoutExternalId",null, null);
   }

  /**Insert an user detail */
   public void insertUserDetail(Long userId, String detailName, String detailValue) throws FinderException, NamingException, CreateException{
      UserDetailBMPLocalHome homeDetail = UserDetailBMPUtil.getLocalHome();
      // Passes the three values straight to the home, while createDetails builds a
      // UserDetailBMPData first.
      homeDetail.create(userId, detailName, detailValue);
   }

  /* Elimina TODOS los detalles del usuario*/
   public void deleteUserDetails(Long userId) throws FinderException, NamingException, RemoveException{
      UserDetailBMPLocalHome homeDetail = UserDetailBMPUtil.getLocalHome();
      try{
         Collection coll = homeDetail.findByUser(userId);
         Iterator iter = coll.iterator();

         UserDetailBMPLocal detail = null;
         while(iter.hasNext()){
            detail = (UserDetailBMPLocal)iter.next();
            detail.remove();
         }
      }catch(FinderException e){}
   }

   public ArrayList getUserDetails(Long userId) throws FinderException, NamingException{
      UserDetailLocalHome home = UserDetailUtil.getLocalHome();
      return executeMethodResList(home, "findByUser",new Object[]{userId}, new Class[]{Long.class});
   }

   /**
    * One detail entity is created per map entry; keys and values are cast to String, and HashMap
    * iteration order decides the creation order.
    */
   public void createDetails(Long userId, HashMap userDetailsValues) throws DIFModelException, NamingException, CreateException, FinderException{
      Iterator it = userDetailsValues.keySet().iterator();
      while(it.hasNext()){
         String detail = (String)it.next();
         String value = (String)userDetailsValues.get(detail);
         UserDetailBMPData data = new UserDetailBMPData(userId, detail, value);
         UserDetailBMPLocalHome home = UserDetailBMPUtil.getLocalHome();
         home.create(data);
      }
   }

   public void updateDetail(Long userId, String detail, String value) throws DIFModelException, NamingException, CreateException, FinderException{
      UserDetailLocalHome home = UserDetailUtil.getLocalHome();
      // Only an existing detail, keyed by user id and detail name, can be updated;
      // findByPrimaryKey throws a FinderException when none exists.
      UserDetailLocal userDetail = home.findByPrimaryKey(new UserDetailPK(userId, detail));
      userDetail.setValue(value);
   }

   public ArrayList getGroupDetails(Short groupId) throws FinderException, NamingException{
      GroupDetailLocalHome home = GroupDetailUtil.getLocalHome();
      return executeMethodResList(home, "findByGroup",new Object[]{groupId}, new Class[]{Short.class});
   }

   public ArrayList getUserGroupDetails(Long userId) throws FinderException, NamingException{
      GroupDetailLocalHome home = GroupDetailUtil.getLocalHome();
      // Looks up group details by user id, not group id, unlike getGroupDetails above.
      return executeMethodResList(home, "findByUserId",new Object[]{userId}, new Class[]{Long.class});
   }


   public void deleteUserGroups(Long userId)throws FinderException, NamingException, RemoveException{
      UserGroupBMPLocalHome home = UserGroupBMPUtil.getLocalHome();
      // Removes every membership of the user, including the base-group one.
      Collection coll = home.findByUserId(userId);
      Iterator iter = coll.iterator();
      UserGroupBMPLocal userGroup = null;
      while(iter.hasNext()){
         userGroup = (UserGroupBMPLocal)iter.next();
         userGroup.remove();
      }
   }

  /** Quita el user del grupo en cuestion */
   public void removeGroupUser(Short groupId, Long userId) throws FinderException, NamingException, RemoveException{
      UserGroupBMPLocalHome home = UserGroupBMPUtil.getLocalHome();
      // The key takes the user id first and the group id second, the reverse of this method's
      // parameter order.
      home.findByPrimaryKey(new UserGroupPK(userId, groupId)).remove();
   }

  /** Agrega el user al grupo en cuestion */
   public void addGroupUser(Short groupId, Long userId) throws FinderException, NamingException, CreateException{
      // Creates one membership row for the user and group pair; nothing is checked before the
      // create.
      UserGroupData data = new UserGroupData();
      data.setGroupId(groupId);
      data.setUserId(userId);
      UserGroupLocalHome home = UserGroupUtil.getLocalHome();
      home.create(data);
   }

   public ArrayList getUserByEmailAddress(String emailAddress) throws FinderException, NamingException{
      UserLocalHome home = UserUtil.getLocalHome();
      // Returns a list, not a single user, so callers must handle zero or several matches.
      return executeMethodResList(home, "findByEmailAddress",new Object[]{emailAddress}, new Class[]{String.class});
   }

}
