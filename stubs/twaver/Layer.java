// Stand-in for the twaver widget kit (twaver.Layer), written from this project's callers.
package twaver;

/**
 * A named layer of a box's LayerModel; elements join it through their layer id.
 */
public class Layer implements java.io.Serializable {

	private final Object id;
	private String name;
	private boolean visible = true;
	private boolean editable = true;
	private boolean movable = true;

	public Layer(Object id) {
		this(id, String.valueOf(id));
	}

	public Layer(Object id, String name) {
		this.id = id;
		this.name = name;
	}

	public Object getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isMovable() {
		return movable;
	}

	public void setMovable(boolean movable) {
		this.movable = movable;
	}

	public String toString() {
		return name;
	}
}
