package com.obriren.bb2.gui.company.dashboard;

import com.obriren.bb2.gui.company.dashboard.chart.EmptyChart;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.infonode.docking.View;
import net.infonode.docking.ViewSerializer;

import org.apache.log4j.Logger;

/**
 * Saves a dashboard view in a layout as the class name of its chart, and on reading makes a new
 * chart of that class in a new view. The views read are kept, in reading order, for getViews().
 */
public class ChartViewSerializer implements ViewSerializer {

	private static Logger logger = Logger.getLogger(ChartViewSerializer.class);

	private List<View> views = new ArrayList<View>();

	public void writeView(View view, ObjectOutputStream out) throws IOException {
		// A view without a chart is saved as an empty chart, so every view writes exactly one
		// class name and reading stays in step.
		String className = EmptyChart.class.getName();
		if (view.getComponent() instanceof ChartPane) {
			ChartLet chart = ((ChartPane) view.getComponent()).getChart();
			if (chart != null) {
				className = chart.getClass().getName();
			}
		}
		out.writeUTF(className);
	}

	/**
	 * A chart class that can no longer be made is read as an empty chart, so the saved layout
	 * keeps its shape.
	 */
	public View readView(ObjectInputStream in) throws IOException {
		String className = in.readUTF();
		ChartLet chart = null;
		try {
			// The chart class needs an accessible no-argument constructor.
			chart = (ChartLet) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Exception ex) {
			logger.error("can not create chart " + className, ex);
			chart = new EmptyChart();
		}
		ChartPane pane = new ChartPane(chart);
		// A null title becomes "" for the view.
		String title = chart.getViewTitle() == null ? "" : chart.getViewTitle();
		View view = new View(title, null, pane);
		// Views can be closed and minimized, but not undocked.
		view.getWindowProperties().setCloseEnabled(true);
		view.getWindowProperties().setUndockEnabled(false);
		view.getWindowProperties().setMinimizeEnabled(true);
		// The pane keeps a link back to its view, which getView returns.
		pane.setView(view);
		// Views only ever accumulate; a second read with the same serializer keeps the views of
		// the first.
		views.add(view);
		return view;
	}

	/** The views made by readView, in reading order. */
	public View[] getViews() {
		return views.toArray(new View[views.size()]);
	}
}
