/*
 * Panel that shows the freight carriers of one address in a table loaded from the server. setVO
 * loads the rows and must run before add or update, since both read vo's ID. New rows stay local
 * until updateAction sends every row. Removing a row that came from the server deletes it on the
 * server at once.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CarrierPK;
import com.obriren.bb2.common.CarrierVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

public class CVAddressUICarriePane extends JPanel {

	HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/CarrierVO.xml");
	CustomerVendorAddressVO vo;
	AddButton btnAdd = new AddButton();
	DeleteButton btnRemove = new DeleteButton();
	JPanel centerPane = new JPanel(new BorderLayout());
	JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	boolean isDetailUI;
	Collection carrier;
	
	public CVAddressUICarriePane(boolean isDetailUI){
		this.isDetailUI =  isDetailUI; 
		init();
	}
	
	private void init() {
		setLayout(new BorderLayout());
		// In detail mode the table is read-only and the add/remove panel is never placed, so the
		// buttons stay hidden. Otherwise the table sits in a tab with the buttons below it.
		if(isDetailUI){
			add(centerPane);
			centerPane.setBorder(new EmptyBorder(10, 10, 10, 10));
			centerPane.add(new JScrollPane(table), BorderLayout.CENTER);
			table.setEditable(false);
		}else{
			JTabbedPane tab = new JTabbedPane();
			add(tab);
			tab.addTab(AddressUtil.getString("CVAddressUI.FreightCarrier"), centerPane);
			centerPane.add(new JScrollPane(table));
			table.setEditable(true);
			centerPane.add(panel, BorderLayout.SOUTH);
		}
		 
		panel.add(btnAdd);
		panel.add(btnRemove);
		
		btnAdd.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				addAction();
			}
		});
		
		btnRemove.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				removeAction();
			}
		});
	}
	
	/**
	 * A null VO is stored but the table keeps its current rows. A server error is shown and leaves
	 * carrier unchanged.
	 */
	public void setVO(CustomerVendorAddressVO vo) {
		this.vo = vo;
		if (vo == null)
			return;
		try {
			carrier = AddressServerActionManager.getInstance().findCarriersByAddressId(vo.getId());
			table.installTableData(carrier);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
	
	void addAction() {
		CarrierVO carrier = new CarrierVO();
		// The new key pairs the address ID with the table's next number from the "pk.seq" column.
		carrier.setPk(new CarrierPK(vo.getId(), table.getNextItemNumber("pk.seq", 3)));
		table.addElement(carrier);
	}
	
	void removeAction(){
		// Acts only when exactly one row is selected; zero or several selected rows do nothing.
		if (table.getSelectedRowCount() != 1){
			return;
		}
		CarrierVO tempCarrier = (CarrierVO) table.getDataBox().getSelectionModel().lastElement().getUserObject();
		// Rows not in the loaded collection were added locally, so they are only dropped from the
		// table.
		if (!carrier.contains(tempCarrier)) {
			table.getDataBox().removeSelectedElements();
			return;
		}
		try{
			AddressServerActionManager.getInstance().deleteCarrier(tempCarrier);
		}catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return;
		}
		// The row leaves the table only after the server delete succeeds, so a failure keeps it
		// visible.
		table.getDataBox().removeSelectedElements();
		CommonUI.showSuccess(this);
	}
	
	/**
	 * Sends all table rows together with the address ID in one call. It returns false after
	 * showing the error, so the caller can stop its save.
	 */
	boolean updateAction(){
		try {
			AddressServerActionManager.getInstance().updateCarrier(table.getAllObjectToVector(),
						vo.getId());
			return true;
		}catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return false;
		}
	}
}
