/*
 * Configures a list screen over APItemListResult rows. It passes false to the AbstractListUI
 * constructor and supplies an APItemActionManager bound to this instance. It names
 * DMItemListResult.xml as its configuration file and turns on an info pane. Values use eight-point
 * fonts from PrintConstant, and column titles use the eight-point title font.
 */
package com.obriren.bb2.gui.acc.ap;

import com.lowagie.text.Font;
import com.obriren.bb2.common.APItemListResult;
import com.obriren.bb2.gui.acc.ar.ARInvoiceByDateListUIInfoPane;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;

public abstract class DMItemListResult extends AbstractListUI
{

    public DMItemListResult()
    {
        super(false);
    }

    protected AbstractActionManager createActionManager()
    {
        return new APItemActionManager(this);
    }

    protected Class getVOClass()
    {
        return APItemListResult.class;
    }

    protected boolean hasInfoPane()
    {
        return true;
    }

    protected String getConfFileName()
    {
        return "DMItemListResult.xml";
    }

    public ListUIInfoPane getInfoPane()
    {
        // Builds a new ARInvoiceByDateListUIInfoPane on each call instead of reusing one.
        return new ARInvoiceByDateListUIInfoPane();
    }

    public Font getValueFont()
    {
        return PrintConstant.VALUE_FONT_8;
    }

    public Font getColunmFont()
    {
        return PrintConstant.TITLE_FONT_8;
    }
}
