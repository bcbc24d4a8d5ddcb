/*
 * Shows a line of 13 cells: a leading cell followed by twelve "month=quantity" cells built from an
 * MrpItemResult's monthly list. Three setters fill the same cells with shortage, order or
 * usage-based order quantities. One instance therefore shows one measure, and a later setter call
 * overwrites an earlier one. Each setter fills the month cells only when the list has exactly 13
 * entries; the first entry is never shown as a month.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpByMonthResult;
import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.Dimension;
import java.awt.Font;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MRPUIMonthPane
        extends JPanel {
    /**
     * These are created in init; fields[i] sits in grid column i + 1.
     */
    DisplayTextField[] fields = new DisplayTextField[12];
    /**
     * The leading cell in column 0 holds either the past shortage or a bold heading.
     */
    DisplayTextField txtEmpty = new DisplayTextField();

    public MRPUIMonthPane() {
        init();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        Dimension s = new Dimension(100, size.height);
        return s;
    }

    /**
     * mrp must not be null, because getMonthsInfo is called on it directly. If the list is null or
     * not exactly 13 entries long, every cell keeps its earlier text.
     */
    void setUIShortData(MrpItemResult mrp) {
        List months = mrp.getMonthsInfo();
        if (months != null && months.size() == 13) {
            Iterator it = months.iterator();
            // the first entry covers the period before the twelve listed months
            MrpByMonthResult past = (MrpByMonthResult) it.next();
            txtEmpty.setText(PurchasingUtil.getString("MRPUIMonthPane.Past") +
                             ClientUtil.getNumberStringWithTwoDigits(past.getShortQty()));
            // A positive past shortage such as 3.5 turns the text to the warning colour; zero or
            // less keeps the current colour.
            if (past.getShortQty().compareTo(BigDecimal.ZERO) > 0) {
                txtEmpty.setForeground(ColorStore.BACKGROUND_WARNING_FIELD);
            }

            // The size check leaves exactly 12 entries after the first one, so i runs from 0 to 11
            // and stays within fields.
            int i = 0;
            while (it.hasNext()) {
                MrpByMonthResult item = (MrpByMonthResult) it.next();
                String native_month_name = ClientUtil.getMonthString(item.
                        getMonthName());
                // The month name goes through ClientUtil.getMonthString, then "=" and the quantity
                // with two digits are appended.
                fields[i].setText(native_month_name + "=" +
                                  ClientUtil.
                                  getNumberStringWithTwoDigits(item.getShortQty()));
                i++;
            }
        }
    }

    /**
     * The bold heading is set even when the list is missing or the wrong size; only the month
     * cells depend on the 13-entry check.
     */
    void setUIOrderData(MrpItemResult mrp) {
        txtEmpty.setFont(txtEmpty.getFont().deriveFont(Font.BOLD));
        txtEmpty.
                setText(PurchasingUtil.getString("MRPUIMonthPane.ORDER"));
        List months = mrp.getMonthsInfo();
        if (months != null && months.size() == 13) {
            Iterator it = months.iterator();
            // Skips the first entry, because the leading cell holds the heading here rather than a
            // past value.
            it.next();

            int i = 0;
            while (it.hasNext()) {
                MrpByMonthResult item = (MrpByMonthResult) it.next();
                String native_month_name = ClientUtil.getMonthString(item.
                        getMonthName());
                fields[i].setText(native_month_name + "=" +
                                  ClientUtil.
                                  getNumberStringWithTwoDigits(item.getOrderQty()));
                i++;
            }
        }
    }

    /**
     * Works like setUIOrderData, but each month cell shows the order quantity by usage.
     */
    void setUINeedByData(MrpItemResult mrp) {
        txtEmpty.setFont(txtEmpty.getFont().deriveFont(Font.BOLD));
        txtEmpty.
                setText(PurchasingUtil.getString("MRPUIMonthPane.ByYrUsage"));
        List months = mrp.getMonthsInfo();
        if (months != null && months.size() == 13) {
            Iterator it = months.iterator();
            it.next();

            int i = 0;
            while (it.hasNext()) {
                MrpByMonthResult item = (MrpByMonthResult) it.next();
                String native_month_name = ClientUtil.getMonthString(item.
                        getMonthName());
                fields[i].setText(native_month_name + "=" +
                                  ClientUtil.
                                  getNumberStringWithTwoDigits(item.
                        getOrderUsageQty()));
                i++;
            }
        }
    }

    private void init() {
        // -2.0 = preferred size, -1.0 = fill
        double[] rows =
                {-2.0};
        // Thirteen equal fill columns make all cells share the width evenly.
        double[] columns = {-1.0,
                -1.0,
                -1.0,
                -1.0,
                -1.0,
                -1.0,
                -1.0,
                -1.0,
                -1.0,
                -1.0,
                -1.0,
                -1.0,
                -1.0
        };

        TableLayoutEx layout = new TableLayoutEx(columns, rows);
        layout.setVGap(0);
        layout.setHGap(5);

        this.setLayout(layout);
        txtEmpty.setHorizontalAlignment(SwingConstants.CENTER);
        txtEmpty.setEditable(false);
        add(txtEmpty, "0,0");
        // The constraint is evaluated left to right, so i + 1 is added as a number before ",0" is
        // appended. For example, i = 0 gives "1,0" and i = 11 gives "12,0".
        for (int i = 0; i < 12; i++) {
            fields[i] = new DisplayTextField();
            fields[i].setHorizontalAlignment(SwingConstants.RIGHT);
            add(fields[i], i + 1 + ",0");
        }
    }
}
