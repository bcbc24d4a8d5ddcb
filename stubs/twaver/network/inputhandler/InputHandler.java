// Stand-in for twaver.network.inputhandler.InputHandler of the twaver widget kit (no registry
// serves it), written from this project's callers: one part of an InteractionMode, listening to
// the mouse on a TNetwork's canvas while its mode is on.
package twaver.network.inputhandler;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import twaver.Element;
import twaver.SubNetwork;
import twaver.network.TNetwork;

public abstract class InputHandler extends MouseAdapter {
	protected TNetwork network;

	private boolean installed = false;

	protected InputHandler(TNetwork network) {
		this.network = network;
	}

	public TNetwork getNetwork() {
		return network;
	}

	public void install() {
		if (installed)
			return;
		installed = true;
		network.getCanvas().addMouseListener(this);
		network.getCanvas().addMouseMotionListener(this);
	}

	public void uninstall() {
		if (!installed)
			return;
		installed = false;
		network.getCanvas().removeMouseListener(this);
		network.getCanvas().removeMouseMotionListener(this);
		reset();
	}

	/** Drops what a drag in progress left behind. */
	protected void reset() {
	}

	/** Draws the feedback of a drag in progress, in element coordinates. */
	public void paint(Graphics2D g) {
	}

	protected Point toLogical(MouseEvent e) {
		return network.toLogical(e.getPoint());
	}

	/** Puts a new element into the current sub network and the box, selects it and tells the listeners. */
	protected void addCreatedElement(Element element) {
		SubNetwork sub = network.getCurrentSubNetwork();
		if (sub != null && element.getParent() == null)
			element.setParent(sub);
		network.getDataBox().addElement(element);
		network.getDataBox().getSelectionModel().setSelection(element);
		network.fireInteractionPerformed(element, twaver.network.InteractionEvent.ELEMENT_CREATED);
	}

	/** A new element of the class, made with its no-argument constructor. */
	protected static Element newElement(Class type) {
		try {
			return (Element) type.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Can not create an element of " + type, e);
		}
	}
}
