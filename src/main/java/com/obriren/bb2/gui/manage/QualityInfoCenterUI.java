/*
 * Shows a quality summary as a single element in a property sheet. init() registers five Integer
 * attributes on BB2Node. setVO() wraps a QualityInfoCenterResult in one selected BB2Node so those
 * rows have an element to read from. retrieveVO() fetches that result from the manage server. The
 * open and past-due NCR count rows use renderers whose action runs a fresh NCR search pane's
 * search.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.QualityInfoCenterResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.quality.ncr.NcrHomePageDueSearchPane;
import com.obriren.bb2.gui.quality.ncr.NcrHomePageOpenSearchPane;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTPropertySheet;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.RightHyperRenderer;
import com.obriren.bb2.gui.ware.warehouse.InventoryTotalUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;
import twaver.table.Category;

public class QualityInfoCenterUI extends ClientUI implements
		DetailUI {

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane(
			"help,refresh|close");
	

	HyperTPropertySheet sheet = new HyperTPropertySheet();
	JPanel mainPane = new JPanel(new BorderLayout());
	JPanel desPane = new JPanel(new BorderLayout());
	JTextAreaLabel lbDes = new JTextAreaLabel();

	/**
	 * Last result passed to setVO; it keeps its previous value when setVO receives null.
	 */
	QualityInfoCenterResult result;

	public QualityInfoCenterUI() {
		
		// The category key must match the last argument of every createClientProperty call in
		// init(), so it is registered here, before init() builds those attributes.
		Category.registerCategory("Quality_Assurance_Info_Center",
				ManagementUtil.getString("QualityInfoCenterUI.QualityAssuranceInfoCenter"));
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(windowButtonPane, BorderLayout.SOUTH);
		add(mainPane, BorderLayout.CENTER);

	
		// Under BorderLayout this goes to the center of mainPane, leaving the south edge for
		// desPane added at the end of init().
		mainPane.add(new JScrollPane(sheet));

		// All five attributes share Integer.class and the same category key; each maps a bb2.*
		// client property of the node to a localized label and an optional renderer class name.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.openNcrCount", ManagementUtil
						.getString("QualityInfoCenterUI.OpenNCRs"), false, Integer.class,
						OpenNcrCountRenderer.class.getName(), null, "Quality_Assurance_Info_Center"));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.pastDueNcrCount", ManagementUtil
						.getString("QualityInfoCenterUI.PastDueNCRs"), false, Integer.class,
						pastDueNcrCountRenderer.class.getName(), null, "Quality_Assurance_Info_Center"));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.totalInQaByCost", ManagementUtil
						.getString("QualityInfoCenterUI.TotalInQAbyCost"), false, Integer.class,
						InventoryTotalUI.TotalInQAByCostRenderer.class.getName(), null, "Quality_Assurance_Info_Center"));
		// The two reject quantities pass null for the renderer class, unlike the three rows above.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.currentMonthRejectQty", ManagementUtil
						.getString("QualityInfoCenterUI.CurrentMonthRejectQty"), false, Integer.class,
						null, null, "Quality_Assurance_Info_Center"));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.lastMonthRejectQty", ManagementUtil
						.getString("QualityInfoCenterUI.LastMonthRejectQty"), false, Integer.class,
						null, null, "Quality_Assurance_Info_Center"));
		
		// Binding the list to BB2Node makes these rows apply to the node that setVO adds.
		sheet.registerElementClassAttributes(BB2Node.class, attributes);
		mainPane.add(desPane, BorderLayout.SOUTH);
	}

	public void setVO(QualityInfoCenterResult result) {
		if (result == null)
			return;
		this.result = result;
		// Clearing first keeps exactly one node in the data box, so each call replaces the shown
		// values instead of adding another element.
		sheet.getDataBox().clear();
		BB2Node node = new BB2Node();
		node.setUserObject(result);
		node.setSelected(true);
		sheet.getDataBox().addElement(node);
	}

	/**
	 * The key is ignored; every call asks the server manager singleton for the current summary.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return ManageServerActionManager.getInstance()
				.getQualityInfoCenterResult();
	}

	/**
	 * Returns null for any text.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * Renderer for the open-NCR count; actionPerformed ignores parent and value and runs the
	 * open-NCR search by building a new pane and clicking its search button programmatically.
	 */
	public static class OpenNcrCountRenderer extends RightHyperRenderer
			implements ActionRenderer {
		public void actionPerformed(Component parent, Object value) {
			NcrHomePageOpenSearchPane p = new NcrHomePageOpenSearchPane();
			p.getSearchButton().doClick();
		}
	}

	/**
	 * Same pattern as OpenNcrCountRenderer, but with the due-NCR search pane.
	 */
	public static class pastDueNcrCountRenderer extends RightHyperRenderer
			implements ActionRenderer {
		public void actionPerformed(Component parent, Object value) {
			NcrHomePageDueSearchPane p = new NcrHomePageDueSearchPane();
			p.getSearchButton().doClick();
		}
	}

}
