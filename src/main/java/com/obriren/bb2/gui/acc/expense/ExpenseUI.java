/*
 * Shows one expense statement read-only: a bordered header of label and value pairs in three
 * side-by-side columns, an items table in a tab, and a standard detail button pane at the bottom.
 * setVO copies an ExpenseVO into the display fields and the table, and the retrieveVO methods
 * reload it from the server by statement number. The Update button opens an update window for the
 * same statement. Printing pairs a lazily created ExpensePrintSettingPane with an
 * ExpensePrintGenerator built from it.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ExpenseUI extends ClientUI implements DetailUI, PrintableDetailUI {

    JLabel lbStatementNO = new JLabel(AccountingUtil.getString("ExpenseUI.Statement"));
    JLabel lbDate = new JLabel(AccountingUtil.getString("ExpenseUI.StatementDate"));
    JLabel lbUserName = new JLabel(AccountingUtil.getString("ExpenseUI.UserName"));
    JLabel lbEmployee = new JLabel(AccountingUtil.getString("ExpenseUI.Employee"));
    JLabel lbDepartment = new JLabel(AccountingUtil.getString("ExpenseUI.Department"));
    JLabel lbStatus = new JLabel(AccountingUtil.getString("ExpenseUI.Status"));
    JLabel lbManager = new JLabel(AccountingUtil.getString("ExpenseUI.Manager"));
    JLabel lbApproved = new JLabel(AccountingUtil.getString("ExpenseUI.Approved"));
    JLabel lbApproved_by = new JLabel(AccountingUtil.getString("ExpenseUI.ApprovedBy"));
    JLabel lbCashCheckReceived = new JLabel(AccountingUtil.getString("ExpenseUI.CashCheckReceived"));
    JLabel lbCheckPaid = new JLabel(AccountingUtil.getString("ExpenseUI.CheckPaid"));
    JLabel lbDatePaid = new JLabel(AccountingUtil.getString("ExpenseUI.DatePaid"));
    JLabel lbPaymentNeeded = new JLabel(AccountingUtil.getString("ExpenseUI.PaymentNeeded"));


    DisplayTextField txtStatementNO = new DisplayTextField();
    DisplayTextField txtDate = new DisplayTextField();
    DisplayTextField txtUserName = new DisplayTextField();
    DisplayTextField txtEmployee = new DisplayTextField();
    DisplayTextField txtDepartment = new DisplayTextField();
    DisplayTextField txtStatus = new DisplayTextField();
    DisplayTextField txtManager = new DisplayTextField();
    DisplayTextField txtApproved = new DisplayTextField();
    DisplayTextField txtApproved_by = new DisplayTextField();
    DisplayTextField txtCashCheckReceived = new DisplayTextField();
    DisplayTextField txtCheckPaid = new DisplayTextField();
    DisplayTextField txtDatePaid = new DisplayTextField();
    DisplayTextField txtPaymentNeeded = new DisplayTextField();


    /**
     * The button pane is created with this window before the constructor body runs, and jbInit
     * later attaches the Update button's listener.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

    /**
     * One row of three columns with 10-pixel gaps, one column for each header panel.
     */
    GridLayout gridLayout1 = new GridLayout(1, 3, 10, 10);
    /**
     * The items table's columns are described by the named XML resource rather than in code.
     */
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/ExpenseItemVO.xml");
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel(borderLayout1);
    JPanel topPane = new JPanel(gridLayout1);
    JPanel topPane1 = new JPanel(new BorderLayout());
    JPanel tablePane = new JPanel(new BorderLayout());
    /**
     * Holds the statement currently shown. updateAction and the no-argument retrieveVO dereference
     * it, so setVO or retrieveVO(key) must have supplied a non-null value first.
     */
    ExpenseVO vo = null;
    ExpensePrintSettingPane printSettingPane = null;


    TitledBorder titledBorderGeneral;

    JTabbedPane tab = new JTabbedPane();

    /**
     * Errors from jbInit or the window setup are printed and swallowed, so the window is still
     * created, possibly incomplete.
     */
    public ExpenseUI() {
        super(AccountingUtil.getString("ExpenseUI.ExpenseStatementShow"));
        try {
            jbInit();
            ClientUtil.setHighlightComponent(txtEmployee);
            ClientUtil.setHighlightComponent(txtStatementNO);
            ClientUtil.setupWindow(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * retrieve a VO from the server database
     */
    public Object retrieveVO() throws ServerActionException {
        // Reloads by the current statement number and returns the fresh VO without storing it in
        // vo, unlike retrieveVO(Object).
        return AccountingServerActionManager.getInstance().getExpenseByPk(vo.getExpenseStatement());
    }

    /**
     * Header pairs are spread round-robin across three panels. JPanel1 holds five pairs
     * (statement, employee, manager, cash/check received, payment needed), and the other two
     * panels hold four each.
     */
    private void jbInit() {
        JPanel JPanel1 = new JPanel();
        JPanel JPanel2 = new JPanel();
        JPanel JPanel3 = new JPanel();

        // A single TableLayout instance is shared as the layout of all three panels.
        TableLayout tableLayout1 = new TableLayout(10, 0);
        JPanel1.setLayout(tableLayout1);
        JPanel2.setLayout(tableLayout1);
        JPanel3.setLayout(tableLayout1);
        JPanel1.add(lbStatementNO);
        JPanel1.add(txtStatementNO);

        JPanel2.add(lbDate);
        JPanel2.add(txtDate);
        JPanel3.add(lbUserName);
        JPanel3.add(txtUserName);

        JPanel1.add(lbEmployee);
        JPanel1.add(txtEmployee);
        JPanel2.add(lbDepartment);
        JPanel2.add(txtDepartment);
        JPanel3.add(lbStatus);
        JPanel3.add(txtStatus);
        JPanel1.add(lbManager);
        JPanel1.add(txtManager);

        JPanel2.add(lbApproved);
        JPanel2.add(txtApproved);
        JPanel3.add(lbApproved_by);
        JPanel3.add(txtApproved_by);

        JPanel1.add(lbCashCheckReceived);
        JPanel1.add(txtCashCheckReceived);
        JPanel2.add(lbCheckPaid);
        JPanel2.add(txtCheckPaid);
        JPanel3.add(lbDatePaid);
        JPanel3.add(txtDatePaid);

        JPanel1.add(lbPaymentNeeded);
        JPanel1.add(txtPaymentNeeded);

        topPane.add(JPanel1);
        topPane.add(JPanel2);
        topPane.add(JPanel3);
        topPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("ExpenseUI.General"), new Insets(1, 3, 5, 10)));
        topPane1.add(topPane, BorderLayout.CENTER);


        // The empty borders pad the header by 10 on the top and sides, and the tab by 10 on the
        // sides only.
        Border borderTable1 = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10), null);
        Border borderTable = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10), null);
        topPane1.setBorder(borderTable1);
        tab.setBorder(borderTable);

        mainPane.add(topPane1, BorderLayout.NORTH);
        mainPane.add(tab, BorderLayout.CENTER);


        tablePane.add(new JScrollPane(table));
        tab.add(tablePane, AccountingUtil.getString("ExpenseUI.Items"));


        mainPane.add(buttonPane, BorderLayout.SOUTH);
        add(mainPane);
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                updateAction(e);
            }
        });
        // Sorts the items table on its first column before any data is installed.
        table.getTableModel().sortColumn(0, false);

    }

    /**
     * Opens the update window in a main-window tab for the statement shown here, keyed by its
     * statement number.
     */
    private void updateAction(ActionEvent e) {
        ClientUI ui = ExpenseActionManager.createUpdateUI(this, vo.getExpenseStatement());
        MainUI.getInstance().showTab(ui);
    }

    /**
     * A null VO is stored but the method returns early, leaving the fields, lookup text and table
     * with their previous contents.
     */
    public void setVO(ExpenseVO vo) {
        this.vo = vo;
        if (vo == null) {
            return;
        }
        // The lookup field is set to the statement number so the button pane shows which statement
        // is loaded.
        buttonPane.getLookUpPane().setLookupText(vo.getExpenseStatement());

        
        txtStatementNO.setText(vo.getExpenseStatement());
        txtApproved.setText(vo.getApNumber());
        txtApproved_by.setText(vo.getApprovedBy());
        txtCashCheckReceived.setText(vo.getCashCheckReceived());
        txtCheckPaid.setText(vo.getCheckPaid());
        // A missing date shows as "----", e.g. a start date with no end date displays "<start> to
        // ----". Each date is formatted twice, once for the null test and once for display.
        txtDate.setText((ClientUtil.getDateLocalString(vo.getDate1())==null?"----":ClientUtil.getDateLocalString(vo.getDate1()))+" to "+(ClientUtil.getDateLocalString(vo.getDate2())==null?"----":ClientUtil.getDateLocalString(vo.getDate2())));
        txtDatePaid.setText(ClientUtil.getDateLocalString(vo.getDatePaid())==null?"----":ClientUtil.getDateLocalString(vo.getDatePaid()));
        txtDepartment.setText(vo.getDepartment());
        txtEmployee.setText(vo.getEmployeeId());
        txtManager.setText(vo.getManager());
        txtPaymentNeeded.setText(vo.getPaymentNeeded());
        txtStatus.setText(vo.getStatus());
        txtUserName.setText(vo.getUserName());

        // install table data
        table.installTableData(vo.getExpensesItems());

    }

    /**
     * The pane is created on the first call and reused afterwards, so the statement number and
     * language chosen for one print remain for the next.
     */
    public PrintSettingPane getConcretSettingPane() {
        if (printSettingPane == null) {
            printSettingPane = new ExpensePrintSettingPane(this);
        }
        return printSettingPane;

    }

    /**
     * Builds a new generator on each call from the cached settings pane. getConcretSettingPane
     * must have run first, and its checkInputAndGetData must have set the data, because the
     * generator's constructor reads parent.getData().
     */
    public TemplateGenerator getConcretGenerator() {
        return new ExpensePrintGenerator(printSettingPane);
    }

    /**
     * A null key reloads the current statement; otherwise key.toString() is used as the statement
     * number. Only a VO that is found replaces vo; a missing one returns null and keeps the old
     * VO.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        ExpenseVO temp;
        if (key == null) {
            temp = AccountingServerActionManager.getInstance().getExpenseByPk(vo.getExpenseStatement());
        } else {
            temp = AccountingServerActionManager.getInstance().getExpenseByPk(key.toString());
        }
        if (temp != null) {
            vo = temp;
            return vo;
        }
        return null;
    }

    /**
     * The lookup text itself serves as the key, which retrieveVO(Object) then turns back into a
     * string.
     */
    public Object getLookUpPK(String text) {
        return text;
    }
}
