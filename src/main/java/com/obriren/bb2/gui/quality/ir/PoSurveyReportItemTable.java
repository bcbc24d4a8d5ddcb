/*
 * Table of purchase-order survey report items, one row per item, with twelve columns bound to
 * client properties that all share the bb2. prefix. The editable flag opens seven of them
 * (quantityReceived, quantityQualified, dwg, specification, testReport, packCondition and
 * srResult) for editing. Item, part, description, unit and quantityOrdered stay read-only. A
 * property-change listener on the data box checks each edit of the two editable quantities and
 * puts the old value back when the new one is too large. It sets the isUpdate flag so that its own
 * write-back is not checked again.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class PoSurveyReportItemTable extends HyperElementTable {
	/**
	 * True only while the listener is checking or restoring a value; restoring with
	 * putClientProperty fires another change event, and this flag makes that nested event return
	 * at once.
	 */
	boolean isUpdate = false;
	public PoSurveyReportItemTable() {
		// The no-argument form builds a read-only table.
		this(false);
	}
	public PoSurveyReportItemTable(boolean editable) {
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		String field = "bb2.";

		list.add(createClientProperty(field+"pk.srItemNumber", QualityUtil.getString("RfqItemMfrTable.Item"), false));
		list.add(createClientProperty(field+"Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", QualityUtil.getString("RfqItemMfrTable.partNumber"), false, new BB2PartRenderer()));
		list.add(createClientProperty(field+"description", QualityUtil.getString("RfqItemMfrTable.description"), false, true));
		list.add(createClientProperty(field+"unit", QualityUtil.getString("RfqItemMfrTable.unit"), false));
		list.add(createClientProperty(field+"quantityOrdered", QualityUtil.getString("RfqItemMfrTable.quantityOrdered"), false, new NumberRenderer()));
		list.add(createClientProperty(field+"quantityReceived", QualityUtil.getString("RfqItemMfrTable.quantityReceived"), editable, new NumberRenderer()));
		list.add(createClientProperty(field+"quantityQualified", QualityUtil.getString("RfqItemMfrTable.quantityQualified"), editable, new NumberRenderer()));
		list.add(createClientProperty(field+"dwg", QualityUtil.getString("RfqItemMfrTable.dwg"), editable));
		list.add(createClientProperty(field+"specification", QualityUtil.getString("RfqItemMfrTable.Specification"), editable, true));

		list.add(createClientProperty(field+"testReport", QualityUtil.getString("PoSurveyReportItemTable.testReport"), editable, true));
		list.add(createClientProperty(field+"packCondition", QualityUtil.getString("RfqItemMfrTable.PackCondition"), editable, true));
		list.add(createClientProperty(field+"srResult", QualityUtil.getString("RfqItemMfrTable.SrResult"), editable));
		registerElementClassAttributes(list);
		initExtendColumn();
		setEditable(editable);
		// reject quantities that exceed the ordered or received amount
		getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (isUpdate) {
					return;
				}
				String field = "bb2.";
				String name = TWaverUtil.getPropertyName(event);
				BB2Node rfqItem = (BB2Node)event.getSource();
				// Example: quantityOrdered 10 and a new quantityReceived of 12 gives compareTo 1,
				// so the message shows and the previous received value is put back; a null new
				// value is accepted without a check.
				if (name.equals(field+"quantityReceived")) {
					isUpdate = true;
					BigDecimal quantityOrdered = (BigDecimal)rfqItem.getClientProperty(field+"quantityOrdered");
					BigDecimal quantityReceived = (BigDecimal)event.getNewValue();
					if (quantityReceived != null && quantityReceived.compareTo(quantityOrdered)>0) {
						CommonUI.showMessage(PoSurveyReportItemTable.this, QualityUtil.getString("PoSurveyReportItemTable.QuantityReceivedCantbeBiggerthanQuantityOrdered"));
						BigDecimal oldQuantityReceived = (BigDecimal)event.getOldValue();
						rfqItem.putClientProperty(field+"quantityReceived", oldQuantityReceived);
					}
					isUpdate = false;
				} else if (name.equals(field+"quantityQualified")) {
					isUpdate = true;
					BigDecimal quantityReceived = (BigDecimal)rfqItem.getClientProperty(field+"quantityReceived");
					BigDecimal quantityQualified = (BigDecimal)event.getNewValue();
					// Both values must be present for the check, so with no received quantity any
					// qualified quantity is kept; for example, received 8 and qualified 9 is
					// rejected and the old qualified value is restored.
					if (quantityQualified != null && quantityReceived != null && quantityQualified.compareTo(quantityReceived)>0) {
						CommonUI.showMessage(PoSurveyReportItemTable.this, QualityUtil.getString("PoSurveyReportItemTable.QuantityQualifiedCantbeBiggerthanQuantityReceived"));
						BigDecimal oldQuantityReceived = (BigDecimal)event.getOldValue();
						rfqItem.putClientProperty(field+"quantityQualified", oldQuantityReceived);
					}
					isUpdate = false;
				}
			}
		});
	}
}
