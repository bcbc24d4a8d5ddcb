/*
 * Displays one SGSaleItemVO in a read-only grid of order, work order, part, customer and
 * manufacturer fields, with help, refresh, edit, add and close buttons below. setVO stores the VO
 * and copies each of its values into a field. The stored VO then drives retrieveVO, which reloads
 * the item from the sales server by its Ii, and the update button, which opens the shared update
 * wizard on it and closes this view. The add button opens a new add dialog as a tab in the main
 * window.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SGSaleItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * to show detail info about one SGCustomerSalesItem
 *
 */
public class SGCustomerSalesItemDetailUI extends ClientUI implements DetailUI,
		PrintableDetailUI {
	
	 private JTextField txtID = new DisplayTextField();
	 private JLabel lbCustID = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.CustomerID"));
	 /**
	  * Created with the CUSTOMER address type from Constant.CVAddressType.
	  */
	 private AddressBrowserPane txtCustID = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);
	    
	 private JLabel lbSalesOrderNumber = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.SO"));
	 private SOBrowserPane txtSalesOrderNumber = new SOBrowserPane();
	    
	 private JLabel lbSOItemNumber = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.SOItem"));
	 private JTextField txtSOItemNumber = new DisplayTextField();

	 private JLabel lbWorkOrderNumber = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.WO"));
	 private WOBrowserPane txtWorkOrderNumber = new WOBrowserPane();
	    
	 private JLabel lbWOItemNumber = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.WOItem"));
	 private JTextField txtWOItemNumber = new DisplayTextField();
	    
	 private JLabel lbCustPO = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.CustomerPO"));
	 private JTextField txtCustPO = new DisplayTextField();
	    
	 private JLabel lbDataShipped = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.ShipDate"));
	 private JTextField txtDateShipped = new DisplayTextField();
	    
	 private JLabel lbPartNumber = new JLabel(SalesUtil.getString("PartCatalogAddPane.Part"));
	 /**
	  * The part pane and the revision pane both receive a PartPK built from part number and part
	  * type in setVO.
	  */
	 private PartPKPane txtPartNumber = new PartPKPane();
	 private JTextField txtPartType = new DisplayTextField();
	 
	 private JLabel lbPartFrom = new JLabel(SalesUtil.getString("PartCatalogAddPane.PartFrom"));
	 private JTextField txtPartFrom = new DisplayTextField();
	 
	 private JLabel lbModelNumber = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.Model"));
	 private JTextField txtModelNumber = new DisplayTextField();
	 
	 private JLabel lbUnit = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.Unit"));
	 private JTextField txtUnit = new DisplayTextField();
	 
	 private JLabel lbQty = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.Quantiy"));
	 private JTextField txtQty = new DisplayTextField();
	    
	 private JLabel lbRevision = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.Revision"));
	 private RevisionBrowserPane txtRevision = new RevisionBrowserPane();
	    
	 private JLabel lbMfg = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.MFG"));
	 private JTextField txtMfg = new DisplayTextField();
	    
	 private JLabel lbMpn = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.MPN"));
	 private JTextField txtMpn = new DisplayTextField();
	    
	 private JLabel lbSerialNumber = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.Serial"));
	 private JTextField txtSerialNumber = new DisplayTextField();
	    
	 private JLabel lbDescription = new JLabel(SalesUtil.getString("UWSgCustomerSalesItemUI.Description"));
	 private JTextField txtDescription = new DisplayTextField();
	    
	 private JLabel lbComments = new JLabel(SalesUtil.getString("PartCatalogAddPane.Comment"));
	 /**
	  * A plain JTextArea that init makes read-only, word-wrapping and three rows tall.
	  */
	 private JTextArea txtComments = new JTextArea();	

	 
	 /**
	  * Eight columns form four label and field pairs side by side, and six rows hold four rows of
	  * pairs plus the description row and the comments row.
	  */
	 double[] cols = {-2.0, -1.0, -2.0, -1.0,
			 -2.0, -1.0, -2.0, -1.0};
	 double[] rows = {-2.0, -2.0, -2.0, -2.0, -2.0, -2.0};
	 TableLayoutEx tablelayout = new TableLayoutEx(cols, rows, 5, 5);    

	 
	 /**
	  * Stays null until setVO is called; retrieveVO and the update button both read it.
	  */
	 SGSaleItemVO vo = null;
	 
	 /**
	  * Built from a names string; initAction takes the add and update buttons from this pane to
	  * attach its listeners.
	  */
	 ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");
	 
	    JPanel generalPane = new JPanel();

	    
	/**
	 * The fields are built first as field initialisers; init places them in the grid and
	 * initAction wires the add and update buttons.
	 */
	public SGCustomerSalesItemDetailUI() {
		init();
		initAction();
	}

	private void init() {
		generalPane.setLayout(tablelayout);
		generalPane.setBorder(ClientUtil.createGeneralTitleBorder());
		
		// Column pairs 0-1 hold order and work order data, 2-3 part data, 4-5 model, unit, serial
		// and ship date, and 6-7 customer and manufacturer data.
		generalPane.add(lbSalesOrderNumber,"0,0");
		generalPane.add(txtSalesOrderNumber,"1,0");
		
		generalPane.add(lbSOItemNumber,"0,1");
		generalPane.add(txtSOItemNumber,"1,1");
		
		generalPane.add(lbWorkOrderNumber,"0,2");
		generalPane.add(txtWorkOrderNumber,"1,2");
		
		generalPane.add(lbWOItemNumber,"0,3");
		generalPane.add(txtWOItemNumber,"1,3");
	
		generalPane.add(lbDescription,"0,4");
		// The constraint "1,4,7,4" spans columns 1 through 7 of row 4, so the description uses the
		// full width to the right of its label.
		generalPane.add(txtDescription,"1,4,7,4");
		
		generalPane.add(lbComments,"0,5");
		txtComments.setRows(3);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setEditable(false);
		// The text area sits in a scroll pane that spans columns 1 to 7 of row 5 in the same way.
		generalPane.add(new JScrollPane(txtComments),"1,5,7,5");
		
		generalPane.add(lbPartNumber,"2,0");
		generalPane.add(txtPartNumber,"3,0");		
		
		generalPane.add(lbPartFrom,"2,1");
		generalPane.add(txtPartFrom,"3,1");
		
		generalPane.add(lbRevision,"2,2");
		generalPane.add(txtRevision,"3,2");
		
		generalPane.add(lbQty,"2,3");
		generalPane.add(txtQty,"3,3");
		
		generalPane.add(lbModelNumber,"4,0");
		generalPane.add(txtModelNumber,"5,0");
		
		generalPane.add(lbUnit,"4,1");
		generalPane.add(txtUnit,"5,1");		
		
		generalPane.add(lbSerialNumber,"4,2");
		generalPane.add(txtSerialNumber,"5,2");
		
		generalPane.add(lbDataShipped,"4,3");
		generalPane.add(txtDateShipped,"5,3");
		
		generalPane.add(lbCustID,"6,0");
		generalPane.add(txtCustID,"7,0");		
		
		generalPane.add(lbCustPO,"6,1");
		generalPane.add(txtCustPO,"7,1");
		
		generalPane.add(lbMfg,"6,2");
		generalPane.add(txtMfg,"7,2");
		
		generalPane.add(lbMpn,"6,3");
		generalPane.add(txtMpn,"7,3");
		
		add(generalPane);
		// The general pane is added without a constraint, and the button pane goes to the south
		// edge.
		add(buttonPane, BorderLayout.SOUTH);
	}
	
	private void initAction() {
		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each click builds a new add pane, so the dialog shares no field state with this
				// view.
				ClientUI ui = AddUI.createAddDialog(
						new SGCustomerSalesItemAddPane(),
						SalesUtil.getString("SGCustomerSalesItemDetailUI.AddSGCustomerSalesItem"));
				MainUI.getInstance().showTab(ui);
			}
		});
	
		//for update button
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Passes the stored vo, so setVO must have run before the click; this view is
				// disposed only after the wizard tab is shown.
				ClientUI ui = SGCustomerSalesItemActionManager.createUpdateUI(SGCustomerSalesItemDetailUI.this , vo);
				MainUI.getInstance().showTab(ui);
				SGCustomerSalesItemDetailUI.this.dispose();
			}
		});		

	}
	

	/**
	 * vo and its Ii must be non-null, since Ii is converted with toString; vo is stored first so
	 * the other methods see the same object.
	 */
	public void setVO(SGSaleItemVO  vo) {
		this.vo = vo;
		
		setTitle(SalesUtil.getString("SGCustomerSalesItemDetailUI.CustomerEquipment"));
		
		txtID.setText(vo.getIi().toString());
		// The part pane is keyed by the combined PartPK rather than by plain text.
		txtPartNumber.setPK(new PartPK(vo.getPartNumber(),vo.getPartType()));
		txtPartType.setText(vo.getPartType());
		txtPartFrom.setText(vo.getPartFrom());		
		txtComments.setText(vo.getComments());
		txtCustID.setText(vo.getCustID());
		txtCustPO.setText(vo.getCustPONumber());
		// Date and quantity are formatted through ClientUtil helpers, while the other values are
		// set as they come from the VO.
		txtDateShipped.setText(ClientUtil.getDateLocalString(vo.getDateShipped()));
		txtDescription.setText(vo.getDescription());
		txtMfg.setText(vo.getMfg());
		txtModelNumber.setText(vo.getModelNumber());
		txtMpn.setText(vo.getMpn());
		txtQty.setText(ClientUtil.getNumberString(vo.getQuantity()));
		txtRevision.setText(vo.getRevision());
		txtSalesOrderNumber.setText(vo.getSalesOrderNumber());
		txtSerialNumber.setText(vo.getSerialNumber());
		txtSOItemNumber.setText(vo.getSalesOrderItemNumber());
		txtUnit.setText(vo.getUnit());
		txtWOItemNumber.setText(vo.getWorkOrderItemNumber());
		txtWorkOrderNumber.setText(vo.getWorkOrderNumber());
		// The revision text was already set above; this call also gives the revision pane the part
		// key together with the revision.
		txtRevision.setPartPK(new PartPK(vo.getPartNumber(),vo.getPartType()), vo.getRevision());
	}
	

	public Object getLookUpPK(String text) {
		return null;
	}

	public Object retrieveVO(Object pk) throws ServerActionException {
		// The pk argument is not read; the key comes from the stored vo's Ii, parsed as an
		// Integer, so this reloads the item setVO last showed.
		return SalesServerActionManager.getInstance().getSGSaleItem(new Integer(vo.getIi().toString()));
	}

	public TemplateGenerator getConcretGenerator() {
		return null;
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}
}
