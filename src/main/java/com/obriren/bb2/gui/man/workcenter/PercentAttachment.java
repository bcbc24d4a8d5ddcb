/*
 * Draws a small percent bar chart beside a network element. The constructor builds a PercentChart
 * holding one private Node and sizes it from the host element's "workCenterAttachment" client
 * property. Each property change on the host copies its chart value and color into that Node, so
 * the bar follows the host.
 */
package com.obriren.bb2.gui.man.workcenter;

import java.awt.Color;
import java.beans.PropertyChangeEvent;

import twaver.Element;
import twaver.Node;
import twaver.chart.PercentChart;
import twaver.network.ui.ComponentAttachment;
import twaver.network.ui.ElementUI;

public class PercentAttachment extends ComponentAttachment {
	/**
	 * Kept separate from the host element; the chart only ever reads this copy.
	 */
	private Element chartElement = new Node();

	public PercentAttachment(final String name, final ElementUI ui) {
		super(name, ui);

		final PercentChart chart = new PercentChart() {
			@Override
			public String getLegendLabel(Element element) {
				// Returns null for every element, so the chart gets no legend label.
				return null;
			}
		};
		chart.setOutlineColor(Color.lightGray);
		chart.setOpaque(false);
		chart.setAntialias(true);
		chart.getDataBox().addElement(chartElement);
		chart.setGradient(true);
		chart.setXGap(0);
		chart.setYGap(0);
		chart.setPercentLabelCenter(true);
		setComponent(chart);
		setPosition(1);
		setWidth(80);
		setHeight(20);

		// Only a Boolean true switches to the narrow variant; a missing or non-Boolean value keeps
		// the 80 by 20 default.
		Object o = ui.getElement().getClientProperty("workCenterAttachment");
		if (o instanceof Boolean) {
			Boolean isWorkCenterAttchment = (Boolean) o;
			if (isWorkCenterAttchment) {
				this.setWidth(20);
				setHeight(ui.getElement().getHeight());
				chart.setOutlineColor(Color.gray.darker());
				chart.setPercentType(2);
				setPosition(5);
			}
		}

		// Set last so the bar thickness matches whichever height was chosen, e.g. 20 by default or
		// the host's own height for a work center.
		chart.setThickness(getHeight());
	}

	@Override
	public void elementPropertyChange(final PropertyChangeEvent e) {
		super.elementPropertyChange(e);
		chartElement.putChartValue(getElementUI().getElement().getChartValue());
		chartElement.putChartColor(getElementUI().getElement().getChartColor());
	}
}
