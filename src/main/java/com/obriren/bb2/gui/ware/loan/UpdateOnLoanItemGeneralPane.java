/*
 * A Swing panel that shows and edits one on-loan item in a two-column grid. The left side holds
 * the loan and item numbers, the part, stock figures, revision and drawing, ship date with day
 * offset, status and comments. The right side holds quantities, unit, cost, reference documents
 * and private notes. The constructor chooses the status choices from the starting status, then
 * lays out the fields; setVO copies an OnLoanItemVO into the fields and fetches the part's
 * inventory from the engineering or manufacturing server to fill the stock figures. A listener on
 * the status box blocks closing while the ordered and shipped quantities differ.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.OnDemandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnOrderBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class UpdateOnLoanItemGeneralPane extends JPanel {
	/**
	 * Keeps the last non-null object passed to setVO; it stays null until then, and a null
	 * argument leaves it unchanged.
	 */
	OnLoanItemVO vo = null;
	/**
	 * init gives this layout two columns and a 10-pixel horizontal gap; the two panes added to the
	 * panel, leftPane and rightPane, fill those two cells side by side.
	 */
	GridLayout layout = new GridLayout();
	JPanel leftPane = new JPanel();
	JPanel rightPane = new JPanel();
	TableLayout leftPaneLayout = new TableLayout(10, 5, true);
    TableLayout rightPaneLayout = new TableLayout(10, 6, true);
	JLabel jLabel1 = new JLabel();
	DisplayTextField txtOnLoanNumber = new DisplayTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtItemNumber = new JTextField();
	JLabel jLabel3 = new JLabel();
	PartPKPane txtPart = new PartPKPane();
	JLabel jLabel4 = new JLabel();
	JPanel jPanel1 = new JPanel();
	JLabel jLabel5 = new JLabel();
	JTextField txtDescription = new JTextField();
	JLabel jLabel6 = new JLabel();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel7 = new JLabel();
	/**
	 * These starting OPEN/CLOSED choices are replaced by the constructor when the starting status
	 * is NOT REVIEWED, OPEN or CLOSED.
	 */
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] {"OPEN", "CLOSED"});
	JLabel jLabel8 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComments = new JTextArea();
	JLabel jLabel9 = new JLabel();
	JTextField txtQtyOrdered = new JTextField();
	JLabel jLabel10 = new JLabel();
	JTextField txtQtyShipped = new JTextField();
	JLabel jLabel11 = new JLabel();
	JTextField txtUnit = new JTextField();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JLabel jLabel14 = new JLabel();
	JTextField txtRefDoc1 = new JTextField();
	JLabel jLabel15 = new JLabel();
	JTextField txtRefDoc2 = new JTextField();
	JLabel jLabel16 = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JTextArea txtPrivateNotes = new JTextArea();
	BorderLayout borderLayout1 = new BorderLayout();
	JTextField txtRevision = new JTextField();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel17 = new JLabel();
	JTextField txtDwg = new JTextField();
	BorderLayout borderLayout3 = new BorderLayout();
	JDatePicker txtShipDate = new JDatePicker();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel18 = new JLabel();
	JTextField txtDays = new JTextField();
	JLabel jLabel19 = new JLabel();
	BorderLayout borderLayout5 = new BorderLayout();
	JPanel jPanel7 = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	BorderLayout borderLayout7 = new BorderLayout();
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();

	/**
	 * These captions, like the on-loan number caption, come from WareHouseUtil keys, while init
	 * takes most other captions from SalesUtil keys named after the sales order item pane.
	 */
	JLabel lbCost = new JLabel(WareHouseUtil.getString("OnLoanItemGeneralPane.Cost"));
    JTextField txtCost = new DisplayTextField();
	JLabel lbOnhand = new JLabel(WareHouseUtil.getString("OnLoanItemGeneralPane.OnHand"));
    OnHandBrowserPane txtOnhand = new OnHandBrowserPane();
    JLabel lbOndemand = new JLabel(WareHouseUtil.getString("OnLoanItemGeneralPane.OnDemand"));
    OnDemandBrowserPane txtOndemand = new OnDemandBrowserPane();
    JLabel lbOnOrder = new JLabel(WareHouseUtil.getString("OnLoanItemGeneralPane.OnOrder"));
    OnOrderBrowserPane txtOnorder = new OnOrderBrowserPane();
    JLabel lbAvailabe = new JLabel(WareHouseUtil.getString("OnLoanItemGeneralPane.AvailabeQty"));
    /**
     * A display-only number field; setVO fills it with a quantity derived from the inventory
     * figures rather than one read from the item.
     */
    NumberTextField txtAvailabe = new NumberDisplayTextField();

	/**
     * General Constructor
     *
     * @param status
     */
	public UpdateOnLoanItemGeneralPane(String status) {
		// Status is matched ignoring case; NOT REVIEWED offers NOT REVIEWED and CLOSED but not
		// OPEN, OPEN and CLOSED both offer OPEN and CLOSED, and any other value keeps the field's
		// own OPEN/CLOSED model. A null status throws NullPointerException here, before init runs.
		if (status.equalsIgnoreCase("NOT REVIEWED")) {
            //set up the user status choices
            txtStatus.setModel(new DefaultComboBoxModel<String>(new String[] {"NOT REVIEWED", "CLOSED"}));
        }
        if (status.equalsIgnoreCase("OPEN")) {
            txtStatus.setModel(new DefaultComboBoxModel<String>(new String[] {"OPEN", "CLOSED"}));
        }        
        if (status.equalsIgnoreCase("CLOSED")) {
            txtStatus.setModel(new DefaultComboBoxModel<String>(new String[] {"OPEN", "CLOSED"}));
        }
		// A failure inside init is only printed, so the panel is still created even if its layout
		// is incomplete.
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs after init so the highlighted field is already placed on leftPane.
		ClientUtil.setHighlightComponent(txtItemNumber);
	}

	/**
	 * Sets captions and layouts, then adds components as caption-then-field pairs; the order of
	 * the add calls sets the on-screen order, so keep the pairs together when adding rows.
	 */
	private void init() {
		layout.setColumns(2);
		layout.setHgap(10);
		this.setLayout(layout);
		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);
		jLabel1.setText(WareHouseUtil.getString("OnLoanItemGeneralPane.OnLoan"));
		jLabel2.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ItemNumber"));
		txtItemNumber.setText("");
		jLabel3.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Part"));
		jLabel4.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Revision"));
		jLabel5.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Description"));
		txtDescription.setText("");
		jLabel6.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.ShipDate"));
		jLabel7.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Status"));
		jLabel8.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Comments"));
		jLabel9.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QtyOrdered"));
		txtQtyOrdered.setText("");
		jLabel10.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QtyShipped"));
		// Shipped quantity is filled only by setVO; the status listener compares its text with the
		// ordered quantity.
		txtQtyShipped.setEditable(false);
		txtQtyShipped.setText("");
		jLabel11.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Unit"));
		txtUnit.setText("");
		jLabel14.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.RefDoc1"));
		txtRefDoc1.setText("");
		jLabel15.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.RefDoc2"));
		txtRefDoc2.setText("");
		jLabel16.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.PrivateNotes"));
		txtComments.setText("");
        txtComments.setLineWrap(true);
        txtComments.setRows(3);
        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setText("");
        txtPrivateNotes.setLineWrap(true);
        txtPrivateNotes.setRows(3);
        txtPrivateNotes.setTabSize(8);
        txtPrivateNotes.setWrapStyleWord(true);
        jPanel1.setLayout(borderLayout1);
        jPanel5.setLayout(borderLayout2);
        jLabel17.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.DWG"));
        // The drawing field is read-only and gets a fixed preferred width because it sits east of
        // the revision field in the same row.
        txtDwg.setPreferredSize(new Dimension(50, 22));
        txtDwg.setEditable(false);
        txtDwg.setText("");
        txtRevision.setText("");
		borderLayout1.setHgap(5);
		borderLayout2.setHgap(5);
		jPanel2.setLayout(borderLayout3);
        jPanel6.setLayout(borderLayout4);
        jLabel18.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Days"));
        // The ship date row reads as date, then "+", then the day count from the item's delay,
        // then the days caption, built from jPanel2 with jPanel6 nested on its east side.
        jLabel19.setText("+");
		txtDays.setPreferredSize(new Dimension(30, 22));
		txtDays.setText("");
		txtDays.setHorizontalAlignment(SwingConstants.RIGHT);
		borderLayout4.setHgap(3);
		borderLayout3.setHgap(3);
		jPanel3.setLayout(borderLayout5);
        jPanel7.setLayout(borderLayout6);
        borderLayout6.setHgap(5);
		borderLayout5.setHgap(5);
		jPanel4.setLayout(borderLayout7);
        jPanel8.setLayout(borderLayout8);
        borderLayout8.setHgap(5);
		borderLayout7.setHgap(5);
		this.setBorder(ClientUtil
				.createTitleBorder(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.GeneralInformation"), new Insets(3, 10, 10, 10)));
        
		this.add(leftPane, null);
		leftPane.add(jLabel1, null);
		leftPane.add(txtOnLoanNumber, null);
		leftPane.add(jLabel2, null);
		leftPane.add(txtItemNumber, null);
		leftPane.add(jLabel3, null);
		leftPane.add(txtPart, null);
        leftPane.add(lbOnhand, null);
        leftPane.add(txtOnhand, null);
        leftPane.add(lbOnOrder, null);
        leftPane.add(txtOnorder, null);
        leftPane.add(lbOndemand, null);
        leftPane.add(txtOndemand, null);
        leftPane.add(lbAvailabe, null);
        leftPane.add(txtAvailabe, null);
		leftPane.add(jLabel4, null);
        leftPane.add(jPanel1, null);
        // The revision row nests jPanel5, holding the drawing caption and field, on the east of
        // the revision field.
        jPanel1.add(txtRevision, BorderLayout.CENTER);
        jPanel1.add(jPanel5, BorderLayout.EAST);
        jPanel5.add(jLabel17, BorderLayout.WEST);
        jPanel5.add(txtDwg, BorderLayout.CENTER);
		leftPane.add(jLabel5, null);
		leftPane.add(txtDescription, null);
		leftPane.add(jLabel6, null);
        leftPane.add(jPanel2, null);
        jPanel2.add(txtShipDate, BorderLayout.CENTER);
        jPanel2.add(jPanel6, BorderLayout.EAST);
        jPanel6.add(jLabel18, BorderLayout.EAST);
        jPanel6.add(txtDays, BorderLayout.CENTER);
        jPanel6.add(jLabel19, BorderLayout.WEST);
		leftPane.add(jLabel7, null);
		leftPane.add(txtStatus, null);
		leftPane.add(jLabel8, null);
		leftPane.add(jScrollPane1, null);
		// Text areas go into the scroll pane's viewport so long comments scroll within the rows
		// set above.
		jScrollPane1.getViewport().add(txtComments, null);
		this.add(rightPane, null);
		rightPane.add(jLabel9, null);
		rightPane.add(txtQtyOrdered, null);
		rightPane.add(jLabel10, null);
		rightPane.add(txtQtyShipped, null);
		rightPane.add(jLabel11, null);
		rightPane.add(txtUnit, null);
		rightPane.add(lbCost, null);
        rightPane.add(txtCost, null);
		rightPane.add(jLabel14, null);
		rightPane.add(txtRefDoc1, null);
		rightPane.add(jLabel15, null);
		rightPane.add(txtRefDoc2, null);
		rightPane.add(jLabel16, null);
		rightPane.add(jScrollPane2, null);
        jScrollPane2.getViewport().add(txtPrivateNotes, null);
        
        // an item cannot be closed while the shipped quantity differs from the ordered one
        txtStatus.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED &&
                    e.getItem().toString().equalsIgnoreCase("CLOSED")) {
                    if (!txtQtyOrdered.getText().equals(txtQtyShipped.getText())) {
                        CommonUI.showMessage(UpdateOnLoanItemGeneralPane.this, 
                                             WareHouseUtil.getString("UpdateOnLoanItemGeneralPane.title"));
                        txtStatus.getModel().setSelectedItem("OPEN");
                        return;
                    }
                }
            }
        });

	}

	/**
     * This sets vo's to the GUI.
     *
     * @param vo
     */
	public void setVO(OnLoanItemVO vo) {
		// A null item is ignored, leaving every field and vo as they were.
		if (vo == null)
			return;
		this.vo = vo;
		this.txtComments.setText(vo.getItemComments());
		// The delay is an int, so the day count always shows a whole number.
		this.txtDays.setText(Integer.toString(vo.getDelay()));
		this.txtDescription.setText(vo.getDescription());
		this.txtDwg.setText(vo.getDwg());
		this.txtItemNumber.setText(vo.getPk().getLoanItemNumber());
		// The part pane is given a key built from the item's part number and part type.
		this.txtPart.setPK(new PartPK(vo.getPartNumber(), vo.getPartType()));
		this.txtPrivateNotes.setText(vo.getItemNotes());
		this.txtQtyOrdered.setText(ClientUtil.getNumberString(vo.getLoanQuantity()));
		this.txtQtyShipped.setText(ClientUtil.getNumberString(vo.getShippedQuantity()));
		this.txtRefDoc1.setText(vo.getRefDoc1());
		this.txtRefDoc2.setText(vo.getRefDoc2());
		this.txtRevision.setText(vo.getRevision());
		this.txtShipDate.setSelectedDate(vo.getDelivery());
		this.txtOnLoanNumber.setText(vo.getPk().getLoanNumber());
		// Status is selected only after both quantity fields are set, so the closing check in the
		// listener sees the loaded values; a loaded CLOSED item whose quantities differ triggers
		// the message and is shown as OPEN.
		this.txtStatus.setSelectedItem(vo.getStatus());
		this.txtUnit.setText(vo.getUnit());
        this.txtCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCost()));
        // Where the part comes from picks the server: an exact, case-sensitive match on INVENTORY
        // reads part inventory from the engineering server, and any other value reads tool
        // inventory from the manufacturing server.
        BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
        if (part.getPartFrom().equals("INVENTORY")) {
            PartInventoryVO inventory = null;
            try {
                // If the call fails, the exception is shown and inventory stays null, so the
                // figures fall back to zero below.
                inventory = EngServerActionManager.getInstance().getPartInventoryByPk(part.getPartPk());
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
            if (inventory != null) {
                // Each browser pane gets the part together with its figure.
                txtOnhand.setBB2Part(part, inventory.getOnhand());
                txtOndemand.setBB2Part(part, inventory.getOnDemandQty());
                txtOnorder.setBB2Part(part, inventory.getOnOrderQty());
                // Available quantity is on hand plus on order minus on demand; for example 20 + 5
                // - 12 gives 13, and a larger demand gives a negative result.
                txtAvailabe.setText(ClientUtil.getNumberString(inventory.getOnhand().add(inventory.getOnOrderQty()).subtract(inventory.getOnDemandQty())));
            } else {
                // With no inventory record, all four stock figures show zero and the browser panes
                // get no part.
                txtOnhand.setText(BigDecimal.ZERO);
                txtOndemand.setText(BigDecimal.ZERO);
                txtOnorder.setText(BigDecimal.ZERO);
                txtAvailabe.setText(BigDecimal.ZERO, 4);
            }
        } else {
            ToolInventoryVO inventory = null;
            try {
                // Same handling as the part branch, with the same fallback to zeros when the call
                // fails or returns nothing.
                inventory = ManServerActionManager.getInstance().getToolInventoryByPk(part.getPartPk());
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
            if (inventory != null) {
                txtOnhand.setBB2Part(part, inventory.getOnhand());
                txtOndemand.setBB2Part(part, inventory.getOnDemandQty());
                txtOnorder.setBB2Part(part, inventory.getOnOrderQty());
                // Computed the same way as for inventory parts: on hand plus on order minus on
                // demand.
                txtAvailabe.setText(ClientUtil.getNumberString(inventory.getOnhand().add(inventory.getOnOrderQty()).subtract(inventory.getOnDemandQty())));
            } else {
                txtOnhand.setText(BigDecimal.ZERO);
                txtOndemand.setText(BigDecimal.ZERO);
                txtOnorder.setText(BigDecimal.ZERO);
                txtAvailabe.setText(BigDecimal.ZERO, 4);
            } 
        }
        

	}
}
