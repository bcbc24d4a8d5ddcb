package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.FeedbackItemVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.swing.AnswerEditor;
import com.obriren.bb2.gui.swing.AnswerRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import twaver.ElementAttribute;

/**
 * <p>
 * Title: CustomerService Sub-module for BB2 Project
 * </p>
 * 
 * <p>
 * Description: This is a sub module to provide some function include customer
 * feedback and customer frequency this class is especially displaying customer
 * Feedback details in the main page.
 * </p>
 * 
 * 
 */

public class FeedbackTable extends HyperElementTable {
	/**
	 * Chosen once in the constructor; it decides both the answer column and how rows are built in
	 * setData.
	 */
	private boolean isPrint = false;

	public FeedbackTable() {
		this(false);
	}

	public FeedbackTable(boolean isPrint) {
		this.isPrint = isPrint;
		java.util.List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes
				.add(HyperElementTable.createClientProperty(
						"bb2.pk.questionId",
						CustomerServiceUtil
								.getString("FeedbackTable.QuestionID"), false,
						new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("question",
				CustomerServiceUtil.getString("FeedbackTable.Question"), false,
				true));
		// When printing, the answer column shows the resolved answer
		// description instead of the answer item.
		if (isPrint) {
			attributes
					.add(HyperElementTable.createClientProperty("answerItemContent",
							CustomerServiceUtil
									.getString("FeedbackTable.Answers"),
							true,
							null,
							new AnswerRenderer(),
							AnswerEditor.class.getName()));

		} else {
			attributes
					.add(HyperElementTable.createClientProperty(
							"bb2.answerItem",
							CustomerServiceUtil
									.getString("FeedbackTable.Answers"),
							true,
							null,
							new AnswerRenderer(),
							AnswerEditor.class.getName()));
		}
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
	}

	protected void setData(Object data) {
		if (isPrint) {
			// Rows are added in one batch so the table updates once, not once per row.
			this.getDataBox().startBatch();

			// In print mode data must be a Collection, or the cast fails.
			for (Iterator items = ((Collection) data).iterator(); items
					.hasNext();) {
				Object vo = items.next();
				// Null entries are skipped, so no empty rows are printed.
				if (vo == null) {
					continue;
				}

				BB2Node element = new BB2Node();

				element.setUserObject(vo);
				// Only FeedbackItemVO rows get an answer description; other objects show an empty
				// answer column.
				if (vo instanceof FeedbackItemVO) {
					FeedbackItemVO o = (FeedbackItemVO) vo;
					// Example: question ID and answer item together look up the answer text
					// printed in place of the answer item.
					element.putClientProperty("answerItemContent",
							FeedbackQuestionActionManager.getAnswerDes(o
									.getPk().getQuestionId(), o.getAnswerItem()));
				}
				// Called as for normal rows, so any hook a subclass adds still runs in print mode.
				beforeRowAdded(element);
				this.getDataBox().addElement(element);

			}
			this.getDataBox().endBatch();
			return;
		}
		// Outside print mode the base class fills the table.
		super.setData(data);
	}
}
