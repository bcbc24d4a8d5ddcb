// Stand-in for the twaver widget kit (twaver.Dummy), written from this project's callers.
package twaver;

/**
 * An element with no drawing of its own, used to group other elements in trees and tables.
 */
public class Dummy extends BaseElement {

	public Dummy() {
		super();
	}

	public Dummy(Object id) {
		super(id);
	}
}
