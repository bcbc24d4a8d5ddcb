/*
 * Sets up the column layout shared by on-time delivery rate tables and sends clicks on the detail
 * column to a subclass. The constructor registers six columns for BB2Node elements: address ID,
 * name, total item count, on-time item count, rate as a percentage, and a hyperlink-style detail
 * column. When the detail column's renderer receives an action, it calls showDetail on the table
 * it last rendered for, passing the row's ID. Each concrete table decides what showing the detail
 * means.
 */
package com.obriren.bb2.gui.pur.po.ontime;

import com.obriren.bb2.common.OntimeDeliveryRateListResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberWithoutTailZeroRenderer;
import com.obriren.bb2.gui.swing.PercentRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTable;

import twaver.ElementAttribute;

public abstract class OntimeDeliveryRateTable extends HyperElementTable {
	
	public static String[] ORDER_TYPE = new String[] {
			"PO", "SO", "WO"
	}; 
	
	public OntimeDeliveryRateTable() {
		final ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		
		// Every property name starts with this prefix, for example "bb2.totalItemCount".
		final String key = "bb2.";
		att.add(createClientProperty(key + "id", PurchasingUtil.getString("OntimeDeliveryRateTable.ID"), false, new CVAddressRenderer()));
		att.add(createClientProperty(key + "name", PurchasingUtil.getString("OntimeDeliveryRateTable.name"), false, true));
		att.add(createClientProperty(key + "totalItemCount", PurchasingUtil.getString("OntimeDeliveryRateTable.TotalItemCount"), false, new NumberWithoutTailZeroRenderer()));
		att.add(createClientProperty(key + "onTimeDelivedItemCount", PurchasingUtil.getString("OntimeDeliveryRateTable.OnTimeDelivedItemCount"), false, new NumberWithoutTailZeroRenderer()));
		att.add(createClientProperty(key + "onTimeDeliveryRate", PurchasingUtil.getString("OntimeDeliveryRateTable.OnTimeDeliveryRate"), false, new PercentRenderer()));
		// The property name puts the localized detail label after "text:", and the same label is
		// also the column header. The two trailing flags go to a longer createClientProperty
		// overload of the base class.
		att.add(createClientProperty(key + "text:" + PurchasingUtil.getString("OntimeDeliveryRateTable.Detail"), PurchasingUtil.getString("OntimeDeliveryRateTable.Detail"), false, new OntimeDeliveryRateRenderer(), false, true));

		// The attribute list applies to BB2Node elements and is registered before initExtendColumn
		// runs.
		registerElementClassAttributes(BB2Node.class, att);
		initExtendColumn();
		
	}
	
	/**
	 * Receives the ID of the clicked row, taken from its OntimeDeliveryRateListResult.
	 */
	protected abstract void showDetail(String id);
	
	/**
	 * actionPerformed gets only a parent component and a value, so the renderer keeps the table
	 * from its most recent render call. It therefore depends on having rendered a cell of an
	 * OntimeDeliveryRateTable before any click arrives.
	 */
	public static class OntimeDeliveryRateRenderer extends CenteredHyperRenderer implements CustomRenderer {
		OntimeDeliveryRateTable table = null;
		
		@Override
		public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			
			if (table instanceof OntimeDeliveryRateTable) {
				this.table = (OntimeDeliveryRateTable) table;
			}
			
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);	
		}
	
		public void actionPerformed(Component parent, Object value) {
			// Values of other types are ignored, so only rows that hold an
			// OntimeDeliveryRateListResult open a detail.
			if (value instanceof OntimeDeliveryRateListResult) {
				table.showDetail(((OntimeDeliveryRateListResult) value).getId());
			}
		}
	}
}
