package model.ejb.session;

import javax.ejb.Stateless;

/**
 * The session bean that the container deploys: UserGroupSessionBean's jobs, seen without an
 * interface.
 */
@Stateless
public class UserGroupSessionSession extends UserGroupSessionBean
{
	private static final long serialVersionUID = 1L;
}
