/*
 * A wizard step that shows a part's key, revision, revision date and its hold, drawing and
 * work-instruction flags as read-only fields. It lets the user edit the owner and the comment. The
 * constructor builds the layout first, then stores the PartVO and copies its values into the
 * fields. beforeLeave refuses to go on when there is no vo or no part key. Otherwise it writes the
 * trimmed comment and the owner back into the vo, which is how edits from this step reach the
 * shared PartVO.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWPartFirstPane extends JPanel implements UpdateStep
{
	JLabel jLabel1 = new JLabel();
	DisplayTextField txtPartNumber = new DisplayTextField(true);
	JLabel jLabel3 = new JLabel();
	JTextField txtRevision = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	JTextField txtRevisionDate = new DisplayTextField();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel lbWI = new JLabel();
	JLabel jLabel10 = new JLabel();
	JTextArea txtComment = new JTextArea();
	/**
	 * The three flag fields are disabled and are set only through setValue in initData.
	 */
	BooleanTextField txtDrawing = new BooleanTextField();
	BooleanTextField txtHold = new BooleanTextField();
	BooleanTextField txtWorkInstruction = new BooleanTextField();
	JLabel lbOwner = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Owner"));
	JTextField txtOwner = new JTextField();
	PermissionPanel engGroupPane = new PermissionPanel("UPDATE_PART_SHARE_COMPANY");

	/**
	 * Read by initData and written by beforeLeave. It is null until the constructor assigns it.
	 */
	private PartVO vo = null;
	JPanel pane = new JPanel();

	public UWPartFirstPane(final PartVO vo)
	{
		// init does not read vo. Only initData needs vo, so vo is assigned between the two calls.
		init();
		this.vo = vo;
		initData();
	}

	private void init()
	{
		jLabel1.setText(EngineeringUtil.getString("UWPartFirstPane.PartNumber"));
		this.setLayout(new BorderLayout());
		// -2.0 = preferred size, -1.0 = fill remaining space
		double[] rows =
		{ -2.0, -2.0, -2.0, -2.0, -2.0 };
		// Columns alternate label and field, so the two field columns (1 and 3) share any extra
		// width.
		double[] columns =
		{ -2.0, -1.0, -2.0, -1.0 };
		TableLayoutEx layout = new TableLayoutEx(columns, rows);
		pane.setLayout(layout);
		this.add(pane, BorderLayout.CENTER);
		jLabel3.setText(EngineeringUtil.getString("UWPartFirstPane.Revision"));
		jLabel4.setText(EngineeringUtil.getString("UWPartFirstPane.Revision_Date"));
		jLabel5.setText(EngineeringUtil.getString("UWPartFirstPane.Hold"));
		jLabel6.setText(EngineeringUtil.getString("UWPartFirstPane.DWG"));
		lbWI.setText(EngineeringUtil.getString("UWPartFirstPane.WI"));
		jLabel10.setText(EngineeringUtil.getString("PartUIGeneralPane.Comment"));
		txtHold.setEnabled(false);
		txtHold.setText("");
		txtDrawing.setEnabled(false);
		txtDrawing.setText("");
		txtWorkInstruction.setEnabled(false);
		txtWorkInstruction.setText("");
		txtOwner.setText("");
		txtComment.setLineWrap(true);
		txtComment.setRows(2);
		// Constraints read "column,row", so labels and fields pair across columns 0-1 and 2-3.
		pane.add(jLabel1, "0,0");
		pane.add(txtPartNumber, "1,0");
		pane.add(jLabel3, "0,1");
		pane.add(txtRevision, "1,1");
		pane.add(jLabel4, "0,2");
		pane.add(txtRevisionDate, "1,2");
		pane.add(jLabel5, "2,0");
		pane.add(txtHold, "3,0");
		pane.add(jLabel6, "2,1");
		pane.add(txtDrawing, "3,1");
		pane.add(lbWI, "2,2");
		pane.add(txtWorkInstruction, "3,2");
		pane.add(lbOwner, "0,3");
		pane.add(txtOwner, "1,3");
		engGroupPane.setLayout(new BorderLayout());
		// The label sits left and top in its cell, so it stays at the top beside the taller
		// comment area.
		pane.add(jLabel10, "0,4,l,t");
		// This later call overrides setRows(2), so the comment area ends up 4 rows tall.
		txtComment.setRows(4);
		// The comment spans columns 1 through 3 of the last row.
		pane.add(new JScrollPane(txtComment), "1,4,3,4");
	}

	private void initData()
	{
		if (vo != null)
		{
			// Number and type are joined with a comma, e.g. part "A100" of type "P" shows "A100,
			// P".
			txtPartNumber.setText(vo.getPk().getPartNumber() + ", " + vo.getPk().getPartType());
			txtRevision.setText(vo.getRevision());
			txtRevisionDate.setText(ClientUtil.getTimeLocalString(vo.getRevisionDate(), false));
			// Any non-empty string, even spaces, counts as set, e.g. a drawing value of "Y" shows
			// true and "" shows false.
			txtDrawing.setValue(!vo.getDrawing().equalsIgnoreCase(""));
			txtHold.setValue(!vo.getHold().equalsIgnoreCase(""));
			txtWorkInstruction.setValue(!vo.getWi().equalsIgnoreCase(""));
			txtComment.setText(vo.getComment());
			txtOwner.setText(vo.getOwner());
		}
	}

	public void afterActive()
	{
	}

	public boolean beforeFinish()
	{
		return true;
	}

	public String getDescription()
	{
		return EngineeringUtil.getString("UWPartFirstPane.Description");
	}

	public String getTitle()
	{
		return EngineeringUtil.getString("UWPartFirstPane.Title");
	}

	public void doHelp()
	{
	}

	public boolean isCancelable()
	{
		return true;
	}

	public boolean isFinishable()
	{
		return true;
	}

	public boolean beforeLeave()
	{
		// Without a part key nothing is written, and the user is shown the null part number
		// message.
		if (vo == null || vo.getPk() == null)
		{
			EngineeringUtil.showNullPartNumber(this);
			return false;
		}
		// The comment is trimmed but the owner is stored exactly as typed.
		vo.setComment(txtComment.getText().trim());
		vo.setOwner(txtOwner.getText());
		return true;
	}
}
