/*
 * Modal dialog for viewing and editing the replacement parts of one bill item. Read-only fields at
 * the top show the bill, the item number and the original part, and a table below lists the
 * replacements. The caller loads rows with setVO before showing the dialog and reads them back
 * with getSet afterwards. Add and edit open a nested add dialog, and delete removes rows straight
 * from the table's data box. Only the OK button sets the update flag, so the caller checks
 * isUpdate before trusting getSet.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class BillItemReplacementsEditDialog extends JDialog{
	/**
	 * Holds the replacement rows; its data box is what delete edits and what getSet returns.
	 */
	BillItemReplacementTable table = new BillItemReplacementTable();
	JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	
	AddButton btnAdd = new AddButton();
	DeleteButton btnDelete= new DeleteButton();
	EditButton btnEdit = new EditButton();
	/**
	 * Read only in the constructor to fill the header fields, so it must not be null.
	 */
	BillItemWithPartInfoResult info = null;
	
	JPanel mainPane = new JPanel(new BorderLayout());
	JPanel billPane = new JPanel(new TableLayout());
	JTextField txtBill = new DisplayTextField();
	JTextField txtOriginalPart = new DisplayTextField();
	JLabel lbBill = new JLabel(EngineeringUtil.getString("BomHomePageLookupSearchPane.BomNumber"));
	JTextField txtItemNumber = new DisplayTextField();
	
	/**
	 * Stays false unless OK is pressed, so closing any other way reports no change through
	 * isUpdate.
	 */
	boolean update = false;
	
	
	/**
	 * The operation buttons sit at the bottom of mainPane, and the OK/cancel pane sits below that
	 * at the bottom of the dialog itself.
	 */
	public BillItemReplacementsEditDialog(Component parent,final BillItemWithPartInfoResult info) {
		super(ClientUtil.getWindowForComponent(parent));
		this.info = info;
		setModal(true);
		setLayout(new BorderLayout());
		add(mainPane);
		setTitle(EngineeringUtil.getString("BillItemReplacementsEditDialog.BillItemReplacements"));
		
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		billPane.setBorder(ClientUtil.createGeneralTitleBorder());
		billPane.add(lbBill);
		billPane.add(txtBill);
		billPane.add(new JLabel(EngineeringUtil.getString("BillItemReplacementsEditDialog.Item")));
		billPane.add(txtItemNumber);
		billPane.add(new JLabel(EngineeringUtil.getString("BillItemReplacementsEditDialog.OriginalPart")));
		billPane.add(txtOriginalPart);
		mainPane.add(billPane,BorderLayout.NORTH);
		JTabbedPane tab = new JTabbedPane();
		mainPane.add(tab);
		tab.add(new JScrollPane(table),StringUtil.removeLastColon(EngineeringUtil.getString("BillItemReplacementsEditDialog.Item")));
		mainPane.add(operationPane,BorderLayout.SOUTH);
		add(buttonPane,BorderLayout.SOUTH);
		operationPane.add(btnAdd);
		operationPane.add(btnEdit);
		operationPane.add(btnDelete);
		setSize(400,350);
		// Each header field joins two key parts with a comma, e.g. bill number B100 and type MFG
		// display as "B100,MFG".
		txtBill.setText(info.getBillItemPk().getBillNumber()+","+info.getBillItemPk().getBillType());
		txtItemNumber.setText(info.getBillItemPk().getBillItemNumber());
		txtOriginalPart.setText(info.getPartPk().getPartNumber()+","+info.getPartPk().getPartType());
		btnAdd.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				addItem();
			}
			
		});
		btnEdit.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				editItem();
			}
			
		});
		btnDelete.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				// Removes every selected row at once with no confirmation, and nothing is sent
				// anywhere until the caller reads getSet.
				table.getDataBox().removeSelectedElements();
			}
			
		});
		buttonPane.getOkButton().addActionListener(new ActionListener(){

			// The flag is set before dispose, so by the time the modal setVisible call returns to
			// the caller, isUpdate is already true.
			public void actionPerformed(ActionEvent e) {
				update();
				dispose();
			}
			
		});
		// The table is given the delete and edit buttons so it can tie them to its own selection.
		table.setDeleteButton(btnDelete);
		table.setUpdateButton(btnEdit);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Replaces the table contents with the given set; call it before setVisible, because
	 * setVisible blocks on this modal dialog.
	 */
	public void setVO(HashSet set){
		table.installTableData(set);
	}
	private void update(){
		update = true;
	}
	private void addItem(){
		// Passes false and a null node to open the nested dialog in add mode, with this dialog as
		// its parent.
		BillItemReplacementAddDialog dlg = new BillItemReplacementAddDialog(this, false,null);
		dlg.setVisible(true);
	}
	private void editItem(){
		// Edit works only on exactly one selected row; with zero or several rows it does nothing.
		if(table.getSelectedRowCount()!=1) return;
		// With one row selected, the last element of the selection model is that row's node, and
		// it is passed to the nested dialog in edit mode.
		BB2Node node = (BB2Node)table.getDataBox().getSelectionModel().lastElement();
		BillItemReplacementAddDialog dlg = new BillItemReplacementAddDialog(this, true,node);
		dlg.setVisible(true);
	}
	/**
	 * Returns the table's rows whether or not OK was pressed.
	 */
	public HashSet getSet(){
		return table.getAllObject();
	}

	public boolean isUpdate() {
		return update;
	}
}
