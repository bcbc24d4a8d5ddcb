/*
 * Modal dialog that edits one PO survey report item, or adds one when no tree node is given. In
 * edit mode the item comes from the node's user object; in add mode only the report number is
 * taken from the parent table pane's report. The received and qualified quantities, drawing,
 * specification, test report, pack condition and result are editable, while the rest is
 * display-only. checkInput runs on every change to either quantity and again on OK. addOrUpdate
 * then writes the fields into a new or existing item, adds it to the parent's table or refreshes
 * the node, and disposes the dialog.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.POSurveyReportItemPK;
import com.obriren.bb2.common.POSurveyReportItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.OKWithoutCloseButton;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class POSurveyReportItemAddUI extends JDialog{
	/**
	 * node and vo are set together only in edit mode; addOrUpdate tells add from update by whether
	 * vo is null.
	 */
	BB2Node  node = null;
	POSurveyReportItemVO  vo=null;
	UWPOSurveyReportTablePane parent = null;
	/**
	 * OK only triggers addOrUpdate, which disposes the dialog once the checks pass.
	 */
	private OKWithoutCloseButton btnOK = new OKWithoutCloseButton();
	private CancelButton btnCancel = new CancelButton();
	private JPanel mainPane = new JPanel(new TableLayout());
	private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	
	private JTextField txtSrNumber = new DisplayTextField();
	private JTextField txtSrItemNumber = new DisplayTextField();
	private PartPKPane txtPartNumber = new PartPKPane();
	private NumberDisplayTextField txtQuantityOrdered = new NumberDisplayTextField();
	private NumberTextField txtQuantityQualified  = new NumberTextField ();
	private NumberTextField txtQuantityReceived  = new NumberTextField ();
	private JTextField txtUnit = new DisplayTextField();
	private JTextField txtDescription = new DisplayTextField();
	private JTextField txtDwg = new JTextField();
	private JTextField txtPackCondition = new JTextField();
	private JTextField txtSpecification = new JTextField();
	private JTextField txtTestReport = new JTextField();
	private JTextField txtSrResult = new JTextField();
	
	public POSurveyReportItemAddUI(UWPOSurveyReportTablePane parent) {
		// A null node selects add mode.
		this(parent, null);
	}
	public POSurveyReportItemAddUI(UWPOSurveyReportTablePane parent, BB2Node node) {
		// The owner window comes from the parent component, so this modal dialog belongs to the
		// same window.
		super(ClientUtil.getWindowForComponent(parent));
		this.parent = parent;

		this.setModal(true);
		this.setLayout(new BorderLayout());
		setSize(500, 500);
		JPanel mPane = new JPanel(new BorderLayout());
		mPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		add(mPane);
		mPane.add(mainPane);
		setTitle(QualityUtil
				.getString("POSurveyReportItemAddUI.EditPOSurveyReportItem"));
		mainPane.setBorder(ClientUtil.createTitleBorder(""));
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(btnOK);
		buttonPane.add(btnCancel);
		
		mainPane.add(new JLabel(ManufacturingUtil.getString("POSurveyReportItemAddUI.SrNumber")));
		mainPane.add(txtSrNumber);
		mainPane.add(new JLabel(ManufacturingUtil.getString("POSurveyReportItemAddUI.SrItemNumber")));
		mainPane.add(txtSrItemNumber);
		mainPane.add(new JLabel(ManufacturingUtil.getString("POSurveyReportItemAddUI.PartNumber")));
		mainPane.add(txtPartNumber);
		mainPane.add(new JLabel(ManufacturingUtil.getString("POSurveyReportItemAddUI.Description")));
		mainPane.add(txtDescription);
		mainPane.add(new JLabel(ManufacturingUtil.getString("POSurveyReportItemAddUI.Unit")));
		mainPane.add(txtUnit);
		mainPane.add(new JLabel(ManufacturingUtil.getString("POSurveyReportItemAddUI.QuantityOrdered")));
		mainPane.add(txtQuantityOrdered);
		mainPane.add(new JLabel(ManufacturingUtil.getString("POSurveyReportItemAddUI.QuantityReceived")));
		mainPane.add(txtQuantityReceived);
		mainPane.add(new JLabel(ManufacturingUtil.getString("POSurveyReportItemAddUI.QuantityQualified")));
		mainPane.add(txtQuantityQualified);
		mainPane.add(new JLabel(ManufacturingUtil.getString("POSurveyReportItemAddUI.Dwg")));
		mainPane.add(txtDwg);
		mainPane.add(new JLabel(QualityUtil.getString("POSurveyReportItemAddUI.Specification")));
		mainPane.add(txtSpecification);
		mainPane.add(new JLabel(QualityUtil.getString("POSurveyReportItemAddUI.TestReport")));
		mainPane.add(txtTestReport);
		mainPane.add(new JLabel(QualityUtil.getString("POSurveyReportItemAddUI.PackCondition")));
		mainPane.add(txtPackCondition);
		mainPane.add(new JLabel(ManufacturingUtil.getString("POSurveyReportItemAddUI.SrResult")));
		mainPane.add(txtSrResult);
		// In edit mode the node's user object must be a POSurveyReportItemVO, or the cast fails.
		if (node != null) {
			this.node = node;
			vo = (POSurveyReportItemVO) node.getUserObject();
			setVO(vo);
		} else {
			// In add mode only the report number is prefilled; the item number, part, ordered
			// quantity, unit and description stay blank.
			txtSrNumber.setText(parent.vo.getSrNumber());
		}
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addOrUpdate();
			}
		});
		// One listener serves both quantity fields, so any insert, remove or change in either
		// re-runs the limit checks with messages.
		DocumentListener l=new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				checkInput(true);
			}
			public void insertUpdate(DocumentEvent e) {
				checkInput(true);
			}
			public void removeUpdate(DocumentEvent e) {
				checkInput(true);
			}			
		};
		txtQuantityReceived.getDocument().addDocumentListener(l);
		txtQuantityQualified.getDocument().addDocumentListener(l);
		ClientUtil.setupWindow(this);
	}
	// while typing (listener) the check waits until both quantities are entered
	private boolean checkInput(boolean listener){
		// Blank fields give null here, which lets the typing case below wait for both values.
		BigDecimal qr=txtQuantityReceived.getTextNumberNull();
		BigDecimal qq=txtQuantityQualified.getTextNumberNull();
		if (listener){
			if (qr==null||qq==null)
				return true;
		}
		else{
			// On OK, each quantity must first pass isDoubleDigit under its own label; a failure
			// returns false, and addOrUpdate stops without saving.
			if (!ClientUtil.isDoubleDigit(ManufacturingUtil
					.getString("POSurveyReportItemAddUI.QuantityReceived"),//Quantity Received
					txtQuantityReceived, this))
				return false;
			if (!ClientUtil.isDoubleDigit(ManufacturingUtil
					.getString("POSurveyReportItemAddUI.QuantityQualified"),//Quantity Qualified
					txtQuantityQualified, this))
				return false;
		}
		// From here on blank values count as zero, so an empty ordered quantity allows only zero
		// received.
		BigDecimal qty = txtQuantityOrdered.getTextNumberZero();
		qr=txtQuantityReceived.getTextNumberZero();
		qq=txtQuantityQualified.getTextNumberZero();
		// Received may not exceed ordered. For example, with 10 ordered, typing 12 received shows
		// the message; 10 passes because only a strictly larger value fails.
		if (qr.compareTo(qty)>0){
			CommonUI.showMessage(this, QualityUtil
					.getString("PoSurveyReportItemTable.QuantityReceivedCantbeBiggerthanQuantityOrdered"));
			return false;
		}
		// Qualified may not exceed received: received 8 with qualified 9 fails, while 8 and 8
		// pass. While typing, this message can appear on each keystroke once both fields hold
		// numbers.
		if (qq.compareTo(qr)>0){
			CommonUI.showMessage(this, QualityUtil
					.getString("PoSurveyReportItemTable.QuantityQualifiedCantbeBiggerthanQuantityReceived"));
			return false;
		}
		return true;
	}
	/**
	 * Each quantity is shown through getNumberString, and the part pane gets a BB2Part built from
	 * the item's part number, type and origin.
	 */
	private void setVO(POSurveyReportItemVO vo) {
		txtSrNumber.setText(vo.getPk().getSrNumber());
		txtSrItemNumber.setText(vo.getPk().getSrItemNumber());
		txtPartNumber.setBB2Part(new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom()));
		txtQuantityOrdered.setText(ClientUtil.getNumberString(vo.getQuantityOrdered()));
		txtQuantityQualified.setText(ClientUtil.getNumberString(vo.getQuantityQualified()));
		txtQuantityReceived.setText(ClientUtil.getNumberString(vo.getQuantityReceived()));
		txtUnit.setText(vo.getUnit());
		txtDescription.setText(vo.getDescription());
		txtDwg.setText(vo.getDwg());
		txtSpecification.setText(vo.getSpecification());
		txtTestReport.setText(vo.getTestReport());
		txtPackCondition.setText(vo.getPackCondition());
		txtSrResult.setText(vo.getSrResult());			
	}

	private void addOrUpdate() {
		if (!checkInput(false))
			return;
		// A null vo means add mode, so a fresh item is built and appended to the parent's item
		// table.
		if (vo == null) {
			vo = new POSurveyReportItemVO();
			setDataForVO(vo);
			parent.poSurveyReportItemTable.addElement(vo);
		} else {
			// In edit mode the existing item is changed in place; it is the node's own user
			// object, so updateUI only has to redraw the node.
			setDataForVO(vo);			
			node.updateUI();
		}
		// The dialog is disposed only after checkInput has passed and the item has been stored.
		this.dispose();
	}
	private void setDataForVO(POSurveyReportItemVO vo) {
		// A new key object replaces any previous one, built from the report and item number
		// fields, which are display-only in this dialog.
		POSurveyReportItemPK pk = new POSurveyReportItemPK();
		vo.setPk(pk);
		String srNumber = txtSrNumber.getText();
		pk.setSrNumber(srNumber);
		String srItemNumber = txtSrItemNumber.getText();
		pk.setSrItemNumber(srItemNumber);
		// Quantities are parsed back from the displayed text through getStringNumber before
		// becoming BigDecimal; the part fields are not written back here.
		vo.setQuantityOrdered(new BigDecimal(ClientUtil.getStringNumber(txtQuantityOrdered.getText())));
		vo.setQuantityQualified(new BigDecimal(ClientUtil.getStringNumber(txtQuantityQualified.getText())));
		vo.setQuantityReceived(new BigDecimal(ClientUtil.getStringNumber(txtQuantityReceived.getText())));
		vo.setUnit(txtUnit.getText());
		vo.setDescription(txtDescription.getText());
		vo.setDwg(txtDwg.getText());
		vo.setTestReport(txtTestReport.getText());
		vo.setSpecification(txtSpecification.getText());
		vo.setPackCondition(txtPackCondition.getText());
		vo.setSrResult(txtSrResult.getText());
	}
}
