/*
 * A wizard step panel for editing the general header of a non-conformance report VO: NCR number,
 * part, revision, description, due date, vendor, and the order, receiver, RMA and RTV references.
 * The constructor lays out the widgets through init and then copies the VO's values into them, and
 * beforeLeave copies the edited values back into the same VO. Each reference field has a refresh
 * button that asks for confirmation and then replaces the vendor field with the ID the server
 * finds for that number; all of these buttons except the RTV one first check the number's prefix.
 * The constructor decides once whether the part may change, and that decision picks the part
 * widget that is shown and whether beforeLeave writes the part back.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.RTVBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Of the UpdateStep methods, only beforeLeave does real work; the others return fixed values,
 * build display strings, or do nothing.
 */
public class UWNcrGeneralPane extends JPanel implements UpdateStep {
  BorderLayout layout = new BorderLayout();
  JLabel lbNCR = new JLabel();
  JTextField txtNcrNumber = new DisplayTextField();
  JLabel lbPart = new JLabel();
  PartPKPane txtPart = new PartPKPane();
  JLabel lbRevision = new JLabel();
  JTextField txtRevision = new DisplayTextField();
  JLabel lbPartDescription = new JLabel();
  JTextArea txtPartDescription = new JTextArea(3,1);
  JLabel lbDueDate = new JLabel();
  JDatePicker txtDueDate = new JDatePicker();
  JLabel lbVendor = new JLabel();
  AddressBrowserPickPane txtVendor = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
  JLabel lbPO = new JLabel();
  JTextField txtPONumber = new JTextField();
  JLabel lbSO = new JLabel();
  JTextField txtSONumber = new JTextField();
  JLabel lbWO = new JLabel();
  JTextField txtWONumber = new JTextField();
  JLabel lbReceiver = new JLabel();
  JTextField txtReceiverNumber = new JTextField();
  /**
   * May be null, in which case the constructor fills no fields, partPane stays empty, and
   * beforeLeave copies nothing back.
   */
  NonConformanceReportVO vo = null;
  JLabel lbResponsibility = new JLabel();
  JTextField txtResponsibility = new JTextField();
  /**
   * An RMA reference is shown split across two fields, the number and the item, and is joined
   * again with a dot in beforeLeave.
   */
  JLabel lbRtv = new JLabel(QualityUtil.getString("NcrUIGeneralPane.RTV"));
  RTVBrowserPane txtRtv = new RTVBrowserPane();
  JLabel lbRma = new JLabel(QualityUtil.getString("NcrUIGeneralPane.RMA"));
  JTextField txtRma = new JTextField();
  JLabel lbRmaItem=new JLabel(QualityUtil.getString("NcrUIGeneralPane.Item"));
  JTextField txtRmaItem=new JTextField();
  
  JPanel 	    rmaPane     =new JPanel();
  JPanel         itemPane    =new JPanel();
  /**
   * Gives pane one row of two equal columns, so pane1 (NCR and part data) and pane2 (vendor and
   * document references) sit side by side with a 5 pixel gap.
   */
  GridLayout  Layout =new GridLayout(1,2);
  
  TableLayout layout1=new TableLayout();
  TableLayout layout2=new TableLayout();
  JPanel pane=new JPanel();
  JPanel pane1=new JPanel();
  JPanel pane2=new JPanel();
  
  /**
   * Holds exactly one part widget, either txtPartEditable or txtPart, chosen in the constructor.
   */
  JPanel partPane=new JPanel(new BorderLayout());
  
  /**
   * Set only in the constructor; beforeLeave reads it to decide whether to validate and write back
   * the part.
   */
  boolean isPartEditable=false;
  
  PartEditBrowersPane txtPartEditable=new PartEditBrowersPane();
  
