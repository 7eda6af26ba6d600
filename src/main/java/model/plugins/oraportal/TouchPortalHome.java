/*
 * Declares the portal liveness check and two password-policy lookups that concrete homes
 * implement.
 */
package model.plugins.oraportal;

import model.dao.DaoHome;

public abstract class TouchPortalHome extends DaoHome<TouchPortalData> {
	
	public abstract boolean touchPortal();
	public abstract Integer numberOfNumericInPassword();
	public abstract Integer passwordLenght();
}
