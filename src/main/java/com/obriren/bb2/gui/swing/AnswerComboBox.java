/*
 * A combo box over ClientListItem answers that shows each item as "identifier:str".
 * setSelectedItem also accepts an answer identifier String and resolves it against the stored
 * answers. setAnswers both stores the collection used for that lookup and replaces the model, so
 * selecting by identifier only works once answers are set.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.ClientListItem;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import twaver.swing.TComboBox;

/**
 * a combo box show the different content for different item
 */
public class AnswerComboBox extends TComboBox {

	/**
	 * to get answer item by identifier
	 */
	private ClientListItem getAnswer(String answerId) {
		// Matching is case-insensitive and stops at the first hit; missing answers, a null or
		// empty id, or no match all return null, which clears the selection.
		if (answers == null || answers.isEmpty() || answerId == null
				|| answerId.equalsIgnoreCase(""))
			return null;

		Iterator iterator = answers.iterator();
		while (iterator.hasNext()) {
			ClientListItem item = (ClientListItem) iterator.next();
			if (item.getIdentifier().equalsIgnoreCase(answerId)) {
				return item;
			}
		}

		return null;
	}

	@Override
	public void setSelectedItem(Object anserId) {
		if (anserId instanceof String) {
			// A String is treated as an identifier, so "b" selects the item with identifier "B";
			// any other value is passed through as it is.
			super.setSelectedItem(getAnswer((String) anserId));
		} else {
			super.setSelectedItem(anserId);
		}
	}

	private Collection<ClientListItem>	answers;

	/**
	 * to let other objects initialize the text of it
	 */
	public void setAnswers(Collection answers) {
		// A null collection is ignored, and the earlier answers and model stay in place.
		if (answers != null) {
			this.answers = answers;
			setModel(new DefaultComboBoxModel<>(answers.toArray()));
		}
	}

	public AnswerComboBox(Collection answers) {
		init();
		if (answers != null) {
			this.setAnswers(answers);
		}
	}

	public AnswerComboBox() {
		init();
	}

	private void init() {
		this.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index,
						isSelected, cellHasFocus);
				// Values that are not ClientListItem keep the default rendering.
				if (value instanceof ClientListItem) {
					setText(((ClientListItem) value).getIdentifier() + ":"
							+ ((ClientListItem) value).getStr());
				}
				return this;
			}
		});
	}
}
