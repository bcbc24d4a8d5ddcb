/*
 * Report window for accounts payable aging: a control pane on top, a centre panel returned by
 * getMainPane, and help, print and close buttons below. It gives the print framework a settings
 * pane and a generator tied to its aging list.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class APAgingReportUI extends ClientUI implements PrintableDetailUI {
    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane(
            "help,print|close");
    private APAgingControlPane upPane=new APAgingControlPane();
    private JPanel mainPane=new JPanel();
    APAgingListUI list;
    APAgingReportPrintSettingPane settingPane;

    public APAgingReportUI(APAgingListUI ui) {
        this.list=ui;
        add(upPane, BorderLayout.NORTH);
        mainPane.setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        ClientUtil.setupWindow(this);
    }

    public PrintSettingPane getConcretSettingPane() {
        // Each call builds a fresh settings pane seeded from the current control pane and list and
        // keeps it. getConcretGenerator passes that stored pane, so it sees the pane from the most
        // recent call, or null before the first.
        settingPane=new APAgingReportPrintSettingPane(this);
        return settingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        return new APAgingReportPrintGenerator(settingPane);
    }

    public JPanel getMainPane() {
        return mainPane;
    }

    public APAgingControlPane getUpPane() {
        return upPane;
    }

    public APAgingListUI getList() {
        return list;
    }
}
