/*
 * Shows and edits the close-out fields of an engineering change request as one step of an update
 * wizard. The constructor builds the layout, then copies the request's ECN number, approval,
 * close-out date, engineer and private notes into the fields. beforeLeave copies those edits back
 * into the same request object that the caller passed in. Cancelling asks the user to confirm, and
 * finishing is always allowed.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Ecr close-out update wizard step.
 */

public class UWEcrCloseOutPane extends JPanel implements UpdateStep {

	/**
	 * Top-level layout. panel1 is added without a constraint, so BorderLayout puts it in the
	 * center, where it takes the whole pane.
	 */
	BorderLayout layout = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	DisplayTextField txtApproved = new DisplayTextField();
	JTextField txtEcnNumber = new JTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtEngineer = new JTextField();
	JLabel jLabel3 = new JLabel();
	JDatePicker txtDate = new JDatePicker();
	JLabel jLabel4 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtNotes = new JTextArea();
	private EngineeringChangeRequestVO vo = null;
	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel panel3 = new JPanel();
	/**
	 * One row and two columns: the left cell holds the label/field pairs in panel2 and the right
	 * cell holds the notes in panel3, with the 10-pixel gap set in init.
	 */
	GridLayout layout1 = new GridLayout(1,2);
	TableLayout layout2 = new TableLayout();

	public UWEcrCloseOutPane(EngineeringChangeRequestVO vo) {
		// init runs before vo is stored and never reads it. With a null vo the fields keep the
		// blank text that init sets.
		init();
		this.vo = vo;
		if(vo != null){
            txtEcnNumber.setText(vo.getEngineeringChangeNoticeNumber());
            txtApproved.setText(vo.getApproved());
            txtDate.setSelectedDate(vo.getClosedOutDate());
            txtEngineer.setText(vo.getChangedByEngineer());
            txtNotes.setText(vo.getClosedOutPrivateNotes());
        }
	}

	private void init() {
		panel1.setLayout(layout1);
		panel2.setLayout(layout2);
		panel3.setLayout(layout2);
		layout1.setVgap(0);
		layout1.setHgap(10);
		jLabel1.setText(EngineeringUtil
				.getString("UWEcrCloseOutPane.Approved")); //$NON-NLS-1$
		this.setLayout(layout);
		txtApproved.setText(""); //$NON-NLS-1$
		jLabel2.setText(EngineeringUtil
				.getString("UWEcrCloseOutPane.Engineer")); //$NON-NLS-1$
		txtEngineer.setText(""); //$NON-NLS-1$
		jLabel3.setText(EngineeringUtil.getString("UWEcrCloseOutPane.Date")); //$NON-NLS-1$
		jLabel4.setText(EngineeringUtil.getString("UWEcrCloseOutPane.Notes")); //$NON-NLS-1$
		txtNotes.setText(""); //$NON-NLS-1$
		// Word wrapping keeps long notes inside the column width, and five rows sets the area's
		// preferred height inside the scroll pane.
		txtNotes.setLineWrap(true);
		txtNotes.setRows(5);
		txtNotes.setWrapStyleWord(true);
		this.add(panel1);
		panel1.add(panel2);
		panel1.add(panel3);
		panel2.add(new JLabel(EngineeringUtil.getString("EcrUI.EcnEdcNumber")),
				null);
		panel2.add(txtEcnNumber, null);
		panel2.add(jLabel1, null);
		panel2.add(txtApproved, null);
		panel2.add(jLabel2, null);
		panel2.add(txtEngineer, null);
		panel2.add(jLabel3, null);
		panel2.add(txtDate, null);
		panel3.add(jLabel4, null);
		panel3.add(jScrollPane1,null);
		// Adding the text area to the viewport makes it the scrolled view, so notes longer than
		// five rows scroll instead of stretching panel3.
		jScrollPane1.getViewport().add(txtNotes, null);
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.UpdateStep#afterActive()
	 */
	public void afterActive() {
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.UpdateStep#beforeCancel()
	 */
	public boolean beforeCancel() {
		// Returns true, which lets the wizard cancel, only when the user answers YES to the
		// confirmation. Any other answer returns false and keeps the step open.
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		}
		return false;
	} 

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.UpdateStep#beforeFinish()
	 */
	public boolean beforeFinish() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.UpdateStep#getDescription()
	 */
	public String getDescription() {
		return EngineeringUtil.getString("UWEcrCloseOutPane.Description",
				vo.getEngineeringChangeRequestNumber()); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.UpdateStep#getTitle()
	 */
	public String getTitle() {
		return EngineeringUtil.getString("UWEcrCloseOutPane.Title"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.UpdateStep#doHelp()
	 */
	public void doHelp() {
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.UpdateStep#isCancelable()
	 */
	public boolean isCancelable() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.UpdateStep#isFinishable()
	 */
	public boolean isFinishable() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.UpdateStep#beforeLeave()
	 */
	public boolean beforeLeave() {
        // The text fields pass through trimWindowTextFields before they are read, so vo receives
        // the values after that step. All five values go back to the request, including the
        // approval text from its display field. With a null vo nothing is saved, but leaving is
        // still allowed.
        ClientUtil.trimWindowTextFields(this);
		if(vo != null){
			vo.setEngineeringChangeNoticeNumber(txtEcnNumber.getText());
			vo.setClosedOutDate(txtDate.getSelectedDate());
			vo.setChangedByEngineer(txtEngineer.getText());
			vo.setClosedOutPrivateNotes(txtNotes.getText());
			vo.setApproved(txtApproved.getText());
		}
		return true;
	}

}
