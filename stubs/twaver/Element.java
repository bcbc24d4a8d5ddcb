// Stand-in for the twaver widget kit (twaver.Element), written from this project's callers.
package twaver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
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

	/** The text shown for the element; its name unless set. */
	String getDisplayName();

	void setDisplayName(String displayName);

	String getToolTipText();

	void setToolTipText(String text);

	String getIcon();

	void setIcon(String icon);

	/** The same as getIcon: the URL (or registered name) of the element's icon. */
	String getIconURL();

	Object getUserObject();

	void setUserObject(Object userObject);

	/** The business object, which is the user object. */
	Object getBusinessObject();

	void setBusinessObject(Object businessObject);

	Element getParent();

	void setParent(Element parent);

	List getChildren();

	Iterator children();

	int childrenSize();

	void addChild(Element child);

	/** Makes the element a child of this one, at the index among the children. */
	void addChild(int index, Element child);

	void removeChild(Element child);

	void clearChildren();

	/** True when the element has no children. */
	boolean isEmpty();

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

	/** Where the element is drawn; (0, 0) for elements without a place of their own. */
	Point getLocation();

	int getWidth();

	int getHeight();

	TDataBox getDataBox();

	void setDataBox(TDataBox box);

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);

	void firePropertyChange(String propertyName, Object oldValue, Object newValue);

	/** A new element of the same class with this element's values (not its id, parent or children). */
	Element copy();

	/** Tells the views to draw the element again. */
	void updateUI();

	// ---------------------------------------------------------------- styles

	/**
	 * A style of the element: the client property of that key (such as "body.color", "label.font"
	 * or "chart.value"), else the TUIManager default of the key.
	 */
	Object getStyle(String key);

	/** The values shown by charts for the element (Doubles). */
	java.util.List getChartValues();

	void setChartValues(java.util.List values);

	void addChartValue(double value);

	void clearChartValues();

	/** The names of the attachments (TUIManager.registerAttachment) drawn with the element. */
	java.util.List getAttachments();

	void addAttachment(String name);

	void removeAttachment(String name);

	// generated style accessors: put/get the client property of the dotted lower-case key
	void putBodyColor(Color value);

	Color getBodyColor();

	void putBodyFill(boolean value);

	void putBodyRaised(boolean value);

	void putBorderColor(Color value);

	Color getBorderColor();

	void putBorderInsets(int value);

	int getBorderInsets();

	void putBorderVisible(boolean value);

	void putBorderAntialias(boolean value);

	void putBorderStroke(String value);

	void putBorderType(int value);

	void putChartColor(Color value);

	Color getChartColor();

	void putChartValue(double value);

	double getChartValue();

	void putChartStroke(String value);

	String getChartStroke();

	void putChartValueTextPosition(int value);

	int getChartValueTextPosition();

	void putCustomDraw(boolean value);

	void putCustomDrawFill(boolean value);

	void putCustomDrawFillColor(Color value);

	Color getCustomDrawFillColor();

	void putCustomDrawGradient(boolean value);

	void putCustomDrawGradientColor(Color value);

	Color getCustomDrawGradientColor();

	void putCustomDrawGradientFactory(int value);

	int getCustomDrawGradientFactory();

	void putCustomDrawShapeFactory(int value);

	int getCustomDrawShapeFactory();

	void putCustomDrawOutline(boolean value);

	void putCustomDrawOutlineColor(Color value);

	Color getCustomDrawOutlineColor();

	void putCustomDrawOutlineStroke(String value);

	void putCustomDrawAntialias(boolean value);

	void putCustomDrawDefaultBorder(boolean value);

	void putLabelPosition(int value);

	int getLabelPosition();

	void putLabelVisible(boolean value);

	boolean isLabelVisible();

	void putLabelColor(Color value);

	Color getLabelColor();

	void putLabelFont(Font value);

	Font getLabelFont();

	void putLabelUnderline(boolean value);

	void putLabelUnderlineColor(Color value);

	Color getLabelUnderlineColor();

	void putLabelHighlightable(boolean value);

	void putLabelHighlightForeground(Color value);

	void putLabelHighlightBackground(Color value);

	void putLabelMaxLength(int value);

	void putLabelYOffset(int value);

	void putLabelBorder(boolean value);

	void putLabelBorderColor(Color value);

	void putLabelBackground(Color value);

	void putLinkWidth(int value);

	int getLinkWidth();

	void putLinkColor(Color value);

	Color getLinkColor();

	void putLinkOutlineWidth(int value);

	int getLinkOutlineWidth();

	void putLinkStyle(String value);

	void putLinkAntialias(boolean value);

	void putLinkBundleExpand(boolean value);

	void putLinkBundleSize(int value);

	void putLinkToArrow(boolean value);

	boolean isLinkToArrow();

	void putLinkToArrowStyle(int value);

	void putLinkToArrowColor(Color value);

	void putLinkToArrowOutlineColor(Color value);

	void putLinkToPosition(int value);

	void putLinkFromArrow(boolean value);

	boolean isLinkFromArrow();

	void putLinkFromArrowStyle(int value);

	void putLinkFromArrowColor(Color value);

	void putLinkFromArrowOutlineColor(Color value);

	void putLinkFromPosition(int value);

	void putLinkFromXOffset(int value);

	void putRenderColor(Color value);

	Color getRenderColor();

	void putRenderAlpha(float value);

	float getRenderAlpha();

	void putAttachmentPosition(int value);

	int getAttachmentPosition();

	void putMessageContent(String value);

	String getMessageContent();

	void putMessageWidth(int value);

	int getMessageWidth();

	void putMessageStyle(int value);

	void putMessageShadowVisible(boolean value);

	void putMessageMinimizable(boolean value);

	void putMessageForeground(Color value);

	Color getMessageForeground();

	void putMessageBackground(Color value);

	void putMessageBorderColor(Color value);

	void putMessageAutoAdjustDirection(boolean value);

	void putMessageTail(int value);

	void putMessageShrinkable(boolean value);

	void putMessagePosition(int value);

	void putMessageFont(Font value);

	void putMessageComponent(int value);

	void putMessageClosable(boolean value);

	void putCustomDrawOutline3D(boolean value);

	void putCustomDrawFill3D(boolean value);

	void putLink3D(boolean value);

	void putShapeNodeFromArrow(boolean value);

	boolean isShapeNodeFromArrow();

	void putShapeNodeFromArrowStyle(int value);

	void putShapeNodeFromArrowColor(Color value);

	void putShapeNodeFromArrowOutlineColor(Color value);

	void putShapeNodeToArrow(boolean value);

	boolean isShapeNodeToArrow();

	void putShapeNodeToArrowStyle(int value);

	void putShapeNodeToArrowColor(Color value);

	void putShapeNodeToArrowOutlineColor(Color value);

	void putShapeNodeJointPoint(int value);
}
