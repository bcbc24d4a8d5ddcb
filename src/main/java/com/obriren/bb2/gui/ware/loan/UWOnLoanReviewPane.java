/*
 * Hosts an OnLoanReviewGeneralPane as a single update step. The constructor lays it out, hands it
 * the review record and sets up the window. Leaving is allowed only when that pane's getVO returns
 * true.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnloanReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class UWOnLoanReviewPane extends UpdateStepPane {

	
	private OnLoanReviewGeneralPane generalPane = new OnLoanReviewGeneralPane(true);
	
	public UWOnLoanReviewPane(OnloanReviewVO vo) {
		init();
		generalPane.setVO(vo);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		
		setLayout(new BorderLayout());
		JPanel mainPane = new JPanel(new BorderLayout());
		// A ten-pixel empty margin on the top, left and right, and none at the bottom.
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(mainPane,BorderLayout.CENTER);
		
		mainPane.add(generalPane,BorderLayout.CENTER);
	}

	@Override
	public boolean beforeLeave() {
		if (!generalPane.getVO()) {
			return false;
		}
		return true;
	}
	
	
}
