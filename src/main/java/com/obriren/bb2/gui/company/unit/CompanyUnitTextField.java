/*
 * Read-only text field that keeps the raw company unit value while showing a display label, which
 * is a translated string for the default unit and the value itself otherwise.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.DisplayTextField;

/**
 * display text field for a company unit, showing a translated label for the default unit.
 */
public class CompanyUnitTextField extends DisplayTextField
{

    /**
     * Holds the raw value passed to setText; getText returns it instead of the displayed label.
     */
    String value = "";

    @Override
    public String getText()
    {
        return value;
    }

    @Override
    public void setText(String text)
    {
        this.value = text;
        // Only the displayed text is translated; the stored value is kept unchanged.
        super.setText(this.getLabelString(text));
    }

    public static String getLabelString(String value)
    {
        String text = "";
        if (value != null)
        {
            // Spaces are removed and case is ignored, so "Default Company Unit" matches too. The
            // key keeps the caller's letter case, so "default company unit" is looked up as
            // "CompanyUnitComboBox.defaultcompanyunit", and null gives the empty string.
            if (value.replaceAll(" ", "").equalsIgnoreCase("DefaultCompanyUnit"))
            {
                text = BB2Translator.getString("CompanyUnitComboBox." + value.replaceAll(" ", ""));
            } else
            {
                text += value;
            }
        }

        return text;
    }

}//end CompanyUnitTextField
