/*
 * Wraps a closing statement item as a twaver element for printing, named by account number, with a
 * folder icon when the item count is nonzero and a file icon otherwise. Getters return the item's
 * fields unchanged, including its raw BigDecimal debit, credit and balance.
 */
package com.obriren.bb2.gui.conf.node;

import com.obriren.bb2.common.ClosingStatementItemResult;
import com.obriren.bb2.gui.IconStore;

import java.math.BigDecimal;

import twaver.BaseElement;

public class ClosingStatementItemPrintNode extends BaseElement {
    private ClosingStatementItemResult vo;

    public ClosingStatementItemPrintNode(ClosingStatementItemResult vo) {
        this.vo = vo;
        setName(vo.getAccountNumber());
        if(vo.getItems()!=0){
            putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
        }else{
            putClientProperty("element.tree.icon", IconStore.FILE_ICON);
        }
    }

    public String getLevel() {
        return vo.getLevel();
    }

    public ClosingStatementItemResult getVO(){
        return vo;
    }

    /**
     * Zero items becomes an empty string instead of 0, so rows without children show a blank cell.
     */
    public String getItems() {
        return vo.getItems()==0?"":String.valueOf(vo.getItems());
    }

    public String getAccountType() {
        return vo.getAccountType();
    }

    public String getAccountNumber() {
        return vo.getAccountNumber();
    }

    public BigDecimal getDebit() {
        return vo.getDebit();
    }

    public BigDecimal getCredit() {
        return vo.getCredit();
    }

    public BigDecimal getBalance() {
        return vo.getBalance();
    }

    /**
     * The description comes from the item's account description field.
     */
    public String getDescription() {
        return vo.getAccountDescription();
    }


}
