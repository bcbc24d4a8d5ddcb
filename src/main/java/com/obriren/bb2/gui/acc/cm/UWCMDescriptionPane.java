/*
 * Wizard step that edits three free-text fields of a credit memo record: comments, private notes
 * and the BP text. The constructor builds the layout and copies the record's current values into
 * the text areas. beforeLeave trims the fields and writes the text back into the same record
 * object. Cancelling asks the user to confirm, while finishing and leaving are never blocked by
 * this step.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWCMDescriptionPane extends JPanel implements UpdateStep{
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
	 * May stay null. The areas then start empty and beforeLeave writes nothing back.
	 */
	AccountsReceivableVO vo = null;
	public UWCMDescriptionPane(AccountsReceivableVO _vo) {
		// An exception while building is printed and swallowed, so the panel can be left partly
		// built or unfilled.
		try {
			initUI();
			vo = _vo;
			if(vo != null){
			txtBP.setText(vo.getBp());
			txtComments.setText(vo.getInvoiceComments());
			txtPrivateNotes.setText(vo.getInvoiceNotes());
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * A single-column, three-row grid stacks comments, private notes and BP from top to bottom.
	 * Each row puts its label at north and its scrolled text area in the centre.
	 */
	private void initUI(){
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
		jLabel1.setText(AccountingUtil.getString("UWARDescriptionPane.Comments"));
		// Word wrapping only takes effect if line wrap is also turned on, and that is never set
		// here.
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setWrapStyleWord(true);
		jLabel2.setText(AccountingUtil.getString("UWARDescriptionPane.PrivateNotes"));
		txtBP.setWrapStyleWord(true);
		jLabel3.setText(AccountingUtil.getString("UWARDescriptionPane.BP"));
		this.add(commentsPane, null);
		commentsPane.add(jLabel1,  BorderLayout.NORTH);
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

	/**
	 * Cancelling needs the user to confirm; any answer other than Yes keeps the wizard open.
	 */
	public boolean beforeCancel() {
		int answer = CommonUI.showCancelWarningMessage(this);
		if ( answer == JOptionPane.YES_OPTION ) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return null;
	}

	public String getTitle() {
		return null;
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Edits are stored only when the step is left. The setters change the record the caller passed
	 * in, so the caller sees the new text without any copy being returned.
	 */
	public boolean beforeLeave() {
		
		// Trimming first means the values copied into the record carry no surrounding whitespace.
		ClientUtil.trimWindowTextFields(UWCMDescriptionPane.this);
		
		if(vo != null){
			vo.setBp(txtBP.getText());
			vo.setInvoiceComments(txtComments.getText());
			vo.setInvoiceNotes(txtPrivateNotes.getText());
		}
		return true;
	}
}
