/*
 * Shows a part's thumbnail in a bordered label with a preferred size of 100 by 100. Clicking it
 * opens the owning general pane's picture window, and hovering switches that pane's cursor.
 * setImageIcon stores the icon both on the label and in a field. paintComponent uses that field to
 * draw the image centred on white, with each side capped at 100.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class PartPicture extends JLabel {
	private static final int SIZE = 100;

	private ImageIcon icon = null;

	/**
	 * All mouse handling is directed at the given pane: hover changes its cursor and a click asks
	 * it to show the picture window.
	 */
	public PartPicture(final PartUIGeneralPane parent) {
		setBorder(BorderFactory.createLineBorder(Color.gray));
		setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.ToolTip"));

		setPreferredSize(new Dimension(SIZE, SIZE));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				ClientUtil.showHyperCursor(parent);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				ClientUtil.showDefaultCursor(parent);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				parent.showPartPictureUI();
			}
		});
	}

	/**
	 * Keeps its own reference because paintComponent paints over what the label drew and redraws
	 * from this field.
	 */
	public void setImageIcon(ImageIcon icon) {
		super.setIcon(icon);
		this.icon = icon;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		// Covers the label's own painting, so only the image drawn below is visible.
		g.setColor(Color.white);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		if (icon != null) {
			int x = 0;
			int y = 0;

			// Each side is capped on its own, so a 200x50 icon is drawn at 100x50.
			int width = Math.min(SIZE, icon.getIconWidth());
			int height = Math.min(SIZE, icon.getIconHeight());

			// Centres within the current size. For example, a 100x50 image in a 100x100 label
			// starts at x=0, y=25.
			x += (getWidth() - width) / 2;
			y += (getHeight() - height) / 2;

			g.drawImage(icon.getImage(), x, y, width, height, null);
		}
	}
}
