/*
 * Node wrapping an AccountsChartVO keyed by a Date instead of a name; it sets no client
 * properties, and an account change is reported through a property-change event.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.base.BB2Node;

import java.util.Date;

public class AccountingSettingNodeForDate extends BB2Node
{
	private AccountsChartVO vo;
	private Date itemName;

	public AccountingSettingNodeForDate(AccountsChartVO vo, Date itemName)
	{
		this.vo = vo;
		this.itemName = itemName;
	}

	public Date getItemName()
	{
		return itemName;
	}

	public String getAccountNumber()
	{
		return vo.getAccountNumber();
	}

	public void setAccountNumber(String acc)
	{
		if (acc == null)
		{
			return;
		}
		String oldAccount = vo.getAccountNumber();
		vo.setAccountNumber(acc.toString());
		// Listeners receive the number held before the change as the old value.
		firePropertyChange("accountNumber", oldAccount, acc);
	}

	public String getDescription()
	{
		return vo.getDescription();
	}

}
