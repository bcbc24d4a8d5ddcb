/*
 * Tree node for a budget list row: the result is stored as the user object, which getVO casts
 * back, and the node is keyed and named by account number.
 */
package com.obriren.bb2.gui.conf.node;

import com.obriren.bb2.common.BudgetListResult;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.BB2Node;

public class BudgetListResultNode extends BB2Node {
    public BudgetListResultNode(BudgetListResult vo){
        super(vo.getAccountNumber());
        setUserObject(vo);
        setName(vo.getAccountNumber());
        String str=vo.getCheckedItem();
        // Any nonblank checked-item value marks the node selected; null or an empty string leaves
        // it unselected.
        setSelected(str!=null && !"".equalsIgnoreCase(str));
        if(vo.getItems()!=0){
            putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
        }else{
            putClientProperty("element.tree.icon", IconStore.FILE_ICON);            
        }
    }
    public BudgetListResult getVO(){
        return (BudgetListResult)getUserObject();
    }
}
