/*
 * Builds the print options dialog for the accounts payable aging report and seeds every control
 * from the report window's control pane, so printing starts from the filters already on screen.
 * The constructor adds rows for include and exclude vendor IDs, the as-of flag and date, a
 * three-way detail choice, language and print range, each label before its field, and ends with a
 * note. checkInputAndGetData copies the ID lists, as-of flag and date into fields that later
 * readers get through the getters. Language and detail level are not copied: they are read live
 * from their controls.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CustomerVendorIDsPane;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintListSettingUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.Label;
import java.util.Date;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class APAgingReportPrintSettingPane extends PrintSettingPane {
    private ButtonGroup buttonGroup = new ButtonGroup();
    private CustomerVendorIDsPane txtExclude;
    private CustomerVendorIDsPane txtInclude = new CustomerVendorIDsPane();
    private JCheckBox txtAsof = new JCheckBox();
    private LanguageComboBox txtLanguage = new LanguageComboBox();
    private JDatePicker txtDate = new JDatePicker();
    /**
     * Loaded once from resources at construction and shown as the last row of the dialog.
     */
    private String note = AccountingUtil.getString("APAgingReportPrintSettingPane.note");

    private JRadioButton txtNone = new JRadioButton();
    private JRadioButton txtInvoice = new JRadioButton();
    private JRadioButton txtLineItem = new JRadioButton();

    APAgingReportUI parent;
    /**
     * Built in the constructor from the list's paging state, so it reflects the page shown when
     * the dialog opened.
     */
    PrintListSettingUI.PrintRangePane rangePane;
    /**
     * Copied once from the list's paging pane in the constructor, so later changes to the list's
     * page length do not show up here.
     */
    int pageLength = 0;
    private String[] includeIds;
    private String[] excludeIds;
    private boolean isAsof;
    private Date asDate;
    /**
     * Nothing in this class assigns it except setFirstIndex, so it stays 0 until a caller sets it.
     */
    private int firstIndex;



    public APAgingReportPrintSettingPane(APAgingReportUI reportUI) {
        super(true);
        this.parent = reportUI;
        // The range starts at the page the list currently shows, bounded by its page count; for
        // example, page 2 of 5 opens the range pane at 2 with 5 pages available.
        rangePane = new PrintListSettingUI.PrintRangePane(reportUI.getList().getPagingPane().getCurrentPage(),
                                       reportUI.getList().getPagingPane().getPageCount(), true);
        //        add ids
        final JLabel includeCustomerIdLabel = new JLabel();
        includeCustomerIdLabel.setText(AccountingUtil.getString("APAgingReportPrintSettingPane.IncludeVendorID"));
        add(includeCustomerIdLabel);
        add(txtInclude);
        // The IDs are copied as text from the report window's control pane, so the dialog opens
        // with the same vendor filter.
        txtInclude.setText(parent.getUpPane().getTxtIncludeIDS().getText());
        final JLabel excludeCustomerIdLabel = new JLabel();
        excludeCustomerIdLabel.setText(AccountingUtil.getString("APAgingReportPrintSettingPane.ExcludeVendorID"));
        add(excludeCustomerIdLabel);
        txtExclude = new CustomerVendorIDsPane();
        add(txtExclude);
        txtExclude.setText(parent.getUpPane().getTxtExcludeIDS().getText());
//        asof
        txtAsof.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txtAsof.setText(AccountingUtil.getString("APAgingReportPrintSettingPane.ASofDate"));
        txtAsof.setSelected(parent.getUpPane().getTxtASof().isSelected());
        add(txtAsof);
        txtDate.setSelectedDate(parent.getUpPane().getTxtDate().getSelectedDate());
        add(txtDate);
//        Detail
        final JLabel detailLabel = new JLabel();
        detailLabel.setText(AccountingUtil.getString("APAgingReportPrintSettingPane.Detail"));
        add(detailLabel);
        final JPanel panel = new JPanel();
        FlowLayout flowLayout = new FlowLayout();
        flowLayout.setVgap(0);
        flowLayout.setHgap(0);
        flowLayout.setAlignment(FlowLayout.LEFT);
        panel.setLayout(flowLayout);
        add(panel);
        txtNone.setText(AccountingUtil.getString("APAgingReportPrintSettingPane.None"));
        // Selecting None first keeps one choice selected. In a ButtonGroup, setSelected(false) on
        // the selected button is ignored, and a later true on Invoice or Line Item moves the
        // selection there.
        txtNone.setSelected(true);
        buttonGroup.add(txtNone);
        panel.add(txtNone);
        txtNone.setSelected(parent.getUpPane().getTxtNone().isSelected());
        txtInvoice.setText(AccountingUtil.getString("APAgingReportPrintSettingPane.Invoice"));
        buttonGroup.add(txtInvoice);
        panel.add(txtInvoice);
        txtInvoice.setSelected(parent.getUpPane().getTxtInvoice().isSelected());
        txtLineItem.setText(AccountingUtil.getString("APAgingReportPrintSettingPane.LineItem"));
        buttonGroup.add(txtLineItem);
        panel.add(txtLineItem);
        txtLineItem.setSelected(parent.getUpPane().getTxtLineItem().isSelected());
//        add Language
        final JLabel languageLabel = new JLabel();
        languageLabel.setText(AccountingUtil.getString("APAgingReportPrintSettingPane.Language"));
        add(languageLabel);
        // Not seeded from the report window, so it opens on the combo box's own default.
        add(txtLanguage);


        final JLabel rangeLabel = new JLabel();
        rangeLabel.setText(AccountingUtil.getString("APAgingReportPrintSettingPane.PrintRange"));
        add(rangeLabel);
        add(rangePane);
        pageLength = parent.getList().getPagingPane().getPageLength();

        setLayout(new TableLayout());

        JLabel label = new JLabel();
        label.setText(note);
        // An empty placeholder goes in the label position so the note lines up in the field
        // column, like the rows above.
        add(new Label(""));
        add(label);
    }

    public String getPrintFileName() {
        return "AccountsPayableAgingReport";
    }

    @Override
    public boolean checkInputAndGetData() throws Exception {
        this.includeIds = txtInclude.getIDs();
        this.excludeIds = txtExclude.getIDs();
        this.isAsof = txtAsof.isSelected();
        this.asDate = txtDate.getSelectedDate();
        return true;
    }

    /**
     * Read from the combo box at call time rather than from a stored value.
     */
    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return AccountingUtil.getString("APAgingReportPrintSettingPane.AccountsPayableSummaryAgingReport");
    }

    /**
     * The detail radio buttons are exposed directly because checkInputAndGetData does not store
     * the detail level.
     */
    public JRadioButton getTxtInvoice() {
        return txtInvoice;
    }

    public void setTxtInvoice(JRadioButton txtInvoice) {
        this.txtInvoice = txtInvoice;
    }

    public JRadioButton getTxtLineItem() {
        return txtLineItem;
    }

    public void setTxtLineItem(JRadioButton txtLineItem) {
        this.txtLineItem = txtLineItem;
    }

    public JRadioButton getTxtNone() {
        return txtNone;
    }

    public void setTxtNone(JRadioButton txtNone) {
        this.txtNone = txtNone;
    }

    public Date getAsDate() {
        return asDate;
    }

    public void setAsDate(Date asDate) {
        this.asDate = asDate;
    }

    public String[] getExcludeIds() {
        return excludeIds;
    }

    public void setExcludeIds(String[] excludeIds) {
        this.excludeIds = excludeIds;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public String[] getIncludeIds() {
        return includeIds;
    }

    public void setIncludeIds(String[] includeIds) {
        this.includeIds = includeIds;
    }

    public boolean isAsof() {
        return isAsof;
    }

    public void setAsof(boolean isAsof) {
        this.isAsof = isAsof;
    }

    public int getPageLength() {
        return pageLength;
    }

    public PrintListSettingUI.PrintRangePane getRangePane() {
        return rangePane;
    }
}
