/*
 * Abstract list of tools found by manufacturer part number. Quick search asks the server for one
 * page of results, from firstIndex for length rows, and separately for the total count; each row
 * is a ToolWithManufacturerInfoResult. createTable adds hyperlink actions to columns 1, 3, 5 and
 * 6. Column 1 opens manufacturer detail for the clicked value. Columns 3, 5 and 6 run the detail,
 * drawing and BOM actions of the ToolActionManager made in createActionManager, passing a null
 * event.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.ToolWithManufacturerInfoResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class ToolWithMfrListUI extends AbstractListUI {

	protected AbstractActionManager createActionManager() {
		return new ToolActionManager(this);
	}

	public String getHeaderTitle() {
		// An empty string is returned, so no header title is shown.
		return "";
	}

	protected Class getVOClass() {
		return ToolWithManufacturerInfoResult.class;
	}
	
    public TTable createTable() {
    	// The cast relies on the parent list creating a BaseListTable.
    	BaseListTable table = (BaseListTable) super.createTable();
    	table.setHyperAction(1, new HyperLinkAction() {
    		public void hyperLinkClicked(int row, int col, Object value) {
    			// The clicked cell's text is used as the manufacturer key for the detail window.
    			MfrAddressActionManager.showMfrDetail(ToolWithMfrListUI.this, value.toString());
    			return;
    		}
    	});
    	
    	table.setHyperAction(3, new HyperLinkAction() {
    		public void hyperLinkClicked(int row, int col, Object value) {
    			// The cast works because createActionManager supplies a ToolActionManager; the
    			// action gets a null event and not the clicked row or value.
    			ToolActionManager actionManager = (ToolActionManager) getActionManager();
    			actionManager.getDetailAction().actionPerformed(null);
    			return;
    		}
    	});
    	
    	table.setHyperAction(5, new HyperLinkAction() {
    		public void hyperLinkClicked(int row, int col, Object value) {
    			ToolActionManager actionManager = (ToolActionManager) getActionManager();
    			actionManager.getDrawingAction().actionPerformed(null);
    			return;
    		}
    	});
    	
    	table.setHyperAction(6, new HyperLinkAction() {
    		public void hyperLinkClicked(int row, int col, Object value) {
    			ToolActionManager actionManager = (ToolActionManager) getActionManager();
    			actionManager.getBomAction().actionPerformed(null);
    			return;
    		}
    	});
    	return table;
    }
	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
		// firstIndex and length page the server query, so only one slice of the matching tools is
		// fetched per call.
		Collection result = ManServerActionManager.getInstance().findToolsByManufacturerPn(searchText, firstIndex, length);
		return result;
	}

	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
		int count = ManServerActionManager.getInstance().getToolsCountByManufacturerPn(searchText);
		return count;
	}

	public String getQuickSearchTitle(String searchText) {
		// The title is the localized prefix, a space, then the search text, for example prefix + "
		// " + "AB12".
		return ManufacturingUtil.getString("ToolWithMfrListUI.ToolwhoseManufacturerpartnumberstartwith") + " " + searchText;
	}
}
