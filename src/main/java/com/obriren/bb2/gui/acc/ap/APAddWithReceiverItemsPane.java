/*
 * First step of adding a payable from receiver items: the user gives a vendor id, a currency and a
 * date range. add() validates these, checks that the vendor exists and asks the server for
 * receiver items with no AP. On success it caches the query values in fields, and getFollowingUI
 * builds an APAddWithReceiverItemsListUI from them, so add must succeed before getFollowingUI is
 * called. getAddTitle supplies the default title that the list dialog uses.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.ReceiverVO;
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

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class APAddWithReceiverItemsPane extends AddActionPane
{
    private AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane();
    private CurrencyComboBox  txtCurrency = new CurrencyComboBox();
    /**
     * The start date defaults to ClientUtil.getMonthFirstDay().
     */
    private JDatePicker txtDateFrom = new JDatePicker(ClientUtil.getMonthFirstDay());
    private JDatePicker txtDateTo = new JDatePicker();
    private JPanel mainPane = new JPanel(new TableLayout());

    /**
     * Set only by a successful add() and read by getFollowingUI to build the next dialog's data.
     */
    private String id = "";
    private String currency = "";
    private Date dateFrom = null;
    private Date dateTo = null;
    private Collection<ReceiverVO> receivers = null;
    /**
     * Passed through unchanged to the list dialog, which selects its mode from it.
     */
    private boolean isEP = false;

    public APAddWithReceiverItemsPane()
    {
        this(false);
    }

    public APAddWithReceiverItemsPane(boolean isEP)
    {
        this.isEP = isEP;

        setLayout(new BorderLayout());
        add(mainPane);

        mainPane.add(new JLabel(
                ClientUtil.getRequisiteLabelString(AccountingUtil.getString("APAddPane.VendorID"))));
        mainPane.add(txtVendorId);

        mainPane.add(new JLabel(
                ClientUtil.getRequisiteLabelString(AccountingUtil.getString("APHomePageAuditSearchPane.Currency"))));
        mainPane.add(txtCurrency);

        mainPane.add(new JLabel(AccountingUtil.getString("ARHomePageSalesCodeCommissionSearchPane.From")));
        mainPane.add(txtDateFrom);

        mainPane.add(new JLabel(AccountingUtil.getString("ARHomePageSalesCodeCommissionSearchPane.To")));
        mainPane.add(txtDateTo);
    }

    /**
     * Returns false, after showing a message or moving focus, at the first failing check: empty
     * vendor id, missing currency, unknown vendor or no receiver items.
     */
    public boolean add() throws Exception
    {
        if ((txtVendorId.getText() == null) ||
                txtVendorId.getText().isEmpty())
        {
            CommonUI.showInputRequied(txtVendorId, AccountingUtil.getString("APAddPane.VendorID"));
            txtVendorId.getTextField().requestFocus();
            return false;
        }

        // A selected currency whose string form is empty counts as missing.
        if ((txtCurrency.getSelectedItem() == null) ||
                "".equalsIgnoreCase(txtCurrency.getSelectedItem().toString()))
        {
            CommonUI.showInputRequied(txtCurrency, AccountingUtil.getString("APHomePageAuditSearchPane.Currency"));
            txtCurrency.requestFocus();
            return false;
        }

        // Returns false here without a further message of its own.
        boolean exsit = CVAddressActionManager.isAddressExistent(this, txtVendorId.getTextField(),
                                                                 Constant.CVAddressType.VENDOR);

        if (!exsit)
        {
            return false;
        }

        id = txtVendorId.getText();
        currency = (String)txtCurrency.getSelectedItem();
        dateFrom = txtDateFrom.getDate();
        dateTo = txtDateTo.getDate();

        // The third argument is passed as an empty string, and the dates come straight from the
        // pickers.
        receivers = AccountingServerActionManager.getInstance().findReceiverItemsWithOutAP(id, currency, "", dateFrom, dateTo, 0, Integer.MAX_VALUE);

        // Both null and empty results are treated as no data and block the next step.
        if ((receivers == null) || receivers.isEmpty())
        {
            CommonUI.showNoData(this);
            return false;
        }

        return true;
    }

    public ClientUI getFollowingUI() throws Exception
    {
        // The new dialog gets this pane's isEP, and setVO is called before it is returned, so its
        // vendor name and tree are already loaded.
        APAddWithReceiverItemsListUI ui = new APAddWithReceiverItemsListUI(isEP);
        APAddWithReceiverItemsListUI.APAddWithReceiverItemsListUIData data = new APAddWithReceiverItemsListUI.APAddWithReceiverItemsListUIData();
        data.setVendorId(id);
        data.setCurrency(currency);
        data.setDateFrom(dateFrom);
        data.setDateTo(dateTo);
        data.setReceivers(receivers);


        ui.setVO(data);

        return ui;
    }

    public static String getAddTitle()
    {
        return AccountingUtil.getString("APAddWithReceiverItemsPane.AddAPWithReceiverItems");
    }
}
