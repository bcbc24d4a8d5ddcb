/*
 * Shows a modal dialog for one usage record of an asset: when and by whom it was received and
 * returned, with department and comment. Given a table node, it loads that node's record into the
 * fields and writes changes back into the same object. Given no node, it fills a fresh record,
 * gives it a key built from the parent tab pane's asset number and next item number, and appends
 * it to that pane's table. The parent pane therefore supplies the asset number, owns the table,
 * and must outlive the dialog.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomAssetRecordPK;
import com.obriren.bb2.common.CustomAssetRecordVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Each label text comes from AccountingUtil.getStringWithColon on an AssetUsageVO key, and each
 * label is paired with the input declared after it.
 */
public class CustomAssetRecordUI extends JDialog {
	JLabel lbAsset = new JLabel(AccountingUtil.getStringWithColon("AssetUsageVO.Asset"));
	JTextField txtAsset = new DisplayTextField();
	
	JLabel lbReceiveDate = new JLabel(AccountingUtil.getStringWithColon("AssetUsageVO.ReceiveDate"));
	JDatePicker txtReceiveDate = new JDatePicker();
	JLabel lbReturnDate = new JLabel(AccountingUtil.getStringWithColon("AssetUsageVO.ReturnDate"));
	JDatePicker txtReturnDate = new JDatePicker();
	
	JLabel lbReceiveSign = new JLabel(AccountingUtil.getStringWithColon("AssetUsageVO.ReceiveSign"));
	JTextField txtReceiveSign = new JTextField();
	JLabel lbReturnSign = new JLabel(AccountingUtil.getStringWithColon("AssetUsageVO.ReturnSign"));
	JTextField txtReturnSign = new JTextField();
	
	JLabel lbReceiveDepartment = new JLabel(AccountingUtil.getStringWithColon("AssetUsageVO.ReceiveDepartment"));
	CustomDepartmentComboBox txtReceiveDepartment = new CustomDepartmentComboBox();
	JLabel lbReturnDepartment = new JLabel(AccountingUtil.getStringWithColon("AssetUsageVO.ReturnDepartment"));
	CustomDepartmentComboBox txtReturnDepartment = new CustomDepartmentComboBox();
	
	JLabel lbReceiveComment = new JLabel(AccountingUtil.getStringWithColon("AssetUsageVO.ReceiveComment"));
	JTextField txtReceiveComment = new JTextField();
	JLabel lbReturnComment = new JLabel(AccountingUtil.getStringWithColon("AssetUsageVO.ReturnComment"));
	JTextField txtReturnComment = new JTextField();



	/**
	 * The tab pane that opened this dialog; addAction reads its assetNumber and itemTable when
	 * saving a new record.
	 */
	CustomAssetUITabPane parent = null;
	JPanel centerPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();	
	/**
	 * A new empty record in add mode; in edit mode the constructor replaces it with the node's own
	 * user object, so the setters in addAction change the row's data directly.
	 */
	CustomAssetRecordVO vo = new CustomAssetRecordVO();
	/**
	 * Null means add mode, and both init and addAction branch on it.
	 */
	private BB2Node node = null;
	String assetNumber = "";
	

	public CustomAssetRecordUI(CustomAssetUITabPane parent,BB2Node node,String assetNumber){
		// The owner window is looked up from the parent component, so the modal dialog blocks the
		// window that holds the table.
		super(ClientUtil.getWindowForComponent(parent));
		if(node != null){
			this.node = node;
			// Assumes the node's user object is a CustomAssetRecordVO; any other type fails this
			// cast.
			vo = (CustomAssetRecordVO) node.getUserObject();
		}
		this.assetNumber = assetNumber;
		this.parent = parent;
		// Modal must be set before the caller shows the dialog, so that setVisible(true) blocks
		// until dispose() in addAction.
		setModal(true);
		init();
		setSize(500,400);
		setTitle(AccountingUtil.getString("AssetUsageVO.UsageRecords"));
		ClientUtil.setupWindow(this);
	}
	
