/*
 * Adds drawing attributes to a TWaver ShapeNode: fore and fill colours, whether to draw the body
 * and border, a dashed border, and the border width. Each setter stores its value and fires a
 * property change under the attribute's name carrying the old and new values. exportValues copies
 * all six attributes onto another BasicShapeNode after the base export, going through those
 * setters so the target fires its own change events.
 */
package com.obriren.bb2.gui.base;

import java.awt.Color;

import twaver.Element;
import twaver.ShapeNode;
import twaver.TDataBox;
import twaver.TWaverUtil;

public class BasicShapeNode extends ShapeNode {

	public BasicShapeNode() {
	}

	public BasicShapeNode(Object id) {
		super(id);
	}

	/**
	 * Defaults: yellow fore colour, blue fill, body and solid border drawn, border width 2.
	 */
	protected Color foreColor = Color.yellow;

	protected Color fillColor = Color.blue;

	protected boolean drawBody = true;
	protected boolean drawBorder = true;
	protected boolean borderDash = false;
	protected int borderWidth = 2;

	public boolean isBorderDash() {
		return borderDash;
	}

	public void setBorderDash(boolean borderDash) {
		boolean oldValue = this.borderDash;
		this.borderDash = borderDash;
		firePropertyChange("borderDash", oldValue, this.borderDash);
	}

	public boolean isDrawBody() {
		return drawBody;
	}

	public void setDrawBody(boolean drawBody) {
		boolean oldValue = this.drawBody;
		this.drawBody = drawBody;
		firePropertyChange("drawBody", oldValue, this.drawBody);
	}

	public boolean isDrawBorder() {
		return drawBorder;
	}

	public void setDrawBorder(boolean drawBorder) {
		boolean oldValue = this.drawBorder;
		this.drawBorder = drawBorder;
		firePropertyChange("drawBorder", oldValue, this.drawBorder);
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		// The int is boxed through TWaverUtil.valueOf so the change event carries objects for both
		// values.
		Object oldValue = TWaverUtil.valueOf(this.borderWidth);
		this.borderWidth = borderWidth;
		firePropertyChange("borderWidth", oldValue, TWaverUtil.valueOf(this.borderWidth));
	}

	public Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color fillColor) {
		Object oldValue = this.fillColor;
		this.fillColor = fillColor;
		firePropertyChange("fillColor", oldValue, this.fillColor);
	}

	public Color getForeColor() {
		return foreColor;
	}

	public void setForeColor(Color foreColor) {
		Object oldValue = this.foreColor;
		this.foreColor = foreColor;
		firePropertyChange("foreColor", oldValue, this.foreColor);
	}

	@Override
	protected void exportValues(Element element, TDataBox box) {
		super.exportValues(element, box);
		if (element instanceof BasicShapeNode) {
			BasicShapeNode node = (BasicShapeNode) element;
			node.setForeColor(this.foreColor);
			node.setFillColor(this.fillColor);
			node.setDrawBody(this.drawBody);
			node.setDrawBorder(this.drawBorder);
			node.setBorderDash(this.borderDash);
			node.setBorderWidth(this.borderWidth);
		}
	}

}
