// Stand-in for twaver.network.inputhandler.CreateLinkInputHandler of the twaver widget kit (no
// registry serves it), written from this project's callers: a drag from one node to another
// joins them with a new link of the given class, where the two nodes are legal ends.
package twaver.network.inputhandler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import twaver.Element;
import twaver.Link;
import twaver.Node;
import twaver.network.TNetwork;

public class CreateLinkInputHandler extends InputHandler {
	protected Class type;

	protected Node fromNode;

	protected Node toNode;

	private Point mouse;

	public CreateLinkInputHandler(TNetwork network, Class type) {
		super(network);
		this.type = type;
	}

	protected boolean isLegalFromNode(Node node) {
		return true;
	}

	protected boolean isLegalToNode(Node node) {
		return true;
	}

	/** A new link of the handler's class from fromNode to toNode; null creates none. */
	protected Link createLink() {
		Link link = (Link) newElement(type);
		link.setFrom(fromNode);
		link.setTo(toNode);
		return link;
	}

	public void mousePressed(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e) || e.isConsumed())
			return;
		Element element = network.getElementPhysicalAt(e.getPoint());
		if (element instanceof Node && isLegalFromNode((Node) element)) {
			fromNode = (Node) element;
			mouse = toLogical(e);
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (fromNode == null)
			return;
		mouse = toLogical(e);
		network.getCanvas().repaint();
	}

	public void mouseReleased(MouseEvent e) {
		if (fromNode == null)
			return;
		Element element = network.getElementPhysicalAt(e.getPoint());
		if (element instanceof Node && isLegalToNode((Node) element)) {
			toNode = (Node) element;
			Link link = createLink();
			if (link != null)
				addCreatedElement(link);
		}
		reset();
		network.getCanvas().repaint();
	}

	protected void reset() {
		fromNode = null;
		toNode = null;
		mouse = null;
	}

	public void paint(Graphics2D g) {
		if (fromNode == null || mouse == null)
			return;
		Point c = fromNode.getCenterLocation();
		g.setColor(Color.gray);
		g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 4f, 4f }, 0f));
		g.drawLine(c.x, c.y, mouse.x, mouse.y);
	}
}
