// Stand-in for the twaver widget kit (twaver.Link), written from this project's callers.
package twaver;

/**
 * An element joining two nodes; the nodes know their links.
 */
public class Link extends BaseElement {

	private Node from;
	private Node to;
	private int linkType = 0;

	public Link() {
		super();
	}

	public Link(Object id) {
		super(id);
	}

	public Link(Node from, Node to) {
		super();
		setFrom(from);
		setTo(to);
	}

	public Link(Object id, Node from, Node to) {
		super(id);
		setFrom(from);
		setTo(to);
	}

	public Node getFrom() {
		return from;
	}

	public void setFrom(Node from) {
		Node old = this.from;
		if (old != null && old != to) {
			old.removeLink(this);
		}
		this.from = from;
		if (from != null) {
			from.addLink(this);
		}
		firePropertyChange("from", old, from);
	}

	public Node getTo() {
		return to;
	}

	public void setTo(Node to) {
		Node old = this.to;
		if (old != null && old != from) {
			old.removeLink(this);
		}
		this.to = to;
		if (to != null) {
			to.addLink(this);
		}
		firePropertyChange("to", old, to);
	}

	/** The middle between the centres of the two ends. */
	public java.awt.Point getLocation() {
		if (from == null || to == null) {
			return super.getLocation();
		}
		java.awt.Point a = from.getCenterLocation();
		java.awt.Point b = to.getCenterLocation();
		return new java.awt.Point((a.x + b.x) / 2, (a.y + b.y) / 2);
	}

	/** How the link is routed between its ends (0 straight; other values are bends chosen by the view). */
	public int getLinkType() {
		return linkType;
	}

	public void setLinkType(int linkType) {
		int old = this.linkType;
		this.linkType = linkType;
		firePropertyChange("linkType", Integer.valueOf(old), Integer.valueOf(linkType));
	}

	protected void exportValues(Element element, TDataBox box) {
		super.exportValues(element, box);
		if (element instanceof Link) {
			((Link) element).setLinkType(linkType);
		}
	}
}
