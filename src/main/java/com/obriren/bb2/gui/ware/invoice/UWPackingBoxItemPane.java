/*
 * This is a wizard step that lists the items packed in one packing box and lets the user add or
 * remove items through server calls. The constructor keeps the box, builds the layout, then loads
 * the box's customer id and items into the table. The left form checks a sales order and opens an
 * AddSOTOPackingBoxUI tab with the server's search results. The right form validates one order
 * item and quantity, sends it to the server and reloads the table through refresh. Table links
 * either delete the selected row on the server or open an UpdatePackingBoxItemUI tab, and
 * beforeLeave copies the table rows back into the shared box.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.common.PackingBoxSalesOrderItemAgent;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import twaver.table.TTableAdapter;

public class UWPackingBoxItemPane extends JPanel implements UpdateStep {
	
	/**
	 * The box being edited, shared with the wizard that created this step. The constructor and
	 * beforeLeave check it for null, but the add, remove, refresh and description paths read its
	 * key without a check.
	 */
	PackingBoxVO vo = null;
	
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout(5,5);
	JLabel jLabel1 = new JLabel();
	JScrollPane itemScroll = new JScrollPane();
	JPanel jPanel2 = new JPanel(new BorderLayout(10,10));
	AddButton btnAddItem = new AddButton();
	JLabel lbSO = new JLabel();
	JTextField txtSO = new JTextField();
	
	JLabel lbSOItem = new JLabel();
	JTextField txtSOItem= new JTextField();
	
	JLabel lbQty = new JLabel();
	JTextField txtQty= new JTextField();
	
	AddButton btnAdd = new AddButton();
	
	JLabel lbSONumber = new JLabel();
	JTextField txtSONumber = new JTextField();
	
	PackingBoxItemTable table = new PackingBoxItemTable(true);
	
	JPanel leftPane = new JPanel(new BorderLayout());
	JPanel rightPane = new JPanel(new GridLayout(1,0,5,0));
	
	JPanel soPane = new JPanel(new TableLayout(5,5));
	JPanel soAddPane = new JPanel(new BorderLayout(0,0));
	
	JPanel soNumberPane = new JPanel(new VerticalLayout(5));
	JPanel soItemPane = new JPanel(new VerticalLayout(5));
	JPanel qtyPane = new JPanel(new VerticalLayout(5));
	JPanel soItemAddPane = new JPanel(new BorderLayout());
	JPanel tablePane = new JPanel(new BorderLayout());
	
	/**
	 * The layout is built first so the table exists before data is loaded. The ship-to id is set
	 * on the table before the item rows are installed.
	 */
	public UWPackingBoxItemPane(PackingBoxVO vo){
		this.vo = vo;
		init();
		if( vo != null ) {
			table.setShipToId(vo.getCustomerId());
			table.installTableData(vo.getPackingBoxItems());
		}
	}
	
	private void init() {
		
		txtSO.setColumns(10);
		txtQty.setText("0");
		// Both sales order fields start with ClientUtil's year-based "S" prefix, the item field
		// starts with "001", and the quantity field starts with "0".
		txtSO.setText(ClientUtil.getSearchPrefixWithYear("S"));
		txtSOItem.setText("001");
		txtSONumber.setText(ClientUtil.getSearchPrefixWithYear("S"));
		
		this.setLayout(borderLayout1);
		jPanel1.setLayout(borderLayout2);
		jLabel1.setText(WareHouseUtil.getString("UWPackingBoxItemPane.PackingBoxItem")); //$NON-NLS-1$
		lbSO.setText(WareHouseUtil.getString("UWPackingBoxItemPane.SO")); //$NON-NLS-1$
		lbSOItem.setText(WareHouseUtil.getString("UWPackingBoxItemPane.SOItem")); //$NON-NLS-1$
		lbQty.setText(WareHouseUtil.getString("UWPackingBoxItemPane.Qty")); //$NON-NLS-1$
		
		lbSONumber.setText(WareHouseUtil.getString("UWPackingBoxItemPane.SO")); //$NON-NLS-1$
		btnAddItem.setIcon(IconStore.ADD_ICON);
		btnAdd.setIcon(IconStore.ADD_ICON);
		btnAdd.setText(""); //$NON-NLS-1$
		btnAddItem.setText(""); //$NON-NLS-1$
		
		leftPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("UWPackingBoxItemPane.2AddSO"), new Insets(0,5,0,5))); //$NON-NLS-1$
		rightPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("UWPackingBoxItemPane.2AddItem"), new Insets(0,5,0,5))); //$NON-NLS-1$
		
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jLabel1, BorderLayout.NORTH);
		tablePane.add(itemScroll, BorderLayout.CENTER);
		jPanel1.add(tablePane, BorderLayout.CENTER);
		itemScroll.getViewport().add(table);
		jPanel1.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(leftPane, BorderLayout.WEST);
		jPanel2.add(rightPane, BorderLayout.CENTER);
		leftPane.add(soPane);
		rightPane.add(soNumberPane);
		rightPane.add(soItemPane);
		rightPane.add(qtyPane);
		
		soPane.add(lbSO);
		soPane.add(soAddPane);
		soAddPane.add(txtSO);
		soAddPane.add(btnAdd, BorderLayout.EAST);
		
		soNumberPane.add(lbSONumber);
		soNumberPane.add(txtSONumber);
		soItemPane.add(lbSOItem);
		soItemPane.add(txtSOItem);
		qtyPane.add(lbQty);
		qtyPane.add(soItemAddPane);
		soItemAddPane.add(txtQty);
		soItemAddPane.add(btnAddItem, BorderLayout.EAST);
		
		btnAddItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				btnAddItem_actionPerformed(e);
			}
		});
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAdd_actionPerformed(e);
			}
		});
		
    	// Pressing Enter while focus is on any component inside the left pane runs the same
    	// handler as its add button. The "Enter" key name is also used for the right pane, but
    	// each pane has its own input and action maps, so the two bindings do not clash.
    	InputMap imap = leftPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter"); //$NON-NLS-1$
        ActionMap amap = leftPane.getActionMap();
        amap.put("Enter", new AbstractAction() { //$NON-NLS-1$

			public void actionPerformed(ActionEvent event) {
				btnAdd_actionPerformed(event);
			}
        });
        
        InputMap imapItem = rightPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        imapItem.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter"); //$NON-NLS-1$
        ActionMap amapItem = rightPane.getActionMap();
        amapItem.put("Enter", new AbstractAction() { //$NON-NLS-1$

			public void actionPerformed(ActionEvent event) {
				btnAddItem_actionPerformed(event);
			}
        });
        
        // Both hyperlink actions ignore the clicked row and column and act on the table's current
        // selection.
        table.setHyperAction("Delete", new HyperLinkAction(){ //$NON-NLS-1$
			public void hyperLinkClicked(int row, int column, Object value) {
				btnRemove_actionPerformed();
			}
        });
        
        table.setHyperAction("Edit", new HyperLinkAction(){ //$NON-NLS-1$
			public void hyperLinkClicked(int row, int column, Object value) {
				editAction();
			}
        });
        
        // Only a double-click opens the edit tab; any other click count returns without doing
        // anything.
        table.getTableModel().addTableListener(new TTableAdapter() {
            public void rowClicked(int clickCount, Vector rowData, int columnIndex) {
            	if(clickCount != 2)
            	return;
            	editAction();
            }
        });
        
		WindowUtil.setBackgroundColor(leftPane, ColorStore.BACKGROUND_ADD_PANE);
		WindowUtil.setBackgroundColor(rightPane, ColorStore.BACKGROUND_ADD_PANE);
		
	}

	/**
	 * Deletes the item held by the last element of the table's selection. The user confirms first,
	 * and confirms a second time if the server reports the box's proforma shipper as finished. The
	 * row leaves the table only after the server removal succeeds; on a ServerActionException the
	 * error is shown and the table is unchanged.
	 */
	void btnRemove_actionPerformed() {
		
		PackingBoxItemVO itemVo = (PackingBoxItemVO)table.getDataBox().getSelectionModel().lastElement().getUserObject();
		int	option = CommonUI.showWarningConfirm(this, WareHouseUtil.getString("UWPackingBoxItemPane.Delete")+" " + itemVo.getPk().getSalesOrderNumber() + "." + itemVo.getPk().getSalesOrderItemNumber(), JOptionPane.YES_NO_OPTION);  //$NON-NLS-1$//$NON-NLS-2$
		if(option != JOptionPane.YES_OPTION)
			return;
		try {
			
			// This check uses the proforma invoice number from the box key, so it needs a non-null
			// box.
			if(WarehouseServerActionManager.getInstance().isPFFinished(vo.getPk().getPfInvoiceNumber())) {
				int	askoption = CommonUI.showWarningConfirm(this, WareHouseUtil.getString("UWPackingBoxItemPane.ProformaShipperisClosed"), JOptionPane.YES_NO_OPTION);  //$NON-NLS-1$
				if(askoption != JOptionPane.YES_OPTION)
					return;
			}
			
			WarehouseServerActionManager.getInstance().removeSalesOrderItemToPackingBox(itemVo.getPk());
			table.getDataBox().removeSelectedElements();
		} catch (ServerActionException e1) {
			ClientUtil.showException(this, e1);
		}
	}
	
	/**
	 * Opens the edit tab, passing this pane rather than the clicked row; the tab can reach the box
	 * and table through getVO and getTable.
	 */
	private void  editAction() {
		MainUI.getInstance().showTab(new UpdatePackingBoxItemUI(this));
	}
	
	/**
	 * Reads the order number, item number and quantity as typed, without the trimming or
	 * upper-casing used by the left form. Once the quantity passes isDoubleDigit and checkInput,
	 * an agent carries the box key, item key and quantity to the server. The table is then
	 * reloaded from the server with refresh instead of appending the row locally.
	 */
	void btnAddItem_actionPerformed(ActionEvent e){
		try{
			String soNumber = txtSONumber.getText();
			String soItem = txtSOItem.getText();
			String qtystr =  txtQty.getText();
			// The quantity must be a number above zero; commas or other formatting are stripped
			// by getStringNumber before parsing.
			if(!ClientUtil.isDoubleDigit(lbQty.getText(), txtQty, this, false, false))
				return;
			BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(qtystr));
			SalesOrderItemPK itemPk = new SalesOrderItemPK(soNumber, soItem);
			
			if(!checkInput(itemPk, qty))
				return;
			
			// The quantity is stored in the agent under an empty key, alongside the two primary
			// keys.
			PackingBoxSalesOrderItemAgent agent = new PackingBoxSalesOrderItemAgent();
			agent.setPackingBoxPk(vo.getPk());
			agent.setSoItemPk(itemPk);
			agent.put("", qty); //$NON-NLS-1$
			WarehouseServerActionManager.getInstance().addSalesOrderItemToPackingBox(agent);
			refresh();
		}catch(ServerActionException e1){
			ClientUtil.showException(this, e1);
			
		}
	}
	
	/**
	 * Fetches the box again by its key and reinstalls only its item rows; the held box object is
	 * not replaced. If the server returns null, the table keeps its current rows.
	 */
	public void refresh(){
		try {
			PackingBoxVO tempVO = WarehouseServerActionManager.getInstance().getPackingBoxByPk(vo.getPk());
			if(tempVO != null)
				table.installTableData(tempVO.getPackingBoxItems());
		} catch (ServerActionException e1) {
			
			ClientUtil.showException(this, e1);
		}
		
	}
	
	
    /**
     * Runs three checks in order: the item exists, the order and item are open, and enough
     * quantity remains. Each failed check shows a message and returns false. A
     * ServerActionException is shown and also ends in false, so the caller adds nothing unless
     * every check passes.
     */
    private boolean checkInput(SalesOrderItemPK itemPk, BigDecimal qty) {
		try {
			if(!SalesServerActionManager.getInstance().isSalesOrderItemExist(itemPk)){
				CommonUI.showMessage(this, WareHouseUtil.getString("UWPackingBoxItemPane.SOItemdoesnexist")); //$NON-NLS-1$
				return false;
			}
			
			if(!SalesServerActionManager.getInstance().isSalesOrderAndSoItemOpen(itemPk)){
				CommonUI.showMessage(this,WareHouseUtil.getString("UWPackingBoxItemPane.SOandSOItemstatusisnopen")); //$NON-NLS-1$
				return false;
			}
			
			SalesOrderItemVO item = SalesServerActionManager.getInstance().getSalesOrderItemByPk(itemPk);
			
			// Remaining quantity is ordered minus the sum of shipped and sip quantities. For
			// example, ordered 100, shipped 30 and sip 20 gives 50. With shipped 60 and sip 40 it
			// gives 0, and the item is reported as completed.
			BigDecimal maxQty = item.getQuantityOrdered().subtract(item.getQuantityShipped().add(item.getSipQty()));
			if(maxQty.compareTo(BigDecimal.ZERO) <= 0){
				CommonUI.showMessage(this,itemPk.getSalesOrderNumber() 
						+ "." + itemPk.getSalesOrderItemNumber() + " " + WareHouseUtil.getString("UWPackingBoxItemPane.hasbeencompleted") ); //$NON-NLS-1$ //$NON-NLS-2$
				return false;
			}
			
			// A quantity equal to the remainder is accepted. With a remainder of 50, a quantity of
			// 50 passes, while 51 shows a message naming 50 as the limit.
			if(maxQty.compareTo(qty) >= 0)
				return true;
			
			CommonUI.showMessage(this, itemPk.getSalesOrderNumber() 
					+ "." + itemPk.getSalesOrderItemNumber() + " "+ WareHouseUtil.getString("UWPackingBoxItemPane.qualityshouldlessthan") +" " 
					+ ClientUtil.getNumberString(maxQty) );   //$NON-NLS-1$ //$NON-NLS-2$
			
			return false;
			
		} catch (ServerActionException e1) {
			ClientUtil.showException(this, e1);
		}
		return false;
	}

	/**
	 * Trims every text field in the pane, then upper-cases the order number before any server
	 * lookup. Unknown orders and orders on hold are rejected with a message. Otherwise the
	 * packing-box item results for that order are fetched and handed to a new AddSOTOPackingBoxUI
	 * tab together with the number.
	 */
	void btnAdd_actionPerformed(ActionEvent e){
		
		ClientUtil.trimWindowTextFields(this);
		
		String soNumber = txtSO.getText().toUpperCase();
		
		try {
			if(SalesServerActionManager.getInstance().isSalesOrderExist(soNumber)){
				// This local variable shadows the box field; only its hold flag is read here.
				SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(soNumber);
				if(vo.isHold()){
					CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomeReceiveFromPOPane.Orderishold")); //$NON-NLS-1$
					return;
				}
			}else{
				CommonUI.showMessage(this, WareHouseUtil.getString("UWPackingBoxItemPane.SODoesnotexist", soNumber)); //$NON-NLS-1$ //$NON-NLS-2$
				return;
			}
			
			Collection result = WarehouseServerActionManager.getInstance().findPackingBoxSalesOrderItemResults(soNumber);
			
			AddSOTOPackingBoxUI ui  = new AddSOTOPackingBoxUI(this);
			ui.setVO(soNumber, result);
			MainUI.getInstance().showTab(ui);			
		} catch (ServerActionException e1) {
			ClientUtil.showException(this, e1);
		}
		
	}
	
	public void afterActive() {
	}
	
	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Builds the description from the box's proforma invoice number, so a box must be present.
	 */
	public String getDescription() {
		return WareHouseUtil.getString("UWPackingBoxItemPane.PackingBoxItemof")+vo.getPk().getPfInvoiceNumber()+"'."; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getTitle() {
		return WareHouseUtil.getString("UWPackingBoxItemPane.PackingBoxItemn"); //$NON-NLS-1$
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
	 * Trims the fields and copies every table row into the shared box, so the rows go wherever the
	 * box goes next. It returns true in every case, so this step never blocks leaving.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if(vo != null)
			vo.setPackingBoxItems(table.getAllObject());		
		return true;
	}

	public PackingBoxVO getVO() {
		return vo;
	}

	public PackingBoxItemTable getTable() {
		return table;
	}
}
