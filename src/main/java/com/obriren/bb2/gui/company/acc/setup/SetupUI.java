/*
 * Dialog that hosts the company accounting setup as a list of step pages, each a SetupPane. The
 * constructors build the header, then hand initPages to an AbstractDetailThread whose query
 * returns null, so the pages are created in actionPerformed. Each page is registered with addPage,
 * and its navigation node gets an error or OK icon from the page's highest alarm. Pages call
 * updateAlarm again whenever their results change. showPage copies the selected page's title and
 * description into the header.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.PreferencesUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.ButtonPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import twaver.AlarmSeverity;
import twaver.Element;
import twaver.tree.TTree;

public class SetupUI extends PreferencesUI implements DetailUI {
    /**
     * Both icon paths are chosen once, when the class loads, from the free-version flag; SetupPane
     * and updateAlarm both use them.
     */
    public final static String ICON_ERROR = VersionManager.isFreeVersion() ? "/free/images/error_status.png" : ClientUtil.getIconPath("error_check.png");
    public final static String ICON_OK = VersionManager.isFreeVersion() ? "/free/images/ok_status.png" : ClientUtil.getIconPath("closed_status.gif");
    private JLabel lbTitle = new JLabel();
    private JTextArea lbDescription = new JTextArea();
    JPanel titlePane = new JPanel(new BorderLayout(5, 5));
    JPanel headerPane = new JPanel(new BorderLayout());
    JLabel lbIcon = new JLabel(ClientUtil.getImageIcon("setup_wizard_header.png"));

    public SetupUI() {
        init();
        // queryFromServer returns null, so the thread fetches nothing and serves only to run
        // initPages through actionPerformed.
        new AbstractDetailThread(this) {
            @Override
            public void actionPerformed(Object vo) throws Exception {
                initPages();
            }

            @Override
            public Object queryFromServer() throws ServerActionException {
                return null;
            }
        }.execute();
    }

    /**
     * Same sequence as the no-argument constructor, but passes isChangeColor on to PreferencesUI.
     */
    public SetupUI(boolean isChangeColor) {
        super(isChangeColor);
        init();
        new AbstractDetailThread(this) {
            @Override
            public void actionPerformed(Object vo) throws Exception {
                initPages();
            }

            @Override
            public Object queryFromServer() throws ServerActionException {
                return null;
            }
        }.execute();
    }

    private void init() {
        buttonPane.getRefreshButton().setVisible(true);
        resetButton.setVisible(false);
        // The dialog is 200 pixels smaller than the main window in each direction, e.g. a 1400x900
        // main window gives 1200x700.
        setSize(MainUI.getInstance().getWidth() - 200, MainUI.getInstance().getHeight() - 200);
        setTitle(CompanySettingsUtil.getString("SetupUI.CompanyAccountingSetup"));
        headerPane.setOpaque(true);
        // The header image is shown only outside the free version; the free version instead makes
        // the description area transparent.
        if (!VersionManager.isFreeVersion()) {
            headerPane.add(lbIcon, BorderLayout.EAST);
        }
        headerPane.add(new JSeparator(SwingConstants.HORIZONTAL), BorderLayout.SOUTH);
        titlePane.setOpaque(true);
        titlePane.setBackground(Color.white);
        titlePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
        titlePane.add(lbTitle, BorderLayout.NORTH);
        titlePane.add(lbDescription, BorderLayout.CENTER);
        lbTitle.setFont(lbTitle.getFont().deriveFont(Font.BOLD));
        // A read-only, word-wrapped text area lets long step descriptions wrap instead of widening
        // the header.
        lbDescription.setEditable(false);
        lbDescription.setLineWrap(true);
        lbDescription.setWrapStyleWord(true);
        lbDescription.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        if (VersionManager.isFreeVersion()) {
            lbDescription.setOpaque(false);
        }
        headerPane.add(titlePane, BorderLayout.CENTER);
        headerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(headerPane, BorderLayout.NORTH);
    }

    @Override
    protected void initPage() {
    }

    /**
     * Returning true makes initPages skip the built-in page list, which leaves page creation to a
     * subclass.
     */
    protected boolean isCustom() {
        return false;
    }

    protected void initPages() {
        // Pages appear in the navigation tree in the order they are added here. Once all are
        // added, the last element of the data box is selected, which needs at least one page to
        // exist.
        if (!isCustom()) {
            if (!VersionManager.isFreeVersion()) {
                addStepPane(new PageCurrencyPane(this));
            }
            addStepPane(new PageAccountingConfigurePane(this));
            addStepPane(new PageFiscalYearPane(this));
            addStepPane(new PageRetainedEarningPane(this));
            // If a call in this block throws ServerActionException, the pages after it in the
            // block are not added and the error is shown. The five pages that follow the block are
            // still added.
            try {
                // The current-year profit page is added only when the accounting configuration
                // reports isUseCarryOverPL as true.
                if (CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseCarryOverPL()) {
                    addStepPane(new PageProfitForTheCurrentYearPane(this));
                }
                addStepPane(new PageInventoryCostMethodPane(this));
                addStepPane(new PageWoReceiveDebitAccountPane(this));
                addStepPane(new WorkOrderWIPDatePane(this));
                addStepPane(new PageWoIssueWipDebitAccountPane(this));
                addStepPane(new PagePurchaseReceiveDebitAccountPane(this));
                addStepPane(new PageValueAddedTaxPane(this));
                addStepPane(new PagePurchasePrepayAccountPane(this));
                addStepPane(new PagePurchaseInboundFreightAccountPane(this));
                addStepPane(new PagePurchaseManufacturerAccountPane(this));
                addStepPane(new PageSalesSoldCreditAccountPane(this));
                addStepPane(new PageSalesPrepayAccountPane(this));
                addStepPane(new PageSalesOutboundFreightAccountPane(this));
                addStepPane(new PageCogsAccountPane(this));
                addStepPane(new PageCogsScrapAccountPane(this));
                addStepPane(new PageCostOfProductionAccountPane(this));
                addStepPane(new PageAccumulatedDepreciationAccountPane(this));
                addStepPane(new PageAddLaborCostPane(this));
                addStepPane(new PageEmployeeLaborAccountPane(this));
                addStepPane(new PageBusinessIncomeAccountPane(this));
                addStepPane(new PageArApAccountPane(this, false));
                addStepPane(new PageArApAccountPane(this, true));
                addStepPane(new PageArBankTransferFeeAccountPane(this));
                addStepPane(new PageExchangeGainLossAccountPane(this));
                addStepPane(new PageCheckingAccountPane(this));
                addStepPane(new PageNextCheckNumberPane(this));
                addStepPane(new PageGlBatchNumberPane(this));
                addStepPane(new PageAcceptZeroPane(this));
                addStepPane(new PageAcceptTransactionBackDaysPane(this));
                // The GL lock date page is added only when closing entries are not used.
                if (!CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseCloseEntry()) {
                    addStepPane(new PageGlLockDatePane(this));
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
            addStepPane(new PageCheckPrintPane(this));
            addStepPane(new PageZipTaxRatePane(this));
            addStepPane(new PageAddMachineCostPane(this));
            addStepPane(new PageMaterialValuationStorageVarianceAccountPane(this));
            addStepPane(new PageValuationStorageAccountPane(this));
            ((Element) tree.getDataBox().iteratorReverse().next()).setSelected(true);
        }
    }

    /**
     * addPage must come first. A page such as PageZipTaxRatePane records results in its own
     * constructor, when getSetupPaneNode cannot yet find it and updateAlarm does nothing, so the
     * icon is set here once the node exists.
     */
    protected void addStepPane(SetupPane pane) {
        addPage(pane.getTitle(), pane);
        updateAlarm(pane);
    }

    /**
     * After the base class shows the page, the header takes the title and description of a
     * SetupPane page; any other user object leaves the header unchanged.
     */
    protected void showPage(Element element) {
        super.showPage(element);
        if (element != null && element.getUserObject() instanceof SetupPane) {
            SetupPane step = (SetupPane) element.getUserObject();
            lbTitle.setText(step.getTitle());
            lbDescription.setText(step.getDescription());
        }
    }

    /**
     * The node's alarm state is cleared before the current highest severity is added, so it
     * reflects only the latest results; a pane that is not in the tree is ignored.
     */
    public void updateAlarm(SetupPane pane) {
        Element treeNode = getSetupPaneNode(pane);
        if (treeNode != null) {
            AlarmSeverity highestSeverity = pane.getHighestAlarm();
            treeNode.getAlarmState().clear();
            if (highestSeverity != null) {
                treeNode.getAlarmState().addNewAlarm(highestSeverity);
                treeNode.setIcon(SetupUI.ICON_ERROR);
            } else {
                treeNode.setIcon(SetupUI.ICON_OK);
            }
        }
    }

    /**
     * Linear scan matching by identity (==); returns null when the pane has not been added.
     */
    private Element getSetupPaneNode(SetupPane pane) {
        for (Iterator<Element> it = tree.getDataBox().iterator(); it.hasNext(); ) {
            Element element = it.next();
            if (element.getUserObject() == pane) {
                return element;
            }
        }
        return null;
    }

    public Object getLookUpPK(String text) {
        return null;
    }

    public void setVO(CompanyVO vo) {
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        CompanySettingServerActionManager.clearCache();
        return CompanySettingServerActionManager.getInstance().getCompanySettings();
    }

    public ButtonPane getButtonPane() {
        return buttonPane;
    }

    public TTree getTree() {
        return tree;
    }

    @Override
    public void setPaneBorder() {
        // Keeps the base class border change and also removes the header's empty border.
        super.setPaneBorder();
        headerPane.setBorder(null);
    }
}
