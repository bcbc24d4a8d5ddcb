/*
 * Manages feedback questions: list actions for add, detail and edit, with delete reported as not
 * allowed, plus static helpers to open or update one question. It also keeps a lazily built,
 * process-wide cache of questions and their answers in the client's language. init fills the cache
 * on first use and clearCache drops it. clearCache is registered with MainUIActionManager and
 * called after updates or deletes, so the next read reloads from the server.
 * initFeedbackQuestionTable uses the cache to show every question on a feedback, answered or not.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.ClientListItem;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.common.FeedBackItemPK;
import com.obriren.bb2.common.FeedbackItemVO;
import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Vector;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;

public class FeedbackQuestionActionManager extends AbstractActionManager
{
	static
	{
		// Registers clearCache by name with the main UI action manager, so that manager can drop
		// these caches.
		MainUIActionManager.registerCache(FeedbackQuestionActionManager.class, "clearCache");
	}
	
	/**
	 * The three maps are created together and cleared together, and questionCache being null is
	 * the only test for whether they need loading. LinkedHashMap keeps the server's question
	 * order, which sets the order of the blank rows added to feedback tables.
	 */
	private static LinkedHashMap<String, String> questionCache;//<id, val>
	private static LinkedHashMap<String, LinkedHashMap<String, String>> anserCache;//<id, <map<id, val>>>
	private static LinkedHashMap<String, Collection> questionAnserCache;//<id, answers>

	private static void init()
	{
		if (questionCache == null)
		{
			questionCache = new LinkedHashMap<String, String>();
			anserCache = new LinkedHashMap<String, LinkedHashMap<String, String>>();
			questionAnserCache = new LinkedHashMap<String, Collection>();
			try
			{
				// The maps are assigned before loading. If the server fails or returns no
				// questions, they stay empty and are not loaded again until clearCache runs.
				Collection result = CSServerActionManager.getInstance().getQuestionList(ClientContext.getLanguageCode());
				if (result == null || result.isEmpty())
				{
					return;
				}
				for (Object o : result)
				{
					ClientListItem item = (ClientListItem) o;
					questionCache.put(item.getIdentifier(), item.getStr());
					// One server call per question fetches its answers. The raw collection is kept
					// for getAnswers and also indexed by answer id for getAnswerDes. A question
					// with no answers gets an empty map, while its raw entry may be null.
					Collection answers = CSServerActionManager.getInstance().getAnswerList(item.getIdentifier(), ClientContext.getLanguageCode());
					LinkedHashMap<String, String> answerMap = new LinkedHashMap<String, String>();
					if (answers != null && (!answers.isEmpty()))
					{
						for (Object ao : answers)
						{
							ClientListItem answerItem = (ClientListItem) ao;
							answerMap.put(answerItem.getIdentifier(), answerItem.getStr());
						}
					}

					anserCache.put(item.getIdentifier(), answerMap);
					questionAnserCache.put(item.getIdentifier(), answers);
				}
			}
			catch (ServerActionException e)
			{
				ClientUtil.showException(e);
			}

		}
	}

	public static Collection getAnswers(String questionId)
	{
		init();
		// Null if the question id is unknown or the server gave no answer list for it.
		return questionAnserCache.get(questionId);
	}

	public static String getAnswerDes(String questionId, String answerId)
	{
		init();
		LinkedHashMap<String, String> map = anserCache.get(questionId);
		if (map != null)
		{
			return map.get(answerId);
		}
		return null;
	}

	public static void clearCache()
	{
		questionCache = null;
		anserCache = null;
		questionAnserCache = null;
	}

	public FeedbackQuestionActionManager(AbstractListUI ui)
	{
		super(ui);
	}

	protected ClientUI getAddUI()
	{
		return AddUI.createAddDialog(new FeedbackQuestionAddPane(), CustomerServiceUtil.getString("FeedbackQuestionActionManager.2AddQuestion"));
	}

	protected ClientUI getDetailUI(Object o)
	{
		try
		{
			FeedbackQuestionVO infoVO = (FeedbackQuestionVO) o;
			FeedbackQuestionVO vo = CSServerActionManager.getInstance().getQuestionById(infoVO.getQuestionId());
			if (vo == null)
			{
				CommonUI.showNoData(getListUI());
				return null;
			}

			FeedbackQuestionUI ui = new FeedbackQuestionUI();
			ui.setVO(vo);
			return ui;
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(getListUI(), e);
			return null;
		}

	}

	protected ClientUI getEditUI(Object o)
	{
		FeedbackQuestionVO vo = (FeedbackQuestionVO) o;
		return createUpdateUI(getListUI(), vo.getQuestionId());

	}

	protected boolean isDeletable()
	{
		return false;
	}

	/**
	 * The cache is cleared after a delete so the removed question no longer appears in feedback
	 * tables.
	 */
	protected void deleteVO(Object o) throws ServerActionException
	{
		CSServerActionManager.getInstance().deleteFeedbackQuestion((FeedbackQuestionVO) o);
		clearCache();
	}

	public static void showQuestion(Component parent, String questionID)
	{
		try
		{
			FeedbackQuestionVO vo = CSServerActionManager.getInstance().getQuestionById(questionID);
			if (vo == null)
			{
				CommonUI.showMessage(parent, CustomerServiceUtil.getString("FeedbackQuestionActionManager.Questionnot", questionID));
			}
			else
			{
				FeedbackQuestionUI ui = new FeedbackQuestionUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(parent, e);
		}
	}

	public static ClientUI createUpdateUI(Component parent, String questionID)
	{
		try
		{
			FeedbackQuestionVO vo = CSServerActionManager.getInstance().getQuestionById(questionID);
			if (vo == null)
			{
				CommonUI.showNoData(parent);
				return null;
			}

			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.addElement(new UWFeedbackQuestion(vo));

			// The cache is cleared before submitting, so the next read reloads question text even
			// if the update fails.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				public Object submitToServer() throws Exception
				{
					FeedbackQuestionActionManager.clearCache();
					return CSServerActionManager.getInstance().updateFeedbackQuestion((FeedbackQuestionVO) this.vo);
				}

				public ClientUI getDetailUI() throws Exception
				{
					return new FeedbackQuestionUI();
				}
			};

			return UpdateUIFactory.createUpdateUI(
					new StringBuilder(String.valueOf(CustomerServiceUtil.getString("FeedbackQuestionActionManager.UpdateQuestion"))).append(" ").append(questionID).toString(), steps,
					finishAction);
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(parent, e);
			return null;
		}
	}

	public static void initFeedbackQuestionTable(CustomerFeedbackVO vo, HyperElementTable table)
	{
		init();
		// The listener is attached before installTableData so the saved items also get their
		// question text.
		table.getDataBox().addDataBoxListener(new DataBoxAdapter() {
			public void elementAdded(DataBoxEvent event)
			{
				FeedbackItemVO item = (FeedbackItemVO) event.getElement().getUserObject();
				// Every element added to the table, both saved answers and the blank rows below,
				// gets its question text from the cache as a client property. An unknown id gets
				// null.
				event.getElement().putClientProperty("question", questionCache.get(item.getPk().getQuestionId()));//add questions to the table
			}
		});
		table.installTableData(vo.getFeedbackItems());
		// Example: with cached questions Q1, Q2 and Q3 and a saved answer for Q2 only, rows for Q1
		// and then Q3 are added with an empty answer after the saved Q2 row.
		for (String question : questionCache.keySet())
		{
			FeedBackItemPK pk = new FeedBackItemPK(vo.getFeedbackNumber(), question);
			FeedbackItemVO itemVo = new FeedbackItemVO();
			itemVo.setPk(pk);
			// FeedbackItemVO equals compares the PK (feedback number and question), so a match
			// means an answer already exists and the question is skipped.
			if ( (vo.getFeedbackItems() != null) && (vo.getFeedbackItems().contains(itemVo)) )
			{
				continue;
			}
			itemVo.setAnswerItem("");//default 
			table.addElement(itemVo);
		}
	}
}
