/*
 * First wizard step, giving a read-only summary of a tool: its number, type, revision and revision
 * date, plus flag fields for hold, drawing, work instruction and calibration. Four sub-panels,
 * each with two label/field pairs, are placed in a GridLayout. initData copies data one way, from
 * the ToolVO into the display fields, and none of the step methods write anything back. The
 * constructor catches any exception from building or filling the pane and shows it instead of
 * throwing. Cancelling asks the user to confirm.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWToolFirstPane extends JPanel implements UpdateStep {
	GridLayout layout = new GridLayout();
	JPanel pane1= new JPanel(new TableLayout(10,10));
	JPanel pane2= new JPanel(new TableLayout(10,10));	
	JPanel pane3= new JPanel(new TableLayout(10,10));	
	JPanel pane4= new JPanel(new TableLayout(10,10));	
	JLabel jLabel1 = new JLabel();
	JTextField txtPartNumber = new DisplayTextField(true);
	JLabel jLabel2 = new JLabel();
	JTextField txtPartType = new DisplayTextField();
	JLabel jLabel3 = new JLabel();
	JTextField txtRevision = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	JTextField txtRevisionDate = new DisplayTextField();

	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel lbWI = new JLabel();
	BooleanTextField txtDrawing=new BooleanTextField();
	BooleanTextField txtHold=new BooleanTextField();
	BooleanTextField txtWorkInstruction=new BooleanTextField();
	// This UI's VO data
	private ToolVO vo = null;
	JLabel lbCalibration = new JLabel();
	BooleanTextField txtCalibration = new BooleanTextField();

	/**
	 * Default Constructor
	 */
	public UWToolFirstPane(ToolVO vo) {
		try {
			// init runs before vo is set; an exception in either step is shown to the user, and
			// the pane is still created, possibly only half filled.
			init();
			this.vo = vo;
			initData();
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}

	/**
	 * 初始化界面
	 */
	private void init() {
		jLabel1.setText(ManufacturingUtil.getString("UWToolFirstPane.Tool"));
		this.setLayout(layout);
		// GridLayout() starts with one row, and a non-zero row count takes priority over columns,
		// so the four sub-panels sit side by side.
		layout.setColumns(4);
		layout.setHgap(10);

		jLabel2.setText(ManufacturingUtil.getString("UWToolFirstPane.ToolType"));
		jLabel3.setText(ManufacturingUtil.getString("UWToolFirstPane.Revision"));
		jLabel4.setText(ManufacturingUtil.getString("UWToolFirstPane.RevisionDate"));

		jLabel5.setText(ManufacturingUtil.getString("UWToolFirstPane.Hold"));
		jLabel6.setText(ManufacturingUtil.getString("UWToolFirstPane.HasDWG"));
		lbWI.setText(ManufacturingUtil.getString("UWToolFirstPane.HasWI"));

		// The hold, drawing and work-instruction fields are disabled and emptied before initData
		// sets their values.
		txtHold.setEnabled(false);
		txtHold.setText("");
		txtDrawing.setEnabled(false);
		txtDrawing.setText("");
		txtWorkInstruction.setEnabled(false);
		txtWorkInstruction.setText("");
		lbCalibration.setText(ManufacturingUtil.getString("UWToolFirstPane.Calibration"));

this.add(pane1);
this.add(pane2);
this.add(pane3);
this.add(pane4);

		pane1.add(jLabel1, null);
		pane1.add(txtPartNumber, null);
		pane1.add(jLabel2, null);
		pane1.add(txtPartType, null);


		pane2.add(jLabel3, null);
		pane2.add(txtRevision, null);
		pane2.add(jLabel4, null);
		pane2.add(txtRevisionDate, null);

		
		pane3.add(jLabel5,null);
		pane3.add(txtHold,null);
		pane3.add(jLabel6,null);
		pane3.add(txtDrawing);
		
		pane4.add(lbWI,null);
		pane4.add(txtWorkInstruction,null);
		pane4.add(lbCalibration);
		pane4.add(txtCalibration);
	}

	/**
	 * Fill the fields from the tool data
	 */
	private void initData() {
		if (vo != null) {
			txtPartNumber.setText(vo.getPk().getPartNumber());
			txtPartType.setText(vo.getPk().getPartType());
			txtRevision.setText(vo.getRevision());
			// The revision date is shown in the client's local date format.
			txtRevisionDate.setText(ClientUtil.getDateLocalString(vo.getRevisionDate()));
			// A flag is on when its string is not empty: a drawing of "" shows false, while any
			// other text shows true.
			txtDrawing.setValue(!vo.getDrawing().equalsIgnoreCase(""));
			txtHold.setValue(!vo.getHold().equalsIgnoreCase(""));
			txtWorkInstruction.setValue(!vo.getWi().equalsIgnoreCase(""));
			// Calibration uses a null-object check instead of a string comparison.
			txtCalibration.setValue(!ClientUtil.isNullObject(vo.getCalibration()));
		}
	}

	/**
	 * The step editor is active
	 */
	public void afterActive() {
	}

	/**
	 * 取消按钮
	 */
	public boolean beforeCancel() {
		// Returns true, allowing the cancel, only when the user answers Yes to the warning.
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 完成按钮事件
	 */
	public boolean beforeFinish() {
		return true;
	}

	/**
	 * 返回UW描述
	 * @return
	 */
	public String getDescription() {
		// The description and the title are read from the engineering part first-step keys, not
		// from manufacturing keys.
		return EngineeringUtil.getString("UWPartFirstPane.Description");
	}

	/**
	 * 返回UW标题
	 * @return String
	 */
	public String getTitle() {
		return EngineeringUtil.getString("UWPartFirstPane.Title");
	}

	public void doHelp() {
	}

	/**
	 * 判断是否可以取消
	 * @return
	 */
	public boolean isCancelable() {
		return true;
	}

	/**
	 * 判断是否能结束
	 * @return
	 */
	public boolean isFinishable() {
		return true;
	}

	/**
	 * 向下移到其它的UW业务
	 * @return
	 */
	public boolean beforeLeave() {
		// Leaving the step writes nothing, because every field on this pane is display-only.
		return true;
	}

}
