/*
 * Wizard step that shows, and partly edits, the general data of an AccountsPayableVO in two
 * columns. The left column holds vendor and shipping details; the right holds status, dates,
 * amount due, currency, exchange rate, debit account and terms. The constructor fills every field
 * from the VO. beforeLeave writes back only pay date, date paid, currency, company unit, debit
 * account, terms and exchange rate, so fields such as buyer or carrier are never copied back. A
 * null VO leaves the fields empty and skips the write-back.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWAPGeneralPane extends JPanel implements UpdateStep
{
    // Panes
    GridLayout layout = new GridLayout();
    JPanel leftPane = new JPanel();
    JPanel rightPane = new JPanel();
    // Layouts
    TableLayout leftPaneLayout = new TableLayout(10, 5);
    TableLayout rightPaneLayout = new TableLayout(10, 5);
    // Labels
    JLabel jLabel1 = new JLabel();
    // Text Fields
    JTextField txtBuyer = new DisplayTextField();
    JTextField txtRequester = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtProject = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtIncoterm = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtPlacePort = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    JTextField txtCarrier = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    JTextField txtCarrierAccount = new DisplayTextField();
    JLabel jLabel7 = new JLabel();
    JTextField txtTrackingNumber = new DisplayTextField();
    JLabel jLabel8 = new JLabel();
    JTextField txtStatus = new StatusTextField();
    JTextField txtDateReceived = new DisplayTextField();
    JTextField txtRecBy = new DisplayTextField();
    NumberDisplayTextField txtAmountDue = new NumberDisplayTextField();
    JDatePicker txtPayDate = new JDatePicker();
    JDatePicker txtDatePaid = new JDatePicker();
    JLabel jLabel9 = new JLabel();
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false, true);
    JLabel lbExchangeRate = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"));
    /**
     * This is the combo box's own rate field, not a separate one. Field initialisers run top to
     * bottom, so txtCurrency must be declared above this line.
     */
    JTextField txtExchangeRate = txtCurrency.getTxtExchangeRate();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JLabel lbCurrency = new JLabel();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel16 = new JLabel();
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    JLabel jLabel17 = new JLabel();
    /**
     * Terms is a plain JTextField rather than a DisplayTextField, and its text is saved in
     * beforeLeave.
     */
    JTextField txtTerms = new JTextField();
    JLabel jLabel18 = new JLabel();
    JTextField txtShipVia = new DisplayTextField();
    /**
     * Shared by the constructor, getTitle and beforeLeave.
     */
    AccountsPayableVO vo = null;

    public UWAPGeneralPane(AccountsPayableVO vo, boolean isCM)
    {
        super();
        // init runs before the VO is stored or any value is set, so every component exists when it
        // is filled.
        init(isCM);
        this.vo = vo;

        if (vo != null)
        {
            txtBuyer.setText(vo.getBuyer());
            txtRequester.setText(vo.getRequestor());
            txtProject.setText(vo.getProject());
            txtShipVia.setText(vo.getShippedVia());
            txtIncoterm.setText(vo.getIncoterm());
            txtPlacePort.setText(vo.getIncotermPlacePort());
            txtCarrier.setText(vo.getCarrier());
            txtCarrierAccount.setText(vo.getCarrierAccount());
            txtTrackingNumber.setText(vo.getTracking());
            txtStatus.setText(vo.getStatus());
            // The receipt date is shown as a localized string; beforeLeave does not read it back.
            txtDateReceived.setText(ClientUtil.getDateLocalString(vo.getDateReceived()));
            txtRecBy.setText(vo.getReceivedBy());
            txtAmountDue.setText(vo.getDue());
            txtPayDate.setSelectedDate(vo.getPayDate());
            txtDatePaid.setSelectedDate(vo.getDatePaid());
            txtCurrency.setSelectedItem(vo.getCurrency());
            // Company unit is set before the account; beforeLeave reads the same pair back from
            // the pick pane.
            txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
            txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
            txtTerms.setText(vo.getTerms());
            // Applied after setSelectedItem, so if selecting a currency changes the rate, the VO's
            // exchange rate still ends up in place.
            txtCurrency.setCustomExchange(vo.getExchange());
        }
    }

    private void init(boolean isCM)
    {
        // Two columns, 10 pixels apart, holding leftPane and rightPane in the order they are
        // added.
        layout.setColumns(2);
        layout.setHgap(10);
        setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);
        jLabel1.setText(AccountingUtil.getString("UWAPGeneralPane.Buyer"));
        jLabel2.setText(AccountingUtil.getString("UWAPGeneralPane.Requester"));
        jLabel3.setText(AccountingUtil.getString("UWAPGeneralPane.Project"));
        jLabel4.setText(AccountingUtil.getString("UWAPGeneralPane.Incoterms"));
        jLabel5.setText(AccountingUtil.getString("UWAPGeneralPane.IncotermPlacePort"));
        jLabel6.setText(AccountingUtil.getString("UWAPGeneralPane.Carrier"));
        jLabel7.setText(AccountingUtil.getString("UWAPGeneralPane.CarrierAcccount"));
        jLabel8.setText(AccountingUtil.getString("UWAPGeneralPane.TrackingNumber"));
        // When isCM is true, jLabel9, jLabel10 and jLabel11 get the shipped-date, ship-by and
        // DMStatus texts, and the exchange-rate field becomes non-editable. Otherwise they get the
        // received-date, received-by and payable-status texts, and the field's editability is left
        // unchanged.
        if(isCM)
        {
            jLabel9.setText(AccountingUtil.getString("UWAPGeneralPane.DateSHIPPED"));
            jLabel11.setText(AccountingUtil.getString("UWAPGeneralPane.DMStatus"));
            jLabel10.setText(AccountingUtil.getString("UWAPGeneralPane.ShipBy"));
            txtExchangeRate.setEditable(false);
        }else
        {
            jLabel9.setText(AccountingUtil.getString("UWAPGeneralPane.DateReceived"));
            jLabel11.setText(AccountingUtil.getString("UWAPGeneralPane.PayableStatus"));
            jLabel10.setText(AccountingUtil.getString("UWAPGeneralPane.RecBy"));            
        }
        jLabel13.setText(AccountingUtil.getString("UWAPGeneralPane.AmountDue"));
        jLabel12.setText(AccountingUtil.getString("UWAPGeneralPane.PayDate"));
        jLabel15.setText(AccountingUtil.getString("UWAPGeneralPane.DatePaid"));
        lbCurrency.setText(AccountingUtil.getString("UWAPGeneralPane.Currency"));
        jLabel16.setText(AccountingUtil.getString("UWAPGeneralPane.DebitAccount"));
        jLabel17.setText(AccountingUtil.getString("UWAPGeneralPane.Terms"));
        jLabel18.setText(AccountingUtil.getString("UWAPGeneralPane.ShipVia"));
        // Components are added as label-then-field pairs; keep each label directly before its
        // field when reordering.
        add(leftPane, null);
        leftPane.add(jLabel1, null);
        leftPane.add(txtBuyer, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtRequester, null);
        leftPane.add(jLabel3, null);
        leftPane.add(txtProject, null);
        leftPane.add(jLabel18, null);
        leftPane.add(txtShipVia, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtIncoterm, null);
        leftPane.add(jLabel5, null);
        leftPane.add(txtPlacePort, null);
        leftPane.add(jLabel6, null);
        leftPane.add(txtCarrier, null);
        leftPane.add(jLabel7, null);
        leftPane.add(txtCarrierAccount, null);
        leftPane.add(jLabel8, null);
        leftPane.add(txtTrackingNumber, null);
        add(rightPane, null);
        // The right column starts with status, then the date, by, amount-due, pay-date and
        // date-paid rows, and ends with currency, exchange rate, debit account and terms.
        rightPane.add(jLabel11, null);
        rightPane.add(txtStatus, null);
        rightPane.add(jLabel9, null);
        rightPane.add(txtDateReceived, null);
        rightPane.add(jLabel10, null);
        rightPane.add(txtRecBy, null);
        rightPane.add(jLabel13, null);
        rightPane.add(txtAmountDue, null);
        rightPane.add(jLabel12, null);
        rightPane.add(txtPayDate, null);
        rightPane.add(jLabel15, null);
        rightPane.add(txtDatePaid, null);
        rightPane.add(lbCurrency, null);
        rightPane.add(txtCurrency, null);
        rightPane.add(lbExchangeRate, null);
        rightPane.add(txtExchangeRate, null);
        rightPane.add(jLabel16, null);
        rightPane.add(txtChartOfAccount, null);
        rightPane.add(jLabel17, null);
        rightPane.add(txtTerms, null);
    }

    /**
     * These UpdateStep hooks do nothing or return true, so this step never blocks finishing or
     * cancelling.
     */
    public void afterActive()
    {
    }

    public boolean beforeFinish()
    {
        return true;
    }

    public String getDescription()
    {
        return AccountingUtil.getString("UWAPGeneralPane.VendorInfo2");
    }

    public String getTitle()
    {
        // Joins the AP number and the VendorInfo2 text with no separator between them; it needs a
        // non-null VO.
        return (new StringBuilder()).append(vo.getApNumber()).append(AccountingUtil.getString("UWAPGeneralPane.VendorInfo2")).toString();
    }

    public void doHelp()
    {
    }

    public boolean isCancelable()
    {
        return true;
    }

    public boolean isFinishable()
    {
        return true;
    }

    public boolean beforeLeave()
    {
        // Runs before the copy-back, so whatever it changes in the pane's fields is what the VO
        // receives.
        ClientUtil.trimWindowTextFields(this);

        if (vo != null)
        {
            vo.setPayDate(txtPayDate.getSelectedDate());
            vo.setDatePaid(txtDatePaid.getSelectedDate());
            // The cast requires the selected item to be a String or null; a null selection is
            // stored as null.
            vo.setCurrency((String) (txtCurrency.getSelectedItem()));
            vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
            // The debit account is read back as the pick pane's text, although it was set through
            // setChartOfAccount.
            vo.setDebitAccount(txtChartOfAccount.getText());
            vo.setTerms(txtTerms.getText());
            // The rate comes from the combo box's custom exchange value rather than from
            // txtExchangeRate.
            vo.setExchange(txtCurrency.getCustomExchange());
        }

        // Always allows leaving; nothing is validated.
        return true;
    }
}
