// Stand-in for the twaver widget kit (twaver.Element), written from this project's callers.
package twaver;

import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;

/**
 * An item of a TDataBox: id, name, parent and children, client properties and a user object.
 */
public interface Element extends java.io.Serializable {

	/** Prefix of the property name fired when a client property changes. */
	String CLIENT_PROPERTY_PREFIX = "CP:";

	Object getID();

	String getName();

	void setName(String name);

	String getToolTipText();

	void setToolTipText(String text);

	String getIcon();

	void setIcon(String icon);

	Object getUserObject();

	void setUserObject(Object userObject);

	Element getParent();

	void setParent(Element parent);

	List getChildren();

	Iterator children();

	int childrenSize();

	void addChild(Element child);

	void removeChild(Element child);

	void clearChildren();

	boolean isDescendantOf(Element ancestor);

	Object getClientProperty(Object key);

	void putClientProperty(Object key, Object value);

	AlarmState getAlarmState();

	void setAlarmState(AlarmState state);

	boolean isSelected();

	void setSelected(boolean selected);

	boolean isVisible();

	void setVisible(boolean visible);

	Object getLayerID();

	void setLayerID(Object layerID);

	TDataBox getDataBox();

	void setDataBox(TDataBox box);

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);

	void firePropertyChange(String propertyName, Object oldValue, Object newValue);
}
