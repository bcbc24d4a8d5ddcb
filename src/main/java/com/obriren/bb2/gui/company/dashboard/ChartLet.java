package com.obriren.bb2.gui.company.dashboard;

import com.obriren.bb2.gui.ServerActionException;

import java.awt.Component;
import java.awt.Container;

import twaver.PopupMenuGenerator;

/**
 * A chart shown on the dashboard. It is a Swing component placed in a ChartPane, which loads it
 * with getServerData() off the event thread and then hands the data to setVO().
 */
public interface ChartLet {

	/** Title of the dashboard view holding the chart. */
	public String getViewTitle();

	/** Fetches the chart data from the server; called outside the event thread. */
	public Object getServerData() throws ServerActionException;

	/** Shows the data fetched by getServerData(); null means no data. */
	public void setVO(Object vo);

	/** The popup menu of the chart, or null for none. */
	public PopupMenuGenerator getPopupMenuGenerator();

	/** Chart settings kept with a saved dashboard layout, or null when it has none. */
	public String getParams();

	/**
	 * Reloads the chart through the ChartPane it sits in; a chart that is in no ChartPane does
	 * nothing.
	 */
	public default void refresh() {
		// Only a Component can sit in a pane; any other chart does nothing.
		if (this instanceof Component) {
			Container parent = ((Component) this).getParent();
			// Walks up through every ancestor, so the nearest ChartPane reloads even when panels
			// lie between it and the chart.
			while (parent != null) {
				if (parent instanceof ChartPane) {
					((ChartPane) parent).refresh();
					return;
				}
				parent = parent.getParent();
			}
		}
	}
}
