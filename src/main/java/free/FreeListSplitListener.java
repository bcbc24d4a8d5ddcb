package free;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Drag on the strip at the left edge of a list pane: the pane that holds the header (the pane is
 * laid out at the right of its parent) gets wider when the strip is dragged to the left and
 * narrower when it is dragged to the right.
 */
public class FreeListSplitListener implements MouseListener, MouseMotionListener {
	private static final int MIN_WIDTH = 100;

	private FreeHeader header;
	/**
	 * Parent-space x and pane width at the press. Each drag is measured from these, not from the
	 * previous drag event.
	 */
	private int pressedX;
	private int pressedWidth;

	public FreeListSplitListener(FreeHeader header) {
		this.header = header;
	}

	private JComponent getPane() {
		Container parent = header.getParent();
		return parent instanceof JComponent ? (JComponent) parent : null;
	}

	public void mousePressed(MouseEvent e) {
		JComponent pane = getPane();
		if (pane != null) {
			// Uses the parent's coordinates because the pane moves while it is being resized.
			pressedX = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), pane.getParent()).x;
			pressedWidth = pane.getWidth();
		}
	}

	public void mouseDragged(MouseEvent e) {
		JComponent pane = getPane();
		if (pane == null || pane.getParent() == null) {
			return;
		}
		int x = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), pane.getParent()).x;
		// Moving left widens the pane. Pressed at 500 with width 200, a drag to 450 gives 250. The
		// width never drops below MIN_WIDTH, then it is capped at the parent's width; the cap wins
		// when the parent is narrower than 100.
		int width = Math.max(MIN_WIDTH, pressedWidth + pressedX - x);
		width = Math.min(width, pane.getParent().getWidth());
		// Only the preferred width changes; the layout applies it on revalidate.
		pane.setPreferredSize(new Dimension(width, pane.getPreferredSize().height));
		pane.revalidate();
		pane.getParent().repaint();
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}
}
