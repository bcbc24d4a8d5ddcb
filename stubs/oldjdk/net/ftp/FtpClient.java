// Stand-in for the old JDK FTP client sun.net.ftp.FtpClient (JDK 17's class of that name is
// abstract with another API, and no class of package sun.net.ftp can be defined on the class
// path). Keeps the members the callers use, done with commons-net's FTPClient.
package oldjdk.net.ftp;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import oldjdk.net.TelnetInputStream;
import oldjdk.net.TelnetOutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.log4j.Logger;

public class FtpClient {
	private static Logger logger = Logger.getLogger(FtpClient.class);

	/** commons-net client that lets the raw data connection of a command be opened. */
	private static class Client extends FTPClient {
		Socket openData(String command, String arg) throws IOException {
			return _openDataConnection_(command, arg);
		}
	}

	private Client client = new Client();

	private int lastReply = 0;

	public FtpClient() {
	}

	public FtpClient(String host, int port) throws IOException {
		openServer(host, port);
	}

	public FtpClient(String host) throws IOException {
		openServer(host, FTP.DEFAULT_PORT);
	}

	public void openServer(String host, int port) throws IOException {
		if (client.isConnected())
			closeServer();
		client.connect(host, port);
		lastReply = client.getReplyCode();
		if (!FTPReply.isPositiveCompletion(lastReply)) {
			client.disconnect();
			throw new IOException("FTP server " + host + ":" + port + " refused connection: " + client.getReplyString());
		}
		client.enterLocalPassiveMode();
	}

	public void openServer(String host) throws IOException {
		openServer(host, FTP.DEFAULT_PORT);
	}

	public boolean serverIsOpen() {
		return client.isConnected();
	}

	public void login(String user, String password) throws IOException {
		if (!client.login(user, password))
			throw new IOException("FTP login failed for " + user + ": " + client.getReplyString());
		lastReply = client.getReplyCode();
	}

	public void cd(String remoteDirectory) throws IOException {
		if (!client.changeWorkingDirectory(remoteDirectory))
			throw new FileNotFoundException("FTP cd " + remoteDirectory + ": " + client.getReplyString());
		lastReply = client.getReplyCode();
	}

	public String pwd() throws IOException {
		String dir = client.printWorkingDirectory();
		if (dir == null)
			throw new IOException("FTP pwd: " + client.getReplyString());
		return dir;
	}

	public void binary() throws IOException {
		if (!client.setFileType(FTP.BINARY_FILE_TYPE))
			throw new IOException("FTP binary: " + client.getReplyString());
	}

	public void ascii() throws IOException {
		if (!client.setFileType(FTP.ASCII_FILE_TYPE))
			throw new IOException("FTP ascii: " + client.getReplyString());
	}

	public TelnetInputStream get(String fileName) throws IOException {
		InputStream in = client.retrieveFileStream(fileName);
		if (in == null)
			throw new FileNotFoundException("FTP get " + fileName + ": " + client.getReplyString());
		TelnetInputStream stream = new TelnetInputStream(in, new Runnable() {
			public void run() {
				endTransfer();
			}
		});
		// commons-net has already turned an ASCII transfer's CR LF into LF: the bytes pass as they come
		stream.setStickyCRLF(true);
		return stream;
	}

	public TelnetOutputStream put(String fileName) throws IOException {
		OutputStream out = client.storeFileStream(fileName);
		if (out == null)
			throw new IOException("FTP put " + fileName + ": " + client.getReplyString());
		return new TelnetOutputStream(out, new Runnable() {
			public void run() {
				endTransfer();
			}
		});
	}

	/** The server's listing (LIST) of the current directory, as sent. */
	public TelnetInputStream list() throws IOException {
		return openListing("LIST", null);
	}

	/** The names (NLST) that match the path, one a line. */
	public TelnetInputStream nameList(String path) throws IOException {
		return openListing("NLST", path);
	}

	public void rename(String from, String to) throws IOException {
		if (!client.rename(from, to))
			throw new IOException("FTP rename " + from + " to " + to + ": " + client.getReplyString());
		lastReply = client.getReplyCode();
	}

	/** Sends one raw command line (a trailing CR LF is optional); its reply is kept for readServerResponse. */
	public void sendServer(String command) throws IOException {
		String line = command;
		while (line.endsWith("\n") || line.endsWith("\r"))
			line = line.substring(0, line.length() - 1);
		// Reads the command's reply as well, so readServerResponse need not read it. The old JDK
		// client only wrote the line here and left the reply on the connection to be read.
		lastReply = client.sendCommand(line);
	}

	/** The reply code of the last command. */
	public int readServerResponse() throws IOException {
		// Returns the code kept from the last command and reads nothing from the server, unlike
		// the old JDK client, whose readServerResponse read the next reply.
		return lastReply;
	}

	public void closeServer() throws IOException {
		if (!client.isConnected())
			return;
		try {
			client.logout();
		} catch (IOException e) {
			logger.debug("FTP logout failed", e);
		} finally {
			client.disconnect();
		}
	}

	private TelnetInputStream openListing(String command, String arg) throws IOException {
		final Socket socket = client.openData(command, arg);
		if (socket == null)
			throw new IOException("FTP " + command + ": " + client.getReplyString());
		return new TelnetInputStream(socket.getInputStream(), new Runnable() {
			public void run() {
				try {
					socket.close();
				} catch (IOException e) {
					logger.debug("FTP data connection close failed", e);
				}
				endTransfer();
			}
		});
	}

	private void endTransfer() {
		try {
			client.completePendingCommand();
			lastReply = client.getReplyCode();
		} catch (IOException e) {
			logger.warn("FTP transfer did not complete", e);
		}
	}
}
