/*
 * Tree element wrapping one side-by-side item result. It is named by account number so that
 * parents can be found by name, and it gets a folder icon when the item count is non-zero and a
 * file icon otherwise. Its getters format the item's values for display.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.BalanceSheetSideBySideItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;

import twaver.BaseElement;

public class BalanceSheetSideBySideItemResultNode extends BaseElement{
	
	private BalanceSheetSideBySideItemResult vo = null;

	public BalanceSheetSideBySideItemResultNode(BalanceSheetSideBySideItemResult vo) {
		this.vo = vo;
		if (ClientUtil.stringIsEmpty(vo.getAccountNumber())) {
			setName("");
		} else {
			setName(vo.getAccountNumber());
		}
		if(vo.getItems()!=0){
			this.putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
		}else{
			this.putClientProperty("element.tree.icon", IconStore.FILE_ICON);
		}
	}
	
	
	public String getItems() {
		// A zero count shows as a blank cell rather than "0".
		return vo.getItems()==0?"":String.valueOf(vo.getItems());
	}

	public String getAccountDescription() {
		return vo.getAccountDescription();
	}

	public String getBalance() {
		// Two-decimal text; the inactive-row filter tests it for a leading "0.00".
		return ClientUtil.getNumberStringWithTwoDigits(vo.getBalance());
	}

	public String getPercentage() {
		return ClientUtil.getNumberString(vo.getPercentage());
	}

	public BalanceSheetSideBySideItemResult getVo() {
		return vo;
	}
}
