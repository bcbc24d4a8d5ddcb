// Stand-in for the twaver widget kit (twaver.ShapeNode), written from this project's callers.
package twaver;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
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
	private int shapeNodeType = 0;

	public ShapeNode() {
		super();
	}

	public ShapeNode(Object id) {
		super(id);
	}

	/** The points (Point2D) in order. */
	public List getPoints() {
		List copy = new ArrayList();
		for (Iterator it = points.iterator(); it.hasNext();) {
			copy.add(((Point2D) it.next()).clone());
		}
		return copy;
	}

	public void setPoints(List points) {
		List old = getPoints();
		this.points = new ArrayList();
		for (Iterator it = points.iterator(); it.hasNext();) {
			this.points.add(((Point2D) it.next()).clone());
		}
		firePropertyChange("points", old, getPoints());
	}

	public void addPoint(Point2D point) {
		List old = getPoints();
		points.add(point.clone());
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

	/** How the points are joined (0 straight lines; other values are curves chosen by the view). */
	public int getShapeNodeType() {
		return shapeNodeType;
	}

	public void setShapeNodeType(int shapeNodeType) {
		int old = this.shapeNodeType;
		this.shapeNodeType = shapeNodeType;
		firePropertyChange("shapeNodeType", Integer.valueOf(old), Integer.valueOf(shapeNodeType));
	}

	/** The line through the points (closed when the node is closed). */
	public GeneralPath getShape2D() {
		GeneralPath path = new GeneralPath();
		for (int i = 0; i < points.size(); i++) {
			Point2D p = (Point2D) points.get(i);
			if (i == 0) {
				path.moveTo((float) p.getX(), (float) p.getY());
			} else {
				path.lineTo((float) p.getX(), (float) p.getY());
			}
		}
		if (closed && points.size() > 2) {
			path.closePath();
		}
		return path;
	}

	public Polygon getShape() {
		Polygon polygon = new Polygon();
		for (Iterator it = points.iterator(); it.hasNext();) {
			Point2D p = (Point2D) it.next();
			polygon.addPoint((int) Math.round(p.getX()), (int) Math.round(p.getY()));
		}
		return polygon;
	}

	public Point getLocation() {
		return points.isEmpty() ? super.getLocation() : getShape().getBounds().getLocation();
	}

	public Point2D.Double getLocation2D() {
		if (points.isEmpty()) {
			return super.getLocation2D();
		}
		Rectangle2D bounds = getShape2D().getBounds2D();
		return new Point2D.Double(bounds.getX(), bounds.getY());
	}

	protected void exportValues(Element element, TDataBox box) {
		super.exportValues(element, box);
		if (element instanceof ShapeNode) {
			((ShapeNode) element).setPoints(getPoints());
			((ShapeNode) element).setClosed(closed);
			((ShapeNode) element).setShapeNodeType(shapeNodeType);
		}
	}

	/** Moves all points so that their bounds start at the point. */
	public void setLocation(Point2D.Double point) {
		if (points.isEmpty()) {
			super.setLocation(point);
			return;
		}
		Rectangle2D bounds = getShape2D().getBounds2D();
		double dx = point.x - bounds.getX();
		double dy = point.y - bounds.getY();
		List old = getPoints();
		List moved = new ArrayList();
		for (Iterator it = points.iterator(); it.hasNext();) {
			Point2D p = (Point2D) it.next();
			moved.add(new Point2D.Double(p.getX() + dx, p.getY() + dy));
		}
		points = moved;
		firePropertyChange("points", old, getPoints());
		firePropertyChange("location", new Point2D.Double(bounds.getX(), bounds.getY()), point);
	}

	public Dimension getSize() {
		return points.isEmpty() ? super.getSize() : getShape().getBounds().getSize();
	}
}
