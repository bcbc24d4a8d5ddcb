/*
 * A closable client tab that shows a ScheduleNetwork built from a set of work centers, their
 * work-order load results and a work calendar. Its title carries the counts of both. Closing the
 * tab asks whether to save when the network reports unsaved changes. For printing and export it
 * supplies a ScheduleExportExcel generator fed from the network's schedule engine data, plus a
 * default print setting pane. The two detail lookups return fixed values.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.main.MainTabCloseAdapter;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;

public class WorkCenterScheduleUI extends ClientUI implements DetailUI, PrintableDetailUI {

	BorderLayout layout = new BorderLayout() ;
	
	ScheduleNetwork network = null ;
	
	public WorkCenterScheduleUI(Set workCenters,List<WorkOrderItemWCLoadResult> data , BB2Calendar workCalendar) {
		network = new ScheduleNetwork(workCenters, data , workCalendar);
		// For example, three work centers and twelve load rows give a title ending in "(3/12)".
		this.setTitle(ManufacturingUtil.getString("WorkCenterScheduleUI.Schedule") + "(" + workCenters.size() + "/" + data.size() + ")");       
		init() ;
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setLayout(layout) ;
		
		// The network fills the whole tab through the centre slot of the border layout.
		this.add(network , BorderLayout.CENTER) ;
		
        setTabCloseListener(new MainTabCloseAdapter() {

            @Override
            public boolean tabClosing() {
            	// Without pending changes, the tab closes with no prompt.
            	if (network.isNeedSave()) {
            		int answer = CommonUI.showWarningConfirm(network, ManufacturingUtil.getString("WorkCenterScheduleUI.SaveMessage") , JOptionPane.YES_NO_CANCEL_OPTION) ;
            		// Answering No discards the changes and closes the tab.
            		if (answer == JOptionPane.NO_OPTION) return true ;
            		// Answering Yes closes the tab only if saveData returns true, so a failed save
            		// keeps it open.
            		if (answer == JOptionPane.YES_OPTION) return network.saveData() ;
            		// Cancelling or closing the dialog keeps the tab open.
            		if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) return false ;
            	}
                
                // Any dialog result not handled above also lets the tab close.
                return true ;
            }
        });
        
		
		
	}
	
	public Object getLookUpPK(String pkValueOfVo) {
		return "" ;
	}

	public Object retrieveVO(Object pkValueOfVo) throws ServerActionException {
		return null ;
	}

	public TemplateGenerator getConcretGenerator() {
		// A new generator is built on each call from the schedule engine's data as it stands at
		// that moment.
		return new ScheduleExportExcel(network.getScheduleEngine().getData()) ;
	}

	public PrintSettingPane getConcretSettingPane() {
        return new DefaultPrintSettingPane(this, true , true)
        {
        };
	}
}
