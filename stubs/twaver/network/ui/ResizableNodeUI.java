// Stand-in for twaver.network.ui.ResizableNodeUI of the twaver widget kit (no registry serves
// it), written from this project's callers: draws a resizable node as a filled box of its size
// (a Grid with its cell lines), with resize handles when selected.
package twaver.network.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import twaver.Grid;
import twaver.ResizableNode;
import twaver.network.TNetwork;

public class ResizableNodeUI extends NodeUI<ResizableNode> {
	/** Size of the square resize handles. */
	public static final int HANDLE_SIZE = 6;

	public ResizableNodeUI(TNetwork network, ResizableNode node) {
		super(network, node);
	}

	public void paintBody(Graphics2D g) {
		String image = element.getImage();
		if (image != null && image.length() >= 2) {
			super.paintBody(g);
			return;
		}
		Rectangle b = getBounds();
		setBodyPaint(g, color);
		g.fillRect(b.x, b.y, b.width, b.height);
		g.setColor(Color.gray);
		g.drawRect(b.x, b.y, b.width - 1, b.height - 1);
		if (element instanceof Grid) {
			Grid grid = (Grid) element;
			for (int r = 1; r < grid.getRowCount(); r++) {
				int y = b.y + r * b.height / grid.getRowCount();
				g.drawLine(b.x, y, b.x + b.width - 1, y);
			}
			for (int c = 1; c < grid.getColumnCount(); c++) {
				int x = b.x + c * b.width / grid.getColumnCount();
				g.drawLine(x, b.y, x, b.y + b.height - 1);
			}
		}
	}

	protected void paintSelection(Graphics2D g) {
		super.paintSelection(g);
		if (!network.isResizable(element))
			return;
		Rectangle[] handles = getHandles();
		for (int i = 0; i < handles.length; i++) {
			g.setColor(Color.white);
			g.fill(handles[i]);
			g.setColor(SELECTION_COLOR);
			g.draw(handles[i]);
		}
	}

	/** The eight resize handles, clockwise from the top left corner. */
	public Rectangle[] getHandles() {
		Rectangle b = getBounds();
		int h = HANDLE_SIZE;
		int[] xs = { b.x, b.x + b.width / 2, b.x + b.width, b.x + b.width, b.x + b.width, b.x + b.width / 2, b.x, b.x };
		int[] ys = { b.y, b.y, b.y, b.y + b.height / 2, b.y + b.height, b.y + b.height, b.y + b.height, b.y + b.height / 2 };
		Rectangle[] result = new Rectangle[8];
		for (int i = 0; i < 8; i++)
			result[i] = new Rectangle(xs[i] - h / 2, ys[i] - h / 2, h, h);
		return result;
	}

	public Rectangle getFullBounds() {
		Rectangle r = super.getFullBounds();
		r.grow(HANDLE_SIZE, HANDLE_SIZE);
		return r;
	}
}
