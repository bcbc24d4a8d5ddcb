// Stand-in for the twaver widget kit (twaver.Text), written from this project's callers.
package twaver;

/**
 * A node that shows only its name as text.
 */
public class Text extends Node {

	public Text() {
		super();
	}

	public Text(Object id) {
		super(id);
	}
}
