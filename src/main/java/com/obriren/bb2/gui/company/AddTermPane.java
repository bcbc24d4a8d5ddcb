/*
 * Form for adding a payment term: net days, a discount percentage with its day count, an alias and
 * comments. add checks the three numeric fields, builds a TermAgent and sends it to the server.
 * The returned TermVO feeds getFollowingUI, which opens that term's update UI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TermAgent;
import com.obriren.bb2.common.TermVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class AddTermPane extends AddActionPane{
	JLabel lbTerm = new JLabel();
	JTextField txtTerm = new JTextField();
	JLabel  lbDays = new JLabel();
	JTextField  txtDays = new JTextField(4);
	JLabel  lbDiscount = new JLabel();
	JTextField  txtDiscount = new JTextField();
	JLabel  lbComments = new JLabel();
	JTextArea  txtComments = new JTextArea();
	JLabel  lbTermAlias = new JLabel();
	JTextField  txtTermAlias = new JTextField();
	JLabel  lbTermValue = new JLabel();
	JTextField  txtTermValue = new JTextField();
	TableLayout layout = new TableLayout(5,5);
	JLabel lbPercentage = new JLabel("%");
	JLabel lbNET = new JLabel(CompanySettingsUtil.getString("AddTermPane.NET")+"  ");
	/**
	 * Lays out a single row of four cells that init fills with "column,row" constraints: discount,
	 * "%", days field and days label.
	 */
	TableLayoutEx tablelayout = new TableLayoutEx(new double[]{ -1, -2, -1, -2}
	, new double[] {-2},5,0);
	TermVO vo = null;

    public AddTermPane() {
		super();
		init();
	}

	private void init(){
		lbTerm.setText(CompanySettingsUtil.getString("AddTermPane.Term")); //$NON-NLS-1$
		lbDays.setText(CompanySettingsUtil.getString("AddTermPane.Days")); //$NON-NLS-1$
		lbDiscount.setText(CompanySettingsUtil.getString("AddTermPane.Discount")); //$NON-NLS-1$
		lbComments.setText(CompanySettingsUtil.getString("AddTermPane.Comments")); //$NON-NLS-1$
		lbTermAlias.setText(CompanySettingsUtil.getString("AddTermPane.TermAlias")); //$NON-NLS-1$
		// Defaults of 0.00 and 0 let the discount and days checks pass when the user leaves them
		// untouched.
		txtDiscount.setText("0.00");
		txtComments.setRows(3);
		// The comments area borrows the text field border so it matches the other inputs.
		txtComments.setBorder(txtDiscount.getBorder());
		txtDiscount.setHorizontalAlignment(JTextField.RIGHT);
		txtDays.setHorizontalAlignment(JTextField.RIGHT);
		txtDays.setText("0");
        JPanel disPane = new JPanel(tablelayout);


		disPane.add(txtDiscount, "0,0");
		disPane.add(lbPercentage,  "1,0");
		disPane.add(txtDays,  "2,0");
		disPane.add(lbDays,  "3,0");
        // Puts the NET label in front of the term field.
        JPanel termPane = new JPanel(new BorderLayout());
        termPane.add(lbNET, BorderLayout.WEST);
        termPane.add(txtTerm);
		this.setLayout(layout);

		this.add(lbTerm, null);
		this.add(termPane, null);
		this.add(lbDiscount, null);
		this.add(disPane, null);
		this.add(lbTermAlias);
		this.add(txtTermAlias, null);
		this.add(lbComments, null);
		this.add(txtComments, null);
		// Only the term label is marked required, yet add also validates days and discount.
		ClientUtil.setRequisiteLabel(lbTerm);
	}


	/**
	 * Checks run in the order term, days, discount. The first failure returns false before
	 * anything is sent to the server.
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		if (!ClientUtil.isInteger(StringUtil.removeLastColon(CompanySettingsUtil.getString("AddTermPane.Term")),this.txtTerm,this)) //$NON-NLS-1$
			return false;
		if (!ClientUtil.isInteger(CompanySettingsUtil.getString("AddTermPane.Days"),this.txtDays,this)) //$NON-NLS-1$
			return false;
		if (!ClientUtil.isDoubleDigit(CompanySettingsUtil.getString("AddTermPane.Discount"),this.txtDiscount,this)) //$NON-NLS-1$
			return false;

		TermAgent agent = new TermAgent();
        // Each numeric field passes through ClientUtil.getStringNumber before parsing. For
        // example, term "30", days "10" and discount "2" give a TermAgent with 30, 10 and 2.
        agent.setTerm(new Integer(ClientUtil.getStringNumber(txtTerm.getText())));
        agent.setDays(new Integer(ClientUtil.getStringNumber(txtDays.getText())));
        agent.setDiscount(new BigDecimal(ClientUtil.getStringNumber(txtDiscount.getText())));
        agent.setComments(txtComments.getText());
        agent.setTermAlias(txtTermAlias.getText());
        // If addTerm throws, the exception propagates and vo keeps its previous value, which
        // starts as null.
        vo = CompanySettingServerActionManager.getInstance().addTerm(agent);
        return true;

	}

	public ClientUI getFollowingUI() throws Exception {
		// Returns null unless add has stored a term.
		return  (vo != null)?TermActionmanager.createUpdateUI(this,vo):null;
	}

}
