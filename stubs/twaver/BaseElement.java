// Stand-in for the twaver widget kit (twaver.BaseElement), written from this project's callers.
package twaver;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Plain element: keeps id, name, tree links, client properties and a user object, and fires a
 * property change (also to its box) whenever one of them changes.
 */
public abstract class BaseElement implements Element {

	private static long lastId = 0;

	private Object id;
	private String name;
	private String toolTipText;
	private String icon;
	private Object userObject;
	private Element parent;
	private List children = new ArrayList();
	private Map clientProperties = new HashMap();
	private AlarmState alarmState;
	private boolean selected;
	private boolean visible = true;
	private Object layerID;
	private transient TDataBox dataBox;
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	public BaseElement() {
		this(nextId());
	}

	public BaseElement(Object id) {
		this.id = id == null ? nextId() : id;
	}

	private static synchronized Object nextId() {
		return Long.valueOf(++lastId);
	}

	public Object getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		Object old = this.name;
		this.name = name;
		firePropertyChange("name", old, name);
	}

	public String getToolTipText() {
		return toolTipText;
	}

	public void setToolTipText(String text) {
		Object old = toolTipText;
		toolTipText = text;
		firePropertyChange("toolTipText", old, text);
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		Object old = this.icon;
		this.icon = icon;
		firePropertyChange("icon", old, icon);
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		Object old = this.userObject;
		this.userObject = userObject;
		firePropertyChange("userObject", old, userObject);
	}

	public Element getParent() {
		return parent;
	}

	public void setParent(Element parent) {
		if (parent == this.parent) {
			return;
		}
		if (parent != null && (parent == this || parent.isDescendantOf(this))) {
			throw new IllegalArgumentException("An element cannot be its own ancestor");
		}
		Element old = this.parent;
		if (old instanceof BaseElement) {
			((BaseElement) old).children.remove(this);
		}
		this.parent = parent;
		if (parent instanceof BaseElement) {
			((BaseElement) parent).children.add(this);
		}
		firePropertyChange("parent", old, parent);
	}

	public List getChildren() {
		return children;
	}

	public Iterator children() {
		return new ArrayList(children).iterator();
	}

	public int childrenSize() {
		return children.size();
	}

	public void addChild(Element child) {
		child.setParent(this);
	}

	public void removeChild(Element child) {
		if (child.getParent() == this) {
			child.setParent(null);
		}
	}

	public void clearChildren() {
		Iterator it = children();
		while (it.hasNext()) {
			removeChild((Element) it.next());
		}
	}

	public boolean isDescendantOf(Element ancestor) {
		for (Element p = parent; p != null; p = p.getParent()) {
			if (p == ancestor) {
				return true;
			}
		}
		return false;
	}

	public Object getClientProperty(Object key) {
		return clientProperties.get(key);
	}

	public void putClientProperty(Object key, Object value) {
		Object old = value == null ? clientProperties.remove(key) : clientProperties.put(key, value);
		firePropertyChange(CLIENT_PROPERTY_PREFIX + key, old, value);
	}

	public AlarmState getAlarmState() {
		if (alarmState == null) {
			alarmState = new AlarmState();
			alarmState.setElement(this);
		}
		return alarmState;
	}

	public void setAlarmState(AlarmState state) {
		Object old = alarmState;
		alarmState = state;
		if (state != null) {
			state.setElement(this);
		}
		firePropertyChange("alarmState", old, state);
	}

	public boolean isSelected() {
		if (dataBox != null) {
			return dataBox.getSelectionModel().isSelected(this);
		}
		return selected;
	}

	public void setSelected(boolean selected) {
		if (dataBox != null) {
			if (selected) {
				dataBox.getSelectionModel().appendSelection(this);
			} else {
				dataBox.getSelectionModel().removeSelection(this);
			}
			return;
		}
		boolean old = this.selected;
		this.selected = selected;
		firePropertyChange("selected", Boolean.valueOf(old), Boolean.valueOf(selected));
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		boolean old = this.visible;
		this.visible = visible;
		firePropertyChange("visible", Boolean.valueOf(old), Boolean.valueOf(visible));
	}

	public Object getLayerID() {
		return layerID;
	}

	public void setLayerID(Object layerID) {
		Object old = this.layerID;
		this.layerID = layerID;
		firePropertyChange("layerID", old, layerID);
	}

	public TDataBox getDataBox() {
		return dataBox;
	}

	/** Joins or leaves a box; an element leaving a box is no longer selected. */
	public void setDataBox(TDataBox box) {
		this.dataBox = box;
		this.selected = false;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		if (oldValue != null && oldValue.equals(newValue)) {
			return;
		}
		PropertyChangeEvent evt = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
		support.firePropertyChange(evt);
		if (dataBox != null) {
			dataBox.fireElementPropertyChange(evt);
		}
	}

	public String toString() {
		return name != null ? name : String.valueOf(id);
	}
}
