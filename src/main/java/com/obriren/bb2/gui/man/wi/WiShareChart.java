/*
 * Pie chart of hours in which each addSeq call adds one slice, labelled with its description,
 * formatted value and localized hour unit, sized by the value and painted in the given color.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;

import java.awt.Color;

import twaver.Element;
import twaver.Node;
import twaver.chart.PieChart;

public class WiShareChart extends PieChart {
	
	/**
	 * create a chart
	 */
	public WiShareChart() {
		super();
        setLegendLayout(1);
        setShadowColor(Color.white);
        setAntialias(false);
	}
	
	/**
	 * add a point
	 * @param description description
	 * @param value value
	 * @param color color
	 */
	public void addSeq(String description, double value, Color color) {
        Element e = new Node();
        // For example, description "Seq 10" with value 2.5 gives "Seq 10 = " plus 2.5 as formatted
        // by getNumberString, a space, and the hour text.
        e.setName(new StringBuilder().append(description).append(" = ").append(ClientUtil.getNumberString(Double.valueOf(value), 4)).append(" ").append(ManufacturingUtil.getString("WiShareChart.hour")).toString());
        // The chart value sets the slice's share of the pie.
        e.putChartValue(value);
        e.putChartColor(color);
        // Adding the node to the inherited box is what puts the slice on the chart.
        box.addElement(e);
    }

}
