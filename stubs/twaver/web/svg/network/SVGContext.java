// Stand-in for twaver.web.svg.network.SVGContext of the twaver widget kit (no registry serves
// it), written from this project's callers: what a network part needs to write itself as SVG.
package twaver.web.svg.network;

public class SVGContext {
	private double zoom;

	private int nextId = 0;

	public SVGContext(double zoom) {
		this.zoom = zoom;
	}

	public double getZoom() {
		return zoom;
	}

	/** A new id, unique within this context. */
	public String createID(String prefix) {
		return prefix + (++nextId);
	}
}
