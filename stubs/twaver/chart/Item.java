// Stand-in for twaver.chart.Item of the twaver widget kit (no registry serves it), written from
// this project's callers: a chart element with its own name, value and colour.
package twaver.chart;

import java.awt.Color;

import twaver.Node;

public class Item extends Node {
	private static final long serialVersionUID = 1L;

	private double itemValue;

	private Color itemColor;

	public Item(String name, double value, Color color) {
		super();
		setName(name);
		this.itemValue = value;
		this.itemColor = color;
	}

	public double getItemValue() {
		return itemValue;
	}

	public void setItemValue(double value) {
		double old = itemValue;
		itemValue = value;
		firePropertyChange("itemValue", Double.valueOf(old), Double.valueOf(value));
	}

	public Color getItemColor() {
		return itemColor;
	}

	public void setItemColor(Color color) {
		Color old = itemColor;
		itemColor = color;
		firePropertyChange("itemColor", old, color);
	}
}
