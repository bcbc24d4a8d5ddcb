/*
 * Abstract list of DWF drawings whose rows are PartDwfWithPartInfoResult objects, handled by a
 * DwfDrawingActionManager. Column 6 is a link that opens the drawing file and column 7 a link that
 * opens its detail view.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class DwfDrawingListUI extends AbstractListUI {

	public DwfDrawingListUI() {
		super();
	}
	
	public DwfDrawingListUI(boolean needQuickSearch) {
		super(needQuickSearch);
	}
	
    protected AbstractActionManager createActionManager() {
        return new DwfDrawingActionManager( this );
    }

    public String getHeaderTitle() {
		return EngineeringUtil.getString("DwfListUI.ReturnText");
	}
    
	protected Class getVOClass() {
		return PartDwfWithPartInfoResult.class;
	}
	
	public TTable createTable() {
		// The cast assumes the base class creates a BaseListTable.
		BaseListTable table = (BaseListTable)super.createTable();
		// The open action reads the table's current selection, not the clicked row argument, and
		// acts only when exactly one row is selected.
		table.setHyperAction(6, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				DwfDrawingActionManager actionManager = (DwfDrawingActionManager)getActionManager();
				actionManager.getOpenDwfAction().actionPerformed(null);
			}
		});
		
		// Column 7 runs the inherited detail action, which for this manager opens a DwfDrawingUI.
		table.setHyperAction(7, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				DwfDrawingActionManager actionManager = (DwfDrawingActionManager)getActionManager();
				actionManager.getDetailAction().actionPerformed(null);
			}
		});
		
		return table;
	}
}
