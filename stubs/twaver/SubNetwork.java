// Stand-in for the twaver widget kit (twaver.SubNetwork), written from this project's callers.
package twaver;

/**
 * A node whose children form a network of their own, which a view can open in place of the
 * current one.
 */
public class SubNetwork extends Node {

	public SubNetwork() {
		super();
	}

	public SubNetwork(Object id) {
		super(id);
	}
}
