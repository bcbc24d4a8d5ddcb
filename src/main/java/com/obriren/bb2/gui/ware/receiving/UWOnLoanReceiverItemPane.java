/*
 * Lists an on-loan receiver's items in a scrollable table with a totals pane underneath and edit
 * and remove buttons at the lower right. Remove deletes the selected rows through the table model.
 * Edit opens UpdateOnLoanReceiverItemUI for the selected item, passing this pane to the dialog.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.OnloanReceiverItemVO;
import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UWOnLoanReceiverItemPane extends UpdateStepPane{
	TotalNumbersPane numberPane=new TotalNumbersPane(true,false);
	JButton btnEdit=new BB2UIButton(IconStore.UPDATE_ICON);
	JButton btnRemove=new BB2UIButton(IconStore.DELETE_ICON);
	JPanel operationPane=new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
	
	JPanel tablePane=new JPanel(new BorderLayout());
	OnloanReceiverItemTable table=new OnloanReceiverItemTable();
	OnloanReceiverVO vo=null;
	
	public UWOnLoanReceiverItemPane(OnloanReceiverVO vo) {
		super();
		this.vo=vo;
		init();
		setData();
	}

	private void init(){
		setLayout(new BorderLayout());
		add(tablePane);
		tablePane.add(new JScrollPane(table));
		JPanel southPane=new JPanel(new BorderLayout());
		tablePane.add(southPane,BorderLayout.SOUTH);
		southPane.add(numberPane);
		southPane.add(operationPane,BorderLayout.EAST);
		operationPane.add(btnEdit);
		operationPane.add(btnRemove);
		btnRemove.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				removeItem();
			}
		});
		btnEdit.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				editItem();
			}
		});
	}
	
	private void setData(){
		if(vo!=null){
			// The table is filled only when a receiver was given; otherwise it stays empty.
			table.installTableData(vo.getReceiverItem());
		}
	}
	
	private void removeItem(){
		table.getTableModel().removeSelectedRows();
	}
	
	private void editItem(){
		// Edit acts only when getSelectedColumnCount is 1. The item comes from the last element of
		// the data box's selection model, and this local vo shadows the receiver field.
		if(table.getSelectedColumnCount()==1){
			OnloanReceiverItemVO vo=(OnloanReceiverItemVO) table.getDataBox()
					.getSelectionModel().lastElement().getUserObject();
			UpdateOnLoanReceiverItemUI ui=new UpdateOnLoanReceiverItemUI(vo,this);
			ui.setVisible();
		}
	}


}
