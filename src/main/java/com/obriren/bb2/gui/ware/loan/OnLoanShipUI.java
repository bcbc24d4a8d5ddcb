/*
 * Swing window that ships on-loan items out against an existing loan order. setVO copies the
 * order's header values into read-only fields and adds one OnLoanShipItemPane per shipping item to
 * the scrollable pane. The user fills in carrier, tracking, freight rate code, gross weight and
 * freight total. The OK button, relabelled as the ship action, calls getAgent to gather those
 * fields and the shippable items into a ShipperAgent. It sends the agent to
 * WarehouseServerActionManager, opens the new shipper in a detail tab and disposes this window.
 * The shared field result must be set by setVO before getAgent or retrieveVO runs, because both
 * read its order number.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.common.ShipperAgent;
import com.obriren.bb2.common.ShipperItemAgent;
import com.obriren.bb2.common.ShippingItemResult;
import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.shipping.OnLoanShipperDetailUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/******************************************************************************
 * <p><b>Title:</b> OnLoanShipUI.java
 * </p>
 * <p>
 * <b>Description:</b>  Delivery on-loan products out.
 * </p>
 ******************************************************************************/
public class OnLoanShipUI extends ClientUI implements DetailUI {


	
 

    BorderLayout layout = new BorderLayout();
    
    JPanel mainPane = new JPanel();
    /**
     * Its OK button is relabelled in jbInit and given the handler that creates the shipper.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");
    
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel generalInfoPane = new JPanel();
  
    
    JPanel centerPane = new JPanel();
    BorderLayout centerPaneLayout = new BorderLayout();
    
    
    
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    TableLayout borderLayout1 = new TableLayout(10,5);
    TableLayout borderLayout2 = new TableLayout(10,5);
    TableLayout borderLayout3 = new TableLayout(10,5);
    
    JLabel jLabel1 = new JLabel();
    
    
    JPanel loanPane = new JPanel();
    JLabel jLabel2 = new JLabel();
    JTextField txtChangeOrder = new JTextField();
    
    BorderLayout borderLayout4 = new BorderLayout();
    JTextField txtLoanNumber = new JTextField();
    JButton btnLoanDetail = new BrowserButton();
    JLabel jLabel3 = new JLabel();
    JPanel customerPane = new JPanel();
    JLabel jLabel4 = new JLabel();
    JTextField txtCustomerName = new JTextField();
    BorderLayout borderLayout5 = new BorderLayout();
    JTextField txtCustomerID = new JTextField();
    JButton btnCustomerDetail = new BrowserButton();
    JLabel jLabel5 = new JLabel();
    JPanel incotermPane = new JPanel();
    JLabel jLabel6 = new JLabel();
    JTextField txtPlacePort = new JTextField();
    BorderLayout borderLayout6 = new BorderLayout();
    JTextField txtIncoterm = new JTextField();
    JButton btnIncotermDetail = new BrowserButton();
    
    
    
    
    
    
    
    
    
    
    
    
    
    JPanel jPanel4 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JPanel pane = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel7 = new JPanel();
    JPanel jPanel8 = new JPanel();
    JPanel jPanel9 = new JPanel();
    BorderLayout borderLayout7 = new BorderLayout();
    BorderLayout borderLayout8 = new BorderLayout();
    BorderLayout borderLayout9 = new BorderLayout();
    BorderLayout borderLayout10 = new BorderLayout();
    BorderLayout borderLayout11 = new BorderLayout();
    JLabel jLabel7 = new JLabel();
    JTextField txtCarrier = new JTextField();
    JLabel jLabel8 = new JLabel();
    JTextField txtTrackingNumber = new JTextField();
    JLabel jLabel9 = new JLabel();
    JTextField txtFreightRateCode = new JTextField();
    JLabel jLabel10 = new JLabel();
    JTextField txtGrossWeight = new JTextField();
    JLabel jLabel11 = new JLabel();
    /**
     * Starts at 0.000, so if the user never touches it getAgent still has a number to parse and
     * sends a freight amount of zero.
     */
    JTextField txtFreightTotal = new JTextField("0.000");
    VerticalLayout paneLayout = new VerticalLayout(5);
    
    
    /**
     * Stays null until setVO receives a non-null value; getAgent and retrieveVO dereference it for
     * the order number.
     */
    ShippingResult result = null;
	
	
	
