/*
 * Opens the detail of an inspection conformance report item. The displayed text is split on dots,
 * and the first two pieces become the report number and the item number.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.gui.quality.ir.IcrItemActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IRBrowserPane extends BrowserPane {
	public IRBrowserPane() {
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				InspectionConformanceReportItemPK pk=new InspectionConformanceReportItemPK();
				String text=getText();
				if(text != null && !"".equals(text)){
					// E.g. "ICR12.3" gives report "ICR12" and item "3", and any piece after a
					// second dot is ignored. With no dot, the key's fields stay unset and the
					// detail is still requested.
					String[] s=text.split("\\.");
					if(s != null && s.length>=2){
						pk.setIcrNumber(s[0]);
						pk.setIcrItemNumber(s[1]);						
					}
				}
				
				IcrItemActionManager.showDetailUI(IRBrowserPane.this, pk);
			}
		});
	}
}
