// Stand-in for the twaver widget kit (twaver.Follower), written from this project's callers.
package twaver;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A resizable node that moves along with its host node.
 */
public class Follower extends ResizableNode {

	private Node host;
	private final PropertyChangeListener hostListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if ("location".equals(evt.getPropertyName()) && evt.getOldValue() != null && !(host instanceof Grid && Follower.this instanceof Grid)) {
				java.awt.geom.Point2D old = (java.awt.geom.Point2D) evt.getOldValue();
				java.awt.geom.Point2D now = (java.awt.geom.Point2D) evt.getNewValue();
				java.awt.geom.Point2D.Double here = getLocation2D();
				setLocation(here.x + now.getX() - old.getX(), here.y + now.getY() - old.getY());
			}
		}
	};

	public Follower() {
		super();
	}

	public Follower(Object id) {
		super(id);
	}

	public Node getHost() {
		return host;
	}

	public void setHost(Node host) {
		Node old = this.host;
		if (old != null) {
			old.removePropertyChangeListener(hostListener);
		}
		this.host = host;
		if (host != null) {
			host.addPropertyChangeListener(hostListener);
		}
		firePropertyChange("host", old, host);
	}
}
