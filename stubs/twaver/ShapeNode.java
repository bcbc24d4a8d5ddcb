// Stand-in for the twaver widget kit (twaver.ShapeNode), written from this project's callers.
package twaver;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A node drawn as the line (or closed shape) through its points; its location and size are the
 * bounds of the points.
 */
public class ShapeNode extends Node {

	private List points = new ArrayList();
	private boolean closed = false;

	public ShapeNode() {
		super();
	}

	public ShapeNode(Object id) {
		super(id);
	}

	public List getPoints() {
		return new ArrayList(points);
	}

	public void setPoints(List points) {
		List old = this.points;
		this.points = new ArrayList(points);
		firePropertyChange("points", old, getPoints());
	}

	public void addPoint(Point point) {
		List old = getPoints();
		points.add(new Point(point));
		firePropertyChange("points", old, getPoints());
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		boolean old = this.closed;
		this.closed = closed;
		firePropertyChange("closed", Boolean.valueOf(old), Boolean.valueOf(closed));
	}

	public Polygon getShape() {
		Polygon polygon = new Polygon();
		for (Iterator it = points.iterator(); it.hasNext();) {
			Point p = (Point) it.next();
			polygon.addPoint(p.x, p.y);
		}
		return polygon;
	}

	public Point getLocation() {
		return points.isEmpty() ? super.getLocation() : getShape().getBounds().getLocation();
	}

	/** Moves all points so that their bounds start at the point. */
	public void setLocation(Point point) {
		if (points.isEmpty()) {
			super.setLocation(point);
			return;
		}
		Rectangle bounds = getShape().getBounds();
		int dx = point.x - bounds.x;
		int dy = point.y - bounds.y;
		List old = getPoints();
		for (Iterator it = points.iterator(); it.hasNext();) {
			((Point) it.next()).translate(dx, dy);
		}
		firePropertyChange("points", old, getPoints());
		firePropertyChange("location", bounds.getLocation(), getLocation());
	}

	public Dimension getSize() {
		return points.isEmpty() ? super.getSize() : getShape().getBounds().getSize();
	}
}
