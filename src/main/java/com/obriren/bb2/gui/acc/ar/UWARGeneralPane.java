/*
 * Edits the general, shipping, billing and currency fields of an accounts-receivable record as one
 * step of a multi-step update. The constructor lays out the widgets through init and then copies
 * each field of the given record into its widget. beforeLeave trims the text fields and writes
 * every widget value back into that same record, so the record passed in is shared state between
 * construction and leaving the step. A null record leaves the widgets empty and makes beforeLeave
 * write nothing. The exchange rate field belongs to the currency box, so the rate is loaded and
 * saved through the box's custom exchange.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.CarrierComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.SalesCodeComboBox;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.RefDocBrowserPane;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWARGeneralPane extends JPanel implements UpdateStep {
	JLabel jLabel1 = new JLabel();
	JTextField txtSalesman = new JTextField();
	SalesCodeComboBox txtSalesCode = new SalesCodeComboBox();
	RefDocBrowserPane txtRelatedDoc = new RefDocBrowserPane(true);
	JLabel jLabel2 = new JLabel();
	JTextField txtShipVia = new JTextField();
	JLabel jLabel3 = new JLabel();
	IncotermComboBox txtIncoterm = new IncotermComboBox();
	JLabel jLabel4 = new JLabel();
	JTextField txtPlacePort = new JTextField();
	JLabel jLabel5 = new JLabel();
	CarrierComboBox txtCarrier = new CarrierComboBox();
	JLabel jLabel6 = new JLabel();
	JTextField txtCarrierAccount = new JTextField();
	JLabel jLabel7 = new JLabel();
	CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
	JLabel jLabel8 = new JLabel();
	JTextField txtContact = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	CurrencyComboBox txtCurrency = new CurrencyComboBox(false, true);
	JLabel lbExchangeRate = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"));
	/**
	 * The component placed in the exchange-rate cell is the currency box's own rate field, not a
	 * separate text field.
	 */
	JTextField txtExchangeRate = txtCurrency.getTxtExchangeRate();
	JLabel jLabel12 = new JLabel();
	JLabel lbCurrency = new JLabel();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel16 = new JLabel();
	JTextField txtTerms = new JTextField();
	JTextField txtWriteIn = new JTextField();
	
	/**
	 * When this stays null, nothing is loaded, beforeLeave writes nothing back and getDescription
	 * shows no order number.
	 */
	AccountsReceivableVO vo=null;
	JTextField txtTrack = new JTextField();
	JDatePicker txtPayDate = new JDatePicker();
	JLabel lbWriteIn = new JLabel();
	JTextField txtRequestor = new JTextField();
	
	
	public UWARGeneralPane(AccountsReceivableVO vo) {
		super();
		// Layout and labels are built before the record is assigned and its values are copied into
		// the widgets.
		init();
		this.vo=vo;
		if (vo!=null){
			txtRequestor.setText(vo.getRequestor());
			txtPayDate.setSelectedDate(vo.getPaydate());			
			// The carrier box gets a four-element context array in this order: customer, bill-to,
			// ship-to, then the current company ID.
			txtCarrier.setData(new String[] {vo.getCustomerId(), vo.getBillTo(),vo.getShipTo(),CompanySettingServerActionManager.getInstance().getCompanyId()});
			// The stored carrier and its account are added to the box and selected, so the stored
			// value shows in the box.
			txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAcct());
			// The write-in and carrier-account fields are passed to the carrier box's listener;
			// the next two lines then set them straight from the record, so they start with the
			// stored values.
			txtCarrier.addActionListener(txtWriteIn,txtCarrierAccount);
			// The write-in field, not the combo box, is what beforeLeave saves as the carrier, so
			// it must hold the stored carrier.
			txtWriteIn.setText(vo.getCarrier());
			txtCarrierAccount.setText(vo.getCarrierAcct());
			txtContact.setText(vo.getContact());
			
			// The company unit is set before the credit account, and beforeLeave reads both back
			// from the same picker.
			txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
			txtChartOfAccount.setChartOfAccount(vo.getCreditAccount());
			
			txtCurrency.setSelectedItem(vo.getCurrency());
			txtIncoterm.setSelectedItem(vo.getIncoterm());
			txtLanguage.setSelectedItem(vo.getLanguage());
			txtPlacePort.setText(vo.getIncotermPlacePort());
			txtSalesman.setText(vo.getSalesman());
			txtSalesCode.setSelectedSalesCode(vo.getSalesCodeId());
			txtShipVia.setText(vo.getShipVia());
			txtTerms.setText(vo.getTerms());
			txtTrack.setText(vo.getTracking());
			txtRelatedDoc.setText(vo.getReldoc());
			// The displayed rate is taken from vo, shown as beforeLeave reads it back through the
			// currency box's custom exchange.
			txtCurrency.setCustomExchange(vo.getExchange());
		}
	}

	private void init(){
        // -2.0 = preferred size, -1.0 = fill
        TableLayoutEx layout=new TableLayoutEx(new double[]{-2.0,-1.0,-2.0,-1.0,-2.0,-1.0},new double[] {
                -2.0, -2.0, -2.0,-2.0,-2.0,-2.0,-2.0
            }, 5, 0);
        setLayout(layout);
		jLabel1.setText(AccountingUtil
				.getString("UWARGeneralPane.Salesman"));
		jLabel2.setText(AccountingUtil
				.getString("UWARGeneralPane.RelatedDoc"));
		jLabel3.setText(AccountingUtil
				.getString("UWARGeneralPane.ShipVia"));
		jLabel4.setText(AccountingUtil
				.getString("UWARGeneralPane.Incoterm"));
		jLabel5.setText(AccountingUtil
				.getString("UWARGeneralPane.PlacePort"));
		jLabel6.setText(AccountingUtil
				.getString("UWARGeneralPane.Carrier"));
		jLabel7.setText(AccountingUtil
				.getString("UWARGeneralPane.CarrierAccount"));
		jLabel8.setText(AccountingUtil
				.getString("UWARGeneralPane.CreditAccount"));
		

		jLabel12.setText(AccountingUtil
				.getString("UWARGeneralPane.Contact"));
		lbCurrency.setText(AccountingUtil
				.getString("UWARGeneralPane.Currency"));
		

		jLabel15.setText(AccountingUtil
				.getString("UWARGeneralPane.Language"));
		jLabel16.setText(AccountingUtil
				.getString("UWARGeneralPane.Terms"));
		lbWriteIn.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Writein"));
		
		// Cell strings are "column,row": columns 0–1 hold shipping and carrier, 2–3 requester
		// through contact, 4–5 language through pay date.
		add(jLabel3, "0,0");
		add(txtShipVia, "1,0");
		add(jLabel4, "0,1");
		add(txtIncoterm, "1,1");
		add(jLabel5, "0,2");
		add(txtPlacePort, "1,2");
		add(jLabel6, "0,3");
		add(txtCarrier, "1,3");
		
		add(lbWriteIn, "0,4");
		add(txtWriteIn, "1,4");
		add(jLabel7, "0,5");
		add(txtCarrierAccount, "1,5");
		
		add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Requester")), "2,0");
		add(txtRequestor, "3,0");
		add(jLabel1, "2,1");
		add(txtSalesman, "3,1");
		add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SalesCode")), "2,2");
		add(txtSalesCode, "3,2");
		add(jLabel2, "2,3");
		add(txtRelatedDoc, "3,3");	
		add(new JLabel(AccountingUtil
				.getString("UWARGeneralPane.Tracking")), "2,4");
		add(txtTrack, "3,4");		
		add(jLabel12, "2,5");
		add(txtContact, "3,5");	
		
		add(jLabel15, "4,0");
		add(txtLanguage, "5,0");
		add(lbCurrency, "4,1");
		add(txtCurrency, "5,1");
		add(lbExchangeRate, "4,2");
		add(txtExchangeRate, "5,2");
		add(jLabel8, "4,3");
		add(txtChartOfAccount, "5,3");
		add(jLabel16, "4,4");
		add(txtTerms, "5,4");
		add(new JLabel(AccountingUtil
				.getString("UWARGeneralPane.PayDate")), "4,5");
		add(txtPayDate, "5,5");	
	}
	
	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		// Builds the text from the localized string, then the sales order number (nothing when the
		// record is null), then a quote and a period.
		return AccountingUtil
				.getString("UWARGeneralPane.Description")+(vo!=null ? vo.getSalesOrderNumber() : "")+"'.";
	}

	public String getTitle() {
		return AccountingUtil
				.getString("UWARGeneralPane.Title");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	public boolean beforeLeave() {
		// Trimming runs first so every text value written back below has no leading or trailing
		// whitespace.
		ClientUtil.trimWindowTextFields(this);
		if (vo!=null){			
			vo.setRequestor(txtRequestor.getText());
			vo.setSalesman(txtSalesman.getText());
			vo.setSalesCodeId(txtSalesCode.getSelectedSalesCode());
			vo.setShipVia(txtShipVia.getText());
			// Selected items are stored as their string form through concatenation; language and
			// currency use the same conversion.
			vo.setIncoterm(txtIncoterm.getSelectedItem()+"");
			vo.setIncotermPlacePort(txtPlacePort.getText());
			// The carrier is saved from the write-in field, so typed text is kept whatever the
			// carrier box shows.
			vo.setCarrier(txtWriteIn.getText());
			vo.setCarrierAcct(txtCarrierAccount.getText());
			vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
			vo.setCreditAccount(txtChartOfAccount.getText());
			vo.setReldoc(txtRelatedDoc.getText());
			vo.setContact(txtContact.getText());
			vo.setLanguage(txtLanguage.getSelectedItem()+"");
			vo.setCurrency(txtCurrency.getSelectedItem()+"");
			vo.setTerms(txtTerms.getText());
			vo.setPaydate(txtPayDate.getSelectedDate());
			vo.setTracking(txtTrack.getText());
			// The rate is read back through the currency box's custom exchange, matching how the
			// constructor set it.
			vo.setExchange(txtCurrency.getCustomExchange());
		}
		return true;
	}

}
