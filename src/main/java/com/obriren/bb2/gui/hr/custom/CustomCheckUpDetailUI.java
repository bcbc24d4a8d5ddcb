/*
 * Shows one employee check-up record as read-only fields in a four-column grid of label/value
 * pairs, with a button strip underneath. setVO copies each value of a CustomCheckUpEmployeeVO into
 * its matching field, updates the title and keeps the record in vo. The update button's listener
 * reads vo when clicked to open the edit UI for that record's key, so setVO must have been given a
 * non-null record before that button is used. The add button opens a fresh add dialog that does
 * not depend on the shown record.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomCheckUpEmployeeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Client UI showing the detail info of an employee check-up.
 *
 */

@SuppressWarnings("serial")
public class CustomCheckUpDetailUI extends ClientUI implements DetailUI, PrintableDetailUI {
	
	/**
	 * Every single-line value is a DisplayTextField; the left pair of grid columns holds txtId
	 * through txtRectifySightLeft and the right pair holds txtNudeSighRight through txtRecorder,
	 * each on rows 0 to 7.
	 */
	private JTextField txtId = new DisplayTextField();
	private JTextField txtName = new DisplayTextField();
	private JTextField txtCheckTime = new DisplayTextField();
	private JTextField txtAge = new DisplayTextField();
	private JTextField txtStature = new DisplayTextField();
	private JTextField txtBloodPressure = new DisplayTextField();
	private JTextField txtNudeSightLeft = new DisplayTextField();
	private JTextField txtRectifySightLeft = new DisplayTextField();
	private JTextField txtNudeSighRight = new DisplayTextField();
	private JTextField txtRectifySightRight = new DisplayTextField();
	private JTextField txtEarNoseTear = new DisplayTextField();
	private JTextField txtEcg = new DisplayTextField();
	private JTextField txtBUltrasonic = new DisplayTextField();
	private JTextField txtRis = new DisplayTextField();
	private JTextField txtClinicaLab = new DisplayTextField();
	/**
	 * The only multi-line field; it is a plain JTextArea, so the constructor makes it non-editable
	 * itself and wraps it in a scroll pane.
	 */
	private JTextArea txtComment = new JTextArea(5, 5);
	private JTextField txtRecorder = new DisplayTextField();

	/**
	 * Built in the constructor from a spec string and docked at the bottom of the panel.
	 */
	private ButtonPane buttonPane;
	
	/**
	 * Four column specs (label, value, label, value) and nine row specs; the first eight rows
	 * share one spec, and the ninth row, which holds the comment area, uses the same value as the
	 * value columns.
	 */
	TableLayoutEx layout = new TableLayoutEx(new double[] {
			-2, -1, -2, -1 },
			new double[] { -2, -2, -2, -2, -2, -2, -2, -2, -1 }, 
			5, 5);
	
	/**
	 * Record from the most recent non-null setVO call; it stays null until then, and a later null
	 * argument leaves the previous record here.
	 */
	CustomCheckUpEmployeeVO vo = null;
	
	/**
	 * Holds every label and value field; it fills the centre of the border layout while the button
	 * pane sits at the bottom.
	 */
	JPanel mainPane = new JPanel(layout);

