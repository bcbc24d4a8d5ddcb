package com.obriren.bb2.gui.man.mps;

import java.util.Iterator;

import javax.swing.JScrollPane;

import twaver.Element;
import twaver.Node;
import twaver.Text;
import twaver.network.TNetwork;

/**
 * A header of the schedule that stays in place while the schedule scrolls: the row header shows
 * the work order items and the work centers beside their rows, the column header the dates
 * above their columns. The elements are copies of those of the schedule.
 */
@SuppressWarnings("serial")
public class RightSideFreeze extends TNetwork {

	/**
	 * The date headers lie this far above the top of the schedule's work area.
	 */
	private static final int DATE_HEADER_OFFSET = 35;

	private static final int LABEL_X = 5;

	private ScheduleNetwork network;

	public RightSideFreeze(ScheduleNetwork network) {
		this.network = network;
		// The header is not scrolled by the user: it has no toolbar, no scroll bars and no border.
		setToolbar(null);
		getCanvasScrollPane().setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		getCanvasScrollPane().setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		getCanvasScrollPane().setBorder(null);
	}

	/**
	 * Shows the labels of the work order items and the names of the work center bars at the
	 * height of their rows.
	 */
	public void copyWorkorderLable() {
		// The box is cleared first, so each call replaces the labels instead of adding to them.
		// Since copyDaytime also clears it, one instance shows either labels or dates.
		getDataBox().clear();
		for (Iterator it = network.getDataBox().iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			if (element instanceof WorkOrderItemLabelNode) {
				Node label = (Node) element.copy();
				// The copy is shown even when the label in the schedule is hidden.
				label.setVisible(true);
				// Only the row height comes from the schedule. x is fixed at LABEL_X, so all
				// labels line up at the left edge.
				label.setLocation(LABEL_X, ((Node) element).getLocation().y);
				getDataBox().addElement(label);
			} else if (element instanceof WorkCenterNode && ((WorkCenterNode) element).getWorkCenter() != null) {
				Text label = new Text();
				label.setName(element.getDisplayName());
				label.setLocation(LABEL_X, ((Node) element).getLocation().y);
				getDataBox().addElement(label);
			}
		}
	}

	/**
	 * Shows the date headers above their columns.
	 */
	public void copyDaytime() {
		getDataBox().clear();
		for (Iterator it = network.getDataBox().iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			if (element instanceof DateNode) {
				Node header = (Node) element.copy();
				// x is kept so each header stays above its column. y moves down by
				// DATE_HEADER_OFFSET, the distance the headers lie above the work area.
				header.setLocation(((Node) element).getLocation().x, ((Node) element).getLocation().y + DATE_HEADER_OFFSET);
				getDataBox().addElement(header);
			}
		}
	}
}
