/*
 * Shows a thumbnail of the image file selected in a JFileChooser. The constructor subscribes to
 * the chooser. Each change of the selected file rebuilds the thumbnail, scaling down images larger
 * than 100 pixels. paintComponent then centres it.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Accessory of an image file chooser that shows the chosen file as a thumbnail.
 */
@SuppressWarnings("serial")
public class ImageFileFilterPreview extends JComponent implements PropertyChangeListener {

	private static final int SIZE = 100;

	private ImageIcon thumbnail = null;

	public ImageFileFilterPreview(JFileChooser chooser) {
		// Leaves a 5-pixel margin on each side of the 100-pixel thumbnail box.
		setPreferredSize(new Dimension(SIZE + 10, SIZE + 10));
		chooser.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent e) {
		if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName())) {
			File file = (File) e.getNewValue();
			// Cleared first so a folder, a non-image or a null selection paints nothing.
			thumbnail = null;
			if (file != null && file.isFile() && new ImageFileFilter().accept(file)) {
				ImageIcon icon = new ImageIcon(file.getPath());
				if (icon.getIconWidth() > SIZE || icon.getIconHeight() > SIZE) {
					// the longer side is scaled down to the preview size
					if (icon.getIconWidth() >= icon.getIconHeight()) {
						// -1 keeps the aspect ratio, so a 400x200 image becomes 100x50.
						icon = new ImageIcon(icon.getImage().getScaledInstance(SIZE, -1, Image.SCALE_FAST));
					} else {
						icon = new ImageIcon(icon.getImage().getScaledInstance(-1, SIZE, Image.SCALE_FAST));
					}
				}
				thumbnail = icon;
			}
			repaint();
		}
	}

	protected void paintComponent(Graphics g) {
		if (thumbnail != null) {
			// Math.max keeps at least a 5-pixel inset, e.g. width 110 with a 100-wide icon gives
			// 55-50=5.
			int x = Math.max(5, getWidth() / 2 - thumbnail.getIconWidth() / 2);
			int y = Math.max(5, getHeight() / 2 - thumbnail.getIconHeight() / 2);
			thumbnail.paintIcon(this, g, x, y);
		}
	}
}
