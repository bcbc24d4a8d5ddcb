package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.ClientListItem;
import com.obriren.bb2.common.FeedbackItemVO;
import com.obriren.bb2.gui.cs.feedback.FeedbackQuestionActionManager;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

public class AnswerEditor extends DefaultCellEditor {

	public AnswerEditor() {
		super(new AnswerComboBox());
	}

	/**
	 * to return the identifier of the selected answer, or an empty string
	 */
	@Override
	public Object getCellEditorValue() {
		// Gives an empty string when nothing is chosen, so the cell never stores null.
		if (((AnswerComboBox) editorComponent).getSelectedItem() == null) {
			return "";
		}
		return ((ClientListItem) ((AnswerComboBox) editorComponent)
				.getSelectedItem()).getIdentifier();
	}

	/**
	 * override getTableCellEditorComponent
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// Only works in a HyperElementTable whose row objects are FeedbackItemVO.
		FeedbackItemVO vo = (FeedbackItemVO) ((HyperElementTable) table)
				.getElementByRowIndex(row).getUserObject();
		// load the answers of the row's question and select the current one
		if (vo.getPk().getQuestionId() != null) {
			((AnswerComboBox) getComponent())
					.setAnswers(FeedbackQuestionActionManager.getAnswers(vo
							.getPk().getQuestionId()));
			((AnswerComboBox) getComponent()).setSelectedItem(vo.getAnswerItem());
		} else {
			((AnswerComboBox) getComponent()).removeAllItems();
			((AnswerComboBox) getComponent()).setSelectedItem(null);
		}
		// return the component of combo box
		return (AnswerComboBox) getComponent();
	}

}
