/*
 * Pairs a PartVO with its ImageIcon, and can draw a fallback 100x100 icon for use when a picture
 * is unavailable.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartVO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import twaver.TWaverUtil;

public class PartUIData {

	private PartVO part = null;

	private ImageIcon partPicture = null;

	/**
	 * Neither value is checked; the picture is null for a part without one.
	 */
	public PartUIData(PartVO part, ImageIcon partPicture) {
		this.part = part;
		this.partPicture = partPicture;
	}

	public PartVO getPart() {
		return part;
	}

	public ImageIcon getPartPicture() {
		return partPicture;
	}

	/**
	 * Draws a new image on every call. It has a white 100x100 field and a red cross of 2-pixel
	 * strokes from 47 to 53 around the centre. Behind the cross sit two 1-pixel rectangles with
	 * gray outlines: the small one has its bottom and right edges redrawn in black, the large one
	 * its left and top edges.
	 */
	public static ImageIcon getNotFoundImage() {
		int width = 100, height = 100;
		BufferedImage bufferedImage = new BufferedImage(width, height,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = bufferedImage.createGraphics();
		g2d.setColor(Color.white);
		g2d.fillRect(0, 0, width, height);

		g2d.setColor(Color.red);
		g2d.setStroke(TWaverUtil.createStroke(2));
		g2d.drawLine(47, 47, 53, 53);
		g2d.drawLine(47, 53, 53, 47);

		g2d.setStroke(TWaverUtil.createStroke(1));
		g2d.setColor(Color.gray);
		g2d.drawRect(44, 43, 12, 14);
		g2d.setColor(Color.black);
		g2d.drawLine(44, 57, 56, 57);
		g2d.drawLine(56, 43, 56, 57);

		g2d.setColor(Color.gray);
		g2d.drawRect(38, 37, 24, 26);
		g2d.setColor(Color.black);
		g2d.drawLine(38, 37, 38, 63);
		g2d.drawLine(38, 37, 62, 37);

		// The Graphics is disposed before the image is wrapped, since nothing draws on it after
		// this point.
		g2d.dispose();
		bufferedImage.flush();

		return new ImageIcon(bufferedImage);
	}

}
