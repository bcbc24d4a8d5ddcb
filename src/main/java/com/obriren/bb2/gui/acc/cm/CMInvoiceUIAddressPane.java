/*
 * Lays out customer, bill-to and ship-to address panes side by side and fills each one from the
 * matching address info of an AccountsReceivableVO.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.OrderAddressPane;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * <b>Title:</b><br>
 * Credit MemoUI Address Pane<br>
 * <br>
 * <b>Description:</b> OrderAddress objects pane that creates
 * CustomerAddress, BillToAddress, ShipToAddress informations.<br>
 * <br>
 */
public class CMInvoiceUIAddressPane extends JPanel {

    GridLayout layout = new GridLayout();
    OrderAddressPane customerPane = new OrderAddressPane();
    OrderAddressPane billToPane = new OrderAddressPane();
    OrderAddressPane shipToPane = new OrderAddressPane();

    /**
    * Constructor
    */
    public CMInvoiceUIAddressPane() {
         init();
    }

    /**
    * Initialize addressPane and components inside
    */
    private void init() {
        // GridLayout's default of one row takes precedence over the column count, so the three
        // panes sit in a single row with 3-pixel gaps.
        layout.setColumns(3);
        layout.setHgap(3);
        layout.setVgap(3);
        this.setLayout(layout);
        customerPane.setTitle(AccountingUtil.getString("ARInvoiceUIAddressPane.CustomerTitle"));
        billToPane.setTitle(AccountingUtil.getString("ARInvoiceUIAddressPane.BillToTitle"));
        shipToPane.setTitle(AccountingUtil.getString("ARInvoiceUIAddressPane.ShipToTitle"));

        // The order of adding sets the left-to-right position: customer, then bill-to, then
        // ship-to.
        this.add(customerPane, null);
        this.add(billToPane, null);
        this.add(shipToPane, null);
    }

    /**
    * Setting VO into addresses.
    * @param vo AccountsReceivableVO
    */
    public void setVO(final AccountsReceivableVO vo) {
        // vo must not be null; CMInvoiceUI calls this only after its own null check.
        customerPane.setVO(vo.getCustomerAddressInfo());
        billToPane.setVO(vo.getBillToAddressInfo());
        shipToPane.setVO(vo.getShipToAddressInfo());
    }

}
