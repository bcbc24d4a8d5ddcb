/*
 * Edits the free-text description and disposition of an engineering change request as one update
 * wizard step. The constructor lays out two side-by-side text areas and loads both texts from the
 * request. beforeLeave writes the edited texts back into that same request object. Cancelling asks
 * for confirmation, and finishing or leaving is never blocked.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Ecr description update wizard step.
 */

public class UWEcrDescriptionPane extends JPanel implements UpdateStep {

	/**
	 * One row with two equal columns: the description goes on the left and the disposition on the
	 * right, in the order init adds them. init sets the 10-pixel horizontal gap.
	 */
	GridLayout layout = new GridLayout(1,2);
	JPanel descriptionPane = new JPanel();
	JPanel dispositionPane = new JPanel();

	BorderLayout descriptionPaneLayout = new BorderLayout();
	BorderLayout dispositionPaneLayout = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JLabel jLabel2 = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JTextArea txtChangeRequest = new JTextArea();
	JTextArea txtDisposition = new JTextArea();
	EngineeringChangeRequestVO vo = null;
	TableLayout layout2 = new TableLayout();

	public UWEcrDescriptionPane(EngineeringChangeRequestVO vo) {
		// The areas are filled only after init has set them to empty text, so with a null vo they
		// stay empty.
		init();
		this.vo = vo;
		if(vo != null){
			txtChangeRequest.setText(vo.getDescription());
			txtDisposition.setText(vo.getDispositionOfChange());
		}
	}

	private void init() {
		this.setLayout(layout);
		layout.setHgap(10);
		descriptionPane.setLayout(descriptionPaneLayout);
		// Each half has its own BorderLayout, matching the constraints it is filled with.
		dispositionPane.setLayout(dispositionPaneLayout);
		jLabel1.setText(EngineeringUtil
				.getString("UWEcrDescriptionPane.ChangeRequest")); //$NON-NLS-1$
		jLabel2.setText(EngineeringUtil
				.getString("UWEcrDescriptionPane.Disposition")); //$NON-NLS-1$
		txtChangeRequest.setText(""); //$NON-NLS-1$
		// Word wrapping with three rows gives each area a small preferred height, which the CENTER
		// region then stretches to the available space.
		txtChangeRequest.setLineWrap(true);
		txtChangeRequest.setRows(3);
		txtChangeRequest.setWrapStyleWord(true);
		txtDisposition.setText(""); //$NON-NLS-1$
		txtDisposition.setLineWrap(true);
		txtDisposition.setRows(3);
		txtDisposition.setWrapStyleWord(true);
		// The add order fixes the grid cells: the first component added takes the left column and
		// the second takes the right.
		this.add(descriptionPane,null);
		this.add(dispositionPane, null);
		// The label at NORTH keeps its own height, while the scroll pane at CENTER takes the rest
		// of each half.
		dispositionPane.add(jLabel2, BorderLayout.NORTH);
		dispositionPane.add(jScrollPane2, BorderLayout.CENTER);
		jScrollPane2.getViewport().add(txtDisposition, null);
		descriptionPane.add(jLabel1, BorderLayout.NORTH);
		descriptionPane.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(txtChangeRequest, null);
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
		// The cancel goes ahead only when the user answers YES to the shared cancel warning.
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
		// The step text comes from a message key, with the request number passed as its argument.
		return EngineeringUtil.getString("UWEcrDescriptionPane.Description",
				vo.getEngineeringChangeRequestNumber());
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.UpdateStep#getTitle()
	 */
	public String getTitle() {
		return EngineeringUtil.getString("UWEcrDescriptionPane.Title");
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
        // Trimming runs before the reads, so the stored texts are the values after
        // trimWindowTextFields. Only the description and disposition are written, and a null vo
        // skips the write without blocking navigation.
        ClientUtil.trimWindowTextFields(this);
		if(vo != null){
			vo.setDispositionOfChange(txtDisposition.getText());
			vo.setDescription(txtChangeRequest.getText());
		}
		return true;
	}

}
