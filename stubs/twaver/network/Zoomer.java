// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: the zoom of a TNetwork's canvas, telling its ZoomListeners of each change.
package twaver.network;

import javax.swing.event.EventListenerList;

import twaver.ZoomListener;

public class Zoomer {
	public static final double MIN_ZOOM = 0.05;

	public static final double MAX_ZOOM = 20;

	private static final double STEP = 1.25;

	private TNetwork network;

	private double zoom = 1;

	private EventListenerList listeners = new EventListenerList();

	Zoomer(TNetwork network) {
		this.network = network;
	}

	public double getZoom() {
		return zoom;
	}

	public void setZoom(double newZoom) {
		newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
		if (newZoom == zoom)
			return;
		double old = zoom;
		zoom = newZoom;
		network.zoomChanged();
		Object[] list = listeners.getListenerList();
		for (int i = list.length - 2; i >= 0; i -= 2)
			((ZoomListener) list[i + 1]).zoomChanged(old, newZoom);
	}

	public void zoomIn() {
		setZoom(zoom * STEP);
	}

	public void zoomOut() {
		setZoom(zoom / STEP);
	}

	public void zoomReset() {
		setZoom(1);
	}

	public void addZoomListener(ZoomListener l) {
		listeners.add(ZoomListener.class, l);
	}

	public void removeZoomListener(ZoomListener l) {
		listeners.remove(ZoomListener.class, l);
	}
}
