/*
 * Table of AP prepay items whose columns read properties of each row's element through
 * bb2.-prefixed keys. The isUpdate flag decides whether prepay, required date, comments and status
 * can be edited, and whether the item number is centred. It also decides whether a payment link
 * column is added. The item number, GL and due columns are never editable. The attributes are
 * registered for BB2Node elements and then initExtendColumn runs.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateEditor;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.PrepayHyperRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class ApPrepayItemTable extends HyperElementTable {

    public ApPrepayItemTable(boolean isUpdate) {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        if (isUpdate) {
            // The item number is read-only in both modes; only the update view gives it a centred
            // renderer.
            att.add(HyperElementTable.createClientProperty(
                    "bb2.pk.apPrepayItemNumber", AccountingUtil.getString("ApPrepayItemTable.Item"), false, new CenteredRenderer()));
        } else {
            att.add(HyperElementTable.createClientProperty(
                    "bb2.pk.apPrepayItemNumber", AccountingUtil.getString("ApPrepayItemTable.Item"), false));
        }
        att.add(HyperElementTable.createClientProperty(
                "bb2.appiPrepay", AccountingUtil.getString("ApPrepayItemTable.Prepay"), isUpdate, new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(
                "bb2.dateRequired", AccountingUtil.getString("ApPrepayItemTable.DateRequired"), isUpdate, null, new DateRenderer(), DateEditor.class.getName()));
        att.add(HyperElementTable.createClientProperty(
                "bb2.appiPrepayGl", AccountingUtil.getString("ApPrepayItemTable.PrepayGL"), false, new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(
                "bb2.appiPrepayDue", AccountingUtil.getString("ApPrepayItemTable.PrepayDue"), false, new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(
                "bb2.comments", AccountingUtil.getString("ApPrepayItemTable.Comments"), isUpdate));
        att.add(HyperElementTable.createClientProperty(
                "bb2.status", AccountingUtil.getString("ApPrepayItemTable.Status"), isUpdate, new StatusRenderer()));
        // Only the read-only view gets the payment column. Its key is "bb2.text:" followed by the
        // localized label, and PrepayHyperRenderer draws it.
        if (!isUpdate)
            att.add(HyperElementTable.createClientProperty(
                    "bb2.text:" + AccountingUtil.getString("ApPrepayItemTable.Payment"), AccountingUtil.getString("ApPrepayItemTable.Payment"), false, new PrepayHyperRenderer()));
        // Attributes are registered once the full column list is built, and initExtendColumn
        // follows the registration.
        registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
    }
}
