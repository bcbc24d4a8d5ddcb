/*
 * A bold title-bar node for one work center on a light-grey background. Its name reads "Work
 * Center Load - " followed by the work-center ID, the description and, when not blank, the
 * department in brackets. It keeps the VO and agent so callers can look them up later.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.WorkCenterAgent;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.manage.ManagementUtil;

import java.awt.Color;
import java.awt.Font;

import twaver.ResizableNode;

public class WorkCenterTitleNode extends ResizableNode {

    private static final Color COLOR_TITLE_BACKGROUND = Color.lightGray;
	private Font font = new Font("Dialog", Font.BOLD, 20); //$NON-NLS-1$

	private WorkCenterAgent agent = null ;
	private WorkCenterVO workCenter = null ;
	
	public WorkCenterTitleNode(WorkCenterVO wc , WorkCenterAgent agent) {
		this.agent = agent ;
		this.workCenter = wc ;
		String name = "Work Center Load - " + agent.getWcID() + ", "+ wc.getDescription() ;
		// Blank or whitespace-only departments are left out; for example, department "A1" appends
		// " - [A1]".
		if (wc.getDepartment() != null && ! wc.getDepartment().trim().equals("")) {
			name +=" - [" + wc.getDepartment() + "]" ;
		}
		this.setName(name);
		this.setToolTipText(ManagementUtil.getString("WorkCenterTitleNode.DoubleClick")) ;
		
		this.putLabelFont(font) ;
		this.putLabelPosition(1) ;
		this.putRenderColor(COLOR_TITLE_BACKGROUND);
		this.setImage("-") ;
		this.putBorderVisible(false);
	}
	
	public WorkCenterAgent getWorkCenterAgent() {
		return agent ;
	}

	public WorkCenterVO getWorkCenterVO() {
		return workCenter ;
	}
}
