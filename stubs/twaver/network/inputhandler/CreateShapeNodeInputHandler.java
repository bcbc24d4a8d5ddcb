// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: each click adds a point; a double click ends the line as a new shape node of the
// given class.
package twaver.network.inputhandler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import twaver.ShapeNode;
import twaver.network.TNetwork;

public class CreateShapeNodeInputHandler extends InputHandler {
	private Class type;

	private List<Point> points = new ArrayList<Point>();

	private Point mouse;

	public CreateShapeNodeInputHandler(TNetwork network, Class type) {
		super(network);
		this.type = type;
	}

	public void mouseClicked(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e) || e.isConsumed())
			return;
		if (e.getClickCount() >= 2) {
			if (points.size() >= 2) {
				ShapeNode node = (ShapeNode) newElement(type);
				node.setPoints(new ArrayList<Point>(points));
				reset();
				addCreatedElement(node);
			}
			reset();
		} else {
			points.add(toLogical(e));
		}
		network.getCanvas().repaint();
	}

	public void mouseMoved(MouseEvent e) {
		if (points.isEmpty())
			return;
		mouse = toLogical(e);
		network.getCanvas().repaint();
	}

	protected void reset() {
		points.clear();
		mouse = null;
	}

	public void paint(Graphics2D g) {
		if (points.isEmpty())
			return;
		g.setColor(Color.gray);
		g.setStroke(new BasicStroke(1f));
		Point last = null;
		for (Point p : points) {
			if (last != null)
				g.drawLine(last.x, last.y, p.x, p.y);
			last = p;
		}
		if (mouse != null)
			g.drawLine(last.x, last.y, mouse.x, mouse.y);
	}
}
