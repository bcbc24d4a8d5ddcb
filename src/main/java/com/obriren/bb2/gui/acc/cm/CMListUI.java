/*
 * Configures the generic list view for credit memos. It supplies the AbstractListUI base with an
 * action manager, the VO class, a column configuration file name, header and quick-search texts,
 * and print fonts. createTable turns five columns into hyperlinks that each fire one action of the
 * CM action manager.
 */
package com.obriren.bb2.gui.acc.cm;

import com.lowagie.text.Font;
import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class CMListUI extends AbstractListUI
{
  public CMListUI()
  {
    super();
  }

 /**
  * Every hyperlink handler below casts getActionManager back to CMActionManager, so those casts
  * hold only while this method returns that type.
  */
 protected AbstractActionManager createActionManager()
 {
  return new CMActionManager(this);
 }

  public String getHeaderTitle()
  {
    return AccountingUtil.getString("CMListUI.CM");
  }

  protected Class getVOClass()
  {
    return AccountsReceivableInfoVO.class;
  }

  protected String getConfFileName()
  {
    return "CMVO.xml";
  }

  public TTable createTable()
  {
    // The cast assumes the base class builds a BaseListTable.
    BaseListTable table = (BaseListTable)super.createTable();
    // Links go on columns 0, 1, 2, 3 and 5, for detail, customer, bill-to, ship-to and sales
    // order; column 4 gets no link. Each handler ignores row, col and value and passes a null
    // event, so the action receives no row information from the click itself.
    table.setHyperAction(0, new HyperLinkAction()
    {
      public void hyperLinkClicked(int row, int col, Object value)
      {
        CMActionManager actionManager = (CMActionManager)getActionManager();
        actionManager.getDetailAction().actionPerformed(null);
      }
    });
    table.setHyperAction(1, new HyperLinkAction()
    {
      public void hyperLinkClicked(int row, int col, Object value)
      {
        CMActionManager actionManager = (CMActionManager)getActionManager();
        actionManager.getCustomerAction().actionPerformed(null);
      }
    });
    table.setHyperAction(2, new HyperLinkAction()
    {
      public void hyperLinkClicked(int row, int col, Object value)
      {
        CMActionManager actionManager = (CMActionManager)getActionManager();
        actionManager.getBillToAction().actionPerformed(null);
      }
    });
    table.setHyperAction(3, new HyperLinkAction()
    {
      public void hyperLinkClicked(int row, int col, Object value)
      {
        CMActionManager actionManager = (CMActionManager)getActionManager();
        actionManager.getShipToAction().actionPerformed(null);
      }
    });
    table.setHyperAction(5, new HyperLinkAction()
    {
      public void hyperLinkClicked(int row, int col, Object value)
      {
        CMActionManager actionManager = (CMActionManager)getActionManager();
        actionManager.getSoAction().actionPerformed(null);
      }
    });
    return table;
  }

  public String getQuickSearchTitle(String searchText)
  {
    // The title joins the localized prefix, a space, the search text and a closing period.
    return AccountingUtil.getString("CMListUI.CMofinvoiceNumberstart") + " " + searchText
           + ".";
  }

  public String getQuickSearchText()
  {
    return ClientUtil.getSearchPrefixWithYear("I");
  }

  /**
   * Both font getters return iText fonts from PrintConstant, in the same 8-point size family for
   * values and column titles.
   */
  public Font getValueFont()
  {
    return PrintConstant.VALUE_FONT_8;
  }

  public Font getColunmFont()
  {
    return PrintConstant.TITLE_FONT_8;
  }

}
