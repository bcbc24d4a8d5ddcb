/*
 * Editable table of asset depreciation rows, each a BB2Node holding an AssetDepreciateVO, with a
 * "makeGL" check column first. A property listener checks edits to the current month depreciation
 * and puts back the old value when the new one is rejected. The check column is enabled only for
 * rows that pass checkable, and getSelectedElements returns the checked rows instead of the
 * highlighted ones. installTableData unchecks every row after loading.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetDepreciateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.DepreciationUsingTypeRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PercentRenderer;
import com.obriren.bb2.gui.swing.renderer.AssetRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.ElementCallbackHandler;
import twaver.TWaverUtil;

public class DepreciateTable extends HyperElementTable {
	/**
	 * Re-entry guard: putClientProperty inside the listener fires it again, so while this is true
	 * the nested call returns at once; the finally block resets it.
	 */
	boolean isUpdate = false;
	public DepreciateTable() {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		// Must stay the first column, because isCellEditable and prepareRenderer treat column 0 as
		// this check column.
		att.add(createClientProperty("makeGL", getI18nString("MakeGL"), true,
				Boolean.class));
		att.add(createClientProperty(prefix + "pk.assetNumber",
				getI18nString("Asset"), false, new AssetRenderer()));
		att.add(createClientProperty(prefix + "description",
				getI18nString("Description"), false, true));
		att.add(createClientProperty(prefix + "assetType",
				getI18nString("AssetType"), false));
		att.add(createClientProperty(prefix + "departmentID",
				getI18nString("Department"), false));
		att.add(createClientProperty(prefix + "usingStatus",
				getI18nString("UsingStatus"), false,
				new DepreciationUsingTypeRenderer()));
		att.add(createClientProperty(prefix + "amortizationExpenseAccounts",
				getI18nString("AmortizationExpenseAccount"), false,
				new AmortizationExpenseAccountsRenderer()));
		att.add(createClientProperty(prefix + "acquisitionCost",
				getI18nString("AcquisitionCost"), false));
		att.add(createClientProperty(prefix + "transactionNumber",
				getI18nString("Transaction"), false,
				new GeneralLedgerRenderer()));
		att.add(createClientProperty(prefix + "initialDepreciateCost",
				getI18nString("InitialDepreciateCost"), false));
		att.add(createClientProperty(prefix + "netSalvage",
				getI18nString("NetSalvage"), false));
		att.add(createClientProperty(prefix + "depreciatedAccm",
				getI18nString("DepreciatedAccm"), false));
		// The listener below watches this property under the event name
		// "CP:bb2.currentMonthDepreciate".
		ElementAttribute attribute = createClientProperty(prefix+ "currentMonthDepreciate", getI18nString("CurrentMonthDepreciate"), true, BigDecimal.class);
		
		att.add(attribute);
		//增加月折旧率
		att.add(createClientProperty(prefix + "monthDepreciationRate",
				getI18nString("MonthDepreciationRate"), false,
				new PercentRenderer()));
		this.registerElementClassAttributes(BB2Node.class, att);
		initExtendColumn();
		
		this.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				String prefix = "bb2.";
				String tPrefix = "CP:";
				if(isUpdate) return;
				isUpdate = true; 
				try {
				BB2Node node = (BB2Node) evt.getSource();
				String name = TWaverUtil.getPropertyName(evt);	
				//是否修改CP:bb2.currentMonthDepreciate
				if(evt.getPropertyName().equals(tPrefix+prefix+"currentMonthDepreciate")) {
					Object oldValue = evt.getOldValue();
					Object value = evt.getNewValue();
					//判断输入数值
					if(!(value instanceof BigDecimal) || !ClientUtil.isDoubleDigit(value.toString(), true) || BigDecimal.ZERO.compareTo((BigDecimal)value) == 0) {
						node.putClientProperty(name, oldValue);
						node.updateUI();
						return;
					}
					//判断累计折旧是否正确
					AssetDepreciateVO vo = (AssetDepreciateVO)node.getUserObject();
					// Rejects the amount when accumulated depreciation plus net salvage plus the
					// amount exceeds the initial depreciable cost; with 800, 100 and 1000, an
					// amount of 100 is kept because the total equals the cost, while 101 shows the
					// note and is reverted.
					if(vo.getDepreciatedAccm().add(vo.getNetSalvage()).add((BigDecimal)value).compareTo(vo.getInitialDepreciateCost())>0) {
						CommonUI.showMessage(DepreciateTable.this, getI18nString("note"));
						node.putClientProperty(name, oldValue);
					}
					node.updateUI();
				}
				} finally {
				isUpdate= false;
				}
			}
		});
	}

	/**
	 * Every loaded row's makeGL is set to false, so no row starts checked, whatever the data held.
	 */
	@Override
	public void installTableData(Object data) {
		super.installTableData(data);
		Iterator iter = this.getDataBox().iterator();
		while (iter.hasNext()) {
			((Element) iter.next()).putClientProperty("makeGL", false);
		}
	}

	private String getI18nString(String key) {
		return AccountingUtil.getString("DepreciateTable." + key);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// Column 0's editability comes from checkable on the row's record; every other column uses
		// the superclass rule.
		if (column == 0) {
			AssetDepreciateVO vo = (AssetDepreciateVO) this
					.getElementByRowIndex(row).getUserObject();
			return checkable(vo);
		} else {
			return super.isCellEditable(row, column);
		}
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row,
			int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		if (column == 0) {
			AssetDepreciateVO vo = (AssetDepreciateVO) this
					.getElementByRowIndex(row).getUserObject();
			component.setEnabled(checkable(vo));
		}
		return component;
	}

	/**
	 * A row can be checked only when its expense account is non-blank, its current month
	 * depreciation is above zero and its transaction number is exactly ""; a null transaction
	 * number also blocks it, since "".equals(null) is false.
	 */
	private boolean checkable(AssetDepreciateVO vo) {
		boolean emptyAccount = vo.getAmortizationExpenseAccount() == null
				|| vo.getAmortizationExpenseAccount().trim().length() == 0;
		boolean zeroDeprAmount = vo.getCurrentMonthDepreciate() == null
				|| vo.getCurrentMonthDepreciate().compareTo(BigDecimal.ZERO) <= 0;
		if (emptyAccount || zeroDeprAmount
				|| !"".equals(vo.getTransactionNumber())) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public ArrayList<Element> getSelectedElements() {
		final ArrayList<Element> result = new ArrayList<Element>();
		// Walks the rows in reverse box order and keeps those whose makeGL is Boolean.TRUE, so the
		// list comes back in reverse order; returning true keeps the walk going.
		this.getDataBox().iteratorReverse(new ElementCallbackHandler() {

			@Override
			public boolean processElement(Element element) {
				if(Boolean.TRUE.equals(element.getClientProperty("makeGL")))
					result.add(element);
				return true;
			}});
		return result;
	}

}
