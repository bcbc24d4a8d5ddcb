/*
 * Shows a profit and loss statement for one company unit, comparing a current period with a prior
 * period, and lets the user save or fetch a PDF copy on the server. retrieveVO reads the date
 * pickers and unit selector, asks the server for the statement and wraps it with the two checkbox
 * states. setVO then fills the controls and tree tables, reapplies the expand and inactive
 * filters, and asks the server whether a saved document exists. Saving and downloading both read
 * the stored result, so setVO must have run first.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.ProfitLossStatementResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.main.MainTabCloseListener;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.LookUpButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ProfitLossStatementUI extends ClientUI implements DetailUI, PrintableDetailUI {


    JDatePicker txtCurrentPeriodFrom = new JDatePicker();
    JDatePicker txtPriorPeriodFrom = new JDatePicker();
    JDatePicker txtCurrentPeriodTo = new JDatePicker();
    JDatePicker txtPriorPeriodTo = new JDatePicker();
    CompanyUnitComboBox txtCompanyUnit = new CompanyUnitComboBox(false);

    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
    private ProfitAndLostStatementMainPane tablePane = new ProfitAndLostStatementMainPane();
    private LookUpButton btn2lookup = new LookUpButton();
    private JCheckBox cbShowInactiveGLAccounts = new JCheckBox(ManagementUtil.getString("ProLossPrintSettingPane.ShowinactiveGLaccounts"), true);
    private JCheckBox cbShowSubLevelGLAccounts = new JCheckBox(ManagementUtil.getString("ProLossPrintSettingPane.ShowsublevelsofGLaccounts"), true);
    /**
     * Java initializes fields in the order they are declared, so tablePane is already built here;
     * moving this line above tablePane would fail with a null reference.
     */
    private ProfitLossStatementItemResultHyperTTreeTable[] trees = tablePane.tablePane.get9Trees();

    /**
     * Stays null until setVO runs; downloadDocument and saveAsDocument dereference it without a
     * check.
     */
    ProfitLossStatementResult result;
    /**
     * Set by getConcretSettingPane and read by getConcretGenerator, so the setting pane must be
     * requested before the generator.
     */
    ProLossPrintSettingPane settingPane;

    BB2UIButton btnBackUp = new BB2UIButton(ManagementUtil.getString("CloseStatementUI.SaveAsDocument"));
    /**
     * The visibility of this button also records whether a saved document exists on the server;
     * the save button and the tab-close handler both branch on it.
     */
    BB2UIButton btnDownLoad = new BB2UIButton(ManagementUtil.getString("CloseStatementUI.DownloadDocument"));

    public ProfitLossStatementUI() {
        init();
        btn2lookup.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Looking up goes through the refresh button, so it follows the same
                // retrieve-and-display path as a refresh.
                buttonPane.getRefreshButton().doClick();
            }
        });
        cbShowInactiveGLAccounts.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                showInactiveGL();
            }
        });
        cbShowSubLevelGLAccounts.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                showSubGL();
            }
        });
        ClientUtil.setupWindow(this);
    }

    /**
     * Applies the same expansion to every tree: full expansion when sub-levels are wanted,
     * otherwise expandTwo.
     */
    protected void showSubGL() {
        if (cbShowSubLevelGLAccounts.isSelected()) {
            for (int i = 0; i < trees.length; i++) {
                trees[i].expandAll();
            }
        } else {
            for (int i = 0; i < trees.length; i++) {
                trees[i].expandTwo();
            }
        }
    }

    protected void showInactiveGL() {
        for (int i = 0; i < trees.length; i++) {
            // The filter flag is the negation of the checkbox, so a ticked box passes false and
            // inactive accounts stay visible.
            trees[i].addTreeTableInactiveFilter(!cbShowInactiveGLAccounts.isSelected());
        }
    }

    private void init() {
        JPanel mainPane = new JPanel(new BorderLayout(5, 5));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(tablePane);

        // Six column sizes and two row sizes, matching the "column,row" constraints used below,
        // which run from 0 to 5 and from 0 to 1.
        JPanel operationPane = new JPanel(new TableLayoutEx(new double[]{-1.0, -2.0, -1.0, -2.0, -1.0, -2.0}, new double[]{-2.0, -2.0}, 5, 5));
        mainPane.add(operationPane, BorderLayout.NORTH);

        operationPane.add(cbShowInactiveGLAccounts, "0,0");
        operationPane.add(cbShowSubLevelGLAccounts, "0,1");
        operationPane.add(new JLabel(ManagementUtil.getString("ProLossPrintSettingPane.CurrentPeriod")), "1,0");
        operationPane.add(txtCurrentPeriodFrom, "2,0");
        operationPane.add(new JLabel(ManagementUtil.getString("ProLossPrintSettingPane.PriorPeriod")), "1,1");
        operationPane.add(txtPriorPeriodFrom, "2,1");
        operationPane.add(new JLabel(ManagementUtil.getString("ProLossPrintSettingPane.to")), "3,0");
        operationPane.add(txtCurrentPeriodTo, "4,0");
        operationPane.add(new JLabel(ManagementUtil.getString("ProLossPrintSettingPane.to")), "3,1");
        operationPane.add(txtPriorPeriodTo, "4,1");
        operationPane.add(txtCompanyUnit, "5,0");
        operationPane.add(btn2lookup, "5,1");
        this.add(mainPane);
        this.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getLeftButtonPane().add(btnBackUp);
        buttonPane.getLeftButtonPane().add(btnDownLoad);
        btnBackUp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // A visible download button means a document is already stored, so the user must
                // confirm the overwrite before anything is uploaded.
                if (btnDownLoad.isVisible()) {
                    int answer = JOptionPane.showConfirmDialog(ProfitLossStatementUI.this,
                            ManagementUtil.getString("CloseStatementUI.TheDocumentalreadyexistsoverwriteit"),
                            "Confirm",
                            JOptionPane.YES_NO_OPTION);
                    if (answer == JOptionPane.YES_OPTION) {
                        try {
                            // saveAsDocument returns false when no PDF was produced, and in that
                            // case no success message appears and the button is left as it was.
                            if (saveAsDocument()) {
                                CommonUI.showSuccess(ProfitLossStatementUI.this);

                                btnDownLoad.setVisible(true);
                            }
                        } catch (ServerActionException se) {
                            ClientUtil.showException(se);
                            return;
                        }
                    }
                } else {
                    try {
                        if (saveAsDocument()) {
                            CommonUI.showSuccess(ProfitLossStatementUI.this);

                            btnDownLoad.setVisible(true);
                        }
                    } catch (ServerActionException se) {
                        ClientUtil.showException(se);
                        return;
                    }
                }

            }
        });
        btnDownLoad.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                downloadDocument();

            }
        });
        this.setTabCloseListener(new MainTabCloseListener() {

            // Always returns true, so the tab closes even when the user declines the backup or the
            // upload throws.
            public boolean tabClosing() {
                // Offer a backup when no saved document exists yet
                if (!btnDownLoad.isVisible()) {
                    int answer =
                            CommonUI.showWarningConfirm(ProfitLossStatementUI.this, "Do you want to back up?",
                            JOptionPane.YES_NO_OPTION);
                    if (answer == JOptionPane.YES_OPTION) {
                        try {
                            saveAsDocument();
                        } catch (ServerActionException e) {
                            ClientUtil.showException(e);
                        }
                    }
                }
                return true;
            }

            public void tabClosed() {
            }
        });
    }

    /**
     * Builds the same unit and period key that saveAsDocument stores, with an empty year code. The
     * file name joins the unit id, the prior-period start, the current-period end and
     * "PROFIT_LOSS"; for example, unit U1 gives "U1.<prior from>-<current to>.PROFIT_LOSS" with
     * the "pdf" type.
     */
    private void downloadDocument() {
        MiscDocAgent agent = new MiscDocAgent();
        agent.setDocType("PROFIT_LOSS");
        agent.setCompanyUnitId(result.getCompanyUnitId());

        agent.setPriorPeriodFrom(result.getPriorPeriodFrom());
        agent.setCurrentPeriodFrom(result.getCurrentPeriodFrom());
        agent.setCurrentPeriodTo(result.getCurrentPeriodTo());
        agent.setPriorPeriodTo(result.getPriorPeriodTo());
        agent.setYearCode("");
        try {
            byte[] document = AccountingServerActionManager.getInstance().downloadAccInfoDocument(agent);
            OpenAndSaveDialog.showOpenAndSaveDialog(this, document,
                    "pdf", result.getCompanyUnitId() + "." + ClientUtil.getDateLocalString(result.getPriorPeriodFrom()) + "-" + ClientUtil.getDateLocalString(result.getCurrentPeriodTo()) + "." + "PROFIT_LOSS");
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Returns false without calling the server when getPdfAttachment yields null. Otherwise it
     * uploads the PDF bytes and their length, keyed by unit and the four period dates, and returns
     * true; server errors are thrown to the caller.
     */
    private boolean saveAsDocument() throws ServerActionException {
        MiscDocAgent agent = new MiscDocAgent();
        agent.setDocType("PROFIT_LOSS");
        byte[] doc = ClientUtil.getPdfAttachment(this);
        if (doc == null) {
            return false;
        }
        agent.setDocument(doc);
        agent.setCompanyUnitId(result.getCompanyUnitId());
        agent.setYearCode("");
        agent.setDocName(result.getCompanyUnitId() + "." + "PROFIT_LOSS");
        agent.setDocLength(doc.length);
        agent.setExtension("pdf");

        agent.setPriorPeriodFrom(result.getPriorPeriodFrom());
        agent.setCurrentPeriodFrom(result.getCurrentPeriodFrom());
        agent.setCurrentPeriodTo(result.getCurrentPeriodTo());
        agent.setPriorPeriodTo(result.getPriorPeriodTo());
        agent.setComments(result.getCompanyUnitId() + "." + "PROFIT_LOSS");

        AccountingServerActionManager.getInstance().uploadOrUpdateAccInfoDocument(agent);
        return true;

    }

    public void setVO(ProfitLossStatementUIResult result) {
        // The result is stored first because every later line reads this.result rather than the
        // wrapper.
        this.result = result.getResult();

        cbShowInactiveGLAccounts.setSelected(result.isShowInactiveGLAccounts());
        cbShowSubLevelGLAccounts.setSelected(result.isShowSubLevelGLAccounts());
        txtCompanyUnit.setSelectedCompanyUnitID(this.result.getCompanyUnitId());
        txtCurrentPeriodFrom.setSelectedDate(this.result.getCurrentPeriodFrom());
        txtPriorPeriodFrom.setSelectedDate(this.result.getPriorPeriodFrom());
        txtCurrentPeriodTo.setSelectedDate(this.result.getCurrentPeriodTo());
        txtPriorPeriodTo.setSelectedDate(this.result.getPriorPeriodTo());


        setTitle(ManagementUtil.getString("ProfitLossStatementUI.ProfitandLossStatement"));
        tablePane.txtGross.setText(this.result.getGrossMargin());
        tablePane.txtReturn.setText(this.result.getReturnOnSales());
        tablePane.tablePane.setData(this.result);
        // The filters are reapplied after setData, so they act on the newly loaded rows.
        showSubGL();
        showInactiveGL();
        try {
            boolean docExist = AccountingServerActionManager.getInstance().isProfitLossDocumentExist(this.result.getCompanyUnitId(), this.result.getCurrentPeriodFrom(), this.result.getCurrentPeriodTo(),
                    this.result.getPriorPeriodFrom(), this.result.getPriorPeriodTo());
            if (docExist) {
                btnDownLoad.setVisible(true);
            } else {
                btnDownLoad.setVisible(false);
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    public boolean isShowInactiveGLAccounts() {
        return cbShowInactiveGLAccounts.isSelected();
    }

    public boolean isShowSubLevelGLAccounts() {
        return cbShowSubLevelGLAccounts.isSelected();
    }

    public PrintSettingPane getConcretSettingPane() {
        settingPane = new ProLossPrintSettingPane(this);
        return settingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        return new ProLossPrintGenerator(settingPane);
    }

    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * The key is ignored; the query comes entirely from the on-screen selectors. With no unit
     * selected, an empty id is sent. A null server result gives null, and otherwise the current
     * checkbox states are bundled in so setVO can restore them.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        String companyUnit = txtCompanyUnit.getSelectedCompanyUnitVO() == null ? "" : txtCompanyUnit.getSelectedCompanyUnitVO().getId();
        ProfitLossStatementResult tempResult = AccountingServerActionManager.getInstance().findProfitLossStatement(companyUnit, txtCurrentPeriodFrom.getSelectedDate(), txtCurrentPeriodTo.getSelectedDate(), txtPriorPeriodFrom.getSelectedDate(), txtPriorPeriodTo.getSelectedDate());
        if (tempResult == null) {
            return null;
        }
        return new ProfitLossStatementUIResult(tempResult, this.isShowInactiveGLAccounts(), this.isShowSubLevelGLAccounts());
    }
}
