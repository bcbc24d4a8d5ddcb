/*
 * Adds a blank item with empty code and description at the end of the list and selects it. The
 * renderer shows it as a space, and getSelectedItem returns "".
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.AccountingTransactionTypeVO;

public class TransactionTypeWithNULLComboBox extends TransactionTypeComboBox
{
    public TransactionTypeWithNULLComboBox()
    {
        AccountingTransactionTypeVO vo = new AccountingTransactionTypeVO();
        vo.setDescription("");
        vo.setTransactionType("");
        addItem(vo);
        setSelectedItem(vo);
    }
}
