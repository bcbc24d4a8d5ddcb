package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.FeedbackItemVO;
import com.obriren.bb2.gui.cs.feedback.FeedbackQuestionActionManager;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.Element;
import twaver.table.TElementTable;

/**
 * Shows the answer of a feedback row as identifier:text, as the answer combo box lists it; the
 * text is the answer of the row's question. A value that is no answer identifier of that
 * question (for example an answer text already resolved for printing) is shown as it is.
 */
@SuppressWarnings("serial")
public class AnswerRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The super call sets colours and border for selection and focus; only the text is
		// replaced below.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = value == null ? "" : value.toString();
		// Only a TElementTable can map the row to its element; in other tables the value is shown
		// as it is.
		if (!text.equals("") && table instanceof TElementTable) {
			Element element = ((TElementTable) table).getElementByRowIndex(row);
			if (element != null && element.getUserObject() instanceof FeedbackItemVO) {
				FeedbackItemVO vo = (FeedbackItemVO) element.getUserObject();
				if (vo.getPk() != null && vo.getPk().getQuestionId() != null) {
					String answer = FeedbackQuestionActionManager.getAnswerDes(vo.getPk().getQuestionId(), text);
					if (answer != null) {
						// For example value "2" whose answer text is "Yes" shows as "2:Yes".
						text = text + ":" + answer;
					}
				}
			}
		}
		setText(text);
		// An empty cell gets no tooltip.
		setToolTipText(text.equals("") ? null : text);
		return this;
	}
}
