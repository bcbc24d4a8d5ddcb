/*
 * Provides a shipping search pane that filters shipper items by date range, shipper, sales order,
 * project, part, part type, customer, status and company-unit account, plus branch warehouse when
 * the company setting turns it on. getSearchResultUI returns an anonymous ShipperItemListUI whose
 * private getters read the pane's field values by index. The same twelve criteria go to three
 * server calls: a row count, a paged query and a totals query. A collection of TotalByDateResult
 * read through getPrintTotalData is drawn as a five-column table at the top of each PDF page, and
 * getTopMargin reserves room for it. The XLS export writes the totals it is given as a block of
 * rows.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.WarehousePickPane;
import com.obriren.bb2.gui.swing.homepage.AbstractListUIInfoPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class ShippingHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

   public ShippingHomePageByDateSearchPane () {
      super(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.2SearchbyDate"));
      // The branch-warehouse setting decides the layout. When it is on, an eleventh field, a
      // WarehousePickPane, is added at index 10, and getWarehousesLike reads that index only under
      // the same setting.
      if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
         // Labels and components pair up by position, and that position is the index the getters
         // below pass to getValue. Adding or reordering a field therefore means changing both
         // arrays and the getter indices together. The from-date starts at
         // ClientUtil.getMonthFirstDay(), the to-date picker is built with no argument, and the
         // status box offers SHIPPED, CLOSED and ALL.
         initComponent(new String[] {WareHouseUtil.getString("ShippingHomePageByDateSearchPane.DateFrom"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.DateTo"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Shipper"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SO"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Project"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Part"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.PartType"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.CustID"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Status"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.ACCT"), WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.BranchWarehouse")}, 
               new JComponent[] {new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new JTextField(), new JTextField(), new JTextField(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new AddressBrowserPickPane(), new GeneralStatusComboBox(new String[] {"SHIPPED", "CLOSED", "ALL"}), new CompanyUnitAccountPickPane(), new WarehousePickPane()});
      } else {
         // Holds the same ten fields in the same order as the branch layout, without the warehouse
         // picker, so indices 0 to 9 mean the same field in both layouts.
         initComponent(new String[] {WareHouseUtil.getString("ShippingHomePageByDateSearchPane.DateFrom"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.DateTo"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Shipper"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SO"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Project"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Part"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.PartType"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.CustID"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Status"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.ACCT")}, 
               new JComponent[] {new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new JTextField(), new JTextField(), new JTextField(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new AddressBrowserPickPane(), new GeneralStatusComboBox(new String[] {"SHIPPED", "CLOSED", "ALL"}), new CompanyUnitAccountPickPane()});
      }
   }

   public ClientUI getSearchResultUI () throws ServerActionException {
      // The getters call getValue each time they run, so the count, page and totals calls all use
      // the field values current at the moment they are made.
      ShipperItemListUI ui = new ShipperItemListUI() {

         public int getTotalCount () throws ServerActionException {
            // Must pass the same criteria in the same order as queryFromServer and
            // getInfoPaneData. Otherwise the row count, the pages and the totals would describe
            // different result sets.
            return WarehouseServerActionManager.getInstance().getShipperItemListResultsCount(getDateFrom(), getDateTo(), getShipperNumber(), getSoNumber(), getProject(), getPartNumber(), getPartType(), getCustomerID(), getStatus(), getAccountNumber(), getCompanyUnit(), getWarehousesLike());
         }

         public Collection queryFromServer (int firstIndex, int length) throws ServerActionException {
            // firstIndex and length are passed through unchanged to select one page of rows; the
            // other twelve arguments repeat getTotalCount's criteria.
            return WarehouseServerActionManager.getInstance().findShipperItemListResults(getDateFrom(), getDateTo(), getShipperNumber(), getSoNumber(), getProject(), getPartNumber(), getPartType(), getCustomerID(), getStatus(), getAccountNumber(), getCompanyUnit(), getWarehousesLike(), firstIndex, length);
         }

         /**
          * Whether use the InfoPane
          * @return boolean
          */
         protected boolean hasInfoPane () {
            return true;
         }

         /**
          * The JPanel shows the summary result of query.
          *
          * @return ListUIInfoPane
          */
         public ListUIInfoPane getInfoPane () {
            // Labels and property names pair by position. The TotalNet label therefore shows the
            // totalOpen property, matching getTotalOpen, which the PDF and XLS totals use for the
            // same column.
            return new AbstractListUIInfoPane(new String[] {WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SubTotal"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalDiscount"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalNet"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalTax"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.GrandTotal")}, new String[] {"subTotal", "totalDiscount", "totalOpen", "totalTax", "grandTotal"}, "currency");
         }

         /**
          * The object of the computed data to show in InfoPane
          *
          * @return Object
          */
         public Object getInfoPaneData () throws ServerActionException {
            // Sends the same twelve criteria as the count and page calls, so the summary covers
            // exactly the listed rows.
            return WarehouseServerActionManager.getInstance().findShipperItemListResultsTotal(getDateFrom(), getDateTo(), getShipperNumber(), getSoNumber(), getProject(), getPartNumber(), getPartType(), getCustomerID(), getStatus(), getAccountNumber(), getCompanyUnit(), getWarehousesLike());
         }

         public PrintPageEvents getPageEvent () throws Exception {
            // Built with the report header title. The override below runs the parent's end-of-page
            // work first and then draws the totals table on every page.
            return new PrintPageEvents(getHeaderTitle(), true) {
               public void onEndPage (PdfWriter writer, Document document) {
                  super.onEndPage(writer, document);
                  // Each TotalByDateResult becomes one value row under a single header row. For
                  // example, two entries give three table rows.
                  Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) getPrintTotalData();
                  // Five columns match the five headers and the five values added for each total.
                  PdfPTable table = new PdfPTable(5);
                  // Makes the table span the text width between the left and right page margins.
                  table.setTotalWidth(document.right()-document.left());
                  table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                  table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SubTotal")),PrintConstant.TITLE_FONT_8));
                  table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalDiscount")),PrintConstant.TITLE_FONT_8));
                  table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalNet")),PrintConstant.TITLE_FONT_8));
                  table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalTax")),PrintConstant.TITLE_FONT_8));
                  table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.GrandTotal")),PrintConstant.TITLE_FONT_8));
                  // Headers are centred; alignment then switches to right for all the amount cells
                  // that follow.
                  table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                  for (TotalByDateResult total:result) {
                     table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()),PrintConstant.VALUE_FONT_8));
                     table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalDiscount()),PrintConstant.VALUE_FONT_8));
                     table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalOpen()),PrintConstant.VALUE_FONT_8));
                     table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()),PrintConstant.VALUE_FONT_8));
                     // Only the grand-total cell carries the currency, as the currency text, a
                     // space and the amount from getNumberStringWithTwoDigits, so rows in
                     // different currencies can be told apart there.
                     table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()),PrintConstant.VALUE_FONT_8));
                  }

                  // totals table is placed just above the page body
                  table.writeSelectedRows(0, -1, document.left(), document.top()+table.getTotalHeight()+4, writer.getDirectContent());
               };
            };
         }

         @Override
         public int getTopMargin() {
            // Reserves space above the body for the table drawn in onEndPage: 12 for each total
            // plus 12 more for the header, then 4 for the gap kept under the table. For example, 2
            // totals give 12*3 = 36, so the margin grows by 40. With no totals, move stays 0 and
            // only 4 is added.
            int row = ((Collection<TotalByDateResult>) getPrintTotalData()).size();
            int move = 0;
            if(row!=0) {
               move = 12*(row+1);
            }
            return super.getTopMargin()+move+4;
         }

         @Override
         public int printTotalXLS(int currentRow, WritableSheet sheet, Object data,
               PrintJobSwingWorker worker) throws Exception {
            // Writes a header row at currentRow and one row per total below it, then returns the
            // next free row. For example, currentRow 10 with two totals writes rows 10, 11 and 12
            // and returns 13.
            Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) data;
            // Columns are fixed: subtotal at 2, discount at 4 (column 3 stays empty), net at 5,
            // tax at 6, and grand total at 7 merged with 8. Each value row repeats the same steps
            // so every value lands under its header.
            int i = 2;
            worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SubTotal")), currentRow, i, sheet);
            i += 2;
            worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalDiscount")), currentRow, i, sheet);
            i++;
            worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalNet")), currentRow, i, sheet);
            i++;
            worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalTax")), currentRow, i, sheet);
            i++;
            // The grand-total heading spans columns 7 and 8, the same span later used for the
            // currency-prefixed grand-total text.
            sheet.mergeCells(i,currentRow,i+1,currentRow);
            worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.GrandTotal")), currentRow, i, sheet);
            currentRow ++;
            for(Iterator it=result.iterator();it.hasNext();) {
               TotalByDateResult total = (TotalByDateResult)it.next();
               i = 2;
               // The first four amounts are handed to addXLSCell as TotalByDateResult returns
               // them, while the grand total is written as text with the currency in front.
               worker.addXLSCell(total.getSubTotal(), currentRow, i, sheet);
               i += 2;
               worker.addXLSCell(total.getTotalDiscount(), currentRow, i, sheet);
               i++;
               worker.addXLSCell(total.getTotalOpen(), currentRow, i, sheet);
               i++;
               worker.addXLSCell(total.getTotalTax(), currentRow, i, sheet);
               i++;
               sheet.mergeCells(i,currentRow,i+1,currentRow);
               worker.addXLSCell(total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), currentRow, i, sheet);
               i++;
               currentRow ++;

            }
            return currentRow;
         }

         /**
          * The message for the printing.
          * @return String
          */
         public String getHeaderTitle () {
            // Starts from the Shipper1 label and appends a space, a label and the value for each
            // criterion that ClientUtil.isNullObject does not flag, in a fixed order. Project,
            // part type, account and warehouse never appear. For example, with only an SO of 123
            // set, the title is the Shipper1 text followed by the SO label and 123.
            String title = WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Shipper1");
            if (!ClientUtil.isNullObject(getShipperNumber())) {
               title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Startingwith") + " "
                        + getShipperNumber();
            }
            if (!ClientUtil.isNullObject(getSoNumber())) {
               title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SO") + " " + getSoNumber();
            }
            if (!ClientUtil.isNullObject(getPartNumber())) {
               title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.PN") + " " + getPartNumber();
            }
            if (!ClientUtil.isNullObject(getCustomerID())) {
               title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.CustID") + " "
                        + getCustomerID();
            }
            if (!ClientUtil.isNullObject(getStatus())) {
               // The status is shown through StatusTextField.getShowingText rather than as the raw
               // field value.
               title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Status") + " "
                        + StatusTextField.getShowingText(getStatus());
            }
            if (!ClientUtil.isNullObject(getDateFrom())) {
               // Dates are formatted with ClientUtil.getDateLocalString and labelled with the
               // general from-date and to-date strings.
               title += " " + GeneralUtil.getString("General.FromDate") + " " + ClientUtil.getDateLocalString(getDateFrom());
            }
            if (!ClientUtil.isNullObject(getDateTo())) {
               title += " " + GeneralUtil.getString("General.ToDate") + " " + ClientUtil.getDateLocalString(getDateTo());
            }
            return title;
         }

         private Date getDateFrom () {
            // Indices follow the order of the constructor's component arrays, so index 0 is the
            // from-date picker and index 1 is the to-date picker.
            return (Date) getValue(0);
         }

         private Date getDateTo () {
            return (Date) getValue(1);
         }

         private String getShipperNumber () {
            return (String) getValue(2);
         }

         private String getSoNumber () {
            return (String) getValue(3);
         }

         private String getProject () {
            return (String) getValue(4);
         }

         private String getPartNumber () {
            return (String) getValue(5);
         }

         private String getPartType () {
            return (String) getValue(6);
         }

         private String getCustomerID () {
            return (String) getValue(7);
         }

         private String getStatus () {
            return (String) getValue(8);
         }

         private String getAccountNumber () {
            // The CompanyUnitAccountPickPane at index 9 yields a String array. The account number
            // is element 1, and getCompanyUnit reads element 0 of the same value.
            String[] value = (String[]) getValue(9);
            return value[1];
         }

         private String getCompanyUnit () {
            String[] value = (String[]) getValue(9);
            return value[0];
         }

         private String[] getWarehousesLike () {
            // Checks the same setting as the constructor, so index 10 is read only when the
            // warehouse picker was added. Otherwise an empty array fills the warehouse argument
            // and the server calls still get all twelve arguments.
            if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
               return (String[]) getValue(10);
            } else {
               return new String[0];
            }
         }

      };
      return ui;
   }
}
