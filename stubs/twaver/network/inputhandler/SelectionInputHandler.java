// Stand-in for twaver.network.inputhandler.SelectionInputHandler of the twaver widget kit (no
// registry serves it), written from this project's callers: selects elements by click or by a
// dragged rectangle, moves the selected nodes and resizes a selected resizable node by its
// handles, as the network's filters allow.
package twaver.network.inputhandler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import twaver.DataBoxSelectionModel;
import twaver.Element;
import twaver.Node;
import twaver.ResizableNode;
import twaver.network.InteractionEvent;
import twaver.network.TNetwork;
import twaver.network.ui.ElementUI;
import twaver.network.ui.ResizableNodeUI;

public class SelectionInputHandler extends InputHandler {
	private static final int MIN_SIZE = 4;

	private Point pressPoint;

	private Point lastPoint;

	private Element pressed;

	private boolean moving = false;

	private boolean moved = false;

	private ResizableNode resizing;

	private int handle = -1;

	private Rectangle startBounds;

	private Rectangle band;

	public SelectionInputHandler(TNetwork network) {
		super(network);
	}

	public void mousePressed(MouseEvent e) {
		if (e.isConsumed() || !SwingUtilities.isLeftMouseButton(e))
			return;
		Point p = toLogical(e);
		pressPoint = p;
		lastPoint = p;
		moved = false;
		DataBoxSelectionModel selection = network.getDataBox().getSelectionModel();
		if (findHandle(p))
			return;
		pressed = network.getElementLogicalAt(p);
		boolean toggle = TNetwork.isMenuShortcutDown(e);
		if (pressed != null && network.isSelectable(pressed)) {
			if (toggle) {
				if (pressed.isSelected())
					selection.removeSelection(pressed);
				else
					selection.appendSelection(pressed);
			} else if (!pressed.isSelected()) {
				selection.setSelection(pressed);
			}
			moving = pressed.isSelected();
		} else {
			if (!toggle)
				selection.clearSelection();
			band = new Rectangle(p);
		}
	}

	/** Starts a resize when the point is on a handle of the one selected resizable node. */
	private boolean findHandle(Point p) {
		DataBoxSelectionModel selection = network.getDataBox().getSelectionModel();
		if (selection.size() != 1 || !(selection.lastElement() instanceof ResizableNode))
			return false;
		ResizableNode node = (ResizableNode) selection.lastElement();
		if (!network.isResizable(node) || !network.isVisible(node))
			return false;
		ElementUI ui = network.getElementUI(node);
		if (!(ui instanceof ResizableNodeUI))
			return false;
		Rectangle[] handles = ((ResizableNodeUI) ui).getHandles();
		for (int i = 0; i < handles.length; i++) {
			Rectangle h = new Rectangle(handles[i]);
			h.grow(2, 2);
			if (h.contains(p)) {
				resizing = node;
				handle = i;
				startBounds = node.getBounds();
				return true;
			}
		}
		return false;
	}

	public void mouseDragged(MouseEvent e) {
		if (pressPoint == null)
			return;
		Point p = toLogical(e);
		if (resizing != null) {
			resize(p);
		} else if (moving) {
			int dx = p.x - lastPoint.x;
			int dy = p.y - lastPoint.y;
			if (dx != 0 || dy != 0) {
				moveSelection(dx, dy);
				moved = true;
			}
		} else if (band != null) {
			band = new Rectangle(pressPoint);
			band.add(p);
			network.getCanvas().repaint();
		}
		lastPoint = p;
	}

	private void moveSelection(int dx, int dy) {
		List selected = network.getDataBox().getSelectionModel().getAllSelectedElement();
		for (Iterator it = selected.iterator(); it.hasNext();) {
			Object o = it.next();
			if (!(o instanceof Node))
				continue;
			Node node = (Node) o;
			if (!network.isVisible(node) || !network.isMovable(node))
				continue;
			Point l = node.getLocation();
			node.setLocation(l.x + dx, l.y + dy);
		}
	}

	private void resize(Point p) {
		int left = startBounds.x;
		int top = startBounds.y;
		int right = startBounds.x + startBounds.width;
		int bottom = startBounds.y + startBounds.height;
		// handles clockwise from the top left corner
		if (handle == 0 || handle == 6 || handle == 7)
			left = Math.min(p.x, right - MIN_SIZE);
		if (handle == 2 || handle == 3 || handle == 4)
			right = Math.max(p.x, left + MIN_SIZE);
		if (handle == 0 || handle == 1 || handle == 2)
			top = Math.min(p.y, bottom - MIN_SIZE);
		if (handle == 4 || handle == 5 || handle == 6)
			bottom = Math.max(p.y, top + MIN_SIZE);
		resizing.setLocation(left, top);
		resizing.setSize(right - left, bottom - top);
		moved = true;
	}

	public void mouseReleased(MouseEvent e) {
		if (pressPoint == null)
			return;
		if (resizing != null) {
			if (moved)
				network.fireInteractionPerformed(resizing, InteractionEvent.ELEMENT_RESIZED);
		} else if (moving) {
			if (moved)
				network.fireInteractionPerformed(pressed, InteractionEvent.ELEMENTS_MOVED);
		} else if (band != null && band.width > 0 && band.height > 0) {
			List inside = new ArrayList();
			for (Iterator it = network.getElementsAt(band, false).iterator(); it.hasNext();) {
				Element element = (Element) it.next();
				if (network.isSelectable(element))
					inside.add(element);
			}
			network.getDataBox().getSelectionModel().appendSelection(inside);
		}
		reset();
		network.getCanvas().repaint();
	}

	public void mouseMoved(MouseEvent e) {
		Point p = toLogical(e);
		DataBoxSelectionModel selection = network.getDataBox().getSelectionModel();
		Cursor cursor = null;
		if (selection.size() == 1 && selection.lastElement() instanceof ResizableNode) {
			ResizableNode node = (ResizableNode) selection.lastElement();
			ElementUI ui = network.getElementUI(node);
			if (ui instanceof ResizableNodeUI && network.isResizable(node) && network.isVisible(node)) {
				Rectangle[] handles = ((ResizableNodeUI) ui).getHandles();
				int[] cursors = { Cursor.NW_RESIZE_CURSOR, Cursor.N_RESIZE_CURSOR, Cursor.NE_RESIZE_CURSOR,
						Cursor.E_RESIZE_CURSOR, Cursor.SE_RESIZE_CURSOR, Cursor.S_RESIZE_CURSOR, Cursor.SW_RESIZE_CURSOR,
						Cursor.W_RESIZE_CURSOR };
				for (int i = 0; i < handles.length; i++) {
					if (handles[i].contains(p))
						cursor = Cursor.getPredefinedCursor(cursors[i]);
				}
			}
		}
		if (cursor != null) {
			network.getCanvas().setCursor(cursor);
			resizeCursor = true;
		} else if (resizeCursor) {
			network.getCanvas().setCursor(Cursor.getDefaultCursor());
			resizeCursor = false;
		}
	}

	private boolean resizeCursor = false;

	protected void reset() {
		pressPoint = null;
		lastPoint = null;
		pressed = null;
		moving = false;
		moved = false;
		resizing = null;
		handle = -1;
		band = null;
	}

	public void paint(Graphics2D g) {
		if (band == null)
			return;
		g.setColor(new Color(0, 120, 215, 40));
		g.fill(band);
		g.setColor(new Color(0, 120, 215));
		g.setStroke(new BasicStroke(1f));
		g.draw(band);
	}
}
