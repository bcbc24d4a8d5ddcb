// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: told before and after each paint of a TNetwork's canvas.
package twaver.network;

import java.awt.Graphics;
import java.util.EventListener;

public interface CanvasPaintListener extends EventListener {
	void beforePaint(Graphics g);

	void afterPaint(Graphics g);
}
