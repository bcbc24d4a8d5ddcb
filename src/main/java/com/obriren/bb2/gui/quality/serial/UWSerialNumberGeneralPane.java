/*
 * Wizard step that edits the part certificate linked to a serial number, using an editable
 * CertificateGeneralPane filled from the given VO. beforeFinish uploads the certificate to the
 * server and returns false after showing any server error. The other step hooks do nothing or
 * return true.
 */
package com.obriren.bb2.gui.quality.serial;

import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.quality.cert.CertificateActionManager;
import com.obriren.bb2.gui.quality.cert.CertificateGeneralPane;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class UWSerialNumberGeneralPane extends JPanel implements UpdateStep {

    private CertificateGeneralPane generalPane = new CertificateGeneralPane(true,true);
    
    private PartCertificateVO vo;
    
    public UWSerialNumberGeneralPane(PartCertificateVO vo) {
        init();
        this.vo = vo;
        generalPane.setVO(vo);
    }
    
    private void init(){
        this.setLayout(new BorderLayout());
        this.add(generalPane);
    }

    public void afterActive() {

    }

    public boolean beforeFinish() {
        generalPane.getVO();
        try {
            // The upload sends an agent that CertificateActionManager builds from the VO passed to
            // the constructor.
            QualityServerActionManager.getInstance()
                    .uploadPartCertificate(CertificateActionManager.getAgentFromVO(vo));
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return false;
        }
        return true;
    }

    public String getDescription() {
        // The step supplies an empty description and title.
        return "";
    }

    public String getTitle() {
        return "";
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    public boolean beforeLeave() {
        return true;
    }
}
