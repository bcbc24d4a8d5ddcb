/*
 * Date picker that starts at the date ClientUtil.getMonthFirstDay returns and passes every
 * selection through ClientUtil.getRoundDate before returning it.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.util.Date;

public class JDateFromFirstDayPicker extends JDatePicker {

    public JDateFromFirstDayPicker() {
        super(ClientUtil.getMonthFirstDay());
    }

    @Override
    public Date getSelectedDate() {

        return ClientUtil.getRoundDate(super.getSelectedDate());
    }
}
