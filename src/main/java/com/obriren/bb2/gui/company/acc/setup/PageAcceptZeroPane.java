package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.math.BigDecimal;

/**
 * page of setup menu
 */
public class PageAcceptZeroPane extends AbstractPageInputPane {

    /**
     * Constructor of PageAcceptZeroPane
     *
     * @param ui reference to SetupUI
     */
    public PageAcceptZeroPane(SetupUI ui) {
        super(ui, CompanySettingsUtil.getString("PageAcceptZeroPane.NearZeroAcceptVendorInvoice"), false); // $NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.company.acc.setup.AbstractPageInputPane#getValueFromVO(com.obriren.bb2.common.AccountingSettingsVO)
     */
    public String getValueFromVO(AccountingSettingsVO vo) {
        // A null threshold is shown as an empty string, not as "null".
        if (vo.getGaZero() == null) {
            return ""; // $NON-NLS-1$
        } else {
            return vo.getGaZero().toString();
        }
    }

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.company.acc.setup.AbstractPageInputPane#setValueToVO(com.obriren.bb2.common.AccountingSettingsVO, java.lang.String)
     */
    public void setValueToVO(AccountingSettingsVO vo, String newValue) {
        // The value passes through double and is converted via its shortest decimal form, so
        // "0.1" is stored as 0.1.
        vo.setGaZero(BigDecimal.valueOf(Double.valueOf(newValue).doubleValue()));
    }

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.company.acc.setup.AbstractPageInputPane#checkBusinessError(com.obriren.bb2.common.AccountingSettingsVO)
     */
    public void checkBusinessError(AccountingSettingsVO vo) {
        // Nothing to do here
    }

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.company.acc.setup.AbstractPageInputPane#checkInput(java.lang.String)
     */
    public boolean checkInput(String input) {
        // Any finite value Double.valueOf accepts passes, including negatives; "NaN" and
        // "Infinity" are rejected because they cannot be held by a BigDecimal.
        try {
            Double value = Double.valueOf(input);
            if (value.isNaN() || value.isInfinite()) {
                throw new NumberFormatException(input);
            }
            return true;
        } catch (NumberFormatException ex) {
            // Invalid input
            ClientUtil.showMessage(this, CompanySettingsUtil.getString("PageAcceptZeroPane.Invalidinput")); // $NON-NLS-1$
            return false;
        }
    }
}
