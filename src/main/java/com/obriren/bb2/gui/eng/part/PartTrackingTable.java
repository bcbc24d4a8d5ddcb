/*
 * Table of tracking numbers for a part, showing each tracking number and its quantity. When
 * editable, it adds a column for a new quantity, labelled as received or picked. installTableData
 * loads the rows from the quality server for a PartPK. getAgent turns each row with a non-zero new
 * quantity into a ReceiverItemTrackingLogAgent carrying that quantity and tracking number.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTrackingVO;
import com.obriren.bb2.common.ReceiverItemTrackingLogAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import twaver.ElementAttribute;

public class PartTrackingTable extends HyperElementTable {
	/**
	 * Property name behind the editable column, bound as "bb2.newQtyPicked" in both receiving and
	 * picking mode.
	 */
	public static final String NEW_QTY="newQtyPicked";
	public PartTrackingTable(boolean isEdit,boolean receiving){
		init(isEdit,receiving);
	}
	private void init(boolean isEdit,boolean receiving){
		setEditable(isEdit);
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		ElementAttribute attribute = createClientProperty("bb2.pk.trackingNumber", EngineeringUtil
				.getString("PartOnhandUITable.TrackingNumber"),true, true);
		attributes.add(attribute);
		attribute = createClientProperty("bb2.qty", EngineeringUtil
				.getString("PartTrackingTable.Qty"),false,
				BigDecimal.class, new RightRenderer(), true);
		attributes.add(attribute);
		// The new-quantity column exists only in edit mode; receiving picks the "received" label,
		// otherwise the "picked" label.
		if(isEdit){
			attribute = createClientProperty("bb2." + NEW_QTY, receiving?EngineeringUtil
					.getString("PartTrackingTable.NewQtyRec"):EngineeringUtil
					.getString("PartTrackingTable.NewQtyPicked"),isEdit,
					BigDecimal.class, new RightRenderer(), true);
			attributes.add(attribute);
		}
		
		registerElementClassAttributes(BB2Node.class,attributes);
		setElementClass(BB2Node.class);
		initExtendColumn();
	}
	@Override
	public void installTableData(Object data){
		// Data that is not a PartPK is ignored and leaves the table as it was; a server failure is
		// shown to the user and also leaves it unchanged.
		if(data instanceof PartPK){
			try {
				Collection<PartTrackingVO> result = QualityServerActionManager.getInstance()
				.findPartTracking((PartPK) data);
				super.installTableData(result);
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
	}
	/**
	 * Every row must be a PartTrackingVO with a non-null new quantity, or the cast or compareTo
	 * throws.
	 */
	public Set<ReceiverItemTrackingLogAgent> getAgent(){
		Set<ReceiverItemTrackingLogAgent> result=new HashSet<ReceiverItemTrackingLogAgent>();
		for(Object o:this.getAllObject()){
			PartTrackingVO vo=(PartTrackingVO) o;
			// compareTo ignores scale, so a new quantity of 0.00 counts as zero and the row is
			// skipped.
			if(BigDecimal.ZERO.compareTo(vo.getNewQtyPicked())!=0){
			ReceiverItemTrackingLogAgent agent=new ReceiverItemTrackingLogAgent();
			agent.setQty(vo.getNewQtyPicked());
			agent.setTrackingNumber(vo.getPk().getTrackingNumber());
			result.add(agent);
			}
		}
		return result;
	}
}
