/*
 * Provides a single update step that shows a warehouse's general fields above its transfer table
 * and writes the edits back into the same WarehouseVO it was given.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class UWWarehouseGeneralPane extends UpdateStepPane {
	private WarehouseGeneralPane generalPane = new WarehouseGeneralPane(true);
    private WarehouseTransferTable table = new WarehouseTransferTable(true);
	
	private WarehouseVO vo = null;

	public UWWarehouseGeneralPane(WarehouseVO vo){
		super();
		init();
		this.vo = vo;
		this.generalPane.setVO(vo);
		this.table.installTableData(vo);
	}
	
	private void init() {
		setLayout(new BorderLayout());
		add(generalPane, BorderLayout.NORTH);
		add(new JScrollPane(table));
	}
	
	/**
	 * Leaving is allowed only when the general pane accepts the name. Only then are the table's
	 * transfer items copied into the VO, so a rejected step leaves the items unchanged.
	 */
	public boolean beforeLeave() {
		boolean canLeave = this.generalPane.getVO();
		if(canLeave){
			vo.setItems(this.table.getWarehouseTransfer());
		}
		return canLeave;
	}

}
