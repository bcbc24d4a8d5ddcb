/*
 * Shows and edits one employee's health check-up record held in a CustomCheckUpEmployeeVO. The
 * constructor lays out labelled fields in a four-column grid and, for a non-null VO, copies its
 * values into them. beforeLeave copies the edited values back into the same VO object. The other
 * wizard callbacks do nothing or return true.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomCheckUpEmployeeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Each label is created inline and never kept; only the input widgets are fields, since only they
 * are read later.
 */
public class UWCustomCheckUpEmployeePane extends JPanel implements UpdateStep {
	private JTextField txtId = new DisplayTextField(); 
	private JTextField txtName = new DisplayTextField(); 
	private JDatePicker txtCheckTime = new JDatePicker(); 
	/**
	 * Age and stature are read with getText and parsed here, while the four sight fields are read
	 * through getTextNumberZero.
	 */
	private NumberTextField txtAge = new NumberTextField(); 
	private NumberTextField txtStature = new NumberTextField(); 
	private JTextField txtBloodPressure = new JTextField(); 
	private NumberTextField txtNudeSightLeft = new NumberTextField(); 
	private NumberTextField txtRectifySightLeft = new NumberTextField(); 
	private NumberTextField txtNudeSighRight = new NumberTextField();
	private NumberTextField txtRectifySightRight = new NumberTextField(); 
	private JTextField txtEarNoseTear = new JTextField(); 
	private JTextField txtEcg = new JTextField(); 
	private JTextField txtBUltrasonic = new JTextField(); 
	private JTextField txtRis = new JTextField(); 
	private JTextField txtClinicaLab = new JTextField(); 
	private JTextArea txtComment = new JTextArea(5,5); 
	private JTextField txtRecorder = new JTextField();
	/**
	 * Set only when the constructor gets a non-null VO; while null, beforeLeave writes nothing.
	 */
	private CustomCheckUpEmployeeVO vo = null;
	
	/**
	 * Two label/field pairs across four columns and nine rows, with a gap of 5 both ways; row 8 is
	 * taken by the comment area.
	 */
	TableLayoutEx layout = new TableLayoutEx(
			new double[]{-2.0,-1.0,-2.0,-1.0},
			new double[]{-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0},
			5,
			5);
	
	public UWCustomCheckUpEmployeePane(CustomCheckUpEmployeeVO vo) {
		setLayout(layout);
		
		// The left pair fills rows 0 to 7 in columns 0 and 1.
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Id")),"0,0");
		this.add(txtId, "1,0");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Name")),"0,1");
		this.add(txtName, "1,1");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.CheckTime")),"0,2");
		this.add(txtCheckTime, "1,2");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Age")),"0,3");
		this.add(txtAge, "1,3");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Stature")),"0,4");
		this.add(txtStature, "1,4");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.BloodPressure")),"0,5");
		this.add(txtBloodPressure, "1,5");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.NudeSightLeft")),"0,6");
		this.add(txtNudeSightLeft, "1,6");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.RectifySightLeft")),"0,7");
		this.add(txtRectifySightLeft, "1,7");
		
		// The comment label is aligned by "l,t", and its scrolled text area spans columns 1 to 3
		// on row 8.
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Comment")),"0,8,l,t");
		this.add(new JScrollPane(txtComment), "1,8,3,8");
		
		// The right pair fills rows 0 to 7 in columns 2 and 3.
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.NudeSighRight")),"2,0");
		this.add(txtNudeSighRight, "3,0");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.RectifySightRight")),"2,1");
		this.add(txtRectifySightRight, "3,1");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.EarNoseTear")),"2,2");
		this.add(txtEarNoseTear, "3,2");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Ecg")),"2,3");
		this.add(txtEcg, "3,3");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.BUltrasonic")),"2,4");
		this.add(txtBUltrasonic, "3,4");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Ris")),"2,5");
		this.add(txtRis, "3,5");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.ClinicaLab")),"2,6");
		this.add(txtClinicaLab, "3,6");
		
		this.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Recorder")),"2,7");
		this.add(txtRecorder, "3,7");
		
		// Without a VO every field stays blank.
		if(vo!=null){
			this.vo = vo;
			txtId.setText(vo.getEmpId());
			// Age is shown through toString of the stored value, whereas stature at the end is
			// formatted by ClientUtil.getNumberString.
			txtAge.setText(vo.getAge().toString());
			txtBloodPressure.setText(vo.getBloodPressure());
			txtBUltrasonic.setText(vo.getbUltrasonic());
			txtCheckTime.setSelectedDate(vo.getCheckTime());
			txtClinicaLab.setText(vo.getClinicaLab());
			txtComment.setText(vo.getComment());
			txtEarNoseTear.setText(vo.getEarNoseTear());
			txtEcg.setText(vo.getEcg());
			txtName.setText(vo.getName());
			txtNudeSighRight.setText(vo.getNudeSighRight());
			txtNudeSightLeft.setText(vo.getNudeSightLeft());
			txtRecorder.setText(vo.getRecorder());
			txtRectifySightLeft.setText(vo.getRectifySightLeft());
			txtRectifySightRight.setText(vo.getRectifySightRight());
			txtRis.setText(vo.getRis());
			txtStature.setText(ClientUtil.getNumberString(vo.getStature()));
		}
	}
	/**
	 * None of these callbacks checks anything: finish and cancel are always allowed, and help and
	 * activation do nothing.
	 */
	public boolean beforeFinish() {
		return true;
	}
	public void afterActive() {
		
	}

	public void doHelp() {
		
	}

	public boolean isCancelable() {
		
		return true;
	}

	public boolean isFinishable() {
		
		return true;
	}

	public boolean beforeLeave() {
		if (vo != null) {
			// An empty field keeps the stored value. Integer.valueOf throws NumberFormatException
			// when the text is not an integer. The same applies to stature below.
			if (txtAge.getText().trim().length() > 0) {
				vo.setAge(Integer.valueOf(txtAge.getText().trim() ));
			}
			// Text fields are copied as typed, with no trimming, unlike age and stature.
			vo.setBloodPressure(txtBloodPressure.getText() );
			vo.setbUltrasonic(txtBUltrasonic.getText() );
			vo.setCheckTime(txtCheckTime.getSelectedDate() );
			vo.setClinicaLab(txtClinicaLab.getText() );
			vo.setComment(txtComment.getText() );
			vo.setEarNoseTear(txtEarNoseTear.getText() );
			vo.setEcg(txtEcg.getText() );
			// Id and name are written back as well, taking whatever text those display fields
			// hold.
			vo.setEmpId(txtId.getText() );
			vo.setName(txtName.getText() );
			// The sight values go through NumberTextField.getTextNumberZero instead of being
			// parsed here like age and stature.
			vo.setNudeSighRight(txtNudeSighRight.getTextNumberZero() );
			vo.setNudeSightLeft(txtNudeSightLeft.getTextNumberZero() );
			vo.setRecorder(txtRecorder.getText() );
			vo.setRectifySightLeft(txtRectifySightLeft.getTextNumberZero() );
			vo.setRectifySightRight(txtRectifySightRight.getTextNumberZero() );
			vo.setRis(txtRis.getText() );
			if (txtStature.getText().trim().length() > 0) {
				vo.setStature(Integer.valueOf(txtStature.getText().trim() ));
			}
		}
		
		// Leaving is always allowed once the copy finishes; a parse failure leaves through the
		// exception instead.
		return true;
	}

}
