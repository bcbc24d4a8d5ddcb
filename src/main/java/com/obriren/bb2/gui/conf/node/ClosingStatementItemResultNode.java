/*
 * Wraps a closing statement item as a twaver tree element and formats its amounts for display:
 * balance, year-to-date and month-to-date as two-digit strings, debit and credit as BigDecimals
 * rounded to two places. The item is kept both in a field and as the element's user object.
 * usualName starts as the account number, while pos is set only from outside.
 */
package com.obriren.bb2.gui.conf.node;

import com.obriren.bb2.common.ClosingStatementItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;

import java.math.BigDecimal;

import twaver.BaseElement;

public class ClosingStatementItemResultNode extends BaseElement {
    private ClosingStatementItemResult vo=null;
    private String usualName;
    private String pos;

    public ClosingStatementItemResultNode(ClosingStatementItemResult vo) {
        this.vo = vo;
        setUsualName(vo.getAccountNumber());
        setName(vo.getAccountNumber());
        if(vo.getItems()!=0){
            putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
        }else{
            putClientProperty("element.tree.icon", IconStore.FILE_ICON);
        }
        setUserObject(vo);
    }

    public String getUsualName() {
        return usualName;
    }

    public void setUsualName(String usualName) {
        this.usualName = usualName;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getItems() {
        return vo.getItems()==0?"":String.valueOf(vo.getItems());
    }

    public String getAccountDescription() {
        return vo.getAccountDescription();
    }

    public String getAddOrSubtract(){
        return vo.getAddOrSubtract();
    }

    public String getBalance() {
        // instanceof is false for null, so a missing balance gives an empty string instead of
        // reaching the formatter.
        if(!(vo.getBalance() instanceof BigDecimal)){
            return "";
        }
        return ClientUtil.getNumberStringWithTwoDigits(vo.getBalance());
    }

    public String getYearToDate() {
        // Uses ClientUtil's WithNullStr formatter instead of the explicit null check that
        // getBalance makes.
        return ClientUtil.getNumberStringWithTwoDigitsWithNullStr(vo.getYearToDate());
    }

    public String getMonthToDate() {
        return ClientUtil.getNumberStringWithTwoDigitsWithNullStr(vo.getMonthToDate());
    }

    public String getAccountType(){
        return vo.getAccountType();
    }

    public BigDecimal getCredit(){
        // Rounds half up to two places, so 10.005 becomes 10.01 and 10.004 becomes 10.00, while
        // null stays null; setScale returns a new value and leaves the item's own credit
        // unchanged.
        return vo.getCredit()==null?null:vo.getCredit().setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal getDebit(){
        // Same two-place half-up rounding as getCredit, with null passed through.
        return vo.getDebit()==null?null:vo.getDebit().setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public ClosingStatementItemResult getVo() {
        return vo;
    }
}
