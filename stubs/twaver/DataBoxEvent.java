// Stand-in for the twaver widget kit (twaver.DataBoxEvent), written from this project's callers.
package twaver;

import java.util.EventObject;

/**
 * Tells a DataBoxListener that an element was added or removed, or that the box was cleared.
 */
public class DataBoxEvent extends EventObject {

	public static final int ELEMENT_ADDED = 1;
	public static final int ELEMENT_REMOVED = 2;
	public static final int ELEMENTS_CLEARED = 3;

	private final Element element;
	private final int type;

	public DataBoxEvent(TDataBox box, Element element, int type) {
		super(box);
		this.element = element;
		this.type = type;
	}

	public TDataBox getDataBox() {
		return (TDataBox) getSource();
	}

	public Element getElement() {
		return element;
	}

	public int getType() {
		return type;
	}
}
