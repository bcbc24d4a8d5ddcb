/*
 * Keeps the parent's date-type codes but relabels DATERECEIVED with the
 * APItemListResult.DateShipped text. Other non-null values fall through to the parent's lookup.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.acc.AccountingUtil;

public class DebitMemoDateTypeComboBox extends PayableDateTypeComboBox
{

    protected String getLabelString(Object value)
    {
        if (value == null)
            return "";
        else if ("DATERECEIVED".equals(value.toString()))
            return AccountingUtil.getString("APItemListResult.DateShipped");
        else
            return super.getLabelString(value);
    }
}
