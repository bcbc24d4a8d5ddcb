package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Facade;
import com.obriren.bb2.common.ServerAction;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.MarshalledObject;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * Wrapper class that sends server actions as serialized objects to the facade
 * servlet over HTTP.
 */
public class FacadeWrapper implements Facade
{
	/** The instance. */
	private static final FacadeWrapper instance = new FacadeWrapper();

	/** The session cookies, keyed by servlet URL. */
	private static Hashtable sessions = new Hashtable();

	private FacadeWrapper()
	{
	}

	/**
	 * Get instance.
	 */
	public static FacadeWrapper getInstance()
	{
		return instance;
	}

	/**
	 * Login to the server with the credentials of the current client context.
	 * 
	 * @return true, if successful
	 * 
	 * @throws ServerActionException
	 *             the server action exception
	 */
	public boolean login() throws ServerActionException
	{
		BB2Login bb2login = new BB2Login(ClientContext.getUserName(), ClientContext.getPassword(), ClientContext.getCompany());
		bb2login.setLanguage(ClientContext.getLanguageCode());
		bb2login.setClientIP(ClientUtil.getLocalIpAddress());
		bb2login.setClientMAC(ClientUtil.getHardwareAddress());
		return login(bb2login);
	}
	
	/**
	 * Login to the server, starting a new session.
	 * 
	 * @param bb2login
	 *            the login information
	 * 
	 * @return true, if successful
	 * 
	 * @throws ServerActionException
	 *             the server action exception
	 */
	public boolean login(BB2Login bb2login) throws ServerActionException
	{
		try
		{
			sessions.clear();
			ServerAction action = new ServerAction(null, "login", new Object[] { bb2login }, new Class[] { BB2Login.class });
			return ((Boolean) invoke(action)).booleanValue();
		}
		catch (Exception ex)
		{
			throw new ServerActionException(ex);
		}
	}

	/**
	 * Logout from the server side and clear the stored sessions.
	 * 
	 * @throws ServerActionException
	 *             the server action exception
	 */
	public void logout() throws ServerActionException
	{
		try
		{
			ServerAction action = new ServerAction(null, "logout");
			invoke(action);
			sessions.clear();
		}
		catch (Exception ex)
		{
			throw new ServerActionException(ex);
		}
	}

	/**
	 * Kick out user on server.
	 * 
	 * @param userName
	 *            the user name
	 * 
	 * @throws ServerActionException
	 *             the server action exception
	 */
	public void kickOut(String userName) throws ServerActionException
	{
		try
		{
			ServerAction action = new ServerAction(null, "kickOut", new Object[] { userName }, new Class[] { String.class });
			invoke(action);
			sessions.clear();
		}
		catch (Exception ex)
		{
			throw new ServerActionException(ex);
		}
	}

	/**
	 * @return String
	 * @throws ServerActionException
	 */
	public String getVersionInfo() throws ServerActionException
	{
		try
		{
			ServerAction action = new ServerAction(null, "getVersionInfo");
			return (String) invoke(action);
		}
		catch (Exception ex)
		{
			throw new ServerActionException(ex);
		}
	}

	/**
	 * @return the server time in milliseconds
	 * @throws ServerActionException
	 */
	public long getServerTime() throws ServerActionException
	{
		try
		{
			ServerAction action = new ServerAction(null, "getServerTime");
			return ((Long) invoke(action)).longValue();
		}
		catch (Exception ex)
		{
			throw new ServerActionException(ex);
		}
	}

	public TimeZone getServerTimeZone() throws ServerActionException
	{
		try
		{
			ServerAction action = new ServerAction(null, "getServerTimeZone");
			return (TimeZone) invoke(action);
		}
		catch (Exception ex)
		{
			throw new ServerActionException(ex);
		}
	}

	/**
	 * @param action
	 * @throws ServerActionException
	 * @return Object
	 */
	public Object invoke(ServerAction action) throws ServerActionException
	{
		try
		{
			String server = ClientContext.getServer();
			String port = ClientContext.getPort();
			port = "80";
			String urlString = "http://" + server + ":" + port + "/core/FacadeServlet";
			URL urlServlet = new URL(urlString);

			URLConnection con = urlServlet.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestProperty("Content-Type", "application/x-java-serialized-object");

			if (sessions.get(urlString) != null)
			{

				String jsessionID = sessions.get(urlString).toString();
				con.setRequestProperty("Cookie", jsessionID);
			}

			ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream());
			out.writeObject(action);
			out.flush();
			out.close();

			String sessionID = con.getHeaderField("Set-Cookie");

			if (sessionID != null)
			{
				int index = sessionID.indexOf(";");

				if (index > 0)
				{
					sessionID = sessionID.substring(0, index);
				}

				sessions.put(urlString, sessionID);
			}

			ObjectInputStream input = new ObjectInputStream(con.getInputStream());
			input.setObjectInputFilter(BB2Util.WIRE_FILTER);
			Object result = input.readObject();
			if (result instanceof MarshalledObject)
			{
				MarshalledObject object = (MarshalledObject) result;
			}

			if (result instanceof Exception)
			{
				Exception ex = (Exception) result;
				throw ex;
			}
			input.close();
			return result;

		}
		catch (Exception ex)
		{
			ExceptionWorker worker = new ExceptionWorker(ex);
			if (worker.getBB2Reason() != null)
			{
				if (worker.getBB2Reason().getReason().equalsIgnoreCase("please_login_first") && MainUI.isInstanced() && MainUI.getInstance().isShowing())
				{
					FacadeWrapper.getInstance().login();
					throw new ServerActionException("Connection recovered. Please retry");
				}
			}
			throw new ServerActionException(ex);
		}
	}

}
