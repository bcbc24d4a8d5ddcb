/*
 * Search pane for on-time delivery rates of one vendor or customer. The constructor builds the
 * input fields. getSearchResultUI validates them, stores the address ID and optional date type in
 * the shared OnTimeRateUIData, and returns the list UI a subclass supplies with a chart button
 * attached. getPageEvent and printTotalXLS render the summary figures of an OnTimeRateUIData as a
 * PDF page header and as two spreadsheet rows. Whether dateTypes is null decides the component
 * layout, so every input index shifts by one when a date type box is present.
 */
package com.obriren.bb2.gui.pur.po.ontime;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public abstract class AbstractDeliveryRateHomePagePane extends HomePageMultiRowSearchPane{
	
	/**
	 * Chooses vendor rather than customer labels and address type in the constructor, the page
	 * header and the spreadsheet rows.
	 */
	private boolean isVendor = false;
	/**
	 * Null means no date type selector; otherwise a DateTypeComboBox takes input index 0 and the
	 * other inputs move from indices 0..4 to 1..5.
	 */
	private String[] dateTypes = null;
	/**
	 * Shared between searches and the chart button listener, which reads it only when clicked, so
	 * it sees the most recently stored address ID and date type.
	 */
	protected OnTimeRateUIData data = new OnTimeRateUIData();
	protected BB2UIButton btnLast12MonthsChart = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.Chart"));
	
	public AbstractDeliveryRateHomePagePane(boolean isVendor, String buttonText, String[] dateTypes) {
		// Both branches list the same labels and components in the same order apart from the
		// leading date type entry, so label i always matches component i. The date pickers default
		// to the first day and the last day (at maximum time) of the month of the date
		// getDateAfter derives from the current BB2 time. Days delayed defaults to 5 without
		// company settings, otherwise to the company's days overdue; days advanced defaults to 0.
		super(
			dateTypes ==null?
			new String[] {isVendor?PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.VendorID"):SalesUtil.getString("SalesOrderHomePageByDateSearchPane.CustomerID"), 
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.From"), PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.To"),
				PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.DaysDelayed"),PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.DaysAdvanced")}
			:
			new String[] {PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.DateType"), isVendor?PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.VendorID"):SalesUtil.getString("SalesOrderHomePageByDateSearchPane.CustomerID"), 
				PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.From"), PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.To"),
				PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.DaysDelayed"),PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.DaysAdvanced")}
			,
			dateTypes ==null?
			new JComponent[] {new AddressBrowserPickPane(isVendor?Constant.CVAddressType.VENDOR:Constant.CVAddressType.CUSTOMER),
				new JDatePicker(BB2Util.getMonthFirstDate(BB2Util.getDateAfter(BB2TimeFactory.getBB2Time(),-1, 2))), new JDatePicker(BB2Util.getMonthLastDateMaxTime(BB2Util.getDateAfter(BB2TimeFactory.getBB2Time(),-1,2))),
				new JTextField(((CompanySettingConst.getCompanySettings()==null)?5:CompanySettingConst.getCompanySettings().getDaysOverdue().byteValue())+""),
				new JTextField("0")
			}
			:
			new JComponent[] {new DateTypeComboBox(dateTypes),new AddressBrowserPickPane(isVendor?Constant.CVAddressType.VENDOR:Constant.CVAddressType.CUSTOMER),
				new JDatePicker(BB2Util.getMonthFirstDate(BB2Util.getDateAfter(BB2TimeFactory.getBB2Time(),-1, 2))), new JDatePicker(BB2Util.getMonthLastDateMaxTime(BB2Util.getDateAfter(BB2TimeFactory.getBB2Time(),-1,2))),
				new JTextField(((CompanySettingConst.getCompanySettings()==null)?5:CompanySettingConst.getCompanySettings().getDaysOverdue().byteValue())+""),
				new JTextField("0")
			}
		, buttonText);
		this.isVendor = isVendor;
		this.dateTypes = dateTypes;
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException{
		// Indices follow the constructor order: address 0, from 1, to 2, days delayed 3, days
		// advanced 4, each plus one when dateTypes is set.
		AddressBrowserPickPane txtAddressID = ((AddressBrowserPickPane)getInputComponent(dateTypes==null?0:1));
		JTextField txtDaysDelayed = ((JTextField)getInputComponent(dateTypes==null?3:4));
		JTextField txtDaysAdvanced = (JTextField)getInputComponent(dateTypes==null?4:5);
		// Returning null means no result UI is produced when either day count is not an integer.
		if(!checkData(txtAddressID, txtDaysDelayed, txtDaysAdvanced)){
			return null ;
		}
		data.setAddressID(txtAddressID.getText());
		// Without a date type selector, the date type held in data is left untouched.
		if(dateTypes!=null)
			data.setDateType(((DateTypeComboBox)getInputComponent(0)).getSelectedItem().toString());
		// Final so the anonymous listener can capture it and pass it to the chart action as the
		// parent component.
		final AbstractListUI ui = getListUI();
		btnLast12MonthsChart.setIcon(IconStore.CHART_ICON);
		btnLast12MonthsChart.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				last12MonthsChartAction(ui,data.getAddressID(), data.getDateType());
			}
		});
		// The same button instance is attached to the operation pane of each new result UI.
		ui.getOperationPane().addRelationButton(btnLast12MonthsChart);
		return ui;
	}

	/**
	 * Checks days delayed, then days advanced, with ClientUtil.isInteger and stops at the first
	 * failure; the address field is not examined, so an empty address ID still passes.
	 */
	public boolean checkData(AddressBrowserPickPane txtAddressID, JTextField txtDaysDelayed, JTextField txtDaysAdvanced){
		if(!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.DaysDelayed"), txtDaysDelayed, this))
			return false ;
		if(!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseOrderHomePageDeliveryRatePane.DaysAdvanced"), txtDaysAdvanced, this))
			return false ;
		return true;
	}

	/**
	 * Inside the anonymous class, data refers to this method's parameter, not the field, so the
	 * header shows whatever object the print job passes in.
	 */
	public PrintPageEvents getPageEvent(String title, Object data) throws Exception {
		return new PrintPageEvents(title, true){
			public void onEndPage(PdfWriter writer, Document document) {
				super.onEndPage(writer, document);
				// Other data types get only the standard page decoration from the superclass.
				if(!(data instanceof OnTimeRateUIData)){
					return ;
				}
				OnTimeRateUIData result = (OnTimeRateUIData)data;
				// Six columns hold two rows. The first row is the ID label, the ID, the name label
				// and a name cell spanning the last three columns. The second row is three label
				// and value pairs for total count, on-time count and rate.
				PdfPTable table = new PdfPTable(6);
				table.setTotalWidth(document.right() - document.left());
				table.addCell(TemplateGenerator.getPhraseFromText(isVendor?PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.VendorID") : SalesUtil.getString("SalesOrderHomePageByDateSearchPane.CustomerID"), PrintConstant.TITLE_FONT_8));
				table.addCell(TemplateGenerator.getPhraseFromText(result.getVo().getAddressInfo().getId(), PrintConstant.VALUE_FONT_8));
				table.addCell(TemplateGenerator.getPhraseFromText(isVendor?PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.VendorName") : PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.CustomerName"), PrintConstant.TITLE_FONT_8));
				PdfPCell cellName = new PdfPCell(TemplateGenerator.getPhraseFromText(result.getVo().getAddressInfo().getName(), PrintConstant.VALUE_FONT_8));
				cellName.setColspan(3);
				table.addCell(cellName);
				
				table.addCell(TemplateGenerator.getPhraseFromText(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.TotalPoItemCount"), PrintConstant.TITLE_FONT_8));
				table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(result.getVo().getTotalItemCount(), 0), PrintConstant.VALUE_FONT_8));
				table.addCell(TemplateGenerator.getPhraseFromText(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDelivedItemCount"), PrintConstant.TITLE_FONT_8));
				table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(result.getVo().getOnTimeDelivedItemCount(), 0), PrintConstant.VALUE_FONT_8));
				table.addCell(TemplateGenerator.getPhraseFromText(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDeliveryRate"), PrintConstant.TITLE_FONT_8));
				// The rate gets 2 decimals and a percent sign; the counts get none.
				table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(result.getVo().getOnTimeDeliveryRate(), 2) + "%", PrintConstant.VALUE_FONT_8));
		        
				// The y coordinate is the table's top edge, so the table ends 10 units above the
				// top margin, in the header area above the page body.
				table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 10, writer.getDirectContent());	 
			 }
		};
	}
	
	/**
	 * Writes the same figures as the PDF header into two sheet rows and returns the next free row.
	 * For example, currentRow 10 fills rows 10 and 11 and returns 12. For any other data type
	 * nothing is written and currentRow comes back unchanged. Columns 0, 3 and 7 hold labels; 2, 5
	 * and 8 hold values.
	 */
	public int printTotalXLS(int currentRow,WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception{
		if(data instanceof OnTimeRateUIData){
			OnTimeRateUIData result = (OnTimeRateUIData)data;
			worker.addXLSCell(isVendor?PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.VendorID") : SalesUtil.getString("SalesOrderHomePageByDateSearchPane.CustomerID"), currentRow, 0, sheet);
			worker.addXLSCell(result.getVo().getAddressInfo().getId(), currentRow, 2, sheet);
			worker.addXLSCell(isVendor?PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.VendorName") : PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.CustomerName"), currentRow, 3, sheet);
			worker.addXLSCell(result.getVo().getAddressInfo().getName(), currentRow, 5, sheet);
			currentRow ++;
			
			worker.addXLSCell(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.TotalPoItemCount"), currentRow, 0, sheet);
			worker.addXLSCell(ClientUtil.getNumberString(result.getVo().getTotalItemCount(), 0), currentRow, 2, sheet);
			worker.addXLSCell(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDelivedItemCount"), currentRow, 3, sheet);
			worker.addXLSCell(ClientUtil.getNumberString(result.getVo().getOnTimeDelivedItemCount(), 0), currentRow, 5, sheet);
			worker.addXLSCell(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDeliveryRate"), currentRow, 7, sheet);
			worker.addXLSCell(ClientUtil.getNumberString(result.getVo().getOnTimeDeliveryRate(), 2) + "%", currentRow, 8, sheet);
			currentRow ++;
		}
		
		return currentRow;
	}
	/**
	 * Builds the result list shown for a search; getSearchResultUI calls it once per search.
	 */
	protected abstract AbstractListUI getListUI();
	/**
	 * Called on each chart button click with the list UI as parent, plus the address ID and date
	 * type read from data at click time.
	 */
	protected abstract void last12MonthsChartAction(Component ui, String addressID, String dateType);


}
