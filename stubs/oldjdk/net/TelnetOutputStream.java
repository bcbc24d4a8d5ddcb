// Stand-in for sun.net.TelnetOutputStream of the old JDK FTP client (removed from JDK 17; a class
// in package sun.net cannot be defined on the class path, as java.base owns that package).
// A data connection's output; closing it ends the transfer on its FtpClient.
package oldjdk.net;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TelnetOutputStream extends BufferedOutputStream {
	private boolean closed = false;

	private Runnable onClose;

	public TelnetOutputStream(OutputStream out, Runnable onClose) {
		super(out);
		this.onClose = onClose;
	}

	public void close() throws IOException {
		if (closed)
			return;
		closed = true;
		super.close();
		if (onClose != null)
			onClose.run();
	}
}
