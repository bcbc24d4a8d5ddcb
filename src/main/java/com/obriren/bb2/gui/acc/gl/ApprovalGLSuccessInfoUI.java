/*
 * Shows the outcome of a batch general-ledger approval in a window built on BatchOperateGLUI. The
 * constructor copies the ApprovedGLResult that the parent window stored after its server call, so
 * the parent must have approved at least once before this is built. setInfoPane then writes three
 * count labels and fills txtInfo from getDetailInfo. The detail text joins one localized message
 * for each non-empty category of GL numbers, in a fixed order.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.ApprovedGLResult;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;

import javax.swing.JLabel;

public class ApprovalGLSuccessInfoUI extends BatchOperateGLUI{

    /**
     * Set once from the parent before setInfoPane runs; the methods below read it with no null
     * check, so it must be non-null by then.
     */
    private ApprovedGLResult result = null;
    
    public ApprovalGLSuccessInfoUI(ApprovalGeneralLedgerUI parent) {
        setTitle(AccountingUtil.getString("ApprovalSuccessInfoUI.title"));
        // This has to come before setInfoPane, which reads result at once.
        result = parent.result;
        setInfoPane();
    }
    
    public void setInfoPane()
    {
        // Rows 0 to 2 of the info layout hold the total, success and error counts, each turned
        // into a String with String.valueOf before being passed as the message argument.
        infoPane.add(new JLabel(AccountingUtil.getString("ApprovalSuccessInfoUI.approvedTotal", String.valueOf(result.getTotalGL()))),"0,0");
        infoPane.add(new JLabel(AccountingUtil.getString("ApprovalSuccessInfoUI.approvalSuccessGL", String.valueOf(result.getApproveSuccessGL()))),"0,1");
        infoPane.add(new JLabel(AccountingUtil.getString("ApprovalSuccessInfoUI.errorGL", String.valueOf(result.getErrorGL()))),"0,2");
        // Placed at row 4; nothing in this class fills row 3.
        infoPane.add(new JLabel(AccountingUtil.getString("ApprovalSuccessInfoUI.detailInfo")),"0,4");
        txtInfo.setText(getDetailInfo());
    }

    @Override
    public String getDetailInfo() {
        // Each category that has entries adds its message here, so when every list is null or
        // empty the method returns the empty string.
        String detailInfo = "";
        String glNumbers = "";
        if (result.getApproveSuccessGLList ()!= null && result.getApproveSuccessGLList().size() > 0)
        {
            for (String glnum : result.getApproveSuccessGLList())
            {
                // Every number is followed by a comma, so two numbers give "GL1,GL2,"; that is why
                // removeLastComma is called after the loop.
                glNumbers += glnum+",";
            }
            glNumbers = StringUtil.removeLastComma(glNumbers);
            detailInfo += AccountingUtil.getString("ApprovalSuccessInfoUI.successApprove", glNumbers);
        }
        if (result.getApprovedErrorList() != null && result.getApprovedErrorList().size() > 0)
        {
            // glNumbers is reset before each later list so numbers from an earlier category are
            // not carried into the next message.
            glNumbers = "";
            for (String glnum : result.getApprovedErrorList())
            {
                glNumbers += glnum+",";
            }
            glNumbers = StringUtil.removeLastComma(glNumbers);
            detailInfo += AccountingUtil.getString("ApprovalSuccessInfoUI.approvedglisthesameasorigin", glNumbers);
        }
        
        if (result.getErrorGLList() != null && result.getErrorGLList().size() > 0)
        {
            glNumbers = "";
            for (String glnum : result.getErrorGLList())
            {
                glNumbers += glnum+",";
            }
            glNumbers = StringUtil.removeLastComma(glNumbers);
            detailInfo += AccountingUtil.getString("ApprovalSuccessInfoUI.errorgl", glNumbers);
        }

        if (result.getOverdueList() != null && result.getOverdueList().size() > 0)
        {
            glNumbers = "";
            for (String glnum : result.getOverdueList())
            {
                glNumbers += glnum+",";
            }
            glNumbers = StringUtil.removeLastComma(glNumbers);
            detailInfo += AccountingUtil.getString("ApprovalSuccessInfoUI.overdue");
        }
        
        if (result.getApprovedGLList()!= null && result.getApprovedGLList().size() > 0)
        {
            glNumbers = "";
            for (String glnum : result.getApprovedGLList())
            {
                glNumbers += glnum+",";
            }
            glNumbers = StringUtil.removeLastComma(glNumbers);
            detailInfo += AccountingUtil.getString("ApprovalSuccessInfoUI.alreadyapproved", glNumbers);
        }
        return detailInfo;
    }
}
