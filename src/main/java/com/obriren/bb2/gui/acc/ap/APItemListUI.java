/*
 * Abstract list screen whose rows are APItemListResult objects. It wires those rows to
 * APItemActionManager for opening details, shows the AR invoice-by-date info pane, and supplies
 * the print fonts used when the list is printed.
 */
package com.obriren.bb2.gui.acc.ap;

import com.lowagie.text.Font;
import com.obriren.bb2.common.APItemListResult;
import com.obriren.bb2.gui.acc.ar.ARInvoiceByDateListUIInfoPane;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;

public abstract class APItemListUI extends AbstractListUI {

    public APItemListUI() {
        // The false flag goes to the same AbstractListUI constructor that APListUI feeds with its
        // isQuickSearch argument.
        super(false);
    }

    protected AbstractActionManager createActionManager() {
        return new APItemActionManager(this);
    }

    @SuppressWarnings("unchecked")
    protected Class getVOClass() {
        return APItemListResult.class;
    }

    protected boolean hasInfoPane() {
        return true;
    }

    public ListUIInfoPane getInfoPane() {
        return new ARInvoiceByDateListUIInfoPane();
    }

    public Font getValueFont() {
        return PrintConstant.VALUE_FONT_8;
    }

    public Font getColunmFont() {
        return PrintConstant.TITLE_FONT_8;
    }

}
