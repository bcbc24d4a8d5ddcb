/*
 * Wraps one check-run item value object as a tree node that can be edited through the node. The
 * constructor names the node after the vendor id, stores the object as its user object and gives
 * it a file icon. The getters read through to the object, and the setters for check number, check
 * total and memo write straight into it, so getVo returns the changed object. The vendor name and
 * AP number getters return "" when the address info or key is missing.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.BB2Node;

import java.math.BigDecimal;
import java.util.Date;

public class AccountPayableCheckRunItemVOAddNode extends BB2Node {
	AccountPayableCheckRunItemVO vo;
	/**
	 * vo must not be null, because the vendor id is read from it before it is stored.
	 */
	public AccountPayableCheckRunItemVOAddNode(AccountPayableCheckRunItemVO vo){
		this.setName(vo.getVendorId());
		this.setUserObject(vo);
		this.putClientProperty("element.tree.icon", IconStore.FILE_ICON);
		this.vo=vo;
	}
	public String getCheckNumber(){
		return vo.getCheckNumber();
	}
	public void setCheckNumber(String cn){
		vo.setCheckNumber(cn);
	}
	public String getVendorId() {
		return vo.getVendorId();
		
	}
	public String getVName(){
		if(vo.getCustomerAddressInfo()==null) return "";
		return vo.getCustomerAddressInfo().getName();
		
	}
	public String getVendorInvoice() {
		return vo.getVendorInvoice();
		
	}
	public BigDecimal getVendorTotal() {
		return vo.getVendorTotal();
	}
	public String getApNumber(){
		if (vo.getPk()==null) return "";
		return vo.getPk().getApNumber();
	}
	public BigDecimal getToBePaid() {
		return vo.getToBePaid();

	}
	public String getCurrency() {
		return vo.getCurrency();
	}
	public String getStatus() {
		return vo.getStatus();
		
	}
	public BigDecimal getApTotal() {
		return vo.getApTotal();
	}
	public BigDecimal getPaid() {
		return vo.getPaid();
	}
	public BigDecimal getDue() {
		return vo.getDue();
	}

	public BigDecimal getCheckTotal() {
		return vo.getCheckTotal();
	}
	public void setCheckTotal(BigDecimal ct) {
		vo.setCheckTotal(ct);
	}
	public String getMemo() {
		return vo.getMemo();
	}
	public void setMemo(String me) {
		vo.setMemo(me);
	}
	public Date getPayDate() {
		return vo.getPayDate();
	}
	public AccountPayableCheckRunItemVO getVo() {
		return vo;
	}
	
}
