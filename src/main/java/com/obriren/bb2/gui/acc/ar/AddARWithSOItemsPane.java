/*
 * First step of adding a receivable invoice from sales-order items: it collects a customer id, a
 * currency and a date range whose start defaults to the first day of the month. add validates
 * these, stores them and stores the search result for uninvoiced sales-order items in fields.
 * getFollowingUI then packs those fields into AddARWithSOItemsListUIData and builds the list
 * window, so it depends on add having returned true first.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AddARWithSOItemsPane extends AddActionPane {
    private AddressBrowserPickPane txtCustomerId = new AddressBrowserPickPane();
    private CurrencyComboBox txtCurrency = new CurrencyComboBox();
    private JDatePicker txtDateFrom = new JDatePicker(ClientUtil.getMonthFirstDay());
    private JDatePicker txtDateTo = new JDatePicker();

    JPanel mainPane = new JPanel(new TableLayout());

    /**
     * Set only when add gets past its checks; getFollowingUI reads them.
     */
    String id = "";
    String currency = "";
    Date dateFrom = null;
    Date dateTo = null;
    Collection<SalesOrderVO> salesOrders = null;

    public AddARWithSOItemsPane() {
        this.setLayout(new BorderLayout());
        this.add(mainPane);

        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWShipperOverviewPane.CustomerID"))));
        mainPane.add(txtCustomerId);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("APHomePageAuditSearchPane.Currency"))));
        mainPane.add(txtCurrency);
        mainPane.add(new JLabel(AccountingUtil.getString("ARHomePageSalesCodeCommissionSearchPane.From")));
        mainPane.add(txtDateFrom);
        mainPane.add(new JLabel(AccountingUtil.getString("ARHomePageSalesCodeCommissionSearchPane.To")));
        mainPane.add(txtDateTo);
    }

    @Override
    public boolean add() throws Exception {
        // The checks run in this order: customer id, currency, address existence, then the search;
        // each failure returns false and keeps the user on this pane.
        if (txtCustomerId.getText().isEmpty()) {
            CommonUI.showInputRequied(txtCustomerId, WareHouseUtil.getString("UWShipperOverviewPane.CustomerID"));
            return false;
        }

        // A null selection and an item whose text is empty are both treated as a missing currency.
        if (txtCurrency.getSelectedItem() == null || "".equalsIgnoreCase(txtCurrency.getSelectedItem().toString())) {
            CommonUI.showInputRequied(txtCurrency, AccountingUtil.getString("APHomePageAuditSearchPane.Currency"));
            return false;
        }

        boolean exsit = CVAddressActionManager.isAddressExistent(this, txtCustomerId.getTextField(), Constant.CVAddressType.CUSTOMER);
        if (!exsit) {
            return false;
        }
        
        id = txtCustomerId.getText();
        currency = (String) txtCurrency.getSelectedItem();
        dateFrom = txtDateFrom.getDate();
        dateTo = txtDateTo.getDate();

        salesOrders = SalesServerActionManager.getInstance().findSalesOrderItemsWithoutInvoice(
                id, currency, dateFrom, dateTo, 0, Integer.MAX_VALUE);
        // A null or empty result shows the no-data message, so no empty list window is opened.
        if (salesOrders == null || salesOrders.isEmpty()) {
            CommonUI.showNoData(this);
            return false;
        }

        return true;

    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        // ui.setVO performs a server address lookup, so its exceptions propagate out of this
        // method.
        AddARWithSOItemsListUI.AddARWithSOItemsListUIData data = new AddARWithSOItemsListUI.AddARWithSOItemsListUIData();

        AddARWithSOItemsListUI ui = new AddARWithSOItemsListUI();

        data.setCurrency(currency);
        data.setDateFrom(dateFrom);
        data.setDateTo(dateTo);
        data.setSalesOrders(salesOrders);
        data.setId(id);
        ui.setVO(data);

        return ui;
    }

    /**
     * Shared with AddARWithSOItemsListUI, which uses it as its window title.
     */
    public static String getAddTitle() {
        return AccountingUtil.getString("AddARWithSOItemsPane.AddARWithSOItems");
    }
}
