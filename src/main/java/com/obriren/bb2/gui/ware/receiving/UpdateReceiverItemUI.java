/*
 * Edits one receiver item in a dialog. The constructor fills a general-info pane from the given
 * value object. The OK button validates that pane and then writes its field values back into the
 * same object in place. After writing, it redraws the table element that was selected in the
 * owning item pane when the dialog opened, scrolls that table to the last edited row and closes.
 * The item pane's table and its selection must therefore exist before construction.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.gui.ClientUtil;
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

import twaver.Element;

public class UpdateReceiverItemUI extends ClientUI 
	{
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory
			.createStandardEditWithoutCloseUIButtonPane();
	BorderLayout mainPaneLayout = new BorderLayout();
	UpdateReceiverItemGeneralPane generalInfoPane = new UpdateReceiverItemGeneralPane();
	JTabbedPane tab = new JTabbedPane();
    JPanel pane = new JPanel();
    BorderLayout paneLayout = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    /**
     * The item being edited. It is changed in place on OK, so the caller sees the new values
     * without any return value. When null, the form starts empty and OK leaves the dialog open.
     */
    ReceiverItemVO vo = null;
    UWReceiverItemPane itemPane = null;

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
	 * Captured once at construction, so confirmAction redraws this element even if the table
	 * selection changes while the dialog is open.
	 */
	private Element node = null;
	public UpdateReceiverItemUI(ReceiverItemVO vo,UWReceiverItemPane itemPane) 
		{
		// init runs first so the components and the OK listener exist before setVO fills the pane.
		init();
		this.setTitle(WareHouseUtil.getString("UpdateReceiverItemUI.Title"));
		ClientUtil.setupWindow(this);
		this.itemPane=itemPane;
		// Only the last element of the selection model is kept, so with several rows selected only
		// the last selected one is redrawn.
		node = itemPane.table.getDataBox().getSelectionModel().lastElement();
		ClientUtil.getRelativeHeightForNode(itemPane.table,node);	
		this.vo=vo;
		if (vo!=null) 
			{
			generalInfoPane.setVO(vo);
			}
		}

	private void init() 
		{
		this.setLayout(layout);
		this.mainPane.setLayout(mainPaneLayout);
		pane.setLayout(paneLayout);
		this.mainPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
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

		this.add(mainPane, BorderLayout.CENTER);
		this.mainPane.add(generalInfoPane);
		this.add(buttonPane, BorderLayout.SOUTH);
        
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
		buttonPane.getOkButton().addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				  {
				  // confirmAction is reached only when checkData returns true; otherwise the
				  // dialog stays open for correction.
				  if(generalInfoPane.checkData()){
					  confirmAction();
				  }
				}
			});
		}

	private void confirmAction() 
		{
		// Trimming first keeps leading and trailing spaces out of the stored strings and out of
		// the number parsing below.
		ClientUtil.trimWindowTextFields(generalInfoPane);
		if(vo!=null){
			vo.setDescription(generalInfoPane.txtDescription.getText());
			vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
			vo.setCondition(generalInfoPane.txtCondition.getSelectedItem().toString());
			vo.setComments(generalInfoPane.txtComments.getText());
			vo.setUnit(generalInfoPane.txtUnit.getText());
			vo.setCostPerUnit(ClientUtil.getDecimalControlledString(generalInfoPane.txtPricePerUnit.getText()));
			// Commas are stripped before BigDecimal parsing, so "1,250.00" becomes 1250.00. Any
			// other non-numeric text makes the constructor throw NumberFormatException, leaving
			// the earlier setters already applied and the dialog open.
			vo.setDiscount(new BigDecimal(generalInfoPane.txtDiscount.getText().replaceAll(",", "")));
			vo.setExtendPrice(new BigDecimal(generalInfoPane.txtExtPrice.getText().replaceAll(",", "")));
			vo.setTaxRate(new BigDecimal(generalInfoPane.txtTaxRate.getText().replaceAll(",", "")));
			vo.setQuantityReceived(new BigDecimal(generalInfoPane.txtQtyRec.getText().replaceAll(",", "")));
			vo.setRefDocTwoes(generalInfoPane.txtRefDoc2.getRefDocs());
			vo.setPrivateNotes(generalInfoPane.txtPrivateNotes.getText());
			vo.setItemGrandTotal(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtItemGrandTotal.getText())));
			// The redraw comes after all the setters so the row shows the updated object.
			node.updateUI();
			ClientUtil.scrollToLastEditRow(itemPane.table);
			dispose();
			}
		}
	}
