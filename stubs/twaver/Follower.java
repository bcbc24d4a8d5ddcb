// Stand-in for the twaver widget kit (twaver.Follower), written from this project's callers.
package twaver;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A resizable node that moves along with its host node.
 */
public class Follower extends ResizableNode {

	private Node host;
	private final PropertyChangeListener hostListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if ("location".equals(evt.getPropertyName()) && evt.getOldValue() != null) {
				Point old = (Point) evt.getOldValue();
				Point now = (Point) evt.getNewValue();
				setLocation(getX() + now.x - old.x, getY() + now.y - old.y);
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
