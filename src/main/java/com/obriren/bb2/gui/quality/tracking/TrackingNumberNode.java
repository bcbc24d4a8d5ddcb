/*
 * Represents one point in a tracking graph. A node is either a tracking-number node built from a
 * string or a node built from a LogTrackingVO, and the flag isTrackingNumber picks between the two
 * drawn shapes. A node starts black. setStart colours it green and setExplored colours it orange,
 * except that a green start node stays green. The tracking number and the order number are kept as
 * client properties, while the part number and type are copied from the VO and also shown in a
 * message attachment.
 */
package com.obriren.bb2.gui.quality.tracking;

import com.obriren.bb2.common.LogTrackingVO;

import java.awt.Color;

import twaver.ResizableNode;

public class TrackingNumberNode extends ResizableNode {
	/**
	 * Client property keys. RECEIVING_WO_VO is also read by TrackingLink to choose its label.
	 */
	public static String RECEIVING_WO_VO = "RECEIVING_WO_VO";
	public static String TRACKING_NUMBER = "trackingNumber";
	public static String ORDER_NUMBER = "orderNumber";
	
	private static Color INIT_COLOR = Color.black;
	private static Color START_COLOR = Color.green.darker();
	private static Color EXPLORED_COLOR = Color.orange.darker();
	
	private boolean explored = false;
	private String partNumber = "";
	private String partType = "";
	
	/**
	 * A node built from a string has no VO, so its user object is null and it has no part number.
	 */
	public TrackingNumberNode(String trackingNumber){
		this.init(null, true, trackingNumber);
	}
	
	public TrackingNumberNode(LogTrackingVO vo){
		this(vo, false);
	}
	
	public TrackingNumberNode(LogTrackingVO vo, boolean isTrackingNumber){
		// The node id comes from the VO's ii value, so vo must not be null here.
		super(vo.getIi());
		
		this.init(vo, isTrackingNumber, null);
	}
	
	private void init(LogTrackingVO vo, boolean isTrackingNumber, String trackingNumber){ 
		this.putCustomDraw(true);
		this.putCustomDrawFillColor(INIT_COLOR);
		
		if(trackingNumber != null){
			// The name and the property are both stored upper-cased and trimmed; for example, "
			// ab12 " becomes "AB12".
			this.setName(trackingNumber.toUpperCase().trim());
			this.putClientProperty(TRACKING_NUMBER, trackingNumber.toUpperCase().trim());
		}
		
		if(isTrackingNumber){
			this.putCustomDrawShapeFactory(9);
			
			// Part data and its message are set only for a tracking-number node that also has a
			// VO.
			if(vo != null)
				this.setPartNumber(vo);
		}else{
			this.putCustomDrawShapeFactory(1);
		}
		
		this.setUserObject(vo);
	}
	
	public void setStart(){
		this.putCustomDrawFillColor(START_COLOR);
	}
	
	public void setPartNumber(LogTrackingVO vo){
		this.partNumber = vo.getPartNumber();
		this.partType = vo.getPartType();
		
		this.addAttachment("attachment.message");
		this.putMessageContent("<html>" + vo.getPartNumber() + "," + vo.getPartType() + "<br>" + vo.getDescription());
		this.putMessageAutoAdjustDirection(true);
	}
	
	public boolean isExplored(){
		return this.explored;
	}
	
	/**
	 * Once explored, a node stays explored. Its colour changes only when it is not the green start
	 * node.
	 */
	public void setExplored(){
		this.explored = true;
		if(!START_COLOR.equals(this.getCustomDrawFillColor()))
			this.putCustomDrawFillColor(EXPLORED_COLOR);
	}

	public String getPartNumber() {
		return partNumber;
	}

	public String getPartType() {
		return partType;
	}
	
	/**
	 * Returns null until setOrderNumber is called.
	 */
	public String getOrderNumber(){
		return (String)this.getClientProperty(ORDER_NUMBER);
	}
	
	public void setOrderNumber(String orderNumber){
		this.putClientProperty(ORDER_NUMBER, orderNumber);
	}
	
	public String getTrackingNumber(){
		return (String)this.getClientProperty(TRACKING_NUMBER);
	}
}
