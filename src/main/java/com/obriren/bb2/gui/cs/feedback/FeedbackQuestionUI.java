package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * <p>
 * Title: CustomerService Sub-module for BB2 Project
 * </p>
 * 
 * <p>
 * Description: This is a sub module to provide some function include customer
 * feedback and customer frequency this class is especially displaying and
 * updating FeedbackQuestion and shown in the MainUI
 * </p>
 * 
 * 
 */
public class FeedbackQuestionUI extends ClientUI implements DetailUI {
	/** VO for display */
	FeedbackQuestionVO vo = null;
	/**
	 * default layout- border layout
	 */
	BorderLayout layout = new BorderLayout();

	/**
	 * The spec string picks which buttons are shown; names after the bar form a separate group.
	 */
	ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help,refresh,edit,add,lookup|close");
	/**
	 * Panel include all of other panel, this panel hold General page and Anwser
	 * table.
	 */
	JPanel mainPane = new JPanel();
	/**
	 * Border - layout
	 */
	BorderLayout mainPaneLayout = new BorderLayout();
	/**
	 * General Info Panel is the first part of main pane, this include some
	 * basic question information.
	 */
	JPanel generalInfoPane = new JPanel();
	/**
	 * This tab holds the answers table, shown in second part of main pane.
	 */
	JTabbedPane tab = new JTabbedPane();
	JScrollPane jScrollPane1 = new JScrollPane();
	FeedbackQuestionAnswersTable table = new FeedbackQuestionAnswersTable();

	/**
	 * Holds the label and field pairs of the general pane in the order they are added below.
	 */
	TableLayout generalPaneLayout = new TableLayout(10, 5);

	JLabel jLabel1 = new JLabel();
	JTextField txtQuestionID = new JTextField();

	JLabel jLabel2 = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JTextAreaLabel txtEnDescription = new JTextAreaLabel();
	JLabel jLabel3 = new JLabel();
	JScrollPane jScrollPane3 = new JScrollPane();
	JTextAreaLabel txtCnDescription = new JTextAreaLabel();

	public FeedbackQuestionUI() {
		init();
	}

	/**
	 * When initial this page we have to initial all component stored in VO
	 * class into the corresponding component in the main panel.
	 */
	public void setVO(FeedbackQuestionVO vo) {
		// A null VO leaves the page showing its previous question.
		if (vo == null) {
			return;
		}
		// The lookup box shows the current question ID, so a refresh or lookup starts from it.
		buttonPane.getLookUpPane().setLookupText(vo.getQuestionId());
		this.vo = vo;
		setTitle(CustomerServiceUtil.getString("FeedbackQuestionUI.Question",
				vo.getQuestionId()));
		txtQuestionID.setText(vo.getQuestionId());
		txtCnDescription.setText(vo.getQuestionCn());
		txtEnDescription.setText(vo.getQuestionEn());
		// Answers are reloaded from the VO each time, so the table always matches the question
		// shown.
		table.installTableData(vo.getAnswers());
		ClientUtil.setupWindow(this);
	}

	/**
	 * Init this ui with a general info pane and an answers tab.
	 * 
	 */
	private void init() {
		this.setLayout(layout);
		mainPane.setLayout(mainPaneLayout);
		generalInfoPane.setBorder(ClientUtil.createTitleBorder(
				CustomerServiceUtil.getString("FeedbackQuestionUI.General"),
				new Insets(3, 10, 10, 10)));
		generalInfoPane.setLayout(generalPaneLayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

		jLabel1.setText(CustomerServiceUtil
				.getString("FeedbackQuestionUI.QuestionID"));
		jLabel2.setText(CustomerServiceUtil
				.getString("FeedbackQuestionUI.ENDescription"));
		txtEnDescription.setRows(3);
		jLabel3.setText(CustomerServiceUtil
				.getString("FeedbackQuestionUI.CNDescription"));
		txtCnDescription.setRows(3);
		// The question ID is the key and is read only here; it is set only from the VO.
		txtQuestionID.setEditable(false);
		txtQuestionID.setText("");
		this.add(buttonPane, BorderLayout.SOUTH);
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(generalInfoPane, BorderLayout.NORTH);

		// The add order fixes the layout: each label is followed by its field.
		generalInfoPane.add(jLabel1, null);
		generalInfoPane.add(txtQuestionID, null);
		generalInfoPane.add(jLabel2, null);
		generalInfoPane.add(jScrollPane2, null);
		generalInfoPane.add(jLabel3, null);
		generalInfoPane.add(jScrollPane3, null);
		jScrollPane3.getViewport().add(txtCnDescription, null);
		jScrollPane2.getViewport().add(txtEnDescription, null);

		mainPane.add(tab, BorderLayout.CENTER);
		tab.add(jScrollPane1, CustomerServiceUtil
				.getString("FeedbackQuestionUI.Answers"));
		jScrollPane1.getViewport().add(table, null);

		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Uses the ID of the VO shown now; if no VO has been set, vo is null and this
				// throws.
				ClientUI ui = FeedbackQuestionActionManager.createUpdateUI(
						FeedbackQuestionUI.this, vo.getQuestionId());
				MainUI.getInstance().showTab(ui);
			}
		});
		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ClientUI ui = AddUI
						.createAddDialog(
								new FeedbackQuestionAddPane(),
								CustomerServiceUtil
										.getString("FeedbackQuestionUI.2AddQuestion"));
				MainUI.getInstance().showTab(ui);
			}
		});
	}

	/**
	 * Loads the question from the server and keeps it as the current VO.
	 * 
	 * @param key
	 *            question id to load; if null the current question id is used.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		// A null key means refresh: the current question is loaded again, which needs a VO already
		// set.
		if (key == null) {
			pk = vo.getQuestionId();
		} else {
			pk = (String) key;
		}
		FeedbackQuestionVO tempvo = CSServerActionManager.getInstance()
				.getQuestionById(pk);
		// When the server finds nothing, the current VO is kept and null is returned.
		if (tempvo != null) {
			vo = tempvo;
			return vo;
		} else {
			return null;
		}
	}

	/**
	 * In this module we only have ENTITY class to be used. as you know we have
	 * only one entity, it is FeedbackQuestionVO so just return lookup text is
	 * ok- no other.
	 * 
	 * @param text
	 *            The field content to be changed for lookup - no other
	 *            conversion.
	 */
	public Object getLookUpPK(String text) {
		// The lookup text is used as the question ID with no conversion.
		return text;
	}

}
