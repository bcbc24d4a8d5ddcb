/*
 * Connects two tracking-number nodes with a thin dark-gray arrow. Its label gives the operation
 * type and the last change date of a LogTrackingVO. That VO comes from the from node, or from the
 * receiving-WO VO stored on it, or else from the to node. getTrackingNumberTypeString turns the
 * operation-type constants into the text of that label.
 */
package com.obriren.bb2.gui.quality.tracking;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.LogTrackingVO;
import com.obriren.bb2.gui.ClientUtil;

import java.awt.Color;

import twaver.Link;
import twaver.Node;

public class TrackingLink extends Link {

	/**
	 * By default the label is taken from the from node.
	 */
	public TrackingLink(Node fromNode, Node toNode) {
		this(fromNode, toNode, true);
	}
	
	public TrackingLink(Node fromNode, Node toNode, boolean useFromNodeAsLabel){
		super(fromNode, toNode);
		init(useFromNodeAsLabel);
	}
	
	private void init(boolean useFromNodeAsLabel){
		this.putLinkToArrow(true);
		this.putLinkWidth(1);
		this.putLinkColor(Color.darkGray);
		this.putLabelHighlightable(false);
		this.putLinkBundleExpand(false);
		this.putLabelPosition(1);
		
		// Both ends must be TrackingNumberNode instances, or these casts throw ClassCastException.
		TrackingNumberNode fromNode = (TrackingNumberNode)this.getFrom();
		TrackingNumberNode toNode = (TrackingNumberNode)this.getTo();
		
		LogTrackingVO vo = null;
		
		// a from node carrying a receiving WO client property labels the link with that VO instead of its own
		if(fromNode.getUserObject() != null && useFromNodeAsLabel){
			if(fromNode.getClientProperty(TrackingNumberNode.RECEIVING_WO_VO) == null){
				vo = (LogTrackingVO)fromNode.getUserObject();
			}else{
				vo = (LogTrackingVO)fromNode.getClientProperty(TrackingNumberNode.RECEIVING_WO_VO);
			}
		}else if(toNode.getUserObject() != null){
			vo = (LogTrackingVO)toNode.getUserObject();
		}
		
		if(vo != null){
			// The HTML label puts the operation type on the first line and the local date on the
			// second.
			this.setName( "<html><center>" + TrackingLink.getTrackingNumberTypeString(vo.getOperationType()) + "<br>" + ClientUtil.getDateLocalString(vo.getLastChangeDate()));
		}
	}
	
	/**
	 * Types not listed here give an empty string, which leaves an empty first line in the link
	 * label.
	 */
	public static String getTrackingNumberTypeString(int trackingNumberType){
		String result = "";
		
		if(trackingNumberType == Constant.TrackingNumberType.RECEIVING_PO)
			result = "Receiving PO";
		else if(trackingNumberType == Constant.TrackingNumberType.ISSUING_WO)
			result = "Issuing WO";
		else if(trackingNumberType == Constant.TrackingNumberType.RECEIVING_WO)
			result = "Receiving WO";
		else if(trackingNumberType == Constant.TrackingNumberType.SHIPPING_SO)
			result = "Shipping SO";
		
		return result;
	}
	
}
