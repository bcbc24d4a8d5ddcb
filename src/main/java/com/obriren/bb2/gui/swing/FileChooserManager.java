package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Open-file dialogs of the client with the usual file filters. The folder last chosen from is
 * where the next dialog opens. Every method gives null when the user cancels.
 */
public class FileChooserManager {

	public static final FileFilter ALL_FILTER = new AllFileFilter();
	public static final FileFilter PDF_FILTER = new PdfFileFilter();
	public static final FileFilter ZIP_FILTER = new ZipFileFilter();
	public static final FileFilter XLS_FILTER = new XlsFileFilter();
	public static final FileFilter IMAGE_FILTER = new ImageFileFilter();
	public static final FileFilter DWF_FILTER = new DwfFileFilter();
	public static final FileFilter DWG_FILTER = new DwgFileFilter();
	public static final FileFilter DOC_FILTER = new FileFilter() {
		public boolean accept(File f) {
			// Folders are always accepted so the user can move through them.
			if (f.isDirectory()) {
				return true;
			}
			String extension = ClientUtil.getFileExtension(f);
			return "doc".equalsIgnoreCase(extension) || "docx".equalsIgnoreCase(extension);
		}

		public String getDescription() {
			return "Word documents (*.doc, *.docx)"; //$NON-NLS-1$
		}
	};

	/**
	 * This is shared by every dialog and changed only by an approved choice. Null opens the
	 * chooser in its default folder.
	 */
	private static File currentDirectory = null;

	/** Any file. */
	public static File getSelectedFile(Component parent) {
		// An empty array means no filters, so the accept-all filter stays.
		return getSelectedFile(parent, new FileFilter[0]);
	}

	public static File getSelectedFile(Component parent, FileFilter filter) {
		return getSelectedFile(parent, new FileFilter[] { filter });
	}

	/**
	 * A file of one of the filters; the first filter is the one chosen at first. Without filters
	 * every file can be chosen.
	 */
	public static File getSelectedFile(Component parent, FileFilter[] filters) {
		JFileChooser chooser = new JFileChooser(currentDirectory);
		chooser.setMultiSelectionEnabled(false);
		if (filters != null && filters.length > 0) {
			// With filters given, the accept-all choice is removed so only the listed types can be
			// picked.
			chooser.setAcceptAllFileFilterUsed(false);
			for (int i = 0; i < filters.length; i++) {
				chooser.addChoosableFileFilter(filters[i]);
			}
			chooser.setFileFilter(filters[0]);
		}
		// The dialog is placed on the window that holds the parent, not on the component itself.
		int result = chooser.showOpenDialog(parent == null ? null : ClientUtil.getWindowForComponent(parent));
		if (result != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
			return null;
		}
		// The folder is kept only after an approved choice, so cancelling keeps the folder used
		// before.
		currentDirectory = chooser.getCurrentDirectory();
		return chooser.getSelectedFile();
	}

	public static File getSelectedPdfFile(Component parent) {
		return getSelectedFile(parent, PDF_FILTER);
	}

	public static File getSelectedImageFile(Component parent) {
		return getSelectedFile(parent, IMAGE_FILTER);
	}

	/** The picture of a chosen image file. */
	public static ImageIcon getSelectedImageIcon(Component parent) {
		File file = getSelectedImageFile(parent);
		// The cast holds because getIcon always builds an ImageIcon.
		return file == null ? null : (ImageIcon) getIcon(file);
	}

	/** The picture in the file. */
	public static Icon getIcon(File file) {
		// A file that is not a picture still gives an ImageIcon, whose width is then not positive.
		return new ImageIcon(file.getAbsolutePath());
	}
}
