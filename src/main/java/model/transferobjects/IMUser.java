/*
 * Holds a user's attributes as a serializable value object. Values are set through setters, either
 * one by one or by one of three constructors: from a UserData, from individual values, or from
 * another IMUser. The equals, hashCode and toString methods all work on the same seven fields:
 * userId, groupId, loginName, userName, internal, suspension and emailAddress. The password is
 * kept separately, and only setPassword ever sets it.
 */
package model.transferobjects;

import java.io.Serializable;

import model.interfaces.UserData;

/**
 * Serializable transfer object holding the data of a user.
 * <p>
 * The {@link IMUser} class is used as a container for attributes that have getters and setters.
 * </p>
 */
public class IMUser implements Serializable
{

    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long userId;

    private Short groupId;

    private String loginName;

    private String userName;

    private Boolean internal;

    private String emailAddress;

    /**
     * Can be null, except after the UserData constructor, which turns a null source value into
     * false.
     */
    private Boolean suspension;

    /**
     * None of the constructors set this field, and it is left out of equals, hashCode and
     * toString. Two users that differ only in password therefore compare equal and share a hash.
     */
    private String password;

    /**
     * Default constructor
     */
    public IMUser()
    {

    }

    /**
     * Copy constructor
     * 
     * @param pOtherData
     *            the {@link UserData} to copy the informations from
     */
    public IMUser( final UserData pOtherData )
    {
        // A null pOtherData throws a NullPointerException here, before any field is set.
        setUserId( pOtherData.getUserId() );
        setGroupId( pOtherData.getGroupId() );
        setLoginName( pOtherData.getLoginName() );
        setUserName( pOtherData.getUserName() );
        setInternal( pOtherData.getInternal() );
        // The ternary mixes a boolean literal with a Boolean, so the value is unboxed and then
        // re-boxed. A null source suspension becomes false, while the IMUser copy constructor
        // keeps null as null.
        setSuspension( pOtherData.getSuspension() == null ? false : pOtherData.getSuspension() );
        setEmailAddress( pOtherData.getEmailAddress() );
    }

    /**
     * Stores each argument as given, nulls included; password stays null.
     */
    public IMUser( final Long pUserId, final Short pGroupId, final String pLoginName, final String pUserName,
        final Boolean pInternal, final Boolean pSuspension, final String pEmailAddress )
    {
        setUserId( pUserId );
        setGroupId( pGroupId );
        setLoginName( pLoginName );
        setUserName( pUserName );
        setInternal( pInternal );
        setSuspension( pSuspension );
        setEmailAddress( pEmailAddress );
    }

    /**
     * Copy constructor
     * 
     * @param pOtherData
     *            the {@link IMUser} to copy the informations from
     */
    public IMUser( final IMUser pOtherData )
    {
        // Copies the field references from pOtherData, but not the password, so the copy's
        // password is null until setPassword is called.
        setUserId( pOtherData.getUserId() );
        setGroupId( pOtherData.getGroupId() );
        setLoginName( pOtherData.getLoginName() );
        setUserName( pOtherData.getUserName() );
        setInternal( pOtherData.getInternal() );
        setSuspension( pOtherData.getSuspension() );
        setEmailAddress( pOtherData.getEmailAddress() );
    }

    /**
     * Overrides {@link Object#equals(Object)}
     * 
     * @return true if this instance is identical
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals( Object pOther )
    {
        // instanceof is false for null, so equals(null) returns false. Subclass instances also
        // pass this check.
        if( pOther instanceof IMUser )
        {
            IMUser lTest = (IMUser) pOther;
            boolean lEquals = true;

            // Each field is compared null-safely: both null counts as a match; otherwise equals is
            // called on this object's value. A mismatch clears lEquals, and the remaining && terms
            // keep it false.
            if( userId == null )
            {
                lEquals = lEquals && ( lTest.userId == null );
            }
            else
            {
                lEquals = lEquals && userId.equals( lTest.userId );
            }

            if( groupId == null )
            {
                lEquals = lEquals && ( lTest.groupId == null );
            }
            else
            {
                lEquals = lEquals && groupId.equals( lTest.groupId );
            }

            if( loginName == null )
            {
                lEquals = lEquals && ( lTest.loginName == null );
            }
            else
            {
                lEquals = lEquals && loginName.equals( lTest.loginName );
            }

            if( userName == null )
            {
                lEquals = lEquals && ( lTest.userName == null );
            }
            else
            {
                lEquals = lEquals && userName.equals( lTest.userName );
            }

            if( internal == null )
            {
                lEquals = lEquals && ( lTest.internal == null );
            }
            else
            {
                lEquals = lEquals && internal.equals( lTest.internal );
            }

            // Null and false are different here. A user built from UserData with a null suspension
            // (stored as false) does not equal an otherwise identical one built with a null
            // suspension.
            if( suspension == null )
            {
                lEquals = lEquals && ( lTest.suspension == null );
            }
            else
            {
                lEquals = lEquals && suspension.equals( lTest.suspension );
            }

            if( emailAddress == null )
            {
                lEquals = lEquals && ( lTest.emailAddress == null );
            }
            else
            {
                lEquals = lEquals && emailAddress.equals( lTest.emailAddress );
            }



            // Reflects all seven compared fields; password plays no part in the result.
            return lEquals;
        }
        else
        {
            return false;
        }
    }

    /**
     * @return the emailAddress
     */
    public String getEmailAddress()
    {
        return emailAddress;
    }


