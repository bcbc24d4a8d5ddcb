// Stand-in for the twaver widget kit (twaver.SubNetwork), written from this project's callers.
package twaver;

import twaver.network.background.Background;

/**
 * A resizable node whose children form a network of their own, which a view can open in place of the
 * current one.
 */
public class SubNetwork extends ResizableNode {

	public SubNetwork() {
		super();
	}

	public SubNetwork(Object id) {
		super(id);
	}

	private Background background;

	/** What a network paints under this sub-network's elements while it shows it. */
	public Background getBackground() {
		return background;
	}

	public void setBackground(Background background) {
		Background old = this.background;
		this.background = background;
		firePropertyChange("background", old, background);
	}
}
