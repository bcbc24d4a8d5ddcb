/*
 * Editable step pane for updating an inspection report. It shows editable general, result and
 * item-table parts for the report passed in, and when the step is left it copies their values back
 * into that same report object.
 */
package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.common.InspectionReportVO;
import com.obriren.bb2.gui.swing.UpdateStepPane;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class UWInspectionReportPane extends UpdateStepPane {

	private InspectionReportGeneralPane generalPane = new InspectionReportGeneralPane(true);
	private InspectionReportResultPane resultPane = new InspectionReportResultPane(true);
	private InspectionReportItemTable table = new InspectionReportItemTable(true);
	
	private InspectionReportVO vo;
	
	public UWInspectionReportPane(InspectionReportVO vo) {
		super();
		this.vo = vo;
		
		// The table is initialized from the report's quantity and items before init places it.
		table.initTable(vo.getInspectionReportNumber(), vo.getOperatingInstructionsTypeId(), vo.getQuantity().intValue(), vo.getInspectionReportItems());
		init();
		generalPane.setVO(vo);
		resultPane.setVO(vo);
	}

	private void init(){
		this.setLayout(new VerticalLayout(10));
		this.add(generalPane);
		JPanel tablePane = new JPanel(new BorderLayout());
		// The header is added by hand because the table sits directly in a panel, not in a scroll
		// pane.
		tablePane.add(table.getTableHeader(), BorderLayout.NORTH);
		tablePane.add(table);
		this.add(tablePane);
		this.add(resultPane);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.swing.UpdateStepPane#beforeLeave()
	 */
	@Override
	public boolean beforeLeave() {
		// The result pane is validated only if the general pane passes. Item ticks are copied only
		// when both succeed; otherwise false is returned and the items stay untouched.
		if(generalPane.getVO() && resultPane.getVO()){
			vo.setInspectionReportItems(table.getResult());
			return true;
		}else{
			return false;
		}
	}
	
	
	
	
}
