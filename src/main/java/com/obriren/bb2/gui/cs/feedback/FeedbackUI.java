package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JTextAreaLabel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * <p>
 * Title: CustomerService Sub-module for BB2 Project
 * </p>
 * 
 * <p>
 * Description: This is a sub module to provide some function include customer
 * feedback and customer frequency this class is especially displaying and
 * updating Feedback and shown in the MainUI
 * </p>
 * 
 * 
 */
public class FeedbackUI extends ClientUI implements DetailUI,
		PrintableDetailUI {
	/** FeedbackVO */
	CustomerFeedbackVO vo = null;
	/**
	 * Default layout - BorderLayout
	 */
	BorderLayout layout = new BorderLayout();
	/**
	 * Main panel in the center of the UI.
	 */
	JPanel mainPane = new JPanel();
	/**
	 * Button panel at the bottom, user click some button to do some action
	 * like close, add, refresh etc.
	 */
	ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh@false,edit,add,lookup|close");
	/**
	 * BorderLayout for mainPane, with a small vertical gap.
	 */
	BorderLayout mainPaneLayout = new BorderLayout();
	/**
	 * General information pane of the feedback.
	 */
	FeedbackUIGeneralPane generalPane = new FeedbackUIGeneralPane();
	/**
	 * This split pane used to seperate table and customer comments, show one by
	 * each vertical
	 */
	JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	/**
	 * This panel used to show some comments about this feedback items, just a
	 * little text area.
	 */
	JPanel commentsPane = new JPanel();
	/**
	 * Text Area label display customer comments
	 */
	JTextAreaLabel txtCustomerComments = new JTextAreaLabel();
	/**
	 * show FeedbackQuestions in the hyperelement table.
	 */
	FeedbackTable table = new FeedbackTable();

	/**
	 * Set only by getConcretSettingPane; the print generator reads it, so that method must be
	 * called before getConcretGenerator.
	 */
	FeedbackPrintSettingPane ui = null;

	public FeedbackUI() {
		init();
		// The feedback number field is marked as the highlighted component.
		ClientUtil.setHighlightComponent(generalPane.txtFeedbackNumber);
		ClientUtil.setupWindow(this);
	}

	/**
	 * This method install all question feedback item and some basic information
	 * from each component.
	 * 
	 * @param vo
	 *            VO for UI display
	 */
	public void setVO(CustomerFeedbackVO vo) {
		// A null VO leaves the page showing its previous feedback.
		if (vo == null)
			return;
		buttonPane.getLookUpPane().setLookupText(vo.getFeedbackNumber());
		this.vo = vo;
		setTitle(CustomerServiceUtil.getString("FeedbackUI.Feedback", vo
				.getFeedbackNumber()));
		// A missing comment or the literal text "null", in any case and with spaces around it, is
		// shown as empty.
		txtCustomerComments
				.setText((vo.getComments() != null && !"null"
						.equalsIgnoreCase(vo.getComments().trim())) ? vo
						.getComments() : "");
		generalPane.setUIData(vo);
		// The question table is filled from this VO by the question action manager.
		FeedbackQuestionActionManager.initFeedbackQuestionTable(vo, table);
	}

	/**
	 * Loads the feedback from the server and keeps it as the current VO.
	 * 
	 * @param key
	 *            feedback number to load; if null the current feedback number
	 *            is used.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		// A null key means refresh: the current feedback is loaded again, which needs a VO already
		// set.
		if (key == null) {
			pk = vo.getFeedbackNumber();
		} else {
			pk = (String) key;
		}
		CustomerFeedbackVO tempvo = CSServerActionManager.getInstance()
				.getCustomerFeedbackById(pk);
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
	 * only one entity, it is CustomerFeedbackVO so just return lookup text is
	 * ok- no other.
	 * 
	 * @param text
	 *            The field content to be changed for lookup - no other
	 *            conversion.
	 */
	public Object getLookUpPK(String text) {
		// The lookup text is used as the feedback number with no conversion.
		return text;
	}

	/**
	 * Lays out the general pane, the feedback table and the customer comments.
	 * 
	 */
	private void init() {
		this.setLayout(layout);
		mainPane.setLayout(mainPaneLayout);
		mainPaneLayout.setVgap(3);
		commentsPane.setLayout(new BorderLayout());
		txtCustomerComments.setRows(2);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(generalPane, BorderLayout.NORTH);
		mainPane.add(split, BorderLayout.CENTER);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setBorder(null);
		split.setBorder(null);
		table.setBorder(null);
		split.setTopComponent(scroll);
		split.setBottomComponent(commentsPane);
		// Extra height is shared equally between the table and the comments when resizing.
		split.setResizeWeight(0.5);
		commentsPane.add(new JLabel(CustomerServiceUtil
				.getString("FeedbackUI.CustomerComments")), BorderLayout.NORTH);
		commentsPane.add(new JScrollPane(txtCustomerComments),
				BorderLayout.CENTER);
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Uses the feedback number of the VO shown now; without a VO this throws.
				ClientUI dialog = FeedbackActionManager.createUpdateUI(
						FeedbackUI.this, vo.getFeedbackNumber());
				MainUI.getInstance().showTab(dialog);
			}
		});
		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ClientUI dialog = AddUI
						.createAddDialog(new FeedbackAddPane(),
								CustomerServiceUtil
										.getString("FeedbackUI.2AddFeedback"));
				MainUI.getInstance().showTab(dialog);
			}
		});

	}

	public PrintSettingPane getConcretSettingPane() {
		// A new pane is made on each call and kept so the next generator uses this same pane.
		ui = new FeedbackPrintSettingPane(this);
		return ui;
	}

	public TemplateGenerator getConcretGenerator() {
		// If no setting pane has been made yet, ui is null here.
		return new FeedbackPrintGenerator(ui);
	}
}
