/*
 * Paints a frame from eight images loaded once per instance. The four corners are drawn at their
 * own size, the top and bottom edges are stretched across the width left between their corners,
 * and the sides are stretched down the height left between theirs. The insets come from the corner
 * images, so content starts inside the painted frame.
 */
package free;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Border of a pane in update mode, drawn like FreeAddUIBorder from its own eight images: the
 * corners at natural size and the edges stretched between them. The centre is left unpainted.
 */
public class FreeUpdateBorder implements Border{
	
	private Image imageLeftTop = FreeUtil.getImage("update_border_left_top.png");
	private Image imageTopMiddle = FreeUtil.getImage("update_border_top_middle.png");
	private Image imageLeftMiddle = FreeUtil.getImage("update_border_left_middle.png");
	
	private Image imageRightTop = FreeUtil.getImage("update_border_right_top.png");
	
	private Image imageRightMiddle = FreeUtil.getImage("update_border_right_middle.png");
	
	private Image imageLeftBottom = FreeUtil.getImage("update_border_left_bottom.png");
	
	private Image imageBottomMiddle = FreeUtil.getImage("update_border_bottom_middle.png");
	private Image imageRightBottom = FreeUtil.getImage("update_border_right_bottom.png");
	
	
	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width,
			int height) {
		
		
		g.drawImage(imageLeftTop, x, y, null);
		// With a 10-pixel-wide left corner and an 8-pixel-wide right corner on a 100-pixel-wide
		// border, the top edge starts at x + 10 and is stretched to 100 - 8 - 10 = 82 pixels.
		g.drawImage(imageTopMiddle, x + imageLeftTop.getWidth(null), y, width -  imageRightTop.getWidth(null) - imageLeftTop.getWidth(null),imageTopMiddle.getHeight(null),  null);
		g.drawImage(imageRightTop, x+ width - imageRightTop.getWidth(null), y, null);
		
		// Each side fills the height between the top and bottom corners on its own side, so it
		// still meets corners of unequal height.
		g.drawImage(imageLeftMiddle, x, y + imageLeftTop.getHeight(null), imageLeftMiddle.getWidth(null),height - imageLeftTop.getHeight(null) - imageLeftBottom.getHeight(null), null);
		g.drawImage(imageRightMiddle, x + width - imageRightMiddle.getWidth(null), y + imageRightTop.getHeight(null), imageRightMiddle.getWidth(null),height - imageRightTop.getHeight(null) - imageRightBottom.getHeight(null), null);
		
		g.drawImage(imageLeftBottom, x, y + height - imageLeftBottom.getHeight(null), null);
		g.drawImage(imageBottomMiddle, x + imageLeftBottom.getWidth(null), y + height - imageLeftBottom.getHeight(null), width -  imageRightBottom.getWidth(null) - imageLeftBottom.getWidth(null),imageBottomMiddle.getHeight(null),  null);
		g.drawImage(imageRightBottom, x + width - imageRightBottom.getWidth(null), y + height - imageRightBottom.getHeight(null),  null);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		// Top and left come from the top-left corner, bottom from the bottom-left corner and right
		// from the top-right corner.
		return new Insets(imageLeftTop.getHeight(null), imageLeftTop.getWidth(null),
				imageLeftBottom.getHeight(null), imageRightTop.getWidth(null));
	}

	@Override
	public boolean isBorderOpaque() {
		return true;
	}

	/**
	 * This is the shared instance; its eight images are read once, when the class is initialized.
	 */
	public static final FreeUpdateBorder INSTANCE = new FreeUpdateBorder();

}
