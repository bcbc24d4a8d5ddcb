/*
 * Action manager for the per-part physical-inventory list that only supports editing. getEditUI
 * opens the add/update dialog on the selected row and returns null, and the detail and add entries
 * are switched off.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.PhysicalInventoryListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;

public class PhysicalInventoryByPartActionManager extends AbstractActionManager{
   public PhysicalInventoryByPartActionManager(PhysicalInventoryListResultListUI ui) {
        super(ui);
    }


    protected ClientUI getDetailUI(Object pk) {
        return null;
    }


    protected ClientUI getEditUI(Object pk) {
        // The argument is the list row itself rather than a key, so any other object type fails
        // this cast.
        PhysicalInventoryListResult   vo =  (PhysicalInventoryListResult)  pk;

        PhysicalInventoryAddPartPane pane=new PhysicalInventoryAddPartPane((PhysicalInventoryListResultListUI)getListUI(),vo,vo.getPk());
        // The dialog is modal, so this call returns only after the user closes it.
        pane.setVisible(true);

        return null;
    }


    protected ClientUI getAddUI() {
        return null;
    }


    protected boolean isAddable() {
        return false;
    }
     protected boolean hasDetailUI() {
        return false;
    }

}
