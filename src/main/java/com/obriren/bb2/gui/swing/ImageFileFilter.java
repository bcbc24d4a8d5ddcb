package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for the image files Swing can show (gif, jpg, jpeg, png); folders stay
 * visible so the chooser can be navigated.
 */
public class ImageFileFilter extends FileFilter {

	private static final String[] EXTENSIONS = { "gif", "jpg", "jpeg", "png" };

	public boolean accept(File f) {
		// Folders pass so the user can browse into them.
		if (f.isDirectory()) {
			return true;
		}
		String extension = ClientUtil.getFileExtension(f);
		if (extension == null) {
			// A file without an extension is never shown.
			return false;
		}
		for (int i = 0; i < EXTENSIONS.length; i++) {
			// Case is ignored, so "PHOTO.JPG" passes.
			if (EXTENSIONS[i].equalsIgnoreCase(extension)) {
				return true;
			}
		}
		return false;
	}

	public String getDescription() {
		return "Images (*.gif, *.jpg, *.jpeg, *.png)"; //$NON-NLS-1$
	}
}
