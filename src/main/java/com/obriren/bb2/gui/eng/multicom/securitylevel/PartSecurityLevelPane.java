/*
 * Browser field for a security level id that also shows the level's description as a tooltip,
 * looked up in the shared cache whenever the text is set.
 */
package com.obriren.bb2.gui.eng.multicom.securitylevel;

import com.obriren.bb2.common.PartSecurityLevelVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.BrowserPane;

public class PartSecurityLevelPane extends BrowserPane {

	public PartSecurityLevelPane() {
		super(IconStore.UPDATE_ICON);
	}

	public void setText(String text) {
		super.setText(text);
		PartSecurityLevelVO vo = (PartSecurityLevelVO) PartSecurityLevelActionManger
				.getPartSecurityLevels().get(text);
		if (vo != null) {
			setToolTipText(vo.getLevelDescription());
		} else {
			// An id not found in the cache gets an empty tooltip rather than keeping the previous
			// description.
			setToolTipText("");
		}
		// The button is enabled again on every setText, whatever the text is.
		getButton().setEnabled(true);
	}
}
