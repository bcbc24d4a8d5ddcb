/*
 * Integration test for logging in: setup picks a loopback address, starts the server there and
 * points the client at it. The tests then drive both the client facade and the raw servlet
 * endpoint. The static host and server are shared by every test and stopped once after all of
 * them.
 */
package com.obriren.bb2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.FacadeWrapper;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.awt.Point;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the server (MariaDB on 127.0.0.1 must run) and logs in through the client's FacadeWrapper,
 * which posts to port 80 of ClientContext's host: a loopback address whose port 80 is free.
 */
public class FacadeServletLoginTest {

	private static Server server;
	private static String host;

	@BeforeClass
	public static void startServer() throws Exception {
		host = null;
		for (int i = 2; host == null && i < 255; i++) {
			try (ServerSocket socket = new ServerSocket()) {
				socket.bind(new InetSocketAddress("127.0.0." + i, 80));
				host = "127.0.0." + i;
			} catch (Exception e) {
			}
		}
		// The probe socket is already closed by try-with-resources, so the server can bind the
		// same address.
		server = ServerMain.start(host, 80);
		ClientContext.setHost(host);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	/**
	 * Returns the reason taken from the expected exception; fail throws AssertionError, which this
	 * catch does not take, so return null only satisfies the compiler.
	 */
	private static Reason refused(String userName, String password) {
		try {
			FacadeWrapper.getInstance().login(new BB2Login(userName, password, "demo"));
			fail(userName + " logged in with " + password);
		} catch (ServerActionException e) {
			return new ExceptionWorker(e).getBB2Reason();
		}
		return null;
	}

	@Test
	public void loginServerTimeLogout() throws Exception {
		assertEquals(BIZReason.USER_NOT_EXIST, refused("nobody", "admin"));
		assertEquals(BIZReason.WRONG_PASSWORD, refused("admin", "wrong"));

		FacadeWrapper facade = FacadeWrapper.getInstance();
		assertTrue(facade.login(new BB2Login("admin", "admin", "demo")));
		// The server clock must be within one minute of the local clock.
		assertTrue(Math.abs(facade.getServerTime() - System.currentTimeMillis()) < 60000);
		facade.logout();
	}

	@Test
	public void refusesAnObjectOfAClassNotSentByTheClient() throws Exception {
		URLConnection con = new URL("http://" + host + ":80/core/FacadeServlet").openConnection();
		con.setDoOutput(true);
		// Closing the object stream finishes the request body before the response is read.
		try (ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream())) {
			out.writeObject(new Point(1, 2));
		}
		try (ObjectInputStream in = new ObjectInputStream(con.getInputStream())) {
			assertTrue(in.readObject() instanceof InvalidClassException);
		}
	}
}
