// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: what the user just did with the mouse on a TNetwork; the source is the element.
package twaver.network;

import java.util.EventObject;

public class InteractionEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	/** An element was created by an input handler (source: the new element). */
	public static final int ELEMENT_CREATED = 1;

	/** An element was resized with its handles (source: the element). */
	public static final int ELEMENT_RESIZED = 2;

	/** A drag of the selected elements ended (source: the element under the mouse). */
	public static final int ELEMENTS_MOVED = 3;

	private int type;

	private TNetwork network;

	public InteractionEvent(Object source, int type, TNetwork network) {
		super(source);
		this.type = type;
		this.network = network;
	}

	public int getType() {
		return type;
	}

	public TNetwork getNetwork() {
		return network;
	}
}
