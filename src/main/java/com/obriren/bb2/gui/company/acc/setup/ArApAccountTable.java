/*
 * Shows one row per currency with its AR or AP account, chosen by the isAR flag, and a
 * description, and lets the user change only the account column. initData fetches the rows from
 * the server and setData rebuilds the data box from them, validating each account through the
 * owning PageArApAccountPane. An edit to an account reaches doChangeAccountNumber through a
 * data-box listener, which validates it, saves it for that currency and then reloads the whole
 * table through initData.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.AccountEditor;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import twaver.ElementAttribute;

public class ArApAccountTable extends HyperElementTable {

    private boolean isAR = true;
    private PageArApAccountPane pane = null;

    public ArApAccountTable(boolean isAR, PageArApAccountPane pane) {
        this.isAR = isAR;
        this.pane = pane;
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Only the account column is registered with a true flag and an editor, AccountEditor;
        // currency and description are display-only.
        attributes.add(createClientProperty(
                "currency", // $NON-NLS-1$
                AccountingUtil.getString("AccountCredit.Currency"), // $NON-NLS-1$
                false,
                new CenteredRenderer()));

        attributes.add(createClientProperty(
                "acc", // $NON-NLS-1$
                AccountingUtil.getString("AccountCredit.Account"), // $NON-NLS-1$
                true, null,
                new ChartOfAccountRenderer(),
                AccountEditor.class.getName()));

        attributes.add(createClientProperty(
                "description", // $NON-NLS-1$
                AccountingUtil.getString("AccountCredit.Description"), // $NON-NLS-1$
                false,
                new LeftRenderer()));


        registerElementClassAttributes(attributes);
        initExtendColumn();
        //set editable
        setEditable(true);

        getDataBox().addElementPropertyChangeListener(
                new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        doChangeAccountNumber(evt);
                    }
                });
    }

    private void doChangeAccountNumber(PropertyChangeEvent evt) {
        // Client-property changes arrive with the "CP:" prefix on the property name, so only edits
        // of the "acc" column pass this filter; a value set to what it already was is ignored.
        if (("CP:" + "acc").equals(evt.getPropertyName())) {
            Object oldO = evt.getOldValue();
            Object newO = evt.getNewValue();
            if (!oldO.equals(newO)) {
                BB2Node node = (BB2Node) evt.getSource();
                String currency = node.getClientProperty("currency").toString();
                String acc = newO.toString();
                try {
                    pane.checkError(acc);
                    // The save uses the row's currency as its key and the isAR flag picks which
                    // side is updated; initData then reloads every row from the server.
                    CompanySettingServerActionManager.getInstance().updateCurrencyById(currency, acc, isAR);
                    initData();
                } catch (ServerActionException e) {
                    ClientUtil.showException(this, e);
                }
            }

        }
    }

    private void setData(Collection col) {
        // The table is rebuilt from scratch on each load, so rows from the previous load never
        // linger.
        getDataBox().clear();
        getDataBox().startBatch();
        Iterator items = col.iterator();
        while (items.hasNext()) {
            // Each item is an Object[] of currency, account and description; rows with no currency
            // are skipped, and a missing account or description becomes an empty string, so
            // ["USD", null, null] yields a row with blank account and description.
            Object[] vo = (Object[]) items.next();
            if (vo == null || vo[0] == null) {
                continue;
            }
            BB2Node element = new BB2Node();
            String currency = (String) vo[0];
            String acc = vo[1] == null ? "" : (String) vo[1];
            String description = vo[2] == null ? "" : (String) vo[2];
            beforeRowAdded(element);
            element.putClientProperty("currency", currency);
            element.putClientProperty("acc", acc);
            element.putClientProperty("description", description);
            getDataBox().addElement(element);
            try {
                // Each row's account is checked as it is added; a server error is shown and the
                // loop goes on with the next row.
                pane.checkError(acc);
            } catch (ServerActionException e) {
                ClientUtil.showException(this, e);
            }

        }
        getDataBox().endBatch();
    }

    public void initData() {
        try {
            Collection col = CompanySettingServerActionManager.getInstance().getAllAccountsByCurrency(isAR);
            // A null or empty result leaves the current rows in place rather than clearing them.
            if (col != null && !col.isEmpty()) {
                setData(col);
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
}
