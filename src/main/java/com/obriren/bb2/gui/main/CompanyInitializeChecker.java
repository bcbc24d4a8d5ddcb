/*
 * Makes sure the company's address ID from the company settings names an existing address-book
 * entry, and prompts the user to pick and save a new one when it is blank or missing. check
 * fetches the settings on the calling thread, then queues the test on the Swing event thread.
 * doCheck, updateCompanyID and the private showUpdateCompanyID call one another, so an invalid
 * choice in the dialog opens a fresh dialog until a valid ID is saved or the user dismisses it.
 * The public showUpdateCompanyID opens the same dialog on demand, with a cancel button instead of
 * the reminder option.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.log.oper.LogUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CancelButton;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class CompanyInitializeChecker {

    public static void check() {
        try {
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            final String companyAddressID = vo.getId();
            // The ID is captured as a final local so the queued Runnable can read it after check
            // has returned.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    doCheck(companyAddressID);
                }
            });
        } catch (final ServerActionException ex) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    ClientUtil.showException(ex);
                }
            });
        }
    }

    /**
     * Returns true only when the ID is non-blank and the server confirms the address exists. In
     * every other case it opens the picker dialog first and returns false, whatever the user then
     * does in it.
     */
    private static boolean doCheck(String id) {
        if (id == null || id.trim().equals("")) {
            updateCompanyID(null);
            return false;
        } else {
            boolean exist = false;
            try {
                exist = AddressServerActionManager.getInstance().isAddressExistent(id);
            } catch (ServerActionException ex) {
                ClientUtil.showException(ex);
            }
            if (!exist) {
                CommonUI.showMessage(MainUI.getInstance(), "Address '" + id + "' does not exist");
                updateCompanyID(id);
                return false;
            }
        }
        return true;
    }

    /**
     * A null ID chooses the "no address information" wording; any other value is quoted in the
     * message so the user sees which number failed. The cancel option is labelled "Remind me
     * later".
     */
    private static void updateCompanyID(String currentCompanyAddressID) {
        String message = null;
        if (currentCompanyAddressID == null) {
            message = "Your company does not have address information in address book. \n"
                    + "Please select company address #:\n";
        } else {
            message = "Your company address # '" + currentCompanyAddressID
                    + "' does not exist in address book. \n"
                    + "Please select a new one:\n";
        }
        showUpdateCompanyID(MainUI.getInstance(),
                currentCompanyAddressID, message, "Remind me later");
    }

    /**
     * Returns true only after the chosen ID passes doCheck and the server update succeeds. A
     * closed dialog gives answer -1 and returns false, as does the cancel option.
     */
    private static boolean showUpdateCompanyID(Component parent, String currentCompanyAddressID, String message, String cancelText) {
        String okOption = LogUtil.getString("CompanyInitializeChecker.okOption");
        String title = LogUtil.getString("CompanyInitializeChecker.title");
        
        AddressBrowserPickPane pane = new AddressBrowserPickPane(false, false, Constant.CVAddressType.DEPARTMENT);
        pane.setText(currentCompanyAddressID);
        ClientUtil.setupWindow(pane);
        Object[] messages = new Object[] { message, pane };
        String[] options = new String[] { okOption, cancelText };
        int answer = JOptionPane.showOptionDialog(
                ClientUtil.getWindowForComponent(parent), messages, title, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, IconStore.HEADER_ICON, options, options[0]);
        if (answer>=0){
            String option = options[answer];
            if (option.equals(okOption)){
                String input = pane.getText();
                // After the warning, execution still reaches doCheck. A blank input then reopens
                // the picker through updateCompanyID(null), and this call returns false.
                if (input==null || input.trim().length()==0){
                    CommonUI.showMessage(parent, "Address ID cannot be empty");
                }
                // A failed check has already opened a nested dialog through updateCompanyID; this
                // outer call only reports false.
                boolean checkOK = doCheck(input);
                if (checkOK){
                    try {
                        CompanySettingServerActionManager.getInstance().updateCompanyId(input);

                        CommonUI.showSuccess(parent);
                        return true;
                    } catch (ServerActionException ex){
                        ClientUtil.showException(ex);
                    }
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Reads the current ID from the server so the picker starts pre-filled with it. If the
     * settings cannot be read, the error is shown against parent and no dialog opens.
     */
    public static boolean showUpdateCompanyID(Component parent){
        try {
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            String currentCompanyAddressID = vo.getId();
            
            String message = LogUtil.getString("CompanyInitializeChecker.message");
            return showUpdateCompanyID(parent, currentCompanyAddressID, message, new CancelButton().getText());
        } catch (ServerActionException ex){
            ClientUtil.showException(parent, ex);
            return false;
        }
    }
}
