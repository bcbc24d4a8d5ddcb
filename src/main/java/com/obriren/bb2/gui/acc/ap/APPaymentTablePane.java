/*
 * Panel that lists the payments recorded against one payable and shows its totals due and paid,
 * with a button for adding a payment. setVO must run first: it stores the payable that both the
 * add button and the row-removal listener read. When a payment row is removed, the panel fetches
 * the payable again from the server to refresh its totals. Adding a payment opens APPaymentAddUI,
 * which receives this panel and the current payable.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AccountingInfoTotalNumbersPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;

public class APPaymentTablePane extends JPanel {

    APPaymentTable table;

    JScrollPane tablePane = new JScrollPane();

    AccountingInfoTotalNumbersPane accountingInfoPane = new AccountingInfoTotalNumbersPane();

    BB2UIButton btnAdd = new BB2UIButton(IconStore.NEW_ICON);

    /**
     * This is the payable shown by the panel; it is set by setVO and replaced with a fresh server
     * copy whenever a table row is removed.
     */
    AccountsPayableVO vo;

    public APPaymentTablePane() {
        this.table = new APPaymentTable("AP");
        init();
    }

    private void init() {
        this.setLayout(new BorderLayout());
        btnAdd.setText(AccountingUtil.getString("APPaymentTablePane.2AddPayment"));
        btnAdd.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnAdd_actionPerformed(e);
            }
        });
        this.add(tablePane, BorderLayout.CENTER);
        JPanel downPane = new JPanel();
        downPane.setLayout(new BorderLayout(5, 0));
        downPane.add(accountingInfoPane);
        downPane.add(btnAdd, BorderLayout.EAST);
        this.add(downPane, BorderLayout.SOUTH);
        tablePane.getViewport().add(table);
        // Removing a row changes the server-side balances, so the listener reloads the payable by
        // AP number and updates both totals instead of recalculating them locally. This needs vo
        // to be set already.
        table.getDataBox().addDataBoxListener(new DataBoxAdapter() {

            public void elementRemoved(DataBoxEvent e) {
                try {
                    AccountsPayableVO tempVO = AccountingServerActionManager.getInstance().findAPByPk(vo.getApNumber());
                    vo = tempVO;
                    accountingInfoPane.setTotalDue(tempVO.getDue());
                    accountingInfoPane.setTotalPaid(tempVO.getPaid());
                } catch (ServerActionException e1) {
                    ClientUtil.showException(e1);
                }
            }
        });
    }

    public void setVO(AccountsPayableVO eachVO) {
        this.vo = eachVO;
        try {
            Collection result = null;
            // Numbers starting with "AP" or "PA" load their history through findAPAccountInfo and
            // all others through findDMAccountInfo; for example "AP1001" takes the first branch
            // and "DM7" the second. Starting at 0 with Integer.MAX_VALUE as the page size fetches
            // every row at once.
            if (eachVO.getApNumber().startsWith("AP") || eachVO.getApNumber().startsWith("PA")) {
                result = AccountingServerActionManager.getInstance().findAPAccountInfo(eachVO.getApNumber(), 0,
                                Integer.MAX_VALUE);
            } else {
                result = AccountingServerActionManager.getInstance().findDMAccountInfo(eachVO.getApNumber(), 0, Integer.MAX_VALUE);
            }
            table.installTableData(result);
            accountingInfoPane.setTotalDue(eachVO.getDue());
            accountingInfoPane.setTotalPaid(eachVO.getPaid());
            // A status of CLOSED, in any letter case, disables the add button; nothing here
            // enables it again.
            if ("CLOSED".equalsIgnoreCase(eachVO.getStatus()))
                btnAdd.setEnabled(false);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
    }

    void btnAdd_actionPerformed(ActionEvent e) {
        String items = "";
        BigDecimal zero = BigDecimal.ZERO;

        // compareTo is used rather than equals, so a cost of 0.00 counts as zero even though its
        // scale differs from BigDecimal.ZERO.
        Iterator it = vo.getAccountsPayableItems().iterator();
        while (it.hasNext()) {
            AccountsPayableItemVO itemNumber = (AccountsPayableItemVO) it.next();
            // Each zero-cost item number is added to the list followed by a space, so items 1 and
            // 3 give "1 3 ".
            if (itemNumber.getCost().compareTo(zero) == 0) {
                items += itemNumber.getPk().getApItemNumber() + " ";
            }
        }

        // A confirmation appears only when at least one item has a zero cost; any answer other
        // than Yes, including closing the dialog, cancels the add.
        if (!items.equalsIgnoreCase("")) {
            int result = CommonUI.showWarningConfirm(this, WareHouseUtil.getString("UWMakePayableItemPane.TheCostisZero", items),
                            JOptionPane.YES_NO_OPTION);
            if (result != JOptionPane.YES_OPTION) {
                return;
            }
        }

        // The add dialog receives this panel as well as the current payable.
        APPaymentAddUI addUI = new APPaymentAddUI(this, vo);
        addUI.setTitle(AccountingUtil.getString("APPaymentTablePane.2AddPayment"));
        addUI.setVisible(true);
    }

}
