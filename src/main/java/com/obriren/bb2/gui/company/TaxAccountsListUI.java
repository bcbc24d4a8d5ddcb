/*
 * Defines the tax-account list: rows are bound to ZipCodeTaxVO, actions are handed to
 * TaxAccountsActionmanager, and the table has four columns. A click on an ID cell reloads that
 * record from the server and opens its detail tab.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.ZipCodeTaxVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.renderer.TaxTypeRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * The class is abstract, so a concrete subclass must supply whatever AbstractListUI still
 * requires.
 */
public abstract class TaxAccountsListUI extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        return new TaxAccountsActionmanager(this);
    }

    protected Class getVOClass() {
        return ZipCodeTaxVO.class;
    }

    public TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // Column headers reuse the add form's labels, passed through removeLastColon. Only the ID
        // column gets a hyperlink renderer, and it is the only column given a click action below.
        att.add(HyperElementTable.createClientProperty("bb2.ii", StringUtil.removeLastColon(CompanySettingsUtil.getString("AddTaxAccountPane.ID")), false,new CenteredHyperRenderer()));
        att.add(HyperElementTable.createClientProperty("bb2.taxType", StringUtil.removeLastColon(CompanySettingsUtil.getString("AddTaxAccountPane.TaxType")), false,new TaxTypeRenderer()));
        att.add(HyperElementTable.createClientProperty("bb2.zipTo", StringUtil.removeLastColon(CompanySettingsUtil.getString("AddTaxAccountPane.Zipto")), false));
        att.add(HyperElementTable.createClientProperty("bb2.taxRate", StringUtil.removeLastColon(CompanySettingsUtil.getString("AddTaxAccountPane.TaxRate")), false));
        // Attributes are registered for BB2Node rows before initExtendColumn runs.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        table.setHyperAction("bb2.ii", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                // The clicked value is cast to ZipCodeTaxVO, so the hyperlink passes the row's
                // whole record. Only its id is used, and the record is fetched again.
                TaxAccountsActionmanager.showDetailUI(TaxAccountsListUI.this, ((ZipCodeTaxVO) value).getIi());
            }
        });
        return table;
    }
}
