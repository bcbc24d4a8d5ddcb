package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * define an 'ALL FILE'(*.*) filter for using on a JFileChooser<br>
 * files without an extension are not accepted<br>
 */
public class AllFileFilter extends FileFilter
{

	@Override
	public boolean accept(File f) {
		// Directories are always accepted so the chooser can still be navigated.
		if (f.isDirectory())
			return true;

		String extent = ClientUtil.getFileExtension(f);
		// accept only files that have a non-empty extension
		if ((extent != null) && !(extent.equalsIgnoreCase(""))) {
			return true;
		}
		return false;
	}

	@Override
	public String getDescription() {
		return "All files(*.*)";  //$NON-NLS-1$
	}

}
