/*
 * A modal dialog adds a training record to the training table of a
 * UWCustomEmployeeTrainRecordPane, or edits one already in it. Given no node, it opens in add mode
 * and proposes a sequence number one above the highest already in the table; given a node, it
 * loads that node's training record into the fields. On OK, addOrUpdate copies the fields into the
 * record through setDataForVO, then either appends a new record to the parent's table or refreshes
 * the edited node, and closes the dialog.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeTrainPK;
import com.obriren.bb2.common.CustomEmployeeTrainVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.OKWithoutCloseButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CustomEmployeeTrainAddUI extends JDialog {
	private JTextField txtIi = new DisplayTextField();
	private JTextField txtId = new DisplayTextField();
	private JTextField txtTitle = new JTextField();
	private JDatePicker txtTrainDate = new JDatePicker();
	private JTextField txtPlace = new JTextField();
	private JTextField txtSpeaker = new JTextField();
	private JTextField txtResult = new JTextField();
	private JTextField txtCertificateName = new JTextField();
	private JTextField txtCertificationId = new JTextField();
	private JDatePicker txtExpireDate = new JDatePicker();
	private JTextField txtRecorder = new JTextField();

	private JPanel mainPane = new JPanel(new TableLayout());
	private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private OKWithoutCloseButton btnOK = new OKWithoutCloseButton();
	private CancelButton btnCancel = new CancelButton();

	/**
	 * vo and node are both null in add mode and both set in update mode; addOrUpdate relies on
	 * this pairing when it calls node.updateUI whenever vo is non-null.
	 */
	private UWCustomEmployeeTrainRecordPane parent = null;
	private BB2Node node = null;
	private CustomEmployeeTrainVO vo = null;

	public CustomEmployeeTrainAddUI(UWCustomEmployeeTrainRecordPane parent) {
		this(parent,null);
	}
	public CustomEmployeeTrainAddUI(UWCustomEmployeeTrainRecordPane parent, BB2Node node) {
		super(ClientUtil.getWindowForComponent(parent));
		this.parent = parent;
		setModal(true);
		setLayout(new BorderLayout());
		setSize(500, 500);
		setTitle(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.AddTrainingRecord"));
		JPanel mPane = new JPanel(new BorderLayout());
		add(mPane);
		mPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		mPane.add(mainPane);
		mainPane.setBorder(ClientUtil.createTitleBorder(""));

		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.ii")));
		mainPane.add(txtIi);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.Id")));
		mainPane.add(txtId);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.Title")));
		mainPane.add(txtTitle);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.TrainDate")));
		mainPane.add(txtTrainDate);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.Place")));
		mainPane.add(txtPlace);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.Speaker")));
		mainPane.add(txtSpeaker);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.Result")));
		mainPane.add(txtResult);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.CertificateName")));
		mainPane.add(txtCertificateName);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.CertificationId")));
		mainPane.add(txtCertificationId);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.ExpireDate")));
		mainPane.add(txtExpireDate);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.Recorder")));
		mainPane.add(txtRecorder);


		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(btnOK);
		buttonPane.add(btnCancel);
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addOrUpdate();
			}
		});
		// Filled before the mode check so that add mode shows the owning employee's id; in update
		// mode setVO then overwrites it with the id stored in the record's key.
		txtId.setText(parent.vo.getId());
		if (node != null) {
			// update mode
			this.node = node;
			// Edits are written into this same object, so the table node shows them once updateUI
			// is called.
			vo = (CustomEmployeeTrainVO) node.getUserObject();
			setVO(vo);
		} else {
			// add mode
			txtIi.setText(getNextII() + "");
		}
		ClientUtil.setupWindow(this);
	}
	
	/**
	 * Inverse of setDataForVO; the two must stay in step field by field, or editing a record would
	 * drop or misplace values.
	 */
	private void setVO(CustomEmployeeTrainVO vo) {
		txtIi.setText(vo.getPk().getIi() + "");
		txtId.setText(vo.getPk().getId());
		txtTitle.setText(vo.getTitle());
		txtTrainDate.setSelectedDate(vo.getTrainDate());
		txtPlace.setText(vo.getPlace());
		txtSpeaker.setText(vo.getSpeaker());
		txtResult.setText(vo.getResult());
		txtCertificateName.setText(vo.getCertificateName());
		txtCertificationId.setText(vo.getCertificationId());
		txtExpireDate.setSelectedDate(vo.getExpireDate());
		txtRecorder.setText(vo.getRecorder());
	}

	/**
	 * A null vo means add mode: a fresh record is filled and appended to the parent's trainTable,
	 * which getNextII also scans. Otherwise the loaded record is changed in place and its node
	 * redrawn. dispose runs on both paths, so one OK closes the dialog.
	 */
	private void addOrUpdate() {
		if (vo == null) {
			vo = new CustomEmployeeTrainVO();
			setDataForVO(vo);
			parent.trainTable.addElement(vo);
		}else {
			setDataForVO(vo);
			node.updateUI();
		}
		dispose();
	}

	// one above the highest sequence number already in the table
	private short getNextII(){
		// Starts at 0, so an empty table yields 1 and zero or negative numbers never raise the
		// maximum; with existing numbers 1, 4 and 2 the result is 5. Because the type is short, a
		// maximum of 32767 wraps to -32768 on the increment.
		short ii = 0;
		Iterator<CustomEmployeeTrainVO> it = parent.trainTable.getAllObject().iterator();
		while (it.hasNext()) {
			CustomEmployeeTrainVO vo = it.next();
			if (ii < vo.getPk().getIi()) {
				ii = vo.getPk().getIi();
			}
		}
		return ++ii;	
	}

	private void setDataForVO(CustomEmployeeTrainVO vo) {
		// A new key is built on every call rather than edited in place, so the record's key is
		// replaced with the id and sequence number now in the text fields.
		CustomEmployeeTrainPK pk = new CustomEmployeeTrainPK();
		pk.setId(this.txtId.getText());
		// Short.valueOf throws NumberFormatException when the text is not a whole number within
		// the short range, and the exception then skips the dispose in addOrUpdate.
		pk.setIi(Short.valueOf(this.txtIi.getText()));
		vo.setPk(pk);
		
		vo.setCertificateName(this.txtCertificateName.getText());
		vo.setCertificationId(this.txtCertificationId.getText());
		vo.setExpireDate(this.txtExpireDate.getSelectedDate());
		vo.setPlace(this.txtPlace.getText());
		vo.setRecorder(this.txtRecorder.getText());
		vo.setResult(this.txtResult.getText());
		vo.setSpeaker(this.txtSpeaker.getText());
		vo.setTitle(this.txtTitle.getText());
		vo.setTrainDate(this.txtTrainDate.getDate());
	}
	
	

}
