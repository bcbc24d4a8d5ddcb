/*
 * Abstract depreciation-posting list screen that lists AssetDepreciateVO rows in a DepreciateTable
 * and shows a DepreciationPostListUIInfoPane.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetDepreciateVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;

import twaver.table.TTable;

public abstract class DepreciationPostListUI extends AbstractListUI{

	public DepreciationPostListUI() {
		super(false);
	}
	
	@Override
	protected Class getVOClass() {
		return AssetDepreciateVO.class;
	}

	@Override
	protected TTable createTable() {
		return new DepreciateTable();
	}

	@Override
	public ListUIInfoPane getInfoPane() {
		return new DepreciationPostListUIInfoPane(this);
	}

	/**
	 * Returns a new empty Object, so this method fetches nothing from the server for the info
	 * pane.
	 */
	@Override
	public Object getInfoPaneData() throws ServerActionException {
		return new Object();
	}
	@Override
	protected boolean hasInfoPane() {
		return true;
	}
}
