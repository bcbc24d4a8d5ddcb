/*
 * Window that lets the user set a month count, a day range and three listing options, then asks
 * the server for purchase on-time figures and shows them in a PurchaseOnTimeTable with the
 * result's currency. btnLookup_Action reads and checks the fields, fills an OnTimeAgent and runs
 * the request through an AbstractDetailThread. The result it gets back is passed to setVO, which
 * fills the table. The same text fields and check boxes hold both the defaults set in init and the
 * query input, and retrieveVO builds an agent from them again for the DetailUI path.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.OnTimeAgent;
import com.obriren.bb2.common.PurchaseOnTimeResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.apache.commons.lang.NumberUtils;

public class PurchaseOnTimeUI extends ClientUI implements DetailUI {
    /**
     * The border title uses the same text key that the constructor later passes to setTitle.
     */
    Border border = ClientUtil.createTitleBorder(PurchasingUtil.getString(
                "PurchaseOrderOnTimeUI.PurchaseOrdersOnTime"),
            new Insets(0, 5, 10, 5));

    JPanel mainPane = new JPanel();
    JPanel topPane = new JPanel(new BorderLayout());
    JPanel currencyPane = new JPanel(new TableLayout());
    PurchaseOnTimeTable table = new PurchaseOnTimeTable();
    JScrollPane scroll = new JScrollPane();

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane(
            "help,refresh|close");

    BB2UIButton btnLookup = new BB2UIButton();
    JPanel lookupPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JLabel lbCurrency = new JLabel(SalesUtil.getString("SalesOnTimeUI.Currency"));
    JLabel lbMonth = new JLabel(SalesUtil.getString(
                "SalesOnTimeUI.IntheRecentMonth"));
    JLabel lbPositiveDate = new JLabel(SalesUtil.getString("SalesOnTimeUI.to"));
    JLabel lbNegativeDate = new JLabel(SalesUtil.getString("SalesOnTimeUI.Days"));
    JLabel lbExplainDate = new JLabel(SalesUtil.getString(
                "SalesOnTimeUI.Delaydaysyoucanreceive"));
    JLabel lbFiscalYear = new JLabel(SalesUtil.getString(
                "SalesOnTimeUI.ListFiscalYear"));
    JLabel lbYeartoDate = new JLabel(SalesUtil.getString(
                "SalesOnTimeUI.ListYearToDate"));
    JLabel lbMonthAvg = new JLabel(SalesUtil.getString(
                "SalesOnTimeUI.ListMonthAvg"));
    DisplayTextField txtCurrency = new DisplayTextField();
    JTextField txtMonth = new JTextField(3);
    JTextField txtPositiveDate = new JTextField(3);
    JTextField txtNegtiveDate = new JTextField(3);
    JCheckBox cbFiscalYear = new JCheckBox();
    JCheckBox cbYeartoDate = new JCheckBox();
    JCheckBox cbMonthAvg = new JCheckBox();
    /**
     * Latest result shown; null until setVO first runs.
     */
    PurchaseOnTimeResult vo = null;

    public PurchaseOnTimeUI() {
        super();
        init();

        setTitle(PurchasingUtil.getString(
                "PurchaseOrderOnTimeUI.PurchaseOrdersOnTime"));
        ClientUtil.setupWindow(this);
    }

    /**
     * Loads the result's items into the table and shows its currency. The later steps set each
     * field and check box to its own current value, so the user's query inputs stay as they were.
     */
    public void setVO(PurchaseOnTimeResult vo) {
        this.vo = vo;
        List items = vo.getItems();
        table.installTableData(items);

        txtCurrency.setText(vo.getCurrency());

        txtMonth.setText(txtMonth.getText());
        txtPositiveDate.setText(txtPositiveDate.getText());
        txtNegtiveDate.setText(txtNegtiveDate.getText());
        cbFiscalYear.setSelected(cbFiscalYear.isSelected());
        cbMonthAvg.setSelected(cbMonthAvg.isSelected());
        cbYeartoDate.setSelected(cbYeartoDate.isSelected());
    }

    /**
     * The table sits in a scroll pane in the centre, the lookup controls and currency sit above
     * it, and the window buttons sit along the bottom.
     */
    void init() {
        setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);
        mainPane.setLayout(new BorderLayout());
        mainPane.setBorder(border);
        scroll.getViewport().add(table);
        mainPane.add(scroll, BorderLayout.CENTER);
        mainPane.add(topPane, BorderLayout.NORTH);

        btnLookup.setToolTipText(SalesUtil.getString(
                "SalesOnTimeUI.TogetanewOnTimeList"));
        btnLookup.setText(SalesUtil.getString("SalesOnTimeUI.LookUp"));
        btnLookup.setIcon(IconStore.SEARCH_ICON);
        btnLookup.setMnemonic('L');

        // The left-aligned FlowLayout with zero gaps lays these controls out in one row in the
        // order they are added.
        lookupPane.add(lbMonth);
        lookupPane.add(txtMonth);
        lookupPane.add(lbNegativeDate);
        lookupPane.add(txtNegtiveDate);
        lookupPane.add(lbPositiveDate);
        lookupPane.add(txtPositiveDate);
        lookupPane.add(lbExplainDate);
        lookupPane.add(lbFiscalYear);
        lookupPane.add(cbFiscalYear);
        lookupPane.add(lbYeartoDate);
        lookupPane.add(cbYeartoDate);
        lookupPane.add(lbMonthAvg);
        lookupPane.add(cbMonthAvg);
        lookupPane.add(btnLookup);

        currencyPane.add(lbCurrency);
        currencyPane.add(txtCurrency);

        txtMonth.setText("2");
        // The upper bound comes from the company's days-overdue setting through byteValue, or 5
        // when there are no company settings. For example, a setting of 7 shows "7" here.
        txtPositiveDate.setText((CompanySettingConst.getCompanySettings() == null)
            ? "5"
            : String.valueOf((int) CompanySettingConst.getCompanySettings()
                                                .getDaysOverdue().byteValue()));

        // The lower bound is the same value with "-" in front, so with no company settings the
        // field reads "-5", and with a setting of 7 it reads "-7".
        txtNegtiveDate.setText("-" +
            ((CompanySettingConst.getCompanySettings() == null)
            ? "5"
            : String.valueOf((int) CompanySettingConst.getCompanySettings()
                                                .getDaysOverdue().byteValue())));

        cbFiscalYear.setSelected(true);
        cbMonthAvg.setSelected(true);
        cbYeartoDate.setSelected(true);
        topPane.add(lookupPane, BorderLayout.WEST);

        topPane.add(currencyPane, BorderLayout.EAST);

        //add panel
        add(windowButtonPane, BorderLayout.SOUTH);

        btnLookup.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnLookup_Action();
                }
            });
    }

    /**
     * NumberUtils.stringToInt returns 0 for text it cannot parse. So a blank or non-numeric month
     * fails the check below, while a non-numeric day field is sent as 0 without any warning.
     */
    private void btnLookup_Action() {
        int months = NumberUtils.stringToInt(txtMonth.getText());
        int day2 = NumberUtils.stringToInt(txtPositiveDate.getText());
        int day1 = NumberUtils.stringToInt(txtNegtiveDate.getText());
        boolean listFiscalYear = cbFiscalYear.isSelected();
        boolean listYearToDate = cbYeartoDate.isSelected();
        boolean list12MonthAvg = cbMonthAvg.isSelected();

        // Only the month count is checked. For example, "0", "-3" or "abc" all give months < 1, so
        // the message echoes the raw text and no request is made.
        if (months < 1) {
            CommonUI.showMessage(this,
                SalesUtil.getString("SalesOnTimeUI.InvalidMonth") + " " +
                txtMonth.getText());

            return;
        }

        // The agent is final because the anonymous thread below captures it. day1 takes the lower
        // (negative) bound and day2 takes the upper bound.
        final OnTimeAgent agent = new OnTimeAgent();
        agent.setDay1(day1);
        agent.setDay2(day2);
        agent.setList12MonthAvg(list12MonthAvg);
        agent.setListFiscalYear(listFiscalYear);
        agent.setListYearToDate(listYearToDate);
        agent.setMonths(months);

        //getData
        AbstractDetailThread getDataThread = new AbstractDetailThread(this) {
                @Override
                public Object queryFromServer() throws ServerActionException {
                    return ManageServerActionManager.getInstance()
                                                    .getPurchaseOnTimeResult(agent);
                }

                @Override
                public void actionPerformed(Object result)
                    throws Exception {
                    // A null result shows the no-data notice and then disposes this window, so an
                    // empty lookup closes the window rather than clearing the table.
                    if (result == null) {
                        CommonUI.showNoData(PurchaseOnTimeUI.this);
                        PurchaseOnTimeUI.this.dispose();
                    } else {
                        setVO((PurchaseOnTimeResult) result);
                    }
                }
            };

        getDataThread.execute();
    }

    /**
     * Builds the same agent as btnLookup_Action, but the pk argument is ignored and
     * Integer.valueOf throws NumberFormatException on non-numeric text instead of falling back to
     * 0. The month count is not checked here, and the server result is returned as it is without
     * being passed to setVO.
     */
    public Object retrieveVO(Object pk) throws ServerActionException {
        OnTimeAgent agent = new OnTimeAgent();
        agent.setDay1(Integer.valueOf(txtNegtiveDate.getText()));
        agent.setDay2(Integer.valueOf(txtPositiveDate.getText()));
        agent.setList12MonthAvg(cbMonthAvg.isSelected());
        agent.setListFiscalYear(cbFiscalYear.isSelected());
        agent.setListYearToDate(cbYeartoDate.isSelected());
        agent.setMonths(Integer.valueOf(txtMonth.getText()));

        return ManageServerActionManager.getInstance().getPurchaseOnTimeResult(agent);
    }

    /**
     * Always returns null, whatever number is given.
     */
    public Object getLookUpPK(String number) {
        return null;
    }
}
