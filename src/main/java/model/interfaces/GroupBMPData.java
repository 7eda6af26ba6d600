package model.interfaces;

/**
 * The data of a group to create.
 */
public class GroupBMPData extends GroupData
{
}
