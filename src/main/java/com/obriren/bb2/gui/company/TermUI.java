/*
 * Shows the read-only properties of one payment term and lets the user open its edit or add tabs.
 * setVO is where data enters: it stores the TermVO and copies its term, days, discount, comments,
 * alias and value into the display fields that init builds once. The stored VO is then reused in
 * two places. update_Action uses it to open the edit tab, and retrieveVO uses its Ii to reload the
 * same term from the server. getLookUpPK fetches a term from an ID given as text.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TermVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class TermUI extends ClientUI implements DetailUI, PrintableDetailUI {

	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,refresh,edit,add,lookup|close");

	JPanel mainPane = new JPanel();

	JLabel lbTerm = new JLabel();
	JTextField txtTerm = new DisplayTextField();

	JLabel lbDays = new JLabel();
	JTextField txtDays = new DisplayTextField();
	JLabel lbDiscount = new JLabel();
	JTextField txtDiscount = new DisplayTextField();

	JLabel lbComments = new JLabel();
	JTextArea txtComments = new JTextArea();

	JLabel lbTermAlias = new JLabel();
	JTextField txtTermAlias = new DisplayTextField();
	
	JLabel lbTermValue = new JLabel();
	JTextField txtTermValue = new JTextField();

	TableLayout layout = new TableLayout(5, 5);

	JLabel lbPercentage = new JLabel("%");

	TableLayoutEx tablelayout = new TableLayoutEx(new double[] { -1, -2, -1,
			-2 }, new double[] { -2 }, 5, 0);

	/**
	 * Only setVO sets this. Both update_Action and retrieveVO read it, so setVO must run before
	 * either of them or they work from null.
	 */
	TermVO vo = null;

	/**
	 * Default constructor
	 */
	public TermUI() {
		init();
	}

	/**
	 * Initializes UI components
	 */
	private void init() {

		lbTerm.setText(CompanySettingsUtil.getString("TermUI.Term"));
		lbDays.setText(CompanySettingsUtil.getString("TermUI.days"));
		lbDiscount.setText(CompanySettingsUtil.getString("TermUI.Discount"));
		lbComments.setText(CompanySettingsUtil.getString("TermUI.Comments"));
		lbTermAlias.setText(CompanySettingsUtil.getString("TermUI.TermAlias"));

		// These defaults show until setVO replaces them.
		txtDays.setText("0");
		txtDiscount.setText("0.00");

		txtComments.setRows(3);
		txtComments.setEditable(false);
		// Borrows a plain text field's border so the multi-line comments area matches the fields
		// around it.
		txtComments.setBorder(txtTermValue.getBorder());

		txtDays.setHorizontalAlignment(JTextField.RIGHT);
		txtDiscount.setHorizontalAlignment(JTextField.RIGHT);

		// Groups the discount, the percent sign, the days and the days label into one row so they
		// share a single cell of the main table.
		JPanel disPane = new JPanel(tablelayout);
		disPane.add(txtDiscount, "0,0");
		disPane.add(lbPercentage, "1,0");
		disPane.add(txtDays, "2,0");
		disPane.add(lbDays, "3,0");

		JPanel termPane = new JPanel(new BorderLayout());
		termPane.add(txtTerm);

		mainPane.setLayout(layout);

		mainPane.add(lbTerm, null);
		mainPane.add(termPane, null);
		mainPane.add(lbDiscount, null);
		mainPane.add(disPane, null);
		mainPane.add(lbTermAlias);
		mainPane.add(txtTermAlias, null);

		mainPane.add(lbComments, null);
		mainPane.add(txtComments, null);		
		
		// Keeps the panel at least 350 pixels wide and keeps its computed height. A computed width
		// of 300 becomes 350, while 420 stays 420.
		mainPane.setPreferredSize(new Dimension(Math.max(350, mainPane
				.getPreferredSize().width), mainPane.getPreferredSize().height));

		mainPane.setOpaque(true);
		windowButtonPane.setOpaque(true);

		final JPanel centerPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		centerPane.setBorder(ClientUtil.createTitleBorder(""));
		centerPane.add(mainPane, null);

		this.setLayout(new BorderLayout());
		this.add(centerPane, BorderLayout.CENTER);
		this.add(windowButtonPane, BorderLayout.SOUTH);

		// Empties the lookup area of the button pane so this view shows no lookup controls.
		windowButtonPane.getLookUpPane().removeAll();

		windowButtonPane.getUpdateButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						update_Action();
					}
				});

		windowButtonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				add_Action();
			}
		});

	}

	/**
	 * Calls the method to update Term VO
	 */
	public void update_Action() {
		// Builds the edit tab from the VO last given to setVO and opens it in the main window.
		ClientUI ui = TermActionmanager.createUpdateUI(this, vo);
		MainUI.getInstance().showTab(ui);
	}

	/**
	 * Calls the method to add a new term
	 */
	public void add_Action() {
		// Opens a separate add dialog with a fresh AddTermPane, and nothing from the shown term is
		// carried over.
		MainUI.getInstance().showTab(
				AddUI.createAddDialog(new AddTermPane(), CompanySettingsUtil
						.getString("TaxPurTablePanel.2AddTerm")));
	}

	/**
	 * Displays Term details
	 * @param vo
	 */
	public void setVO(TermVO vo) {
		this.vo = vo;

		// The title reads as the localized word for Term, then the term value, then the localized
		// word for Properties.
		this.setTitle(CompanySettingsUtil.getString("TermListUI.Term") + " "
				+ vo.getTerm() + " "
				+ CompanySettingsUtil.getString("TermUI.Properties"));

		// getTerm, getDays and getDiscount are each dereferenced with toString, so all three must
		// be non-null. Comments, alias and value are passed as they are.
		txtTerm.setText(CompanySettingsUtil.getString("AddTermPane.NET") + "  "
				+ vo.getTerm().toString());
		txtDays.setText(vo.getDays().toString());
		txtDiscount.setText(vo.getDiscount().toString());
		txtComments.setText(vo.getComments());
		
		txtTermAlias.setText(vo.getTermAlias());
		txtTermValue.setText(vo.getTermValue());

	}

	/**
	 * Return a TermVO from server for a specified Term ID
	 */
	public Object getLookUpPK(String term) {
		// The text must parse as an int, so "30" looks up term ID 30. Input such as "abc" or an
		// empty string throws NumberFormatException, which is printed, and null is returned. A
		// server failure is handled the same way.
		try {
			return CompanySettingServerActionManager.getInstance().getTerm(
					new Integer(term).intValue());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (ServerActionException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the currently shown term's VO freshly loaded from the server
	 */
	public Object retrieveVO(Object vo) throws ServerActionException {
		// The argument is not consulted. The ID comes from the stored VO, so this returns a fresh
		// copy of whichever term setVO last received.
		return CompanySettingServerActionManager.getInstance().getTerm(
				this.vo.getIi().intValue());
	}

	public TemplateGenerator getConcretGenerator() {

		return null;
	}

	public PrintSettingPane getConcretSettingPane() {

		return null;
	}

}
