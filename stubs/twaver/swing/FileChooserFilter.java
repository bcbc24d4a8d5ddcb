// Stand-in for the twaver widget kit (twaver.swing.FileChooserFilter), written from this project's callers.
package twaver.swing;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that accepts directories and files with one of its extensions.
 */
public class FileChooserFilter extends FileFilter {

	private final List extensions = new ArrayList();
	private String description;

	public FileChooserFilter() {
	}

	public FileChooserFilter(String extension, String description) {
		addExtension(extension);
		setDescription(description);
	}

	public void addExtension(String extension) {
		String e = extension.toLowerCase();
		extensions.add(e.startsWith(".") ? e.substring(1) : e);
	}

	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		String name = file.getName().toLowerCase();
		int dot = name.lastIndexOf('.');
		return dot >= 0 && extensions.contains(name.substring(dot + 1));
	}

	public String getDescription() {
		return description == null ? String.valueOf(extensions) : description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
