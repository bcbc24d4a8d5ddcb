/*
 * Shows exchange audit results as a two-level tree table with a hidden root, so each up-level
 * account number appears as a top row with its audited accounts nested beneath it. The constructor
 * fixes the column layout and relabels the tree column, and setVO then replaces all rows, using
 * the map field to create each parent once per call.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.ExchangeAuditItemResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.renderer.ExchangeRateRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import twaver.ElementAttribute;

public class ExchangeAuditResultTable extends HyperTTreeTable
{
    /**
     * Maps an up-level account number to its parent node; setVO clears it together with the data
     * box, so parents from an earlier call are not reused.
     */
    private HashMap<String, BB2Node> map = new HashMap<String, BB2Node>();

    public ExchangeAuditResultTable()
    {
        // Every column is keyed under the bb2. prefix and created with false as the third
        // argument; only the exchange column gets its own renderer.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        attributes.add(HyperElementTable.createClientProperty(prefix + "accountType", AccountingUtil
                .getString("ExchangeAuditResultTable.AccountType"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "address", AccountingUtil
                .getString("ExchangeAuditResultTable.Address"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "creditOrDebit", AccountingUtil
                .getString("ExchangeAuditResultTable.CreditOrDebit"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "currency", AccountingUtil
                .getString("ExchangeAuditResultTable.Currency"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "accountDescription", AccountingUtil
                .getString("ExchangeAuditResultTable.AccountDescription"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "balance", AccountingUtil
                .getString("ExchangeAuditResultTable.Balance"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "exchange", AccountingUtil
                .getString("ExchangeAuditResultTable.Exchange"), false, new ExchangeRateRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "orgBalance", AccountingUtil
                .getString("ExchangeAuditResultTable.OrgBalance"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "bookBalance", AccountingUtil
                .getString("ExchangeAuditResultTable.BookBalance"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "variance", AccountingUtil
                .getString("ExchangeAuditResultTable.Variance"), false));
        registerElementClassAttributes(BB2Node.class, attributes);
        setElementClass(BB2Node.class);
        setElementIconGenerator();
        initExtendColumn();
        this.getTree().setRootVisible(false);
        // The tree column shows the node names set in setVO, so it is relabelled as the account
        // number column.
        getColumnByName("table.column.tree")
                .setDisplayName(AccountingUtil.getString("ExchangeAuditResultTable.AccountNumber"));
    }

    public void setVO(ArrayList<ExchangeAuditItemResult> items)
    {
        // A null list returns before anything is cleared, so the rows from the previous call stay.
        if (items == null)
        {
            return;
        }
        getDataBox().clear();
        map.clear();
        Iterator<ExchangeAuditItemResult> it = items.iterator();
        while (it.hasNext())
        {
            ExchangeAuditItemResult result = it.next();
            String upLevel = result.getUpLevelAccountNumber();
            // Items that share an up-level number share one parent whatever their order: A and B
            // under 100 and C under 200 give two parents, 100 holding A and B and 200 holding C.
            // HashMap accepts a null key, so items without an up-level number also share one
            // parent.
            BB2Node parent = map.get(upLevel);
            if (parent == null)
            {
                parent = new BB2Node();
                parent.setName(upLevel);
                // The parent gets an empty result object rather than none, so every row carries an
                // ExchangeAuditItemResult user object.
                ExchangeAuditItemResult item = new ExchangeAuditItemResult();
                parent.setUserObject(item);
                getDataBox().addElement(parent);
                map.put(upLevel, parent);
            }
            BB2Node node = new BB2Node();
            node.setUserObject(result);
            // A null or empty account number both count as missing, and such rows are named by
            // their address instead.
            String account = result.getAccountNumber()!=null&&!result.getAccountNumber().isEmpty() ? result.getAccountNumber() : result.getAddress();
            node.setName(account);
            node.setParent(parent);
            getDataBox().addElement(node);
        }
    }
}
