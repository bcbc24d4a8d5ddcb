/*
 * Stacks the general, inventory, three monthly and table panes into one bordered panel for a
 * single MRP result. The constructor stores the agent before calling init and setUIData, so
 * inventoryPane.setVO receives it. setUIData fills each child pane once. The three month panes are
 * the same class and differ only in which setter fills them.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MRPUIItemPane extends JPanel {
    MRPUIGeneralPane generalInfoPane = new MRPUIGeneralPane();
    MRPUIInventoryPane inventoryPane = new MRPUIInventoryPane();
    MRPUIMonthPane shortMonthPane = new MRPUIMonthPane();
    MRPUIMonthPane orderMonthPane = new MRPUIMonthPane();
    MRPUIMonthPane needByPane = new MRPUIMonthPane();
    MRPUITablePane tablePane = new MRPUITablePane();
    MrpReportAgent agent;

    public MRPUIItemPane(MrpItemResult mrp, MrpReportAgent agent) {
        this.agent = agent;
        init();
        setUIData(mrp);
        WindowUtil.setBackground(this);
    }

    /**
     * Every child receives the same result; only the inventory pane also gets the agent, which
     * decides its lead-time and not-reviewed columns.
     */
    private void setUIData(MrpItemResult result) {
        generalInfoPane.setVO(result);
        inventoryPane.setVO(result, agent);
        shortMonthPane.setUIShortData(result);
        needByPane.setUINeedByData(result);
        orderMonthPane.setUIOrderData(result);
        tablePane.setUIData(result);
    }

    /**
     * Centred heading labels sit above each month pane in a column with 5-pixel gaps. The table
     * pane goes below that column in bigPane.
     */
    private void init() {
        this.setLayout(new BorderLayout());
        JPanel bigPane = new JPanel(new VerticalLayout());
        JPanel textPane = new JPanel(new VerticalLayout(5));

        setBorder(BorderFactory.createEtchedBorder());

        add(bigPane, BorderLayout.CENTER);
        bigPane.add(textPane);
        textPane.add(generalInfoPane);
        textPane.add(inventoryPane);
        textPane.add(new JLabel(PurchasingUtil.getString(
                "SingleMrpUITables.ShortByMonth"), SwingConstants.CENTER));
        textPane.add(shortMonthPane);
        textPane.add(new JLabel(PurchasingUtil.getString(
                "MRPUIItemPane.OrderbyYrUsage"), SwingConstants.CENTER));
        textPane.add(needByPane);
        textPane.add(new JLabel(PurchasingUtil.getString(
                "SingleMrpUITables.MustORDERbyMonth"), SwingConstants.CENTER));
        textPane.add(orderMonthPane);
        bigPane.add(tablePane);
    }
}
