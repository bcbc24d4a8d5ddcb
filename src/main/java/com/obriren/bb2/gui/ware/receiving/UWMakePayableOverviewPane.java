/*
 * Shows a receiver's header data in two side-by-side columns and collects the vendor invoice
 * details needed before an account payable is made for it. The constructor stores the receiver and
 * the createPA flag, builds the form in init, then copies the receiver's values into the fields.
 * The createPA flag decides which rows exist. Two grouped radio buttons choose whether the
 * receiver total or the vendor invoice total is paid. When an agent is present, beforeLeave
 * validates the input, resolves the chosen total and copies the invoice data and receiver identity
 * into the agent.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.RegexUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;
import com.obriren.bb2.gui.swing.textfield.textfield.InPutNotEmptyAndNumberTextField;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class UWMakePayableOverviewPane extends JPanel implements
		UpdateStep{
	GridLayout layout=new GridLayout();
	JPanel leftPane=new JPanel();
	TableLayout leftPaneLayout=new TableLayout(10,10);
	JPanel rightPane=new JPanel();
	TableLayout rightPaneLayout=new TableLayout(10,10);
	JLabel jLabel1 = new JLabel();
	JTextField txtReceiverNumber = new DisplayTextField();
	DisplayTextField txtReceiverStatus = new DisplayTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtChangeOrder = new DisplayTextField();
	JLabel jLabel3 = new JLabel();
	JTextField txtDate = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	POBrowserPane txtPONumber = new POBrowserPane();
	JLabel jLabel6 = new JLabel();
	AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
	JTextField txtVendorName=new DisplayTextField();
	InPutNotEmptyAndNumberTextField txtVendorInvoiceTotal=BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();
	JLabel jLabel7 = new JLabel();
	JTextField txtVendorInvoiceNumber=BB2InPutTextFactory.getInPutMustTextField();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JLabel lbCustomerPO = new JLabel(WareHouseUtil.getString("UWReceiverOverviewPane.CustomerPO"));
	JTextField txtContact=new DisplayTextField();
	JDatePicker txtVendorInvoiceDate=new JDatePicker();
	ReceiverVO vo=null;
	MakeAccountPayableAgent agent;
	JLabel jLabel5 = new JLabel();
	JTextField txtVendorShipperNumber = new JTextField();
	JTextField txtDateReceived = new DisplayTextField();
	JLabel jLabel13 = new JLabel();
	JTextField txtReceivedBy = new DisplayTextField();
	JLabel jLabel14 = new JLabel();
	JLabel lbReceiverTotal=new JLabel();
	NumberDisplayTextField txtReceiverTotal=new NumberDisplayTextField();
	JPanel receiverTotalPane=new JPanel(new BorderLayout());
	JPanel VendorInvoiceTotalPane=new JPanel(new BorderLayout());
	JRadioButton rbVendorInvoice=new JRadioButton();
	JRadioButton rbReceiver=new JRadioButton();
	ButtonGroup btnGroup=new ButtonGroup();
	
	/**
	 * When true, the vendor invoice number, date and total rows are left out of the form and their
	 * checks are skipped in beforeLeave, and "received by" moves from the left column to the right
	 * one.
	 */
	private boolean createPA=false;
	
	public UWMakePayableOverviewPane(ReceiverVO vo,
			MakeAccountPayableAgent agent,boolean createPA) {
		super();
		this.vo=vo;
		// createPA must be set before init runs, because init branches on it; the agent is
		// assigned afterwards since init never touches it.
		this.createPA=createPA;
		init();
		this.agent=agent;
		if(vo!=null){
			txtVendorName.setText(vo.getVendorAddressInfo().getName());
			txtVendorInvoiceNumber.setText(vo.getVendorInvoice());
			txtVendorID.setText(vo.getVendorId());
			
			txtPONumber.setText(vo.getPurchaseOrderNumber());
			txtChangeOrder.setText(vo.getChangeOrder());
			BigDecimal vTotal=vo.getVendorTotal();
			// A null or zero vendor total shows as an empty field instead of a number; compareTo
			// ignores scale, so 0.00 also counts as zero and leaves the field blank.
			if(vTotal != null && vTotal.compareTo(BigDecimal.ZERO)!= 0){
				txtVendorInvoiceTotal.setText(vo.getVendorTotal());	
			}else{
				txtVendorInvoiceTotal.setText("");
			}
			// With no stored invoice date, the picker starts at the current time from
			// BB2TimeFactory.
			txtVendorInvoiceDate.setSelectedDate(vo.getVendorInvoiceDate()==null?BB2TimeFactory.getBB2Time():vo.getVendorInvoiceDate());
			txtReceiverNumber.setText(vo.getReceiverNumber());
			txtContact.setText("");
			// Both this field and txtDateReceived come from the same received date, one formatted
			// as a date and the other as a time.
			txtDate.setText(ClientUtil.getDateLocalString(vo.getDateReceived()));
			txtReceiverStatus.setText(vo.getStatus());
			txtVendorShipperNumber.setText(vo.getVendorPackage());
			txtDateReceived.setText(ClientUtil.getTimeLocalString(vo.getDateReceived()));
			txtReceivedBy.setText(vo.getReceivedBy());
			// The receiver total shown here is what gets paid when the receiver radio button is
			// chosen in beforeLeave.
			txtReceiverTotal.setText(vo.getGrantTotal());
		}
	}
	
	private void init(){
		// Two equal grid columns hold leftPane and rightPane, each laid out with its own
		// TableLayout.
		layout.setColumns(2);
		layout.setHgap(10);
		setLayout(layout);
		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);
		jLabel1.setText(WareHouseUtil.getString("UWReceiverOverviewPane.Receiver"));
		jLabel2.setText(WareHouseUtil.getString("UWReceiverOverviewPane.ReceiverStatus"));
		jLabel3.setText(WareHouseUtil.getString("UWReceiverOverviewPane.ChangeOrder"));
		jLabel4.setText(WareHouseUtil.getString("UWReceiverOverviewPane.Date"));
		jLabel6.setText(WareHouseUtil.getString("UWReceiverOverviewPane.PONumber"));
		jLabel7.setText(WareHouseUtil.getString("UWReceiverOverviewPane.CustomerName"));
		jLabel8.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorName"));
		jLabel9.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorID"));
		jLabel10.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceTotal"));
		jLabel11.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoice"));
		jLabel12.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceDate"));
		lbCustomerPO.setText(WareHouseUtil.getString("UWReceiverOverviewPane.Contact"));
		
		jLabel5.setText(WareHouseUtil.getString("UWReceiverOverviewPane.VendorShipper"));
		jLabel13.setText(WareHouseUtil.getString("UWReceiverGeneralPane.DateReceived"));
		jLabel14.setText(WareHouseUtil.getString("UWReceiverGeneralPane.ReceivedBy"));
		lbReceiverTotal.setText(WareHouseUtil.getString("UWMakePayableOverviewPane.ReceiverTotal"));
		rbVendorInvoice.setText(WareHouseUtil.getString("UWMakePayableOverviewPane.Paythis"));
		// Both radio buttons carry the same label; they are told apart only by the total field
		// each sits beside.
		rbReceiver.setText(WareHouseUtil.getString("UWMakePayableOverviewPane.Paythis"));
		add(leftPane, null);
		add(rightPane, null);
		leftPane.add(jLabel1, null);
		leftPane.add(txtReceiverNumber, null);
		leftPane.add(jLabel6, null);
		leftPane.add(txtPONumber, null);
		leftPane.add(jLabel4, null);
		leftPane.add(txtDate, null);
		leftPane.add(jLabel2, null);
		leftPane.add(txtReceiverStatus, null);
		leftPane.add(lbCustomerPO, null);
		leftPane.add(txtContact, null);
		leftPane.add(jLabel3, null);
		leftPane.add(txtChangeOrder, null);
		rightPane.add(jLabel9, null);
		rightPane.add(txtVendorID, null);
		rightPane.add(jLabel8, null);
		rightPane.add(txtVendorName, null);
		// When createPA is true, VendorInvoiceTotalPane is never added, so rbVendorInvoice is
		// placed in a panel that is not shown.
		if(!createPA){
			rightPane.add(jLabel11, null);
			rightPane.add(txtVendorInvoiceNumber, null);
			rightPane.add(jLabel12, null);
			rightPane.add(txtVendorInvoiceDate, null);
			rightPane.add(jLabel10, null);
			rightPane.add(VendorInvoiceTotalPane, null);
			VendorInvoiceTotalPane.add(txtVendorInvoiceTotal);
		}
		rightPane.add(lbReceiverTotal, null);
		rightPane.add(receiverTotalPane, null);
		receiverTotalPane.add(txtReceiverTotal);
		rightPane.add(jLabel5, null);
		rightPane.add(txtVendorShipperNumber, null);
		rightPane.add(jLabel13, null);
		rightPane.add(txtDateReceived, null);
		if(createPA){
			rightPane.add(jLabel14, null);
			rightPane.add(txtReceivedBy, null);
		}else{
			leftPane.add(jLabel14, null);
			leftPane.add(txtReceivedBy, null);
		}
		// Each radio button sits WEST of its total field inside that field's BorderLayout panel,
		// so it reads as the choice for that amount.
		VendorInvoiceTotalPane.add(rbVendorInvoice, BorderLayout.WEST);
		receiverTotalPane.add(rbReceiver, BorderLayout.WEST);
		btnGroup.add(rbVendorInvoice);
		btnGroup.add(rbReceiver);
		// The receiver total is the default amount to pay, and the ButtonGroup keeps the two
		// choices exclusive.
		rbReceiver.setSelected(true);
		// These labels are marked as required even when createPA hides the invoice rows they
		// belong to.
		ClientUtil.setRequisiteLabel(jLabel11);
		ClientUtil.setRequisiteLabel(jLabel10);
		ClientUtil.setRequisiteLabel(jLabel12);
		ClientUtil.setRequisiteLabel(jLabel9);
	}
	public void afterActive() {
		
	}

	public boolean beforeCancel() {
		// Cancelling goes ahead only if the user answers OK; any other answer keeps the wizard
		// open.
		int answer=CommonUI.showCancelWarningMessage(this);
		if(answer==JOptionPane.OK_OPTION){
			return true;
		}
		return false;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		// Relies on vo being non-null, since the receiver number is formatted into the description
		// text.
		return WareHouseUtil.getString("UWReceiverGeneralPane.MakePayableOverView",vo.getReceiverNumber());
	}
	
	public String getTitle() {
		return WareHouseUtil.getString("ReceiverVO.MakePayableOverView");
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
		// With no agent, every check and copy below is skipped and leaving is always allowed.
		if(agent!=null){
			// Text fields are trimmed before validation, so the checks below, including the
			// empty-string test on the invoice number, see the trimmed text.
			ClientUtil.trimWindowTextFields(this);
			// The vendor ID field and the vendor name field are passed to the address check with
			// the agent and the "VendorId" key; a false result stops the step.
			if(!CVAddressActionManager.checkName(
					this,
					StringUtil
							.removeLastColon(WareHouseUtil
									.getString("UWReceiverOverviewPane.VendorID")),
					txtVendorID.getTxtTextField(), false, agent, "VendorId",
					txtVendorName)){
				return false;
			}
			if(!createPA){
				if(!ClientUtil.isDoubleDigit(
						WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceTotal"),
						txtVendorInvoiceTotal, this)){
					return false;
				}
				if("".equals(txtVendorInvoiceNumber.getText())){
					CommonUI.showMessage(this,WareHouseUtil.getString("UWMakePayableOverviewPane.VendorInvoiceNumberisRequired"));
					txtVendorInvoiceNumber.requestFocus();
					return false;
				}
			}
			
			// The vendor total is read here regardless of which radio button is selected and is
			// later stored in the agent even when the receiver total is paid. vendorTotal is the
			// string form used for the number check.
			BigDecimal vendorInvoiceTotal=txtVendorInvoiceTotal.getTextNumberZero();
			String vendorTotal = ClientUtil.getStringNumber(txtVendorInvoiceTotal.getText());
			if(rbReceiver.isSelected()){
				// Paying the receiver total needs no further checks on the vendor figures.
				agent.setPayThisTotal(txtReceiverTotal.getTextNumberZero());
			}else{
				if(rbVendorInvoice.isSelected()){
					// When createPA is true the vendor total field is not shown, so this check can
					// only pass on whatever text the constructor placed there.
					if(!RegexUtil.isNumber(vendorTotal)){
						CommonUI.showMessage(this, WareHouseUtil.getString("UWMakePayableOverviewPane.VendorInvoiceTotalisRequiredorinvalidentry"));
						txtVendorInvoiceTotal.requestFocus();
						return false;
					}
					// ask before paying a vendor total that differs from the receiver total
					if(txtReceiverTotal.getTextNumberZero().compareTo(vendorInvoiceTotal)!=0){
						// Any answer other than YES, including closing the dialog, keeps the user
						// on this step. For example, a receiver total of 100 against a vendor
						// total of 95 triggers this prompt, while 100.0 against 100.00 does not.
						int answer = CommonUI.showWarningConfirm(this, WareHouseUtil.getString("UWMakePayableOverviewPane.continue"), JOptionPane.YES_NO_OPTION);
						if(answer != JOptionPane.YES_OPTION){
							return false;
						}
					}
					agent.setPayThisTotal(vendorInvoiceTotal);
				}else{
					// Reached only when neither radio button is selected, with focus moved to the
					// receiver choice.
					CommonUI.showMessage(this,WareHouseUtil.getString("UWMakePayableOverviewPane.Mustchoosewhichtopay"));
					rbReceiver.requestFocus();
					return false;
				}
			}
			agent.setVendorInvoiceNumber(txtVendorInvoiceNumber.getText());
			agent.setVendorInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
			agent.setVendorShipper(txtVendorShipperNumber.getText());
			agent.setVendorInvoiceTotal(vendorInvoiceTotal);
			// The change timestamp, receiver number and vendor ID come from vo rather than from
			// the form, so beforeLeave needs a non-null vo whenever an agent is present.
			agent.setLastChangeTimes(vo.getLastChangeTimes());
			agent.setReceiverNumber(vo.getReceiverNumber());
			agent.setVendorId(vo.getVendorId());
		}
		return true;
	}
}
