/*
 * Sets up the table for lists of LogTrackingVO records and leaves the count and the paged query to
 * subclasses such as the one in the search pane. createTable registers column attributes for
 * BB2Node rows. Each attribute maps a client property key to a localized header and may set a
 * renderer. The columns cover tracking number, part, part type, both reference documents,
 * description, last change date and user, in and out quantities, and a detail column.
 */
package com.obriren.bb2.gui.quality.tracking;

import com.obriren.bb2.common.LogTrackingVO;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class TrackingListUI extends AbstractListUI{
 
	public TrackingListUI(){
		super(false);
	}
	
	@Override
	protected Class getVOClass() {
		return LogTrackingVO.class;
	}

	@Override
	protected TTable createTable() {
		// Every attribute below is first collected in a list, then registered at once for BB2Node
		// elements.
		HyperElementTable table = new HyperElementTable();
		
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
			
		attributes.add(HyperElementTable.createClientProperty("bb2.trackingNumber", 
																		QualityUtil.getString("TrackingListUI.TrackingNumber"), 
																		false));		//Tracking #-Local
		
		// This key combines the part number and the part type into one part value, which
		// PartWithoutPARenderer draws.
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType", 
																		QualityUtil.getString("TrackingListUI.PartNumber"), 
																		false, 
																		new PartWithoutPARenderer()));		//Part#-Local
		
		attributes.add(HyperElementTable.createClientProperty("bb2.partType", 
																		QualityUtil.getString("TrackingListUI.PartType"), 
																		false, 
																		new CenteredRenderer()));		//PT-Local
		
		// Both reference-document columns use SingleRefDocRenderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.refDoc1", 
																		QualityUtil.getString("TrackingListUI.RefDoc1"), 
																		false, 
																		new SingleRefDocRenderer()));		//Ref.Doc1-Local
		
		attributes.add(HyperElementTable.createClientProperty("bb2.refDoc2", 
																		QualityUtil.getString("TrackingListUI.RefDoc2"), 
																		false,
																		new SingleRefDocRenderer()));		//Ref.Doc2-Local
		
		attributes.add(HyperElementTable.createClientProperty("bb2.description", 
																		QualityUtil.getString("TrackingListUI.Description"), 
																		false,
																		true));		//Description-Local
	
		attributes.add(HyperElementTable.createClientProperty("bb2.lastChangeDate", 
																		QualityUtil.getString("TrackingListUI.LastChangeDate"), 
																		false, 
																		new TimeWithoutTimeZoneRenderer()));		//Last change Date-Local
		
		attributes.add(HyperElementTable.createClientProperty("bb2.lastChangeUser", 
																		QualityUtil.getString("TrackingListUI.LastChangeUser"), 
																		false));		//Last change User-Local
		
		// The quantity columns are right-aligned through RightRenderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.inQty",
																QualityUtil.getString("TrackingListUI.InQty"),
																false,
																new RightRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.outQty",
																QualityUtil.getString("TrackingListUI.OutQty"),
																false,
																new RightRenderer()));
		
		// The key of the detail column is built from the localized "Detail" label, so the key
		// itself changes with the language. TrackingRenderer draws its cells.
		attributes.add(HyperElementTable.createClientProperty("bb2.text:" + QualityUtil.getString("TrackingListUI.Detail"),
																QualityUtil.getString("TrackingListUI.Detail"),
																false,
																new TrackingRenderer(),
																false,
																true));	
		
		// initExtendColumn runs after the attributes are registered, so it sees the complete
		// column set.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		
		return table;
	}

}
