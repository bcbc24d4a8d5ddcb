/*
 * Makes a statement balance cell clickable. On click, it opens a full customer or vendor statement
 * in a new tab, choosing which by the kind of table clicked. The value must be a
 * CustomerStatementTotalResult, which supplies currency and as-of date, while the table supplies
 * the customer or vendor id. Null and zero balances are not drawn as links.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.StatementData;
import com.obriren.bb2.gui.acc.ap.VendorStatementUI;
import com.obriren.bb2.gui.acc.ap.VendorStatementUINumberTable;
import com.obriren.bb2.gui.acc.ar.CustomerStatementUI;
import com.obriren.bb2.gui.acc.ar.CustomerStatementUINumberTable;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class CurrentBalanceRenderer extends LeftHyperRenderer implements CustomRenderer, CustomBackground {
    public CurrentBalanceRenderer() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
    /**
     * Any other value type, or any other table type, does nothing.
     */
    public void actionPerformed(Component comp, Object value) {
    	if(value instanceof CustomerStatementTotalResult) {
    		CustomerStatementTotalResult obj = (CustomerStatementTotalResult)value;
    		String currency = obj.getCurrency();
    		Date asOf = obj.getAsOf();
	        if(comp instanceof CustomerStatementUINumberTable) {
	            CustomerStatementUINumberTable tab = (CustomerStatementUINumberTable)comp;
	            String id = tab.getId();
	            CustomerStatementUI ui = new CustomerStatementUI();
	    		// The id type defaults to customer unless the enclosing UI is a customer
	    		// statement, whose data then supplies the id type.
	    		String idType ="CUSTOMER";
	    		ClientUI pui = ClientUtil.getClientUIForComponent(comp);
	    		if(pui instanceof CustomerStatementUI) {
	    			CustomerStatementUI parentUI = (CustomerStatementUI)pui;
	    			idType = parentUI.getData().getIdType();
	    		}
	            try {
	                // Four server calls fetch statement lines, totals, prepay lines and prepay
	                // totals, with the line queries starting at 0 and capped only by
	                // Integer.MAX_VALUE. Any failure shows the error and opens no tab.
	                Collection result = AccountingServerActionManager.getInstance().findStatementById(id,idType,currency,null, 
	                        0, Integer.MAX_VALUE);
	                Collection money = AccountingServerActionManager.getInstance().findCustomerStatementsTotal(id,idType,asOf,currency);
                    Collection prepayResult = AccountingServerActionManager.getInstance().findCustomerPrepayStatementById(
                            id,idType,currency,asOf,0,Integer.MAX_VALUE);
	                Collection prepayMoney = AccountingServerActionManager.getInstance().findCustomerPrepayStatementsTotal(id,idType,asOf,currency);
                    StatementData data = new StatementData(id,idType,currency,result,money,prepayResult,prepayMoney,0);
	                // Only the customer path records the as-of date; none of the vendor queries
	                // take it.
	                data.setAsOf(asOf);
	                ui.setVO(data);
	                MainUI.getInstance().showTab(ui);
	            } catch (ServerActionException e) {
	                ClientUtil.showException(this, e);
	            }
	        } else if (comp instanceof VendorStatementUINumberTable) {
	            VendorStatementUINumberTable tab = (VendorStatementUINumberTable)comp;
	            String id = tab.getId();
	            VendorStatementUI ui = new VendorStatementUI();
	            try {
	                Collection result = AccountingServerActionManager.getInstance().findCurrentStatementByVendorId(id, currency,0,Integer.MAX_VALUE);
	                Collection money = AccountingServerActionManager.getInstance().findVendorStatementsTotal(id,currency);
                    Collection prepayResult = AccountingServerActionManager.getInstance().findCurrentPrepayStatementByVendorId(id, currency,0,Integer.MAX_VALUE);
	                Collection prepayMoney = AccountingServerActionManager.getInstance().findVendorPrepayStatementsTotal(id, currency);
	                // The vendor data uses the StatementData constructor that takes no id type.
	                ui.setVO(new StatementData(id,currency,result,money,prepayResult,prepayMoney,0));
	                MainUI.getInstance().showTab(ui);
	            } catch (ServerActionException e) {
	                ClientUtil.showException(this, e);
	            }
	        }
    	}
    }
	/**
	 * A null value or a BigDecimal equal to zero is shown as plain text; compareTo ignores scale,
	 * so 0.00 also counts as zero. Every other non-null value is linkable, including values that
	 * are not numbers.
	 */
	public boolean isHyperLinkable(JTable table, int row, int column) {
		Object value = table.getValueAt(row, column);
		if(value == null) {
			return false;
		}
		if(value instanceof BigDecimal) {
			BigDecimal s = (BigDecimal)value;
			if(s == null || s.compareTo(BigDecimal.ZERO)==0) {
				return false;
			}
			return true;
		}
		return true;
	}    
}
