package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * <p>
 * Title: CustomerService Sub-module for BB2 Project
 * </p>
 * 
 * <p>
 * Description: This is a sub module to provide some function include customer
 * feedback and customer frequency this class is especially installing answers
 * information to FeedbackQuestion dialog.
 * </p>
 * 
 * 
 */
public class FeedbackQuestionAnswersTable extends HyperElementTable {
	/**
	 * Columns are answer item (centered), English description and Chinese description, read from
	 * the node client properties named below.
	 */
	public FeedbackQuestionAnswersTable() {
		java.util.List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		attributes
				.add(HyperElementTable.createClientProperty(
						"bb2.pk.answerItem",
						CustomerServiceUtil
								.getString("FeedbackQuestionAnswersTable.Answer"),
						false, new CenteredRenderer()));
		attributes
				.add(HyperElementTable.createClientProperty(
						"bb2.answerEn",
						CustomerServiceUtil
								.getString("FeedbackQuestionAnswersTable.ENDescription"),
						false, true));
		attributes
				.add(HyperElementTable.createClientProperty(
						"bb2.answerCn",
						CustomerServiceUtil
								.getString("FeedbackQuestionAnswersTable.CNDescription"),
						false, true));
		// The columns apply to BB2Node rows, so answer data must be installed as BB2Node elements.
		registerElementClassAttributes(BB2Node.class, attributes);
		// Runs after the attributes are registered, so the extra columns are built on top of them.
		initExtendColumn();
	}
}
