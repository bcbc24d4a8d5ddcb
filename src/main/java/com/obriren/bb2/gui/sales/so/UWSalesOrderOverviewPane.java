/*
 * Shows the main fields of one sales order as an update step and writes the edited values back
 * into the same SalesOrderVO when the step is left. The constructor chooses the status choices
 * from the order's current status, builds the three-pane form in init, then fills the fields from
 * vo. For orders that are NOT REVIEWED or OPEN, it also asks the server whether the bill-to
 * customer is over its credit limit or on hold. beforeLeave checks the three address IDs before it
 * copies status, customer PO, change order and related document into vo. The other step callbacks
 * mostly accept by default.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerCLimitResult;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserAndPickPane;
import com.obriren.bb2.gui.swing.ChageOrderEditPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWSalesOrderOverviewPane extends JPanel implements UpdateStep {
	
    /**
     * Outer grid holding the left, middle and right panes. A default GridLayout has one row, so
     * the column count set in init is ignored by GridLayout and the three panes share the width
     * equally.
     */
    GridLayout layout = new GridLayout();
    TableLayout leftPaneLayout= new TableLayout(10,0);
    JPanel leftPane = new JPanel();
    TableLayout rightPaneLayout= new TableLayout(10,0);
    JPanel rightPane = new JPanel();
    TableLayout middlePaneLayout= new TableLayout(10,0);
    JPanel middlePane = new JPanel();
	
    JLabel jLabel1 = new JLabel();
    JTextField txtSONumber = new DisplayTextField(true);
    /**
     * Placeholder list only: every branch of the constructor replaces this box with a
     * GeneralStatusComboBox before init adds it to the form.
     */
    JComboBox txtStatus = new JComboBox(new String[] {"OPEN","CLOSED"});
    JLabel jLabel2 = new JLabel();
    JTextField txtSODate = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtCustomerPO = new JTextField();
    JLabel jLabel5 = new JLabel();
    JTextField txtCustomerType = new JTextField();
    JLabel jLabel6 = new JLabel();
    JLabel lbCustomerID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerID"));
    JLabel lbBillToID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.BillToID"));
    JLabel lbShipToID = new JLabel(SalesUtil.getString("UWSalesOrderOverviewPane.ShipToID"));
    
	AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.CUSTOMER);
    DisplayTextField txtCustomerName = new DisplayTextField();

	AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.CUSTOMER);
    DisplayTextField txtBillToName = new DisplayTextField();
   
    AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.CUSTOMER);
    DisplayTextField txtShipToName = new DisplayTextField();

    JLabel jLabel7 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    /**
     * The order being shown; read by the constructor and getDescription, and updated in place by
     * beforeLeave.
     */
    SalesOrderVO vo = null;
    CustomerVendorAddressVO cv = null;
    JTextField txtReviewed = new JTextField();
    JLabel jLabel13 = new JLabel();
    JTextField txtReviewedBy = new JTextField();
    JLabel jLabel14 = new JLabel();


	ChageOrderEditPane txtCO=new ChageOrderEditPane();
	JLabel lbCO = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.CO"));
	
	JLabel lbRelateDoc = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.RelateDoc")+":");
	JTextField txtRelateDoc = new JTextField();
	
    /**
     * Builds the status choices with the current status first. NOT REVIEWED offers NOT REVIEWED or
     * CANCELLED, CANCELLED offers CANCELLED or NOT REVIEWED, and OPEN offers OPEN or CLOSED. Any
     * other status, such as CLOSED, offers NOT REVIEWED when no review date is set, or OPEN when
     * one is.
     */
    public UWSalesOrderOverviewPane(SalesOrderVO vo) {
    	this.vo = vo;
    	if(vo.getStatus().equalsIgnoreCase("NOT REVIEWED")){
    		txtStatus=new GeneralStatusComboBox(new String[] {"NOT REVIEWED","CANCELLED"});
    	}else if(vo.getStatus().equalsIgnoreCase("CANCELLED")){
    		txtStatus=new GeneralStatusComboBox(new String[] {"CANCELLED","NOT REVIEWED"});
    	}else if(vo.getStatus().equalsIgnoreCase("OPEN")){
    		txtStatus=new GeneralStatusComboBox(new String[] {"OPEN","CLOSED"});
    	}else if(ClientUtil.isNullObject(vo.getReviewedDate())){
    		txtStatus=new GeneralStatusComboBox(new String[] {"CLOSED","NOT REVIEWED"});
    	}else{
    		txtStatus=new GeneralStatusComboBox(new String[] {"CLOSED","OPEN"});
    	}
        // init runs only after the status box has been chosen, because it adds txtStatus to the
        // left pane; calling it earlier would place the placeholder box instead.
        init();
        if (vo != null) {
        	txtCustomerID.setText(vo.getCustomerId());
        	if(vo.getCustomerAddressInfo()!=null)
        	txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
        	txtBillToID.setText(vo.getBillToId());
        	
        	// The credit and hold check runs only for NOT REVIEWED or OPEN orders, and it looks up
        	// the bill-to ID rather than the customer ID.
        	if(vo.getStatus().equalsIgnoreCase("NOT REVIEWED")||
        			vo.getStatus().equalsIgnoreCase("OPEN")){
        		boolean isTotalDue = false;
        		boolean isHold = false;
        		// A server error is reported and a null result is ignored; in both cases the two
        		// flags stay false and the bill-to field keeps its normal look.
        		try {
        			CustomerCLimitResult result=AddressServerActionManager.getInstance().isCustomerHold(vo.getBillToId() );
					if(result!=null){
						isTotalDue=result.isCclimit();
						isHold=result.isCHold();
					}
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
        			
				if(isTotalDue){
        			txtBillToID.setBackground(Color.red);
        			txtBillToID.setBorder(null);
        			txtBillToID.setToolTipText(SalesUtil.getString("SalesOrderUI.Customerovercreditlimit"));
        		}
        		// When both flags are set, the field is red either way; this branch runs last, so
        		// the hold tooltip replaces the credit-limit tooltip.
        		if(isHold){
        			txtBillToID.setBackground(Color.red);
        			txtBillToID.setBorder(null);
        			txtBillToID.setToolTipText(SalesUtil.getString("SalesOrderUI.CustomerIsHold"));
        		}
        	}
        	
        	
        	// Each name field and the customer type are filled only when the matching address info
        	// is present; otherwise they stay empty.
        	if(vo.getBillToAddressInfo()!=null)
        	txtBillToName.setText(vo.getBillToAddressInfo().getName());
        	txtShipToID.setText(vo.getShipToId());
        	if(vo.getShipToAddressInfo()!=null)
        	txtShipToName.setText(vo.getShipToAddressInfo().getName());
        	if(vo.getCustomerAddressInfo()!=null)
            txtCustomerType.setText(vo.getCustomerAddressInfo().getCustomerFlag());
            txtStatus.setSelectedItem(vo.getStatus());
            txtCustomerPO.setText(vo.getCustomerPo());
            txtSONumber.setText(vo.getSalesOrderNumber());
            // Review date and reviewer are display only: init makes these fields non-editable, and
            // beforeLeave never copies them back.
            txtReviewed.setText(ClientUtil.getTimeLocalString(vo.getReviewedDate()));
            txtReviewedBy.setText(vo.getReviewedBy());
            txtSODate.setText(ClientUtil.getDateLocalString(vo.getSalesOrderDate()));
            
            txtCO.setText(vo.getChangeOrder());
            txtCO.setCOComment(vo.getCoComments());
            txtRelateDoc.setText(vo.getRelatedDocument());
        }
    }

    /**
     * Lays out label/field pairs in three panes. The left pane holds order number, date, status,
     * change order and related document. The middle pane holds review data, customer PO and
     * customer. The right pane holds customer type, bill-to and ship-to. The three address ID
     * labels are marked as required at the end.
     */
    private void init() {
        layout.setColumns(4);
        layout.setHgap(10);
        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);
        rightPane.setLayout(rightPaneLayout);
        middlePane.setLayout(middlePaneLayout);
        

        jLabel1.setText(SalesUtil.getString("UWSalesOrderOverviewPane.SONumber"));
        txtSONumber.setEditable(false);
        jLabel2.setText(SalesUtil.getString("UWSalesOrderOverviewPane.SOStatus"));
        jLabel4.setText(SalesUtil.getString("UWSalesOrderOverviewPane.SODate"));
        jLabel5.setText(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerPO"));
        txtCustomerType.setEditable(false);
        jLabel6.setText(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerType"));
        jLabel7.setText(SalesUtil.getString("UWSalesOrderOverviewPane.CustomerName"));
        jLabel11.setText(SalesUtil.getString("UWSalesOrderOverviewPane.BillToName"));
        jLabel12.setText(SalesUtil.getString("UWSalesOrderOverviewPane.ShipToName"));
        txtReviewed.setEditable(false);
        jLabel13.setText(SalesUtil.getString("SalesOrderUIGeneralPane.ReviewDate"));
        txtReviewedBy.setEditable(false);
        jLabel14.setText(SalesUtil.getString("SalesOrderUIGeneralPane.ReviewedBy"));
        txtSODate.setEditable(false);
        this.add(leftPane, null);
        this.add(middlePane, null);
        this.add(rightPane, null);

        leftPane.add(jLabel1, null);
        leftPane.add(txtSONumber, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtSODate, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtStatus, null);
        leftPane.add(lbCO, null);
        leftPane.add(txtCO, null);
        leftPane.add(lbRelateDoc, null);
        leftPane.add(txtRelateDoc, null);
        
        middlePane.add(jLabel13, null);
        middlePane.add(txtReviewed, null);
        middlePane.add(jLabel14, null);
        middlePane.add(txtReviewedBy, null);
        middlePane.add(jLabel5, null);
        middlePane.add(txtCustomerPO, null);
        middlePane.add(lbCustomerID,null);
        middlePane.add(txtCustomerID,null);
        middlePane.add(jLabel7, null);
        middlePane.add(txtCustomerName, null);
        rightPane.add(jLabel6, null);
        rightPane.add(txtCustomerType, null);
        rightPane.add(lbBillToID,null);
        rightPane.add(txtBillToID,null);
        rightPane.add(jLabel11, null);
        rightPane.add(txtBillToName, null);
        rightPane.add(lbShipToID,null);
        rightPane.add(txtShipToID,null);
        rightPane.add(jLabel12, null);
        rightPane.add(txtShipToName, null);
        
        ClientUtil.setRequisiteLabel(lbBillToID);
        ClientUtil.setRequisiteLabel(lbCustomerID);
        ClientUtil.setRequisiteLabel(lbShipToID);
    }

	@Override
	public void afterActive() {
		
	}

	/**
	 * The cancel is allowed only when the warning dialog is answered Yes.
	 */
	public boolean beforeCancel() {
		// Any answer other than YES_OPTION makes this return false, so the step is not cancelled.
		int answer = CommonUI.showCancelWarningMessage(this);
		if(answer==JOptionPane.YES_OPTION)
			return true;
		return false;
	}

	@Override
	public boolean beforeFinish() {
		
		return true;
	}

	public String getDescription() {
		
		// The order number is passed as the argument of the localized message.
		return SalesUtil.getString("UWSalesOrderOverviewPane.ReturnTextMessage",vo.getSalesOrderNumber());
	}

	public String getTitle() {
		
		return SalesUtil.getString("UWSalesOrderOverviewPane.ReturnText");
	}

	@Override
	public void doHelp() {
		
		
	}

	@Override
	public boolean isCancelable() {
		
		return true;
	}

	@Override
	public boolean isFinishable() {
		
		return true;
	}

	@Override
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		
		if(vo!=null){
			// Bill-to, customer and ship-to are checked in that order. Each call gets the ID text
			// field, its address type, vo with a property name, and the matching name field. The
			// first failing check returns false at once, so the later checks and the setters below
			// are skipped.
			if (!CVAddressActionManager.checkName(this, "BillTo", txtBillToID.getTxtTextField(), txtBillToID.getType(), vo, "billToId", txtBillToName))
				return false;
			if (!CVAddressActionManager.checkName(this, "Customer", txtCustomerID.getTxtTextField(), txtCustomerID.getType(), vo, "customerId", txtCustomerName))
				return false;
			if (!CVAddressActionManager.checkName(this, "ShipTo", txtShipToID.getTxtTextField(), txtShipToID.getType(), vo, "shipToId", txtShipToName))
				return false;
			// Only these five values are set here; the status is the item currently selected in
			// the box built by the constructor.
			vo.setStatus(txtStatus.getSelectedItem().toString());
			vo.setCustomerPo(txtCustomerPO.getText());
			vo.setChangeOrder(txtCO.getText());
			vo.setCoComments(txtCO.getCOComment());
			vo.setRelatedDocument(txtRelateDoc.getText());
		}
		
		return true;
	}

}
