package model.plugins.oraportal;

/**
 * Row type of TouchPortalHome, whose lookups read single values and no rows.
 */
public class TouchPortalData
{
}
