/*
 * Base for read-only monthly asset depreciation lists, with the editing buttons hidden. Each row
 * is an AssetDepreciateVO keyed by asset number and month. The static getAttribute defines the
 * columns for both the list table and an anonymous totals pane. That pane turns an
 * AssetReportSumResult into one row labelled with the total text. The column set depends on
 * company configuration read from the server: when the local setting is not CHINA the
 * category-sequence column is dropped, so column positions differ between setups.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.AssetDepreciatePK;
import com.obriren.bb2.common.AssetDepreciateVO;
import com.obriren.bb2.common.AssetReportSumResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.DefaultListUITotalInfoPane;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DepreciationStatusRenderer;
import com.obriren.bb2.gui.swing.DepreciationUsingTypeRenderer;
import com.obriren.bb2.gui.swing.GLMonthRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.AssetRenderer;
import com.obriren.bb2.gui.swing.renderer.GLCatAndSequenceRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class AssetDepreciateVOListUI extends AbstractListUI{
	
	public AssetDepreciateVOListUI() {
		super(false);
		// The list is display-only, so add, edit and delete are hidden after the base constructor
		// builds the operation pane.
		getOperationPane().getAddButton().setVisible(false);
		getOperationPane().getEditButton().setVisible(false);
		getOperationPane().getDeleteButton().setVisible(false);
	}
	@Override
	protected Class getVOClass() {
		return AssetDepreciateVO.class;
	}

	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
        // The table and the totals pane both take their columns from getAttribute, so both show
        // the same columns in the same order.
        table.registerElementClassAttributes(
        		BB2Node.class, 
        		AssetDepreciateVOListUI.getAttribute());
        table.initExtendColumn();
        return table;
	}

	protected boolean hasInfoPane(){
		return true;
	}

	@SuppressWarnings("serial")
	public ListUIInfoPane getInfoPane() {
		DefaultListUITotalInfoPane infoPane = new DefaultListUITotalInfoPane(this) {
			
			@Override
			protected ArrayList<ElementAttribute> getAttribute() {
				return AssetDepreciateVOListUI.getAttribute();
			}

			@Override
			protected ArrayList<Integer> getNoNeedRendererColumns() {
				// Column 0 is reported as needing no renderer; in the totals row it holds the
				// total label rather than an asset number.
				ArrayList<Integer> list =  new ArrayList<Integer>();
				list.add(0);
				return list;
			}
			@Override
			protected void setVO(Object data, HyperElementTable infoTable) {
				// Null, or data of any other type, leaves the totals table unchanged.
				if(data == null || !(data instanceof AssetReportSumResult))
					return;
				AssetReportSumResult temp = (AssetReportSumResult)data;
				infoTable.getDataBox().clear();
				AssetDepreciateVO vo = new AssetDepreciateVO();
				// The total label goes in as the key's asset number, with an empty month. The
				// transaction number is set to empty and the monthly rate to null, so those cells
				// carry no value.
				vo.setPk(new AssetDepreciatePK(AccountingUtil.getString("AssetAddOrDisposalsReportListUIInfoPane.Total"), ""));
				vo.setAcquisitionCost(temp.getAcquisitionCost());
				vo.setNetSalvage(temp.getNetSalvage());
				vo.setCurrentMonthDepreciate(temp.getCurrentMonthDepreciate());
				vo.setInitialDepreciateCost(temp.getInitialDepreciateCost());
				vo.setDepreciatedAccm(temp.getDepreciatedAccm());
				vo.setTransactionNumber("");
				vo.setMonthDepreciationRate(null);
				infoTable.addElement(vo);
				// The renderer component for row 0, column 11 of the totals table is given a white
				// background. Column 11 is counted in the current column set, which shifts by one
				// when removeCnGLNumber drops the sequence column.
				Component component = infoTable.prepareRenderer(infoTable.getCellRenderer(0, 11), 0, 11);
				component.setBackground(Color.WHITE);
			}
		};
		return infoPane;
	}
	
	/**
	 * Builds sixteen columns whose keys are "bb2." plus a property path; "pk.assetNumber" and
	 * "pk.month" reach into the composite key. Headers come from getI18NString, so
	 * "AcquisitionCost" is looked up as "AssetDepreciateVO.AcquisitionCost". The list is rebuilt
	 * on every call, and each call re-reads the accounting configuration from the server.
	 */
	public static ArrayList<ElementAttribute> getAttribute() {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";

        att.add(HyperElementTable.createClientProperty(
                        prefix + "pk.assetNumber",
                        getI18NString("AssetNumber"), false, new AssetRenderer()));
        att.add(HyperElementTable.createClientProperty(
                        prefix + "assetType",
                        getI18NString("AssetType"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(
                        prefix + "description",
                        getI18NString("Description"), false, true));
        att.add(HyperElementTable.createClientProperty(
                        prefix + "pk.month",
                        getI18NString("Month"), false, new GLMonthRenderer()));

        att.add(HyperElementTable.createClientProperty(
        		prefix + "usingStatus",
        		getI18NString("UsingStatus"), false, new DepreciationUsingTypeRenderer()));
        att.add(HyperElementTable.createClientProperty(
                        prefix + "depreciateStatus",
                        getI18NString("DepreciateStatus"), false, new DepreciationStatusRenderer()));
        att.add(HyperElementTable.createClientProperty(
        				prefix + "departmentID",
        				getI18NString("DepartmentID")));
        att.add(HyperElementTable.createClientProperty(
        				prefix + "location",
        				getI18NString("Location"), false, new CenteredRenderer()));

        att.add(HyperElementTable.createClientProperty(
        				prefix + "transactionNumber",
        				getI18NString("TransactionNumber"), false, new GeneralLedgerRenderer()));

        // The key names GLCatAndSequence and the three fields glCategory, categorySequence and
        // transactionNumber, rendered by GLCatAndSequenceRenderer. This column sits at index 9,
        // the position removeCnGLNumber may remove.
        att.add(HyperElementTable.createClientProperty(
				prefix + "Object:com.obriren.bb2.common.GLCatAndSequence:glCategory+categorySequence+transactionNumber",
				getI18NString("Sequence"), false, new GLCatAndSequenceRenderer()));

        att.add(HyperElementTable.createClientProperty(
				prefix + "monthDepreciationRate",
				getI18NString("MonthDepreciationRate"), false, new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(
        				prefix + "acquisitionCost",
        				getI18NString("AcquisitionCost"), false, new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(
				prefix + "initialDepreciateCost",
				getI18NString("InitialDepreciateCost"), false, new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(
				prefix + "currentMonthDepreciate",
				getI18NString("CurrentMonthDepreciate"), false, new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(
				prefix + "netSalvage",
				getI18NString("NetSalvage"), false, new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(
				prefix + "depreciatedAccm",
				getI18NString("DepreciatedAccm"), false, new NumberwithTwoRenderer()));
        
        // 非中国设置时，不显示中文凭证号（分类序号）列
        removeCnGLNumber(att, 8, 9);
        
        return att;
    }
	
	/**
	 * Removes the element at cnGLNumber only when a configuration is returned and its local
	 * setting is not CHINA, compared without regard to case. With the call above, index 9 is the
	 * sequence column. Positions are fixed indices, so inserting a column before it means changing
	 * the argument. A null configuration keeps the column, and a server error is shown without
	 * removing anything.
	 */
	private static void removeCnGLNumber(ArrayList<ElementAttribute> att, int EnGLNumber, int cnGLNumber) {
        AccountingConfigurationVO conf = null;
		try {
			conf = CompanySettingServerActionManager.getInstance().getAccountingConfiguration();
			if (conf != null && !conf.getLocalSettings().equalsIgnoreCase("CHINA")) {
	            att.remove(cnGLNumber);
	        } 
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
	
	/**
	 * Prefixes the key with "AssetDepreciateVO." before the AccountingUtil lookup, so
	 * getI18NString("Month") reads "AssetDepreciateVO.Month".
	 */
	public static String getI18NString(String key) {
        return AccountingUtil.getString("AssetDepreciateVO." + key);
    }
}
