// Stand-in for the twaver widget kit (twaver.LayerModel), written from this project's callers.
package twaver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The ordered layers of a box: the first layer is painted first (at the bottom). Elements whose
 * layer id names no layer belong to the default layer, which always exists at the bottom.
 */
public class LayerModel {

	public static final Object DEFAULT_LAYER_ID = "default";

	private final TDataBox dataBox;
	private final List layers = new ArrayList();
	private final Layer defaultLayer = new Layer(DEFAULT_LAYER_ID);

	public LayerModel(TDataBox dataBox) {
		this.dataBox = dataBox;
		layers.add(defaultLayer);
	}

	public TDataBox getDataBox() {
		return dataBox;
	}

	/** Puts the layer at the index among the added layers (the default layer stays below them). */
	public void addLayer(int index, Layer layer) {
		removeLayer(layer);
		layers.add(Math.max(1, Math.min(index + 1, layers.size())), layer);
	}

	public void addLayer(Layer layer) {
		removeLayer(layer);
		layers.add(layer);
	}

	public void removeLayer(Layer layer) {
		if (layer != defaultLayer) {
			layers.remove(layer);
		}
	}

	public Layer getLayerByID(Object id) {
		for (Iterator it = layers.iterator(); it.hasNext();) {
			Layer layer = (Layer) it.next();
			if (layer.getID().equals(id)) {
				return layer;
			}
		}
		return null;
	}

	/** The layer that the element is painted in. */
	public Layer getLayer(Element element) {
		Layer layer = element.getLayerID() == null ? null : getLayerByID(element.getLayerID());
		return layer == null ? defaultLayer : layer;
	}

	public List getLayers() {
		return new ArrayList(layers);
	}

	public int size() {
		return layers.size();
	}
}
