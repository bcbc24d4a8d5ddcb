/*
 * Acts as the first step of the monthly closing wizard, adding a Next button and a month info
 * label to the panes inherited from MonthlyClosingEntryUI. Pressing Next closes this window and
 * opens MonthlyClosingEntrySecondUI.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.NextButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

public class MonthlyClosingEntryFirstUI extends MonthlyClosingEntryUI {

    public MonthlyClosingEntryFirstUI() {
        super();

        NextButton btnNext = new NextButton();
        buttonPane.getRightLeftButtonPane().add(btnNext);

        JLabel monthInfo = new JLabel(AccountingUtil.getString("GLHomePageMonthlyClosingEntryPane.monthinfo"));
        infoPane.add(monthInfo, BorderLayout.NORTH);

        btnNext.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                gotoNextStep();
            }
        });
    }

    public void gotoNextStep() {
        // The current step is disposed before the next one is shown, so only one wizard window
        // stays open.
        this.dispose();
        MonthlyClosingEntrySecondUI ui = new MonthlyClosingEntrySecondUI();
        ui.setVisible(true);
    }
}
