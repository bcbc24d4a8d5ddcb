/*
 * Action manager for the payment list. It reports adding as allowed, while its add, detail and
 * update views all come back as null.
 */
package com.obriren.bb2.gui.company.pos;

import com.obriren.bb2.common.PaymentVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;

import java.awt.Component;

public class PaymentActionManager extends AbstractActionManager {
    
    public  PaymentActionManager(AbstractListUI listUI) {
        super(listUI);        
    }
    
    protected ClientUI getAddUI() {
        return null;
    }
    
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        return null;
    }
    
    protected boolean isAddable() {
        return true;
    }
    
    /**
     * PaymentAddPane.getFollowingUI calls this after a successful add, passing the VO the server
     * returned; it returns null whatever the arguments.
     */
    public static ClientUI createUpdateUI(Component listUI, PaymentVO vo) {
        return null;
    }
    
}
