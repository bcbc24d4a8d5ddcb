/*
 * Read-only table of tax accounts for either sales or purchase tax, chosen once in the
 * constructor. It registers two columns for BB2Node rows, a right-aligned rate and a centred
 * account number. Rows whose rate is zero are hidden, and rows are loaded from the server in
 * initData.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.TaxAccountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.VisibleFilter;

public class TaxAccountTable extends HyperElementTable {
    private boolean isSales = true;

    public TaxAccountTable(boolean isSales) {
        this.isSales = isSales;
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Only the rate that matches the table's kind gets a column; the account column is shared
        // by both kinds.
        if (isSales) {
            attributes.add(createClientProperty("bb2.salesTaxRate", CompanySettingsUtil.getString("TaxAccountVO.SalesTaxRate"), true, new RightRenderer(), true));
        } else {
            attributes.add(createClientProperty("bb2.purchaseTaxRate", CompanySettingsUtil.getString("TaxAccountVO.PurchaseTaxRate"), true, new RightRenderer(), true));
        }
        attributes.add(createClientProperty("bb2.accountNumber", CompanySettingsUtil.getString("TaxAccountVO.Account"), true, new CenteredRenderer(), true));
        setEditable(false);
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
        // Hides a row when either rate is numerically zero; compareTo makes 0.00 count as zero. A
        // null rate never hides a row, so purchase 5 with sales null stays visible, while purchase
        // 5 with sales 0 is hidden.
        addVisibleFilter(new VisibleFilter() {
            public boolean isVisible(Element element) {
                // Every row's user object must be a TaxAccountVO, or this cast fails.
                TaxAccountVO vo = (TaxAccountVO) element.getUserObject();
                if (vo.getPurchaseTaxRate() != null && vo.getPurchaseTaxRate().compareTo(BigDecimal.ZERO) == 0) {
                    return false;
                }
                if (vo.getSalesTaxRate() != null && vo.getSalesTaxRate().compareTo(BigDecimal.ZERO) == 0) {
                    return false;
                }
                return true;
            }
        });
    }

    public void initData() {
        try {
            if (isSales) {
                // 0 and Integer.MAX_VALUE are passed as the range arguments, so this table does
                // not narrow the request.
                Collection col = CompanySettingServerActionManager.getInstance().findAllSalesTaxAccount(0, Integer.MAX_VALUE);
                installTableData(col);
            } else {
                Collection pcol = CompanySettingServerActionManager.getInstance().findAllPurchaseTaxAccount(0, Integer.MAX_VALUE);
                installTableData(pcol);
            }
        } catch (ServerActionException e) {
            // On failure the error is shown and installTableData is not called, so the table keeps
            // the rows it already had.
            ClientUtil.showException(e);
        }
    }
}
