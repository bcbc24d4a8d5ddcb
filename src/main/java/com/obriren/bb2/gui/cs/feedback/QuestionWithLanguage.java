/*
 * Wraps a FeedbackQuestionVO so that its toString gives the question text for the current client
 * locale.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientContext;

public class QuestionWithLanguage {
	private FeedbackQuestionVO question;

	public QuestionWithLanguage(FeedbackQuestionVO question) {
		this.question = question;
	}

	public FeedbackQuestionVO getQuestion() {
		return question;
	}

	public void setQuestion(FeedbackQuestionVO question) {
		this.question = question;
	}

	public String toString() {
		if (question == null) {
			return "null";
		}
		// Uses the Chinese text when ClientContext's locale equals ClientConst.CHINESE and the
		// English text for any other locale; a null question gives the string "null".
		if (ClientContext.getLocale().equals(ClientConst.CHINESE))
			return question.getQuestionCn();
		else
			return question.getQuestionEn();
	}
}
