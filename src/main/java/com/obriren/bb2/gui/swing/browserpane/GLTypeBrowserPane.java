/*
 * Displays an accounting transaction type as "type , localized description". On action, it opens
 * the transaction types screen for that type, or for the raw text when no type object is stored.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.AccountingTransactionTypeVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GLTypeBrowserPane extends BrowserPane {

    /**
     * Set by setText(AccountingTransactionTypeVO); while it is non-null, the action uses its type
     * instead of the displayed text.
     */
    private AccountingTransactionTypeVO vo;

    public GLTypeBrowserPane() {

        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                GLActionManager.showTransactionTypesUI(vo == null ? getText() : vo.getTransactionType());
            }
        });
    }

    public void setText(AccountingTransactionTypeVO vo) {
        this.vo = vo;
        // A null vo clears the stored object but leaves the displayed text unchanged.
        if (vo != null) {
            // The lookup key drops all spaces; e.g. description "Cash Receipt" gives key
            // "GLType.CashReceipt".
            String description = AccountingUtil.getString("GLType." + vo.getDescription().replaceAll(" ", ""));
            setText(vo.getTransactionType() + " , " + description);
        }
    }
}
