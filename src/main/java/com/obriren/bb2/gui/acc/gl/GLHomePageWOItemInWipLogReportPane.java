/*
 * Builds a search by GL number whose result is a WorkOrderInWipDetailListUI of work-order item
 * in-WIP details. The normal search reads the number from field 0. The quick-search hooks send the
 * typed text to the same two server calls instead: findWoiDetailInWipByGlNumber for pages and
 * getWoiDetailInWipCountByGlNumber for the count. The title and header are both set to one
 * localized string after the list is built.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class GLHomePageWOItemInWipLogReportPane
      extends com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane {
  
  
  /**
    * Constructor
   *
   */
  public GLHomePageWOItemInWipLogReportPane() {
      // The single input is a text field prefilled with the text GL.
      super(new String[] {
            AccountingUtil.getString("GLHomePageSearchBalence.GLNumber")
            }, new JComponent[] {
            new JTextField("GL")
      }, AccountingUtil.getString("GLHomePageSearchBalence.WoItemInWipLog"));
  }
  public WorkOrderInWipDetailListUI getSearchResultUI() {
    
      WorkOrderInWipDetailListUI ui = new WorkOrderInWipDetailListUI() {

      // Field 0 is read again on each call rather than cached.
      public String getGlNumber() {
        return getValue(0).toString();
      }
      
      @Override

      public Collection queryFromServer(int start, int limit) throws ServerActionException {
      
        return  WorkOrderServerActionManager.getInstance().findWoiDetailInWipByGlNumber(getGlNumber(), start, limit) ;
      }
      
 
      @Override
      public int getTotalCount() throws ServerActionException {
        return WorkOrderServerActionManager.getInstance().getWoiDetailInWipCountByGlNumber(getGlNumber());
      }
      
   
      // Quick search ignores field 0 and treats the typed text as the GL number.
      @Override
      public Collection getDataOnQuickSearch(String searchText, int start,
                                              int limit) throws
          ServerActionException {
        return  WorkOrderServerActionManager.getInstance().findWoiDetailInWipByGlNumber(searchText, start, limit) ;
      }

      @Override
      public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return WorkOrderServerActionManager.getInstance().getWoiDetailInWipCountByGlNumber(searchText);
      }

      // Overrides only to delegate, so the parent's quick-search title is kept.
      @Override
    public String getQuickSearchTitle(String searchText) {
      return super.getQuickSearchTitle(searchText);
    }

      
    };
    ui.setTitle(AccountingUtil.getString("GLActionManager.GLLog"));
    ui.setHeaderTitle(AccountingUtil.getString("GLActionManager.GLLog"));
    

    return ui;


  }
}
