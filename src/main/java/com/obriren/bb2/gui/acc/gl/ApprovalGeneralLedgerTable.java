/*
 * Defines the table of general ledgers waiting for approval: a selection column followed by date,
 * GL number, category sequence, description, debit, credit and origin columns, registered for
 * BB2Node rows. The constructor also asks the server for the current user's approval info.
 * prepareRenderer uses its approve limit to paint a row's debit and credit cells red when the
 * row's total credit is above that limit. If the server call fails, the exception is shown and vo
 * stays null, which turns the highlighting off.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GLApprovalListResult;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.GLCatAndSequenceRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

public class ApprovalGeneralLedgerTable extends HyperElementTable{
    /**
     * Holds the signed-in user's approval info; stays null when the server call in the constructor
     * throws.
     */
    GeneralLedgerApprovalVO vo = null;
    public ApprovalGeneralLedgerTable() 
    {
        // Starts the attribute list with the selection column, labelled with the approve text;
        // each createClientProperty call below appends one more column in display order.
        ArrayList<ElementAttribute> attrList = getSelectableAttributes(AccountingUtil.getString("ApprovalGeneralLedgerTable.approve"), true, true);
        
        attrList.add(createClientProperty("bb2.transactionDate",
                AccountingUtil.getString("ApprovalGeneralLedgerUI.transactionDate"),
                false, new CenteredRenderer() ));
        
        attrList.add(createClientProperty("bb2.glNumber",
                AccountingUtil.getString("ApprovalGeneralLedgerUI.glNumber"),
                false, new GeneralLedgerRenderer()));

        // The key names GLCatAndSequence and three bean fields, glCategory, categorySequence and
        // glNumber, for the single sequence column that GLCatAndSequenceRenderer draws.
        attrList.add(createClientProperty("bb2.Object:com.obriren.bb2.common.GLCatAndSequence:glCategory+categorySequence+glNumber",
                AccountingUtil.getString("ApprovalGeneralLedgerUI.Sequence"),
                false, new GLCatAndSequenceRenderer() ));
        
        attrList.add(createClientProperty("bb2.description",
                AccountingUtil.getString("ApprovalGeneralLedgerUI.description"),
                false, new LeftRenderer(),
                true));
      
        attrList.add(createClientProperty("bb2.totalDebit",
                AccountingUtil.getString("ApprovalGeneralLedgerUI.totalDebit"),
                false, new NumberwithTwoRenderer() ));

        attrList.add(createClientProperty("bb2.totalCredit",
                AccountingUtil.getString("ApprovalGeneralLedgerUI.totalCredit"),
                false, new NumberwithTwoRenderer() ));
        
        attrList.add(createClientProperty("bb2.origin",
                AccountingUtil.getString("ApprovalGeneralLedgerUI.origin"),
                false, new CenteredRenderer()));

        registerElementClassAttributes(BB2Node.class, attrList);
        initExtendColumn();
        setEditable(true);
        try {
            // Fetched once at construction, so the limit used for highlighting is the one in force
            // when the table was created.
            vo = AccountingServerActionManager.getInstance().getCurrentUserApprovalInfo();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
    
    public Component prepareRenderer(TableCellRenderer renderer, int row,
            int col) 
    {
        Component component = super.prepareRenderer(renderer, row, col);

        // Each row's user object is cast to GLApprovalListResult, so only such objects may be
        // installed in this table.
        GLApprovalListResult result = (GLApprovalListResult)getElementByRowIndex(row).getUserObject();

        // Columns 5 and 6 are the debit and credit columns when the selection column is counted
        // as column 0. Adding or reordering columns shifts these indexes.
        if ((col == 5|| col == 6) && vo!=null)
        {
            // Both columns compare the row's total credit with the limit. With a limit of 1000, a
            // total credit of 1500 makes compareTo return 1 and both cells turn red, while exactly
            // 1000 returns 0 and leaves them as they are.
            if(result.getTotalCredit().compareTo(vo.getApproveLimit()) > 0 )
            {
                component.setBackground(Color.red);
            }
        }
         return component;
    }
}