    /**
     * Any exception during component setup is printed and swallowed, so the window can still be
     * constructed in a partly built state.
     */
    public OnLoanShipUI() {
        try {
            jbInit();
            setTitle(WareHouseUtil.getString("OnLoanShipUI.ShipOnLoan"));
            ClientUtil.setupWindow(this);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    /**
     * A null argument returns at once and leaves the window unchanged. Otherwise the window title
     * becomes the localized prefix followed by the order number and a closing apostrophe.
     */
    public void setVO(ShippingResult result) {
    	if(result == null) return;
		
		this.result = result;
		
		setTitle(WareHouseUtil.getString("OnLoanShipUI.ShipOnloan") + result.getOrderNumber() + "'");
		
		txtChangeOrder.setText(result.getChangOrder());
		txtCustomerID.setText(result.getCustomerId());
		txtCustomerName.setText(result.getCustomerName());
		txtIncoterm.setText(result.getIncoterm());
		
		// Only an exactly empty incoterm disables the browse button, because there is nothing to
		// look up.
		if("".equals(result.getIncoterm())) {
			btnIncotermDetail.setEnabled(false);
		}
		
		txtPlacePort.setText(result.getPlacePort());
		txtLoanNumber.setText(result.getOrderNumber());
		
		Collection items = result.getShippingItems();
		
		// Item panes are appended in collection order. getAgent later casts every child of pane
		// back to OnLoanShipItemPane, so nothing else may be added to pane.
		for(Iterator it = items.iterator(); it.hasNext();) {
			ShippingItemResult item = (ShippingItemResult) it.next();
			OnLoanShipItemPane itemPane = new OnLoanShipItemPane();
			itemPane.setUIData(item);
			pane.add(itemPane);
		}	        	
	}
    
    
    /**
     * Builds the shipment request from the editable fields and the item panes. Text fields are
     * trimmed first, so stored values carry no surrounding whitespace.
     */
    public ShipperAgent getAgent() {
		ClientUtil.trimWindowTextFields(this);
		ShipperAgent agent = new ShipperAgent();
		
		// new BigDecimal throws NumberFormatException if the text returned by getStringNumber is
		// not a valid number.
		agent.setArFreight(new BigDecimal(ClientUtil.getStringNumber(this.txtFreightTotal.getText())));
		agent.setCarrier(this.txtCarrier.getText());
		agent.setFreightRateCode(this.txtFreightRateCode.getText());
		agent.setGrossWeight(this.txtGrossWeight.getText());
		
		agent.setOrderNumber(result.getOrderNumber());
		
		agent.setTracking(this.txtTrackingNumber.getText());
		
		// only items with details and a non-zero shipped quantity are shipped
		Set<ShipperItemAgent> items = new HashSet<ShipperItemAgent>();
		
		for(int i=0; i<pane.getComponentCount(); i++) {
			OnLoanShipItemPane itemPane = (OnLoanShipItemPane) pane.getComponent(i);
			ShipperItemAgent item = itemPane.getItemFromUI();
			// compareTo is used instead of equals so that a quantity such as 0.00 counts as zero
			// regardless of its scale. Example: for three panes, one with no details, one with
			// details and quantity 0.00, and one with details and quantity 5, only the third
			// reaches the set.
			if( (!item.getShipperItemDetails().isEmpty()) 
					&& (item.getTotalShippedQty().compareTo(new BigDecimal(0)) != 0) ) {
				// Because the items go into a HashSet, two agents that are equal under
				// ShipperItemAgent's equals and hashCode collapse into one entry.
				items.add(item);
			}
		}
		
		agent.setItems(items);
		// Runs last, after every header field and the filtered item set have been placed on the
		// agent.
		agent.refresh();
		return agent;
	}
    
    
    
    

    /**
     * Builds the window. mainPane fills the centre and the button pane sits at the bottom. The
     * header is a three-column grid of panels for loan and change order, customer ID and name, and
     * incoterm and place or port. In the ID-style cells a field is paired with a browse button.
     * The centre holds a row of freight inputs above the scrollable item list.
     */
    private void jbInit() {
        
        setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        centerPane.setLayout(centerPaneLayout);
        
        generalInfoPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("OnLoanShipUI.General"), new Insets(0,10,7,10)));
        generalInfoPane.setLayout(gridLayout1);
        jPanel3.setLayout(borderLayout1);
        jPanel2.setLayout(borderLayout2);
        jPanel1.setLayout(borderLayout3);
        jLabel1.setText(WareHouseUtil.getString("OnLoanShipUI.CO"));
        jLabel2.setText(WareHouseUtil.getString("OnLoanShipUI.OnLoan"));
        // Header fields are read-only. Only setVO fills them, and the browse buttons read their
        // text.
        txtChangeOrder.setEditable(false);
        txtChangeOrder.setText("");
        loanPane.setLayout(borderLayout4);
        btnLoanDetail.setText("");
        txtLoanNumber.setEditable(false);
        txtLoanNumber.setText("");
        gridLayout1.setHgap(10);
        jLabel3.setText(WareHouseUtil.getString("OnLoanShipUI.CustomerID"));
        jLabel4.setText(WareHouseUtil.getString("OnLoanShipUI.CustomerName"));
        txtCustomerName.setEditable(false);
        txtCustomerName.setText("");
        customerPane.setLayout(borderLayout5);
        btnCustomerDetail.setText("");
        txtCustomerID.setEditable(false);
        txtCustomerID.setText("");
        jLabel5.setText(WareHouseUtil.getString("OnLoanShipUI.Incoterm"));
        jLabel6.setText(WareHouseUtil.getString("OnLoanShipUI.PlacePort"));
        txtPlacePort.setEditable(false);
        txtPlacePort.setText("");
        incotermPane.setLayout(borderLayout6);
        btnIncotermDetail.setText("");
        txtIncoterm.setEditable(false);
        txtIncoterm.setText("");
        
        
        
     
       
        centerPane.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,
                Color.white, Color.white, new Color(103, 101, 98),
                new Color(148, 145, 140)));
        mainPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
        layout.setVgap(0);
        mainPaneLayout.setVgap(5);
        centerPaneLayout.setVgap(3);
        
        
        
        jPanel4.setLayout(gridLayout2);
        jPanel5.setLayout(borderLayout7);
        jPanel9.setLayout(borderLayout8);
        jPanel8.setLayout(borderLayout9);
        jPanel7.setLayout(borderLayout10);
        jPanel6.setLayout(borderLayout11);
        // Each freight input sits under its centred label in its own BorderLayout panel; the five
        // panels share one GridLayout row.
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setText(WareHouseUtil.getString("OnLoanShipUI.Carrier"));
        txtCarrier.setText("");
        jLabel8.setText(WareHouseUtil.getString("OnLoanShipUI.Tracking"));
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        txtTrackingNumber.setText("");
        jLabel9.setText(WareHouseUtil.getString("OnLoanShipUI.FreightRateCode"));
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        txtFreightRateCode.setText("");
        jLabel10.setText(WareHouseUtil.getString("OnLoanShipUI.GrossWeight"));
        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        txtGrossWeight.setText("");
        jLabel11.setText(WareHouseUtil.getString("OnLoanShipUI.FreightTotal"));
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        gridLayout2.setHgap(10);
        // VerticalLayout stacks one item pane per row, 5 pixels apart.
        pane.setLayout(paneLayout);
        
        pane.setBackground(Color.gray);
        pane.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));
        
        
        
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        mainPane.add(generalInfoPane, BorderLayout.NORTH);
        
        
        
        mainPane.add(centerPane, BorderLayout.CENTER);
        centerPane.add(jPanel4, BorderLayout.NORTH);
        centerPane.add(jScrollPane1, BorderLayout.CENTER);
        // Placing the item pane in the scroll viewport keeps long item lists reachable without
        // growing the window.
        jScrollPane1.getViewport().add(pane, null);
        
        
        
        generalInfoPane.add(jPanel3, null);
        jPanel3.add(jLabel2, null);
        jPanel3.add(loanPane, null);
        jPanel3.add(jLabel1, null);
        jPanel3.add(txtChangeOrder, null);
        generalInfoPane.add(jPanel2, null);
        jPanel2.add(jLabel3, null);
        jPanel2.add(customerPane, null);
        jPanel2.add(jLabel4, null);
        jPanel2.add(txtCustomerName, null);
        generalInfoPane.add(jPanel1, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(incotermPane, null);
        jPanel1.add(jLabel6, null);
        jPanel1.add(txtPlacePort, null);
        loanPane.add(txtLoanNumber, BorderLayout.CENTER);
        loanPane.add(btnLoanDetail, BorderLayout.EAST);
        customerPane.add(txtCustomerID, BorderLayout.CENTER);
        customerPane.add(btnCustomerDetail, BorderLayout.EAST);
        incotermPane.add(txtIncoterm, BorderLayout.CENTER);
        incotermPane.add(btnIncotermDetail, BorderLayout.EAST);
       
        jPanel4.add(jPanel5, null);
        jPanel5.add(jLabel7, BorderLayout.NORTH);
        jPanel5.add(txtCarrier, BorderLayout.CENTER);
        jPanel4.add(jPanel9, null);
        jPanel4.add(jPanel8, null);
        jPanel4.add(jPanel7, null);
        jPanel4.add(jPanel6, null);
        jPanel9.add(jLabel8, BorderLayout.NORTH);
        jPanel9.add(txtTrackingNumber, BorderLayout.CENTER);
        jPanel8.add(jLabel9, BorderLayout.NORTH);
        jPanel8.add(txtFreightRateCode, BorderLayout.CENTER);
        jPanel7.add(jLabel10, BorderLayout.NORTH);
        jPanel7.add(txtGrossWeight, BorderLayout.CENTER);
        jPanel6.add(jLabel11, BorderLayout.NORTH);
        jPanel6.add(txtFreightTotal, BorderLayout.CENTER);
        
        
        
        
        
        
        btnCustomerDetail.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnCustomer_actionPerformed(e);
            }
        });
        
        btnIncotermDetail.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnIncoterm_actionPerformed(e);
            }
        });
        
        
        
        
        btnLoanDetail.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnLoan_actionPerformed(e);
            }
        });
        
        
        
        buttonPane.getOkButton().setText(WareHouseUtil.getString("OnLoanShipUI.2Ship"));
        
        // Moving focus to the button as soon as the pointer enters it makes any focused text field
        // lose focus before the click is handled.
        buttonPane.getOkButton().addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent e) {
                buttonPane.getOkButton().requestFocus();
            }
        });
        
        
        
        
        buttonPane.getOkButton().addActionListener(new java.awt.event.ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				
				// The button stays disabled while the server work runs, so a second click cannot
				// submit the same shipment twice. The finally block re-enables it on every exit
				// path, including the early return below.
				buttonPane.getOkButton().setEnabled(false);
				
				try {
					
					ShipperAgent agent = getAgent();
					
					// When no item passed the filter in getAgent, the user gets a message and no
					// server call is made.
					if(agent.getItems().isEmpty()) {
						CommonUI.showMessage(OnLoanShipUI.this, WareHouseUtil.getString("OnLoanShipUI.NoItemstoShip"));
						return;
					}
					
				
					// The server returns the new shipper's number. That number is the only key
					// used to load the saved shipper for display, so this call must come first.
					String shipperNumber = WarehouseServerActionManager.getInstance().makeOnLoanShipper(agent);
					
					OnloanShipperVO shipperVo = WarehouseServerActionManager.getInstance().getOnloanShipperById(shipperNumber);
					
					OnLoanShipperDetailUI ui = new OnLoanShipperDetailUI();
					ui.setVO(shipperVo);
					
					MainUI.getInstance().showTab(ui);
					
					// Disposal happens only after the detail tab is shown. On a
					// ServerActionException the window stays open with its input intact so the
					// user can try again.
					OnLoanShipUI.this.dispose();
					
				} catch (ServerActionException se) {
					CommonUI.showException(OnLoanShipUI.this, se);
					return;
				} finally {
					buttonPane.getOkButton().setEnabled(true);
				}
				
				
				
			}
		});
    }
    
    
    /**
     * Always returns null, so no text-to-key lookup is offered by this window.
     */
    public Object getLookUpPK(String text) {
		return null;
	}
	
	
	/**
	 * Ignores the key and reloads the shipping result by the order number held in result, so setVO
	 * must have run first.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return WarehouseServerActionManager.getInstance().getOnLoanShippingResult(result.getOrderNumber());
	}


	/**
	 * A missing or blank customer ID does nothing, so no address window opens for an empty value.
	 */
	void btnCustomer_actionPerformed(ActionEvent e)
    {
        String customerID = txtCustomerID.getText();
        if (customerID == null || customerID.trim().equals("")) return;
        CVAddressActionManager.showCustomerVendorAddress(this, customerID, false);
    }
    
    
	/**
	 * Passes the incoterm text as shown. setVO disables this button when that text is empty.
	 */
	void btnIncoterm_actionPerformed(ActionEvent e)
    {
       IncotermActionManager.showIncoterm(this, txtIncoterm.getText());
    }
	
	
	
	/**
	 * Opens the loan by the order number that setVO put in the field.
	 */
	void btnLoan_actionPerformed(ActionEvent e)
    {
       OnLoanActionManager.showOnLoan(this, txtLoanNumber.getText());
    }
    


}
