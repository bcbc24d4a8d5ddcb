/*
 * Node wrapping an AccountsChartVO under a display item name; the name, account number and
 * description are copied into client properties, and setAccountNumber keeps the VO and the
 * "accountNumber" property in step.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.base.BB2Node;

public class AccountingSettingNode extends BB2Node
{
	private AccountsChartVO vo;
	private String itemName;

	public AccountingSettingNode()
	{
	}

	public AccountingSettingNode(AccountsChartVO vo, String itemName)
	{
		this.vo = vo;
		this.itemName = itemName;
		putClientProperty("itemName", itemName);
		putClientProperty("accountNumber", vo.getAccountNumber());
		putClientProperty("description", vo.getDescription());
	}

	public String getItemName()
	{
		return itemName;
	}

	public String getAccountNumber()
	{
		return vo.getAccountNumber();
	}

	public void setAccountNumber(String acc)
	{
		// A null account is ignored, leaving both the VO and the property unchanged.
		if(acc == null)
		{
			return;
		}
		vo.setAccountNumber(acc);

		putClientProperty("accountNumber", acc);
	}

	public String getDescription()
	{
		return vo.getDescription();
	}

}
