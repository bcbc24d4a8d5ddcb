/*
 * Combo box of ClientListItem questions, each shown as "identifier:text". The list comes from the
 * caller or, when that is null or empty, from CSServerActionManager for the client's language. The
 * model is built from the list only after that load. Strings passed to setSelectedItem are treated
 * as identifiers and resolved through getQuestion, so a table cell can store only the identifier.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.ClientListItem;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.CSServerActionManager;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class QuestionComboBox extends JComboBox {

	/**
	 * Starts empty, so the no-argument constructor always triggers a server load in jInit.
	 */
	private Collection myQuestions = new ArrayList();

	String questionId = "";

	/**
	 * The given collection becomes the model. If it is empty, jInit loads the list from the server
	 * into the field, and the model is built from the field.
	 */
	public QuestionComboBox(Collection myQuestions) {
		super();
		this.myQuestions = myQuestions;
		jInit();
		// The model gets an array of the list as it stands now; getQuestion still searches the
		// field itself.
		if (this.myQuestions != null) this.setModel(new DefaultComboBoxModel(this.myQuestions.toArray()));
	}

	public QuestionComboBox() {
		super();
		jInit();
		if (this.myQuestions != null) this.setModel(new DefaultComboBoxModel(this.myQuestions.toArray()));
	}

	/**
	 * Matches identifiers ignoring case and returns null when none match; every element must be a
	 * ClientListItem.
	 */
	public ClientListItem getQuestion(String questionId){
		if (this.myQuestions == null)return null;
		for(Iterator it = this.myQuestions.iterator();it.hasNext();){
			ClientListItem item = (ClientListItem)it.next();
			if(item.getIdentifier().equalsIgnoreCase(questionId)){
				return item;
			}
		}
		return null;
	}
	public void setSelectedItem(Object anObject) {
		// An unknown identifier resolves to null, which clears the selection.
		if(anObject instanceof String) super.setSelectedItem(this.getQuestion((String)anObject));
		else super.setSelectedItem(anObject);
	}

	private void jInit() {
		if (myQuestions == null || myQuestions.isEmpty()) {
			try {
				// On a server error the trace is printed and the field keeps its previous value,
				// null or empty, so the box can end up empty.
				myQuestions = CSServerActionManager.getInstance()
						.getQuestionList(ClientContext.getLanguageCode());
			} catch (ServerActionException e) {
				e.printStackTrace();
			}
		}

		this.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index,
						isSelected, cellHasFocus);
				if (value != null) {
					setText(((ClientListItem) value).getIdentifier() + ":"
							+ ((ClientListItem) value).getStr());
				}
				return this;
			}
		});
	}
}
