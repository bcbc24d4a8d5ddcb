package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box of expense account descriptions. It starts empty, because init runs before any query
 * is made.
 */
public class ExpenseItemDescriptionComboBox extends JComboBox {
    Object [] descriptions =null;
    public ExpenseItemDescriptionComboBox() {
        init();
    }
    /**
     * firstIndex is ignored, and all accounts are fetched. The result is stored in descriptions
     * but not put into the model. Order follows the server collection, and duplicates are kept.
     */
    public Object [] queryFromServer(int firstIndex) throws
            ServerActionException{
            Collection vos = AccountingServerActionManager.getInstance()
                             .findAllExpenseAccount(0, Integer.MAX_VALUE);
            descriptions = new Object[vos.size()];
            int i=0;
            Iterator it = vos.iterator();
                while(it.hasNext()){
                    ExpenseAccountVO vo = (ExpenseAccountVO)it.next();
                    descriptions[i] = vo.getDescription();
                    i++;
                }
         return descriptions;             
    }
    private void init(){
       // no descriptions are loaded yet, so start with an empty model
       this.setModel(descriptions == null ? new DefaultComboBoxModel() : new DefaultComboBoxModel(descriptions));
    }
}
