/*
 * A modal dialog that adds a work-experience row to, or edits a row in, the table of the owning
 * UWCustomEmployeeWorkExperiencePane. Without a node it starts a new record: the id comes from the
 * parent's vo and the ordinal is one past the largest ordinal already in the table. With a node it
 * loads that node's user object into the fields. Pressing OK copies the fields into a record
 * through setDataForVO. An existing record is then refreshed in place, while a new one is appended
 * to parent.table, and the dialog disposes itself in both cases.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeTrainPK;
import com.obriren.bb2.common.CustomEmployeeWorkExperienceVO;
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

public class CustomEmployeeWorkExperienceAddUI extends JDialog {
	private JTextField txtIi = new DisplayTextField();
	private JTextField txtId = new DisplayTextField();
	private JDatePicker txtFromDate = new JDatePicker();
	private JTextField txtJobTitle = new JTextField();
	private JTextField txtCompanyName = new JTextField();
	private JTextField txtAuthenticator = new JTextField();
	private JPanel mainPane = new JPanel(new TableLayout());
	private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private OKWithoutCloseButton btnOK = new OKWithoutCloseButton();
	private CancelButton btnCancel = new CancelButton();
	/**
	 * node and vo stay null in add mode. addOrUpdate tests vo to decide between updating and
	 * appending.
	 */
	private BB2Node node = null;
	private CustomEmployeeWorkExperienceVO vo = null;
	/**
	 * The parent supplies two pieces of shared state: parent.vo gives the employee id, and
	 * parent.table holds the rows being edited.
	 */
	private UWCustomEmployeeWorkExperiencePane parent = null;

	public CustomEmployeeWorkExperienceAddUI(UWCustomEmployeeWorkExperiencePane parent) {
		this(parent, null);
	}

	public CustomEmployeeWorkExperienceAddUI(UWCustomEmployeeWorkExperiencePane parent, BB2Node node) {
		// The dialog is owned by whichever window contains the parent pane.
		super(ClientUtil.getWindowForComponent(parent));
		setModal(true);
		setSize(400, 400);
		this.parent = parent;
		setLayout(new BorderLayout());
		setTitle(HumanResourceUtil.getString("CustomEmployeeTrainAddUI.AddWorkExperience"));
		JPanel mPane = new JPanel(new BorderLayout());
		add(mPane);
		mPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));

		mPane.add(mainPane);
		mainPane.setBorder(ClientUtil.createTitleBorder(""));
		mainPane.setLayout(new TableLayout());
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeWorkExperienceAddUI.ii")), null);
		mainPane.add(txtIi, null);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeWorkExperienceAddUI.Id")), null);
		mainPane.add(txtId, null);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeWorkExperienceAddUI.FromDate")), null);
		mainPane.add(txtFromDate, null);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeWorkExperienceAddUI.JobTitle")), null);
		mainPane.add(txtJobTitle, null);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeWorkExperienceAddUI.CompanyName")), null);
		mainPane.add(txtCompanyName, null);
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomEmployeeWorkExperienceAddUI.Authenticator")), null);
		mainPane.add(txtAuthenticator, null);

		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(btnOK);
		buttonPane.add(btnCancel);

		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addOrUpdate();
			}
		});

		// Every record takes its default id from the parent's vo. In edit mode setVO then
		// overwrites this with the record's own pk id.
		txtId.setText(parent.vo.getId());

		if (node != null) {
			this.node = node;
			CustomEmployeeWorkExperienceVO vo = (CustomEmployeeWorkExperienceVO) node.getUserObject();

			setVO(vo);
		} else {
			// The short ordinal is concatenated with "" to turn it into text for the field.
			txtIi.setText(getNextII() + "");
		}

		ClientUtil.setupWindow(this);
	}

	private void setVO(CustomEmployeeWorkExperienceVO vo) {
		this.vo = vo;
		txtIi.setText(vo.getPk().getIi() + "");
		txtId.setText(vo.getPk().getId());
		txtFromDate.setSelectedDate(vo.getFromDate());
		txtJobTitle.setText(vo.getJobTitle());
		txtCompanyName.setText(vo.getCompanyName());
		txtAuthenticator.setText(vo.getAuthenticator());
	}

	/**
	 * Scans every row in parent.table for the largest pk ii and returns one more than that. An
	 * empty table yields 1, and rows with ii 1, 4 and 2 yield 5. Because the arithmetic is on a
	 * short, a maximum of 32767 wraps the result to -32768.
	 */
	private short getNextII() {
		short ii = 0;

		Iterator<CustomEmployeeWorkExperienceVO> it = parent.table.getAllObject().iterator();
		while (it.hasNext()) {
			CustomEmployeeWorkExperienceVO vo = it.next();
			if (ii < vo.getPk().getIi()) {
				ii = vo.getPk().getIi();
			}
		}

		return ++ii;
	}

	/**
	 * The vo field is non-null only when the dialog was opened with a node. Once a new record is
	 * created here, the field holds it until the dialog is disposed.
	 */
	private void addOrUpdate() {
		if (vo != null) {
			setDataForVO(vo);
			// The node's user object was changed in place, so updateUI only has to redraw that
			// node.
			node.updateUI();
		} else {
			vo = new CustomEmployeeWorkExperienceVO();
			setDataForVO(vo);
			parent.table.addElement(vo);
		}

		dispose();
	}

	/**
	 * A fresh CustomEmployeeTrainPK is built from the two text fields on every save. Short.valueOf
	 * throws NumberFormatException if the ii text is not a number within the short range.
	 */
	private void setDataForVO(CustomEmployeeWorkExperienceVO vo) {
		CustomEmployeeTrainPK pk = new CustomEmployeeTrainPK();
		pk.setId(txtId.getText());
		pk.setIi(Short.valueOf(txtIi.getText()));
		vo.setPk(pk);

		vo.setJobTitle(txtJobTitle.getText());
		vo.setAuthenticator(txtAuthenticator.getText());
		vo.setCompanyName(txtCompanyName.getText());
		vo.setFromDate(txtFromDate.getSelectedDate());
	}

}
