/*
 * A Text node that carries a percent as its chart value and shows it through the PercentAttachment
 * registered under ATTACHMENT_NAME, along with a work center name and load date.
 */
package com.obriren.bb2.gui.man.workcenter;

import java.awt.Color;
import java.util.Date;

import twaver.TUIManager;
import twaver.Text;

public class PercentNode extends Text {
	public static final String ATTACHMENT_NAME = "percent_chart_attachment";
	private String workCenterName = "";
	private Date workCenterLoadDate = null;

	static {
		// Runs once when the class loads, before any constructor calls addAttachment with this
		// name.
		TUIManager.registerAttachment(ATTACHMENT_NAME, PercentAttachment.class);
	}

	public PercentNode() {
		super();
		init();
	}

	public PercentNode(final Object id) {
		super(id);
		init();
	}

	private void init() {
		putChartColor(Color.green.darker());
		addAttachment(ATTACHMENT_NAME);
		setName(null);
	}

	public void setPercent(double value) {
		putChartValue(value);
		// A value of 100.0 or more turns the bar dark red, while 99.9 leaves the current color, so
		// a node that has turned red stays red.
		if(value >= 100.0){
			putChartColor(Color.red.darker());
		}
	}

	public double getPercent() {
		return getChartValue();
	}

	public Date getWorkCenterLoadDate() {
		return workCenterLoadDate;
	}

	public void setWorkCenterLoadDate(Date workCenterLoadDate) {
		this.workCenterLoadDate = workCenterLoadDate;
	}

	public String getWorkCenterName() {
		return workCenterName;
	}

	public void setWorkCenterName(String workCenterName) {
		this.workCenterName = workCenterName;
	}
}
