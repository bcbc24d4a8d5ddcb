/*
 * Base list view for payments. It builds a HyperElementTable with a payment-name column and a
 * check-account-number column, both keyed by "bb2."-prefixed properties registered for BB2Node
 * elements. Its own queryFromServer returns null and getTotalCount returns 0, so a caller such as
 * AllPaymentSearchPane subclasses it and overrides both to supply rows.
 */
package com.obriren.bb2.gui.company.pos;

import com.obriren.bb2.common.PaymentVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.AccountCategoryRenderer;
import com.obriren.bb2.gui.swing.renderer.PaymentRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class PaymentListUI extends AbstractListUI {
    
    /**
     * Defers to AbstractListUI's default action manager and does not create a PaymentActionManager
     * here.
     */
    protected AbstractActionManager createActionManager() {
        return super.createActionManager();
    }
    
    public String getQuickSearchTitle(String strCriteria) {
        return CompanySettingsUtil.getString("AllPaymentSearchPane.AllPayment");
    }

    public int getTotalCount() throws ServerActionException {
        return 0;
    }

    protected Class getVOClass() {
        return PaymentVO.class;
    }
    
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return null;
    }
    
    /**
     * The table built here is configured with the payment columns; getTable builds it once.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        // The column attributes are tied to the BB2Node element class, then initExtendColumn runs
        // once they are registered.
        table.registerElementClassAttributes(BB2Node.class, initTableAttribute());
        table.initExtendColumn();
        return table;
    }
    
    private ArrayList<ElementAttribute> initTableAttribute() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        
        // Each column key is this prefix plus a field name, e.g. "bb2." + "paymentName" gives
        // "bb2.paymentName".
        String strPrix = "bb2.";
        // 付款方式名称
        attributes.add(HyperElementTable.createClientProperty(strPrix + "paymentName", CompanySettingsUtil.getString("PaymentListUI.PaymentName"), false, new PaymentRenderer()));
        // 此类付款方式对应的本单位银行账号
        attributes.add(HyperElementTable.createClientProperty(strPrix + "checkAccountNumber", CompanySettingsUtil.getString("PaymentListUI.CheckAccountNumber"), false, new AccountCategoryRenderer()));
        
        return attributes;
    }
}
