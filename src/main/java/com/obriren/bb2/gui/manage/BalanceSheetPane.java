/*
 * Shows a month's closing statement as a balance sheet in two stacked tree tables, one for assets
 * and one for liabilities and equity. The constructor builds the layout once: each table sits in a
 * BorderLayout panel with its column header on top, below a header panel that holds the section
 * captions. setVO then fills both tables section by section, calling setOneNode for the detail
 * rows of a named section and addSingleElement for each total row. getTrees hands both tables to
 * callers.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.ClosingStatementItemResult;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import twaver.TDataBox;

public class BalanceSheetPane extends JPanel {

    /**
     * Holds the current, other, fixed and depreciation sections of assets, each with its total,
     * and the total assets row.
     */
    private ClosingStatementItemResultNodeHyperTTreeTable assetsTree;
    /**
     * Holds the current liabilities, long-term liabilities and equity sections, the retained
     * earnings row and the combined liabilities and equity total.
     */
    private ClosingStatementItemResultNodeHyperTTreeTable liabTree;
    /**
     * Stays empty until setVO sets it to the title and the statement's month.
     */
    final JLabel balanceSheetLabel = new JLabel();
    private JLabel lblAssetsa = new JLabel();

    public BalanceSheetPane() {
        setBorder(new EmptyBorder(10, 0, 10, 0));
        setLayout(new VerticalLayout());
        JPanel currentAssetsPane = new JPanel();
        currentAssetsPane.setBorder(new EmptyBorder(0, 0, 10, 0));
        currentAssetsPane.setLayout(new BorderLayout());
        add(currentAssetsPane);

        // The assets data box gets a fixed name, while the liabilities box below takes its name
        // from the resource strings.
        TDataBox box = new TDataBox("ASSETS (A*)");
        assetsTree = new ClosingStatementItemResultNodeHyperTTreeTable(box);
        JPanel p = new JPanel(new BorderLayout());
        p.add(assetsTree, BorderLayout.CENTER);
        // The header is placed by hand because the table is not inside a JScrollPane, which would
        // otherwise show it.
        p.add(assetsTree.getTableHeader(), BorderLayout.NORTH);

        currentAssetsPane.add(p);
        JPanel assetsHeaderPanel = new JPanel();
        assetsHeaderPanel.setBorder(new EmptyBorder(0, 0, 10, 0));
        assetsHeaderPanel.setLayout(new VerticalLayout());
        // The captions go at NORTH; the table panel was added without a constraint, which
        // BorderLayout places at CENTER.
        currentAssetsPane.add(assetsHeaderPanel,BorderLayout.NORTH);

        assetsHeaderPanel.add(balanceSheetLabel);
        balanceSheetLabel.setBorder(new EmptyBorder(0, 0, 10, 0));

        lblAssetsa.setText(ManagementUtil.getString("BalanceSheetPane.ASSETS"));
        assetsHeaderPanel.add(lblAssetsa);

        JPanel currentLitiesPane = new JPanel();
        currentLitiesPane.setBorder(new EmptyBorder(10, 0, 10, 0));
        currentLitiesPane.setLayout(new BorderLayout());
        add(currentLitiesPane);
        TDataBox liabBox = new TDataBox(ManagementUtil.getString("CloseStatementsStrings.LIABILITIES"));
        liabTree = new ClosingStatementItemResultNodeHyperTTreeTable(liabBox);

         // Reuses the variable for a new panel; the assets panel is already added and is not
         // affected.
         p = new JPanel(new BorderLayout());
        p.add(liabTree, BorderLayout.CENTER);
        p.add(liabTree.getTableHeader(), BorderLayout.NORTH);

        currentLitiesPane.add(p);
        JPanel liabHeaderPanel = new JPanel();
        // Top padding of 20 leaves more space above the liabilities caption than the assets header
        // has.
        liabHeaderPanel.setBorder(new EmptyBorder(20, 0, 10, 0));
        liabHeaderPanel.setLayout(new BorderLayout());
        currentLitiesPane.add(liabHeaderPanel,BorderLayout.NORTH);

         JLabel lblLiabilities = new JLabel();
        lblLiabilities.setText(ManagementUtil.getString("BalanceSheetPane.LIABILITIES"));
        liabHeaderPanel.add(lblLiabilities);
    }

    public void setVO(ClosingStatementResult result) {

        // Reads result at once, so result must not be null.
        balanceSheetLabel.setText(ManagementUtil.getString("BalanceSheetPane.BALANCESHEET") + " "
                + ClientUtil.getYearMonthString(result.getMonthYear()));
        // A fresh item is made per section because setOneNode receives the object and keeps it;
        // its balance is set only after the section is built, and the same object is then reused
        // for the section's total row, so the section's row shows its total. The other total rows
        // get items of their own.
        ClosingStatementItemResult ele = new ClosingStatementItemResult();
        ele.setAccountNumber(ManagementUtil.getString("CloseStatementsStrings.CURRENTASSETS"));
        // The extra code argument is passed only for current, other and fixed assets; depreciation
        // and all liability sections use the three-argument form.
        assetsTree.setOneNode(result, "currentAssets", ele, "AC");

        ele.setBalance(result.getTotalCurrentAssets());
        assetsTree.addSingleElement(ele,ManagementUtil.getString("BalanceSheetPane.TOTALCURRENTASSETS"));

        ele = new ClosingStatementItemResult();
        ele.setAccountNumber(ManagementUtil.getString("CloseStatementsStrings.OTHERASSETS"));
        assetsTree.setOneNode(result, "otherAssets", ele, "AL");

        ele.setBalance(result.getTotalOtherAssets());
        assetsTree.addSingleElement(ele,ManagementUtil.getString("BalanceSheetPane.TOTALOTHERASSETS"));

        ele = new ClosingStatementItemResult();
        ele.setAccountNumber(ManagementUtil.getString("CloseStatementsStrings.FIXEDASSETS"));
        assetsTree.setOneNode(result, "fixedAssets", ele, "AF");
        ele.setBalance(result.getTotalFixedAssets());
        assetsTree.addSingleElement(ele,ManagementUtil.getString("BalanceSheetPane.TOTALFIXEDASSETS"));
        ele = new ClosingStatementItemResult();
        ele.setAccountNumber(ManagementUtil.getString("CloseStatementsStrings.LESSDEPRECIATION"));
        assetsTree.setOneNode(result, "lessDepreciation", ele);

        ele.setBalance(result.getTotalDepreciation());
        assetsTree.addSingleElement(ele,ManagementUtil.getString("CloseStatementsStrings.LESSDEPRECIATION"));

        ele = new ClosingStatementItemResult();
        // The total assets row gets only a balance, with no account number set.
        ele.setBalance(result.getTotalAssets());
        assetsTree.addSingleElement(ele, ManagementUtil.getString("BalanceSheetPane.TOTALASSETS"));

        ele = new ClosingStatementItemResult();

        ele.setAccountNumber(ManagementUtil.getString("CloseStatementsStrings.CURRENTLIABILITIES"));
        liabTree.setOneNode(result, "currentLiabilities", ele);

        ele.setBalance(result.getTotalCurrentLiabilities());
        liabTree.addSingleElement(ele,ManagementUtil.getString("BalanceSheetPane.TOTALCURRENTLIABILITIES"));

        ele = new ClosingStatementItemResult();
        ele.setAccountNumber(ManagementUtil.getString("CloseStatementsStrings.LONGTERMLIABILITIES"));
        liabTree.setOneNode(result, "longTermLiabilities", ele);

        ele.setBalance(result.getTotalLongTermLiabilities());
        liabTree.addSingleElement(ele,ManagementUtil.getString("BalanceSheetPane.TOTALLONGTERMLIABILITIES"));

        ele = new ClosingStatementItemResult();
        ele.setAccountNumber(ManagementUtil.getString("CloseStatementsStrings.EQUITY"));
        liabTree.setOneNode(result, "equity", ele);

        // Only the retained earnings row is marked "ADD".
        ClosingStatementItemResult retained = new ClosingStatementItemResult();
        retained.setBalance(result.getRetainedEqrning());
        retained.setAddOrSubtract("ADD");
        liabTree.addSingleElement(retained,ManagementUtil.getString("BalanceSheetPane.RETAINEDEARNINGS"));
        // The equity item gets its total only after the retained earnings row is added.
        ele.setBalance(result.getTotalEquity());

        liabTree.addSingleElement(ele,ManagementUtil.getString("BalanceSheetPane.ToTal"));

        ele = new ClosingStatementItemResult();
        // Last row of the liabilities table: the combined liabilities and equity total from
        // result.
        ele.setBalance(result.getTotalLiabilityesEquity());
        liabTree.addSingleElement(ele,ManagementUtil.getString("BalanceSheetPane.TOTALLIABILITIESEQUITY"));
    }

    public JLabel getLblAssetsa() {
        return lblAssetsa;
    }

    /**
     * Only changes what getLblAssetsa returns; the label added to the header panel in the
     * constructor stays there unless a caller swaps it in the layout.
     */
    public void setLblAssetsa(JLabel lblAssetsa) {
        this.lblAssetsa = lblAssetsa;
    }

    /**
     * Builds a new array on each call, with assets first and liabilities second.
     */
    public ClosingStatementItemResultNodeHyperTTreeTable[] getTrees() {
        return new ClosingStatementItemResultNodeHyperTTreeTable[]{assetsTree, liabTree};
    }
}
