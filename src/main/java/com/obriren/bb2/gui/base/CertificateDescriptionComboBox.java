/*
 * Combo box filled once, at construction, with the description string of every certificate
 * description returned for the range 0 to Integer.MAX_VALUE; a null result leaves it empty.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.gui.quality.cert.CertificateActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

public class CertificateDescriptionComboBox extends JComboBox {
	
	public CertificateDescriptionComboBox() {
		Collection cers = CertificateActionManager.getCertificateDescriptions(0, Integer.MAX_VALUE);
		if(cers != null){
			for (Object vo : cers) {
				addItem(((CertificateDescriptionVO)vo).getDescription());
			}
		}
	}

}
