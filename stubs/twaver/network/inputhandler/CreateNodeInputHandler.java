// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: a click on the canvas puts a new node of the given class there.
package twaver.network.inputhandler;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import twaver.Node;
import twaver.network.TNetwork;

public class CreateNodeInputHandler extends InputHandler {
	private Class type;

	public CreateNodeInputHandler(TNetwork network, Class type) {
		super(network);
		this.type = type;
	}

	public void mouseClicked(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e) || e.isConsumed() || e.getClickCount() != 1)
			return;
		Point p = toLogical(e);
		Node node = (Node) newElement(type);
		node.setLocation(p.x, p.y);
		addCreatedElement(node);
	}
}