  public UWNcrGeneralPane(NonConformanceReportVO vo) {
    this.vo = vo;
    // init must run before the fields are filled, because it blanks the vendor, PO, SO, WO and
    // receiver fields and would erase any values set earlier.
    init();
    if (vo != null) {
    	// Both part widgets are given this one part object, built from the VO's number, type and
    	// origin.
    	BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
        txtDueDate.setSelectedDate(vo.getDueDate());
        txtNcrNumber.setText(vo.getNcrNumber());
        txtPart.setBB2Part(part);
        
        txtRevision.setText(vo.getPartRevision());
        txtPartDescription.setText(vo.getPartDescription());
        txtPONumber.setText(vo.getPurchaseOrderNumber());
        txtReceiverNumber.setText(vo.getReceiverNumber());
        txtSONumber.setText(vo.getSalesOrderNumber());
        txtVendor.setText(vo.getVendorId());
        txtWONumber.setText(vo.getWorkOrderNumber());
        txtResponsibility.setText(vo.getResponsibility());
        
        txtRtv.setText(vo.getRtvNumber());
        
        // The full RMA value is set first and kept when it has no dot. For example, "RM1234.2"
        // splits into "RM1234" and "2". With more than one dot, only the first two pieces are
        // shown.
        txtRma.setText(vo.getRmaNumber());
        String[] rmaAll=vo.getRmaNumber().split("\\.");
        if (rmaAll.length>=2){
        	txtRma.setText(rmaAll[0]);
        	txtRmaItem.setText(rmaAll[1]);
        }
        // the part can only be changed while nothing has been pulled from or put back to stock
        isPartEditable=(vo.getPartsPulledFromStock()==null || vo.getPartsPulledFromStock().compareTo(BigDecimal.ZERO)<=0) &&
        		(vo.getPartPutBackToStock()==null || vo.getPartPutBackToStock().compareTo(BigDecimal.ZERO)<=0);
        // Clearing first ensures that partPane never holds both part widgets.
        partPane.removeAll();
        if (isPartEditable){
        	partPane.add(txtPartEditable,BorderLayout.CENTER);
        	txtPartEditable.setBB2Part(part);
        	// Gives the editable part widget the description and revision fields it is bound to.
        	txtPartEditable.bindParentComponent(txtPartDescription, txtRevision);
        }else{
        	partPane.add(txtPart,BorderLayout.CENTER);
        	String tip=QualityUtil.getString("UWNcrGeneralPane.cannotchangepartanymore");
        	// The read-only part widget gets a tooltip explaining why the part can no longer be
        	// changed.
        	txtPart.getPartNumberTextField().setToolTipText(tip);
        }
    }
  }