	public CustomCheckUpDetailUI() {
		// The spec string names the buttons to create; only the update and add buttons get
		// listeners in this constructor.
		buttonPane = ButtonPaneFactory.createButtonPane("help,edit,add|close");
		setLayout(new BorderLayout());
		add(mainPane);
		add(buttonPane, BorderLayout.SOUTH);
		
		buttonPane.setBorder(null);
		// createEmptyBorder takes top, left, bottom and right, so this gives 5 pixels above, 10 on
		// each side and none below.
		setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		mainPane.setBorder(ClientUtil.createGeneralTitleBorder());

		/*row0*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Id")), "0,0");
		// Cell strings are "column,row": rows 0 to 7 put labels in column 0 and values in column
		// 1, and the second block further down fills columns 2 and 3 for the same rows.
		mainPane.add(txtId, "1,0");
		
		/*row1*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Name")),"0,1");
		mainPane.add(txtName, "1,1");
		
		/*row2*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.CheckTime")),"0,2");
		mainPane.add(txtCheckTime, "1,2");
		
		/*row3*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Age")),"0,3");
		mainPane.add(txtAge, "1,3");
		
		/*row4*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Stature")),"0,4");
		mainPane.add(txtStature, "1,4");
		
		/*row5*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.BloodPressure")),"0,5");
		mainPane.add(txtBloodPressure, "1,5");
		
		/*row6*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.NudeSightLeft")),"0,6");
		mainPane.add(txtNudeSightLeft, "1,6");
		
		/*row7*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.RectifySightLeft")),"0,7");
		mainPane.add(txtRectifySightLeft, "1,7");
		
		/*row8*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Comment")),"0,8,l,t");
		// The cell runs from column 1 to column 3 of row 8, so the comment takes the full width to
		// the right of its label, which is aligned left and top so it stays at the top of the tall
		// cell.
		mainPane.add(new JScrollPane(txtComment),"1,8,3,8");
		// Without this the comment would be editable, unlike every other value on the panel.
		txtComment.setEditable(false);
		
		/*row0*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.NudeSighRight")),"2,0");
		// The right-hand pairs reuse rows 0 to 7; row 8 is already filled by the comment area.
		mainPane.add(txtNudeSighRight, "3,0");
				
		/*row1*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.RectifySightRight")),"2,1");
		mainPane.add(txtRectifySightRight, "3,1");
				
		/*row2*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.EarNoseTear")),"2,2");
		mainPane.add(txtEarNoseTear, "3,2");
				
		/*row3*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Ecg")),"2,3");
		mainPane.add(txtEcg, "3,3");
				
		/*row4*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.BUltrasonic")),"2,4");
		mainPane.add(txtBUltrasonic, "3,4");
				
		/*row5*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Ris")),"2,5");
		mainPane.add(txtRis, "3,5");
				
		/*row6*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.ClinicaLab")),"2,6");
		mainPane.add(txtClinicaLab, "3,6");
				
		/*row7*/
		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomCheckUpDetailUI.Recorder")),"2,7");
		mainPane.add(txtRecorder, "3,7");
		
       // vo is read at click time, so the record from the latest setVO call decides what is
       // edited; this panel is passed as parent and getIi() as the record key.
       buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	CustomCheckUpActionManager.createUpdateUI(CustomCheckUpDetailUI.this, vo.getIi()).setVisible();
            }
        });
        
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
				// A new, empty AddCustomCheckUpPane is built on every click.
				AddUI.createAddDialog(new AddCustomCheckUpPane(), AddCustomCheckUpPane.getTitle()).setVisible();
            }
        });
	}
	
	public void setVO(CustomCheckUpEmployeeVO vo) {
		// A null record returns at once, leaving the title, every field and vo as they were.
		if (vo == null) {
			return;
		} else {
			this.vo = vo;
			// The title is the employee id, a space, then a localized label; for id E01 it becomes
			// "E01 " followed by that label.
			setTitle(vo.getEmpId()+" "+HumanResourceUtil.getString("SynthesisManageHomepage.EmployeeCheckup"));

			txtId.setText(vo.getEmpId());
			txtName.setText(vo.getName());
			// The date goes through ClientUtil.getDateLocalString and the numeric values through
			// ClientUtil.getNumberString; text values such as blood pressure are set exactly as
			// stored.
			txtCheckTime.setText(ClientUtil.getDateLocalString(vo.getCheckTime()));
			txtAge.setText(ClientUtil.getNumberString(vo.getAge()));
			txtStature.setText(ClientUtil.getNumberString(vo.getStature()));
			txtBloodPressure.setText(vo.getBloodPressure());
			txtNudeSightLeft.setText(ClientUtil.getNumberString(vo.getNudeSightLeft()));
			txtRectifySightLeft.setText(ClientUtil.getNumberString(vo.getRectifySightLeft()));
			txtNudeSighRight.setText(ClientUtil.getNumberString(vo.getNudeSighRight()));
			txtRectifySightRight.setText(ClientUtil.getNumberString(vo.getRectifySightRight()));
			txtEarNoseTear.setText(vo.getEarNoseTear());
			txtEcg.setText(vo.getEcg());
			txtBUltrasonic.setText(vo.getBUltrasonic());
			txtRis.setText(vo.getRis());
			txtClinicaLab.setText(vo.getClinicaLab());
			// The comment goes into the scrollable text area rather than a single-line field.
			txtComment.setText(vo.getComment());
			txtRecorder.setText(vo.getRecorder());
		}
	}
	
	public Object getLookUpPK(String title) {
		return null;
	}

	@Override
	public Object retrieveVO(Object lookUpPK) throws ServerActionException {
		return null;
	}

	@Override
	public TemplateGenerator getConcretGenerator() {
		//TODO: do not support print now
		return null;
	}

	@Override
	public PrintSettingPane getConcretSettingPane() {
		return null;
	}
}
