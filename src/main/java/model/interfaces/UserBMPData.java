package model.interfaces;

/**
 * The data of a user to create.
 */
public class UserBMPData extends UserData
{
}
