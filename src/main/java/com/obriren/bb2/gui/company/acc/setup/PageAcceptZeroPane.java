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
        // The value passes through double, so the BigDecimal holds the exact binary value. For
        // example, "0.1" is stored as 0.1000000000000000055511151231257827…, not 0.1.
        vo.setGaZero(new BigDecimal(Double.valueOf(newValue).doubleValue()));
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
        // Any string Double.valueOf accepts passes, including negatives, "NaN" and "Infinity", and
        // NaN or Infinity would then make the BigDecimal constructor throw.
        try {
            Double.valueOf(input);
            return true;
        } catch (NumberFormatException ex) {
            // Invalid input
            ClientUtil.showMessage(this, CompanySettingsUtil.getString("PageAcceptZeroPane.Invalidinput")); // $NON-NLS-1$
            return false;
        }
    }
}
