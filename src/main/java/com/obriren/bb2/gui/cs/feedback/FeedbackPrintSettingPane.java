/*
 * Print options dialog for one feedback: the user may keep or change the feedback number and
 * choose a print language. checkInputAndGetData resolves the number to a record, which the print
 * generator reads through getData. The typed number also names the output file.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class FeedbackPrintSettingPane extends PrintSettingPane
{
	TableLayout layout = new TableLayout();

	JLabel lbFeedBackNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JTextField txtFeedBackNum = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();

	FeedbackUI parent = null;

	public FeedbackPrintSettingPane(FeedbackUI parent)
	{
		this.parent = parent;
		try
		{
			jinit();
		}
		catch (Exception e)
		{
			ClientUtil.showException(e);
		}

		// Prefilled from the feedback open in the parent window and from the client's current
		// locale, after the layout is built.
		txtFeedBackNum.setText(parent.vo.getFeedbackNumber());
		
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		
	}

	void jinit()
	{
		setLayout(layout);

		lbLanguage.setText(CustomerServiceUtil.getString("FeedbackPrintSettingPane.Language"));
		lbFeedBackNumber.setText(CustomerServiceUtil.getString("FeedbackPrintSettingPane.Feedback"));

		add(lbFeedBackNumber);
		add(txtFeedBackNum);

		add(lbLanguage);
		add(txtLanguage);

	}

	public boolean checkInputAndGetData() throws Exception
	{
		// Trimming first means spaces typed around the number do not defeat the match or the
		// server lookup.
		ClientUtil.trimWindowTextFields(this);
		// If the number matches the open feedback, ignoring case, its record is reused without a
		// server call. Otherwise the server is asked, and a null result leads to the not-found
		// message and false.
		if (parent.vo.getFeedbackNumber().equalsIgnoreCase(txtFeedBackNum.getText()))
		{
			data = parent.vo;
			return true;
		}
		else
		{
			data = CSServerActionManager.getInstance().getCustomerFeedbackById(txtFeedBackNum.getText());
			if (data != null)
			{
				return true;
			}
		}

		CommonUI.showMessage(this, new StringBuilder(String.valueOf(CustomerServiceUtil.getString("FeedbackPrintSettingPane.Feedback"))).append(" ").append(txtFeedBackNum.getText())
				.append(" ").append(CustomerServiceUtil.getString("FeedbackPrintSettingPane.doesnotexist")).toString());
		return false;

	}

	public String getPrintFileName()
	{
		return txtFeedBackNum.getText();
	}

	public Locale getSelectedLocale()
	{
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle()
	{
		return CustomerServiceUtil.getString("FeedbackPrintSettingPane.FeedbackPrint");
	}

}
