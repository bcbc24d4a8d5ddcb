/*
 * Shows one of three monthly category reports as a tree table whose rows are chart categories:
 * balance sheet ("BS"), tax payable ("TAX") or profit and loss (any other type when loading).
 * retrieveVO asks the accounting server for the categories and amounts of the month chosen in the
 * combo box. setVO then sets the title, loads the categories into the table, attaches each amount
 * to its element and sums children into their parents for BalanceSheetCategoryAmountRenderer.
 * Balance-sheet windows can also save their PDF printout as a stored document and download it
 * again. They offer a backup on tab close when no document is stored.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.AccountsChartCategoryListResult;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.main.MainTabCloseListener;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.LookUpButton;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;

/**
 *balance sheet by category report
 * 
 */
public class BalanceSheetCategoryReportUI extends ClientUI implements DetailUI,
        PrintableDetailUI {

    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,|close");
    private BalanceSheetReportTreeTable table = null;
    private GLMonthComboBox txtMonth = new GLMonthComboBox();
    private LookUpButton btnLookUp = new LookUpButton();
    /**
     * Uploads the PDF printout to the server. It is visible only for the "BS" type.
     */
    BB2UIButton btnBackUp = new BB2UIButton(ManagementUtil.getString("CloseStatementUI.SaveAsDocument"));
    /**
     * Its visibility also records whether a stored document exists for the current month; the save
     * button and the tab-close check both read it.
     */
    BB2UIButton btnDownLoad = new BB2UIButton(ManagementUtil.getString("CloseStatementUI.DownloadDocument"));
    /**
     * The data loaded most recently. It stays null until setVO gets a non-null value, and the
     * save, download and print code read it.
     */
    BalanceSheetByCategoryVO vo = null;
    String categoryReportType = "";
    /**
     * Set to true only after the upload call returns. This lets callers tell a finished save from
     * one that stopped early.
     */
    private boolean docSaved = false;

    public BalanceSheetCategoryReportUI() {
        // The no-argument form opens a balance sheet.
        this("BS");
    }

    public BalanceSheetCategoryReportUI(String categoryReportType) {
        this.categoryReportType = categoryReportType;
        // The table is created before init runs, because init places it in the layout.
        table = new BalanceSheetReportTreeTable(categoryReportType);
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        add(buttonPane, BorderLayout.SOUTH);
        JPanel centerPane = new JPanel(new BorderLayout());
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        centerPane.add(new JScrollPane(table), BorderLayout.CENTER);
        add(centerPane, BorderLayout.CENTER);
        btnLookUp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Lookup simply clicks the refresh button, so both reload through the same path.
                buttonPane.getRefreshButton().doClick();
            }
        });
        buttonPane.getLeftButtonPane().add(txtMonth);
        buttonPane.getLeftButtonPane().add(btnLookUp);
        btnBackUp.setVisible(categoryReportType.equalsIgnoreCase("BS"));
        buttonPane.getLeftButtonPane().add(btnBackUp);
        buttonPane.getLeftButtonPane().add(btnDownLoad);
        btnBackUp.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // A visible download button means a document already exists, so overwriting needs
                // a YES first. Otherwise the save runs straight away.
                if (btnDownLoad.isVisible()) {
                    int answer = JOptionPane.showConfirmDialog(BalanceSheetCategoryReportUI.this, ManagementUtil.getString("CloseStatementUI.TheDocumentalreadyexistsoverwriteit"), "Confirm", JOptionPane.YES_NO_OPTION);
                    if (answer == JOptionPane.YES_OPTION) {
                        try {
                        saveAsDocument();
                        // docSaved stays false when no PDF bytes were produced, so no success
                        // message appears and the download button is left as it was.
                        if (docSaved) {
                        CommonUI.showSuccess(BalanceSheetCategoryReportUI.this);
                        btnDownLoad.setVisible(true);
                        }
                        } catch (ServerActionException se) {
                            ClientUtil.showException(se);
                        }
                    }
                } else {
                    try {
                        saveAsDocument();
                        if (docSaved) {
                            CommonUI.showSuccess(BalanceSheetCategoryReportUI.this);
                            btnDownLoad.setVisible(true);
                        }
                    } catch (ServerActionException se) {
                        ClientUtil.showException(se);
                    }
                }
            }
        });

        btnDownLoad.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                downloadDocument();
            }
        });
        
        this.setTabCloseListener(new MainTabCloseListener(){

            @Override
            public boolean tabClosing() {
                // A backup is offered only for balance sheets that have no stored document. The
                // method returns true in every case, so the tab closes whatever the answer or any
                // error.
                if (!btnDownLoad.isVisible() && categoryReportType.equalsIgnoreCase("BS")) {
                    int answer = CommonUI.showWarningConfirm(BalanceSheetCategoryReportUI.this, "Do you want to back up?", JOptionPane.YES_NO_OPTION);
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

            @Override
            public void tabClosed() {
            }
        
        });

    }

    /**
     * Fetches the stored PDF for the current month and shows the open-or-save dialog. A null or
     * empty answer does nothing, and any exception is shown to the user. It needs vo to be set.
     */
    private void downloadDocument() {
        MiscDocAgent document = new MiscDocAgent();
        document.setDocType("BALANCE_SHEET");
        document.setYearCode(vo.getMonthYear());
        // Doc type, year code and unit id match the values saveAsDocument stores, so the same
        // document is found.
        document.setCompanyUnitId("0");
        try {
            byte[] byteArr = AccountingServerActionManager.getInstance().downloadAccInfoDocument(document);
            if (byteArr != null && byteArr.length != 0) {
                OpenAndSaveDialog.showOpenAndSaveDialog(this, byteArr, "pdf", "BALANCE_SHEET." + vo.getMonthYear());
            }
        } catch (Exception e) {
            ClientUtil.showException(e);
        }

    }

    /**
     * Renders this window to PDF through ClientUtil.getPdfAttachment and sends it with the month's
     * doc type, names and length to uploadOrUpdateAccInfoDocument. Server failures propagate as
     * ServerActionException.
     */
    public void saveAsDocument() throws ServerActionException {
        // Reset first, so a run that ends early or throws leaves docSaved false.
        docSaved = false;
        MiscDocAgent document = new MiscDocAgent();
        document.setDocType("BALANCE_SHEET");
        byte[] doc = ClientUtil.getPdfAttachment(this, false);
        // With no PDF bytes, the method returns before anything is uploaded.
        if (doc == null ) {
            return;
        }
        document.setDocument(doc);
        document.setCompanyUnitId("0");
        document.setYearCode(vo.getMonthYear());
        document.setDocName("BALANCE_SHEET." + vo.getMonthYear());
        document.setDocLength(doc.length);
        document.setExtension("pdf");
        document.setComments("BALANCE_SHEET." + vo.getMonthYear());
        document.setDocDescription("BALANCE_SHEET." + vo.getMonthYear());
        AccountingServerActionManager.getInstance().uploadOrUpdateAccInfoDocument(document);
        docSaved = true;
    }

    /**
     * Refresh UI by specific vo *
     */
    public void setVO(BalanceSheetByCategoryVO vo) {
        // A null vo leaves the window and its table unchanged.
        if (vo != null) {
            this.vo = vo;
            // An unmatched type keeps the previous title.
            if(categoryReportType.equals("BS")){
                this.setTitle(ManagementUtil.getString("BalanceSheetByCategoryUI.Title") + " " + vo.getMonthYear());
            }else if(categoryReportType.equals("TAX")){
                this.setTitle(ManagementUtil.getString("BalanceSheetByCategoryUI.TaxPayable") + " " + vo.getMonthYear());
            }else if(categoryReportType.equals("PL")){
                this.setTitle(AccountingUtil.getString("BalanceSheetByCategoryUI.ProfitLoss") + " " + vo.getMonthYear());
            }
            // put date in the combobox
            txtMonth.setSelectedItem(vo.getMonthYear());

            // update the amount column header with given monthYear
            String monthName = ClientUtil.getMonthYearLocaleString(vo.getMonthYear());
            // Column 1 holds the monthly amount, so its header becomes the localized month name.
            table.getColumnByIndex(1).setDisplayName(monthName);

            // installData (categories)
            table.installData(vo.getCategories());

            // put amount in table
            Collection<AccountsChartCategoryListResult> amounts = vo.getAmountData();
            
            
            // This runs after installData, because elements are looked up by id in the newly built
            // data box. Amounts whose id has no matching element are dropped.
            if(amounts != null){
                for(Iterator<AccountsChartCategoryListResult> it = amounts.iterator();
                    it.hasNext();){
                    AccountsChartCategoryListResult aVO = it.next();
                    BigDecimal amount = aVO.getBalance();
                    BigDecimal yearAmount = aVO.getYearBalance();
                    Long id = aVO.getIi();

                    Element element = table.getDataBox().getElementByID(id);
                    if (element != null) {
                        element.putClientProperty("amount", amount);
                        element.putClientProperty("yearAmount", yearAmount);
                    }
                }
            }

            // calculate the total amount
            for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
                BB2Node element = (BB2Node) it.next();
                if(! element.isEmpty()){
                    BigDecimal amount = BigDecimal.ZERO;
                    BigDecimal yearAmount = BigDecimal.ZERO;
                    for(Object o:element.getChildren()){
                        Element child = (Element)o;
                        if(child.getClientProperty("amount") != null){
                            amount = amount.add((BigDecimal)(child.getClientProperty("amount")));
                            yearAmount = yearAmount.add((BigDecimal)(child.getClientProperty("yearAmount")) == null ? BigDecimal.ZERO : (BigDecimal)(child.getClientProperty("yearAmount")));
                        }
                    }
                    element.putClientProperty("amount", amount);
                    element.putClientProperty("yearAmount", yearAmount);
                }
            }
            try {
                // This check runs for every report type and always asks about the "BALANCE_SHEET"
                // document of this month. An error is shown, and the button keeps its old
                // visibility.
                boolean docExist = AccountingServerActionManager.getInstance().isBalanceSheetDocumentExist(vo.getMonthYear(), "BALANCE_SHEET");
                if (docExist) {
                    btnDownLoad.setVisible(true);
                } else {
                    btnDownLoad.setVisible(false);
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }

    }

    @Override
    public Object retrieveVO(Object key) throws ServerActionException {
        // The month comes from the combo box, not from the key, so a refresh reloads whichever
        // month is selected.
        String lastMonth = (String) txtMonth.getSelectedItem();
        if (categoryReportType.equalsIgnoreCase("BS")) {
            Collection<AccountsChartCategoryListResult> amountData = AccountingServerActionManager.getInstance().findBalanceSheetOfCategory(lastMonth);
            Collection<AccountsChartCategoryVO> categories = AccountingServerActionManager.getInstance().findAccountsChartCategoryForBalanceSheetByCategoryName("", 0, Integer.MAX_VALUE);
            BalanceSheetByCategoryVO vo = new BalanceSheetByCategoryVO();
            vo.setCategories(categories);
            vo.setAmountData(amountData);
            vo.setMonthYear(lastMonth);
            return vo;
        } else if (categoryReportType.equalsIgnoreCase("TAX")) {
            Collection<AccountsChartCategoryListResult> amountData = AccountingServerActionManager.getInstance().getTaxOfCategory(lastMonth);
            Collection<AccountsChartCategoryVO> categories = AccountingServerActionManager.getInstance().findAccountsChartCategoryForTaxDetailByCategoryName("", 0, Integer.MAX_VALUE);
            BalanceSheetByCategoryVO vo = new BalanceSheetByCategoryVO();
            vo.setCategories(categories);
            vo.setAmountData(amountData);
            vo.setMonthYear(lastMonth);
            return vo;
        } else {
            Collection<AccountsChartCategoryListResult> amountData = AccountingServerActionManager.getInstance().findProfitLossOfCategory(lastMonth);
            Collection<AccountsChartCategoryVO> categories = AccountingServerActionManager.getInstance().findAccountsChartCategoryForProfitLossByCategoryName("", 0, Integer.MAX_VALUE);
            BalanceSheetByCategoryVO vo = new BalanceSheetByCategoryVO();
            vo.setCategories(categories);
            vo.setAmountData(amountData);
            vo.setMonthYear(lastMonth);
            return vo;
        }


    }

    @Override
    public Object getLookUpPK(String text) {
        return null;
    }

    @Override
    public PrintSettingPane getConcretSettingPane() {
        // No extra print settings pane is offered for this report.
        return null;
    }

    @Override
    public TemplateGenerator getConcretGenerator() {
        // A new generator is made for each print, tied to this window and its report type.
        return new BalanceSheetCategoryReportPrintGenerator(this, categoryReportType);
    }

    /**
     * @return the table
     */
    public BalanceSheetReportTreeTable getTable() {
        return table;
    }

    /**
     * Static helper method for displaying a
     * BalanceSheetCategoryReportUI instance in the specified parent
     */
    public static void showBalanceSheetCategoryReportUI(Component parent) {
        // Opens a balance-sheet tab for the month that getYearMonth returns for the current BB2
        // time, with its data loaded before the tab is shown. A server error is shown against
        // parent, and no tab opens.
        try {
            // find the latest month year
            String lastMonth = AccountingServerActionManager.getInstance().getYearMonth(BB2TimeFactory.getBB2Time());

            // find BalanceSheet of Category
            Collection<AccountsChartCategoryListResult> amountData = AccountingServerActionManager.getInstance().findBalanceSheetOfCategory(lastMonth);

            // find categories
            Collection<AccountsChartCategoryVO> categories = AccountingServerActionManager.getInstance().findAccountsChartCategoryForBalanceSheetByCategoryName("", 0, Integer.MAX_VALUE);

            // pack the categories and the amounts into a BalanceSheetByCategoryVO
            BalanceSheetByCategoryVO vo = new BalanceSheetByCategoryVO();
            vo.setCategories(categories);
            vo.setAmountData(amountData);
            vo.setMonthYear(lastMonth);

            BalanceSheetCategoryReportUI ui = new BalanceSheetCategoryReportUI();
            // setVO also selects this month in the combo box, so later refreshes start from it.
            ui.setVO(vo);

            MainUI.getInstance().showTab(ui);

        } catch (ServerActionException ex) {
            ClientUtil.showException(parent, ex);
        }

    }
}
