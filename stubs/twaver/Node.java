// Stand-in for the twaver widget kit (twaver.Node), written from this project's callers.
package twaver;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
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

	private Point location = new Point(0, 0);
	private String image;
	private final List links = new ArrayList();

	public Node() {
		super();
	}

	public Node(Object id) {
		super(id);
	}

	public Point getLocation() {
		return new Point(location);
	}

	public void setLocation(Point point) {
		Point old = location;
		location = new Point(point);
		firePropertyChange("location", old, getLocation());
	}

	public void setLocation(int x, int y) {
		setLocation(new Point(x, y));
	}

	public void setLocation(double x, double y) {
		setLocation(new Point((int) Math.round(x), (int) Math.round(y)));
	}

	public int getX() {
		return location.x;
	}

	public int getY() {
		return location.y;
	}

	public Point getCenterLocation() {
		return new Point(location.x + getWidth() / 2, location.y + getHeight() / 2);
	}

	public void setCenterLocation(Point center) {
		setLocation(center.x - getWidth() / 2, center.y - getHeight() / 2);
	}

	public void setCenterLocation(int x, int y) {
		setCenterLocation(new Point(x, y));
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		String old = this.image;
		this.image = image;
		firePropertyChange("image", old, image);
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

	/** The links from or to this node. */
	public List getAllLinks() {
		return new ArrayList(links);
	}

	public List getFromLinks() {
		List result = new ArrayList();
		for (Iterator it = links.iterator(); it.hasNext();) {
			Link link = (Link) it.next();
			if (link.getFrom() == this) {
				result.add(link);
			}
		}
		return result;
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