  private void init() {
	  pane.setLayout(Layout);
	  Layout.setHgap(5);
	  pane1.setLayout(layout1);
	  pane2.setLayout(layout2);
	  lbResponsibility.setText(QualityUtil.getString("NcrUIGeneralPane.Responsibility"));
    lbNCR.setText(QualityUtil.getString("UWNcrGeneralPane.NCR"));
    this.setLayout(layout);
    lbPart.setText(QualityUtil.getString("UWNcrGeneralPane.Part"));
    lbRevision.setText(QualityUtil.getString("NcrUIGeneralPane.Revision"));
    lbPartDescription.setText(QualityUtil.getString("UWNcrGeneralPane.PartDescription"));
    lbDueDate.setText(QualityUtil.getString("UWNcrGeneralPane.DueDate"));
    lbVendor.setText(QualityUtil.getString("UWNcrGeneralPane.Vendor"));
    // These fields start blank, and the constructor overwrites them when a VO is present.
    txtVendor.setText("");
    lbPO.setText(QualityUtil.getString("UWNcrGeneralPane.PO"));
    txtPONumber.setText("");
    lbSO.setText(QualityUtil.getString("UWNcrGeneralPane.SO"));
    txtSONumber.setText("");
    lbWO.setText(QualityUtil.getString("UWNcrGeneralPane.WO"));
    txtWONumber.setText("");
    lbReceiver.setText(QualityUtil.getString("UWNcrGeneralPane.Receiver"));
    txtReceiverNumber.setText("");

    // Placing the two-column form at NORTH keeps it at its preferred height at the top of this
    // panel.
    this.add(pane,BorderLayout.NORTH);
    pane.add(pane1);
    pane.add(pane2);
    // Components are added as label and field pairs, in the order they should appear in the
    // TableLayout.
    pane1.add(lbNCR,             null);
    pane1.add(txtNcrNumber,            null);
    pane1.add(lbPart,          null);
    pane1.add(partPane,          null);
    pane1.add(lbRevision,       null);
    pane1.add(txtRevision,         null);
    pane1.add(lbPartDescription,     null);
    pane1.add(new JScrollPane(txtPartDescription),		null);
    txtPartDescription.setLineWrap(true);
    pane1.add(lbDueDate,        null);
    pane1.add(txtDueDate,          null);
    
    
    pane2.add(lbVendor,           null);
    pane2.add(txtVendor,             null);
    pane2.add(lbResponsibility,             null);
    pane2.add(txtResponsibility,             null);
    pane2.add(lbWO,                 null);
    
    JPanel woPanel=new JPanel(new BorderLayout());
    woPanel.add(txtWONumber,BorderLayout.CENTER);
    JButton btnWoChange=new BB2UIButton(IconStore.REFRESH_ICON);
    btnWoChange.setToolTipText(GeneralUtil.getString("UWNcrGeneralPane.ClickToRefreshTheVendor"));
    // The work order number must pass checkWoNumber and the user must confirm before the vendor
    // field is overwritten; an empty number passes the check, but the lookup then ignores it.
    btnWoChange.addActionListener(new ActionListener(){
    	public void actionPerformed(ActionEvent e){
    		if(checkWoNumber()){
    			if(CommonUI.showYesNoConfirm(UWNcrGeneralPane.this, GeneralUtil.getString("UWNcrGeneralPane.UseTheAddressFromThisDocument"))){
    				findVendorByWoOrder(txtWONumber.getText());
    			}
    		}
    	}
    });
    woPanel.add(btnWoChange,BorderLayout.EAST);
    pane2.add(woPanel,           null);
    
    
    pane2.add(lbSO,                 null);
    JPanel soPanel=new JPanel(new BorderLayout());
    soPanel.add(txtSONumber,BorderLayout.CENTER);
    
    JButton btnSoChange=new BB2UIButton(IconStore.REFRESH_ICON);
    btnSoChange.setToolTipText(GeneralUtil.getString("UWNcrGeneralPane.ClickToRefreshTheVendor"));
    soPanel.add(btnSoChange,BorderLayout.EAST);
    // This and the other buttons all call findVendorByWoOrder, which looks up any order number,
    // not only work orders.
    btnSoChange.addActionListener(new ActionListener(){
    	public void actionPerformed(ActionEvent e){
    		if(checkSoNumber()){
    			if(CommonUI.showYesNoConfirm(UWNcrGeneralPane.this, GeneralUtil.getString("UWNcrGeneralPane.UseTheAddressFromThisDocument"))){
    				findVendorByWoOrder(txtSONumber.getText());
    			}
    		}
    	}
    });
    pane2.add(soPanel,             null);
    
    
    pane2.add(lbPO,                 null);
    JPanel poPanel=new JPanel(new BorderLayout());
    poPanel.add(txtPONumber,BorderLayout.CENTER);
    JButton btnPoChange=new BB2UIButton(IconStore.REFRESH_ICON);
    btnPoChange.setToolTipText(GeneralUtil.getString("UWNcrGeneralPane.ClickToRefreshTheVendor"));
    btnPoChange.addActionListener(new ActionListener(){
    	public void actionPerformed(ActionEvent e){
    		if(checkPoNumber()){
    			if(CommonUI.showYesNoConfirm(UWNcrGeneralPane.this, GeneralUtil.getString("UWNcrGeneralPane.UseTheAddressFromThisDocument"))){
    				findVendorByWoOrder(txtPONumber.getText());
    			}
    		}
    	}
    });
    poPanel.add(btnPoChange,BorderLayout.EAST);
    pane2.add(poPanel,          null);
    
    
   
    pane2.add(lbReceiver,             null);
    JPanel receiverPanel=new JPanel(new BorderLayout());
    receiverPanel.add(txtReceiverNumber,BorderLayout.CENTER);
    JButton btnReceiverChange=new BB2UIButton(IconStore.REFRESH_ICON);
    btnReceiverChange.setToolTipText(GeneralUtil.getString("UWNcrGeneralPane.ClickToRefreshTheVendor"));
    btnReceiverChange.addActionListener(new ActionListener(){
    	public void actionPerformed(ActionEvent e){
    		if(checkReceiverNumber()){
    			if(CommonUI.showYesNoConfirm(UWNcrGeneralPane.this, GeneralUtil.getString("UWNcrGeneralPane.UseTheAddressFromThisDocument"))){
    				findVendorByWoOrder(txtReceiverNumber.getText());
    			}
    		}
    	}
    });
    receiverPanel.add(btnReceiverChange,BorderLayout.EAST);
    pane2.add(receiverPanel,       null);
    rmaPane.setLayout(new BorderLayout());
    
    // Eight columns give the RMA number a fixed width at WEST, so the item label and item field
    // take the remaining CENTER space.
    txtRma.setColumns(8);
    
    rmaPane.add(txtRma,BorderLayout.WEST);
    rmaPane.add(itemPane,BorderLayout.CENTER);
    itemPane.setLayout(new BorderLayout());
    itemPane.add(lbRmaItem, BorderLayout.WEST);
    
    JPanel rmaPanel=new JPanel(new BorderLayout());
    rmaPanel.add(txtRmaItem,BorderLayout.CENTER);
    
    JButton btnRmaChange=new BB2UIButton(IconStore.REFRESH_ICON);
    btnRmaChange.setToolTipText(GeneralUtil.getString("UWNcrGeneralPane.ClickToRefreshTheVendor"));
    // Only the RMA number is sent to the lookup; the item field is ignored.
    btnRmaChange.addActionListener(new ActionListener(){
    	public void actionPerformed(ActionEvent e){
    		if(checkRMA()){
    			if(CommonUI.showYesNoConfirm(UWNcrGeneralPane.this, GeneralUtil.getString("UWNcrGeneralPane.UseTheAddressFromThisDocument"))){
    				findVendorByWoOrder(txtRma.getText());
    			}
    		}
    	}
    });
    rmaPanel.add(btnRmaChange,BorderLayout.EAST);
    itemPane.add(rmaPanel,BorderLayout.CENTER);
   
    
    pane2.add(lbRma,          null);
    pane2.add(rmaPane,        null);
    pane2.add(lbRtv, null);
    
    JPanel rtvPanel=new JPanel(new BorderLayout());
    rtvPanel.add(txtRtv,BorderLayout.CENTER);
    JButton btnRtvChange=new BB2UIButton(IconStore.REFRESH_ICON);
    btnRtvChange.setToolTipText(GeneralUtil.getString("UWNcrGeneralPane.ClickToRefreshTheVendor"));
    // Unlike the other buttons, this one skips any prefix check. It cuts the text at the first
    // dot, so "100.3" is looked up as "100", and then asks for confirmation.
    btnRtvChange.addActionListener(new ActionListener(){
    	public void actionPerformed(ActionEvent e){
    		String rtv=txtRtv.getText();
    		// strip the item suffix from the RTV number
    		if(rtv!=null && !"".equals(rtv) && rtv.indexOf(".")>=0){
    			rtv=rtv.substring(0,rtv.indexOf("."));
    		}
    		if(CommonUI.showYesNoConfirm(UWNcrGeneralPane.this, GeneralUtil.getString("UWNcrGeneralPane.UseTheAddressFromThisDocument"))){
    			findVendorByWoOrder(rtv);
			}
		    }
    });
    rtvPanel.add(btnRtvChange,BorderLayout.EAST);
  
    pane2.add(rtvPanel,       null);
  }

