/*
 * Offers a four-row home-page search: from date, to date, vendor and currency. Its result is a
 * list of RTV shippers that have no debit memo. The list is an anonymous
 * RTVShipperWithOutDebitMemoListUI whose count, page query and header title all read the four row
 * values by index and pass them to the accounting server.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class DMNotInvoiceSearchPane extends HomePageMultiRowSearchPane{

  /**
   * The two arrays pair up by position, and that position is the index used by getValue below: 0
   * is from date, 1 is to date, 2 is vendor and 3 is currency. Reordering either array means
   * changing the getters. The from-date picker is seeded with ClientUtil.getMonthFirstDay(), while
   * the to-date picker starts unseeded.
   */
  public DMNotInvoiceSearchPane() {
    super(
        new String[] {GeneralUtil.getString("General.FromDateSemicolon"),
        GeneralUtil.getString("General.ToDateSemicolon"),
        AccountingUtil.getString("ARHomePageByDateSearchPane.VendorID"),
        AccountingUtil.getString("ARHomePageByDateSearchPane.Currency") },
        new JComponent[] {
        new JDatePicker(ClientUtil.getMonthFirstDay()),
        new JDatePicker(),
        new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
        new CurrencyComboBox() },
        AccountingUtil.getString("ARHomePageByDateSearchPane.2SearchDMnotReviewed"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    // Each getter casts a row value by index. A row whose component yields another type would
    // throw ClassCastException here.
    RTVShipperWithOutDebitMemoListUI ui = new RTVShipperWithOutDebitMemoListUI() {

      private Date getFromDate(){
        return (Date)getValue(0);
      }

      private Date getToDate(){
        return (Date)getValue(1);
      }

      private String getVendorID(){
        return (String)getValue(2);
      }

      private String getCurrency(){
        return (String)getValue(3);
      }

      // Count and page query pass the same four filters in the same order, so the total and the
      // pages describe the same result set.
      public int getTotalCount() throws ServerActionException {
        return AccountingServerActionManager.getInstance().
          getRTVShipperWithOutDebitMemoCount(getVendorID(), getCurrency(), getFromDate(), getToDate());
      }

      public Collection queryFromServer(int firstIndex, int length) throws
          ServerActionException {
        return AccountingServerActionManager.getInstance().
          findRTVShipperWithOutDebitMemo(getVendorID(), getCurrency(), getFromDate(), getToDate(), firstIndex, length);
      }

      // Starts from the base title and appends " label value" for each filter that
      // ClientUtil.isNullObject does not report as null. For example, with only vendor "V100" set,
      // the title is the base text, a space, the vendor label, a space and "V100".
      public String getHeaderTitle() {
        String title = AccountingUtil.getString(
            "ARHomePageByDateSearchPane.DebitMemonotReviewed");
        if (!ClientUtil.isNullObject(getFromDate())) {
          title = title + " " +
              GeneralUtil.getString("General.FromDateSemicolon") + " " +
              ClientUtil.getDateLocalString(getFromDate());
        }
        if (!ClientUtil.isNullObject(getToDate())) {
          title = title + " " +
              GeneralUtil.getString("General.ToDateSemicolon") + " " +
              ClientUtil.getDateLocalString(getToDate());
          }
      if(!ClientUtil.isNullObject(getVendorID())){
           title = title + " " +
                 AccountingUtil.getString(
                     "ARHomePageByDateSearchPane.VendorID") + " " +
                 getVendorID();
         }
        if (!ClientUtil.isNullObject(getCurrency())) {
          title = title + " " +
              AccountingUtil.getString(
                  "ARHomePageByDateSearchPane.Currency") + " " +
              getCurrency();
      }

          return title;
      }

    };

    return ui;
  }
}
