/*
 * Combo box of all warehouses, loaded from the server when it is built, optionally headed by a
 * blank WarehouseVO entry that starts selected. Items display as prefix, a space, then name.
 * Selection also accepts a prefix string or a WarehouseVO, matched by prefix.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;

import java.awt.Component;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import twaver.swing.TComboBox;

public class WarehouseComboBox extends TComboBox {

	public WarehouseComboBox(){
		this(true);
	}
	
	public WarehouseComboBox(boolean withAll){
		super();
		
		try {
			// Requests every warehouse in a single page, with first index 0 and length
			// Integer.MAX_VALUE. An empty or failed result leaves the default model in place, so
			// with withAll the list then holds only the blank entry.
			final Collection<WarehouseVO> result = WarehouseServerActionManager.getInstance().findAllWarehouses(0, Integer.MAX_VALUE);
			if(result != null &&!result.isEmpty()) {
				setModel(new DefaultComboBoxModel(result.toArray()));
			} 
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		if(withAll){
			insertItemAt(new WarehouseVO(), 0);
			setSelectedIndex(0);
		}
		
		// Casts every value to WarehouseVO. A null value keeps the default label text.
		setRenderer(new DefaultListCellRenderer(){
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				JLabel component = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				WarehouseVO vo = (WarehouseVO)value;
				if(vo != null){
					component.setText(new StringBuilder().append(vo.getWarehousePrefix()).append(" ").append(vo.getName()).toString());
				}
				return component;
			}});
	}

	/**
	 * Strings and WarehouseVOs are matched case-insensitively against each item's prefix, and the
	 * matching list item itself is selected. For example, a separate VO with prefix "b" selects
	 * the list's "B" item. With no match the selection is left as it was. Any other object goes to
	 * the standard combo behaviour.
	 */
	public void setSelectedItem(Object anObject){
		if (anObject instanceof String) { // called with a warehouse prefix to select
			for(int i = 0; i< this.getItemCount(); i++) {
				WarehouseVO vo = (WarehouseVO)this.getItemAt(i);
				if(vo.getWarehousePrefix().equalsIgnoreCase((String)anObject)) {
					super.setSelectedItem(vo);
					return;
				}
			}
		} else if (anObject instanceof WarehouseVO) {
			WarehouseVO value = (WarehouseVO)anObject;
			for(int i = 0; i< this.getItemCount(); i++) {
				WarehouseVO vo = (WarehouseVO)this.getItemAt(i);
				if(vo.getWarehousePrefix().equalsIgnoreCase(value.getWarehousePrefix())) {
					super.setSelectedItem(vo);
					return;
				}
			}
		} else {
			super.setSelectedItem(anObject); 
		}	
	}
	
	public WarehouseVO getSelectedWarehouse(){
		return (WarehouseVO)getSelectedItem();
	}
}
