/*
 * Setup page for the general ledger lock date. Unlike a plain input page, it ignores the
 * AccountingSettingsVO it is given: it reads the date from the server's general ledger settings
 * and saves it with updateTransactionLockDate. Dates are shown and parsed in the local format
 * through ClientUtil.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.GeneralLedgerSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.JTextAreaLabel;

import java.util.Date;

import javax.swing.JLabel;

public class PageGlLockDatePane extends AbstractPageInputPane{
	public PageGlLockDatePane(SetupUI ui) {
		super(ui, CompanySettingsUtil.getString("PageGlLockDatePane.GeneralLedgerLockDate"), false);
		addInputComponent(new JLabel(CompanySettingsUtil.getString("PageGlLockDatePane.Note")));
		addInputComponent(new JTextAreaLabel(CompanySettingsUtil.getString("PageGlLockDatePane.Bettersettothelastdayoflastmonth")));
		setSpaceFiller();
	}

	@Override
	protected String getInputExtraDescription() {
		// Today's date, formatted in the local format, is shown as a format example.
		return CompanySettingsUtil.getString("PageGlLockDatePane.Thedateformat", ClientUtil.getDateLocalString(new Date()));
	}
	
	@Override
	public String getValueFromVO(AccountingSettingsVO vo) {
		try {
			GeneralLedgerSettingsVO gls = AccountingServerActionManager.getInstance().getGS();
			Date date = gls.getLockedTransactionDate();
			// A ledger with no lock date shows no value instead of a formatted date.
			if (date == null)
				return null;
			else
				return ClientUtil.getDateLocalString(date);
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
			return null;
		}
	}

	@Override
	public void setValueToVO(AccountingSettingsVO vo, String newValue) {
		// Text that does not parse causes no server call. checkInput uses the same parser, so
		// invalid text is normally rejected before this point.
		Date date = ClientUtil.parseDateByLocalString(this, newValue);
		if (date != null) {
			try {
				AccountingServerActionManager.getInstance().updateTransactionLockDate(date);
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}

	}

	@Override
	public void checkBusinessError(AccountingSettingsVO vo) {
		
	}

	@Override
	public boolean checkInput(String input) {
		if (ClientUtil.parseDateByLocalString(this, input) != null)
			return true;
		return false;
	}
	
	public String getDescription() {
		return super.getDescription() + " " + CompanySettingsUtil.getString("PageGlLockDatePane.GeneralLedgerislockedfromchangesonorbeforethisdate");
	}
}