    /**
     * @return the groupId
     */
    public Short getGroupId()
    {
        return groupId;
    }

    /**
     * @return the internal
     */
    public Boolean getInternal()
    {
        return internal;
    }

    /**
     * @return the loginName
     */
    public String getLoginName()
    {
        return loginName;
    }

    /**
     * @return the password
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * @return the suspension
     */
    public Boolean getSuspension()
    {
        return suspension;
    }

    /**
     * @return the userId
     */
    public Long getUserId()
    {
        return userId;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Uses the same seven fields as equals, so equal objects get equal hashes. Each step
        // multiplies by 37 and adds the field's hash, with 0 for null; int overflow simply wraps.
        // For example, a userId of 5L makes the first step 37 * 17 + 5 = 634.
        int hashCode = 17;
        hashCode = 37 * hashCode + ( userId != null ? userId.hashCode() : 0 );
        hashCode = 37 * hashCode + ( groupId != null ? groupId.hashCode() : 0 );
        hashCode = 37 * hashCode + ( loginName != null ? loginName.hashCode() : 0 );
        hashCode = 37 * hashCode + ( userName != null ? userName.hashCode() : 0 );
        hashCode = 37 * hashCode + ( internal != null ? internal.hashCode() : 0 );
        hashCode = 37 * hashCode + ( suspension != null ? suspension.hashCode() : 0 );
        hashCode = 37 * hashCode + ( emailAddress != null ? emailAddress.hashCode() : 0 );
        return hashCode;
    }

    /**
     * @param emailAddress
     *            the emailAddress to set
     */
    public void setEmailAddress( String emailAddress )
    {
        this.emailAddress = emailAddress;
    }

    /**
     * @param groupId
     *            the groupId to set
     */
    public void setGroupId( Short groupId )
    {
        this.groupId = groupId;
    }

    /**
     * @param internal
     *            the internal to set
     */
    public void setInternal( Boolean internal )
    {
        this.internal = internal;
    }

    /**
     * @param loginName
     *            the loginName to set
     */
    public void setLoginName( String loginName )
    {
        this.loginName = loginName;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword( String password )
    {
        this.password = password;
    }

    /**
     * @param suspension
     *            the suspension to set
     */
    public void setSuspension( Boolean suspension )
    {
        this.suspension = suspension;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId( Long userId )
    {
        this.userId = userId;
    }

    /**
     * Plain accessor; userName is one of the fields compared in equals and hashCode.
     */
    public String getUserName()
    {
        return userName;
    }

    public void setUserName( String userName )
    {
        this.userName = userName;
    }

    /**
     * Overrides {@link Object#toString()}
     * 
     * @return the string representation
     */
    @Override
    public String toString()
    {
        // Builds text such as "{userId=5 groupId=null ... emailAddress=a}". Null values print as
        // "null", and the password is never included.
        StringBuffer str = new StringBuffer( "{" );
        str.append( "userId=" + getUserId() + " " + 
                    "groupId=" + getGroupId() + " " + 
                    "loginName=" + getLoginName() + " " + 
                    "userName=" + getUserName() + " " + 
                    "internal=" + getInternal() + " " + 
                    "suspension=" + getSuspension() + " " + 
                    "emailAddress=" + getEmailAddress() );
        str.append( '}' );
        return str.toString();
    }

}
