/*
 * Builds the main BOM search form and returns a list of matching bills. When the company's BOM
 * approval setting is on, the form gains a Status combo at index 2, and every later field shifts
 * down by one; the result list computes the same offset so its accessors read the right inputs.
 * For each page and for the total count, the list sends the form values, the showMfg flag and, for
 * pages, the client language to the server. Both the detail action and the bill-number hyperlink
 * open the bill detail with showMfg.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.table.TTable;

public class BomHomePageSearchPane extends HomePageMultiRowSearchPane {
  /**
   * Selects the manufacturing variant: it is passed to both server queries, to the bill detail
   * views and to the choice of header title key.
   */
  boolean showMfg = false;

  public BomHomePageSearchPane() {
    // The no-argument form searches with showMfg off.
    this(false);
  }

  public BomHomePageSearchPane(boolean showMfg) {
    // The approval setting is read once for the labels and once for the components; the two arrays
    // must keep the same length and order (8 entries with approval, 7 without).
    super(CompanySettingsUtil.isUseBomApproval(MainUI.getInstance())
        ? new String[] {EngineeringUtil.getString("BomHomePageByBomSearchPane.BomNumber"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.BomType"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.Status"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.DateType"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.DateFrom"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.DateTo"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.LastChangeUser"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.Origin") } //$NON-NLS-1$
        : new String[] {EngineeringUtil.getString("BomHomePageByBomSearchPane.BomNumber"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.BomType"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.DateType"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.DateFrom"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.DateTo"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.LastChangeUser"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.Origin") }, //$NON-NLS-1$ 
        CompanySettingsUtil.isUseBomApproval(MainUI.getInstance())
            ? new JComponent[] {new JTextField(), new PartTypeWithAllComboBox(),
                new GeneralStatusComboBox(new String[] {"NOT APPROVED", "APPROVED", "ALL"}), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                new DateTypeComboBox(new String[] {"CREATE DATE", "LAST DATE"}), new JDatePicker(null), //$NON-NLS-1$ //$NON-NLS-2$
                new JDatePicker(null), new JTextField(), new JTextField() }
            : new JComponent[] {new JTextField(), new PartTypeWithAllComboBox(),
                new DateTypeComboBox(new String[] {"CREATE DATE", "LAST DATE"}), new JDatePicker(null), //$NON-NLS-1$ //$NON-NLS-2$
                new JDatePicker(null), new JTextField(), new JTextField() },
        EngineeringUtil.getString("BomHomePageByBomSearchPane.SearchButton")); //$NON-NLS-1$
    // Set after super returns; the result list built in getSearchResultUI reads it later, when
    // queries run.
    this.showMfg = showMfg;
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    BomListUI ui = new BomListUI() {
      // Offset for the optional Status row. With approval on, the date type sits at getValue(3) (0
      // number, 1 type, 2 status); with it off, i is 0 and it sits at getValue(2).
      private int i = CompanySettingsUtil.isUseBomApproval(MainUI.getInstance()) ? 1 : 0;

      private String getBomNumber() {
        return (String) getValue(0);
      }

      private String getBomType() {
        return (String) getValue(1);
      }

      private String getStatus() {
        // Without approval there is no Status input, so an empty string is sent in its place.
        return CompanySettingsUtil.isUseBomApproval(MainUI.getInstance()) ? (String) getValue(2) : ""; //$NON-NLS-1$
      }

      private boolean getDateType() {
        // The date type combo holds "CREATE DATE" or "LAST DATE"; any value other than "CREATE
        // DATE" gives false.
        return "CREATE DATE".equals(getValue(i + 2)); // if chose create date then return
                                                      // true; //$NON-NLS-1$
      }

      // The from and to dates follow the date type directly, at i+3 and i+4.
      private Date getFromDate() {
        return (Date) getValue(i + 3);
      }

      private Date getToDate() {
        return (Date) getValue(i + 4);
      }

      private String getLastChangeUser() {
        return (String) getValue(i + 5);
      }

      private String getOrigin() {
        return (String) getValue(i + 6);
      }

      @Override
      protected AbstractActionManager createActionManager() {
        // Overrides the detail view so that opening a row shows that row's bill, found through its
        // BillWithPartInfoResult, with this list as parent and the same showMfg flag.
        return new BomActionManager(this) {
          @Override
          protected ClientUI getDetailUI(Object o) {
            BillWithPartInfoResult info = (BillWithPartInfoResult) o;
            return showBomDetail(getListUI(), info.getBillPk(), showMfg);
          }
        };
      }

      @Override
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        // The count call below takes the same filters without the language code and paging values,
        // so the total matches the rows being paged through.
        return EngServerActionManager.getInstance().findBillswithPartInfoByBillNumberLike(getDateType(),
            getFromDate(), getToDate(), getBomNumber(), getBomType(), ClientContext.getLanguageCode(), showMfg,
            getLastChangeUser(), getOrigin(), getStatus(), firstIndex, length);
      }

      @Override
      public int getTotalCount() throws ServerActionException {
        return EngServerActionManager.getInstance().getBillsCountByBillNumberLike(getDateType(), getFromDate(),
            getToDate(), getBomNumber(), getBomType(), showMfg, getLastChangeUser(), getOrigin(), getStatus());

      }

      @Override
      protected TTable createTable() {
        BaseListTable table = (BaseListTable) super.createTable();
        // Add hyper column for bill number column
        table.setHyperAction(0, new HyperLinkAction() {
          @Override
          public void hyperLinkClicked(int row, int column, Object value) {

            // The row is taken from the table model's first selected row rather than from the row
            // argument; the last cell of that row vector holds the BillWithPartInfoResult behind
            // it.
            Vector currentRow = (Vector) ((Vector) getTable().getTableModel().getSelectedRows().get(0));
            Object o = currentRow.get(currentRow.size() - 1);

            BillWithPartInfoResult vo = (BillWithPartInfoResult) o;
            // Opens the detail with a null parent, unlike the action manager above, which passes
            // the list.
            BomActionManager.showBomDetail(null, vo.getBillPk(), showMfg);
          }
        });
        return table;
      }

      @Override
      public String getHeaderTitle() {
        // Both title keys take the searched BOM number and type as parameters; only the key
        // differs with showMfg.
        if (showMfg) {
          return EngineeringUtil.getString("MFGBomHomePageByBomSearchPane.Title", //$NON-NLS-1$
              new String[] {getBomNumber(), getBomType()});
        } else {
          return EngineeringUtil.getString("BomHomePageByBomSearchPane.Title", //$NON-NLS-1$
              new String[] {getBomNumber(), getBomType()});
        }
      }
    };
    return ui;
  }
}
