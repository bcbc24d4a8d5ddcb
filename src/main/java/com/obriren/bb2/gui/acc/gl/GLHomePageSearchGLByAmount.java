/*
 * Runs a general-ledger transaction search on a single amount field and shows the matching
 * transactions in a paged GLListUI. The amount is read, validated and parsed once when the search
 * starts. The resulting value is then captured by the list's count, page query and title.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JTextField;

public class GLHomePageSearchGLByAmount extends HomePageSingleRowSearchPane{

	public GLHomePageSearchGLByAmount() {	
		super(AccountingUtil.getString("GLHomePageSearchGLByConditions.Amount"), 
				new JTextField(),AccountingUtil.getString("GLHomePageSearchGLByAmount.2SearchGLTransactionbyAmount"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {

		final String amount = ((JTextField)this.getComponent()).getText();
		// Validation runs only on non-empty text. If it fails, no result UI is returned (null).
		if(!amount.isEmpty() && !ClientUtil.isDoubleDigit(AccountingUtil.getString("GLHomePageSearchGLByConditions.Amount"), (JTextField)this.getComponent(), this, true))
			return null;

		BigDecimal bAmount = null;
		if(BB2Util.isNotEmptyString(amount)) {
			bAmount = ClientUtil.getStringBigDeciaml(amount);
		}

		// bAmount is reassigned above, so the anonymous class needs this final copy to capture it.
		// Empty text leaves it null, and then no amount is sent.
		final BigDecimal fbAmount = bAmount;

		GLListUI ui = new GLListUI(){  

			@Override
			public int getTotalCount()
					throws ServerActionException {
				// The seven text filters go as empty strings and both dates as null, so only the
				// amount narrows the search. GLHomePageSearchGLWithDebitAndDebit fills these same
				// positions with its own inputs.
				return AccountingServerActionManager.getInstance().getGLCountByConditions("", "", "", "", "", "", "", null, null, fbAmount);
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return AccountingServerActionManager.getInstance().findGLByConditions("", "", "", "", "", "", "", null, null, fbAmount, firstIndex, length);
			}

			@Override
			public String getHeaderTitle() {
				String title = AccountingUtil.getString("GLHomePageSearchGLByConditions.GLTransaction");
				if(fbAmount != null) {
					// Shows the raw text as typed, for example "12.50", not the parsed BigDecimal.
					title = title+" "+ AccountingUtil.getString("GLHomePageSearchGLByConditions.Amount")+" "+ amount;
				}
				return title;
			}			
		};
		
		return ui;
	}
}
