// Stand-in for the twaver widget kit (twaver.Link), written from this project's callers.
package twaver;

/**
 * An element joining two nodes; the nodes know their links.
 */
public class Link extends BaseElement {

	private Node from;
	private Node to;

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

	/** True when both ends are the same node. */
	public boolean isLooped() {
		return from != null && from == to;
	}
}
