// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: a click zooms in at the point; a click with shift, or the right button, zooms out.
package twaver.network.inputhandler;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import twaver.network.TNetwork;

public class MagnifierInputHandler extends InputHandler {

	public MagnifierInputHandler(TNetwork network) {
		super(network);
	}

	public void mouseClicked(MouseEvent e) {
		Point p = toLogical(e);
		if (e.isShiftDown() || SwingUtilities.isRightMouseButton(e))
			network.getZoomer().zoomOut();
		else
			network.getZoomer().zoomIn();
		network.setLogicalCenterPoint(p);
	}
}
