/*
 * Runs the first step of adding a receivable invoice from shippers: a form for the customer,
 * currency and date range. add validates the input, confirms the customer exists, stores the
 * criteria in fields and fetches the shippers that have no invoice; it returns true only when some
 * are found. getFollowingUI then packs those stored fields into AddARWithShipperItemsListUIData
 * and opens the item list window, so it depends on a successful add before it. getAddTitle
 * supplies the title that both windows use.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AddARWithShipperItemsPane extends AddActionPane {

    private AddressBrowserPickPane txtCustomerId = new AddressBrowserPickPane();
    private CurrencyComboBox txtCurrency = new CurrencyComboBox();
    /**
     * The start date defaults to ClientUtil.getMonthFirstDay().
     */
    private JDatePicker txtDateFrom = new JDatePicker(ClientUtil.getMonthFirstDay());
    private JDatePicker txtDateTo = new JDatePicker();
    JPanel mainPane = new JPanel(new TableLayout());

    /**
     * Hold the values captured by the last add call, for getFollowingUI to hand to the next
     * window.
     */
    String id = "";
    String currency = "";
    Date dateFrom = null;
    Date dateTo = null;
    Collection<ShipperVO> shippers = null;

    public static String getAddTitle() {
        return AccountingUtil.getString("AddARWithShipperItemsPane.AddARWithShipperItems");
    }

    public AddARWithShipperItemsPane() {
        setLayout(new BorderLayout());
        add(mainPane);
        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWShipperOverviewPane.CustomerID"))));
        mainPane.add(txtCustomerId);

        mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("APHomePageAuditSearchPane.Currency"))));
        mainPane.add(txtCurrency);

        mainPane.add(new JLabel(AccountingUtil.getString("ARHomePageSalesCodeCommissionSearchPane.From")));
        mainPane.add(txtDateFrom);
        mainPane.add(new JLabel(AccountingUtil.getString("ARHomePageSalesCodeCommissionSearchPane.To")));
        mainPane.add(txtDateTo);
    }

    /**
     * The checks run in order; the first failure returns false before any stored field changes.
     */
    @Override
    public boolean add() throws Exception {
        if (txtCustomerId.getText().isEmpty()) {
            CommonUI.showInputRequied(txtCustomerId, WareHouseUtil.getString("UWShipperOverviewPane.CustomerID"));
            return false;
        }
        // The currency counts as missing when nothing is selected or when the selection's string
        // is empty.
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
        // Offset 0 with Integer.MAX_VALUE fetches every matching shipper in one call. The two
        // empty strings leave out the shipped-by and salesman filters.
        shippers = AccountingServerActionManager.getInstance().findShipperWithItemsWithOutInvoice(id, "", "", currency, dateFrom, dateTo, 0, Integer.MAX_VALUE);
        // A null or empty result shows the no-data message and keeps the user on this form.
        if (shippers != null && !shippers.isEmpty()) {
            return true;
        } else {
            CommonUI.showNoData(this);
            return false;
        }
    }

    /**
     * Uses the fields from the most recent add; before any add, id and currency are empty, the
     * dates are null and shippers is null.
     */
    @Override
    public ClientUI getFollowingUI() throws Exception {
        AddARWithShipperItemsListUI.AddARWithShipperItemsListUIData data = new AddARWithShipperItemsListUI.AddARWithShipperItemsListUIData();
        AddARWithShipperItemsListUI ui = new AddARWithShipperItemsListUI();
        data.setCurrency(currency);
        data.setDateFrom(dateFrom);
        data.setDateTo(dateTo);
        data.setShippers(shippers);
        data.setId(id);
        ui.setVO(data);
        return ui;
    }
}
