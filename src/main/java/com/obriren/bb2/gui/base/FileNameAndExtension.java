package com.obriren.bb2.gui.base;

/**
 * Cell value of a document log list: the file name with its extension, e.g. "terms" and "pdf"
 * show as "terms.pdf".
 */
public class FileNameAndExtension {

	private String text;

	public FileNameAndExtension(String fileName, String extension) {
		// A null name becomes "", and no dot is added for a null or empty extension, so ("terms",
		// null) gives "terms".
		text = (fileName == null ? "" : fileName) + (extension == null || extension.length() == 0 ? "" : "." + extension);
	}

	@Override
	public String toString() {
		return text;
	}
}
