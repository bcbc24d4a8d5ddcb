// Stand-in for the twaver widget kit (twaver.Node), written from this project's callers.
package twaver;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * An element with a location and an image; its size is the image's size. It knows the links that
 * start or end at it.
 */
public class Node extends BaseElement {

	public static final int DEFAULT_SIZE = 32;

	private Point2D.Double location = new Point2D.Double(0, 0);
	private String image;
	private final List links = new ArrayList();

	public Node() {
		super();
	}

	public Node(Object id) {
		super(id);
	}

	/** The top left corner, rounded to whole points. */
	public Point getLocation() {
		return new Point((int) Math.round(location.x), (int) Math.round(location.y));
	}

	/** The top left corner as kept. */
	public Point2D.Double getLocation2D() {
		return new Point2D.Double(location.x, location.y);
	}

	public void setLocation(Point2D point) {
		setLocation(new Point2D.Double(point.getX(), point.getY()));
	}

	/** Moves the node; the "location" change carries the old and new Point2D.Double. */
	public void setLocation(Point2D.Double point) {
		Point2D.Double old = location;
		location = new Point2D.Double(point.x, point.y);
		firePropertyChange("location", old, getLocation2D());
	}

	public void setLocation(double x, double y) {
		setLocation(new Point2D.Double(x, y));
	}

	public int getX() {
		return getLocation().x;
	}

	public int getY() {
		return getLocation().y;
	}

	public Point getCenterLocation() {
		return new Point((int) Math.round(location.x + getWidth() / 2.0), (int) Math.round(location.y + getHeight() / 2.0));
	}

	public void setCenterLocation(Point2D center) {
		setLocation(center.getX() - getWidth() / 2.0, center.getY() - getHeight() / 2.0);
	}

	public void setCenterLocation(double x, double y) {
		setCenterLocation(new Point2D.Double(x, y));
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		String old = this.image;
		this.image = image;
		firePropertyChange("image", old, image);
	}

	/** The same as getImage. */
	public String getImageURL() {
		return getImage();
	}

	public Dimension getSize() {
		ImageIcon icon = image == null || image.length() < 2 ? null : TWaverUtil.getImageIcon(image);
		if (icon == null || icon.getIconWidth() <= 0) {
			return new Dimension(DEFAULT_SIZE, DEFAULT_SIZE);
		}
		return new Dimension(icon.getIconWidth(), icon.getIconHeight());
	}

	public int getWidth() {
		return getSize().width;
	}

	public int getHeight() {
		return getSize().height;
	}

	public Rectangle getBounds() {
		return new Rectangle(getLocation(), getSize());
	}

	protected void exportValues(Element element, TDataBox box) {
		super.exportValues(element, box);
		if (element instanceof Node) {
			((Node) element).setLocation(getLocation2D());
			((Node) element).setImage(image);
		}
	}

	/** The links from or to this node. */
	public List getAllLinks() {
		return new ArrayList(links);
	}

	public List getToLinks() {
		List result = new ArrayList();
		for (Iterator it = links.iterator(); it.hasNext();) {
			Link link = (Link) it.next();
			if (link.getTo() == this) {
				result.add(link);
			}
		}
		return result;
	}

	void addLink(Link link) {
		if (!links.contains(link)) {
			links.add(link);
		}
	}

	void removeLink(Link link) {
		links.remove(link);
	}
}
