package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box of expense account descriptions. init queries the server and fills the model; it stays
 * empty if that query fails.
 */
public class ExpenseItemDescriptionComboBox extends JComboBox {
    Object [] descriptions =null;
    public ExpenseItemDescriptionComboBox() {
        init();
    }
    /**
     * firstIndex is ignored, and all accounts are fetched. The result is stored in descriptions
     * and put into the model. Order follows the server collection, and duplicates are kept.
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
         this.setModel(new DefaultComboBoxModel(descriptions));
         return descriptions;             
    }
    private void init(){
       try {
           queryFromServer(0);
       } catch (ServerActionException e) {
           e.printStackTrace();
       }
       // if the query failed, descriptions is still null, so start with an empty model
       this.setModel(descriptions == null ? new DefaultComboBoxModel() : new DefaultComboBoxModel(descriptions));
    }
}
