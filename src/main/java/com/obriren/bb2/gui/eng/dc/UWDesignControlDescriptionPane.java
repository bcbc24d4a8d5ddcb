/*
 * Wizard-step panel for editing the five free-text descriptions of a DesignControlVO: design
 * input, output, review, verification and validation. The constructor builds the widgets through
 * init and then copies the record's five strings into wrapped text areas. beforeLeave writes the
 * edited text back into the same record object, so that record is the state this pane shares with
 * whoever created it. Cancelling asks for confirmation through CommonUI. Finishing is always
 * allowed.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class UWDesignControlDescriptionPane extends JPanel implements UpdateStep {
	/**
	 * Record edited in place; when null, the constructor leaves all five areas empty and
	 * beforeLeave writes nothing back.
	 */
	private DesignControlVO vo=null;
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JScrollPane jScrollPane4 = new JScrollPane();
	JTextArea txtInputDescription = new JTextArea();
	JTextArea txtOutputDescription=new JTextArea();
	JScrollPane jScrollPane5 = new JScrollPane();
	JTextArea txtReviewDescription=new JTextArea();
	JScrollPane jScrollPane6 = new JScrollPane();
	JScrollPane jScrollPane7 = new JScrollPane();
	JTextArea txtVerificationDescription=new JTextArea();
	JScrollPane jScrollPane8 = new JScrollPane();
	JTextArea txtValidationDescription=new JTextArea();
	BorderLayout borderLayout1 = new BorderLayout();

	public UWDesignControlDescriptionPane(DesignControlVO vo) {
		// init runs before vo is assigned and does not read it, so a null record still produces a
		// complete, empty form.
		init();
		this.vo=vo;
		if(vo!=null){
			txtInputDescription.setText(vo.getDesignInputDescription());
			txtOutputDescription.setText(vo.getDesignOutputDescription());
			txtReviewDescription.setText(vo.getDesignReviewDescription());
			txtValidationDescription.setText(vo.getDesignValidationDescription());
			txtVerificationDescription.setText(vo.getDesignVerificationDescription());
		}
	}
	
	private void init(){
		this.setLayout(borderLayout1);
		jPanel7.setLayout(gridLayout2);
		jPanel6.setLayout(gridLayout3);
		// Both panels use the same grid: 5 rows, 1 column, 5-pixel vertical gap. The label panel
		// sits WEST, where BorderLayout stretches it to the center's height, so equal row counts
		// and gaps keep each label level with its text area.
		gridLayout3.setColumns(1);
		gridLayout3.setRows(5);
		gridLayout3.setVgap(5);
		gridLayout2.setColumns(1);
		gridLayout2.setRows(5);
		gridLayout2.setVgap(5);
		jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel1.setHorizontalTextPosition(SwingConstants.LEFT);
		jLabel1.setText(EngineeringUtil.getString("UWDesignControlDescriptionPane.InputDescription"));
		jLabel1.setVerticalAlignment(SwingConstants.TOP);
		jLabel1.setVerticalTextPosition(SwingConstants.TOP);
		jLabel2.setText(EngineeringUtil.getString("UWDesignControlDescriptionPane.ValidationDescription"));
		jLabel2.setVerticalAlignment(SwingConstants.TOP);
		jLabel3.setText(EngineeringUtil.getString("UWDesignControlDescriptionPane.VerificationDescription"));
		jLabel3.setVerticalAlignment(SwingConstants.TOP);
		jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel4.setHorizontalTextPosition(SwingConstants.LEFT);
		jLabel4.setText(EngineeringUtil.getString("UWDesignControlDescriptionPane.ReviewDescription"));
		jLabel4.setVerticalAlignment(SwingConstants.TOP);
		jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel5.setHorizontalTextPosition(SwingConstants.LEFT);
		jLabel5.setText(EngineeringUtil.getString("UWDesignControlDescriptionPane.OutputDescription"));
		jLabel5.setVerticalAlignment(SwingConstants.TOP);
		jLabel5.setVerticalTextPosition(SwingConstants.TOP);
		// Each scroll pane asks for 381 by 65 pixels; GridLayout gives every cell the same size,
		// so these preferred sizes set the height of all five rows.
		jScrollPane4.setPreferredSize(new Dimension(381, 65));
		// Wrapping at word boundaries keeps long descriptions inside the pane width instead of
		// needing horizontal scrolling.
		txtInputDescription.setLineWrap(true);
		txtInputDescription.setWrapStyleWord(true);
		txtOutputDescription.setLineWrap(true);
		txtOutputDescription.setWrapStyleWord(true);
		jScrollPane5.setPreferredSize(new Dimension(381, 65));
		txtReviewDescription.setWrapStyleWord(true);
		txtReviewDescription.setLineWrap(true);
		jScrollPane6.setPreferredSize(new Dimension(381, 65));
		jScrollPane7.setPreferredSize(new Dimension(381, 65));
		txtVerificationDescription.setLineWrap(true);
		txtVerificationDescription.setWrapStyleWord(true);
		jScrollPane8.setPreferredSize(new Dimension(381, 65));
		txtValidationDescription.setLineWrap(true);
		txtValidationDescription.setWrapStyleWord(true);
		// Horizontal gap of 10 pixels between the label column and the text areas.
		borderLayout1.setHgap(10);
		this.add(jPanel7, BorderLayout.CENTER);
		// The add order fixes each area's row from top to bottom: input, output, review,
		// verification, validation. The label adds below must follow that same order, which is why
		// jLabel5 (output) is added before jLabel4 (review).
		jPanel7.add(jScrollPane4, null);
		jPanel7.add(jScrollPane5, null);
		jPanel7.add(jScrollPane6, null);
		jPanel7.add(jScrollPane7, null);
		jPanel7.add(jScrollPane8, null);
		jScrollPane8.getViewport().add(txtValidationDescription, null);
		jScrollPane7.getViewport().add(txtVerificationDescription, null);
		jScrollPane6.getViewport().add(txtReviewDescription, null);
		jScrollPane5.getViewport().add(txtOutputDescription, null);
		jScrollPane4.getViewport().add(txtInputDescription, null);
		this.add(jPanel6, BorderLayout.WEST);
		jPanel6.add(jLabel1, null);
		jPanel6.add(jLabel5, null);
		jPanel6.add(jLabel4, null);
		jPanel6.add(jLabel3, null);
		jPanel6.add(jLabel2, null);
	}
	
	public void afterActive() {
	}

	public boolean beforeCancel() {
		// Only an OK_OPTION answer returns true; any other value from the dialog returns false.
		int answer= CommonUI.showCancelWarningMessage(this);
		if(answer==JOptionPane.OK_OPTION)
			return true;
		else
			return false;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		// The design control number is passed as the format argument of the localized description
		// string.
		return EngineeringUtil.getString("UWDesignControlDescriptionPane.Description",vo.getDesignControlNumber());
	}

	public String getTitle() {
		return EngineeringUtil.getString("UWDesignControlDescriptionPane.Title");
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
		// Runs before any getText call, so the values copied into the record are the ones left
		// after this pass over the pane's text fields.
		ClientUtil.trimWindowTextFields(this);
		if(vo!=null){
			vo.setDesignInputDescription(txtInputDescription.getText());
			vo.setDesignOutputDescription(txtOutputDescription.getText());
			vo.setDesignReviewDescription(txtReviewDescription.getText());
			vo.setDesignValidationDescription(txtValidationDescription.getText());
			vo.setDesignVerificationDescription(txtVerificationDescription.getText());
		}
		return true;
	}

}