  public void afterActive() {
  }
/**
 * An empty field passes. Otherwise the value needs at least 4 characters and must start with R or
 * r. For example, "r12" fails on length, "X1234" fails on prefix, and "R123" passes. Each failure
 * shows a message and returns false.
 */
public boolean checkReceiverNumber(){
	String receiverNumber=txtReceiverNumber.getText();
	if(receiverNumber != null && !"".equals(receiverNumber)){
		if(receiverNumber.length()<4){
			CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput", receiverNumber));
			return false;
		}
		String start=receiverNumber.substring(0,1);
		if(!"R".equals(start.toUpperCase())){
			CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput", receiverNumber));
			return false;
		}
		
	}
	return true;
}

/**
 * Same rule as checkReceiverNumber, but the first letter must be S or s.
 */
public boolean checkSoNumber(){
	String soNumber=txtSONumber.getText();
	if(soNumber != null && !"".equals(soNumber)){
		if(soNumber.length()<4){
			CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput", soNumber));
			return false;
		}
		String start=soNumber.substring(0,1);
		if(!"S".equals(start.toUpperCase())){
			CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput", soNumber));
			return false;
		}
		
	}
	
	return true;
}
/**
 * Same rule as checkReceiverNumber, but the first letter must be W or w.
 */
public boolean checkWoNumber(){
	String woNumber=txtWONumber.getText();
	if(woNumber != null && !"".equals(woNumber)){
		if(woNumber.length()<4){
			CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput", woNumber));
			return false;
		}
		String start=woNumber.substring(0,1);
		if(!"W".equals(start.toUpperCase())){
			CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput", woNumber));
			return false;
		}
		
	}
	return true;
}

/**
 * Same rule as checkReceiverNumber, but the first letter must be P or p.
 */
public boolean checkPoNumber(){
	String poNumber=txtPONumber.getText();
	if(poNumber !=null && !"".equals(poNumber)){
	if(poNumber.length()<4){
		CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput", poNumber));
		return false;
	}
	String start=poNumber.substring(0,1);
	if(!"P".equals(start.toUpperCase())){
		CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput", poNumber));
		return false;
	}
	}
	return true;
}

/**
 * The text is trimmed before checking, so " RM1 " becomes "RM1" and fails the 4-character minimum,
 * while "rm12" passes. The length check runs first, which keeps substring(0,2) within range.
 */
public boolean checkRMA(){
	String rma=txtRma.getText().trim();
	if(rma !=null && !"".equals(rma)){
		if(rma.length()<4){
			CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput", rma));
			return false;
		}
		String start=rma.substring(0,2);
		if(!"RM".equals(start.toUpperCase())){
			CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput", rma));
			return false;
		}
	}
	
	return true;
}
  /**
   * Adds no checks of its own; all validation for this step happens in beforeLeave.
   */
  public boolean beforeFinish() {
    return true;
  }

