// Stand-in for twaver.network.inputhandler.CreateResizableNodeInputHandler of the twaver widget
// kit (no registry serves it), written from this project's callers: a rectangle dragged on the
// canvas becomes a new resizable node of the given class with those bounds.
package twaver.network.inputhandler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import twaver.Node;
import twaver.ResizableNode;
import twaver.network.TNetwork;

public class CreateResizableNodeInputHandler extends InputHandler {
	private static final int MIN_SIZE = 5;

	private Class type;

	private Point start;

	private Rectangle rect;

	public CreateResizableNodeInputHandler(TNetwork network, Class type) {
		super(network);
		this.type = type;
	}

	public void mousePressed(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e) || e.isConsumed())
			return;
		start = toLogical(e);
		rect = new Rectangle(start);
	}

	public void mouseDragged(MouseEvent e) {
		if (start == null)
			return;
		rect = new Rectangle(start);
		rect.add(toLogical(e));
		network.getCanvas().repaint();
	}

	public void mouseReleased(MouseEvent e) {
		if (start == null)
			return;
		Rectangle r = rect;
		reset();
		network.getCanvas().repaint();
		Node node = (Node) newElement(type);
		if (node instanceof ResizableNode && r.width >= MIN_SIZE && r.height >= MIN_SIZE) {
			((ResizableNode) node).setSize(r.width, r.height);
			node.setLocation(r.x, r.y);
		} else {
			node.setCenterLocation(r.x, r.y);
		}
		addCreatedElement(node);
	}

	protected void reset() {
		start = null;
		rect = null;
	}

	public void paint(Graphics2D g) {
		if (rect == null)
			return;
		g.setColor(Color.gray);
		g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 4f, 4f }, 0f));
		g.draw(rect);
	}
}
