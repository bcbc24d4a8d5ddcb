package com.obriren.bb2.common;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.rmi.MarshalledObject;
import java.util.Formatter;
import java.util.TimeZone;

/**
 * Client that invokes {@link Facade} methods on a remote server through its
 * FacadeServlet.
 */

public class Spiderman {


	public static void main(String[] args) throws Exception{
		for(int i=0; i < 5; i++){
			AnotherServer server = new AnotherServer("server.example", "80","test","demo_user","","zh");
			Spiderman man = new Spiderman(server);

			ServerAction action = new ServerAction("EngineeringAccess","getAllPartsCount");
			System.out.println(man.invoke(action));
			System.out.println(man.getServerTime());
			System.out.println(man.getServerTimeZone());
			System.out.println(man.getVersionInfo());
			man.distroy();
		}
	}

	private FacadeProxy proxy = null;

	public Spiderman(AnotherServer targetServer) throws Exception {
		this(targetServer, true);
	}

	/**
	 * Default login.
	 * 
	 * @param targetServer
	 * @param isDefaultLogin
	 * @throws Exception
	 */
	public Spiderman(AnotherServer targetServer, boolean isDefaultLogin)
			throws Exception {
		proxy = new FacadeProxy(targetServer);
		if (isDefaultLogin) {
			login(createLogin(targetServer));
		}
	}

	/**
	 * Login to the target server that is setted by
	 * {@link #Spiderman(AnotherServer, boolean)}.
	 * 
	 * @param loginData
	 *            BB2Login data.
	 * @throws Exception
	 */
	public void login(BB2Login loginData) throws Exception {
		proxy.login(loginData);
	}

	/**
	 * Invoke method of {@link Facade} on target server by logined user.
	 * 
	 * @param action
	 *            Action.
	 * @return Object Result.
	 * @throws Exception
	 *             If something happend.
	 */
	public Object invoke(ServerAction action) throws Exception {
		return proxy.invoke(action);
	}

	/**
	 * Getting version info on target server by logined user.
	 * 
	 * @return Information of version.
	 * @throws Exception
	 */
	public String getVersionInfo() throws Exception {
		return proxy.getVersionInfo();
	}

	/**
	 * Getting the system time of target server.
	 * 
	 * @return System datetime.
	 * @throws Exception
	 */
	public long getServerTime() throws Exception {
		return proxy.getServerTime();
	}

	/**
	 * Getting the system timezone of target server.
	 * 
	 * @return System TimeZone.
	 * @throws Exception
	 */
	public TimeZone getServerTimeZone() throws Exception {
		return proxy.getServerTimeZone();
	}

	/**
	 * Distroy this Spiderman.
	 * 
	 * @throws Exception
	 */
	public void distroy() throws Exception {
		proxy.logout();
	}

	private BB2Login createLogin(AnotherServer targetServer) {
		BB2Login login = new BB2Login(targetServer.getUsername(), targetServer
				.getPassword(), targetServer.getSystem());
		login.setLanguage(targetServer.getLanguageCode());
		login.setClientIP(getLocalIpAddress());
		login.setClientMAC(getHardwareAddress());
		return login;
	}

	private static String getLocalIpAddress() {
		String result = "";
		try {
			InetAddress netaddr = InetAddress.getLocalHost();
			result = netaddr.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return result;
	}

	private static String getHardwareAddress() {
		try {
			InetAddress address = InetAddress.getLocalHost();
			NetworkInterface ni = NetworkInterface.getByInetAddress(address);

			byte[] mac = ni.getHardwareAddress();
			// an interface without a hardware address (loopback, virtual) has none to give
			if (mac == null) {
				return "";
			}

			String result = "";
			for (int i = 0; i < mac.length; i++) {
				Formatter formatter = new Formatter();
				result += formatter.format("%02X%s", mac[i],
						(i < mac.length - 1) ? "-" : "").toString();
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Sends {@link Facade} calls to the target server over HTTP.
	 * 
	 */
	class FacadeProxy implements Facade {

		private String jsessionID = null;
		private AnotherServer targetServer = null;

		public FacadeProxy(AnotherServer targetServer) {
			this.targetServer = targetServer;
		}

		public boolean login(BB2Login bb2login) throws Exception {
			jsessionID = null;
			ServerAction action = new ServerAction(null, "login",
					new Object[] { bb2login },
					new Class[] { BB2Login.class });
			return (Boolean) this.invoke(action);
		}

		public void logout() throws Exception {
			ServerAction action = new ServerAction(null, "logout");
			this.invoke(action);
			jsessionID = null;
		}

		public String getVersionInfo() throws Exception {
			ServerAction action = new ServerAction(null, "getVersionInfo");
			return (String) this.invoke(action);
		}

		/** 得到服务器时间 */
		public long getServerTime() throws Exception {
			ServerAction action = new ServerAction(null, "getServerTime");
			return (Long) this.invoke(action);
		}

		/** 得到服务器时区 */
		public TimeZone getServerTimeZone() throws Exception {
			ServerAction action = new ServerAction(null, "getServerTimeZone");
			return (TimeZone) this.invoke(action);
		}

		public Object invoke(ServerAction action) throws Exception {

			String server = targetServer.getServer();
			String port = targetServer.getPort();
			String urlString = "http://" + server + ":" + port
					+ "/core/FacadeServlet";
			URL urlServlet = new URL(urlString);
			
			URLConnection con = urlServlet.openConnection();
			
//			 Specify the content type
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestProperty("Content-Type",
					"application/x-java-serialized-object");
			if (jsessionID != null) {
				con.setRequestProperty("Cookie", jsessionID);
			}

//			 Send the action as a serialized object in the request body
			ObjectOutputStream out = new ObjectOutputStream(con
					.getOutputStream());
			out.writeObject(action);
			out.flush();
			out.close();

			String sessionID = con.getHeaderField("Set-Cookie");
			if (sessionID != null) {
				int index = sessionID.indexOf(";");
				if (index > 0) {
					jsessionID = sessionID.substring(0, index);
				}
			}

//			 Retrieve the returned serialized object (or Exception)
			ObjectInputStream input = new ObjectInputStream(con
					.getInputStream());
			input.setObjectInputFilter(BB2Util.WIRE_FILTER);
			Object result = input.readObject();

			if (result instanceof MarshalledObject) {
				MarshalledObject o = (MarshalledObject) result;
				System.out.println(o.get());
			}
			if (result instanceof Exception) {
				Exception ex = (Exception) result;
				throw ex;
			} else {
				input.close();
				return result;
			}
		}
	}
}
