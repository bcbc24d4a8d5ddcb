/*
 * Displays one inspection report read-only: the general pane on top, the result pane at the
 * bottom, the item table in a tab between them and a button bar below. setVO fills all three
 * parts, the window title and the lookup field from one report, and keeps that report for later
 * actions. The update button opens an update view for the kept report's number, so setVO must have
 * run first; the add button opens a new-report view. retrieveVO fetches a report from the server
 * by number, and getLookUpPK passes the lookup text through unchanged.
 */
package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.common.InspectionReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class InspectionReportUI extends ClientUI implements DetailUI {
	
	/**
	 * All three parts are created with editable false, so this view never edits the report.
	 */
	private InspectionReportGeneralPane generalPane = new InspectionReportGeneralPane(false);
	private InspectionReportResultPane resultPane = new InspectionReportResultPane(false);
	private InspectionReportItemTable table = new InspectionReportItemTable(false);
	
	private ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("refresh,edit,add,lookup|close");
	
	private InspectionReportVO vo = null;
	
	public InspectionReportUI() {
		super();
		init();
		ClientUtil.setupWindow(this);
	}
	
	private void init() {
		this.setLayout(new BorderLayout());
		
		JPanel mainPane = new JPanel(new BorderLayout(5, 5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JTabbedPane centerPane = new JTabbedPane();
		mainPane.add(generalPane, BorderLayout.NORTH);
		mainPane.add(resultPane, BorderLayout.SOUTH);
		mainPane.add(centerPane);
		centerPane.add(ManufacturingUtil.getString("InspectionReportUI.InspectionResultTabTitle"),
				new JScrollPane(table));
		generalPane.setBorder(ClientUtil.createGeneralTitleBorder());
		
		 this.add(mainPane);
		this.add(buttonPane, BorderLayout.SOUTH);
		
//		small widgets action listeners
		
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Reads the kept report's number at click time, so it follows the report most
				// recently passed to setVO.
				MainUI.getInstance().showTab(
						InspectionReportActionManager.createUpdateUI(InspectionReportUI.this, 
								vo.getInspectionReportNumber()));
			}
		});
		
		buttonPane.getAddButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				MainUI.getInstance().showTab(
						InspectionReportActionManager.createAddUI());
			}
		});
	}

	public void setVO(InspectionReportVO vo) {
		this.vo = vo;
		setTitle(ManufacturingUtil.getString("InspectionReportUI.Title", vo.getInspectionReportNumber()));
		
		// set lookup textfield value
		buttonPane.getLookUpPane().getTextField().setText(vo.getInspectionReportNumber());
		
		// set value to generalPane, resultPane and table
		generalPane.setVO(vo);
		resultPane.setVO(vo);
		// Each call to initTable reloads the items from the server and registers columns again,
		// sized to this report's quantity as converted by intValue.
		table.initTable(vo.getInspectionReportNumber(), vo.getOperatingInstructionsTypeId(), vo.getQuantity().intValue(), vo.getInspectionReportItems());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.DetailUI#getLookUpPK(java.lang.String)
	 */
	@Override
	public Object getLookUpPK(String text) {
		return text;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.DetailUI#retrieveVO(java.lang.Object)
	 */
	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		String oiNumber = (String)key;
		if(oiNumber == null){
			// A null key means reload the report already shown, so this path needs setVO to have
			// run.
			oiNumber = this.vo.getInspectionReportNumber();
		}
		return ManServerActionManager.getInstance().getInspectionReport(oiNumber);
	}

	
}
