/*
 * Update step that wraps a CVAddressUICarriePane, filled from the address VO, and hands its leave
 * check to that pane's updateAction. Cancelling asks for confirmation first.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class UWCVAddressUICarriePane extends JPanel implements UpdateStep {

	CVAddressUICarriePane pane;

	public UWCVAddressUICarriePane(CustomerVendorAddressVO vo) {
		// The inner pane is built with false and receives the VO after it has been added to this
		// panel.
		this.pane = new CVAddressUICarriePane(false);
		this.setLayout(new BorderLayout());
		this.add(this.pane);
		this.pane.setVO(vo);

	}

	public void afterActive() {

	}

	public boolean beforeCancel() {
		int answer = CommonUI.showCancelWarningMessage(this);
		// Only the OK answer allows cancelling; any other answer keeps the step open.
		if (answer == JOptionPane.OK_OPTION) {
			return true;
		}
		return false;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return "";
	}

	public String getTitle() {
		return AddressUtil.getString("UWCVAddressUICarriePane.AddressCarrier");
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
		// Leaving is allowed only when updateAction returns true.
		return this.pane.updateAction();
	}

}