  /**
   * Puts the NCR number into the header text, which reads vo directly.
   */
  public String getDescription() {
    return QualityUtil.getString("UWNcrGeneralPane.HeaderDescription",vo.getNcrNumber());
  }

  public String getTitle() {
    return QualityUtil.getString("UWNcrGeneralPane.ReturnText");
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
   * A null or empty number causes no server call, and the vendor field stays unchanged. The
   * server's result replaces the vendor text as is. If the server call fails, the exception is
   * shown and the vendor field stays unchanged.
   */
  public void findVendorByWoOrder(String orderNumber){
	  try {
		String VendorId="";
		if(orderNumber !=null && !"".equals(orderNumber)){
			VendorId=QualityServerActionManager.getInstance().findCustomerVendorIDByOrderNumber(orderNumber);
			txtVendor.setText(VendorId);
		}
	} catch (ServerActionException e) {
		ClientUtil.showException(e);
	}
  }

  /**
   * The text fields are trimmed before anything is read, so the values copied into vo come from
   * the trimmed fields.
   */
  public boolean beforeLeave() {
    ClientUtil.trimWindowTextFields(this);
    if (vo != null) {
      vo.setDueDate(txtDueDate.getSelectedDate());
      vo.setReceiverNumber(txtReceiverNumber.getText());
      vo.setSalesOrderNumber(txtSONumber.getText());
      vo.setVendorId(txtVendor.getText());
      vo.setWorkOrderNumber(txtWONumber.getText());
      vo.setPurchaseOrderNumber(txtPONumber.getText());
      vo.setResponsibility(txtResponsibility.getText());
      
      // A blank RMA number leaves the VO's existing RMA value unchanged. Otherwise, a non-blank
      // item is appended after a dot, so "RM1234" and "2" are stored as "RM1234.2", matching the
      // split in the constructor.
      if(!ClientUtil.isNullObject(txtRma.getText().trim())){
	      	if(!ClientUtil.isNullObject(txtRmaItem.getText().trim())){
	      		vo.setRmaNumber(txtRma.getText()+"."+txtRmaItem.getText());
	      	}else{
	      		vo.setRmaNumber(txtRma.getText());
	      	}
      }
      
      
      // If the editable part does not exist, the method returns false before any part fields are
      // written, although the fields above have already been copied into vo.
      if(isPartEditable){
    	  if(!PartActionManager.isBB2PartExistent(txtPartEditable.getTxtPartNumber(),txtPartEditable.getPartType(),txtPartEditable.getPartFrom(),true)){
    		  return false;
    	  }
    	  vo.setPartNumber(txtPartEditable.getPartNumber());
    	  
    	  vo.setPartType(txtPartEditable.getPartType());
    	  vo.setPartFrom(txtPartEditable.getPartFrom());
      }
      // The description is written back whether or not the part could be edited.
      vo.setPartDescription(txtPartDescription.getText());
      
    }
    return true;
  }
}
