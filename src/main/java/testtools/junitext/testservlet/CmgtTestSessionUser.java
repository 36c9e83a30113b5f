/*
 * Restores a platform User for a login and password, using a data context with access checks
 * disabled, or throws an exception that names the login and masks the password.
 */
package testtools.junitext.testservlet;

import com.comergent.bean.simple.UserBean;
import com.comergent.dcm.authentication.User;
import com.comergent.dcm.dataservices.DataContext;

public class CmgtTestSessionUser
{
	private User  m_testUser = null;
	private String	m_debugLevel = null;

	public CmgtTestSessionUser(
		String userLogin,String passwd,String	debugLevel)throws Exception
	{
		m_debugLevel = debugLevel;
		// Both values must be non-null and non-empty, otherwise an exception is thrown.
		if(userLogin != null && !userLogin.equals("")
			&& passwd != null && !passwd.equals(""))
		{
			try
			{
				UserBean	userBean = new UserBean();
				userBean.setUserLogin(userLogin);
				userBean.setUserAuthenticator(passwd);
				DataContext context = new DataContext();
				context.disableAccessCheck();
			    userBean.restore(context,null);			
				m_testUser = new User(userBean);
			}
			catch(Exception e)
			{
				// Any failure during restore is replaced by this generic exception, and the
				// original cause is not kept.
				raiseException(userLogin,passwd);
			}
		}
		else
			raiseException(userLogin,passwd);
	}

	private void  raiseException(String userLogin,String passwd)throws Exception
	{
		// The password is shown as "********", or null when absent.
		throw new Exception("ERROR: Couldn't construct session User with UserName=" +
		userLogin + " Password="+(passwd == null ? null : "********"));
	}

	public User  getUser(){	return m_testUser;}	
	public String getDebugLevel() {	return m_debugLevel;}
}
