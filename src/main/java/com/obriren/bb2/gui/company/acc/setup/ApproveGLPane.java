/*
 * Edits who approves general-ledger entries for six approval categories, each in its own
 * ApprovalPickPane row beside a label. The constructor lays out the rows and attaches listeners,
 * then initData fetches the accounting configuration and fills the picks. Every later text change
 * in any pick runs updateVerifier, which copies all six values into the shared configurationVO,
 * saves it to the server and reruns checkError. checkError reports missing approvers as alarms on
 * the parent PageAccountingConfigurePane, or a single no-error message when none are missing.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLApprovalAddPane;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.AlarmSeverity;

public class ApproveGLPane extends JPanel {

    JLabel lbArCm = new JLabel(AccountingUtil.getString("ApproveGLPane.arOrcmApprove"));
    JButton btnAdd = new BrowserButton();
    ApprovalPickPane arCmPickPane = new ApprovalPickPane();

    JLabel lbApDm = new JLabel(AccountingUtil.getString("ApproveGLPane.apOrdmApprove"));
    ApprovalPickPane apDmPickPane = new ApprovalPickPane();

    JLabel lbWoRec = new JLabel(AccountingUtil.getString("ApproveGLPane.woRecpprove"));
    ApprovalPickPane woRecPickPane = new ApprovalPickPane();

    JLabel lbStdCost = new JLabel(AccountingUtil.getString("ApproveGLPane.stdCostApprove"));
    ApprovalPickPane stdCostPickPane = new ApprovalPickPane();

    JLabel lbAsset = new JLabel(AccountingUtil.getString("ApproveGLPane.assetApprove"));
    ApprovalPickPane assetPickPane = new ApprovalPickPane();

    JLabel lbNcr = new JLabel(AccountingUtil.getString("ApproveGLPane.ncrApprove"));
    ApprovalPickPane ncrPickPane = new ApprovalPickPane();

    /**
     * Loaded by initData and reused by every save; updateVerifier writes the six approver fields
     * into this same object before sending it, so its other fields go back to the server as they
     * were last loaded.
     */
    private AccountingConfigurationVO configurationVO = null;

    /**
     * True only while initData writes loaded values into the picks, so the document events those
     * writes cause do not save a half-filled form back to the server.
     */
    boolean isUpdating = false;

    /**
     * Receives the alarm list that checkError rebuilds; checkError calls it without a null check,
     * so it must be set.
     */
    PageAccountingConfigurePane parent = null;

    /**
     * Two columns (label, pick) by six rows, addressed as "column,row" by the add calls in init.
     */
    TableLayoutEx layout = new TableLayoutEx(new double[]{-2.0, -1.0},
            new double[]{-2.0, -2.0, -2.0, -2.0, -2.0, -2.0}, 5, 5);

    public ApproveGLPane(PageAccountingConfigurePane parent) {
        this.parent = parent;
        // init must run first: initData's setText calls reach the document listeners attached
        // there, and the isUpdating flag is what keeps those events from saving.
        init();
        initData();
    }

    public void init() {
        this.setBackground(ColorStore.BACKGROUND_ADD_PANE);
        setBorder(ClientUtil.createTitleBorder("", new Insets(5, 5, 5, 5)));
        setLayout(layout);
        // One row per approval category, label in column 0 and its pick in column 1 of the same
        // row.
        add(lbArCm, "0,0");
        add(arCmPickPane, "1,0");

        add(lbApDm, "0,1");
        add(apDmPickPane, "1,1");

        add(lbWoRec, "0,2");
        add(woRecPickPane, "1,2");

        add(lbStdCost, "0,3");
        add(stdCostPickPane, "1,3");

        add(lbAsset, "0,4");
        add(assetPickPane, "1,4");

        add(lbNcr, "0,5");
        add(ncrPickPane, "1,5");

        // The six listeners are identical; insert, remove and attribute changes all route to
        // updateVerifier, so each keystroke in any pick saves the whole configuration.
        arCmPickPane.getApprovedPick().getTextField().getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                updateVerifier();
            }

            public void insertUpdate(DocumentEvent e) {
                updateVerifier();
            }

            public void removeUpdate(DocumentEvent e) {
                updateVerifier();
            }
        });

        apDmPickPane.getApprovedPick().getTextField().getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                updateVerifier();
            }

            public void insertUpdate(DocumentEvent e) {
                updateVerifier();
            }

            public void removeUpdate(DocumentEvent e) {
                updateVerifier();
            }
        });

        woRecPickPane.getApprovedPick().getTextField().getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                updateVerifier();
            }

            public void insertUpdate(DocumentEvent e) {
                updateVerifier();
            }

            public void removeUpdate(DocumentEvent e) {
                updateVerifier();
            }
        });

        stdCostPickPane.getApprovedPick().getTextField().getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                updateVerifier();
            }

            public void insertUpdate(DocumentEvent e) {
                updateVerifier();
            }

            public void removeUpdate(DocumentEvent e) {
                updateVerifier();
            }
        });

        assetPickPane.getApprovedPick().getTextField().getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                updateVerifier();
            }

            public void insertUpdate(DocumentEvent e) {
                updateVerifier();
            }

            public void removeUpdate(DocumentEvent e) {
                updateVerifier();
            }
        });

        ncrPickPane.getApprovedPick().getTextField().getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                updateVerifier();
            }

            public void insertUpdate(DocumentEvent e) {
                updateVerifier();
            }

            public void removeUpdate(DocumentEvent e) {
                updateVerifier();
            }
        });
    }

    /**
     * Returns false only when skipped during initData's population; otherwise true, even when the
     * server call fails, because the exception is shown and swallowed here.
     */
    private boolean updateVerifier() {
        if (isUpdating) {
            return false;
        }
        try {
            // All six fields are rewritten no matter which pick changed, trimmed so that
            // surrounding spaces are not stored.
            configurationVO.setApOrdmApprovedBy(apDmPickPane.getApprovedPick().getText().trim());
            configurationVO.setArOrcmApprovedBy(arCmPickPane.getApprovedPick().getText().trim());
            configurationVO.setAssetApprovedBy(assetPickPane.getApprovedPick().getText().trim());
            configurationVO.setNcrScrapApprovedBy(ncrPickPane.getApprovedPick().getText().trim());
            configurationVO.setRecWoApprovedBy(woRecPickPane.getApprovedPick().getText().trim());
            configurationVO.setStdCostApprovedBy(stdCostPickPane.getApprovedPick().getText().trim());
            // Clears the client-side configuration cache before sending the update, the same step
            // initData takes before reading.
            CompanySettingServerActionManager.clearAcctConfigCash();
            CompanySettingServerActionManager.getInstance().updateAccountingConfiguration(configurationVO);
            // Rechecks after a successful save so the alarms match the new values; on a server
            // error this is skipped and the previous alarms stay.
            checkError();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        return true;
    }

    public void initData() {
        try {
            //acc config load,update cash then obtain the value
            CompanySettingServerActionManager.clearAcctConfigCash();
            // If this call throws, configurationVO keeps its previous value, which is null on
            // first construction, and checkError below then skips the approval checks.
            configurationVO = CompanySettingServerActionManager.getInstance().getAccountingConfiguration();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }

        // Without a loaded configuration the picks keep whatever text they had and the approval
        // checks in checkError are skipped.
        if (configurationVO != null) {
            // Raised around the six setText calls so their document events return early in
            // updateVerifier instead of saving.
            isUpdating = true;
            apDmPickPane.getApprovedPick().setText(configurationVO.getApOrdmApprovedBy());
            arCmPickPane.getApprovedPick().setText(configurationVO.getArOrcmApprovedBy());
            assetPickPane.getApprovedPick().setText(configurationVO.getAssetApprovedBy());
            ncrPickPane.getApprovedPick().setText(configurationVO.getNcrScrapApprovedBy());
            woRecPickPane.getApprovedPick().setText(configurationVO.getRecWoApprovedBy());
            stdCostPickPane.getApprovedPick().setText(configurationVO.getStdCostApprovedBy());
            isUpdating = false;
        }
        // Runs even when loading failed, so the parent always ends up with a freshly built alarm
        // list.
        checkError();
    }

    /**
     * Alarms are cleared first so repeated calls rebuild the list rather than add to it. When
     * approval is turned on in the configuration, each pick that ClientUtil.isNullObject judges
     * empty adds its own CRITICAL alarm; for example, with only the asset pick blank, exactly one
     * alarm (AssetVerifier) is raised.
     */
    public void checkError() {
        parent.clearAlarm();
        if (configurationVO != null && configurationVO.isUseApprovalGl()) {
            //arcm
            if (ClientUtil.isNullObject(arCmPickPane.getApprovedPick().getText())) {
                parent.addAlarm(AccountingUtil.getString("PageAccountingConfigurePane.ArCmVerifier"), AlarmSeverity.CRITICAL);
            }
            //apdm
            if (ClientUtil.isNullObject(apDmPickPane.getApprovedPick().getText())) {
                parent.addAlarm(AccountingUtil.getString("PageAccountingConfigurePane.ApDmVerifier"), AlarmSeverity.CRITICAL);
            }
            //asset
            if (ClientUtil.isNullObject(assetPickPane.getApprovedPick().getText())) {
                parent.addAlarm(AccountingUtil.getString("PageAccountingConfigurePane.AssetVerifier"), AlarmSeverity.CRITICAL);
            }
            //ncr
            if (ClientUtil.isNullObject(ncrPickPane.getApprovedPick().getText())) {
                parent.addAlarm(AccountingUtil.getString("PageAccountingConfigurePane.NcrVerifier"), AlarmSeverity.CRITICAL);
            }
            //stdCost
            if (ClientUtil.isNullObject(stdCostPickPane.getApprovedPick().getText())) {
                parent.addAlarm(AccountingUtil.getString("PageAccountingConfigurePane.StdCostVerifier"), AlarmSeverity.CRITICAL);
            }
            //woRec
            if (ClientUtil.isNullObject(woRecPickPane.getApprovedPick().getText())) {
                parent.addAlarm(AccountingUtil.getString("PageAccountingConfigurePane.WoRecVerifier"), AlarmSeverity.CRITICAL);
            }
        }

        // Since the list was cleared at the start, this sees only alarms raised above; the OK
        // message, with no severity, appears when approval is off, no configuration is loaded, or
        // every pick is filled.
        if (!parent.hasAlarm()) {
            parent.addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null); // $NON-NLS-1$
        }
    }

    private void checkApprovedByExist(final EmployeePickerPane pickPane) {
        try {
            String ncrUserName = pickPane.getText();
            boolean idExist = AccountingServerActionManager.getInstance().isGLApprovedExsitByUserName(ncrUserName);
            if (!idExist && !ClientUtil.isNullObject(ncrUserName)) {
                int answer = CommonUI.showWarningConfirm(this, AccountingUtil.getString("ApproveGLPane.NameNotExistMessage", ncrUserName), JOptionPane.YES_NO_OPTION);
                if (answer == JOptionPane.YES_OPTION) {
                    MainUI.getInstance().showTab(AddUI.createAddDialog(new GLApprovalAddPane(), AccountingUtil.getString("GLApprovalActionManager.addGLApproval"), true));
                }
                Thread t = new Thread() {

                    public void run() {
                        SwingUtilities.invokeLater(new Runnable() {

                            public void run() {
                                pickPane.setText("");
                            }
                        });
                    }
                };
                t.start();
            }

        } catch (ServerActionException e1) {
            ClientUtil.showException(e1);
        }
    }
}
