package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Side panel of the wizard-like dialogs: a top-down gradient from the add-pane grey to white,
 * with an optional picture of the client drawn centred near its top.
 */
@SuppressWarnings("serial")
public class GradientPaintPane extends JPanel {

	private static final Color TOP_COLOR = ColorStore.BACKGROUND_ADD_PANE;
	private static final Color BOTTOM_COLOR = Color.white;

	private ImageIcon image = null;

	public GradientPaintPane() {
		this(null);
	}

	/**
	 * imageName: a picture of the client (e.g. "gl_closed.png"); null paints the gradient only.
	 */
	public GradientPaintPane(String imageName) {
		super();
		setOpaque(false);
		if (imageName != null) {
			image = ClientUtil.getImageIcon(imageName);
		}
	}

	protected void paintComponent(Graphics g) {
		// The gradient is painted on a copy so its paint does not stay on the graphics passed to
		// the superclass.
		Graphics2D g2 = (Graphics2D) g.create();
		int width = getWidth();
		int height = getHeight();
		g2.setPaint(new GradientPaint(0, 0, TOP_COLOR, 0, height, BOTTOM_COLOR));
		g2.fillRect(0, 0, width, height);
		// A picture that did not load has no positive width and is skipped.
		if (image != null && image.getIconWidth() > 0) {
			// The picture is centred but kept at x 0 when wider than the pane. A pane width of 200
			// and a picture width of 120 give x 40.
			int x = Math.max(0, (width - image.getIconWidth()) / 2);
			image.paintIcon(this, g2, x, 10);
		}
		g2.dispose();
		// The pane is not opaque, so the superclass fills no background over the gradient.
		super.paintComponent(g);
	}
}
