package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * <p>
 * Title: CustomerService Sub-module for BB2 Project
 * </p>
 * 
 * <p>
 * Description: This is a sub module to provide some function include customer
 * feedback and customer frequency this class is especially provide adding
 * FeedBack Question function this class is shown in the add dialog.
 * </p>
 * 
 * 
 */
public class FeedbackQuestionAddPane extends AddActionPane {
	/**
	 * This panel layout is vertical
	 */
	VerticalLayout borderLayout1 = new VerticalLayout(5);
	/**
	 * This label is for illustrate text field what is the name of input value
	 */
	JLabel jLabel1 = new JLabel();
	/**
	 * Use this text field to input question ID of Feedback question
	 */
	JTextField txtQuestionID = new JTextField();
	/**
	 * VO of FeedbackQuestion, we need this to return the vo that we add to show
	 * in detail page.
	 */
	FeedbackQuestionVO vo;

	public FeedbackQuestionAddPane() {
		init();
	}

	/**
	 * This method init panel, add text field, add label and set some property
	 */
	private void init() {
		// The label is marked as requisite because add refuses an empty question ID.
		jLabel1.setText(CustomerServiceUtil
				.getString("FeedbackQuestionUI.QuestionID"));
		this.setLayout(borderLayout1);
		txtQuestionID.setPreferredSize(new Dimension(120, 22));
		txtQuestionID.setText("");
		ClientUtil.setRequisiteLabel(jLabel1);
		this.add(jLabel1, null);
		this.add(txtQuestionID, null);
	}

	/**
	 * This method is invoke by AddDialog to do detail action of adding customer
	 * FeedbackQuestion.
	 */
	public boolean add() throws Exception {
		// Trimming first means input of only spaces counts as empty and is refused; the null check
		// after trim can never be true here.
		String questionId = txtQuestionID.getText().trim();
		if (questionId != null && !questionId.equals("")) {
			FeedbackQuestionVO question = new FeedbackQuestionVO();
			question.setQuestionId(questionId);

			/** Do server invoke and return result */
			vo = CSServerActionManager.getInstance().addFeedbackQuestion(
					question);
			/** Clear this cache for list page display new data. */
			FeedbackQuestionActionManager.clearCache();
			return true;
		} else {
			// On empty input nothing is sent to the server; the message is shown and false keeps
			// the add dialog open.
			CommonUI
					.showMessage(
							this,
							CustomerServiceUtil
									.getString("FeedbackQuestionAddPane.MissingquestionIDinputitplease"));
			txtQuestionID.requestFocus();
			return false;
		}
	}

	/**
	 * After add, we show add result in detail page. so we need to get a
	 * detail/update UI for this method to do so.
	 */
	public ClientUI getFollowingUI() throws Exception {
		// vo stays null until an add has succeeded, so no following page is opened before that.
		if (vo != null) {
			return FeedbackQuestionActionManager.createUpdateUI(this, vo
					.getQuestionId());
		} else {
			return null;
		}
	}
}
