/*
 * Wraps one check-run item as a twaver BaseElement named after its check number and shown with a
 * file icon. Every getter reads through to the stored object, and it has no setters. The vendor
 * name and AP number getters return "" instead of failing when the address info or primary key is
 * absent.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
import com.obriren.bb2.gui.IconStore;

import java.math.BigDecimal;

import twaver.BaseElement;

public class AccountPayableCheckRunItemVONode extends BaseElement {
	AccountPayableCheckRunItemVO vo;
	/**
	 * vo must not be null, because the check number is read from it first.
	 */
	public AccountPayableCheckRunItemVONode(AccountPayableCheckRunItemVO vo){
		this.setName(vo.getCheckNumber());
		this.putClientProperty("element.tree.icon", IconStore.FILE_ICON);
		this.vo=vo;
	}
	public String getCheckNumber(){
		return vo.getCheckNumber();
	}
	public String getVendorId() {
		return vo.getVendorId();
		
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
	public AccountPayableCheckRunItemVO getVo() {
		return vo;
	}
	public String getVendorName() {
		return vo.getCustomerAddressInfo()==null?"":vo.getCustomerAddressInfo().getName();
	}
	
}
