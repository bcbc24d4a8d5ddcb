/*
 * Edits the overview of an on-loan record: loan number, date, status, change order, review data,
 * customer PO, and the customer, bill-to and ship-to parties. The constructor limits the status
 * choices to suit the record's current status, builds a seven-row grid and fills the widgets from
 * the record. On leaving, the bill-to, customer and ship-to IDs are checked in turn with
 * CVAddressActionManager.checkName. Only when all three pass are the status, PO and change order
 * copied back; any failure keeps the user on the step. Cancel asks for confirmation first.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWOnLoanOverviewPane extends JPanel implements UpdateStep {
	
	
	JLabel jLabel1 = new JLabel();
	DisplayTextField txtLoanNumber = new DisplayTextField();
	/**
	 * Default choices, which stay in place when the record's status is none of the three values
	 * tested in the constructor.
	 */
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN","CLOSED"});
	JLabel jLabel2 = new JLabel();
	DisplayTextField txtLoanDate = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	JTextField txtCustomerPO = new JTextField();
	JLabel jLabel5 = new JLabel();
	DisplayTextField txtCustomerType = new DisplayTextField();
	JLabel jLabel6 = new JLabel();
	AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(true,
            Constant.CVAddressType.CUSTOMER);
	DisplayTextField txtCustomerName = new DisplayTextField();
	AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true,
            Constant.CVAddressType.CUSTOMER);
	AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true,
            Constant.CVAddressType.CUSTOMER);
	JLabel jLabel7 = new JLabel();
	DisplayTextField txtBillToName = new DisplayTextField();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	DisplayTextField txtShipToName = new DisplayTextField();
	
	/**
	 * The record shared by the constructor, which reads it, and beforeLeave, which writes the
	 * status, PO and change order back into it.
	 */
	OnLoanVO vo = null;
	CustomerVendorAddressVO cv = null;
	DisplayTextField txtReviewed = new DisplayTextField();
	JLabel jLabel13 = new JLabel();
	DisplayTextField txtReviewedBy = new DisplayTextField();
	JLabel jLabel14 = new JLabel();
	JTextField txtCO = new JTextField();
	JLabel lbCO = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.CO"));
	
	
	
    public UWOnLoanOverviewPane(OnLoanVO vo) {
 
    	this.vo = vo;
    	// status choices offered depend on the current status
    	if(vo.getStatus().equalsIgnoreCase("NOT REVIEWED")) {
    		this.txtStatus.setModel(new DefaultComboBoxModel<String>(new String[]{"NOT REVIEWED","CLOSED"}));
    	}
    	if(vo.getStatus().equalsIgnoreCase("OPEN")) {
    		this.txtStatus.setModel(new DefaultComboBoxModel<String>(new String[]{"OPEN","CLOSED"}));
    	}
    	if(vo.getStatus().equalsIgnoreCase("CLOSED")) {
    		this.txtStatus.setModel(new DefaultComboBoxModel<String>(new String[]{"OPEN","CLOSED"}));
    	}
		try {
			init();
			if(vo!=null){
				// Selects the record's status in the model chosen above; for a "NOT REVIEWED"
				// record, that value is in the list.
				txtStatus.setSelectedItem(vo.getStatus());
				txtBillToID.setText(vo.getBilltoId());
				// Each name, and the customer type taken from the customer entry's customer flag,
				// is filled only when the matching address info is present; otherwise those
				// display fields stay empty while the IDs are still shown.
				if(vo.getBillToAddressInfo()!=null){
					txtBillToName.setText(vo.getBillToAddressInfo().getName());
				}
				txtCustomerID.setText(vo.getCustomerId());
				if(vo.getCustomerAddressInfo()!=null){
					txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
				}
				txtShipToID.setText(vo.getShiptoId());
				if(vo.getShipToAddressInfo()!=null){
					txtShipToName.setText(vo.getShipToAddressInfo().getName());
				}

				if(vo.getCustomerAddressInfo()!=null){
					txtCustomerType.setText(vo.getCustomerAddressInfo().getCustomerFlag());
				}
				txtCustomerPO.setText(vo.getCustomerPo());
				txtLoanNumber.setText(vo.getLoanNumber());
				// The review time and the loan date are shown as locale-formatted strings through
				// ClientUtil.
				txtReviewed.setText(ClientUtil.getTimeLocalString(vo.getReviewed()));
				txtReviewedBy.setText(vo.getReviewedBy());
				txtLoanDate.setText(ClientUtil.getDateLocalString(vo
						.getLoanDate()));
				txtCO.setText(vo.getChangeOrder());
			}
			
		} catch (Exception ex) {
			// Any exception from layout or loading is printed and swallowed, so the pane can open
			// with only the widgets filled before the failure.
			ex.printStackTrace();
		}
    }
    
      
    

	private void init() {

		// columns: preferred (-2.0) / fill (-1.0); rows: preferred
		setLayout(new TableLayoutEx(new double[] { -2.0,
				-1.0, -2.0,
				-1.0 }, 
				new double[] {
						-2.0, 
						-2.0,
						-2.0, 
						-2.0,
						-2.0,
						-2.0,
						-2.0
						}, 5, 0));
	        
	        jLabel1.setText(WareHouseUtil.getString("UWOnLoanOverviewPane.Loan"));
	        jLabel2.setText(WareHouseUtil.getString("UWOnLoanOverviewPane.Status"));
	        jLabel4.setText(WareHouseUtil.getString("UWOnLoanOverviewPane.LoanDate"));
	        jLabel5.setText(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerPO"));
	        jLabel6.setText(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerType"));
	        jLabel7.setText(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerName"));
	        jLabel8.setText(SalesUtil.getString("UWSalesOrderOverviewPane.BillToID"));
	        jLabel9.setText(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerID"));
	        jLabel10.setText(SalesUtil.getString("UWSalesOrderOverviewPane.ShipToID"));
	        jLabel11.setText(SalesUtil.getString("UWSalesOrderOverviewPane.BillToName"));
	        jLabel12.setText(SalesUtil.getString("UWSalesOrderOverviewPane.ShipToName"));
	        
	      
	        jLabel13.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Reviewed"));
	        jLabel14.setText(SalesUtil.getString("UWSalesOrderGeneralPane.ReviewedBy"));
		
	        // Grid cells are "column,row". Rows 0 to 6 are used, seven in all, matching the seven
	        // row sizes declared above.
	        add(jLabel1, "0,0");
	        add(txtLoanNumber, "1,0");
	        add(jLabel6, "2,0");
	        add(txtCustomerType, "3,0");
	        add(jLabel4, "0,1");
	        add(txtLoanDate, "1,1");
	        add(jLabel9, "2,1");
	        add(txtCustomerID, "3,1");
			add(jLabel2, "0,2");
			add(txtStatus, "1,2");
			

			add(jLabel7, "2,2");
			add(txtCustomerName, "3,2");
			add(lbCO, "0,3");
			add(txtCO, "1,3");
			add(jLabel8, "2,3");
			add(txtBillToID, "3,3");
	        
			add(jLabel13, "0,4");
			add(txtReviewed, "1,4");
			add(jLabel11, "2,4");
			add(txtBillToName, "3,4");
			add(jLabel14, "0,5");
			add(txtReviewedBy, "1,5");
			add(jLabel10, "2,5");
			add(txtShipToID, "3,5");
			add(jLabel5, "0,6");
			add(txtCustomerPO, "1,6");
	        add(jLabel12, "2,6");
	        add(txtShipToName, "3,6");

		
    }
    

	public void afterActive() {
	}

	/**
	 * Cancel goes ahead only when the user answers Yes to the warning.
	 */
	public boolean beforeCancel() {
		int answer=CommonUI.showCancelWarningMessage(this);
		if(answer==JOptionPane.YES_OPTION){
			return true;
		} else {
			return false;
		}
	}

	public boolean beforeFinish() {
		return true;
	}
	
	 
	/**
	 * Joins a localized prefix, the loan number and a closing double quote, so vo must be non-null
	 * here.
	 */
	public String getDescription() {
		return  WareHouseUtil
		.getString("UWOnLoanOverviewPane.OverviewInformationof") + vo.getLoanNumber() + "\"";
	}
	

	public String getTitle() {
		return WareHouseUtil.getString("UWOnLoanOverviewPane.OverviewInformation");
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Trims the text fields, then checks the three party IDs in the fixed order bill-to, customer,
	 * ship-to. The first check that fails returns false at once, so the later checks are skipped
	 * and nothing is written to the record. Each check is passed the record, the ID's property
	 * name and the matching name field. When vo is null, no check runs and leaving is allowed.
	 */
	public boolean beforeLeave() {
    	// remove space
     	ClientUtil.trimWindowTextFields(this);
     	if(vo!=null){
     		if(CVAddressActionManager.checkName(this,WareHouseUtil.getString("UWInvoiceOverviewPane.BillTo"),txtBillToID.getTxtTextField(),true,vo,"billtoId",txtBillToName)){
     			if(CVAddressActionManager.checkName(this,WareHouseUtil.getString("UWInvoiceOverviewPane.Customer"),txtCustomerID.getTxtTextField(),true,vo,"customerId",txtCustomerName)){
     				if(CVAddressActionManager.checkName(this,WareHouseUtil.getString("UWInvoiceOverviewPane.ShipTo"),txtShipToID.getTxtTextField(),true,vo,"shiptoId",txtShipToName)){
     					// Reached only when all three checks pass; the status combo must have a
     					// selection here, since toString is called on it.
     					vo.setStatus(txtStatus.getSelectedItem().toString());
		     			vo.setCustomerPo(txtCustomerPO.getText());
		     			vo.setChangeOrder(txtCO.getText());
     				} else {
     					return false;
     				}
     			}else{
     				return false;
     			}
            
     		}else{
     			return false;
     		}
     	}
     		
		return true;
	}
	
}