	private void init(){
		 getContentPane().setLayout(new BorderLayout());
		
		centerPane.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEmptyBorder(20,20,0,10)
				,AccountingUtil.getString("AssetUsageVO.UsageRecords")
				));
		centerPane.setLayout(new TableLayout(10,5));
		// Components go in as label/input pairs, and the order of these add calls fixes their
		// order on screen.
		centerPane.add(lbAsset);
		centerPane.add(txtAsset);
		

		centerPane.add(lbReceiveDate);
		centerPane.add(txtReceiveDate);
		centerPane.add(lbReceiveSign);
		centerPane.add(txtReceiveSign);
		centerPane.add(lbReceiveDepartment);
		centerPane.add(txtReceiveDepartment);
		centerPane.add(lbReceiveComment);
		centerPane.add(txtReceiveComment);
		
		centerPane.add(lbReturnDate);
		centerPane.add(txtReturnDate);
		centerPane.add(lbReturnSign);
		centerPane.add(txtReturnSign);
		centerPane.add(lbReturnDepartment);
		centerPane.add(txtReturnDepartment);
		centerPane.add(lbReturnComment);
		centerPane.add(txtReturnComment);
	
		
		// Only edit mode fills the fields, and the asset text is taken from parent.assetNumber, so
		// in add mode the asset field stays empty.
		if(node!= null){
			txtAsset.setText(parent.assetNumber);
			
			txtReceiveSign.setText(vo.getReceiveSign());
			txtReceiveDate.setSelectedDate(vo.getReceiveDate());
			txtReceiveDepartment.setSelectedItem(vo.getReceiveDepartment());
			txtReceiveComment.setText(vo.getReceiveComment());
			
			txtReturnSign.setText(vo.getReturnSign());
			txtReturnDate.setSelectedDate(vo.getReturnDate());
			txtReturnDepartment.setSelectedItem(vo.getReturnDepartment());
			txtReturnComment.setText(vo.getReturnComment());
			
			
			// The same add button saves in both modes; only its caption changes for an edit.
			buttonPane.getAddButton().setText(BB2Translator.getString("UpdateButton.Update"));
		}

		add(centerPane,BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);
		buttonPane.getAddButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				addAction();
			}
		});
	}
	
	public void addAction()
	{
		// Text fields are trimmed before they are read, so stored strings carry no leading or
		// trailing blanks.
		ClientUtil.trimWindowTextFields(this);
		vo.setReceiveSign(txtReceiveSign.getText());
		vo.setReceiveDate(txtReceiveDate.getSelectedDate());
		// With no department selected the record gets an empty string rather than null; otherwise
		// it gets the selected item's toString().
		vo.setReceiveDepartment(txtReceiveDepartment.getSelectedItem() == null ? "" : txtReceiveDepartment.getSelectedItem().toString());
		vo.setReceiveComment(txtReceiveComment.getText());
		
		vo.setReturnSign(txtReturnSign.getText());
		vo.setReturnDate(txtReturnDate.getSelectedDate());
		vo.setReturnDepartment(txtReturnDepartment.getSelectedItem() == null ? "" : txtReturnDepartment.getSelectedItem().toString());
		vo.setReturnComment(txtReturnComment.getText());
		
		// The department objects are stored as well, since the table columns show
		// customReceiveDepartment.name and customReturnDepartment.name.
		vo.setCustomReceiveDepartment(txtReceiveDepartment.getCustomDepartment());
		vo.setCustomReturnDepartment(txtReturnDepartment.getCustomDepartment());
		
		
		// In add mode the key is built from the parent's current asset number and the table's next
		// item number, wrapped in a Short, and then the record is added as a new row.
		if (node == null) {
			CustomAssetRecordPK pk = new CustomAssetRecordPK();
			pk.setAssetNumber(parent.assetNumber);
			pk.setIi(new Short(parent.itemTable.getNextItemNumber("pk.ii", 3, false)));
			vo.setPk(pk);
			parent.itemTable.addElement(vo);
		} else {
			// In edit mode the node already holds the changed object, so only a refresh is needed.
			node.updateUI();
		}
		// Closing the dialog returns control to the caller's blocked setVisible call.
		dispose();
	}
}
