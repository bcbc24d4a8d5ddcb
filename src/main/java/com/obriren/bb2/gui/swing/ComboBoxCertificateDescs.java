package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.gui.quality.cert.CertificateActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * Lists every certificate description; refresh reloads the list after descriptions were added,
 * keeping the selected description when it is still there.
 */
public class ComboBoxCertificateDescs extends JComboBox {

	public ComboBoxCertificateDescs() {
		refresh();
	}

	public void refresh() {
		// Kept before removal, since removeAllItems clears the selection.
		Object selected = getSelectedItem();
		removeAllItems();
		// Start 0 and Integer.MAX_VALUE fetch every description.
		Collection cers = CertificateActionManager.getCertificateDescriptions(0, Integer.MAX_VALUE);
		if (cers != null) {
			for (Object vo : cers) {
				addItem(((CertificateDescriptionVO) vo).getDescription());
			}
		}
		if (selected != null)
			setSelectedItem(selected);
	}
}
