/*
 * Shows the header of a purchase-order survey report as a form of labels and text fields laid out
 * in three label/field column pairs. The constructor places each pair by explicit column,row
 * constraints and then fills the fields from the report. beforeLeave copies the field texts back
 * into the same report. Most fields are display fields; the four acceptance-employee fields and
 * the comments area are plain editable text components.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.POSurveyReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWPOSurveyReportGeneralPane extends JPanel implements UpdateStep{
	/**
	 * Stays null when the constructor gets null. Then the fields stay blank and beforeLeave writes
	 * nothing.
	 */
	private POSurveyReportVO vo = null;
	private JTextField txtSrNumber = new DisplayTextField();
	private JTextField txtPurchaseOrderNumber = new DisplayTextField();
	private JTextField txtLastChangeUser = new DisplayTextField();
	private JTextField txtLastChangeDate = new DisplayTextField();
	private JTextField txtAdate = new DisplayTextField();
	private JTextField txtOrigin = new DisplayTextField();
	private JTextField txtContractNumber = new DisplayTextField();
	private JTextField txtProjectName = new DisplayTextField();
	/**
	 * This field is never added to the panel. It only carries the report's change count, which
	 * beforeLeave parses back into the report.
	 */
	private NumberTextField txtLastChangeTimes = new NumberTextField();
	private JTextField txtVendorSalesOrder = new DisplayTextField();
	private JTextField txtEngAccept = new JTextField();
	private JTextField txtQaAccept = new JTextField();
	private JTextField txtPOAccept = new JTextField();
	private JTextField txtWareAccept = new JTextField();
	private JTextField txtVendorId = new DisplayTextField();
	private JTextField txtVendorName = new DisplayTextField();
	private JTextArea txtComments = new JTextArea( 3, 3 );
	/**
	 * There are six columns, forming three label/field pairs: the label columns share one size
	 * value and the field columns another. There are six rows, and each of the two spacing
	 * arguments is 5.
	 */
	private TableLayoutEx layout = new TableLayoutEx( new double[] {
			-2.0 , -1.0 , -2.0 , -1.0 , -2.0 , -1.0 },
			new double[] {
            -2.0, -2.0, -2.0,
            -2.0, -2.0, -2.0,
            }, 5, 5 ); 
	
	public UWPOSurveyReportGeneralPane( POSurveyReportVO vo ){
		setLayout( layout );
		int row = 0;
		int column = 0;
		// Constraints are "column,row" strings. The row++ inside the field's constraint puts the
		// label and its field on the same row and then moves to the next row; for example, the
		// first pair goes to "0,0" and "1,0", and row becomes 1.
		add( new JLabel( ManufacturingUtil.getString( "POSurveyReportGeneralPane.SrNumber" ) ), column +"," + row );
		add( txtSrNumber, ( column+1 ) +"," + row++ );

		add( new JLabel( ManufacturingUtil.getString( "POSurveyReportGeneralPane.PurchaseOrderNumber" ) ), column +"," + row );
		add( txtPurchaseOrderNumber, ( column+1 )  +"," + row++ );

		add( new JLabel( ManufacturingUtil.getString( "POSurveyReportGeneralPane.VendorSalesOrder" ) ), column +"," + row );
		add( txtVendorSalesOrder, ( column+1 ) +"," + row++ );
		
		add( new JLabel( ManufacturingUtil.getString( "POSurveyReportGeneralPane.ContractNumber" ) ), column +"," + row );
		add( txtContractNumber, ( column+1 ) +"," + row++ );

		add( new JLabel( ManufacturingUtil.getString( "POSurveyReportGeneralPane.ProjectName" ) ), column +"," + row );
		add( txtProjectName, ( column+1 )+"," + row++ );		
		
		// After five pairs row is 5, so the comments label sits at column 0, row 5, the last row,
		// with the extra l,t alignment parts. The comments area's constraint names column 1 and
		// column 5 on that same row.
		add( new JLabel( QualityUtil.getString("POSurveyReportPrintGenerator.Comments" ) ), column + "," + row + ",l,t");
		add( new JScrollPane( txtComments ), "1,5,5,5" );
		
		// Row is reset to 0 for the second pair of columns (2 and 3), which takes five pairs on
		// rows 0 to 4.
		row = 0;
		column = 2;
		add( new JLabel( QualityUtil.getString("POSurveyReportGeneralPane.VendorID" ) ), column +"," + row );
		add( txtVendorId, ( column+1 ) +"," + row++ );

		add( new JLabel( QualityUtil.getString("POSurveyReportPrintGenerator.VendorName" ) ), column +"," + row );
		add( txtVendorName, ( column+1 ) +"," + row++ );

		add( new JLabel( QualityUtil.getString("POSurveyReportPrintGenerator.EngAcceptEmployee" ) ), column +"," + row );
		add( txtEngAccept, ( column+1 ) +"," + row++ );
		
		add( new JLabel( QualityUtil.getString("POSurveyReportPrintGenerator.QaAcceptEmployee" ) ), column +"," + row );
		add( txtQaAccept, ( column+1 ) +"," + row++ );

		add( new JLabel( QualityUtil.getString("POSurveyReportPrintGenerator.PoAcceptEmployee" ) ), column +"," + row );
		add( txtPOAccept, ( column+1 ) +"," + row++ );
				
		// The third pair of columns (4 and 5) again starts at row 0 and fills rows 0 to 4.
		row = 0;
		column = 4;
		add( new JLabel( QualityUtil.getString("POSurveyReportPrintGenerator.WareAcceptEmployee" ) ), column +"," + row );
		add( txtWareAccept, ( column+1 ) +"," + row++ );
		
		add( new JLabel( ManufacturingUtil.getString( "POSurveyReportGeneralPane.Adate" ) ), column +"," + row );
		add( txtAdate, ( column+1 ) +"," + row++ );
		
		add( new JLabel( ManufacturingUtil.getString( "POSurveyReportGeneralPane.Origin" ) ), column +"," + row );
		add( txtOrigin, ( column+1 ) +"," + row++ );
		
		add( new JLabel( ManufacturingUtil.getString( "POSurveyReportGeneralPane.LastChangeUser" ) ), column +"," + row );
		add( txtLastChangeUser, ( column+1 ) +"," + row++ );
		
		add( new JLabel( ManufacturingUtil.getString( "POSurveyReportGeneralPane.LastChangeDate" ) ), column +"," + row );
		add( txtLastChangeDate, ( column+1 ) +"," + row++ );
		
		if ( vo != null ){
			this.vo = vo;
			txtSrNumber.setText( vo.getSrNumber() );
			txtPurchaseOrderNumber.setText( vo.getPurchaseOrderNumber() );
			txtLastChangeUser.setText( vo.getLastChangeUser() );
			// The two dates are turned into local display strings. beforeLeave does not copy them
			// back.
			txtLastChangeDate.setText(  ClientUtil.getDateLocalString( vo.getLastChangeDate() ) );
			txtAdate.setText(  ClientUtil.getDateLocalString( vo.getAdate() ) );
			txtOrigin.setText( vo.getOrigin() );
			txtContractNumber.setText( vo.getContractNumber() );
			txtProjectName.setText( vo.getProjectName() );
			// The int change count is boxed and formatted into the hidden field, so beforeLeave
			// can read it back as text.
			txtLastChangeTimes.setText( ClientUtil.getNumberString( Integer.valueOf( vo.getLastChangeTimes() ) ) );
			txtVendorSalesOrder.setText( vo.getVendorSalesOrder() );
			txtVendorId.setText( vo.getVendorId() );
			txtVendorName.setText( vo.getVendorName() );
			txtWareAccept.setText( vo.getWareAcceptEmployee() );
			txtPOAccept.setText( vo.getPoAcceptEmployee() );
			txtQaAccept.setText( vo.getQaAcceptEmployee() );
			txtEngAccept.setText( vo.getEngAcceptEmployee() );
			txtComments.setText( vo.getComments() );
		}
	}

	/**
	 * Every field except the vendor name and the two dates is written back. The method always
	 * returns true, so this step never blocks leaving.
	 */
	public boolean beforeLeave() {
		if ( vo != null ){
			vo.setSrNumber( txtSrNumber.getText() );
			vo.setPurchaseOrderNumber( txtPurchaseOrderNumber.getText() );
			vo.setLastChangeUser( txtLastChangeUser.getText() );
			vo.setOrigin( txtOrigin.getText() );
			vo.setContractNumber( txtContractNumber.getText() );
			vo.setProjectName( txtProjectName.getText() );
			// Integer.valueOf throws NumberFormatException when the text is empty or is not a
			// plain integer.
			vo.setLastChangeTimes( Integer.valueOf( txtLastChangeTimes.getText() ) );
			vo.setVendorSalesOrder( txtVendorSalesOrder.getText() );
			vo.setVendorId( txtVendorId.getText() );
			vo.setWareAcceptEmployee( txtWareAccept.getText() );
			vo.setPoAcceptEmployee( txtPOAccept.getText() );
			vo.setQaAcceptEmployee( txtQaAccept.getText() );
			vo.setEngAcceptEmployee( txtEngAccept.getText() );
			vo.setComments( txtComments.getText() );
		}
		return true;
	}

	public boolean beforeFinish() {
		return true;
	}

	public void afterActive(){
	}

	public void doHelp(){
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

}
