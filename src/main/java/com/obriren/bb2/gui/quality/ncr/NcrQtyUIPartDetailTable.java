/*
 * Builds an editable table of work order part-issue rows for BB2Node elements, in which the
 * quantity newly pulled is the only column a user can edit. Each column is a client-property
 * attribute with a localized header and a renderer. A data box listener gives every added element
 * a zero BigDecimal under the same key the editable column reads, so that cell always starts as a
 * number.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class NcrQtyUIPartDetailTable extends HyperElementTable {

	public NcrQtyUIPartDetailTable () {

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		attributes.add(createClientProperty("bb2.pk.workOrderNumber", WorkOrderUtil.getString("WorkOrderItemListResult.WONumber"), false, new WORenderer ()));
		attributes.add(createClientProperty("bb2.pk.workOrderItemNumber", WorkOrderUtil.getString("WorkOrderItemListResult.WOItem"), false, new CenteredRenderer ()));
		attributes.add(createClientProperty("bb2.quantity", WorkOrderUtil.getString("WOPartDetail.Qty"), false, new RightRenderer ()));
		attributes.add(createClientProperty("bb2.issueQuantity", WorkOrderUtil.getString("WOPartDetail.Issued"), false, new RightRenderer ()));

		// Unlike the other columns, this one is editable (the true flag) and typed as BigDecimal.
		// Its key "newQtyShipped" must match the key the elementAdded listener sets, or new rows
		// would open with an empty cell.
		ElementAttribute attribute = createClientProperty("newQtyShipped", QualityUtil.getString("NcrPullQtyUI.NewQtyPulled"), true, BigDecimal.class, new RightRenderer ());
		attribute.setMinPackWidth(100);
		attributes.add(attribute);

		attributes.add(createClientProperty("bb2.dateIssued", WorkOrderUtil.getString("WOPartDetail.DateIssued"), false, new DateRenderer ()));
		attributes.add(createClientProperty("bb2.serial", WorkOrderUtil.getString("WOPartDetail.Serial"), false));
		attributes.add(createClientProperty("bb2.lot", WorkOrderUtil.getString("WOPartDetail.Lot"), false));
		attributes.add(createClientProperty("bb2.referenceDoc1", WorkOrderUtil.getString("WOPartDetail.Ref"), false, new SingleRefDocRenderer ()));
		attributes.add(createClientProperty("bb2.cost", WorkOrderUtil.getString("WOPartDetail.IssuedAvgCostPerUnit"), false, new ControlledDecimalRenderer ()));

		// The attributes are bound to BB2Node, so they apply only to elements of that class placed
		// in this table's data box.
		registerElementClassAttributes(BB2Node.class, attributes);

		initExtendColumn();

		setEditable(true);

		// The listener fires for each element added to the data box after construction, including
		// rows loaded later.
		getDataBox().addDataBoxListener(new DataBoxAdapter() {
			public void elementAdded(DataBoxEvent evt) {
				// new rows start with nothing pulled
				evt.getElement().putClientProperty("newQtyShipped", BigDecimal.ZERO);
			}
		});
	}
}
