/*
 * Mutable settings for one printable item: whether it is printed, its label and value key,
 * optional MFR and MPN keys with their own print flag, whether brackets are printed, and the iText
 * font to use. The four constructors cover plain items, items with bracket control, items with a
 * custom font, and MFR items that carry no label.
 */
package com.obriren.bb2.gui.print;

import com.lowagie.text.Font;

public class PrintItemOption
{
    private boolean isPrint;
    private String labelName;
    private String valueKey;
    private boolean isPrintMFR;
    private String MFRKey;
    private String MPNKey;
    /**
     * Defaults to true; only the two constructors that take a bracket flag change it.
     */
    private boolean isPrintBracket = true;
    /**
     * Defaults to the shared column font unless the five-argument label constructor supplies one.
     */
    private Font font = PrintConstant.COLUMN_FONT;

    public PrintItemOption(boolean isPrint, String labelName, String valueKey)
    {
        this.isPrint = isPrint;
        this.labelName = labelName;
        this.valueKey = valueKey;
    }
    
    public PrintItemOption(boolean isPrint, String labelName, String valueKey, boolean isPrintBracket)
    {
        this.isPrint = isPrint;
        this.labelName = labelName;
        this.valueKey = valueKey;
        this.isPrintBracket = isPrintBracket;
    }
    
    public PrintItemOption(boolean isPrint, String labelName, String valueKey, boolean isPrintBracket, Font font)
    {
        this.isPrint = isPrint;
        this.labelName = labelName;
        this.valueKey = valueKey;
        this.isPrintBracket = isPrintBracket;
        this.font = font;
    }

    /**
     * Leaves labelName null and isPrintBracket true; the boolean order is isPrint first, then
     * isPrintMFR, followed by the value, MFR and MPN keys.
     */
    public PrintItemOption(boolean isPrint, boolean isPrintMFR, String valueKey, String MFRKey, String MPNKey)
    {
        this.isPrint = isPrint;
        this.valueKey = valueKey;
        this.isPrintMFR = isPrintMFR;
        this.MFRKey = MFRKey;
        this.MPNKey = MPNKey;
    }
    
    public boolean isPrint()
    {
        return isPrint;
    }
    public void setPrint(boolean isPrint)
    {
        this.isPrint = isPrint;
    }
    public String getLabelName()
    {
        return labelName;
    }
    public void setLabelName(String labelName)
    {
        this.labelName = labelName;
    }
    public String getValueKey()
    {
        return valueKey;
    }
    public void setValueKey(String valueKey)
    {
        this.valueKey = valueKey;
    }
    public boolean isPrintMFR()
    {
        return isPrintMFR;
    }
    public void setPrintMFR(boolean isPrintMFR)
    {
        this.isPrintMFR = isPrintMFR;
    }
    public String getMFRKey()
    {
        return MFRKey;
    }
    public void setMFRKey(String key)
    {
        MFRKey = key;
    }
    public String getMPNKey()
    {
        return MPNKey;
    }
    public void setMPNKey(String key)
    {
        MPNKey = key;
    }

    public boolean isPrintBracket()
    {
        return isPrintBracket;
    }

    public void setPrintBracket(boolean isPrintBracket)
    {
        this.isPrintBracket = isPrintBracket;
    }

    public Font getFont()
    {
        return font;
    }

    public void setFont(Font font)
    {
        this.font = font;
    }
}
