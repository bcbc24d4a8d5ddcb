/*
 * Lets a user pick a month and an origin, checks on the server that the user may approve
 * general-ledger entries, and then loads the approved entries that can be cancelled into a
 * CancelGeneralLedgerUI. The inputs are read on the calling thread. The server query runs in a
 * DetailThread, whose result is an array holding the list, the month and the origin.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class GLHomepageCancelGeneralLedgerPane extends HomePageMultiRowSearchPane {

    public GLHomepageCancelGeneralLedgerPane() {
        // ClientUtil.getFirstOpenMonth() is passed to the month combo box; getSearchResultUI reads
        // only components 0 and 1.
        super(new String[]{
                    AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.Month"),
                    AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.Origin"),}, new JComponent[]{
                    new GLMonthComboBox(ClientUtil.getFirstOpenMonth(), true),
                    new JTextField(),
                    new JTextField(),},
                AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.CancelGL"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        boolean exist = false;
        // If the permission check throws, the error is shown and exist stays false, so the
        // no-permission message follows it and nothing is queried.
        try {
            exist = AccountingServerActionManager.getInstance().isCurrentUserHasApproveGLPermission();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        if (!exist) {
            CommonUI.showMessage(this, AccountingUtil.getString("GLHomepageCancelGeneralLedgerPane.noPermissionToCancelGL"));
            return null;
        }
        final GLMonthComboBox cbFromDate = (GLMonthComboBox) getInputComponent(0);
        final JTextField txtOriginal = (JTextField) getInputComponent(1);
        final String monthYear = (String) cbFromDate.getSelectedItem();
        // The origin is trimmed, so an input of only spaces is sent as an empty string.
        final String origin = txtOriginal.getText().trim();

        DetailThread detailThread = new DetailThread(this, new CancelGeneralLedgerUI()) {
            @Override
            public Object queryFromServer() throws ServerActionException {
                Collection glList = AccountingServerActionManager.getInstance().getNeedtoCancelApprovedGL(monthYear, origin);
                // A null list and an empty list both give null, so the DetailThread receives the
                // same value for either case.
                if (glList != null && !glList.isEmpty()) {
                    Object[] obj = new Object[]{glList, monthYear, origin};
                    return obj;
                }
                return null;
            }
        };
        detailThread.execute();
        return null;
    }
}
