// Stand-in for the twaver widget kit (twaver.BaseElement), written from this project's callers.
package twaver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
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

	protected Object id;
	protected String name;
	private String displayName;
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

	public String getDisplayName() {
		return displayName != null ? displayName : name;
	}

	public void setDisplayName(String displayName) {
		Object old = this.displayName;
		this.displayName = displayName;
		firePropertyChange("displayName", old, displayName);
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

	public String getIconURL() {
		return getIcon();
	}

	public Object getBusinessObject() {
		return getUserObject();
	}

	public void setBusinessObject(Object businessObject) {
		setUserObject(businessObject);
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

	public void addChild(int index, Element child) {
		child.setParent(this);
		if (children.remove(child)) {
			children.add(Math.max(0, Math.min(index, children.size())), child);
			firePropertyChange("index", null, Integer.valueOf(index));
		}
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

	public boolean isEmpty() {
		return children.isEmpty();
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

	public Point getLocation() {
		return new Point(0, 0);
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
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

	public Element copy() {
		Element element;
		try {
			java.lang.reflect.Constructor constructor = getClass().getDeclaredConstructor(new Class[0]);
			constructor.setAccessible(true);
			element = (Element) constructor.newInstance(new Object[0]);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot copy " + getClass().getName() + ": " + e, e);
		}
		exportValues(element, dataBox);
		return element;
	}

	/** Gives the element (a new copy, to go into the box) this element's values; subclasses add theirs. */
	protected void exportValues(Element element, TDataBox box) {
		element.setName(name);
		element.setDisplayName(displayName);
		element.setToolTipText(toolTipText);
		element.setIcon(icon);
		element.setUserObject(userObject);
		element.setVisible(visible);
		element.setLayerID(layerID);
		for (Iterator it = clientProperties.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			element.putClientProperty(entry.getKey(), entry.getValue());
		}
	}

	public void updateUI() {
		firePropertyChange("updateUI", null, Boolean.TRUE);
	}

	// ---------------------------------------------------------------- styles

	public Object getStyle(String key) {
		Object value = getClientProperty(key);
		return value != null ? value : TUIManager.get(key);
	}

	public java.util.List getChartValues() {
		java.util.List values = (java.util.List) getClientProperty("chart.values");
		return values == null ? new ArrayList() : new ArrayList(values);
	}

	public void setChartValues(java.util.List values) {
		putClientProperty("chart.values", values == null ? null : new ArrayList(values));
	}

	public void addChartValue(double value) {
		java.util.List values = getChartValues();
		values.add(Double.valueOf(value));
		putClientProperty("chart.values", values);
	}

	public void clearChartValues() {
		putClientProperty("chart.values", null);
	}

	public java.util.List getAttachments() {
		java.util.List names = (java.util.List) getClientProperty("attachments");
		return names == null ? new ArrayList() : new ArrayList(names);
	}

	public void addAttachment(String name) {
		java.util.List names = getAttachments();
		if (!names.contains(name)) {
			names.add(name);
			putClientProperty("attachments", names);
		}
	}

	public void removeAttachment(String name) {
		java.util.List names = getAttachments();
		if (names.remove(name)) {
			putClientProperty("attachments", names.isEmpty() ? null : names);
		}
	}

	// generated style accessors: put/get the client property of the dotted lower-case key
	public void putBodyColor(Color value) {
		putClientProperty("body.color", value);
	}

	public Color getBodyColor() {
		return (Color) getStyle("body.color");
	}

	public void putBodyFill(boolean value) {
		putClientProperty("body.fill", Boolean.valueOf(value));
	}

	public void putBodyRaised(boolean value) {
		putClientProperty("body.raised", Boolean.valueOf(value));
	}

	public void putBorderColor(Color value) {
		putClientProperty("border.color", value);
	}

	public Color getBorderColor() {
		return (Color) getStyle("border.color");
	}

	public void putBorderInsets(int value) {
		putClientProperty("border.insets", Integer.valueOf(value));
	}

	public int getBorderInsets() {
		Integer value = (Integer) getStyle("border.insets");
		return value == null ? 0 : value.intValue();
	}

	public void putBorderVisible(boolean value) {
		putClientProperty("border.visible", Boolean.valueOf(value));
	}

	public void putBorderAntialias(boolean value) {
		putClientProperty("border.antialias", Boolean.valueOf(value));
	}

	public void putBorderStroke(String value) {
		putClientProperty("border.stroke", value);
	}

	public void putBorderType(int value) {
		putClientProperty("border.type", Integer.valueOf(value));
	}

	public void putChartColor(Color value) {
		putClientProperty("chart.color", value);
	}

	public Color getChartColor() {
		return (Color) getStyle("chart.color");
	}

	public void putChartValue(double value) {
		putClientProperty("chart.value", Double.valueOf(value));
	}

	public double getChartValue() {
		Double value = (Double) getStyle("chart.value");
		return value == null ? 0 : value.doubleValue();
	}

	public void putChartStroke(String value) {
		putClientProperty("chart.stroke", value);
	}

	public String getChartStroke() {
		return (String) getStyle("chart.stroke");
	}

	public void putChartValueTextPosition(int value) {
		putClientProperty("chart.value.text.position", Integer.valueOf(value));
	}

	public int getChartValueTextPosition() {
		Integer value = (Integer) getStyle("chart.value.text.position");
		return value == null ? 0 : value.intValue();
	}

	public void putCustomDraw(boolean value) {
		putClientProperty("custom.draw", Boolean.valueOf(value));
	}

	public void putCustomDrawFill(boolean value) {
		putClientProperty("custom.draw.fill", Boolean.valueOf(value));
	}

	public void putCustomDrawFillColor(Color value) {
		putClientProperty("custom.draw.fill.color", value);
	}

	public Color getCustomDrawFillColor() {
		return (Color) getStyle("custom.draw.fill.color");
	}

	public void putCustomDrawGradient(boolean value) {
		putClientProperty("custom.draw.gradient", Boolean.valueOf(value));
	}

	public void putCustomDrawGradientColor(Color value) {
		putClientProperty("custom.draw.gradient.color", value);
	}

	public Color getCustomDrawGradientColor() {
		return (Color) getStyle("custom.draw.gradient.color");
	}

	public void putCustomDrawGradientFactory(int value) {
		putClientProperty("custom.draw.gradient.factory", Integer.valueOf(value));
	}

	public int getCustomDrawGradientFactory() {
		Integer value = (Integer) getStyle("custom.draw.gradient.factory");
		return value == null ? 0 : value.intValue();
	}

	public void putCustomDrawShapeFactory(int value) {
		putClientProperty("custom.draw.shape.factory", Integer.valueOf(value));
	}

	public int getCustomDrawShapeFactory() {
		Integer value = (Integer) getStyle("custom.draw.shape.factory");
		return value == null ? 0 : value.intValue();
	}

	public void putCustomDrawOutline(boolean value) {
		putClientProperty("custom.draw.outline", Boolean.valueOf(value));
	}

	public void putCustomDrawOutlineColor(Color value) {
		putClientProperty("custom.draw.outline.color", value);
	}

	public Color getCustomDrawOutlineColor() {
		return (Color) getStyle("custom.draw.outline.color");
	}

	public void putCustomDrawOutlineStroke(String value) {
		putClientProperty("custom.draw.outline.stroke", value);
	}

	public void putCustomDrawAntialias(boolean value) {
		putClientProperty("custom.draw.antialias", Boolean.valueOf(value));
	}

	public void putCustomDrawDefaultBorder(boolean value) {
		putClientProperty("custom.draw.default.border", Boolean.valueOf(value));
	}

	public void putLabelPosition(int value) {
		putClientProperty("label.position", Integer.valueOf(value));
	}

	public int getLabelPosition() {
		Integer value = (Integer) getStyle("label.position");
		return value == null ? 0 : value.intValue();
	}

	public void putLabelVisible(boolean value) {
		putClientProperty("label.visible", Boolean.valueOf(value));
	}

	public boolean isLabelVisible() {
		Boolean value = (Boolean) getStyle("label.visible");
		// shown unless hidden: the callers hide labels with putLabelVisible(false)
		return value == null ? true : value.booleanValue();
	}

	public void putLabelColor(Color value) {
		putClientProperty("label.color", value);
	}

	public Color getLabelColor() {
		return (Color) getStyle("label.color");
	}

	public void putLabelFont(Font value) {
		putClientProperty("label.font", value);
	}

	public Font getLabelFont() {
		return (Font) getStyle("label.font");
	}

	public void putLabelUnderline(boolean value) {
		putClientProperty("label.underline", Boolean.valueOf(value));
	}

	public void putLabelUnderlineColor(Color value) {
		putClientProperty("label.underline.color", value);
	}

	public Color getLabelUnderlineColor() {
		return (Color) getStyle("label.underline.color");
	}

	public void putLabelHighlightable(boolean value) {
		putClientProperty("label.highlightable", Boolean.valueOf(value));
	}

	public void putLabelHighlightForeground(Color value) {
		putClientProperty("label.highlight.foreground", value);
	}

	public void putLabelHighlightBackground(Color value) {
		putClientProperty("label.highlight.background", value);
	}

	public void putLabelMaxLength(int value) {
		putClientProperty("label.max.length", Integer.valueOf(value));
	}

	public void putLabelYOffset(int value) {
		putClientProperty("label.y.offset", Integer.valueOf(value));
	}

	public void putLabelBorder(boolean value) {
		putClientProperty("label.border", Boolean.valueOf(value));
	}

	public void putLabelBorderColor(Color value) {
		putClientProperty("label.border.color", value);
	}

	public void putLabelBackground(Color value) {
		putClientProperty("label.background", value);
	}

	public void putLinkWidth(int value) {
		putClientProperty("link.width", Integer.valueOf(value));
	}

	public int getLinkWidth() {
		Integer value = (Integer) getStyle("link.width");
		return value == null ? 0 : value.intValue();
	}

	public void putLinkColor(Color value) {
		putClientProperty("link.color", value);
	}

	public Color getLinkColor() {
		return (Color) getStyle("link.color");
	}

	public void putLinkOutlineWidth(int value) {
		putClientProperty("link.outline.width", Integer.valueOf(value));
	}

	public int getLinkOutlineWidth() {
		Integer value = (Integer) getStyle("link.outline.width");
		return value == null ? 0 : value.intValue();
	}

	public void putLinkStyle(String value) {
		putClientProperty("link.style", value);
	}

	public void putLinkAntialias(boolean value) {
		putClientProperty("link.antialias", Boolean.valueOf(value));
	}

	public void putLinkBundleExpand(boolean value) {
		putClientProperty("link.bundle.expand", Boolean.valueOf(value));
	}

	public void putLinkBundleSize(int value) {
		putClientProperty("link.bundle.size", Integer.valueOf(value));
	}

	public void putLinkToArrow(boolean value) {
		putClientProperty("link.to.arrow", Boolean.valueOf(value));
	}

	public boolean isLinkToArrow() {
		Boolean value = (Boolean) getStyle("link.to.arrow");
		return value == null ? false : value.booleanValue();
	}

	public void putLinkToArrowStyle(int value) {
		putClientProperty("link.to.arrow.style", Integer.valueOf(value));
	}

	public void putLinkToArrowColor(Color value) {
		putClientProperty("link.to.arrow.color", value);
	}

	public void putLinkToArrowOutlineColor(Color value) {
		putClientProperty("link.to.arrow.outline.color", value);
	}

	public void putLinkToPosition(int value) {
		putClientProperty("link.to.position", Integer.valueOf(value));
	}

	public void putLinkFromArrow(boolean value) {
		putClientProperty("link.from.arrow", Boolean.valueOf(value));
	}

	public boolean isLinkFromArrow() {
		Boolean value = (Boolean) getStyle("link.from.arrow");
		return value == null ? false : value.booleanValue();
	}

	public void putLinkFromArrowStyle(int value) {
		putClientProperty("link.from.arrow.style", Integer.valueOf(value));
	}

	public void putLinkFromArrowColor(Color value) {
		putClientProperty("link.from.arrow.color", value);
	}

	public void putLinkFromArrowOutlineColor(Color value) {
		putClientProperty("link.from.arrow.outline.color", value);
	}

	public void putLinkFromPosition(int value) {
		putClientProperty("link.from.position", Integer.valueOf(value));
	}

	public void putLinkFromXOffset(int value) {
		putClientProperty("link.from.x.offset", Integer.valueOf(value));
	}

	public void putRenderColor(Color value) {
		putClientProperty("render.color", value);
	}

	public Color getRenderColor() {
		return (Color) getStyle("render.color");
	}

	public void putRenderAlpha(float value) {
		putClientProperty("render.alpha", Float.valueOf(value));
	}

	public float getRenderAlpha() {
		Float value = (Float) getStyle("render.alpha");
		return value == null ? 0 : value.floatValue();
	}

	public void putAttachmentPosition(int value) {
		putClientProperty("attachment.position", Integer.valueOf(value));
	}

	public int getAttachmentPosition() {
		Integer value = (Integer) getStyle("attachment.position");
		return value == null ? 0 : value.intValue();
	}

	public void putMessageContent(String value) {
		putClientProperty("message.content", value);
	}

	public String getMessageContent() {
		return (String) getStyle("message.content");
	}

	public void putMessageWidth(int value) {
		putClientProperty("message.width", Integer.valueOf(value));
	}

	public int getMessageWidth() {
		Integer value = (Integer) getStyle("message.width");
		return value == null ? 0 : value.intValue();
	}

	public void putMessageStyle(int value) {
		putClientProperty("message.style", Integer.valueOf(value));
	}

	public void putMessageShadowVisible(boolean value) {
		putClientProperty("message.shadow.visible", Boolean.valueOf(value));
	}

	public void putMessageMinimizable(boolean value) {
		putClientProperty("message.minimizable", Boolean.valueOf(value));
	}

	public void putMessageForeground(Color value) {
		putClientProperty("message.foreground", value);
	}

	public Color getMessageForeground() {
		return (Color) getStyle("message.foreground");
	}

	public void putMessageBackground(Color value) {
		putClientProperty("message.background", value);
	}

	public void putMessageBorderColor(Color value) {
		putClientProperty("message.border.color", value);
	}

	public void putMessageAutoAdjustDirection(boolean value) {
		putClientProperty("message.auto.adjust.direction", Boolean.valueOf(value));
	}

	public void putMessageTail(int value) {
		putClientProperty("message.tail", Integer.valueOf(value));
	}

	public void putMessageShrinkable(boolean value) {
		putClientProperty("message.shrinkable", Boolean.valueOf(value));
	}

	public void putMessagePosition(int value) {
		putClientProperty("message.position", Integer.valueOf(value));
	}

	public void putMessageFont(Font value) {
		putClientProperty("message.font", value);
	}

	public void putMessageComponent(int value) {
		putClientProperty("message.component", Integer.valueOf(value));
	}

	public void putMessageClosable(boolean value) {
		putClientProperty("message.closable", Boolean.valueOf(value));
	}

	public void putCustomDrawOutline3D(boolean value) {
		putClientProperty("custom.draw.outline.3d", Boolean.valueOf(value));
	}

	public void putCustomDrawFill3D(boolean value) {
		putClientProperty("custom.draw.fill.3d", Boolean.valueOf(value));
	}

	public void putLink3D(boolean value) {
		putClientProperty("link.3d", Boolean.valueOf(value));
	}

	public void putShapeNodeFromArrow(boolean value) {
		putClientProperty("shape.node.from.arrow", Boolean.valueOf(value));
	}

	public boolean isShapeNodeFromArrow() {
		Boolean value = (Boolean) getStyle("shape.node.from.arrow");
		return value == null ? false : value.booleanValue();
	}

	public void putShapeNodeFromArrowStyle(int value) {
		putClientProperty("shape.node.from.arrow.style", Integer.valueOf(value));
	}

	public void putShapeNodeFromArrowColor(Color value) {
		putClientProperty("shape.node.from.arrow.color", value);
	}

	public void putShapeNodeFromArrowOutlineColor(Color value) {
		putClientProperty("shape.node.from.arrow.outline.color", value);
	}

	public void putShapeNodeToArrow(boolean value) {
		putClientProperty("shape.node.to.arrow", Boolean.valueOf(value));
	}

	public boolean isShapeNodeToArrow() {
		Boolean value = (Boolean) getStyle("shape.node.to.arrow");
		return value == null ? false : value.booleanValue();
	}

	public void putShapeNodeToArrowStyle(int value) {
		putClientProperty("shape.node.to.arrow.style", Integer.valueOf(value));
	}

	public void putShapeNodeToArrowColor(Color value) {
		putClientProperty("shape.node.to.arrow.color", value);
	}

	public void putShapeNodeToArrowOutlineColor(Color value) {
		putClientProperty("shape.node.to.arrow.outline.color", value);
	}

	public void putShapeNodeJointPoint(int value) {
		putClientProperty("shape.node.joint.point", Integer.valueOf(value));
	}

	public String toString() {
		return name != null ? name : String.valueOf(id);
	}
}
