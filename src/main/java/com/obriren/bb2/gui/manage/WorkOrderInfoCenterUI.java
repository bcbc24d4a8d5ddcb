/*
 * Shows a one-row summary of work orders as a property sheet, with the company currency appended
 * to the amount labels. init registers five client properties for BB2Node under one category.
 * retrieveVO fetches the summary from the manage server manager, and setVO puts that result into
 * the sheet as a single selected BB2Node. Three nested renderers turn the open, past-due and
 * parts-on-hold rows into links: open and past-due open search result tabs, and hold opens a work
 * order item list limited to items with parts on hold.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.WorkOrderInfoCenterResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTPropertySheet;
import com.obriren.bb2.gui.swing.RightHyperRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.wo.workorder.WorkOrderHomePageDueSearchPane;
import com.obriren.bb2.gui.wo.workorder.WorkOrderHomePageOpenSearchPane;
import com.obriren.bb2.gui.wo.workorder.WorkOrderItemListUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import twaver.ElementAttribute;
import twaver.table.Category;

public class WorkOrderInfoCenterUI extends ClientUI implements DetailUI {
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");
	HyperTPropertySheet sheet = new HyperTPropertySheet();
	private static final String Work_Order_Info_Center = "Work_Order_Info_Center";
	JPanel mainPane = new JPanel(new BorderLayout());
	/**
	 * Read once per instance at construction, with a leading space so the currency code follows
	 * the label text after a gap.
	 */
	private String currency =  " "+  CompanySettingServerActionManager.getInstance().getCompanyCurrency();
	static {
		// Runs once when the class loads, so the category every attribute below refers to exists
		// before any instance builds its sheet.
		Category.registerCategory(Work_Order_Info_Center, ManagementUtil.getString("WorkOrderInfoCenterUI.WorkOrderInfoCenter"));

	}

	public WorkOrderInfoCenterUI() {
		init();
		this.setTitle(ManagementUtil.getString("WorkOrderInfoCenterUI.WorkOrderInfoCenter"));
		ClientUtil.setupWindow(this);
	}

	/**
	 * Puts the sheet in a scroll pane inside the padded centre panel, with the window buttons
	 * below it, and then declares which properties the sheet shows.
	 */
	private void init() {
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(windowButtonPane, BorderLayout.SOUTH);
		add(mainPane, BorderLayout.CENTER);
		mainPane.add(new JScrollPane(sheet));
		ArrayList<ElementAttribute> attributes = new ArrayList();
		// The amount rows use the nested link renderers, so a click on the value opens the
		// matching work order list.
		attributes.add(HyperElementTable.createClientProperty("bb2.openWOAccount", ManagementUtil.getString("WorkOrderInfoCenterUI.AllOpenWOsby")+currency, false, null, OpenWorkOrderRenderer.class.getName(), null, Work_Order_Info_Center));
		attributes.add(HyperElementTable.createClientProperty("bb2.pastDueWOAccount", ManagementUtil.getString("WorkOrderInfoCenterUI.AllPastDueWOsby")+currency, false, null, PastDueWorkOrderRenderer.class.getName(), null, Work_Order_Info_Center));
		attributes.add(HyperElementTable.createClientProperty("bb2.openWOCount", ManagementUtil.getString("WorkOrderInfoCenterUI.AllOpenWOsCount"), false, null, RightRenderer.class.getName() + "@0", null, Work_Order_Info_Center));
		attributes.add(HyperElementTable.createClientProperty("bb2.pastDueWOCount", ManagementUtil.getString("WorkOrderInfoCenterUI.AllPastDueWOsCount"), false, null, RightRenderer.class.getName() + "@0", null, Work_Order_Info_Center));
		attributes.add(HyperElementTable.createClientProperty("bb2.withPartHoldWOCount", ManagementUtil.getString("WorkOrderInfoCenterUI.WOswithPartsonHOLD"), false, null, HoldWorkOrderRenderer.class.getName(), null, Work_Order_Info_Center));
		// Registered per class, so every BB2Node placed in the sheet's data box is shown with
		// these five rows.
		sheet.registerElementClassAttributes(BB2Node.class, attributes);
	}
	/**
	 * A null result returns early and leaves whatever the sheet already shows.
	 */
	public void setVO(WorkOrderInfoCenterResult result) {
		if(result == null)
			return;
		// Clearing first keeps exactly one node in the box, so a refresh replaces the old summary
		// instead of adding a second one.
		sheet.getDataBox().clear();
		BB2Node node = new BB2Node();
		node.setUserObject(result);
		node.setSelected(true);
		sheet.getDataBox().addElement(node);
	}

	/**
	 * The argument is ignored; every call fetches the whole summary again.
	 */
	public Object retrieveVO(Object obj)
			throws ServerActionException {
		return ManageServerActionManager.getInstance().getWorkOrderInfoCenterResult();
	}

	/**
	 * Returns null because this window has no lookup key.
	 */
	public Object getLookUpPK(String lookupValue) {
		return null;
	}
	public static class OpenWorkOrderRenderer extends RightHyperRenderer implements ActionRenderer {
		public OpenWorkOrderRenderer() {
			super(SwingConstants.LEFT);
		}
		/**
		 * The clicked value is ignored; the search pane is built only to obtain its result UI,
		 * which opens as a new tab. Server errors are shown against the clicked component.
		 */
		public void actionPerformed(Component c, Object value) {
			try {
				WorkOrderHomePageOpenSearchPane pane = new WorkOrderHomePageOpenSearchPane();
				ClientUI ui = pane.getSearchResultUI();
				MainUI.getInstance().showTab(ui);
				
			} catch (ServerActionException e) {
				ClientUtil.showException(c, e);
			}
		}
	}
	public static class PastDueWorkOrderRenderer extends RightHyperRenderer implements ActionRenderer {
		public PastDueWorkOrderRenderer() {
			super( SwingConstants.LEFT);
		}
		public void actionPerformed(Component c, Object value) {
			try {
				WorkOrderHomePageDueSearchPane pane = new WorkOrderHomePageDueSearchPane();
				ClientUI ui = pane.getSearchResultUI();
				MainUI.getInstance().showTab(ui);
				
			} catch (ServerActionException e) {
				ClientUtil.showException(c, e);
			}
		}
	}
	
	/**
	 * Centred rather than left-aligned like the other two renderers.
	 */
	public static class HoldWorkOrderRenderer extends RightHyperRenderer implements ActionRenderer {
		public HoldWorkOrderRenderer() {
			super(SwingConstants.CENTER);
		}
		public void actionPerformed(Component c, Object value) {
			// An anonymous list whose count and paging both go to the parts-on-hold queries, so it
			// shows only items with parts on hold.
			WorkOrderItemListUI ui = new WorkOrderItemListUI() {
				{getOperationPane().deleteQuickSearchPane();}
				@Override
				public int getTotalCount() throws ServerActionException {
					return WorkOrderServerActionManager.getInstance().getWorkOrderItemListResultsWithPartHoldCount();
				}
				@Override
				public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
					return WorkOrderServerActionManager.getInstance().findWorkOrderItemListResultsWithPartHold(firstIndex, maxLength);
				}
				@Override
				public String getHeaderTitle() {
					return "WO's with parts on HOLD";
				}	
			};
			MainUI.getInstance().showTab(ui);
			
		}
	}
	
}
