/*
 * Defines the totals table shown under each statement section. It registers seven BB2Node columns:
 * currency, current balance, the four past-due buckets and the statement total. The five balance
 * columns get their own bucket renderers. The parent table then builds its extended columns. After
 * normal rendering, every cell outside column 0 is painted green.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CurrentBalanceRenderer;
import com.obriren.bb2.gui.swing.renderer.PastDue1to30BalanceRenderer;
import com.obriren.bb2.gui.swing.renderer.PastDue31to60BalanceRenderer;
import com.obriren.bb2.gui.swing.renderer.PastDue61to90BalanceRenderer;
import com.obriren.bb2.gui.swing.renderer.PastDue91plusBalanceRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

public class CustomerStatementUINumberTable extends HyperElementTable {
    
    /**
     * Holds the statement ID passed in by CustomerStatementUI.setVO; this class only stores it and
     * returns it.
     */
    String id;    

    public CustomerStatementUINumberTable() {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // Each column is keyed by a bb2 property name such as bb2.due31To60Total, and its header
        // comes from the APvendorStatementUINumberpane resource keys.
        att.add(createClientProperty("bb2.currency",
                AccountingUtil.getString("APvendorStatementUINumberpane.Currency"), false));
        att.add(createClientProperty("bb2.current",
                AccountingUtil.getString("APvendorStatementUINumberpane.Current"), false,new CurrentBalanceRenderer()));
        att.add(createClientProperty("bb2.due1To30Total",
                AccountingUtil.getString("APvendorStatementUINumberpane.PastDue30Days"), false,new PastDue1to30BalanceRenderer()));
        att.add(createClientProperty("bb2.due31To60Total",
                AccountingUtil.getString("APvendorStatementUINumberpane.PastDue60Days"), false,new PastDue31to60BalanceRenderer()));
        att.add(createClientProperty("bb2.due61To90Total",
                AccountingUtil.getString("APvendorStatementUINumberpane.PastDue90Days"), false,new PastDue61to90BalanceRenderer()));
        att.add(createClientProperty("bb2.due91Total",
                AccountingUtil.getString("APvendorStatementUINumberpane.PastDue91Days"), false,new PastDue91plusBalanceRenderer()));
        att.add(createClientProperty("bb2.totalBalance",
                AccountingUtil.getString("APvendorStatementUINumberpane.StatementTotal"), false));
        // Registration has to come before initExtendColumn, so the extended columns are built once
        // the attribute list is known.
        registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
        
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        // The parent prepares the component first and only its background is replaced, so the text
        // from the aging renderers stays as it was.
        Component render = super.prepareRenderer(renderer, row, col);
        if(col!=0)
        	render.setBackground(Color.green);
        return render;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }  
    
}
