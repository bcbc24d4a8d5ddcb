// Part of the stand-in for the twaver widget kit (network views), written from this project's callers.
package twaver.network;

import java.awt.Graphics;

public class CanvasPaintAdapter implements CanvasPaintListener {
	public void beforePaint(Graphics g) {
	}

	public void afterPaint(Graphics g) {
	}
}
