/*
 * Shows a dialog that edits one on-loan receiver item in place. The constructor fills the general
 * pane from the given item object and keeps the last element of the owning table's selection
 * model. When OK is pressed, confirmAction reads and parses the pane's fields, writes them back
 * into that same item object, refreshes the kept node and scrolls the owning table. A number that
 * fails to parse shows a message and leaves the dialog open. Because the item object and node
 * belong to the caller, nothing is returned and the caller sees the changes directly.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.OnloanReceiverItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * @Description 更新借贷接收项的信息
 */
public class UpdateOnLoanReceiverItemUI extends ClientUI {
	
	// -----------------------------GUI
	// Variables----------------------------------------
	BorderLayout layout = new BorderLayout();

	/**
	 * Holds the general pane in the dialog's centre, with a 10-pixel empty margin left and right
	 * set in init.
	 */
	JPanel mainPane = new JPanel();

	/**
	 * In this class only the OK button gets a listener, added in init.
	 */
	ButtonPane buttonPane = ButtonPaneFactory
			.createStandardEditWithoutCloseUIButtonPane();

	BorderLayout mainPaneLayout = new BorderLayout();

	/**
	 * The form that the constructor fills from the item and that confirmAction reads back on OK.
	 */
	UpdateOnloanReceiverItemGeneralPane generalInfoPane = new UpdateOnloanReceiverItemGeneralPane();

	JTabbedPane tab = new JTabbedPane();

	JPanel pane = new JPanel();

	BorderLayout paneLayout = new BorderLayout();

	JScrollPane scroll = new JScrollPane();

	/**
	 * Item being edited, assigned after init has run; when it is null the form stays empty and OK
	 * closes the dialog without writing anything.
	 */
	OnloanReceiverItemVO vo = null;

	/**
	 * Owning pane: its table supplies the node kept in the constructor and is scrolled after a
	 * save.
	 */
	UWOnLoanReceiverItemPane itemPane = null;

	/**
	 * Grid of four label and text field rows, placed north of the scroll area inside pane; the
	 * fields start empty.
	 */
	JPanel qtyInfoPane = new JPanel();

	GridLayout gridLayout1 = new GridLayout();

	JPanel jPanel1 = new JPanel();

	JPanel jPanel2 = new JPanel();

	JPanel jPanel3 = new JPanel();

	JPanel jPanel4 = new JPanel();

	BorderLayout borderLayout1 = new BorderLayout();

	BorderLayout borderLayout2 = new BorderLayout();

	BorderLayout borderLayout3 = new BorderLayout();

	BorderLayout borderLayout4 = new BorderLayout();

	JLabel jLabel1 = new JLabel();

	JTextField txtSOQty = new JTextField();

	JLabel jLabel2 = new JLabel();

	JTextField txtQtyShipped = new JTextField();

	JLabel jLabel3 = new JLabel();

	JTextField txtTotalOnhand = new JTextField();

	JLabel jLabel4 = new JLabel();

	JTextField txtQtyThisTime = new JTextField();
	
	/**
	 * Taken once in the constructor; its updateUI is called after a successful save.
	 */
	BB2Node node = null;
	
	// --------------------------------------------------------------------
	/**
	 * UpdateOnLoanReceiverItemUI constructor
	 */
	public UpdateOnLoanReceiverItemUI(OnloanReceiverItemVO vo,
			UWOnLoanReceiverItemPane itemPane) {
		// init runs before vo and itemPane are assigned, so nothing built there can use them.
		init();
		setTitle(WareHouseUtil.getString("UpdateOnloanReceiverItemUI.UpdateOnloanReceiverItem"));
		ClientUtil.setupWindow(this);
		
		this.itemPane = itemPane;
		this.vo = vo;
		
		if (vo != null){
			generalInfoPane.setVO(vo);
		}
		
		// itemPane is used without a null check here, unlike vo above, so callers must always pass
		// an owning pane.
		node = (BB2Node) itemPane.table.getDataBox().getSelectionModel().lastElement();
	}
	
