/*
 * Offers three fixed status codes, a blank, "LOCKED" and "Q_CODE_ONLY". It shows them translated
 * through BB2Translator. The renderer is installed in translate(), an override of
 * GeneralStatusComboBox, and all display text then comes from getI18nString.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class VendorQualityStatusComboBox extends GeneralStatusComboBox
{

    public VendorQualityStatusComboBox()
    {
        this(true);
    }
    
    public VendorQualityStatusComboBox(boolean canEmpty)
    {
        super(new String[] { " ", "LOCKED", "Q_CODE_ONLY" });
    }
    
    /**
     * Null gives "", and blank or whitespace-only text is returned unchanged, so the " " item
     * stays " "; otherwise, for example, "LOCKED" looks up the key "GeneralStatusComboBox.LOCKED".
     */
    public static String getI18nString(Object status)
    {
        if(status != null )
            if (!"".equals(status.toString().trim()))
                return BB2Translator.getString("GeneralStatusComboBox." + status.toString());
        
        return status == null ? "" : status.toString();
    }
    
    @Override
    public void translate()
    {
        this.setRenderer(new DefaultListCellRenderer()
        {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
            {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // A null item keeps the text the default renderer gave it.
                if (value != null)
                    setText(VendorQualityStatusComboBox.getI18nString(value));
                return this;
            }
        });
    }
}
