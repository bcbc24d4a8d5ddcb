/*
 * Edits three free-text notes of a receiver (comments, private notes and BP) as one wizard step.
 * The constructor builds three equal-height rows and copies the ReceiverVO texts into them.
 * beforeLeave copies the text areas back into the same VO. Cancel asks for confirmation, finishing
 * is never blocked, and getDescription reads the receiver number from the VO.
 */
package com.obriren.bb2.gui.ware.receiving;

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

public class UWReceiverDescriptionPane extends JPanel implements UpdateStep {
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

	ReceiverVO vo = null;

	public UWReceiverDescriptionPane(ReceiverVO vo) {
		// Any exception from init or the loads is printed and swallowed, so the pane is still
		// returned, possibly only partly built.
		try {
			init();
			this.vo = vo;
			// A null VO leaves all three areas empty, as init set them. beforeLeave then skips the
			// copy, but getDescription would fail on it.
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

		// One column of three rows with a 5-pixel vertical gap; GridLayout gives each row the same
		// height.
		layout.setColumns(1);
		layout.setRows(3);
		layout.setVgap(5);
		this.setLayout(layout);

		this.bpPane.setLayout(borderLayout1);
		this.notesPane.setLayout(borderLayout2);
		this.commentsPane.setLayout(borderLayout3);

		borderLayout3.setVgap(5);
		borderLayout2.setVgap(5);
		borderLayout1.setVgap(5);

		jLabel1.setText(WareHouseUtil.getString("UWReceiverDescriptionPane.Comments"));
		txtComments.setText("");
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);

		txtPrivateNotes.setWrapStyleWord(true);
		txtPrivateNotes.setText("");
		txtPrivateNotes.setLineWrap(true);

		jLabel2.setText(WareHouseUtil.getString("UWReceiverDescriptionPane.PrivateNotes"));
		txtBP.setWrapStyleWord(true);
		txtBP.setText("");
		txtBP.setLineWrap(true);

		jLabel3.setText(WareHouseUtil.getString("UWReceiverDescriptionPane.BP"));

		// Rows fill in add order, so comments are on top, private notes in the middle and BP at
		// the bottom. In each row the label takes NORTH and the scroll pane CENTER, so the text
		// area gets the remaining height.
		this.add(commentsPane, null);
		commentsPane.add(jLabel1, BorderLayout.NORTH);
		commentsPane.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(txtComments, null);

		this.add(notesPane, null);
		notesPane.add(jScrollPane2, BorderLayout.CENTER);
		notesPane.add(jLabel2, BorderLayout.NORTH);
		jScrollPane2.getViewport().add(txtPrivateNotes, null);

		this.add(bpPane, null);
		bpPane.add(jScrollPane3, BorderLayout.CENTER);
		bpPane.add(jLabel3, BorderLayout.NORTH);
		jScrollPane3.getViewport().add(txtBP, null);

	}

	public void afterActive() {
	}

	public boolean beforeCancel() {
		int answer = CommonUI.showCancelWarningMessage(this);
		// Only OK_OPTION confirms the cancel; any other value returned by the warning dialog makes
		// this return false.
		if (answer == JOptionPane.OK_OPTION) {
			return true;
		} else {
			return false;
		}
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		// Needs a non-null vo; the receiver number is passed as the argument of the localized
		// message.
		return WareHouseUtil.getString(
				"UWReceiverDescriptionPane.Description", vo.getReceiverNumber());
	}

	public String getTitle() {
		return WareHouseUtil.getString("UWReceiverDescriptionPane.ReturnText");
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
		// Runs before the copy, so the VO receives the text as this pass over the pane's fields
		// leaves it.
		ClientUtil.trimWindowTextFields(this);

		if (vo != null) {
			vo.setBp(txtBP.getText());
			vo.setComments(txtComments.getText());
			vo.setPrivateNotes(this.txtPrivateNotes.getText());
		}

		return true;
	}

}
