/*
 * Handles a click on a hyperlink table cell that holds a workflow carrying only its name. It
 * fetches the full workflow by name from the server and shows it in a WorkFlowUI. If the server
 * has none, only a predefined workflow is shown, as a copy. Any other cell value is ignored.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.WorkFlowVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.workflow.WorkFlowActionManager;
import com.obriren.bb2.gui.company.workflow.WorkFlowUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

/**
 * <p>Label: 单元格渲染工具类</p>
 */
public class WorkFlowRenderer extends CenteredHyperRenderer implements CustomRenderer{

	/**
	 * <p>Titile:响应Table单元格内容的变化</p>
	 * 
	 * @param component 某一单元格所在的Component
	 */
    @Override
    public void actionPerformed( Component component , Object valueHyperCell ) {
    	try {    		
    		// 此处的workflowVO为不完整信息
    		if ( valueHyperCell instanceof WorkFlowVO ) {    			
    			// 此WorkflowVO不完整,只包含name,不包含Process,Task等Vo
    			WorkFlowVO workFlowVO = ( WorkFlowVO ) valueHyperCell;
    			// 从服务器根据工作流名称取出完整信息的WorkflowVO
    			WorkFlowVO workFlow = CompanySettingServerActionManager.getInstance().getWorkFlowByName( workFlowVO.getWorkFlowName() );
    			WorkFlowUI ui = new WorkFlowUI();
    			// The server knows no workflow by that name, so only a predefined one can still be
    			// opened.
    			if ( workFlow == null ) {
    				
    				if ( !WorkFlowActionManager.isPredefine( workFlowVO ) ) {
    					return;
    				}
    				WorkFlowVO copy = WorkFlowActionManager.copyWorkFlow( workFlowVO );
    				ui.setVO( copy );
    			} else {
    				
    				ui.setVO( workFlow );
				}
    			
    			ui.setVisible();
    		} 
		} catch ( ServerActionException e) {
			// A server failure is reported, and no workflow window is shown.
			ClientUtil.showException( e );
		}
    }

}
