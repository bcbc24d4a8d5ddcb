/*
 * Search for general ledger entries waiting to be posted within a month range, optionally filtered
 * by approver and originator. The four labels and four components share one order, and
 * getSearchResultUI casts them back by indices 0 to 3. A DetailThread hands PostGeneralLedgerUI
 * either an array of the results plus the filters, or null when nothing matches.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.security.user.UserPickPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

public class GLHomePagePostGLPane extends HomePageMultiRowSearchPane {

	public GLHomePagePostGLPane() {
		// Both month boxes start at the first open month; the third and fourth components are the
		// approver and originator pickers.
		super(new String[] { AccountingUtil.getString("GLHomePagePostGLPane.From"), AccountingUtil.getString("GLHomePagePostGLPane.To"), AccountingUtil.getString("GLHomePagePostGLPane.approvedBy"),
				AccountingUtil.getString("GLHomePagePostGLPane.original") }, new JComponent[] { new GLMonthComboBox(ClientUtil.getFirstOpenMonth(), true), new GLMonthComboBox(ClientUtil.getFirstOpenMonth(), true),
				new GLApprovedByPickPane(), new UserPickPane(false, true) },

		AccountingUtil.getString("GLHomePagePostGLPane.postGL"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		final GLMonthComboBox fromPeriodBox = (GLMonthComboBox) getInputComponent(0);
		final GLMonthComboBox toPeriodBox = (GLMonthComboBox) getInputComponent(1);
		final GLApprovedByPickPane txtApprovedBy = (GLApprovedByPickPane) getInputComponent(2);
		final UserPickPane txtOriginal = (UserPickPane) getInputComponent(3);

		final String fromPeriod = (String) fromPeriodBox.getSelectedItem();
		final String toPeriod = (String) toPeriodBox.getSelectedItem();
		// Both pickers' text is trimmed, so surrounding spaces are not sent as part of a filter.
		final String approvedBy = txtApprovedBy.getText().trim();
		final String original = txtOriginal.getText().trim();

		new DetailThread(this, new PostGeneralLedgerUI()) {

			@SuppressWarnings("rawtypes")
			@Override
			public Object queryFromServer() throws ServerActionException {
				// The server call takes the originator before the approver, the reverse of the
				// input order on screen.
				Collection list = AccountingServerActionManager.getInstance().getNeedtoPostGL(fromPeriod, toPeriod, original, approvedBy);
				// A null or empty collection gives null rather than an array with an empty list.
				if (list != null && list.size() > 0) {
					// Element order (list, from, to, originator, approver) must match what
					// PostGeneralLedgerUI reads.
					Object[] obj = { list, fromPeriod, toPeriod, original, approvedBy };
					return obj;
				} else {
					return null;
				}
			}
		}.execute();
		// Returns null because PostGeneralLedgerUI is handed to the DetailThread, not to the
		// caller.
		return null;
	}

}
