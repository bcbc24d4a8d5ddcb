/*
 * Wraps one chart-of-accounts value object as a twaver tree element, keyed and named by its
 * account number, and exposes the object's fields through getters for views to read. The category
 * and active setters write straight into the wrapped object, so the change is seen by anything
 * else holding the same object.
 */
package com.obriren.bb2.gui.conf.node;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.IconStore;

import twaver.BaseElement;

public class AccountsChartNode extends BaseElement {
    private AccountsChartVO vo;

    public AccountsChartNode(AccountsChartVO vo){
        super(vo.getAccountNumber());
        this.vo =vo;
        setName(vo.getAccountNumber());
        // A nonzero item count marks an account with children and gets the folder icon; zero gets
        // the leaf icon.
        if(vo.getItems()!=0){
            putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);            
        }else{
            putClientProperty("element.tree.icon", IconStore.LEAF_ICON);
        }
    }

    public String getLevel() {
        return vo.getLevel();
    }

    public AccountsChartVO getVO(){
        return vo;
    }


    public String getItems() {
        // Zero items shows as an empty string, so leaf rows display a blank cell instead of 0.
        return vo.getItems()==0?"":String.valueOf(vo.getItems());
    }

    public String getAccountType() {
        return vo.getAccountType();
    }

    public String getDebitOrCredit() {
        return vo.getDebitOrCredit();
    }

    public String getDeductable() {
        return vo.getDeductable();
    }

    public String getDescription() {
        return vo.getDescription();
    }

    public Long getCategoryId() {
        return vo.getCategoryId();
    }

    public void setCategoryId(Long catId) {
         vo.setCategoryId(catId);
    }

    public boolean isActive() {
        return vo.isActive();
    }

    public void setActive(boolean active) {
        vo.setActive(active);
    }

    public String getAccountSubType() {
        return vo.getAccountSubType();
    }

    public boolean isAuditForeignCurrency() {
        return vo.isAuditForeignCurrency();
    }

    public boolean isForeignCurrencyAcc() {
        return vo.isForeignCurrencyAcc();
    }
}
