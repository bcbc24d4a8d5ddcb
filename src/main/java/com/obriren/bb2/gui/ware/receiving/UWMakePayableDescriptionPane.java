/*
 * Builds the wizard step for entering a receiver's comments, private notes and BP, shown as three
 * stacked text areas with word wrapping and pre-filled from the ReceiverVO when one is given.
 * Edits reach the MakeAccountPayableAgent only in beforeLeave, which runs
 * ClientUtil.trimWindowTextFields on the panel and then copies the three texts into the agent.
 * Cancelling asks the user to confirm first, and finishing is always allowed from this step.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Description<br>
 * Receiver making AP wizard page: comments, private notes and BP
 * <p>
 */
public class UWMakePayableDescriptionPane extends JPanel implements UpdateStep {

	/**
	 * One column and three rows, so the comments, notes and BP panels each take an equal share of
	 * the height, in the order init adds them.
	 */
	GridLayout layout = new GridLayout();
	JPanel commentsPane = new JPanel();
	JPanel bpPane = new JPanel();
	JPanel notesPane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();

	JLabel jLabel1 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComments = new JTextArea();
	JTextArea txtPrivateNotes = new JTextArea();
	JScrollPane jScrollPane2 = new JScrollPane();
	JLabel jLabel2 = new JLabel();
	JTextArea txtBP = new JTextArea();
	JScrollPane jScrollPane3 = new JScrollPane();
	JLabel jLabel3 = new JLabel();

	/**
	 * vo supplies the starting text and the receiver number for getDescription; agent receives the
	 * edited text in beforeLeave.
	 */
	ReceiverVO vo = null;
	MakeAccountPayableAgent agent;

	/**
	 *
	 * @param vo ReceiverVO
	 * @param agent MakeAccountPayableAgent
	 */
	public UWMakePayableDescriptionPane(ReceiverVO vo, MakeAccountPayableAgent agent) {
		// init runs before the text areas are filled, so the wrapping settings and empty defaults
		// are in place first. Exceptions are only printed, so a failure here still leaves the
		// panel constructed.
		try {
			init();
			this.vo = vo;
			this.agent = agent;
			// With a null vo the three areas keep the empty text set in init.
			if (vo != null) {
				txtBP.setText(vo.getBp());
				txtComments.setText(vo.getComments());
				txtPrivateNotes.setText(vo.getPrivateNotes());
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void init() {
		layout.setColumns(1);
		layout.setRows(3);

		layout.setVgap(5);
		this.setLayout(layout);
		bpPane.setLayout(borderLayout1);
		notesPane.setLayout(borderLayout2);
		commentsPane.setLayout(borderLayout3);
		borderLayout3.setVgap(5);
		borderLayout2.setVgap(5);
		borderLayout1.setVgap(5);

		jLabel1
				.setText(
						WareHouseUtil.getString("UWReceiverDescriptionPane.Comments"));
		txtComments.setText("");
		// Line wrap with word style breaks long text at word boundaries instead of widening the
		// area, so each scroll pane only needs to scroll vertically.
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);

		txtPrivateNotes.setWrapStyleWord(true);
		txtPrivateNotes.setText("");
		txtPrivateNotes.setLineWrap(true);

		jLabel2
				.setText(
						WareHouseUtil.getString("UWReceiverDescriptionPane.PrivateNotes"));

		txtBP.setWrapStyleWord(true);
		txtBP.setText("");
		txtBP.setLineWrap(true);

		jLabel3
				.setText(WareHouseUtil.getString("UWReceiverDescriptionPane.BP"));

		// Add order fixes the grid rows: comments first, private notes second, BP third. In each
		// row the label sits at the top and the scroll pane takes the remaining space.
		add(commentsPane, null);
		commentsPane.add(jLabel1, BorderLayout.NORTH);
		commentsPane.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(txtComments, null);
		add(notesPane, null);
		notesPane.add(jScrollPane2, BorderLayout.CENTER);
		notesPane.add(jLabel2, BorderLayout.NORTH);
		jScrollPane2.getViewport().add(txtPrivateNotes, null);
		add(bpPane, null);
		bpPane.add(jScrollPane3, BorderLayout.CENTER);
		bpPane.add(jLabel3, BorderLayout.NORTH);
		jScrollPane3.getViewport().add(txtBP, null);

	}

	/**
	 * afterActive
	 *
	 * @see UpdateStep#afterActive()
	 */
	public void afterActive() {
	}


	/**
	 * beforeCancel
	 *
	 * @return boolean
	 * @see UpdateStep#beforeCancel()
	 */
	public boolean beforeCancel() {
		// Returns true only when the user answers YES to the cancel warning; any other answer
		// keeps the wizard open.
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * beforeFinish
	 *
	 * @return boolean
	 * @see UpdateStep#beforeFinish()
	 */
	public boolean beforeFinish() {
		return true;
	}

	/**
	 * getDescription
	 *
	 * @return String
	 * @see UpdateStep#getDescription()
	 */
	public String getDescription() {
		// Uses the same description key as the other make-payable steps, filled with the receiver
		// number, so vo must be set by the time this is called.
		return WareHouseUtil.
				getString("UWReceiverGeneralPane.MakePayableOverView", vo.getReceiverNumber());
	}

	/**
	 * getTitle
	 *
	 * @return String
	 * @see UpdateStep#getTitle()
	 */
	public String getTitle() {
		return WareHouseUtil.getString("ReceiverVO.MakePayableDescription");
	}

	/**
	 * doHelp
	 *
	 * @see UpdateStep#doHelp()
	 */
	public void doHelp() {
	}

	/**
	 * isCancelable
	 *
	 * @return boolean
	 * @see UpdateStep#isCancelable()
	 */
	public boolean isCancelable() {
		return true;
	}

	/**
	 * isFinishable
	 *
	 * @return boolean
	 * @see UpdateStep#isFinishable()
	 */
	public boolean isFinishable() {
		return true;
	}

	/**
	 * beforeLeave
	 *
	 * @return boolean
	 * @see UpdateStep#beforeLeave()
	 */
	public boolean beforeLeave() {
		// The fields are passed through ClientUtil.trimWindowTextFields before their text is read,
		// so the agent gets the text as that call leaves it.
		ClientUtil.trimWindowTextFields(this);
		// With no agent nothing is stored, and the step still allows leaving.
		if (agent != null) {
			agent.setReceiverComments(txtComments.getText());
			agent.setReceiverNotes(txtPrivateNotes.getText());
			agent.setBp(txtBP.getText());
		}
		return true;
	}

}
