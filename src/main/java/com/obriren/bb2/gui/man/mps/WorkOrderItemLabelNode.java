/*
 * A text element that labels one work-order item, named as the work order number, a dot, and the
 * item number. It also carries a left-alignment flag and a work-order index. copy() sets the load
 * result and index on the copy so that it matches its source.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.gui.manage.ManagementUtil;

import twaver.Element;
import twaver.Text;

public class WorkOrderItemLabelNode extends Text {

	private WorkOrderItemWCLoadResult vo = null ;
	private boolean isLeft = true ;
	private int workOrderIndex = 0 ;
	
	public WorkOrderItemLabelNode(int workOrderIndex) {
		this.setToolTipText(ManagementUtil.getString("WorkCenterTitleNode.DoubleClick")) ;
		this.workOrderIndex = workOrderIndex ;
	}
	
	public WorkOrderItemLabelNode() {
		this.setToolTipText(ManagementUtil.getString("WorkCenterTitleNode.DoubleClick")) ;
	}
	
	public void setWorkOrderItemWCLoadResult(WorkOrderItemWCLoadResult vo) {
		this.vo = vo ;
		// For example, work order 1001 with item 3 gives the name "1001.3".
		this.setName( vo.getPk().getWorkOrderNumber() + "." + vo.getPk().getWorkOrderItemNumber()  ) ;   
	}
	
	public WorkOrderItemWCLoadResult getWorkOrderItemWCLoadResult() {
		return this.vo ;
	}
	
	public void setAlignmentLeft(boolean status) {
		this.isLeft = status ;
	}
	
	public boolean isAlignmentLeft() {
		return this.isLeft ;
	}

	public int getWorkOrderIndex() {
        return workOrderIndex;
    }

    public void setWorkOrderIndex(int workOrderIndex) {
        this.workOrderIndex = workOrderIndex;
    }

    @Override
    public Element copy() {
		// The cast relies on the base copy producing an instance of this same class.
		WorkOrderItemLabelNode node = (WorkOrderItemLabelNode)super.copy() ;
		// The load result object is shared between the source and the copy, not duplicated.
		node.vo = this.vo ;
		node.workOrderIndex = this.workOrderIndex ; 
		return node ;
	}
	
}
