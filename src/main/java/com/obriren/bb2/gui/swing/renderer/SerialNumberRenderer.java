/*
 * Opens a serial number record for a clicked cell, building its key from the cell value. A
 * PartCertificateListResult supplies both the company and the certificate number; other types are
 * ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartCertificateListResult;
import com.obriren.bb2.common.SerialNumberPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.quality.serial.SerialNumberActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class SerialNumberRenderer extends CenteredHyperRenderer implements CustomRenderer{
	public void actionPerformed(Component parent, Object value) {
		if(value instanceof PartCertificateListResult){
			PartCertificateListResult info = (PartCertificateListResult)value;
			SerialNumberActionManager.showSerailNumber(parent, new SerialNumberPK(info.getCompanyName(), info.getCertificateNumber()));
		}else if(value instanceof String){
			// A plain String is treated as a number within the current client company.
			SerialNumberActionManager.showSerailNumber(parent, new SerialNumberPK(ClientContext.getCompany(), (String)value));
		}
	}
}
