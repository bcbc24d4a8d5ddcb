/*
 * Abstract base for the tool list screen that plugs ToolBasicInfo rows and a ToolActionManager
 * into the generic list UI and wires hyperlink columns to that manager's actions. Every link
 * handler casts getActionManager() to ToolActionManager, so it depends on createActionManager
 * returning that type. Quick search calls the manufacturing server with the typed text and two
 * empty criteria, fetching one page by first index and length, and a matching count call sizes the
 * result.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toollist.ToolListActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;
import java.util.Vector;

import twaver.table.TTable;

public abstract class ToolListUI extends AbstractListUI {
    /**
     * The hyperlink handlers in createTable cast the manager back to ToolActionManager, so a
     * subclass overriding this must keep that type.
     */
    protected AbstractActionManager createActionManager() {
        return new ToolActionManager(this);
    }

    public String getHeaderTitle() {
        return ManufacturingUtil.getString("ToolListUI.ReturnText");
    }

    protected Class getVOClass() {
        return ToolBasicInfo.class;

    }

    /**
     * Column 0 runs the detail action, 2 the revision action, 3 the drawing action and 5
     * getWiAction; column 4 opens a new tool list UI instead of calling the manager.
     */
    public TTable createTable() {
        BaseListTable table = (BaseListTable) super.createTable();
        table.setHyperAction(0,new HyperLinkAction(){
            public void hyperLinkClicked(int row, int col, Object value) {
                ToolActionManager actionManager = (ToolActionManager)getActionManager();
                // The row and value arguments are ignored and a null event is passed, so the
                // action gets nothing about the clicked cell from here.
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        table.setHyperAction(2,new HyperLinkAction(){
            public void hyperLinkClicked(int row, int col, Object value) {
                ToolActionManager actionManager = (ToolActionManager)getActionManager();
                actionManager.getRevisionAction().actionPerformed(null);
            }
        });
        table.setHyperAction(3,new HyperLinkAction(){
            public void hyperLinkClicked(int row, int col, Object value) {                
                ToolActionManager actionManager = (ToolActionManager)getActionManager();
                actionManager.getDrawingAction().actionPerformed(null);
            }
        });
        table.setHyperAction(4,new HyperLinkAction(){
            public void hyperLinkClicked(int row, int col, Object value) {
                // Uses the first selected row from the table model, not the row argument.
                Vector currentRow = (Vector)((Vector)getTable().getTableModel().getSelectedRows().get(0));
                // the row's value object is stored in its last cell
                Object o = currentRow.get(currentRow.size()-1);
                ToolBasicInfo info = (ToolBasicInfo)o;
                PartPK pk = info.getPartPk();
                // Builds a bill key from the tool's part number and type and shows the resulting
                // tool list UI, with this list as its parent, through MainUI.showTab.
                ClientUI ui = ToolListActionManager.createToolList(ToolListUI.this, new BillPK(pk.getPartNumber(), pk.getPartType()));
                MainUI.getInstance().showTab(ui);
            }
        });
        table.setHyperAction(5,new HyperLinkAction(){
            public void hyperLinkClicked(int row, int col, Object value) {
                ToolActionManager actionManager = (ToolActionManager)getActionManager();
                actionManager.getWiAction().actionPerformed(null);                
            }
        });
        return table;
    }

    public Collection getDataOnQuickSearch(String searchText,int firstIndex, int length) throws ServerActionException {
        // The two empty strings leave the other criteria blank; firstIndex and length pick one
        // page of results.
        return ManServerActionManager.getInstance().findToolsByToolLike(searchText,"","",firstIndex,length);        
    }

    /**
     * Uses the same criteria as getDataOnQuickSearch so the count matches the paged data.
     */
    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return ManServerActionManager.getInstance().getToolsCountByToolLike(searchText,"","");        
    }

    public String getQuickSearchTitle(String searchText) {
         // Example: search text "T10" gives the localized prefix, one space, then "T10".
         return new StringBuilder(String.valueOf(ManufacturingUtil.getString("ToolListUI.Toolwhosetoolnumbersstartwith"))).append(" ").append(searchText).toString();
    }
}
