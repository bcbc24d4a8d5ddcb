// Stand-in for the twaver widget kit (twaver.table.editor.ImageURLEditor), written from this project's callers.
package twaver.table.editor;

import javax.swing.JFileChooser;

/**
 * Edits an image URL cell by choosing an image file.
 */
public class ImageURLEditor extends ButtonEditor {

	public void editPerformed() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new javax.swing.filechooser.FileNameExtensionFilter("Images", "png", "gif", "jpg", "jpeg", "bmp"));
		if (chooser.showOpenDialog(table) == JFileChooser.APPROVE_OPTION) {
			try {
				value = chooser.getSelectedFile().toURI().toURL().toString();
			} catch (java.net.MalformedURLException e) {
				// keeps the old value
			}
		}
	}

	public void okPerformed() {
	}

	public void cancelPerformed() {
	}
}
