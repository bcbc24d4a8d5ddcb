/*
 * A wizard step panel that shows one request for quote's header in three columns and writes the
 * editable values back into the same value object when the user leaves the step. The constructor
 * picks the status choices from the current status, builds the layout, then copies the object's
 * values into the fields. beforeLeave checks the bill-to, vendor and ship-to IDs in turn and, only
 * if all pass, copies status, contact, respond-by date and change order back into that object.
 * With a null object the fields stay empty and beforeLeave writes nothing.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Besides acting as a wizard step, the panel answers help requests, choosing its help key from the
 * RFQ number.
 */
public class UWRfqOverviewPane extends JPanel implements UpdateStep, HelpTarget {	
    GridLayout layout    = new GridLayout();
    JPanel     leftPane  = new JPanel();
    JPanel     midPane   = new JPanel(new TableLayout(10, 0));
    JPanel     rightPane = new JPanel(new TableLayout(10, 0));
    
    TableLayout leftPaneLayout    = new TableLayout(10, 0);   
    JLabel jLabel1 = new JLabel();
    DisplayTextField txtRfqNumber  = new DisplayTextField(true);
    GeneralStatusComboBox txtStatus       = new GeneralStatusComboBox();
    JLabel jLabel2        = new JLabel();
    JTextField  txtRfqDate   = new JTextField();
    JLabel jLabel4        = new JLabel();
    JTextField  txtContact    = new JTextField();
    JLabel jLabel6        = new JLabel();
    /**
     * The vendor picker searches vendor addresses, while the bill-to and ship-to pickers below
     * search department addresses; each ID has a read-only name field beside it.
     */
    AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
    JTextField  txtVendorName = new JTextField();
    AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.DEPARTMENT);
    AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.DEPARTMENT);
    JLabel jLabel7        = new JLabel();
    JTextField  txtBillToName = new JTextField();
    JLabel jLabel8        = new JLabel();
    JLabel jLabel9        = new JLabel();
    JLabel jLabel10       = new JLabel();
    JLabel jLabel11       = new JLabel();
    JLabel jLabel12       = new JLabel();
    JLabel lbRespondBy    = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.RespondBy"));
    JDatePicker txtRespondBy  = new JDatePicker();
    JTextField  txtShipToName = new JTextField();
    
    /**
     * The record shown and edited; beforeLeave writes user edits straight into it, so the caller
     * sees them without any copy step.
     */
    RequestForQuoteVO vo = null;
    JTextField txtReviewed      = new JTextField();
    JLabel jLabel13             = new JLabel();
    JTextField txtReviewedBy    = new JTextField();   
    JLabel jLabel14             = new JLabel();    
    
    CustomerVendorAddressVO cv = null;
    
    JPanel RfqNumberPane = new JPanel(new BorderLayout());
	BrowserButton btnRfq = new BrowserButton();
	ChageOrderEditPane txtCO   = new ChageOrderEditPane();
	JLabel lbCO    = new JLabel(PurchasingUtil.getString("RfqUIGeneralPane.ChangeOrder"));

    public UWRfqOverviewPane(RequestForQuoteVO vo) {
        // A non-null object must carry a non-null status here. The status list depends on the
        // current status: "NOT APPROVED" offers NOT APPROVED or CLOSED, "OPEN" offers OPEN or
        // CLOSED, and "CLOSED" offers CLOSED or OPEN. Any other status keeps the combo box's own
        // default list.
        if(vo!=null){
        	if(vo.getStatus().equalsIgnoreCase("NOT APPROVED")){
        		txtStatus.setModel(new DefaultComboBoxModel(new String[] {"NOT APPROVED", "CLOSED"}));
        	}
        	if(vo.getStatus().equalsIgnoreCase("OPEN")){
        		txtStatus.setModel(new DefaultComboBoxModel(new String[] {"OPEN", "CLOSED"}));
        	}
        	if(vo.getStatus().equalsIgnoreCase("CLOSED")){
        		txtStatus.setModel(new DefaultComboBoxModel(new String[] {"CLOSED", "OPEN"}));
        	}
        }
        // Running init before vo is stored is harmless, because the RFQ button's listener reads vo
        // only when clicked.
        init();
        this.vo = vo;        
        if (vo != null) {
        	txtBillToID.setText(vo.getBillToId());
            // Each name falls back to an empty string when the related address info is missing, so
            // a record with an ID but no loaded address still opens.
            txtBillToName.setText(vo.getBillToAddressInfo()!=null?vo.getBillToAddressInfo().getName():"");
            txtVendorID.setText(vo.getVendorId());
            txtVendorName.setText(vo.getVendorAddressInfo()!=null?vo.getVendorAddressInfo().getName():"");
            txtContact.setText(vo.getContact());
            txtShipToID.setText(vo.getShipToId());
            txtShipToName.setText(vo.getShipToAddressInfo()!=null?vo.getShipToAddressInfo().getName():"");
            txtRfqNumber.setText(vo.getRequestForQuoteNumber());
            // The RFQ date is shown as a local date only, while the approval below is shown with
            // its time.
            txtRfqDate.setText(ClientUtil.getDateLocalString(vo.getRfqDate()));
            txtRespondBy.setSelectedDate(vo.getPleaseRespondBy());
            txtReviewed.setText(ClientUtil.getTimeLocalString(vo.getApprovedDate()));
            txtReviewedBy.setText(vo.getApprovedBy());  
            txtCO.setText(vo.getChangeOrder());
            txtCO.setCOComment(vo.getCoComments());
        }
    }
    
    private void init() {
        // Three equal columns with a 10-pixel gap; the panes added later fill them left to right.
        layout.setColumns(3);
        layout.setHgap(10);        
        this.setLayout(layout); 
        leftPane.setLayout(leftPaneLayout); 
        jLabel1.setText(PurchasingUtil.getString("RfqUIGeneralPane.RFQ"));
        txtRfqNumber.setEditable(false);
        jLabel2.setText(PurchasingUtil.getString("UWRfqOverviewPane.Status"));
        jLabel4.setText(PurchasingUtil.getString("RfqUIGeneralPane.RFQDate"));       
        jLabel6.setText(PurchasingUtil.getString("UWRfqOverviewPane.Contact"));        
        txtVendorName.setEditable(false);
        jLabel7.setText(PurchasingUtil.getString("UWRfqOverviewPane.VendorName"));        
        txtBillToName.setEditable(false);
        jLabel8.setText(PurchasingUtil.getString("UWRfqOverviewPane.BillToID"));
        jLabel9.setText(PurchasingUtil.getString("UWRfqOverviewPane.VendorID"));
        jLabel10.setText(PurchasingUtil.getString("UWRfqOverviewPane.ShipToID"));
        jLabel11.setText(PurchasingUtil.getString("UWRfqOverviewPane.BillToName"));
        jLabel12.setText(PurchasingUtil.getString("UWRfqOverviewPane.ShipToName"));        
        txtShipToName.setEditable(false);        
        txtReviewed.setEditable(false);
        jLabel13.setText(PurchasingUtil.getString("UWRfqGeneralPane.Approved"));
        txtReviewedBy.setEditable(false);
        jLabel14.setText(PurchasingUtil.getString("UWRfqGeneralPane.ApprovedBy"));
        txtRfqDate.setEditable(false);

        // The order of these adds decides the columns: left holds RFQ identity and approval,
        // middle holds change order, contact, respond-by and vendor, right holds bill-to and
        // ship-to.
        this.add(leftPane, null);
        this.add(midPane, null);
        this.add(rightPane, null); 
        leftPane.add(jLabel1, null);
        // The number field takes the width and the browser button sits at its right, so both fill
        // one slot of the left pane.
        RfqNumberPane.add(txtRfqNumber,BorderLayout.CENTER);
        RfqNumberPane.add(btnRfq,BorderLayout.EAST);
        leftPane.add(RfqNumberPane, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtRfqDate, null);
        leftPane.add(jLabel2, null);        
        leftPane.add(txtStatus, null);
        leftPane.add(jLabel13, null);        
        leftPane.add(txtReviewed, null);
        leftPane.add(jLabel14, null);        
        leftPane.add(txtReviewedBy, null); 
        midPane.add(lbCO, null);
        midPane.add(txtCO, null); 
        midPane.add(jLabel6, null);    
        midPane.add(txtContact, null);        
        midPane.add(lbRespondBy, null);
        midPane.add(txtRespondBy, null);
        midPane.add(jLabel9, null);
        midPane.add(txtVendorID, null); 
        midPane.add(jLabel7, null);
        midPane.add(txtVendorName, null);
        rightPane.add(jLabel8, null);
        rightPane.add(txtBillToID, null);        
        rightPane.add(jLabel11, null);
        rightPane.add(txtBillToName, null);
        rightPane.add(jLabel10, null);      
        rightPane.add(txtShipToID, null);        
        rightPane.add(jLabel12, null);
        rightPane.add(txtShipToName, null);
        
        // The button opens the RFQ by the number held in vo when it is clicked.
        btnRfq.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e) {
	        	RfqActionManager.showRfq(UWRfqOverviewPane.this, vo.getRequestForQuoteNumber());
	        }
        });        
    }
    
    // UpdateStep interface implementation 
    public void afterActive() {
    }

    public boolean beforeCancel() {
        // Only Yes to the cancel warning lets the wizard cancel; any other answer,
        // including closing the dialog, keeps it open.
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer==JOptionPane.YES_OPTION)
            return true;
        else 
            return false;            
    }
           
    /**
     * Finishing is never blocked by this step; its validation happens in beforeLeave.
     */
    public boolean beforeFinish() {
        return true;
    }

    /**
     * The RFQ number is inserted into the localized description text, or an empty string when
     * there is no record.
     */
    public String getDescription() {
        if (vo == null)
            return PurchasingUtil.getString("UWRfqOverviewPane.HeaderDescription", "");
        else
            return PurchasingUtil.getString("UWRfqOverviewPane.HeaderDescription", vo.getRequestForQuoteNumber());        
    }

    public String getTitle() {
        return PurchasingUtil.getString("UWRfqOverviewPane.ReturnText");
    }
    
    public void doHelp() {}
    
    /**
     * This step always allows both cancel and finish; cancel still goes through the confirmation
     * in beforeCancel.
     */
    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }
    
    public boolean beforeLeave() {
    	// Text fields are trimmed first so the ID checks and the values copied below see no
    	// leading or trailing spaces.
    	ClientUtil.trimWindowTextFields(this);
    	
    	if(vo!=null){
    		// The three checks run in the order bill-to, vendor, ship-to; the first one that fails
    		// returns false and keeps the user on this step, and the status, contact, date and
    		// change-order setters below are not reached.
    		if(!CVAddressActionManager.checkName(this,"BillTo",txtBillToID.getTxtTextField(),false, vo, "billToId", txtBillToName)){
    			return false;
    		}
    		if(!CVAddressActionManager.checkName(this,"VendorID",txtVendorID.getTxtTextField(),false, vo, "vendorId", txtVendorName)){
    			return false;
    		}
    		if(!CVAddressActionManager.checkName(this,"ShipTo",txtShipToID.getTxtTextField(),false, vo, "shipToId", txtShipToName)){
    			return false;
    		}
    		
    		// Status is taken from the selected item, which is always one of the two choices set
    		// in the constructor when the record's status was one of the three known values.
    		vo.setStatus(txtStatus.getSelectedItem().toString());
    		vo.setContact(txtContact.getText());
    		vo.setPleaseRespondBy(txtRespondBy.getSelectedDate());    		
    		vo.setChangeOrder(txtCO.getText());
    		vo.setCoComments(txtCO.getCOComment());
    	}
    	return true;
    }
    
    /******* HelpTarget implementation ********/
	public String getHelpKey() {
		// The prefix test ignores case: a number such as "mrfq-7" gives the key MRfqOverview,
		// while "RFQ-7" gives RfqOverview.
		if (vo.getRequestForQuoteNumber().toUpperCase().startsWith("MRFQ"))
			return "MRfqOverview";
		else
			return "RfqOverview";
	}
	
}
