/*
 * Defines a purchase-order statistics search pane with five free-text conditions and builds the
 * list screen that shows its results. The result list is an anonymous POStatisticsListUI whose
 * getters read the pane's fields by position. They pass those values to
 * PurchasingServerActionManager for the row count, each page of rows and the per-currency totals.
 * Those totals (grand total, tax, freight) appear three ways: in the info pane, in a table drawn
 * above each printed PDF page, and as rows added to a spreadsheet export. getTopMargin widens the
 * PDF top margin to fit that table.
 */
package com.obriren.bb2.gui.pur.po;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.AbstractListUIInfoPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class POStatisticsHomePageSearchByConditionsPane extends HomePageMultiRowSearchPane {
    public POStatisticsHomePageSearchByConditionsPane() {
        // Labels and text fields are parallel arrays, so each field's position here is the index
        // its getter passes to getValue below: 0 related doc, 1 vendor name, 2 requester, 3
        // contact, 4 project. Reordering one array without the other and the getters would send
        // the wrong value to the server.
        super(new String[]{PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.RelatedDoc"),
                        PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.VendorName"),
                        PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.Requester"),
                        PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.Contact"),
                        PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.Project")
                },
                new JComponent[]{new JTextField(),
                        new JTextField(),
                        new JTextField(),
                        new JTextField(),
                        new JTextField()
                }, PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.2SearchPOStatisticsByConditions"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        POStatisticsListUI ui=new POStatisticsListUI(){
            public String getRelatedDoc() {
                return (String) getValue(0);
            }


            public String getVendorName() {
                return (String) getValue(1);
            }


            public String getRequester() {
                return (String) getValue(2);
            }


            public String getContact() {
                return (String) getValue(3);
            }


            public String getProject() {
                return (String) getValue(4);
            }

            // Count, page query and totals all pass the same five conditions in the order project,
            // related doc, vendor, requester, contact, so the row count and the page contents
            // describe the same set.
            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getAllPurchaseOrderStatisticsCount(getProject(),getRelatedDoc(),getVendorName(),getRequester(),getContact());
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findAllPurchaseOrderStatistics(getProject(),getRelatedDoc(),getVendorName(),getRequester(),getContact(),firstIndex, maxLength);
            }
            public Object getInfoPaneData() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getAllPurchaseOrderStatisticsTotal(getProject(),getRelatedDoc(),getVendorName(),getRequester(),getContact());
            }
            public String getHeaderTitle() {
                return PurchasingUtil.getString("POStatisticsHomePageSearchByConditionsPane.POStatistics");
            }
            protected boolean hasInfoPane() {
                return true;
            }
            public boolean printTotalXLSTwoTimes(){
            	return false;
            }
            // The three labels pair by position with the property names grandTotal, totalTax and
            // totalFreight, with currency passed as the last argument.
            public ListUIInfoPane getInfoPane() {
                return new AbstractListUIInfoPane(new String[]{PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal"),
        PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"),
        PurchasingUtil.getString("PurchaseOrderPrintGenerator.Freight")
		}, new String[]{"grandTotal", "totalTax","totalFreight"}, "currency");

            }
            // At each page end this draws a three-column table: one header row of the label texts
            // with their last colon removed, then one row per currency total. Each value is
            // prefixed with its currency code and formatted to two decimals.
            public PrintPageEvents getPageEvent() throws Exception {
        		return new PrintPageEvents(getHeaderTitle(),true){
                	public void onEndPage(PdfWriter writer, Document document) {
                		super.onEndPage(writer, document);
                		PdfPTable table = new PdfPTable(3);
        	    		table.setTotalWidth(document.right() - document.left());
        	    		table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                 		String keys[] = {"PurchaseOrderByDateInfoPane.GrandTotal","PurchaseOrderByDateInfoPane.TotalTax","PurchaseOrderPrintGenerator.Freight"};
        		 		for (int i = 0; i < keys.length; i++) {
        		 			table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString(keys[i])),PrintConstant.TITLE_FONT_8));
        		 		}
        		 		Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) getPrintTotalData();
    					if (result != null && result.size() > 0) {
    						// The default alignment is switched only after the header cells are
    						// added, so labels stay centred and amounts are right-aligned; cells
    						// fill row by row, three to a row.
    						table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
    		    			for (TotalByDateResult total : result) {
    		    				table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency() + " "+ ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()),PrintConstant.VALUE_FONT_8));
    		    				table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency() + " "+ ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()),PrintConstant.VALUE_FONT_8));
    		    				table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency() + " "+ ClientUtil.getNumberStringWithTwoDigits(total.getTotalFreight()),PrintConstant.VALUE_FONT_8));
    		            	}
        				}
        				// Rows 0 to -1 write the whole table, and the y value is its top edge.
        				// This places the table above document.top() so that it ends 4 points
        				// above the body, the space getTopMargin reserves.
        				table.writeSelectedRows(0, -1, document.left(),document.top() + table.getTotalHeight() + 4,writer.getDirectContent());
                	}
        		};
    		}
            // Reserves 12 points per table row plus 4 for the gap used in getPageEvent: with two
            // currencies, move = (2 + 1) * 12 = 36 and the margin becomes the base plus 40. With
            // no totals only the 4 is added.
            public int getTopMargin(){
            	int move=0;
            	Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) this.getPrintTotalData();
            	int row=result.size();
            	// room for the totals header row plus one row per currency
            	if(row!=0){
            		move=(row+1)*12;
            	}
            	return super.getTopMargin()+move+4;
            }

            // Writes the totals into the sheet from column 1: a header row of the three labels in
            // columns 1 to 3, then one row per currency. It returns the next free row; starting at
            // row 10 with two currencies, the header lands on 10, the values on 11 and 12, and 13
            // is returned. Null or empty data writes nothing and returns currentRow unchanged.
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
				Collection<TotalByDateResult> result = (Collection<TotalByDateResult>) data;
				if (result != null && result.size() > 0) {
					int j = 1;
					sheet.mergeCells(j, currentRow, j,currentRow);
					worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")),currentRow, j, sheet);
					j++;
					worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")),currentRow, j, sheet);
					j++;
					worker.addXLSCell(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderPrintGenerator.Freight")),currentRow, j, sheet);
					currentRow++;
					Iterator it = result.iterator();
					while (it.hasNext()) {
						TotalByDateResult total = (TotalByDateResult) it.next();
						// The column resets to 1 for each currency so every row lines up under the
						// header labels.
						j = 1;
						
	    		    	sheet.mergeCells(j, currentRow, j,currentRow);
						worker.addXLSCell(total.getCurrency() + " "+ ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()),currentRow, j, sheet);
						j++;
						worker.addXLSCell(total.getCurrency() + " "+ ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()),currentRow, j, sheet);
						j++;
						worker.addXLSCell(total.getCurrency() + " "+ ClientUtil.getNumberStringWithTwoDigits(total.getTotalFreight()),currentRow, j, sheet);
						j++;
						currentRow++;
					}
					return currentRow;
				}
				return currentRow;
			}
        };
        return ui;
	}
}
