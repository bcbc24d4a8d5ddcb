/*
 * Shows one employee record as a grid of labelled inputs and copies the edits back into that same
 * record object when the user leaves the step. The constructor places every label and its input in
 * a TableLayoutEx with four label/field column pairs. If it is given a non-null CustomEmployeeVO,
 * it loads every field from it and keeps a reference to the object. beforeLeave first checks any
 * entered job category id against the server and returns false if the server does not know it.
 * Otherwise it writes the inputs back through the record's setters. The other UpdateStep callbacks
 * either do nothing or return true.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWCustomEmployeePane extends JPanel implements UpdateStep {
	/**
	 * Filled from the record's id, but beforeLeave never reads it back, so the record's id stays
	 * as it was loaded.
	 */
	private JTextField txtId = new DisplayTextField();
	private JTextField txtName = new JTextField();
	private JTextField txtUnit = new JTextField();
	/**
	 * Like the political status, education and gender combos, this combo is set by the stored
	 * value and read back as the selected item's toString.
	 */
	private CustomDepartmentComboBox txtDepartment = new CustomDepartmentComboBox();
	private JTextField txtCardId = new JTextField();
	private JDatePicker txtBirthDate = new JDatePicker();
	private JTextField txtNativePlace = new JTextField();
	private PolityVisageComboBox txtPolityVisage = new PolityVisageComboBox();
	private EducationComboBox txtEducation = new EducationComboBox();
	private JTextField txtDegree = new JTextField();
	private JTextField txtSpecialty = new JTextField();
	private JTextField txtGraduateSchool = new JTextField();
	private JDatePicker txtGraduateDate = new JDatePicker();
	private JDatePicker txtEnterSchool = new JDatePicker();
	private JTextField txtEnglishAbility = new JTextField();
	private JTextField txtSpecialTitle = new JTextField();
	private JTextField txtSpecialWork = new JTextField();
	private JTextField txtWorkType = new JTextField();
	private JTextField txtWorkTypeAfter = new JTextField();
	private JDatePicker txtWorkTime = new JDatePicker();
	private JDatePicker txtToCompanyTime = new JDatePicker();
	private JDatePicker txtToPositionTime = new JDatePicker();
	private JTextField txtOriginalPosition = new JTextField();
	private JTextField txtPosition = new JTextField();
	private JTextField txtCurrentPosition = new JTextField();
	private JTextField txtPositionLevel = new JTextField();
	private JTextField txtCurrentPositionLevel = new JTextField();
	private JTextField txtSource = new JTextField();
	private JDatePicker txtTransferDate = new JDatePicker();
	private JTextArea txtComments = new JTextArea(3, 3);
	private JTextField txtWorkComments = new JTextField();
	private JTextField txtTrainComments = new JTextField();
	private GenderComboBox txtGender = new GenderComboBox();
	/**
	 * Job category picker; beforeLeave checks its text against the server before anything is
	 * copied into the record.
	 */
	private CustomJobCategoryPickPane txtJobId = new CustomJobCategoryPickPane();
	/**
	 * Set only by the constructor, and only when a non-null record is passed; while it is null,
	 * beforeLeave still checks the job id but saves nothing.
	 */
	private CustomEmployeeVO vo = null;

	// columns: label (preferred) / field (fill) pairs; rows: all preferred
	private TableLayoutEx layout = new TableLayoutEx(new double[] {
			-2.0, -1.0,
			-2.0, -1.0,
			-2.0, -1.0,
			-2.0, -1.0 },
			new double[] { -2.0, -2.0,
					-2.0, -2.0,
					-2.0, -2.0,
					-2.0, -2.0,
					-2.0, -2.0, }, 5, 5);

	/**
	 * Each label goes in an even column and its input in the odd column to its right, for example
	 * GraduateSchool at "2,3" (column 2, row 3) with its field at "3,3". Rows 0 to 7 are filled
	 * for the first three pairs and rows 0 to 6 for the last. Label text comes from
	 * HumanResourceUtil.getString by resource key. Inputs are filled only after the whole grid is
	 * built, and only when a record is supplied.
	 */
	public UWCustomEmployeePane(CustomEmployeeVO vo) {
		super();
		setLayout(layout);
		add(
				new JLabel(HumanResourceUtil
						.getString("CustomEmployeeDetailUIGeneralPane.Id")),
				"0,0");
		add(txtId, "1,0");
		add(
				new JLabel(HumanResourceUtil
						.getString("CustomEmployeeDetailUIGeneralPane.Name")),
				"0,1");
		add(txtName, "1,1");
		add(
				new JLabel(HumanResourceUtil
						.getString("CustomEmployeeDetailUIGeneralPane.Gender")),
				"0,2");
		add(txtGender, "1,2");
		add(
				new JLabel(HumanResourceUtil
						.getString("CustomEmployeeDetailUIGeneralPane.Department")),
				"0,3");
		add(txtDepartment, "1,3");
		add(
				new JLabel(HumanResourceUtil
						.getString("CustomEmployeeDetailUIGeneralPane.CardId")),
				"0,4");
		add(txtCardId, "1,4");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.BirthDate")),
				"0,5");
		add(txtBirthDate, "1,5");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.NativePlace")),
				"0,6");
		add(txtNativePlace, "1,6");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.PolityVisage")),
				"0,7");
		add(txtPolityVisage, "1,7");

		add(
				new JLabel(HumanResourceUtil
						.getString("CustomEmployeeDetailUIGeneralPane.Education")),
				"2,0");
		add(txtEducation, "3,0");
		add(
				new JLabel(HumanResourceUtil
						.getString("CustomEmployeeDetailUIGeneralPane.Degree")),
				"2,1");
		add(txtDegree, "3,1");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.Specialty")),
				"2,2");
		add(txtSpecialty, "3,2");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.GraduateSchool")),
				"2,3");
		add(txtGraduateSchool, "3,3");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.GraduateDate")),
				"2,4");
		add(txtGraduateDate, "3,4");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.EnterSchool")),
				"2,5");
		add(txtEnterSchool, "3,5");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.EnglishAbility")),
				"2,6");
		add(txtEnglishAbility, "3,6");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.SpecialTitle")),
				"2,7");
		add(txtSpecialTitle, "3,7");

		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.SpecialWork")),
				"4,0");
		add(txtSpecialWork, "5,0");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.WorkType")),
				"4,1");
		add(txtWorkType, "5,1");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.WorkTypeAfter")),
				"4,2");
		add(txtWorkTypeAfter, "5,2");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.WorkTime")),
				"4,3");
		add(txtWorkTime, "5,3");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.ToCompanyTime")),
				"4,4");
		add(txtToCompanyTime, "5,4");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.ToPositionTime")),
				"4,5");
		add(txtToPositionTime, "5,5");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.OriginalPosition")),
				"4,6");
		add(txtOriginalPosition, "5,6");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.Position")),
				"4,7");
		add(txtPosition, "5,7");

		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.CurrentPosition")),
				"6,0");
		add(txtCurrentPosition, "7,0");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.PositionLevel")),
				"6,1");
		add(txtPositionLevel, "7,1");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.CurrentPositionLevel")),
				"6,2");
		add(txtCurrentPositionLevel, "7,2");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.Source")),
				"6,3");
		add(txtSource, "7,3");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.TransferDate")),
				"6,4");
		add(txtTransferDate, "7,4");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.Unit")),
				"6,5");
		add(txtUnit, "7,5");
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.JobID")),
				"6,6");
		add(txtJobId, "7,6");
		// The comments label sits in row 8, column 0, aligned left and top by "l,t". The text area
		// beside it spans cells 1,8 to 7,8 inside a scroll pane, so it runs across the full width.
		add(
				new JLabel(
						HumanResourceUtil
								.getString("CustomEmployeeDetailUIGeneralPane.Comments")),
				"0,8,l,t");
		add(new JScrollPane(txtComments), "1,8,7,8");
		// With a null record every input keeps its initial empty state.
		if (vo != null) {
			this.vo = vo;
			// When ClientUtil.isNullObject reports no unit, the field shows the localized default
			// text instead. beforeLeave saves whatever the field holds, so an unedited form stores
			// that default as the record's unit.
			if (ClientUtil.isNullObject(vo.getUnit())) {
				txtUnit.setText(HumanResourceUtil
						.getString("UWCustomEmployeePane.engineerunit"));
			} else {
				txtUnit.setText(vo.getUnit());
			}
			txtId.setText(vo.getId());
			txtDepartment.setSelectedItem(vo.getDepartment());
			txtName.setText(vo.getName());
			txtCardId.setText(vo.getCardId());
			// Date pickers take the stored dates directly, and beforeLeave returns them through
			// getSelectedDate.
			txtBirthDate.setSelectedDate(vo.getBirthDate());
			txtNativePlace.setText(vo.getNativePlace());
			txtPolityVisage.setSelectedItem(vo.getPolityVisage());
			txtEducation.setSelectedItem(vo.getEducation());
			txtDegree.setText(vo.getDegree());
			txtSpecialty.setText(vo.getSpecialty());
			txtGraduateSchool.setText(vo.getGraduateSchool());
			txtGraduateDate.setSelectedDate(vo.getGraduateDate());
			txtEnterSchool.setSelectedDate(vo.getEnterSchool());
			txtEnglishAbility.setText(vo.getEnglishAbility());
			txtSpecialTitle.setText(vo.getSpecialTitle());
			txtSpecialWork.setText(vo.getSpecialWork());
			txtWorkType.setText(vo.getWorkType());
			txtWorkTypeAfter.setText(vo.getWorkTypeAfter());
			txtWorkTime.setSelectedDate(vo.getWorkTime());
			txtToCompanyTime.setSelectedDate(vo.getToCompanyTime());
			txtToPositionTime.setSelectedDate(vo.getToPositionTime());
			txtOriginalPosition.setText(vo.getOriginalPosition());
			txtPosition.setText(vo.getPosition());
			txtCurrentPosition.setText(vo.getCurrentPosition());
			txtPositionLevel.setText(vo.getPositionLevel());
			txtCurrentPositionLevel.setText(vo.getCurrentPositionLevel());
			txtSource.setText(vo.getSource());
			txtTransferDate.setSelectedDate(vo.getTransferDate());
			txtComments.setText(vo.getComments());
			txtWorkComments.setText(vo.getWorkComments());
			txtTrainComments.setText(vo.getTrainComments());
			txtGender.setSelectedItem(vo.getGender());
			// The job id is placed as text into the picker; this is the value that beforeLeave
			// later checks against the server.
			txtJobId.setText(vo.getJobId());
		}
	}

	/**
	 * Does nothing; all loading happens in the constructor.
	 */
	public void afterActive() {

	}

	/**
	 * Returns true with no check of the form.
	 */
	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Returns false only when a non-blank job id is reported missing. In that case a not-exist
	 * message naming the JobID field is shown and nothing is copied into the record. In every
	 * other case, including when the check throws, the inputs are copied into vo (if set) and true
	 * is returned.
	 */
	public boolean beforeLeave() {
		try {
			// Only the blank test trims the text; the server lookup and the saved job id both use
			// it untrimmed.
			String id = txtJobId.getText();
			// A blank or whitespace-only id counts as valid without contacting the server: "  "
			// trims to "", which short-circuits the ||, while any other text triggers
			// isCustomJobCategoryExist.
			boolean b = "".equals(id.trim())
					|| HRServerActionManager.getInstance()
							.isCustomJobCategoryExist(id);
			if (!b) {
				CommonUI.showNotExist(this, HumanResourceUtil
						.getString("CustomEmployeeDetailUIGeneralPane.JobID"));
				return false;
			}
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		// Every input except the id overwrites the matching value in the record with what the form
		// currently shows.
		if (vo != null) {
			vo.setBirthDate(txtBirthDate.getSelectedDate());
			vo.setCardId(txtCardId.getText());
			vo.setComments(txtComments.getText());
			vo.setCurrentPosition(txtCurrentPosition.getText());
			vo.setCurrentPositionLevel(txtCurrentPositionLevel.getText());
			vo.setDegree(txtDegree.getText());
			// A department combo with nothing selected is saved as an empty string; otherwise the
			// selected item's toString is saved.
			vo.setDepartment(txtDepartment.getSelectedItem() == null ? ""
					: txtDepartment.getSelectedItem().toString());
			// Education, political status and gender likewise allow no selection and are then
			// stored as an empty string.
			vo.setEducation(txtEducation.getSelectedItem() == null ? ""
					: txtEducation.getSelectedItem().toString());
			vo.setEnglishAbility(txtEnglishAbility.getText());
			vo.setEnterSchool(txtEnterSchool.getSelectedDate());
			vo.setGraduateDate(txtGraduateDate.getSelectedDate());
			vo.setGraduateSchool(txtGraduateSchool.getText());
			vo.setNativePlace(txtNativePlace.getText());
			vo.setOriginalPosition(txtOriginalPosition.getText());
			vo.setPolityVisage(txtPolityVisage.getSelectedItem() == null ? ""
					: txtPolityVisage.getSelectedItem().toString());
			vo.setPosition(txtPosition.getText());
			vo.setPositionLevel(txtPositionLevel.getText());
			vo.setSource(txtSource.getText());
			vo.setSpecialTitle(txtSpecialTitle.getText());
			vo.setSpecialty(txtSpecialty.getText());
			vo.setSpecialWork(txtSpecialWork.getText());
			vo.setToCompanyTime(txtToCompanyTime.getSelectedDate());
			vo.setToPositionTime(txtToPositionTime.getSelectedDate());
			vo.setTrainComments(txtTrainComments.getText());
			vo.setTransferDate(txtTransferDate.getSelectedDate());
			// This may be the localized default unit filled in by the constructor.
			vo.setUnit(txtUnit.getText());
			vo.setWorkComments(txtWorkComments.getText());
			vo.setWorkTime(txtWorkTime.getSelectedDate());
			vo.setWorkType(txtWorkType.getText());
			vo.setWorkTypeAfter(txtWorkTypeAfter.getText());
			vo.setGender(txtGender.getSelectedItem() == null ? ""
					: txtGender.getSelectedItem().toString());
			vo.setName(txtName.getText());
			vo.setJobId(txtJobId.getText());
		}
		return true;
	}

	/**
	 * No help is offered from this step.
	 */
	public void doHelp() {

	}

	/**
	 * Both isCancelable and isFinishable return true regardless of what the form contains.
	 */
	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

}
