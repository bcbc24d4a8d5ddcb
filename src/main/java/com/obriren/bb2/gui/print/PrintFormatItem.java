/*
 * Fixed set of two report output formats, PDF and XLS, each pairing a numeric mode with the label
 * returned by toString; the private constructor means identity comparison between items is
 * reliable.
 */
package com.obriren.bb2.gui.print;

public class PrintFormatItem
{
    public static final PrintFormatItem PDF_FORMAT = new PrintFormatItem(1, "PDF Document (*.PDF)"); 
    public static final PrintFormatItem XLS_FORMAT = new PrintFormatItem(2, "Spreadsheet (*.XLS)"); 
    private String displayName = null;
    private int mode = -1;

    private PrintFormatItem(int mode, String displayName)
    {
        this.mode = mode;
        this.displayName = displayName;
    }
    
    int getmode()
    {
        return mode;
    }
    
    String getDisplayName()
    {
        return displayName;
    }
    
    public String toString()
    {
        return displayName;
    }
    
    
}
