/*
 * Shows closing-statement results as a single-selection tree table whose root is hidden. setVO
 * adds one node per result to the table's data box, nests level 2 and 3 results under their parent
 * accounts, then expands the tree and sizes its columns. Each setVO call appends nodes to the box
 * rather than replacing earlier ones.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.ClosingStatementItemResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.conf.node.ClosingStatementItemPrintNode;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ListSelectionModel;

import twaver.TDataBox;

public class ClosingStatementItemPrintTreeTable extends HyperTTreeTable{
   /**
    * Holds every node; setVO finds nodes in it by account number used as the element name.
    */
   TDataBox box = new TDataBox("ClosingStatementItemPrintTreeTable");

    public ClosingStatementItemPrintTreeTable() {
        setDataBox ( box );
        registerElementClassXML ( ClosingStatementItemPrintNode.class, "/com/obriren/bb2/gui/conf/resource/ClosingStatementItemPrintNode.xml" );

        this.setElementClass( ClosingStatementItemPrintNode.class );
        initExtendColumn();
        
        getColumnByName ( "table.column.tree" ).setDisplayName(AccountingUtil.getString("ChartOfAccountsDetailTreeUI.Account"));
        this.getTree().setRootVisible(false);
        getSelectionModel().setSelectionMode ( ListSelectionModel.SINGLE_SELECTION );        
    }
    
    public void setVO(ArrayList vo) {
        // All nodes are created in a first pass, so a parent listed after its child is already in
        // the box when the second pass links them.
        Iterator it = vo.iterator();
        while(it.hasNext())
        {
            ClosingStatementItemResult item = (ClosingStatementItemResult)it.next();
            box.addElement(new ClosingStatementItemPrintNode(item));
        }
        // attach level 2 and 3 accounts to their parent accounts
        it = vo.iterator();
        while(it.hasNext())
        {
            ClosingStatementItemResult item = (ClosingStatementItemResult)it.next();
            if(!"2".equals(item.getLevel()) && !"3".equals(item.getLevel())) {
                continue;
            }
            // A result whose up-level account number names no node in the box stays at the top
            // level.
            if(!box.contains(box.getElementByName(item.getUpLevelAccountNumber()))) {
                continue;
            }
            // For example, a level-2 result 1100 with up-level 1000 becomes a child of node 1000.
            // Level-1 results are never moved.
            box.getElementByName(item.getAccountNumber()).
                    setParent(box.getElementByName(item.getUpLevelAccountNumber()));                    
        }
        // Expanding shows every nested row before the columns are packed to fit their content.
        this.getTree().expandAll();
        this.getTree().setRootVisible(false);
        packColumns();
    }   
    
}
