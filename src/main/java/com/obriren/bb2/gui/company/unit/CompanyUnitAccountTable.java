/*
 * Lists company unit account nodes with columns for account number, account type, description,
 * last change user and last change date. Each column reads a client property of BB2Node elements.
 * Three columns use keys prefixed with "bb2.", while accountType and description use plain keys. A
 * DataBox listener fills those two plain keys on every element as it is added, looking both up by
 * account number through AccountPickPane.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.ChartOfAccountTypeWithDescriptionRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.TimeRenderer;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;

import java.util.ArrayList;

import javax.swing.table.TableCellRenderer;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.Element;
import twaver.ElementAttribute;

public class CompanyUnitAccountTable extends HyperElementWithDescriptionTable {

    public CompanyUnitAccountTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(createColumn("pk.accountNumber", "AcctNumber", new ChartOfAccountRenderer(), false));
        attributes.add(createColumn("accountType", "AccountType", new ChartOfAccountTypeWithDescriptionRenderer(), false, false));
        attributes.add(createColumn("description", "Description", new LeftRenderer(), true, false));
        attributes.add(createColumn("lastChangeUser", "LastChangeUser", new LeftRenderer(), false));
        attributes.add(createColumn("lastChangeDate", "LastChangeDate", new TimeRenderer(), false));
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
        // Every element added to this table's DataBox must carry a CompanyUnitAccountVO as its
        // user object, or the cast below throws ClassCastException.
        getDataBox().addDataBoxListener(new DataBoxAdapter() {
            @Override
            public void elementAdded(DataBoxEvent event) {
                Element node = event.getElement();
                CompanyUnitAccountVO vo = (CompanyUnitAccountVO)node.getUserObject();
                node.putClientProperty("accountType", AccountPickPane.getTypeForAccount(vo.getPk().getAccountNumber()));
                node.putClientProperty("description", AccountPickPane.getDescriptionForAccount(vo.getPk().getAccountNumber()));
            }
        });
    }

    /**
     * Shorthand that marks the column as a prefixed bb2 property.
     */
    private ElementAttribute createColumn(String id, String i18nKey, TableCellRenderer render, boolean extend) {
        return createColumn(id, i18nKey, render, extend, true);
    }

    private ElementAttribute createColumn(String id, String i18nKey, TableCellRenderer render, boolean extend, boolean isBB2Property) {
        // Example: id lastChangeUser with the flag set reads property "bb2.lastChangeUser", and
        // its header comes from key "CompanyUnitAccountTable.LastChangeUser".
        ElementAttribute attr = HyperElementTable.createClientProperty((isBB2Property ? "bb2." : "") + id, CompanySettingsUtil.getString(new StringBuilder("CompanyUnitAccountTable.").append(i18nKey).toString()), false, render);
        // Only the description column passes true here, so it alone is allowed to take up spare
        // table width.
        attr.setExtraWidthAssignable(extend);
        return attr;
    }
}
