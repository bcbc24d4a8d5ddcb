/*
 * Turns a click on a certificate cell into opening a detail view. It reads type, company and
 * number from either a serial-number row or a part-certificate row. It then sends serial numbers
 * to the serial-number view and every other type to the certificate view.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartCertificateListResult;
import com.obriren.bb2.common.SerialNumberItemResult;
import com.obriren.bb2.common.SerialNumberPK;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.quality.cert.CertificateActionManager;
import com.obriren.bb2.gui.quality.serial.SerialNumberActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class CertificateRenderer extends CenteredHyperRenderer implements CustomRenderer {
    
    public void actionPerformed(Component comp, Object value) {
        String type = null;
        String company = null;        
        String id = null;
        if(value instanceof SerialNumberItemResult) {
            SerialNumberItemResult vo = (SerialNumberItemResult)value;
            type = vo.getDescription();            
            id = vo.getSerialNumber();
            company = vo.getCompanyName();
        } else if(value instanceof PartCertificateListResult) {
            PartCertificateListResult vo = (PartCertificateListResult)value;
            type = vo.getCertificateDescription();            
            id = vo.getCertificateNumber();
            company = vo.getCompanyName();
        }
        // Any other value type leaves all three fields null, so it ends at the no-data notice, as
        // does a row that lacks any one field.
        if(type == null || company == null || id == null) {
            CommonUI.showNoData(comp);
            return;
        }
        // The check ignores case, so a description of "Serial Number" also goes to the
        // serial-number view, keyed by company and number.
        if("SERIAL NUMBER".equalsIgnoreCase(type)) {
            SerialNumberActionManager.showSerailNumber(comp, new SerialNumberPK(company, id));    
        } else {
            CertificateActionManager.showCertificate(comp, id);
        }
    }
}
