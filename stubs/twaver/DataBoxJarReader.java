// Stand-in for the twaver widget kit (twaver.DataBoxJarReader), written from this project's callers.
package twaver;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.JarURLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Reads the elements written by DataBoxJarWriter into a box.
 */
public class DataBoxJarReader {

	private final JarURLConnection connection;

	public DataBoxJarReader(JarURLConnection connection) {
		this.connection = connection;
	}

	/** Adds the saved elements to the box (the box keeps what it holds). */
	public void read(TDataBox box) throws IOException {
		JarFile jar = connection.getJarFile();
		ZipEntry entry = jar.getEntry(DataBoxJarWriter.ENTRY_NAME);
		if (entry == null) {
			throw new IOException("No saved box in " + jar.getName());
		}
		InputStream in = jar.getInputStream(entry);
		try {
			ObjectInputStream objects = new ObjectInputStream(in);
			objects.readObject();
			List elements = (List) objects.readObject();
			for (Iterator it = elements.iterator(); it.hasNext();) {
				box.addElement((Element) it.next());
			}
		} catch (ClassNotFoundException e) {
			throw new IOException("Unknown element class: " + e.getMessage(), e);
		} finally {
			in.close();
		}
	}
}
