/*
 * Table of a proforma receiver's packing boxes. The constructor maps six client properties of
 * BB2Node elements, from box number to status, to localized column headers, each with its own
 * renderer, then calls initExtendColumn once the columns are registered.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.PrPackingBoxRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PRDetailUIBoxTable extends HyperElementTable {
	
	public PRDetailUIBoxTable(){
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty("bb2.pk.packingBoxNumber",WareHouseUtil.getString("PRDetailUIBoxTable.Items") , false , new PrPackingBoxRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.dimension",WareHouseUtil.getString("PRDetailUIBoxTable.Dimension") , false , new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.grossWeight",WareHouseUtil.getString("PRDetailUIBoxTable.GrossWeight") , false , new RightRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.netWeight",WareHouseUtil.getString("PRDetailUIBoxTable.NetWeight") , false , new RightRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.weightUnit",WareHouseUtil.getString("PRDetailUIBoxTable.WeightUnit") , false , new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.status",WareHouseUtil.getString("PRDetailUIBoxTable.Status") , false , new StatusRenderer()));
		
		// The column list applies to elements of class BB2Node, so each row element's client
		// properties under these keys fill its cells.
		this.registerElementClassAttributes(BB2Node.class, att);
		
		// Runs after registration, so it sees the six columns just added.
		this.initExtendColumn();
	}
}
