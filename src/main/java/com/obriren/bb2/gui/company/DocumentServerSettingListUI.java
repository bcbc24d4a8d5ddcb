/*
 * Provides an abstract list window of document server settings, whose rows are DocumentServerVO
 * objects. Subclasses supply the paged server query. The window builds its own action manager, and
 * column 0 of the table becomes a hyperlink that runs that manager's detail action.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class DocumentServerSettingListUI extends AbstractListUI{

    public DocumentServerSettingListUI(){
        super(false);
    }
    DocumentServerSettingActionManager actionManager = new DocumentServerSettingActionManager(this);

    protected AbstractActionManager createActionManager() {
        return new DocumentServerSettingActionManager(this);
    }

    protected Class getVOClass() {
        return DocumentServerVO.class;
    }

    public TTable createTable(){
        BaseListTable table = (BaseListTable)super.createTable();
        // The clicked row, column and value are not passed on; the detail action receives a null
        // event.
        table.setHyperAction(0,new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                DocumentServerSettingActionManager actionManager = 
                    (DocumentServerSettingActionManager)getActionManager();
                actionManager.getDetailAction().actionPerformed(null);   
            }
        });
        return table;
    }
}
