// Stand-in for the twaver widget kit (twaver.DataBoxJarWriter), written from this project's callers.
package twaver;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Saves the elements of a box (serialized, with their links to each other) into a jar file that
 * DataBoxJarReader reads back.
 */
public class DataBoxJarWriter {

	static final String ENTRY_NAME = "databox.ser";

	private final OutputStream out;

	public DataBoxJarWriter(OutputStream out) {
		this.out = out;
	}

	/** Writes the box's name and elements and closes the stream. */
	public void write(TDataBox box) throws IOException {
		JarOutputStream jar = new JarOutputStream(out);
		try {
			jar.putNextEntry(new JarEntry(ENTRY_NAME));
			ObjectOutputStream objects = new ObjectOutputStream(jar);
			objects.writeObject(box.getName());
			objects.writeObject(new ArrayList(box.getAllElements()));
			objects.flush();
			jar.closeEntry();
		} finally {
			jar.close();
		}
	}
}
