package com.obriren.bb2.gui.swing.capture;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What is dragged out of the image editor: the picture file and, when made, the jar of the
 * drawing, as a file list; as text, the path of the picture.
 */
public class TextFileTransferable implements Transferable {

	private List<File> files = new ArrayList<File>();

	public TextFileTransferable(File imageFile, File jarFile) {
		// Null files are left out. The image, when given, comes first.
		if (imageFile != null) {
			files.add(imageFile);
		}
		if (jarFile != null) {
			files.add(jarFile);
		}
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { DataFlavor.javaFileListFlavor, DataFlavor.stringFlavor };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.javaFileListFlavor.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (DataFlavor.javaFileListFlavor.equals(flavor)) {
			// Returns a copy, so a drop target that changes the list leaves this one as it was.
			return new ArrayList<File>(files);
		}
		if (DataFlavor.stringFlavor.equals(flavor)) {
			// This is the first file, which is the jar when no image was given. No files give an
			// empty string.
			return files.isEmpty() ? "" : files.get(0).getAbsolutePath();
		}
		throw new UnsupportedFlavorException(flavor);
	}
}
