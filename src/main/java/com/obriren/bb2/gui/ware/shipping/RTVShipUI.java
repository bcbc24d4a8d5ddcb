/*
 * Builds a window for shipping a return-to-vendor order. setVO fills the read-only header fields
 * from a ShippingResult and adds one RTVShipItemPane per shipping item, and the user types
 * carrier, ship-via, tracking, rate code, gross weight and freight total. The first time the
 * window is shown with a result, a non-zero freight on that result is offered as the freight
 * total. The ship button gathers the header fields and the item panes into a ShipperAgent and asks
 * the warehouse server to create the shipper. It then opens the new shipper's detail tab and
 * closes this window. The stored result is shared by the show listener, getAgent and retrieveVO.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.common.ShipperAgent;
import com.obriren.bb2.common.ShipperItemAgent;
import com.obriren.bb2.common.ShippingItemResult;
import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.pur.rtv.RTVActionManager;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class RTVShipUI extends ClientUI implements DetailUI {
	
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	ButtonPane buttonPane = 
		ButtonPaneFactory.createButtonPane("help,refresh@false|okWithoutClose,addCancel");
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
	JPanel rtvPane = new JPanel();
	JLabel jLabel2 = new JLabel();
	JTextField txtChangeOrder = new JTextField();
	BorderLayout borderLayout4 = new BorderLayout();
	JTextField txtRTVNumber = new JTextField();
	JButton btnRTVDetail = new BrowserButton();
	JLabel jLabel3 = new JLabel();
	JPanel customerPane = new JPanel();
	JLabel jLabel4 = new JLabel();
	DisplayTextField txtCustomerName = new DisplayTextField();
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
	JScrollPane scroll = new JScrollPane();
	JPanel pane = new JPanel(new VerticalLayout(5));
	GridLayout gridLayout2 = new GridLayout();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	JPanel jPanel9 = new JPanel();
	JPanel shipViaPane = new JPanel( new BorderLayout() );
	BorderLayout borderLayout7 = new BorderLayout();
	BorderLayout borderLayout8 = new BorderLayout();
	BorderLayout borderLayout9 = new BorderLayout();
	BorderLayout borderLayout10 = new BorderLayout();
	BorderLayout borderLayout11 = new BorderLayout();
	JLabel jLabel7 = new JLabel();
	JTextField txtCarrier = new JTextField();
	JLabel lbShipVia = new JLabel();
	JTextField txtShipVia = new JTextField();
	JLabel jLabel8 = new JLabel();
	JTextField txtTrackingNumber = new JTextField();
	JLabel jLabel9 = new JLabel();
	JTextField txtFreightRateCode = new JTextField();
	JLabel jLabel10 = new JLabel();
	JTextField txtGrossWeight = new JTextField();
	JLabel jLabel11 = new JLabel();
	/**
	 * Starts at "0.0000". getAgent parses this text as the freight sent with the shipper, unless
	 * the user accepts the result's freight when the window is first shown.
	 */
	JTextField txtFreightTotal = new JTextField("0.0000");
	

	/**
	 * Set only by setVO with a non-null value. getAgent and retrieveVO read its order number, so
	 * both need setVO to have been called first.
	 */
	ShippingResult result = null;

	/**
	 * Makes the freight prompt appear at most once per window. It is cleared only when a result is
	 * present, so a show that happens before setVO does not use up the prompt.
	 */
	boolean isFirstTimeSetUpFreight = true;

	public RTVShipUI() {
		init();
		
		addComponentListener(new ComponentAdapter() {

			@Override
			public void componentShown(ComponentEvent e) {
				// The prompt runs on the first show after a result is set. Later shows, for
				// example after the window is hidden and shown again, skip it.
				if( result != null && isFirstTimeSetUpFreight ) {
					isFirstTimeSetUpFreight = false;
					// compareTo is used rather than equals so that a freight such as 0.00, whose
					// scale differs from BigDecimal.ZERO, still counts as zero. In that case no
					// prompt is shown.
					boolean hasFreight = result.getFreight().compareTo( BigDecimal.ZERO) != 0;
					if( hasFreight ) {
						String freight = ClientUtil.getNumberString(result.getFreight(), 2);
						String text = new StringBuilder(String.valueOf(result.getOrderNumber())).append(" ")
							.append(WareHouseUtil.getString("PurchaseOrderReceiveUI.freightis"))
							.append(" ").append(freight).append(WareHouseUtil.getString("PurchaseOrderReceiveUI.Useit")).toString();
						int answer = CommonUI.showWarningConfirm(
							RTVShipUI.this, 
							text,
							JOptionPane.YES_NO_OPTION);
						
						// The freight total changes only on YES. On NO, or if the dialog is
						// closed, the field keeps its current text.
						if( answer == JOptionPane.YES_OPTION ) {
							txtFreightTotal.setText(freight);
						}
					}
				}
			}
	});
		
		ClientUtil.setupWindow(this);
	}


	/**
	 * Loads a shipping result into the window. A null argument returns at once and leaves any
	 * earlier data and the stored result as they were. The argument becomes the result that the
	 * show listener, getAgent and retrieveVO use.
	 */
	public void setVO(ShippingResult result) {

		if( result == null )
			return;
		
		this.result = result;

		// general info
		setTitle( WareHouseUtil.getString("RTVShipUI.Ship") + " '" + result.getOrderNumber() + "'" );
		txtChangeOrder.setText(result.getChangOrder());
		
		txtCustomerID.setText(result.getCustomerId());
		txtCustomerName.setText(result.getCustomerName());
		txtIncoterm.setText(result.getIncoterm());
		txtPlacePort.setText(result.getPlacePort());
		txtRTVNumber.setText(result.getOrderNumber());
		
		// With an empty incoterm there is nothing to look up, so the incoterm detail button is
		// disabled.
		if( txtIncoterm.getText().equalsIgnoreCase("") )
			btnIncotermDetail.setEnabled(false);

		// items
		pane.removeAll();
		// The item pane is cleared first, so calling setVO again replaces the items instead of
		// adding to them. After this loop every child of pane is an RTVShipItemPane, and
		// getAgent's cast relies on that.
		Collection items = result.getShippingItems();
		for( Iterator it = items.iterator(); it.hasNext(); ) {
			ShippingItemResult item = (ShippingItemResult) it.next();
			RTVShipItemPane itemPane = new RTVShipItemPane();
			itemPane.setUIData( item, result.getOrderNumber() );
			pane.add(itemPane);
		}
		pane.revalidate();
		ClientUtil.scrollOnTop(scroll);
		WindowUtil.setBackground(scroll);
	}



	/**
	 * Builds the ShipperAgent sent to the server from the window fields and the item panes. It
	 * returns null when the freight total fails the ClientUtil.isDoubleDigit check, and
	 * doRTVMakeShipper then stops without a server call. Text fields are trimmed before the check
	 * and before their values are read.
	 */
	private ShipperAgent getAgent() {
		ClientUtil.trimWindowTextFields(RTVShipUI.this);
		if( 
			!ClientUtil.isDoubleDigit(
				WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.FreightTotal"),
				txtFreightTotal,
				RTVShipUI.this )
			)
			return null;
		
		ShipperAgent agent = new ShipperAgent();
		// Thousands separators are removed before parsing, so "1,234.50" becomes 1234.50. The
		// freight check above has to pass first; otherwise the BigDecimal constructor could
		// receive text it cannot parse.
		agent.setArFreight( new BigDecimal(txtFreightTotal.getText().replaceAll(",","")) );
		agent.setCarrier( txtCarrier.getText() );
		agent.setFreightRateCode(txtFreightRateCode.getText());
		agent.setGrossWeight(txtGrossWeight.getText());
		agent.setOrderNumber(result.getOrderNumber());
		agent.setTracking(txtTrackingNumber.getText());
		agent.setShipVia(txtShipVia.getText());

		// only items that have details and a non-zero shipped quantity
		Set<ShipperItemAgent> items = new HashSet<ShipperItemAgent>();
		// An item is kept only if it has at least one shipper item detail and a total shipped
		// quantity other than zero. For example, an item with details but a total of 0 is left
		// out. Items are gathered into a HashSet, so items that are equal to each other are kept
		// once.
		for( int i=0; i < pane.getComponentCount(); i++ ) {
			RTVShipItemPane itemPane = (RTVShipItemPane) pane.getComponent(i);
			ShipperItemAgent item = itemPane.getItemFromUI();
			if( item.getShipperItemDetails().isEmpty() == false && 
					item.getTotalShippedQty().compareTo( new BigDecimal(0)) != 0 )
				items.add(item);
		}

		agent.setItems(items);
		// refresh is called after the items are set on the agent.
		agent.refresh();
		
		return agent;
	}


	/**
	 * Lays out the window in three parts: general info at the top (RTV and change order, vendor ID
	 * and name, incoterm and place/port, in three columns), the shipping input fields in a grid
	 * below it, and the scrollable item list in the centre. It also connects the three browser
	 * buttons and the ship button.
	 */
	private void init() {
		
		this.setLayout(layout);
		mainPane.setLayout(mainPaneLayout);
		centerPane.setLayout(centerPaneLayout);
		generalInfoPane.setLayout(gridLayout1);
		jPanel3.setLayout(borderLayout1);
		jPanel2.setLayout(borderLayout2);
		jPanel1.setLayout(borderLayout3);
		jLabel1.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.CO"));
		jLabel2.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.RTV"));
		txtChangeOrder.setEditable(false);
		txtChangeOrder.setText("");
		rtvPane.setLayout(borderLayout4);
		btnRTVDetail.setText("");
		txtRTVNumber.setEditable(false);
		txtRTVNumber.setText("");
		gridLayout1.setHgap(10);
		jLabel3.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.VendorID"));
		jLabel4.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.VendorName"));
		customerPane.setLayout(borderLayout5);
		btnCustomerDetail.setText("");
		txtCustomerID.setEditable(false);
		txtCustomerID.setText("");
		jLabel5.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.Incoterm"));
		incotermPane.setLayout(borderLayout6);
		jLabel6.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.PlacePort"));
		txtPlacePort.setEditable(false);
		txtPlacePort.setText("");
		btnIncotermDetail.setText("");
		txtIncoterm.setEditable(false);
		txtIncoterm.setText("");
		mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
		layout.setVgap(0);
		mainPaneLayout.setVgap(5);
		centerPaneLayout.setVgap(3);
		jPanel4.setLayout(gridLayout2);
		jPanel5.setLayout(borderLayout7);
		jPanel9.setLayout(borderLayout8);
		jPanel8.setLayout(borderLayout9);
		jPanel7.setLayout(borderLayout10);
		jPanel6.setLayout(borderLayout11);
		jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel7.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.Carrier"));
		txtCarrier.setText("");
		jLabel8.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.Tracking"));
		lbShipVia.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.ShipVia"));
		lbShipVia.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
		txtTrackingNumber.setText("");
		jLabel9.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.FreightRateCode"));
		jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
		txtFreightRateCode.setText("");
		jLabel10.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.GrossWeight"));
		jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
		txtGrossWeight.setText("");
		jLabel11.setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.FreightTotal"));
		jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
		gridLayout2.setHgap(10);
		pane.setBackground( Color.gray );
		pane.setBorder( BorderFactory.createEmptyBorder( 3,10,10,10 ) );
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(generalInfoPane, BorderLayout.NORTH);
		mainPane.add(centerPane, BorderLayout.CENTER);
		centerPane.add(jPanel4, BorderLayout.NORTH);
		centerPane.add(scroll, BorderLayout.CENTER);
		// pane holds one RTVShipItemPane per item in a vertical layout. The unit increment of 10
		// makes scrolling through the item panes faster.
		scroll.getViewport().add(pane);
		scroll.getVerticalScrollBar().setUnitIncrement(10);
		generalInfoPane.add(jPanel3, null);
		jPanel3.add(jLabel2, null);
		jPanel3.add(rtvPane, null);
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
		rtvPane.add(txtRTVNumber, BorderLayout.CENTER);
		rtvPane.add(btnRTVDetail, BorderLayout.EAST);
		customerPane.add(txtCustomerID, BorderLayout.CENTER);
		customerPane.add(btnCustomerDetail, BorderLayout.EAST);
		incotermPane.add(txtIncoterm, BorderLayout.CENTER);
		incotermPane.add(btnIncotermDetail, BorderLayout.EAST);
		jPanel5.add(jLabel7, BorderLayout.NORTH);
		jPanel5.add(txtCarrier, BorderLayout.CENTER);
		shipViaPane.add( lbShipVia, BorderLayout.NORTH );
		shipViaPane.add( txtShipVia );
		jPanel4.add( shipViaPane );
		jPanel4.add(jPanel5, null);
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
		
		btnCustomerDetail.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				CVAddressActionManager.showCustomerVendorAddress(
					RTVShipUI.this,
					txtCustomerID.getText(),
					false);
			}
		});
		btnRTVDetail.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				RTVActionManager.showRtv(RTVShipUI.this, txtRTVNumber.getText());
			}
		});
		btnIncotermDetail.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				IncotermActionManager.showIncoterm(RTVShipUI.this, txtIncoterm.getText());			
			}
		});
		// The OK button is relabelled as the ship button. okWithoutClose in the button pane spec
		// suggests a click keeps the window open, so the window is closed only by dispose after a
		// successful ship.
		buttonPane.getOkButton().setText(WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.2Ship"));
		buttonPane.getOkButton().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				// Focus moves to the ship button as the mouse enters it. This ends any edit still
				// in progress in a text field before the click is handled.
				buttonPane.getOkButton().requestFocus();
			}
		});
		buttonPane.getOkButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The ship button stays disabled while doRTVMakeShipper runs, so a repeat click
				// cannot start a second shipper during the server calls. It is enabled again both
				// here and in doRTVMakeShipper's finally block.
				buttonPane.getOkButton().setEnabled(false);
				doRTVMakeShipper();
				buttonPane.getOkButton().setEnabled(true);
			}
		});
	}

	
	/**
	 * Creates the RTV shipper. It returns quietly if validation fails, and shows a message if no
	 * item qualifies. Otherwise it calls the server, opens the created shipper, and disposes this
	 * window.
	 */
	private void doRTVMakeShipper() {
		ShipperAgent agent = getAgent();
		if( agent==null )
			return;

		// This set is empty when every item pane is filtered out in getAgent, either for lacking
		// details or for a shipped quantity of zero.
		if( agent.getItems().isEmpty() ) {
			CommonUI.showMessage( this, WareHouseUtil.getString("ShippingHomeLookUpShipBySOPane.Norecordstoship") );
			return;
		}
		
		try {
	        // The server creates the shipper and returns its number. That number is then used to
	        // fetch the full RtvShipperVO for the detail tab.
	        String rtvShipperNumber = WarehouseServerActionManager.getInstance().makeRtvShipper(agent);
	        
	        RtvShipperVO shipperVo =
	        	WarehouseServerActionManager.getInstance().getRtvShipperById(rtvShipperNumber);
	        
	        RTVShipperDetailUI ui = new RTVShipperDetailUI();
	        ui.setVO(shipperVo);
	        MainUI.getInstance().showTab(ui);
	        
	        // The window is disposed only after the detail tab has opened. If a server exception
	        // occurs, the window stays open with its input, so the user can try again.
	        this.dispose();
        } 
		catch (ServerActionException e) {
	        ClientUtil.showException(this, e);
        }
        finally {
        	buttonPane.getOkButton().setEnabled(true);
        }
	}


	/**
	 * The key is ignored. The shipping data is fetched again by the stored result's order number,
	 * so setVO must have loaded a result first.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return WarehouseServerActionManager.getInstance().getRtvShippingResult( result.getOrderNumber() );
	}


	/**
	 * Returns null for any text, so this detail window offers no primary-key lookup.
	 */
	public Object getLookUpPK(String text) {
	    return null;
    }
}
