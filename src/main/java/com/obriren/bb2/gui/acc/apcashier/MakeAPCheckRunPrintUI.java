/*
 * A modal dialog that collects print options for a check run: one of two check orders, one of two
 * orders by check number, and which columns to show. Each option control is stored in a
 * key-to-component map. Saved values are loaded into the controls once the map is filled, and
 * pressing print saves them back and closes the dialog. getConcretGenerator reads the selections,
 * so setCheckRunNumber has to be called before it for the generator to get a run number. The isAP
 * flag selects the window title and the help key.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MakeAPCheckRunPrintUI extends JDialog implements PrintableDetailUI, HelpTarget {

    /**
     * The print button from this pane gets its listener in init, which saves the settings before
     * closing.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print|close");
    JPanel mainPane = new JPanel(new BorderLayout());

    /**
     * rbFirst starts selected. Saved settings loaded at the end of init can override that default.
     * The group declared below makes the pair exclusive once init adds both buttons.
     */
    JRadioButton rbFirst = new JRadioButton(AccountingUtil.getString("MakeAPCheckRunPrintUI.First"), true), rbLast = new JRadioButton(AccountingUtil.getString("MakeAPCheckRunPrintUI.Last"));
    ButtonGroup group = new ButtonGroup();

    JRadioButton rbOrderByCheckFirst = new JRadioButton(AccountingUtil.getString("MakeAPCheckRunPrintUI.First"), true), rbOrderByCheckLast = new JRadioButton(AccountingUtil.getString("MakeAPCheckRunPrintUI.Last"));
    ButtonGroup orderByCheckGroup = new ButtonGroup();

    JLabel lbTitle = new JLabel();

    // two filled columns, six preferred-height rows
    JPanel centerPane = new JPanel(
            new TableLayoutEx(
            new double[]{-1.0, -1.0}, new double[]{
        -2.0,
        -2.0,
        -2.0,
        -2.0,
        -2.0,
        -2.0}, 5, 5));

    /**
     * Stays null until setCheckRunNumber is called, and is passed as-is to the generator.
     */
    private String checkRunNumber;
    private boolean isAP;

    /**
     * 选项分区
     */
    JPanel optionPane = new JPanel(new TableLayout());
    /*
     * 是否显示交易号
     */
    private JCheckBox cbTrans = new JCheckBox();
    /*
     * 是否显示AP单号
     */
    private JCheckBox cbAP = new JCheckBox();
    /*
     * 是否显示PO单号
     */
    private JCheckBox cbPO = new JCheckBox();
    /*
     * 是否RecNumber
     */
    private JCheckBox cbRec = new JCheckBox();
    /*
     * 是否显示Description
     */
    private JCheckBox cbDescription = new JCheckBox();
    /**
     * 是否显示Memo
     */
    JCheckBox cbMemo = new JCheckBox();
    /**
     * 打印设置map
     */
    private HashMap<String, JComponent> map = new HashMap<String, JComponent>();

    /**
     * The parent is the main window and the dialog is modal. init runs before pack so that pack
     * sizes the window to the finished content.
     */
    public MakeAPCheckRunPrintUI(boolean isAP) {
        super(MainUI.getInstance(), true);
        this.isAP = isAP;
        init();
        pack();
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        ClientUtil.setupWindow(this);
    }

    private void init() {
        group.add(rbFirst);
        group.add(rbLast);

        orderByCheckGroup.add(rbOrderByCheckFirst);
        orderByCheckGroup.add(rbOrderByCheckLast);

        lbTitle.setText(AccountingUtil.getString("MakeAPCheckRunPrintUI.Pleaseselectcheckprintorder"));
        if (isAP) {
            this.setTitle(AccountingUtil.getString("MakeAPCheckRunPrintUI.APCheckRunFinished"));
        } else {
            this.setTitle(AccountingUtil.getString("MakeAPCheckRunPrintUI.APPrepaymentCheckRun"));
        }
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.add(mainPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);

        // The title label and the option pane span both columns. The option pane takes the last
        // two rows.
        centerPane.add(lbTitle, "0,0,1,0");
        centerPane.add(rbFirst, "0,1");
        centerPane.add(rbLast, "1,1");
        centerPane.add(new JLabel(AccountingUtil.getString("MakeAPCheckRunPrintUI.SelectprintorderbyCheckNumber")), "0,2,1,2");
        centerPane.add(rbOrderByCheckFirst, "0,3");
        centerPane.add(rbOrderByCheckLast, "1,3");
        centerPane.add(this.optionPane, "0,4,1,5");

        optionPane.setBorder(BorderFactory.createTitledBorder(AccountingUtil.getString("MakeAPCheckRunPrintUI.Option")));
        optionPane.add(new JLabel(AccountingUtil.getString("MakeAPCheckRunPrintUI.TRANS")), null);
        optionPane.add(this.cbTrans);
        optionPane.add(new JLabel(AccountingUtil.getString("MakeAPCheckRunPrintUI.APNumber")), null);
        optionPane.add(this.cbAP);
        optionPane.add(new JLabel(AccountingUtil.getString("MakeAPCheckRunPrintUI.PONumber")), null);
        optionPane.add(this.cbPO);
        optionPane.add(new JLabel(AccountingUtil.getString("MakeAPCheckRunPrintUI.RecNumber")), null);
        optionPane.add(this.cbRec);
        optionPane.add(new JLabel(AccountingUtil.getString("MakeAPCheckRunPrintUI.Description")), null);
        optionPane.add(this.cbDescription);

        optionPane.add(new JLabel(AccountingUtil.getString("MakeAPCheckRunPrintUI.Memo")));
        optionPane.add(this.cbMemo);

        centerPane.setBorder(ClientUtil.createTitleBorder(""));
        ClientUtil.setPreferredWidth(centerPane, 400);
        mainPane.add(centerPane, BorderLayout.CENTER);

        // Only this path saves the settings, so the choices made here are what the next opening
        // loads.
        windowButtonPane.getPrintButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                savePrintProperties();
                dispose();
            }
        });

        // The keys name each control in the saved settings. They must stay the same between saving
        // and loading, or earlier saved values no longer reach their control.
        addPrintOption("FIRST", rbFirst);
        addPrintOption("LAST", rbLast);
        addPrintOption("TRANS", cbTrans);
        addPrintOption("AP", cbAP);
        addPrintOption("PO", cbPO);
        addPrintOption("REC", cbRec);
        addPrintOption("DESCRIPTION", cbDescription);
        addPrintOption("MEMO", cbMemo);
        addPrintOption("ORDER_BY_CHECK_FIRST", rbOrderByCheckFirst);
        addPrintOption("ORDER_BY_CHECK_LAST", rbOrderByCheckLast);

        // Must run after every addPrintOption call, because loading can only set controls that are
        // already in the map.
        loadPrintProperties();
    }

    /**
     * A second call with the same key replaces the earlier component.
     */
    protected void addPrintOption(String item, JComponent component) {
        map.put(item, component);
    }

    /**
     * The path is "PrintSetting" plus the platform separator plus the name, for example
     * "PrintSetting/MakeAPCheckRunPrintUI" on Unix.
     */
    public void loadPrintProperties() {
        String fileName = "MakeAPCheckRunPrintUI";
        if (fileName == null || fileName.equals("")) {
            return;
        }
        ClientUtil.loadProperties(new StringBuilder("PrintSetting").append(File.separator).append(fileName).toString(), map);
    }

    /**
     * Uses the same path and map as loadPrintProperties, so what is saved here is read back on the
     * next opening.
     */
    public void savePrintProperties() {
        String fileName = "MakeAPCheckRunPrintUI";
        if (fileName == null || fileName.equals("")) {
            return;
        }
        ClientUtil.saveProperties(new StringBuilder("PrintSetting").append(File.separator).append(fileName).toString(), map);
    }

    public PrintSettingPane getConcretSettingPane() {
        return null;
    }

    /**
     * Reads the controls at call time. The first order is passed as rbFirst's state, followed by
     * five checkbox states.
     */
    public TemplateGenerator getConcretGenerator() {
        return new MakeAPCheckRunPrintGenarator(checkRunNumber, rbFirst.isSelected(), this.cbTrans.isSelected(), this.cbAP.isSelected(), this.cbPO.isSelected(),
                this.cbRec.isSelected(), this.cbDescription.isSelected(), null, this);
    }

    public void setCheckRunNumber(String checkRunNumber) {
        this.checkRunNumber = checkRunNumber;
    }

    /**
     * In AP mode the key is the class name without its package, for example
     * "MakeAPCheckRunPrintUI". Prepayment mode uses a fixed key.
     */
    public String getHelpKey() {
        if (isAP) {
            return ClientUtil.getClassNameWithoutPackage(this);
        } else {
            return "MakeAPPrepaymentCheckRunPrintUI";
        }
    }
}
