// Stand-in for twaver.network.ui.ShapeNodeUI of the twaver widget kit (no registry serves it),
// written from this project's callers: draws a shape node as the line (or closed shape) through
// its points.
package twaver.network.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.Iterator;
import java.util.List;

import twaver.ShapeNode;
import twaver.network.TNetwork;

public class ShapeNodeUI extends NodeUI<ShapeNode> {

	public ShapeNodeUI(TNetwork network, ShapeNode node) {
		super(network, node);
	}

	/** The outline through the node's points. */
	protected Shape getPath() {
		List points = element.getPoints();
		GeneralPath path = new GeneralPath();
		boolean first = true;
		for (Iterator it = points.iterator(); it.hasNext();) {
			Point p = (Point) it.next();
			if (first)
				path.moveTo(p.x, p.y);
			else
				path.lineTo(p.x, p.y);
			first = false;
		}
		if (element.isClosed() && !first)
			path.closePath();
		return path;
	}

	public void paintBody(Graphics2D g) {
		if (element.getPoints().isEmpty()) {
			super.paintBody(g);
			return;
		}
		Shape path = getPath();
		if (element.isClosed()) {
			setBodyPaint(g, color);
			g.fill(path);
		}
		g.setColor(color != null ? color.darker() : Color.darkGray);
		g.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.draw(path);
	}

	public boolean contains(int x, int y) {
		if (element.getPoints().isEmpty())
			return super.contains(x, y);
		Shape path = getPath();
		if (element.isClosed() && path.contains(x, y))
			return true;
		return new BasicStroke(8f).createStrokedShape(path).contains(x, y);
	}

	public Rectangle getBounds() {
		Rectangle b = element.getBounds();
		if (b.width == 0)
			b.width = 1;
		if (b.height == 0)
			b.height = 1;
		return b;
	}
}
