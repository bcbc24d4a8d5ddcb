/*
 * Lists work order items with their work instructions, found by a quick search on the typed text.
 * The action manager, header, row type and paged server queries feed the shared list base.
 * createTable adds a link in column 7. The link loads the work instruction of the selected row's
 * work order item and opens a print setting dialog for it, or shows a message when that item has
 * none.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.WoItemWorkInstructionListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintDetailSettingUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;
import java.util.Vector;

import twaver.table.TTable;

public abstract class WorkInstructionWoItemListUI extends AbstractListUI{

	@Override
	protected AbstractActionManager createActionManager() {
		
		return new WorkInstructionActionManager(this);
	}

	@Override
	public String getHeaderTitle() {
		return ManufacturingUtil.getString("WorkInstructionWoItemListUI.WorkInstructionWOItem");
	}
	@Override
	public TTable createTable() {
		// Casts the base table to BaseListTable to reach setHyperAction, so super.createTable must
		// return that type.
		BaseListTable table = (BaseListTable)super.createTable();
		table.setHyperAction(7,new HyperLinkAction() {

			public void hyperLinkClicked(int row, int column, Object value) {
				WorkOrderWorkInstructionVO vo = null;
				try {
					// Reads the first selected row, not the row argument, and takes its last cell
					// as the WoItemWorkInstructionListResult that holds the work order and item
					// numbers.
					Vector currentRow = (Vector)getTable().getTableModel().getSelectedRows().get(0);
					Object o =  currentRow.get(currentRow.size()-1);
				   
				   vo = WorkOrderServerActionManager.getInstance().getWorkOrderWorkInstructionByWoItemPk(
						   new WorkOrderItemPK(
								   ((WoItemWorkInstructionListResult)o).getWorkOrderNumber(),
								   ((WoItemWorkInstructionListResult)o).getWorkOrderItemNumber())); 
					if(vo!=null){
						PrintDetailSettingUI ui = new PrintDetailSettingUI(WorkInstructionWoItemListUI.this);
						WorkInstructionPrintGenerator generator = 
							new WorkInstructionPrintGenerator();
						
						WorkInstructionPrintSettingPane printSettingPane = 
							new WorkInstructionPrintSettingPane(vo,generator);
						
                                                // The generator is filled from the setting pane,
                                                // which holds the loaded vo, before both are handed
                                                // to the dialog.
                                                generator.initData(printSettingPane);
						ui.setGenerator(generator);
						ui.setPrintSettingPane(printSettingPane);
						ui.setVisible(true);
					}else{
						// Shown when the server returns no work instruction for this work order
						// item.
						CommonUI.showMessage(WorkInstructionWoItemListUI.this, 
                                ManufacturingUtil.getString("WorkInstructionWoItemListUI.ParthasnoWI"));
					}
				} catch (ServerActionException e) {
					// A server error shows the exception without a parent window, and no dialog
					// opens.
					ClientUtil.showException(e);
				}
			}
			
		});
		return table;
	}

	@Override
	protected Class getVOClass() {
		return WoItemWorkInstructionListResult.class;
	}

	@Override
    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
    throws ServerActionException {
        // Paged fetch; the raw search text, firstIndex and length go to the server unchanged,
        // matching the count query below.
        return ManServerActionManager.getInstance().findWoItemWorkInstructionListResults(searchText, firstIndex, length);
    }

	@Override
	public int getCountOnQuickSearch(String searchText)
			throws ServerActionException {
        return ManServerActionManager.getInstance().getWoItemWorkInstructionListResultsCount(searchText);
	}

	@Override
	public String getQuickSearchTitle(String searchText) {
		
        // The title is the localized label, a space and the raw search text.
        return
            ManufacturingUtil.getString("WorkInstructionWoItemListUI.WorkInstructiobyWOstartwith") + " " +
            searchText;
	}

}
