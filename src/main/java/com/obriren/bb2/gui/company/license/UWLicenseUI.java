/*
 * A single wizard step holding a wrapping text area prefilled with the current license text. When
 * the user leaves the step, beforeLeave checks the signature of the edited text and, only if it is
 * valid, stores its UTF-8 bytes in the CompanyVO passed to setVO. Otherwise it shows a message and
 * returns false.
 */
package com.obriren.bb2.gui.company.license;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class UWLicenseUI extends UpdateStepPane {
    private JTextArea txtLicense = new JTextArea();
    /**
     * Must be set through setVO before beforeLeave succeeds, since the validated bytes are written
     * into it.
     */
    private CompanyVO vo = null;

    public UWLicenseUI() {
        super();
        this.setLayout(new BorderLayout());
        txtLicense.setLineWrap(true);
        txtLicense.setWrapStyleWord(false);
        this.add(new JScrollPane(txtLicense));
        try {
            // Reading the data may fetch and validate the license. On failure the error is shown
            // later on the event thread, and the area starts empty.
            if (LicenseUtil.getLicenseData() != null)
                txtLicense.setText(new String(LicenseUtil.getLicenseData(), LicenseUtil.CharsetName));
        } catch (final Exception ex) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ClientUtil.showException(UWLicenseUI.this, ex);
                }
            });
        }
    }

    public void setVO(CompanyVO vo) {
        this.vo = vo;
    }

    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        byte[] data = (byte[]) null;
        try {
            // The bytes that are checked are the same bytes stored below, so the uploaded license
            // is exactly the one whose signature passed.
            data = txtLicense.getText().getBytes(LicenseUtil.CharsetName);
            boolean success = LicenseUtil.validateLicense(data);
            if (!success) {
                CommonUI.showMessage(this, GeneralUtil.getString("UWLicenseUI.InvalidLicense"));
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CommonUI.showMessage(this, GeneralUtil.getString("UWLicenseUI.InvalidLicense"));
            return false;
        }
        // Reached only after the signature has verified.
        vo.setLicense(data);
        return true;
    }
}
