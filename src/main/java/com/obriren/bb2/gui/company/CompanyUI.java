/*
 * Shows the company settings in a read-only window with a general tab and a defaults tab, and
 * opens an edit wizard from it. retrieveVO clears the settings cache and then fetches the
 * settings, and setVO copies each field of the CompanyVO into the widgets of the two panes. The
 * edit button calls updateVO, which builds a one-step update UI with createUpdateUI and shows it
 * as a main-window tab. When the wizard finishes, it saves the password policy first, then the
 * full settings, clears the print cache and calls showCompanySettingsUI with the parent.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PasswordPolicyAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdatePane;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class CompanyUI extends ClientUI implements DetailUI {

    private JPanel centerPane = new JPanel(new BorderLayout());

    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");

    private JTabbedPane tab = new JTabbedPane();

    private CompanyUIDefaultsPane defaultsPane = new CompanyUIDefaultsPane();

    private CompanyUIGeneralPane generalPane = new CompanyUIGeneralPane();

    /**
     * Holds the last value passed to setVO, which may be null; updateVO passes it unchanged to the
     * edit wizard.
     */
    private CompanyVO vo = null;

    public CompanyUI() {
        init();
        // init must run first so the text field to highlight is already inside the window before
        // setupWindow runs.
        ClientUtil.setHighlightComponent(generalPane.txtCompanyID.getTextField());
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(new BorderLayout());
        centerPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        this.setTitle(CompanySettingsUtil.getString("CompanyUI.Title"));
        this.add(centerPane, BorderLayout.CENTER);
        centerPane.add(tab, BorderLayout.CENTER);
        JScrollPane generalScroll = new JScrollPane(generalPane);
        // Scrolls the general tab 10 pixels per wheel or arrow step.
        generalScroll.getVerticalScrollBar().setUnitIncrement(10);
        tab.add(generalScroll, CompanySettingsUtil.getString("CompanyUI.General"));
        JScrollPane defaultScroll = new JScrollPane(defaultsPane);
        tab.add(defaultScroll, CompanySettingsUtil.getString("CompanyUI.Defaults"));
        this.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateVO();
            }
        });
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // The cache is cleared first so getCompanySettings returns the current server values
        // rather than a cached copy; the key argument is ignored.
        CompanySettingServerActionManager.clearCache();
        return CompanySettingServerActionManager.getInstance().getCompanySettings();
    }

    /**
     * Always null, so lookup by typed text is not supported for this window.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    public void setVO(CompanyVO vo) {
        this.vo = vo;
        // A null vo is still stored, but every widget keeps its previous content.
        if (vo != null) {
            // for general tab
            generalPane.txtCompanyID.setText(vo.getId());
            // The language is shown in lower case, while the system language and currency are
            // shown in upper case; a null value in any of these throws a NullPointerException
            // here.
            generalPane.txtLanguage.setText(vo.getLanguage().toLowerCase());
            generalPane.txtSystemLanguage.setText(vo.getSystemLanguage().toUpperCase());
            defaultsPane.txtNonEnlishAllowed.setValue(vo.isNonEnglishAllowed());
            generalPane.txtCurrency.setText(vo.getCurrency().toUpperCase());
            generalPane.txtName.setText(vo.getCompanyName());
            // Concatenating with an empty string turns the number into text, so 30 becomes "30".
            generalPane.txtDaysOverdue.setText("" + vo.getDaysOverdue());
            generalPane.txtDaysCurrent.setText("" + vo.getDaysCurrent());
            generalPane.txtLastInventory.setText(ClientUtil.getDateLocalString(vo.getLastInventory()));

            // Any non-empty value ticks the box, whatever its content, so even "N" counts as true;
            // null or "" leaves it unticked.
            boolean upcasePartDesc = vo.getUpcaseDescription() != null && !vo.getUpcaseDescription().equals("");
            generalPane.txtUpcasePartDescription.setValue(upcasePartDesc);

            // Only "Y" or "y" gives true, and a null value gives false without an exception
            // because the literal is the receiver.
            boolean isUpcaseWorkInstructionSeq = "Y".equalsIgnoreCase(vo.getUpcaseWorkInstructionSeq());
            generalPane.txtUpcaseWorkInstructionSeq.setValue(isUpcaseWorkInstructionSeq);
            // TimeZone.getTimeZone falls back to GMT for an id it does not recognise, so an
            // unknown zone is shown as GMT rather than failing.
            generalPane.txtTimeZone.setText(ClientUtil.getTimeZoneString(TimeZone.getTimeZone(vo.getTimeZone()), false));
            generalPane.txtBillTo.setText(vo.getBillToId());
            generalPane.txtShipTo.setText(vo.getShipToId());

            generalPane.txtReturnAddress.setText(vo.getReturnAddressId());
            generalPane.txtCustomerRFQReceiverEmail.setText(vo.getCustomerRFQReceiverEmail());
            generalPane.txtReportBugEmail.setText(vo.getReportBugEmail());
            generalPane.txtCSR.setText(vo.getCsrReceiverEmail());
            generalPane.btnHome.setText(vo.getHome());
            generalPane.txtSG.setText(vo.getSg());
            generalPane.txtSeparateCVAddress.setValue(vo.isSeparateCV());
            generalPane.txtEnableTracking.setValue(vo.isEnableTracking());
            generalPane.txtUseOrderChangeApproval.setValue(vo.isUseOrderChangeApproval());
            generalPane.txtUseBomApproval.setValue(vo.isUseBomApproval());
            generalPane.txtIncludePoTax.setValue(vo.isIncludePoTax());

            // for default tab
            defaultsPane.txtUseBranchWarehouse.setValue(vo.isUseBranchWarehouse());
            // The setup button is visible only while branch warehouses are enabled.
            defaultsPane.btnSetupBranchWarehouse.setVisible(vo.isUseBranchWarehouse());
            defaultsPane.txtSeparateCostBetweenBranchWarehouse.setValue(vo.isSeparateCostBetweenWarehouse());
            defaultsPane.txtDeleteZeroLocation.setValue(vo.isDeleteZeroLocation());
            defaultsPane.txtWarningWhenTwoPartInOneLocation.setValue(vo.isWarningWhenTwoPartInOneLocation());
            generalPane.txtApproveSubWO.setValue(vo.isApproveSubWO());
            generalPane.txtUsePOOfNARelating.setValue(vo.isRefNAPO());
            generalPane.txtPrintBarcodeForOrder.setValue(vo.isPrintBarCodeForOrder());
            generalPane.txtShowTimeZone.setValue(vo.isShowTimeZone());

            // part number settings
            defaultsPane.txtPartLengthMin.setText("" + vo.getPartNumberMinLength());
            defaultsPane.txtPartLengthMax.setText("" + vo.getPartNumberMaxLength());
            defaultsPane.txtPartNumberGenerateType.setText(vo.getPartNumberGenerateType());
            defaultsPane.txtPartNumberSeqLength.setText(ClientUtil.getNumberString(vo.getPartNumberSeqLength()));

            // for set logo icon
            if (vo.getLogo() != null) {
                generalPane.lbLogoPicture.setIcon(vo.getLogo());
            } else {
                generalPane.lbLogoPicture.setText(CompanySettingsUtil.getString("CompanyUI.ImgLOGO"));
            }

            // The defaults pane also receives the whole VO after its individual fields are set.
            defaultsPane.setVO(vo);
        }

        ClientUtil.setupWindow(this);
    }

    private void updateVO() {
        ClientUI ui = createUpdateUI(this, vo);
        MainUI.getInstance().showTab(ui);
    }

    /**
     * Builds an edit wizard with a single UWCompanyPane step; parent is kept by the finish action
     * so the settings window can be shown again after saving.
     */
    public static ClientUI createUpdateUI(final Component parent, CompanyVO vo) {
        Vector<UpdateStep> steps = new Vector<UpdateStep>();
        UWCompanyPane stepPane = new UWCompanyPane();
        steps.addElement(stepPane);

        UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
            
            // Returns null, so no detail window is opened when the wizard finishes.
            public ClientUI getDetailUI() throws Exception {
                return null;
            }

            @Override
            public Object submitToServer() throws Exception {
                // this.vo is the vo given to the AbstractFinishAction constructor.
                CompanyVO companyVO = (CompanyVO) this.vo;
                PasswordPolicyAgent agent = new PasswordPolicyAgent();
                agent.setPasswordEncrypt(companyVO.getPasswordEncrypt());
                agent.setPasswordLifetime(companyVO.getPasswordLifetime());
                agent.setPasswordMinLength(companyVO.getPasswordMinLength());
                // The password policy is sent on its own before the main settings; if this call
                // throws, updateCompanySettings is never reached.
                CompanySettingServerActionManager.getInstance().updatePasswordPolicy(agent);

                // The cache is cleared before the save so later reads of the settings come from
                // the server.
                CompanySettingServerActionManager.clearCache();
                CompanySettingServerActionManager.getInstance().updateCompanySettings(companyVO);
                
                // The print page cache is cleared only after both server updates succeed.
                PrintPageEvents.clearCache();
                CompanySettingsUtil.showCompanySettingsUI(parent);
                return null;
            }

        };
        
        ClientUI ui = UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("CompanyEditUI.Title"), steps,
                finishAction);
        
        // The step pane is filled only after the update UI has been built around it.
        stepPane.setVO(vo);
        // The cast requires UpdateUIFactory to return an UpdatePane; any other type throws a
        // ClassCastException.
        ClientUtil.removeUpdateUIScrollPane((UpdatePane) ui, stepPane);
        return ui;
    }

    /**
     * Gives DetailUI callers access to the help, refresh, edit and close buttons.
     */
    public ButtonPane getButtonPane() {
        return buttonPane;
    }

}
