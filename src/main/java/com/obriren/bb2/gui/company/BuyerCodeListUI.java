/*
 * Abstract list screen for buyer codes on top of AbstractListUI. It supplies the action manager,
 * VO class, header title and quick-search queries, adds a Replace button, and reshapes the base
 * table. Quick search makes two server calls: one returns a page of codes matching the search text
 * by first index and length, and the other returns the total count. In the table, column 0 links
 * to the detail action and column 3 to the department action, and columns 3 and 4 share a grouped
 * Department header.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.table.TableColumnModel;

import twaver.table.TTable;

public abstract class BuyerCodeListUI extends AbstractListUI{
    
    BuyerCodeActionManager actionManager = new BuyerCodeActionManager(this);

    /**
     * Each call builds a new manager bound to this list. The hyperlink handlers cast
     * getActionManager() back to BuyerCodeActionManager, so this must keep returning that type.
     */
    protected AbstractActionManager createActionManager(){
        return new BuyerCodeActionManager(this);
    }
    
    public String getHeaderTitle(){
        return CompanySettingsUtil.getString("BuyerCodeListUI.ReturnText");
    }
    

    protected Class getVOClass(){
        return BuyerCodeVO.class;
    }
    public BuyerCodeListUI(){

        // The button goes among the operation pane's relation buttons. With exactly one row
        // selected, the replace window is prefilled from that row's VO, taken from the last
        // element of the row Vector; otherwise it opens with no old code.
        ListUIOperationButton btn = new ListUIOperationButton(
        		CompanySettingsUtil.getString("BuyerCodeListUI.Replace"));
        getOperationPane().addRelationButton(btn);
        btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (getTable().getSelectedRowCount()==1){
					Vector cRow = (Vector) getTable().getTableModel().getSelectedRows().get(0);
					BuyerCodeVO vo = (BuyerCodeVO)cRow.get(cRow.size()-1);
					BuyerCodeReplaceUI ui = new BuyerCodeReplaceUI(vo,BuyerCodeListUI.this);
					MainUI.getInstance().showTab(ui);
				}else{
					BuyerCodeReplaceUI ui = new BuyerCodeReplaceUI(null,BuyerCodeListUI.this);
					MainUI.getInstance().showTab(ui);
				}
			}
        });
        ClientUtil.setupWindow(btn);
    }

    public TTable createTable(){
        BaseListTable table = (BaseListTable) super.createTable();

    	// The row, column and value arguments are ignored, and the action is called with a null
    	// event.
    	table.setHyperAction(0,new HyperLinkAction(){
    		public void hyperLinkClicked(int row, int col,Object value) {
    			BuyerCodeActionManager actionManager = (BuyerCodeActionManager)getActionManager();
    			actionManager.getDetailAction().actionPerformed(null);
    		}
    	});
    	// The department action reads the table's current selection, not the clicked row, and
    	// needs exactly one row selected.
    	table.setHyperAction(3,new HyperLinkAction(){
    		public void hyperLinkClicked(int row, int col,Object value) {
    			BuyerCodeActionManager actionManager = (BuyerCodeActionManager)getActionManager();
    			actionManager.getDepartmentAction().actionPerformed(null);
    		}
    	});
        
        // Moves every existing column, the same TableColumn objects, into a
        // GroupableTableColumnModel so that GroupableTableHeaderUI can draw grouped headers.
        GroupableTableColumnModel newModel = new GroupableTableColumnModel();
        TableColumnModel oldModel = table.getColumnModel();

        for (int i = 0; i < oldModel.getColumnCount(); i++)
        {
            newModel.addColumn(oldModel.getColumn(i));
        }
        table.setColumnModel(newModel);
        table.getTableHeader().setUI(new GroupableTableHeaderUI());
        
		// Columns 3 and 4 are fixed positions, and column 3 is also the department link, so
		// changing the column order means changing both places.
		ColumnGroup g_name = new ColumnGroup(CompanySettingsUtil.getString(
		"BuyerCodeListUI.Department"));
		g_name.add(newModel.getColumn(3));
		g_name.add(newModel.getColumn(4));
		newModel.addColumnGroup(g_name);

        return table;
    }

    /**
     * firstIndex and length page through the matches; getCountOnQuickSearch gives the total for
     * the same text.
     */
    public Collection getDataOnQuickSearch(String searchText,int firstIndex,
        int length) throws ServerActionException{
        
        return CompanySettingServerActionManager.getInstance().
            findBuyerCodeByBuyerCodeLike(searchText,firstIndex,length);
    }

    public int getCountOnQuickSearch(String searchText) 
        throws ServerActionException{
        
        return CompanySettingServerActionManager.getInstance().
            getBuyerCodeCountByBuyerCodeLike(searchText);
    }

    /**
     * Appends a space and the search text to the caption: a caption "Starting with" and the text
     * "AB" give "Starting with AB". A null caption becomes the text "null".
     */
    public String getQuickSearchTitle(String searchText){
        return new StringBuilder(String.valueOf(CompanySettingsUtil.
            getString("BuyerCodeListUI.BuyerCodeStartingWith")))
            .append(" ").append(searchText).toString();
    }
}
