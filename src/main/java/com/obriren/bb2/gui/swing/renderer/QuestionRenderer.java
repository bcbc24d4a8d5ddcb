/*
 * Opens the feedback question named by the clicked cell, passing the value's string form and the
 * clicked component to the feedback question action manager.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.cs.feedback.FeedbackQuestionActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class QuestionRenderer extends CenteredHyperRenderer implements
		ActionRenderer {
  	public void actionPerformed(Component parent, Object value) {
		FeedbackQuestionActionManager.showQuestion(parent, value.toString());		
	}
}
