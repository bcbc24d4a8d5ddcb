/*
 * Defines the columns of a table of on-time sales figures, one row per "month" key, registered for
 * BB2Node rows, with headers from SalesUtil. After the time column come three groups. The first
 * holds the total, item count and margin for orders due by their original date, and the second the
 * same three for orders shipped on time. The last group holds the not-shipped-on-time quantity and
 * days pair and the not-shipped-on-time total.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.QtyperQty;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.QtyperQtyEditor;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class SalesOnTimeTable extends HyperElementTable 
{
	
	public SalesOnTimeTable() {
		
		ArrayList<ElementAttribute> attrList = new ArrayList<ElementAttribute>();
		String headerPrefix = "bb2.";
		attrList.add(createClientProperty(headerPrefix+"month", SalesUtil.getString("SalesOnTimeTable.Time"),false));	
		
		attrList.add(createClientProperty(headerPrefix+"salesTotal", SalesUtil.getString("SalesOnTimeTable.SODuebyOriginalDate"),false));
		attrList.add(createClientProperty(headerPrefix+"salesItemCount", SalesUtil.getString("SalesOnTimeTable.SOItemsDuebyOriginalDate"),false));
		attrList.add(createClientProperty(headerPrefix+"salesMarginPct", SalesUtil.getString("SalesOnTimeTable.GrossMarginbyOriginalDate"),false));
		
		attrList.add(createClientProperty(headerPrefix+"shippedTotalOnTime", SalesUtil.getString("SalesOnTimeTable.SOShippedOnTime"),false));
		attrList.add(createClientProperty(headerPrefix+"shippedItemCount", SalesUtil.getString("SalesOnTimeTable.SOItemsShippedOnTime"),false));
		attrList.add(createClientProperty(headerPrefix+"shippedMarginPct", SalesUtil.getString("SalesOnTimeTable.GrossMarginbyShippedOnTime"),false));

		
		// This column's key names a QtyperQty object built from the notShippedOnTimeQty and days
		// fields, shown with a RightRenderer. Its editor spec joins the QtyperQtyEditor class
		// name, "@", and the |-separated values true, false, notShippedOnTimeQty and days.
		attrList.add(createClientProperty(headerPrefix+"Object:com.obriren.bb2.gui.base.QtyperQty:notShippedOnTimeQty+days", SalesUtil.getString("SalesOnTimeTable.NotShippedOnTimeQtyDays"),false,QtyperQty.class,new RightRenderer(),
	      				QtyperQtyEditor.class.getName()+"@"+"true"+"|"+"false"+"|"+"notShippedOnTimeQty"+"|"+"days"));
		attrList.add(createClientProperty(headerPrefix+"notShippedOnTimeTotal", SalesUtil.getString("SalesOnTimeTable.NotShippedOnTimeTotal"),false));

		registerElementClassAttributes(BB2Node.class, attrList);
		initExtendColumn();
	}	
}
