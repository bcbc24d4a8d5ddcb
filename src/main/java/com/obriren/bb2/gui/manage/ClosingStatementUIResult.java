/*
 * Holds one closing-statement result together with the three display choices used with it: show
 * inactive GL accounts, show sub-levels of GL accounts, and show definitions. A result not given
 * to a constructor stays null until setResult, and every flag is false unless set by the
 * four-argument constructor or a setter.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.ClosingStatementResult;

public class ClosingStatementUIResult {
	private ClosingStatementResult result = null;
	private boolean showInactiveGLAccount = false;
	private boolean showSubLevelsOfGLAccounts = false;
	private boolean showDefinition = false;
	
	
	public ClosingStatementUIResult(ClosingStatementResult result) {
	
		this.result = result;
	}

	public ClosingStatementUIResult() {
		
	}

	public ClosingStatementUIResult(ClosingStatementResult result,
			boolean showInactiveGLAccount, boolean showSubLevelsOfGLAccounts,
			boolean showDefinition) {

		this.result = result;
		this.showInactiveGLAccount = showInactiveGLAccount;
		this.showSubLevelsOfGLAccounts = showSubLevelsOfGLAccounts;
		this.showDefinition = showDefinition;
	}

	public ClosingStatementResult getResult() {
		return result;
	}

	public void setResult(ClosingStatementResult result) {
		this.result = result;
	}

	public boolean isShowDefinition() {
		return showDefinition;
	}

	public void setShowDefinition(boolean showDefinition) {
		this.showDefinition = showDefinition;
	}

	public boolean isShowInactiveGLAccount() {
		return showInactiveGLAccount;
	}

	public void setShowInactiveGLAccount(boolean showInactiveGLAccount) {
		this.showInactiveGLAccount = showInactiveGLAccount;
	}

	public boolean isShowSubLevelsOfGLAccounts() {
		return showSubLevelsOfGLAccounts;
	}

	public void setShowSubLevelsOfGLAccounts(boolean showSubLevelsOfGLAccounts) {
		this.showSubLevelsOfGLAccounts = showSubLevelsOfGLAccounts;
	}

}
