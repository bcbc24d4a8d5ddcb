/*
 * Opens an AR search by date for the part of a clicked accounts-receivable item and starts the
 * search at once. The date range comes from the enclosing window when it is an
 * ARInvoiceItemBYPartAndDateListUI; otherwise both dates stay null.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.ar.ARHomePageByDateSearchPane;
import com.obriren.bb2.gui.acc.ar.ARInvoiceItemBYPartAndDateListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;
import java.util.Date;

public class ARItemByPartAndDateDetilRenderer extends CenteredHyperRenderer implements
    CustomRenderer {
  
  public void actionPerformed(Component parent, Object value) {
    Date from = null;
    Date to = null;
    ClientUI client = ClientUtil.getClientUIForComponent(parent);
    if (client instanceof ARInvoiceItemBYPartAndDateListUI) {
      ARInvoiceItemBYPartAndDateListUI ui = (ARInvoiceItemBYPartAndDateListUI)client;
      from = (Date)ui.getValue(0);
      to = (Date)ui.getValue(1);
    }
    final AccountsReceivableItemVO arItem = (AccountsReceivableItemVO)value;

    // The value must be an AccountsReceivableItemVO; its part number, part type and partFrom
    // fields make the part to search for.
    BB2Part part = new BB2Part(arItem.getPartNumber(),arItem.getPartType(),arItem.getPartFrom());
    new ARHomePageByDateSearchPane(from,to,part,false) {
      {
        
        // The instance initializer runs after the pane's constructor, so the search button already
        // exists when it is clicked.
        getSearchButton().doClick();
      }
    };    
  }  
}
