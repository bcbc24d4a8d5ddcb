// Stand-in for the twaver widget kit (twaver.ZoomListener), written from this project's callers.
package twaver;

import java.util.EventListener;

public interface ZoomListener extends EventListener {

	void zoomChanged(double oldZoom, double newZoom);
}
