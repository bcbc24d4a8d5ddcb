/*
 * Edits the number of days a general-ledger transaction may be back-dated without complaint, held
 * as an int in AccountingSettingsVO. The base pane drives it through the overridden methods:
 * checkInput screens the typed text, setValueToVO and getValueFromVO convert between text and the
 * stored int, and checkBusinessError flags a stored negative value.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import twaver.AlarmSeverity;

/**
 * Setup Accounting General Ledger Setting: accept transactions back dated
 */
public class PageAcceptTransactionBackDaysPane extends AbstractPageInputPane {

    /**
     * Constructor
     *
     * @param ui SetupUI
     */
    public PageAcceptTransactionBackDaysPane(SetupUI ui) {
        super(ui, CompanySettingsUtil.getString("PageAcceptTransactionBackDaysPane.AcceptGLtransactionsbackdatedthismanydayswithoutcomplaint"), false); // $NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.company.acc.setup.AbstractPageInputPane#getValueFromVO(com.obriren.bb2.common.AccountingSettingsVO)
     */
    public String getValueFromVO(AccountingSettingsVO vo) {
        return vo.getGlNdaysOk() + ""; // $NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.company.acc.setup.AbstractPageInputPane#setValueToVO(com.obriren.bb2.common.AccountingSettingsVO, java.lang.String)
     */
    public void setValueToVO(AccountingSettingsVO vo, String newValue) {
        // Throws NumberFormatException on text that is not a whole number, such as "2.5" or "abc";
        // checkInput rejects that same text.
        vo.setGlNdaysOk(Integer.valueOf(newValue).intValue());
    }

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.company.acc.setup.AbstractPageInputPane#checkBusinessError(com.obriren.bb2.common.AccountingSettingsVO)
     */
    public void checkBusinessError(AccountingSettingsVO vo) {
        // A negative stored value raises a CRITICAL alarm whose message is filled with the page
        // title and the value, for example -3.
        if (vo.getGlNdaysOk() < 0) {
            addAlarm(CompanySettingsUtil.getString("PageAcceptTransactionBackDaysPane.CurrentGlNdays", new String[]{getTitle(), vo
                    .getGlNdaysOk()
                    + ""}), AlarmSeverity.CRITICAL); // $NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.company.acc.setup.AbstractPageInputPane#checkInput(java.lang.String)
     */
    public boolean checkInput(String input) {
        try {
            int days = Integer.valueOf(input).intValue();
            // Zero and up are accepted: "0" and "30" return true, "-1" shows the too-small message
            // and returns false, while non-numeric text falls to the catch and shows the shared
            // invalid-input message.
            if (days >= 0) {
                return true;
            } else {
                ClientUtil.showMessage(this, CompanySettingsUtil.getString("PageAcceptTransactionBackDaysPane.InvaliddaysCannotsmaller")); // $NON-NLS-1$
                return false;
            }

        } catch (NumberFormatException ex) {
            // Invalid input
            ClientUtil.showMessage(this, CompanySettingsUtil.getString("PageAcceptZeroPane.Invalidinput")); // $NON-NLS-1$
            return false;
        }
    }
}
