/*
 * Base list of bills with their part info. It supplies a BomActionManager and picks a column
 * configuration file based on whether the company uses BOM approval. It also turns columns 0, 2
 * and 3 into hyperlinks. Column 0 runs the detail action, while columns 2 and 3 open the revision
 * and the drawing of the part in the first selected row.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Vector;

import twaver.table.TTable;

public abstract class BomListUI extends AbstractListUI{
    protected AbstractActionManager createActionManager() {
        AbstractActionManager manager = new BomActionManager(this);
        return manager;
    }

    protected Class getVOClass() {
        return BillWithPartInfoResult.class;
    }

    protected String getConfFileName() {
        // With approval on, the layout that carries bill status is loaded instead of the plain
        // one.
        return CompanySettingsUtil.isUseBomApproval(this)?"BillStatusWithPartInfoResult.xml":"BillWithPartInfoResult.xml";
    }

    protected TTable createTable() {
        BaseListTable table=(BaseListTable)super.createTable();
        table.setHyperAction(0,new HyperLinkAction(){
			public void hyperLinkClicked(int row, int column, Object value) {
				// The cast relies on createActionManager above supplying a BomActionManager; no
				// event object is passed to the detail action.
				BomActionManager actionManager = (BomActionManager)getActionManager();
				actionManager.getDetailAction().actionPerformed(null);
			}
        });
        table.setHyperAction(2,new HyperLinkAction(){
			public void hyperLinkClicked(int row, int column, Object value) {
				 // Reads the first selected row rather than the row argument; the row's last
				 // element is the BillWithPartInfoResult behind it, which carries the part key.
				 Vector currentRow=(Vector)getTable().getTableModel().getSelectedRows().get(0);
				 Object o=currentRow.get(currentRow.size()-1);
				 BillWithPartInfoResult vo=(BillWithPartInfoResult)o;
				 PartActionManager.showPartRevision(vo.getPartPk());
			}
        });
        table.setHyperAction(3,new HyperLinkAction(){
			public void hyperLinkClicked(int row, int column, Object value) {
				 // Same row lookup as column 2, but opens the part's drawing instead of its
				 // revision.
				 Vector currentRow=(Vector)getTable().getTableModel().getSelectedRows().get(0);
				 Object o=currentRow.get(currentRow.size()-1);
				 BillWithPartInfoResult vo=(BillWithPartInfoResult)o;
				 PartActionManager.showPartDrawing(vo.getPartPk());
			}
        });
        	
        return table;
    }

    public String getQuickSearchTitle(String searchText){
        // The typed text is appended directly after the localized prefix to form the title.
        return EngineeringUtil.getString("BomListUI.BOMswhosebillnumbersstartwith") + searchText;
    }
}
