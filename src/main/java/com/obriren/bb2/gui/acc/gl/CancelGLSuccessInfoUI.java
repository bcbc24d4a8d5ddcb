/*
 * Result dialog for a batch cancel of approved general ledgers. It reads the ApprovedGLResult held
 * by the calling ApprovalGeneralLedgerUI and shows the total, success and error counts as labels
 * in rows 0 to 2, plus a caption in row 4. The GL numbers of each outcome group go into the base
 * class's scroll area in row 5. The base constructor runs first, so the window is already laid out
 * and sized when these labels are added.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.ApprovedGLResult;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;

import javax.swing.JLabel;

/**
 * 批量撤销总账到已审批批量操作信息界面
 */
public class CancelGLSuccessInfoUI extends BatchOperateGLUI {

	private ApprovedGLResult result = null;
	
	public CancelGLSuccessInfoUI(ApprovalGeneralLedgerUI parent) {
		setTitle(AccountingUtil.getString("CancelSuccessInfoUI.title"));

		// The parent must already hold a result, because setInfoPane reads it for every label and
		// for the detail text.
		result = parent.result;
		setInfoPane();
	}


	public void setInfoPane() {
		infoPane.add(new JLabel(AccountingUtil.getString(
						"CancelGLSuccessInfoUI.cancelTotal", String
								.valueOf(result.getTotalGL()))), "0,0");
		infoPane.add(new JLabel(AccountingUtil.getString(
				"CancelGLSuccessInfoUI.cancelSuccessGL", String
						.valueOf(result.getApproveSuccessGL()))), "0,1");
		infoPane.add(new JLabel(AccountingUtil.getString(
				"CancelGLSuccessInfoUI.errorGL", String
						.valueOf(result.getErrorGL()))), "0,2");

		infoPane.add(new JLabel(AccountingUtil
				.getString("ApprovalSuccessInfoUI.detailInfo")), "0,4");

		txtInfo.setText(getDetailInfo());

	}

	/**
	 * 获得详细信息
	 */
	public String getDetailInfo(){
		
		// Appends one message per non-null, non-empty list, in the order success, approved-error,
		// error, overdue and approved lists; when every list is null or empty the result is an
		// empty string.
		String detailInfo = "";

		if (result.getApproveSuccessGLList() != null
				&& result.getApproveSuccessGLList().size() > 0) {
			String glNumbers = "";
	
			for (String glNumber : result.getApproveSuccessGLList()) {
				// Each number gets a trailing comma, so ["A","B"] builds "A,B,", and that string
				// goes through StringUtil.removeLastComma before it fills the message.
				glNumbers += (glNumber + ",");
			}
			glNumbers = StringUtil.removeLastComma(glNumbers);
	
			detailInfo += AccountingUtil.getString("CancelGLSuccessInfoUI.cancelsuccessApprove", glNumbers);
			
		}
		if (result.getApprovedErrorList() != null
				&& result.getApprovedErrorList().size() > 0) {
			String glNumbers = "";
	
			for (String glNumber : result.getApprovedErrorList()) {
				glNumbers += (glNumber + ",");
			}
			glNumbers = StringUtil.removeLastComma(glNumbers);
	
			detailInfo += AccountingUtil.getString("CancelGLSuccessInfoUI.cancelglist", glNumbers);
		}
		
		if (result.getErrorGLList() != null
				&& result.getErrorGLList().size() > 0) {
			String glNumbers = "";
	
			for (String glNumber : result.getErrorGLList()) {
				glNumbers += (glNumber + ",");
			}
			glNumbers = StringUtil.removeLastComma(glNumbers);
	
			detailInfo += AccountingUtil.getString("CancelGLSuccessInfoUI.errorgl", glNumbers);
		}
		
		if (result.getOverdueList() != null
				&& result.getOverdueList().size() > 0) {
			String glNumbers = "";
	
			for (String glNumber : result.getOverdueList()) {
				glNumbers += (glNumber + ",");
			}
			glNumbers = StringUtil.removeLastComma(glNumbers);
	
			detailInfo += AccountingUtil.getString("CancelGLSuccessInfoUI.overdue", glNumbers);
		}

		if (result.getApprovedGLList() != null
				&& result.getApprovedGLList().size() > 0) {
			String glNumbers = "";
	
			for (String glNumber : result.getApprovedGLList()) {
				glNumbers += (glNumber + ",");
			}
			glNumbers = StringUtil.removeLastComma(glNumbers);
	
			detailInfo += AccountingUtil.getString("CancelGLSuccessInfoUI.alreadyCancel", glNumbers);
			
			return detailInfo;
		}
		
		return detailInfo;
	}

}
