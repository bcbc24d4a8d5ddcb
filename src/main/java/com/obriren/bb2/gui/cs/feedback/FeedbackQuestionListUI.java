package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

/**
 * <p>
 * Title: CustomerService Sub-module for BB2 Project
 * </p>
 * 
 * <p>
 * Description: This is a sub module to provide some function include customer
 * feedback and customer frequency this class is especially listing
 * FeedbackQuestion and retuned corresponding FeedbackQuestionActionManager and
 * FeedbackQuestionVO
 * </p>
 * 
 * 
 */
public abstract class FeedbackQuestionListUI extends AbstractListUI {

	/**
	 * Init this FeedbackQuestion list.
	 */
	public FeedbackQuestionListUI() {
		// The flag passed to the base list UI is false for this list.
		super(false);
	}

	/**
	 * Get the action manager for FeedbackQuestion list.
	 */
	protected AbstractActionManager createActionManager() {
		// Each list gets its own action manager bound to this list.
		return new FeedbackQuestionActionManager(this);
	}

	/**
	 * Get the VO Class in this module, we only need FeedBackQuestionVO class.
	 */
	protected Class getVOClass() {
		// Rows in this list are FeedbackQuestionVO objects.
		return FeedbackQuestionVO.class;
	}
}
