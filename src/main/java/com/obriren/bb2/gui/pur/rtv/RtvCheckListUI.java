/*
 * Defines the list screen for return-to-vendor check list results and leaves the row count and the
 * paged query to subclasses. In its table, column 11 is a link. Clicking it loads the full
 * return-to-vendor record by number from the purchasing server, approves that record, then opens
 * it for display.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.ReturnToVendorCheckListResult;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Vector;

import twaver.table.TTable;

public abstract class RtvCheckListUI  extends AbstractListUI {

	public AbstractActionManager createActionManager() {
		return new RTVActionManager(this);
	}

	public String getHeaderTitle() {
		return PurchasingUtil.getString("RTVListUI.ReturnText");
	}
	
	public Class getVOClass() {
		return ReturnToVendorCheckListResult.class;
	}
	
	public String getConfFileName() {
		return "RtvCheckListConf.xml";
	}
	
	public TTable createTable() {
		BaseListTable table = (BaseListTable)super.createTable();
		table.setHyperAction(11, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				try {	
					// The handler reads the first selected row of the table model and ignores the
					// row and column arguments passed to it.
					Vector rows = getTable().getTableModel().getSelectedRows();
					Vector v = (Vector)rows.get(0);
					// the row's user object is stored in its last column
					Object userObject = v.get(v.size() - 1);				
					ReturnToVendorCheckListResult rvc = (ReturnToVendorCheckListResult)userObject;
					// A list row holds only a check list result, so the full record is fetched by
					// its RTV number before the approve call.
					ReturnToVendorVO vo = PurchasingServerActionManager.getInstance().getReturnToVendorByRtvNumber(rvc.getRtvNumber());
					PurchasingServerActionManager.getInstance().approveReturnToVendor(vo);
					// The record is opened using the number from the freshly loaded record, after
					// approval has returned.
					RTVActionManager.showRtv(RtvCheckListUI.this, vo.getReturnToVendorNumber());
				}catch(ServerActionException ex) {
					ClientUtil.showException(ex);
				}
			}
		});
		return table;
	}

}
