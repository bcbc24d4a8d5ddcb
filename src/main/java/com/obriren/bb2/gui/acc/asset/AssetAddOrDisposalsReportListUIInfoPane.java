/*
 * Totals pane for the addition and disposal report list. It takes the list's column set and turns
 * an AssetReportSumResult into a single AssetAddOrDisposalsReport row labelled with the localized
 * total text.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetAddOrDisposalsReport;
import com.obriren.bb2.common.AssetReportSumResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.DefaultListUITotalInfoPane;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class AssetAddOrDisposalsReportListUIInfoPane extends DefaultListUITotalInfoPane {
	
	public AssetAddOrDisposalsReportListUIInfoPane(AssetAddOrDisposalsReportListUI listUI) {
		super(listUI);
	}

	@Override
	protected ArrayList<ElementAttribute> getAttribute() {
		return AssetAddOrDisposalsReportListUI.getAttribute();
	}

	@Override
	protected void setVO(Object data, HyperElementTable infoTable) {
		// Null, or data of any other type, leaves the current totals row in place.
		if(data == null || !(data instanceof AssetReportSumResult))
			return;
		AssetReportSumResult temp = (AssetReportSumResult)data;
		// The old row is cleared first, so exactly one totals row is shown. Only five summed
		// fields are copied; the rest stay unset.
		infoTable.getDataBox().clear();
		AssetAddOrDisposalsReport vo = new AssetAddOrDisposalsReport();
		vo.setAcquisitionCost(temp.getAcquisitionCost());
		vo.setQuantity(temp.getQty());
		vo.setNetSalvage(temp.getNetSalvage());
		vo.setAccmDepreciateCost(temp.getDepreciatedAccm());
		vo.setInitialDepreciateCost(temp.getInitialDepreciateCost());
		vo.setAssetNumber(AccountingUtil.getString("AssetAddOrDisposalsReportListUIInfoPane.Total"));
		infoTable.addElement(vo);
	}
	
	@Override
	protected ArrayList<Integer> getNoNeedRendererColumns() {
		ArrayList<Integer> list =  new ArrayList<Integer>();
		list.add(0);
		return list;
	}
	
}
