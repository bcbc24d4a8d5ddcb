// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: draws over the elements of a TNetwork's canvas, in the canvas's zoomed coordinates.
package twaver.network;

import java.awt.Graphics2D;

public interface CanvasMarker {
	void mark(Graphics2D g2d);
}
