/*
 * Panel showing the customer, bill-to and ship-to addresses of an invoice side by side in a
 * three-column grid. Each column is an OrderAddressPane with its own title, and setVO fills each
 * from the matching address info of the given AccountsReceivableVO.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.OrderAddressPane;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class ARInvoiceUIAddressPane extends JPanel
{
  GridLayout layout = new GridLayout();
  OrderAddressPane customerPane = new OrderAddressPane();
  OrderAddressPane billToPane = new OrderAddressPane();
  OrderAddressPane shipToPane = new OrderAddressPane();

  public ARInvoiceUIAddressPane()
  {
    init();
  }

  private void init() {
    this.layout.setColumns(3);
    this.layout.setHgap(0);
    this.layout.setVgap(0);
    setLayout(this.layout);

    this.customerPane.setTitle(AccountingUtil.getString("ARInvoiceUIAddressPane.CustomerTitle"));
    this.billToPane.setTitle(AccountingUtil.getString("ARInvoiceUIAddressPane.BillToTitle"));
    this.shipToPane.setTitle(AccountingUtil.getString("ARInvoiceUIAddressPane.ShipToTitle"));
    // Components fill the grid in add order, so the columns read customer, bill-to and ship-to
    // from left to right.
    add(this.customerPane, null);
    add(this.billToPane, null);
    add(this.shipToPane, null);
  }

  /**
   * The vo must not be null, since every pane reads from it directly.
   */
  public void setVO(AccountsReceivableVO vo) {
    this.customerPane.setVO(vo.getCustomerAddressInfo());
    this.shipToPane.setVO(vo.getShipToAddressInfo());
    this.billToPane.setVO(vo.getBillToAddressInfo());
  }
}
