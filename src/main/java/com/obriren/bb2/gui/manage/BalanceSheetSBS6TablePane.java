/*
 * Shows a side-by-side balance sheet as six titled tree table panes in two columns inside a scroll
 * pane. Assets go on the left and liabilities and equity on the right. The constructor builds only
 * the empty columns. setData fills each tree for its section key, places the panes in the columns,
 * and then appends the total rows. getTrees returns the six trees in a fixed order.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class BalanceSheetSBS6TablePane extends JPanel {

    /**
     * Each pane is built in a field initializer with its caption from the resource strings, before
     * the constructor body runs.
     */
    private BalanceSheetSBSSingleTreeTablePane treeCurrentAssets = new BalanceSheetSBSSingleTreeTablePane(ManagementUtil.getString("BalanceSheetSBS6TablePane.Currentassets"));
    private BalanceSheetSBSSingleTreeTablePane treeFixedAssets = new BalanceSheetSBSSingleTreeTablePane(ManagementUtil.getString("BalanceSheetSBS6TablePane.Fixedassets"));
    private BalanceSheetSBSSingleTreeTablePane treeOtherAssets = new BalanceSheetSBSSingleTreeTablePane(ManagementUtil.getString("BalanceSheetSBS6TablePane.Otherassets"));
    private BalanceSheetSBSSingleTreeTablePane treeCurrentLiability = new BalanceSheetSBSSingleTreeTablePane(ManagementUtil.getString("BalanceSheetSBS6TablePane.Currentliabilities"));
    private BalanceSheetSBSSingleTreeTablePane treeOtherLiability = new BalanceSheetSBSSingleTreeTablePane(ManagementUtil.getString("BalanceSheetSBS6TablePane.LONGTERMOTHERLIABILITIES"));
    private BalanceSheetSBSSingleTreeTablePane treeOwnersEquity = new BalanceSheetSBSSingleTreeTablePane(ManagementUtil.getString("BalanceSheetSBS6TablePane.LIABILITIESOWNERSEQUITY"));

    public BalanceSheetSBS6TablePane() {
        setLayout(new BorderLayout());

        JScrollPane scrollPane = new JScrollPane();
        add(scrollPane);
        JPanel panel = new JPanel();
        // Zero rows with two columns lets GridLayout add rows as needed; with two panels it makes
        // one row of two equal halves.
        panel.setLayout(new GridLayout(0, 2));
        scrollPane.setViewportView(panel);

        leftPane.setLayout(new VerticalLayout());
        panel.add(leftPane);

        rightPane.setLayout(new VerticalLayout());
        panel.add(rightPane);
    }
    /**
     * Although declared after the constructor, these field initializers run before its body, so
     * both panels exist when it lays them out.
     */
    final JPanel rightPane = new JPanel();
    final JPanel leftPane = new JPanel();

    /**
     * Order: current, fixed and other assets, then current liabilities, other liabilities and
     * owners' equity.
     */
    public BalanceSheetSBSSingleTreeTable[] getTrees() {
        return new BalanceSheetSBSSingleTreeTable[]{treeCurrentAssets.getTree(), treeFixedAssets.getTree(),
                    treeOtherAssets.getTree(), treeCurrentLiability.getTree(), treeOtherLiability.getTree(), treeOwnersEquity.getTree()
                };
    }

    /**
     * Each tree is filled through setVO with its section key, passed exactly as written, before
     * its pane is added to a column.
     */
    public void setData(BalanceSheetSideBySideResult result) {
        treeCurrentAssets.getTree().setVO(result, "currentAssets");
        leftPane.setBorder(new EmptyBorder(10, 0, 0, 10));
        leftPane.add(treeCurrentAssets);

        treeFixedAssets.getTree().setVO(result, "FixedAssets");
        leftPane.add(treeFixedAssets);

        treeOtherAssets.getTree().setVO(result, "OtherAssets");
        leftPane.add(treeOtherAssets);

        treeCurrentLiability.getTree().setVO(result, "CurrentLiability");
        rightPane.setBorder(new EmptyBorder(10, 0, 0, 0));
        rightPane.add(treeCurrentLiability);

        treeOtherLiability.getTree().setVO(result, "OtherLiability");
        rightPane.add(treeOtherLiability);

        treeOwnersEquity.getTree().setVO(result, "ownersEquity");
        rightPane.add(treeOwnersEquity);

        // Totals are appended only after all six trees are filled. The other assets pane gets a
        // second total row for total assets, which puts the grand total at the foot of the left
        // column.
        treeCurrentAssets.getTree().addSingleElement(result.getTotalCurrentAssets(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalcurrentassets"));
        treeFixedAssets.getTree().addSingleElement(result.getTotalFixedAssets(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalfixedassets"));
        treeOtherAssets.getTree().addSingleElement(result.getTotalOtherAssets(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalotherassets"));
        treeOtherAssets.getTree().addSingleElement(result.getTotalAssets(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalassets"));

        treeCurrentLiability.getTree().addSingleElement(result.getTotalCurrentLiability(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalcurrentliabilities"));
        treeOtherLiability.getTree().addSingleElement(result.getTotalOtherLiability(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalotherliabilities"));
        // Likewise, the other liabilities pane ends with total liabilities under its own total.
        treeOtherLiability.getTree().addSingleElement(result.getTotalLiability(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalliabilities"));
        // Only the current liabilities tree is expanded here.
        treeCurrentLiability.getTree().expandAll();

        // The owners' equity pane takes retained earnings under the BalanceSheetPane caption, then
        // its own total, and ends the right column with total liabilities and owners' equity.
        treeOwnersEquity.getTree().addSingleElement(result.getTotalReturainedEarnings(),ManagementUtil.getString("BalanceSheetPane.RETAINEDEARNINGS"));
        treeOwnersEquity.getTree().addSingleElement(result.getTotalOwnersEquity(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalownersequity"));
        treeOwnersEquity.getTree().addSingleElement(result.getTotalLiabilityEquity(), ManagementUtil.getString("BalanceSheetSBS6TablePane.Totalliabilitiesownersequity"));

    }
}
