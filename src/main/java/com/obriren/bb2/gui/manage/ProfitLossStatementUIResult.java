/*
 * Pairs a profit and loss result from the server with the two display choices, inactive accounts
 * and sub-level accounts. ProfitLossStatementUI.retrieveVO builds it and setVO reads it back. The
 * one-argument constructor leaves both choices at true, which matches the checkboxes' initial
 * state.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.ProfitLossStatementResult;

public class ProfitLossStatementUIResult {

    private ProfitLossStatementResult result = null;
    private boolean showInactiveGLAccounts = true;
    private boolean showSubLevelGLAccounts = true;

    public ProfitLossStatementUIResult(ProfitLossStatementResult result) {
        this.result = result;
    }

    public ProfitLossStatementUIResult(ProfitLossStatementResult result,
                                       boolean showInactiveGLAccounts,
                                       boolean showSubLevelGLAccounts) {
        this.result = result;
        this.showInactiveGLAccounts = showInactiveGLAccounts;
        this.showSubLevelGLAccounts = showSubLevelGLAccounts;
    }

    public ProfitLossStatementResult getResult() {
        return result;
    }

    public void setResult(ProfitLossStatementResult result) {
        this.result = result;
    }

    public boolean isShowInactiveGLAccounts() {
        return showInactiveGLAccounts;
    }

    public void setShowInactiveGLAccounts(boolean showInactiveGLAccounts) {
        this.showInactiveGLAccounts = showInactiveGLAccounts;
    }

    public boolean isShowSubLevelGLAccounts() {
        return showSubLevelGLAccounts;
    }

    public void setShowSubLevelGLAccounts(boolean showSubLevelGLAccounts) {
        this.showSubLevelGLAccounts = showSubLevelGLAccounts;
    }
}
