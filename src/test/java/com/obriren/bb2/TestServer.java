package com.obriren.bb2;

import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.server.FacadeWrapper;
import com.obriren.bb2.login.ServerMain;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

/**
 * Starts the server once per JVM (MariaDB on 127.0.0.1 must run) on a loopback address whose
 * port 80 is free, with a transaction log directory of its own, points the client at it and logs
 * in as admin of "demo". The server stays up until the JVM ends: a second server in the same JVM
 * would clash on JNDI names, MBeans and the transaction log.
 */
public class TestServer {

	private static String host;

	/**
	 * Starts the server on the first call and logs in as admin; returns the host it serves on.
	 */
	public static synchronized String start() throws Exception {
		if (host == null) {
			// a transaction log of its own, so that test JVMs running side by side don't share one
			String logDir = Files.createTempDirectory("bb2-tm").toString();
			System.setProperty("com.atomikos.icatch.log_base_dir", logDir);
			System.setProperty("com.atomikos.icatch.output_dir", logDir);
			String free = null;
			for (int i = 2; free == null && i < 255; i++) {
				try (ServerSocket socket = new ServerSocket()) {
					socket.bind(new InetSocketAddress("127.0.0." + i, 80));
					free = "127.0.0." + i;
				} catch (Exception e) {
				}
			}
			ServerMain.start(free, 80);
			ClientContext.setHost(free);
			FacadeWrapper.getInstance().login(new BB2Login("admin", "admin", "demo"));
			host = free;
		}
		return host;
	}
}
