/*
 * Paints a pane header and, while it is shrinkable, collapses or expands the rest of its pane on
 * each click. The constructor places the title in the centre and the shrink label on the east,
 * then sets the preferred height from the centre background image. The shrinked flag is the only
 * collapse state. setShrinked applies it to the header's siblings and then calls updateShrinkIcon,
 * so the icon always follows the flag. paintComponent stretches the three background images to
 * fill the header.
 */
package free;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Header of a free pane: a title over a background of three images (the centre one stretched
 * between the left and right ones). A shrinkable header hides and shows the other parts of its
 * pane when it is clicked. Subclasses choose the images and the title colour.
 */
public class FreeHeader extends JPanel {
	private JLabel lbTitle = new JLabel();
	private JLabel lbShrink = new JLabel();
	private boolean shrinkable = true;
	/**
	 * True while the other components of the pane are hidden; starts false, so a new pane shows
	 * everything.
	 */
	private boolean shrinked = false;

	/**
	 * These initializers run before any subclass constructor body, so an override of the name
	 * getters must not read the subclass's own fields.
	 */
	private Image backgroundImage = FreeUtil.getImage(getBackgroundImageName());
	private Image backgroundLeftImage = FreeUtil.getImage(getBackgroundLeftImageName());
	private Image backgroundRightImage = FreeUtil.getImage(getBackgroundRightImageName());

	public FreeHeader() {
		super(new BorderLayout());
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
		lbTitle.setFont(FreeUtil.getFont13Bold());
		lbTitle.setForeground(getTitleColor());
		add(lbTitle, BorderLayout.CENTER);
		add(lbShrink, BorderLayout.EAST);
		updateShrinkIcon();
		// getHeight returns -1 while an image is still loading, so Math.max gives at least 25:
		// with a 20 pixel or unloaded image the header is 25 high, and with a 30 pixel image it is
		// 30.
		int height = Math.max(backgroundImage.getHeight(null), 25);
		setPreferredSize(new Dimension(0, height));

		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (shrinkable) {
					setShrinked(!shrinked);
				}
			}
		});
	}

	protected String getBackgroundImageName() {
		return "header_background.png";
	}

	protected String getBackgroundLeftImageName() {
		return "header_background_left.png";
	}

	protected String getBackgroundRightImageName() {
		return "header_background_right.png";
	}

	protected Color getTitleColor() {
		return Color.black;
	}

	public void setTitle(String title) {
		lbTitle.setText(title);
	}

	public String getTitle() {
		return lbTitle.getText();
	}

	public void setShrinkable(boolean shrinkable) {
		this.shrinkable = shrinkable;
		setCursor(shrinkable ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : Cursor.getDefaultCursor());
		// Turning shrinking off first shows the siblings again, so a pane cannot be left collapsed
		// with no way to expand it.
		if (!shrinkable) {
			setShrinked(false);
		}
		updateShrinkIcon();
	}

	/**
	 * Hides (or shows again) every other component of the pane that holds the header.
	 */
	private void setShrinked(boolean shrinked) {
		this.shrinked = shrinked;
		Container parent = getParent();
		// Before the header is added to a container, only the flag and the icon change.
		if (parent != null) {
			for (Component c : parent.getComponents()) {
				// The header itself is skipped so it stays visible to be clicked again.
				if (c != this) {
					c.setVisible(!shrinked);
				}
			}
			parent.revalidate();
			parent.repaint();
		}
		updateShrinkIcon();
	}

	private void updateShrinkIcon() {
		// Expand icon while collapsed, hide icon while open, and no icon at all when the header is
		// not shrinkable.
		lbShrink.setIcon(shrinkable ? (shrinked ? FreeIconStore.EXPAND_ICON : FreeIconStore.HIDE_ICON) : null);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int leftWidth = backgroundLeftImage.getWidth(null);
		int rightWidth = backgroundRightImage.getWidth(null);
		int height = getHeight();
		g.drawImage(backgroundLeftImage, 0, 0, leftWidth, height, null);
		// The centre image fills the gap between the two ends, for example a 300 pixel header with
		// 10 pixel ends draws the centre at x 10, 280 wide, and the right end at x 290.
		g.drawImage(backgroundImage, leftWidth, 0, getWidth() - leftWidth - rightWidth, height, null);
		g.drawImage(backgroundRightImage, getWidth() - rightWidth, 0, rightWidth, height, null);
	}
}
