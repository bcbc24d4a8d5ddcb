/*
 * Builds a home-page search for debit memos filtered by a date range and other criteria, plus the
 * result list that runs that search. The constructor pairs nine labels with nine input components
 * in the same order, and the anonymous DMItemListResult reads each field back by its index through
 * getValue, so the two arrays and the getters must stay in step. The count, page query and
 * money-total calls all pass the same filter values with the fixed type "DM". Printing builds a
 * header title from the filled-in filters, a PDF page footer of currency totals and an XLS totals
 * block.
 */
package com.obriren.bb2.gui.acc.dm;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.DMItemListResult;
import com.obriren.bb2.gui.acc.ap.DebitMemoDateTypeComboBox;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class DMHomePageByDateSearchPane extends HomePageMultiRowSearchPane
{
    /**
     * Array position sets the getValue index used below: 0 date type, 1 from date, 2 to date, 3
     * part number, 4 part type, 5 vendor, 6 vendor invoice number, 7 status, 8 company unit and
     * account.
     */
    public DMHomePageByDateSearchPane()
    {
        super(new String []{AccountingUtil.getString("APHomePageByDateSearchPane.DateType"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                AccountingUtil.getString("APHomePageByDateSearchPane.PartNumber"),
                AccountingUtil.getString("APHomePageByDateSearchPane.PartType"),
                AccountingUtil.getString("APHomePageByDateSearchPane.VendorID"), 
                AccountingUtil.getString("APHomePageByDateSearchPane.VendorInvoiceNumber"), 
                AccountingUtil.getString("APHomePageByDateSearchPane.Status"),
                AccountingUtil.getString("APHomePageByDateSearchPane.ACCT")},
                new JComponent []{new DebitMemoDateTypeComboBox(),  
                new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new PartNumberBrowsePane(), 
                new PartTypeWithAllComboBox(), new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                new JTextField(), new GeneralStatusComboBox(new String [] {"OPEN", "CLOSED",
                "ALL"}), 
                new CompanyUnitAccountPickPane()}, 
                AccountingUtil.getString("DMHomePageByDateSearchPane.2SearchbyDate"));             
    }

    /**
     * Each call returns a new result object whose getters read the field values when they are
     * called, not when the object is built.
     */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException
    {
        DMItemListResult ui = new DMItemListResult()
        {
            private String getDateType()
            {
                return (String)getValue(0);
            }
            
            private Date getFromDate()
            {
                return (Date)getValue(1);
            }
            
            private Date getToDate()
            {
                return (Date)getValue(2);
            }   
            
            private String getPartNumber()
            {
                return (String)getValue(3);
            } 
            
            private String getPartType()
            {
                return (String)getValue(4);
            }  
            
            private String getVendorID()
            {
                return (String)getValue(5);
            }  
            
            private String getVendorInvoiceNumber()
            {
                return (String)getValue(6);
            } 
            
            private String getStatus()
            {
                return (String)getValue(7);
            } 
            
            // The account picker's value is cast to a String array in which index 1 holds the
            // account number and index 0 the company unit (see getCompanyUnit).
            private String getAccountNumber()
            {
                return ((String [])getValue(8))[1];
            }
            
            private String getCompanyUnit()
            {
                return ((String [])getValue(8))[0];
            }
            
            // Gives the total row count for paging; the argument order (part number, part type,
            // account, company unit, vendor, invoice, status, date type, from, to) differs from
            // the on-screen order and must match the server method.
            public int getTotalCount() throws ServerActionException
            {
                return AccountingServerActionManager.getInstance().getDMByDateCount("DM", getPartNumber(), getPartType(), 
                        getAccountNumber(), getCompanyUnit(), getVendorID(), getVendorInvoiceNumber(), getStatus(),
                        getDateType(), getFromDate(), getToDate());
            }

            // Fetches one page of length rows starting at firstIndex, using the same filters and
            // argument order as getTotalCount so pages and count agree.
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException          
            {
                return AccountingServerActionManager.getInstance().findDMByDate("DM", getPartNumber(), getPartType(), 
                        getAccountNumber(), getCompanyUnit(), getVendorID(), getVendorInvoiceNumber(), getStatus(),
                        getDateType(), getFromDate(), getToDate(), firstIndex, length);
            }
            
            // Returns the money totals for the info pane; printTotalXLS and the PDF footer treat
            // this kind of data as a collection of AccountingTotalMoneyResult.
            public Object getInfoPaneData() throws ServerActionException
            {
                return AccountingServerActionManager.getInstance().findDMTotalMoneyByDate("DM", getPartNumber(), getPartType(), 
                        getAccountNumber(), getCompanyUnit(), getVendorID(), getVendorInvoiceNumber(),
                        getStatus(), getDateType(), getFromDate(), getToDate());
            }   
            @Override
            public int getTopMargin()
            {
                return 150;
            }
            
            public PrintPageEvents getPageEvent() throws Exception
            {   
                // The page event is built around getHeaderTitle(), so the printed title reflects
                // the filters at the time printing starts.
                PrintPageEvents event = new PrintPageEvents(getHeaderTitle(), true)
                {
                    public void onEndPage(PdfWriter writer, Document document)
                    {
                        // The base page decoration runs first, and the totals table is then added
                        // on top of it for every page.
                        super.onEndPage(writer, document);           
                            
                        try 
                        {
                            // Four columns, in order subtotal, discount, tax and grand total;
                            // there is no currency column, so the currency goes into the
                            // grand-total cell instead.
                            PdfPTable table = new PdfPTable(4);
                            table.setTotalWidth(document.right() - document.left());
                            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                            // removeLastColon strips the trailing colon that these shared label
                            // strings carry for form use.
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")),
                                    PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")),
                                    PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")),
                                    PrintConstant.TITLE_FONT_8));
                            table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")),
                                    PrintConstant.TITLE_FONT_8));
                            // If the totals are null or empty, only the centered header row is
                            // drawn.
                            Collection<AccountingTotalMoneyResult> result = (Collection)getPrintTotalData();
                            
                            if(result != null && result.size() > 0)
                            {
                                // The header cells are centered, and this switch right-aligns
                                // every value cell added after it.
                                table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                                AccountingTotalMoneyResult total; 
                                
                                for(Iterator it = result.iterator(); it.hasNext();)
                                {
                                    total = (AccountingTotalMoneyResult)it.next();
                                    String currency = total.getCurrency();
                                    
                                    // only RMB and USD totals are printed in the page footer
                                    if("rmb".equalsIgnoreCase(currency) || 
                                       "usd".equalsIgnoreCase(currency))
                                    {
                                        table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalNet()),
                                            PrintConstant .VALUE_FONT_8));
                                        table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getDiscountTotal()),
                                                PrintConstant.VALUE_FONT_8));
                                        table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()),
                                                PrintConstant.VALUE_FONT_8));
                                        // The currency code prefixes the grand total because the
                                        // table has no currency column; for example, totals for
                                        // RMB, USD and EUR give two value rows, and EUR is
                                        // skipped.
                                        table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency() + " " + 
                                                ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()),
                                                PrintConstant.VALUE_FONT_8));
                                    }
                                    
                                }
                            }
                    
                            // writeSelectedRows takes the table's top edge, so with top edge at
                            // top + height + 10 the table's bottom sits 10 points above the
                            // content area.
                            table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 10, writer.getDirectContent());
                        }
                        catch(Exception e)
                        {
                            // onEndPage cannot throw checked exceptions, so any failure is shown
                            // to the user and that page's footer is left incomplete.
                            ClientUtil.showException(e);
                        }           
                    }
                };
        
                return event;
            }     
            
            // Writes a header row and then one row per currency total, starting one row below
            // currentRow at column 2, and returns the next free row; for example, currentRow 10
            // with two totals puts the header at row 11, the data at rows 12 and 13, and returns
            // 14.
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception
            {
                // Unlike the PDF footer, this writes every currency in the collection, not only
                // RMB and USD.
                Collection result = (Collection)data;
                
                int i = 2;
                currentRow ++;
                
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.Currency")), currentRow, i, sheet);
                i++;        
                
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")), currentRow, i, sheet);
                i++;                         
                
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.TotalDiscount")), currentRow, i, sheet);
                i++; 
                
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.TotalTax")), currentRow, i, sheet);
                i++;     
                
                // The last header cell has no i++ because i is reset to 2 for each data row.
                worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.GrandTotal")), currentRow, i, sheet);
                currentRow ++;
                
                for(Iterator it = result.iterator(); it.hasNext();)
                {
                    AccountingTotalMoneyResult total = (AccountingTotalMoneyResult)it.next();
                    
                    i = 2;
                    
                    worker.addXLSCell(StringUtil.removeLastColon(total.getCurrency()), currentRow, i, sheet);
                    i++;
                    
                    worker.addXLSCell(total.getTotalNet(), currentRow, i, sheet);
                    i++;    
                    
                    worker.addXLSCell(total.getDiscountTotal(), currentRow, i, sheet);
                    i++;       
                    
                    worker.addXLSCell(total.getTotalTax(), currentRow, i, sheet);
                    i++;
                    
                    worker.addXLSCell(StringUtil.removeLastColon(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())), currentRow, i, sheet);
                    i++;
                    
                    currentRow ++;
                }
                
                return currentRow;
            }    
            
            // Starts from the fixed search title and appends "label value" only for filters that
            // are not null by ClientUtil.isNullObject: from date, to date, part number, part type,
            // vendor and status. For example, with only the from date set, the result is the
            // title, the from-date label and the localized date. Date type, vendor invoice number
            // and account never appear.
            public String getHeaderTitle()
            {
                String title = AccountingUtil.getString("DMHomePageByDateSearchPane.DMSearchbyDate");
                
                if(!ClientUtil.isNullObject(getFromDate()))
                {
                    title = title + " " + GeneralUtil.getString("General.FromDateSemicolon") + " " + ClientUtil.getDateLocalString(getFromDate());
                }
                
                if(!ClientUtil.isNullObject(getToDate()))
                {
                    title = title + " " + GeneralUtil.getString("General.ToDateSemicolon") + " " + ClientUtil.getDateLocalString(getToDate());
                }
                
                if(!ClientUtil.isNullObject(getPartNumber())) 
                {
                    title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.PartNumber") + " " + getPartNumber();
                }                 
                
                if(!ClientUtil.isNullObject(getPartType())) 
                {
                    title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.PartType") + " " + getPartType();
                }
                
                if(!ClientUtil.isNullObject(getVendorID()))
                {
                    title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.VendorID") + " " + getVendorID();
                }
                
                if(!ClientUtil.isNullObject(getStatus()))
                {
                    // The stored status code is turned into display text through
                    // StatusTextField.getShowingText rather than printed as is.
                    title = title + " " + AccountingUtil.getString("APHomePageByDateSearchPane.Status") + " " + StatusTextField.getShowingText(getStatus());
                }
                         
                return title;
            }  
        };
                
        return ui;
    }
}
