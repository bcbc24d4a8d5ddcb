/*
 * Print settings for a preventive action request: the user chooses a PAR number and a language.
 * checkInputAndGetData resolves that number to the request object placed in data for printing. The
 * constructor fills both fields from the parent screen's request and the client locale.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PARPrintSettingPane extends PrintSettingPane
{
    TableLayout layout = new TableLayout();
    JLabel lbPARNumber = new JLabel();
    JLabel lbLanguage = new JLabel();
    JTextField txtPARNO = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();

    ParUI parent = null;

    public PARPrintSettingPane(ParUI parent)
    {
        this.parent = parent;
        // A failure while building the widgets is shown, but construction continues, so the fields
        // are still filled.
        try
        {
            jinit();
        }
        catch (Exception e)
        {
            ClientUtil.showException(e);
        }
        txtPARNO.setText(parent.vo.getParNumber());
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }

    void jinit()
    {
        this.setLayout(layout);
        lbLanguage.setText(QualityUtil.getString("PARPrintSettingPane.Language"));
        lbPARNumber.setText(QualityUtil.getString("PARPrintSettingPane.PARStatement"));

        add(lbPARNumber);
        add(txtPARNO);
        add(lbLanguage);
        add(txtLanguage);
    }

    @Override
    public boolean checkInputAndGetData() throws Exception
    {
        ClientUtil.trimWindowTextFields(this);
        // If the number matches the parent's request, ignoring case, that object is reused without
        // a server call. Otherwise the request is looked up by key, and a missing one shows a
        // message and blocks printing.
        if (parent.vo.getParNumber().equalsIgnoreCase(txtPARNO.getText()))
        {
            data = parent.vo;
            return true;
        }
        data = QualityServerActionManager.getInstance().findPARByPk(txtPARNO.getText());
        if (data != null)
        {
            return true;
        }
        CommonUI.showMessage(this, QualityUtil.getString("PARPrintSettingPane.PARStatementdoesnotexist", txtPARNO.getText()));
        return false;
    }

    @Override
    public String getPrintFileName()
    {
        // The typed PAR number also names the print output.
        return txtPARNO.getText();
    }

    @Override
    public Locale getSelectedLocale()
    {
        return txtLanguage.getSelectedLocale();
    }

    @Override
    public String getPrintDialogTitle()
    {
        return QualityUtil.getString("PARPrintSettingPane.PARPrint");
    }
}
