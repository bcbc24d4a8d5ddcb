/*
 * Read-only header form for a PO survey report, laid out as three label/value column pairs side by
 * side. Columns 0 and 1 hold the report, order, contract and project fields with the comments;
 * columns 2 and 3 hold the vendor and most accept-employee fields; columns 4 and 5 hold the
 * warehouse acceptance, dates, origin and last-change fields. The constructor places every control
 * once, and setVO later copies a report's values into them.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.POSurveyReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class POSurveyReportGeneralPane extends JPanel {
	private JTextField txtSrNumber = new DisplayTextField();
	/**
	 * The purchase order and vendor id use browser panes rather than display fields, but setVO
	 * fills them by text all the same.
	 */
	private POBrowserPane txtPurchaseOrderNumber = new POBrowserPane();
	private JTextField txtLastChangeUser = new DisplayTextField();
	private JTextField txtLastChangeDate = new DisplayTextField();
	private JTextField txtAdate = new DisplayTextField();
	private JTextField txtOrigin = new DisplayTextField();
	private JTextField txtContractNumber = new DisplayTextField();
	private JTextField txtProjectName = new DisplayTextField();
	private JTextField txtVendorSalesOrder = new DisplayTextField();
	private JTextField txtEngAccept = new DisplayTextField();
	private JTextField txtQaAccept = new DisplayTextField();
	private JTextField txtPOAccept = new DisplayTextField();
	private JTextField txtWareAccept = new DisplayTextField();
	private AddressBrowserPane txtVendorId = new AddressBrowserPane();
	private JTextField txtVendorName = new DisplayTextField();
	private JTextField txtComments = new DisplayTextField();
	/**
	 * Six columns alternate the -2 and -1 size codes, giving one label column and one value column
	 * per block; six rows, numbered 0 to 5, cover the tallest block.
	 */
	private TableLayoutEx layout = new TableLayoutEx(new double[] { -2, -1, -2, -1,-2, -1},
			new double[] { -2, -2, -2, -2, -2, -2  }, 5, 5);
	public POSurveyReportGeneralPane() {
		this.setLayout(layout);
		// row is post-incremented when a value is added, so each label and its value share a row:
		// SrNumber goes in row 0, then row becomes 1 for the next pair.
		int row = 0,column = 0;
		add(new JLabel(ManufacturingUtil.getString("POSurveyReportGeneralPane.SrNumber")),column+","+ row);
		add(txtSrNumber,(column+1)+","+((row++)));
		add(new JLabel(ManufacturingUtil
				.getString("POSurveyReportGeneralPane.PurchaseOrderNumber")),column+","+ row);
		add(txtPurchaseOrderNumber,(column+1)+","+((row++)));
		add(new JLabel(ManufacturingUtil
				.getString("POSurveyReportGeneralPane.VendorSalesOrder")),column+","+ row);
		add(txtVendorSalesOrder,(column+1)+","+((row++)));
		add(new JLabel(ManufacturingUtil
				.getString("POSurveyReportGeneralPane.ContractNumber")),column+","+ row);
		add(txtContractNumber,(column+1)+","+((row++)));
		add(new JLabel(ManufacturingUtil
				.getString("POSurveyReportGeneralPane.ProjectName")),column+","+ row);
		add(txtProjectName,(column+1)+","+((row++)));
		// After five pairs row is 5, so the comments label lands in row 5, with the extra "l,t"
		// codes appended to its column and row.
		add(new JLabel(QualityUtil
				.getString("POSurveyReportPrintGenerator.Comments")),column+","+ row+",l,t");
		// The comments field is placed at column 1, row 5 by fixed numbers, and its four-number
		// constraint ends at column 5, row 5, so it reaches across to the last column.
		add(txtComments,1+","+5+",5,5");
		// The second block restarts at row 0 in column 2 and fills rows 0 to 4, leaving row 5 free
		// for the comments field that reaches across.
		row = 0;
		column = 2;
		add(new JLabel(QualityUtil
				.getString("POSurveyReportGeneralPane.VendorID")),column+","+ row);
		add(txtVendorId,(column+1)+","+((row++)));
		add(new JLabel(QualityUtil
				.getString("POSurveyReportPrintGenerator.VendorName")),column+","+ row);
		add(txtVendorName,(column+1)+","+((row++)));
		add(new JLabel(QualityUtil
				.getString("POSurveyReportPrintGenerator.EngAcceptEmployee")),column+","+ row);
		add(txtEngAccept,(column+1)+","+((row++)));
		add(new JLabel(QualityUtil
				.getString("POSurveyReportPrintGenerator.QaAcceptEmployee")),column+","+ row);
		add(txtQaAccept,(column+1)+","+((row++)));
		add(new JLabel(QualityUtil
				.getString("POSurveyReportPrintGenerator.PoAcceptEmployee")),column+","+ row);
		add(txtPOAccept,(column+1)+","+((row++)));		
		// The third block also fills only rows 0 to 4 (five pairs), so row 5 stays free for
		// comments here too.
		row = 0;
		column = 4;
		add(new JLabel(QualityUtil
				.getString("POSurveyReportPrintGenerator.WareAcceptEmployee")),column+","+ row);
		add(txtWareAccept,(column+1)+","+((row++)));
		add(new JLabel(ManufacturingUtil
				.getString("POSurveyReportGeneralPane.Adate")),column+","+ row);
		add(txtAdate,(column+1)+","+((row++)));
		add(new JLabel(ManufacturingUtil
				.getString("POSurveyReportGeneralPane.Origin")),column+","+ row);
		add(txtOrigin,(column+1)+","+((row++)));
		add(new JLabel(ManufacturingUtil
				.getString("POSurveyReportGeneralPane.LastChangeUser")),column+","+ row);
		add(txtLastChangeUser,(column+1)+","+((row++)));
		add(new JLabel(ManufacturingUtil
				.getString("POSurveyReportGeneralPane.LastChangeDate")),column+","+ row);
		add(txtLastChangeDate,(column+1)+","+((row++)));
		setBorder(ClientUtil.createGeneralTitleBorder());
	}
	public void setVO(POSurveyReportVO vo){
		// A null report leaves every field showing its previous text.
		if (vo != null) {
			txtSrNumber.setText(vo.getSrNumber());
			txtPurchaseOrderNumber.setText(vo.getPurchaseOrderNumber());
			txtLastChangeUser.setText(vo.getLastChangeUser());
			// Both dates go through getDateLocalString for display instead of being shown raw.
			txtLastChangeDate.setText(ClientUtil.getDateLocalString(vo.getLastChangeDate()));
			txtAdate.setText(ClientUtil.getDateLocalString(vo.getAdate()));
			txtOrigin.setText(vo.getOrigin());
			txtContractNumber.setText(vo.getContractNumber());
			txtProjectName.setText(vo.getProjectName());
			txtVendorSalesOrder.setText(vo.getVendorSalesOrder());
			txtVendorId.setText(vo.getVendorId());
			txtVendorName.setText(vo.getVendorName());
			txtWareAccept.setText(vo.getWareAcceptEmployee());
			txtPOAccept.setText(vo.getPoAcceptEmployee());
			txtQaAccept.setText(vo.getQaAcceptEmployee());
			txtEngAccept.setText(vo.getEngAcceptEmployee());
			txtComments.setText(vo.getComments());			
		}
	}
}
