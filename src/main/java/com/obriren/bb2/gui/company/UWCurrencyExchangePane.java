/*
 * Edits the per-month exchange rates of one currency for a fiscal year as a wizard step. When the
 * currency has no stored rates, the constructor asks the accounting server for that fiscal year's
 * GL months and adds one row per month; otherwise it loads the stored rate set into the editable
 * table. A listener on the table's data box rejects any exchange or audit exchange rate of zero or
 * below and puts 1 in its place. beforeLeave copies every table row into the currency's rate set,
 * so edits reach the caller's object only when the step is left.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CurrencyAgent;
import com.obriren.bb2.common.CurrencyExchangePK;
import com.obriren.bb2.common.CurrencyExchangeVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWCurrencyExchangePane extends JPanel implements UpdateStep {
    BorderLayout layout = new BorderLayout();

    JPanel mainPane = new JPanel();

    JTabbedPane tab = new JTabbedPane();

    BorderLayout borderLayout1 = new BorderLayout();

    JPanel tablePane = new JPanel();

    BorderLayout borderLayout2 = new BorderLayout();

    JScrollPane scroll = new JScrollPane();

    /**
     * Editable table whose rows are CurrencyExchangeVO objects; the constructor fills it and
     * beforeLeave reads all of its rows back.
     */
    CurrencyExchangeTable table = new CurrencyExchangeTable(true);

    BorderLayout borderLayout3 = new BorderLayout();

    BorderLayout borderLayout4 = new BorderLayout();

    /**
     * Wrapper whose getVo() holds the currency being edited and whose fiscal year settings decide
     * which months are seeded; it stays null until the constructor assigns it, after init has run.
     */
    CurrencyAgent vo = null;

    JPanel southPane = new JPanel();

    BorderLayout borderLayout6 = new BorderLayout();

    FlowLayout flowLayout1 = new FlowLayout();

    JPanel operationPane = new JPanel();

    GridLayout gridLayout1 = new GridLayout();

    public UWCurrencyExchangePane(CurrencyAgent vo) {
        try {
            init();
            this.vo = vo;
            // A null or empty rate set means no rates exist yet, so rows are generated from the
            // fiscal year; a year with twelve GL months yields twelve rows, all keyed to this
            // currency.
            if (vo.getVo().getExchangeRate() == null || vo.getVo().getExchangeRate().isEmpty()) {
                ArrayList month = null;
                month = (ArrayList) AccountingServerActionManager.getInstance().findGlMonthsByFyNumber(
                        vo.getFiscalYearSettingsVO().getFy());
                for (Iterator iter = month.iterator(); iter.hasNext();) {
                    GlMonthVO yearmonth = (GlMonthVO) iter.next();
                    CurrencyExchangeVO ex = new CurrencyExchangeVO();
                    // Each row is keyed by currency plus month-year and carries that month's start
                    // and end; no rate is set on it here, so the user fills the rates in the
                    // table.
                    CurrencyExchangePK pk = new CurrencyExchangePK();
                    pk.setCurrency(vo.getVo().getCurrency());
                    pk.setMonthYear(yearmonth.getMonthYear());
                    ex.setPk(pk);
                    ex.setStartMonth(yearmonth.getStartMonth());
                    ex.setEndMonth(yearmonth.getEndMonth());
                    table.addElement(ex);
                }
            } else {
                CompanySettingsUtil.getDecimalLength();
                Set<CurrencyExchangeVO> currencyExchangeSet = vo.getVo().getExchangeRate();
                // Stored rates are shown as they are, with no months added or removed.
                table.installTableData(currencyExchangeSet);
            }
        } catch (Exception ex) {
            // Any failure, including one from the server lookup, is printed and the pane stays up
            // with whatever rows were added before it.
            ex.printStackTrace();
        }
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(borderLayout1);
        tablePane.setLayout(borderLayout2);
        layout.setVgap(10);
        southPane.setLayout(borderLayout6);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        operationPane.setLayout(flowLayout1);
        borderLayout6.setHgap(5);
        gridLayout1.setColumns(4);
        gridLayout1.setHgap(10);
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(tablePane, CompanySettingsUtil.getString("UWCurrencyExchangePane.Items"));
        tablePane.add(scroll, BorderLayout.CENTER);
        tablePane.add(southPane, BorderLayout.SOUTH);
        scroll.getViewport().add(table, null);

        southPane.add(operationPane, BorderLayout.WEST);

        JPanel exchangeWayPanel = new JPanel(new BorderLayout());
        // Only the label text differs between branches: the indirect setting shows the
        // ExchangeMethod caption with the indirect method name, otherwise ExchangeMethod2 with the
        // direct one; the leading spaces indent both labels.
        if (CompanySettingsUtil.isInDirectExchangeRate()) {
            JLabel lbExchangeWay = new JLabel("   "
                    + CompanySettingsUtil.getString("UWCurrencyExchangePane.ExchangeMethod"));
            JLabel exchangeWay = new JLabel("   "
                    + CompanySettingsUtil.getString("CurrencyUI.IndirectExchangeMethod"));
            exchangeWayPanel.add(lbExchangeWay, BorderLayout.WEST);
            exchangeWayPanel.add(exchangeWay, BorderLayout.CENTER);
        } else {
            JLabel lbExchangeWay = new JLabel("   "
                    + CompanySettingsUtil.getString("UWCurrencyExchangePane.ExchangeMethod2"));
            JLabel exchangeWay = new JLabel("   "
                    + CompanySettingsUtil.getString("CurrencyUI.DirectExchangeMethod"));
            exchangeWayPanel.add(lbExchangeWay, BorderLayout.WEST);
            exchangeWayPanel.add(exchangeWay, BorderLayout.CENTER);
        }
        mainPane.add(exchangeWayPanel, BorderLayout.SOUTH);
        table.setEditable(true);

        // Listens to changes on every row node; the event names carry a CP: prefix, while the
        // reset value is written back under the plain client property name.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.exchange")) {
                    BB2Node node = (BB2Node) evt.getSource();
                    BigDecimal qtyNew = (BigDecimal) evt.getNewValue();
                    // A rate must be above zero: entering 0 or -2.5 shows the range message, built
                    // from BigDecimal zero and one each formatted by ClientUtil with 4, and resets
                    // the node's rate to 1, while 1.35 passes untouched.
                    if (qtyNew.compareTo(BigDecimal.ZERO) <= 0) {
                        CommonUI.showMessage(
                                table,
                                CompanySettingsUtil.getString(
                                        "UWCurrencyExchangePane.TheExchangeRateBetween",
                                        new String[] {
                                                ClientUtil.getNumberString(BigDecimal.ZERO, 4),
                                                ClientUtil.getNumberString(BigDecimal.ONE, 4) }));
                        node.putClientProperty("bb2.exchange", BigDecimal.ONE);
                        // Returning here ends handling of this event, so the audit check below is
                        // not reached for it.
                        return;
                    }
                }
                // Same rule for the audit rate: a value of zero or below is replaced by 1 after
                // the message is shown.
                if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.auditExchange")) {
                    BB2Node node = (BB2Node) evt.getSource();
                    BigDecimal qtyNew = (BigDecimal) evt.getNewValue();
                    if (qtyNew.compareTo(BigDecimal.ZERO) <= 0) {
                        CommonUI.showMessage(
                                table,
                                CompanySettingsUtil.getString(
                                        "UWCurrencyExchangePane.TheExchangeRateBetween",
                                        new String[] {
                                                ClientUtil.getNumberString(BigDecimal.ZERO, 4),
                                                ClientUtil.getNumberString(BigDecimal.ONE, 4) }));
                        node.putClientProperty("bb2.auditExchange", BigDecimal.ONE);
                        return;
                    }
                }
            }

        });
    }

    void btnRemove_actionPerformed(ActionEvent e) {
        // Removes the rows selected in the table's data box; the currency only sees the removal
        // once beforeLeave copies the table back.
        table.getDataBox().removeSelectedElements();
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#afterActive()
     */
    public void afterActive() {
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeFinish()
     */
    public boolean beforeFinish() {
        return true;
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#getTitle()
     */
    public String getTitle() {
        // The title caption is looked up through AccountingUtil, while the other captions in this
        // pane come from CompanySettingsUtil.
        return AccountingUtil.getString("UWCurrencyExchangePane.CurrencyItem");
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#doHelp()
     */
    public void doHelp() {
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#isCancelable()
     */
    public boolean isCancelable() {
        return true;
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#isFinishable()
     */
    public boolean isFinishable() {
        return true;
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeLeave()
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        // With no currency wrapper there is nothing to write back, yet the step still reports
        // success.
        if (vo != null) {
            CompanySettingsUtil.getDecimalLength();
            // The whole table, including seeded rows the user never edited, replaces the
            // currency's rate set.
            Set<CurrencyExchangeVO> exchangeRate = table.getAllObject();
            vo.getVo().setExchangeRate(exchangeRate);
        }
        return true;
    }
}
