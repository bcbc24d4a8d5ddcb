// Stand-in for sun.net.TelnetInputStream of the old JDK FTP client (removed from JDK 17; a class
// in package sun.net cannot be defined on the class path, as java.base owns that package).
// A data connection's input; closing it ends the transfer on its FtpClient.
package oldjdk.net;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TelnetInputStream extends FilterInputStream {
	private boolean stickyCRLF = false;

	private static final int NONE = -2;

	private int pending = NONE;

	private boolean closed = false;

	private Runnable onClose;

	public TelnetInputStream(InputStream in, Runnable onClose) {
		super(in);
		this.onClose = onClose;
	}

	/**
	 * With sticky CRLF a CR before LF is passed on; without, it is dropped.
	 */
	public void setStickyCRLF(boolean on) {
		stickyCRLF = on;
	}

	public int read() throws IOException {
		int c;
		if (pending != NONE) {
			c = pending;
			pending = NONE;
		} else {
			c = in.read();
		}
		if (c == '\r' && !stickyCRLF) {
			int next = in.read();
			if (next == '\n')
				return next;
			pending = next;
		}
		return c;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		if (stickyCRLF && pending == NONE)
			return in.read(b, off, len);
		int count = 0;
		while (count < len) {
			int c = read();
			if (c < 0)
				return count == 0 ? -1 : count;
			b[off + count++] = (byte) c;
			if (pending == NONE && in.available() <= 0)
				break;
		}
		return count;
	}

	public boolean markSupported() {
		return false;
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
