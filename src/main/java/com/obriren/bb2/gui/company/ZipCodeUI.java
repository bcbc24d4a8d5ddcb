/*
 * Shows one zip code's id and name in read-only display fields, with buttons to edit it or to add
 * a new one. setVO loads the record into the fields and keeps it in vo. The edit button and
 * retrieveVO both read vo, so setVO has to run before either is used; until then vo is null.
 * Editing and adding both open their screens as new tabs in MainUI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.ZipCodeVO;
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

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ZipCodeUI extends ClientUI implements DetailUI, PrintableDetailUI
{
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,edit,add|close");
    JLabel lbZipId = new JLabel(CompanySettingsUtil.getString("AddZipCodePane.ZipID"));
    JLabel lbZipName = new JLabel(CompanySettingsUtil.getString("AddZipCodePane.ZipName"));
    JTextField txtZipId = new DisplayTextField();
    JTextField txtZipName = new DisplayTextField();
    TableLayout mainLayout = new TableLayout(10, 0);
    JPanel mainPane = new JPanel();
    ZipCodeVO vo;

    public ZipCodeUI()
    {
        setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.setBorder(BorderFactory.createEmptyBorder());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(new TableLayout(10, 0));
        mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
        mainPane.add(lbZipId);
        mainPane.add(txtZipId);
        mainPane.add(lbZipName);
        mainPane.add(txtZipName);
        setTitle(CompanySettingsUtil.getString("ZipCodeUI.Title"));

        // Opens the update screen for the record currently held in vo, not a copy reloaded from
        // the server.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ClientUI ui = ZipCodeActionmanager.createUpdateUI(ZipCodeUI.this, vo);
                MainUI.getInstance().showTab(ui);
            }
        });
        windowButtonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Adding needs no current record: it opens an empty AddZipCodePane dialog titled
                // with the add-zip-code label.
                MainUI.getInstance().showTab(AddUI.createAddDialog(new AddZipCodePane(), CompanySettingsUtil.getString("CompanySettingHomePage.AddZipCode")));
            }
        });
    }

    public void setVO(ZipCodeVO vo)
    {
        // The record is kept as well as shown, because edit and retrieveVO use it later. A null vo
        // throws here at vo.getZipId().
        this.vo = vo;
        txtZipId.setText(vo.getZipId());
        txtZipName.setText(vo.getZipName());
    }

    public Object getLookUpPK(String text)
    {
        return null;
    }

    public Object retrieveVO(Object key) throws ServerActionException
    {
        // The key argument is not used. The record is fetched again from the server by the id of
        // the record last passed to setVO.
        return CompanySettingServerActionManager.getInstance().getZipCodeByPk(vo.getZipId());
    }

    public TemplateGenerator getConcretGenerator()
    {
        return null;
    }

    public PrintSettingPane getConcretSettingPane()
    {
        return null;
    }
}
