/*
 * Builds a one-field month search whose result is a WOItemInWipListReportListUI driven by work
 * order server calls. The list reads the month from its value 0 on every call and uses it for the
 * row count, each page and the info-pane total, so all three follow the same selected month. The
 * header is a fixed localized string.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

public class GLHomePageWOItemInWipListReportPane extends HomePageMultiRowSearchPane {
  public GLHomePageWOItemInWipListReportPane() {
      super(new String[] {
                AccountingUtil.getString("GLHomePageSearchBalence.Month")
                }, new JComponent[] {
                new GLMonthComboBox()
      }, AccountingUtil.getString("GLHomePageWOItemInWipListReportPane.WOItemInWipReport"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {

      com.obriren.bb2.gui.acc.gl.WOItemInWipListReportListUI listUi = new com.obriren.bb2.gui.acc.gl.WOItemInWipListReportListUI() {
          private String monthYear(){
              // toString on value 0 gives the month-year text that is sent to the server; a null
              // value throws a NullPointerException here.
              return getValue(0).toString();
          }

        @Override
        public int getTotalCount() throws ServerActionException {
          return WorkOrderServerActionManager.getInstance().getWorkOrderItemInWipListCount(monthYear());
      }

      @Override
      public Collection queryFromServer(int start, int limit) throws ServerActionException {

          return WorkOrderServerActionManager.getInstance().findWorkOrderItemInWipList(monthYear(), start, limit);
      }


      @Override
      public Object getInfoPaneData() throws ServerActionException {
          return WorkOrderServerActionManager.getInstance().getWorkOrderItemPartInWipTotal(monthYear());
      }

      @Override
        public String getHeaderTitle() {
        return AccountingUtil.getString("GLHomePageWOItemInWipListReportPane.WOItemInWipReport");
      }

      // Public accessor that returns the same month text as the private helper.
      public String getMonthYear() {
        return monthYear();
      }

      };
      return listUi;
  }
}
