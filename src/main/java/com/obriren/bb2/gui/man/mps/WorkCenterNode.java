/*
 * A diagram node for a work center, built in one of three looks. The first is a grey gradient
 * custom shape with a load chart. The second is a flat labelled bar on the schedule network's
 * work-center layer. The third is an image with the work-center name and a load chart. The load
 * chart is the "load" attachment registered with PercentAttachment in the static block; setPercent
 * feeds its value. The node can also hold the WorkCenterVO it represents and copy its shape and
 * colours onto another node.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.man.workcenter.PercentAttachment;

import java.awt.Color;

import twaver.ResizableNode;
import twaver.TUIManager;

public class WorkCenterNode extends ResizableNode {
	static {
		TUIManager.registerAttachment("load", PercentAttachment.class);
	}

	private Color color = Color.green ;
	
	private WorkCenterVO wc ;
	
	public WorkCenterNode() {
		super();
		this.putCustomDraw( true ) ;
		this.putCustomDrawFill( true );
		this.putCustomDrawGradient( true );
		this.putCustomDrawOutline( false ) ;
		this.putCustomDrawShapeFactory( 4 ) ;
		this.putCustomDrawFillColor(new Color(204 , 204 , 204));
		this.putCustomDrawGradientColor(new Color(204 , 204 , 204));

		
		this.addAttachment("load");
		this.putClientProperty("workCenterAttachment", Boolean.TRUE);  
		this.putAttachmentPosition(5);
		this.putChartColor(Color.green .darker());  

	}
	
	public WorkCenterNode(int width, int height) {
		this.setImage("-") ;
		this.putLabelColor(Color.black);
		this.putLabelHighlightable(false);
		this.putLabelPosition( 1 );
		this.setLayerID(ScheduleNetwork.workcenterLayer.getID()) ;
		
		this.setSize(width, height);

		
		this.putCustomDraw(false);
		this.putCustomDrawFill(false);
		this.putCustomDrawGradient( false );
		this.putCustomDrawOutline(false);

	}

	public WorkCenterNode(String workCenterName) {
		this.addAttachment("load");
		this.putClientProperty("workCenterAttachment", Boolean.TRUE);  
		this.putAttachmentPosition(5);
		this.putChartColor(Color.green .darker());  

		setImage("/com/obriren/bb2/gui/man/mps/resource/Mecno-5.png");
		setName(workCenterName);
	}
	
	public void setPercent(double percent) {
		this.putChartValue(percent);
		// Only values above 100 switch the chart to red; for example, 120 is shown in red, while
		// 100 leaves the current colour.
		if (percent > 100) this.putChartColor(Color.red.darker());  
	}

	public double getPercent() {
		return this.getChartValue();
	}
	
	
	/**
	 * The fill becomes two steps darker and the gradient one step brighter than the given colour,
	 * and the colour itself is kept for getColor.
	 */
	public void setColor(Color color) {
		this.color = color ;
        this.putCustomDrawFillColor(color.darker().darker());
        this.putCustomDrawGradientColor(color.brighter());

	}
	
	public Color getColor() {
		return this.color ;
	}
	
	public WorkCenterVO getWorkCenter() {
		return wc ;
	}
	
	public void setWorkCenter(WorkCenterVO wc) {
		this.wc = wc ;
	}
	
	/**
	 * Copies this node's shape factory, gradient colour and fill colour onto the given node,
	 * leaving everything else on it untouched.
	 */
	public void draw(WorkCenterNode node) {
		node.putCustomDrawShapeFactory(this.getCustomDrawShapeFactory());
		node.putCustomDrawGradientColor(this.getCustomDrawGradientColor());
		node.putCustomDrawFillColor(this.getCustomDrawFillColor());
	}
	
}