	// ----------------------------------------------------------------------------
	/**
	 * initialize the component.
	 */
	private void init() {

		setLayout(layout);
		mainPane.setLayout(mainPaneLayout);
		pane.setLayout(paneLayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		qtyInfoPane.setLayout(gridLayout1);
		jPanel1.setLayout(borderLayout1);
		jPanel4.setLayout(borderLayout2);
		jPanel3.setLayout(borderLayout3);
		jPanel2.setLayout(borderLayout4);
		jLabel1.setText(WareHouseUtil.getString("UpdateReceiverItemUI.SOQty"));
		jLabel2.setText(WareHouseUtil.getString("UpdateReceiverItemUI.QtyShipped"));
		jLabel3.setText(WareHouseUtil.getString("UpdateReceiverItemUI.TotalOnhand"));
		jLabel4.setText(WareHouseUtil.getString("UpdateReceiverItemUI.QtyThisTime"));
		txtSOQty.setText("");
		txtQtyShipped.setText("");
		txtTotalOnhand.setText("");
		txtQtyThisTime.setText("");
		qtyInfoPane.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));
		gridLayout1.setHgap(5);
		borderLayout1.setHgap(5);
		borderLayout2.setHgap(5);
		borderLayout3.setHgap(5);
		borderLayout4.setHgap(5);
		add(mainPane, BorderLayout.CENTER);
		mainPane.add(generalInfoPane);
		add(buttonPane, BorderLayout.SOUTH);
		tab.add(pane, WareHouseUtil.getString("UpdateReceiverItemUI.InventoryInformation"));
		pane.add(scroll, BorderLayout.CENTER);
		pane.add(qtyInfoPane, BorderLayout.NORTH);
		qtyInfoPane.add(jPanel1, null);
		jPanel1.add(jLabel1, BorderLayout.WEST);
		jPanel1.add(txtSOQty, BorderLayout.CENTER);
		qtyInfoPane.add(jPanel4, null);
		jPanel4.add(jLabel2, BorderLayout.WEST);
		jPanel4.add(txtQtyShipped, BorderLayout.CENTER);
		qtyInfoPane.add(jPanel3, null);
		jPanel3.add(jLabel3, BorderLayout.WEST);
		jPanel3.add(txtTotalOnhand, BorderLayout.CENTER);
		qtyInfoPane.add(jPanel2, null);
		jPanel2.add(jLabel4, BorderLayout.WEST);
		jPanel2.add(txtQtyThisTime, BorderLayout.CENTER);
		
		// Closes only when confirmAction returns true; after a bad number it returns false and the
		// user can correct the field.
		buttonPane.getOkButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				boolean success = confirmAction();
				if (success) dispose();
			}
		});
	}

	// ****************************************************************************
	/**
	 * click OK button.
	 */
	private boolean confirmAction() {
		// Runs before any field is read, so every read below sees the text as this call leaves it.
		ClientUtil.trimWindowTextFields(generalInfoPane);
		
		if (vo != null){
			
			// Every number is read before the first setter, so a number that fails to parse
			// leaves vo unchanged while the dialog stays open.
			try{			
				// Text goes through ClientUtil.getStringNumber before BigDecimal parses it; text
				// that is still not a number makes the BigDecimal constructor throw
				// NumberFormatException, handled below, while the getTextNumberZero reads return a
				// BigDecimal directly.
				BigDecimal quantity = new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtPOQty.getText()));
				// Price per unit uses the controlled-decimal conversion, the same family of helper
				// setVO uses to display it.
				BigDecimal costPerUnit = new BigDecimal(ClientUtil.getStringControlledDecimal(generalInfoPane.txtPricePerUnit.getText()));
				BigDecimal discount = generalInfoPane.txtDiscount.getTextNumberZero();
				BigDecimal apSub = new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtExtPrice.getText()));
				BigDecimal taxRate = generalInfoPane.txtTaxRate.getTextNumberZero();
				BigDecimal quantityReceived = generalInfoPane.txtQtyRec.getTextNumberZero();
				BigDecimal apTotal = new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtItemGrandTotal.getText()));
				BigDecimal apDiscount = new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtDiscountTotal.getText()));
				BigDecimal apTax = new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtTaxTotal.getText()));
				vo.setDescription(generalInfoPane.txtDescription.getText());
				// The date picker's value is stored as the paid date, the field setVO loads into
				// it.
				vo.setDatePaid(generalInfoPane.txtPOReqDate.getSelectedDate());
				vo.setQuantity(quantity);
				vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
				vo.setComments(generalInfoPane.txtComments.getText());
				vo.setUnit(generalInfoPane.txtUnit.getText());
				vo.setCostPerUnit(costPerUnit);
				vo.setDiscount(discount);
				vo.setApSub(apSub);
				vo.setTaxRate(taxRate);
				vo.setQuantityReceived(quantityReceived);
				vo.setApTotal(apTotal);
				vo.setApDiscount(apDiscount);
				vo.setApTax(apTax);
				vo.setReferenceDoc2(generalInfoPane.txtRefDoc2.getText());
				vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
				vo.setPrivateNotes(generalInfoPane.txtPrivateNotes.getText());
				vo.setComments(generalInfoPane.txtComments.getText());
				// Refresh the node kept in the constructor, then scroll the owning table to its
				// last edited row.
				node.updateUI();
				ClientUtil.scrollToLastEditRow(itemPane.table);
				dispose();
			} catch (NumberFormatException ex) {
				// Returning false keeps the dialog open; the fields already read are discarded and
				// vo is untouched.
				CommonUI.showMessage(this,WareHouseUtil.getString("UpdateRMAReceiverItemUI.Illegalnumberinput"));
				return false;
			}
			
		}
		// Reached after a save or when there is no item; the OK listener treats both as success
		// and closes the dialog.
		return true;
	}

}
