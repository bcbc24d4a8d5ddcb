/*
 * Read-only detail screen for one ZipCodeTaxVO: setVO fills four labelled display fields, and two
 * buttons lead to other screens. The add button opens a blank add dialog for a new tax account,
 * whatever record is shown. The edit button builds an update wizard from the record held in vo.
 * The edit handler and retrieveVO both read vo, so setVO has to run before either is used.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.ZipCodeTaxVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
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

public class TaxAccountUI extends ClientUI implements DetailUI, PrintableDetailUI {
    /**
     * The constructor adds listeners only to this pane's add and update buttons; the other buttons
     * get none from this class.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,edit,add|close");
    JLabel lbId = new JLabel(CompanySettingsUtil.getString("AddTaxAccountPane.ID"));
    JLabel lbTaxType = new JLabel(CompanySettingsUtil.getString("AddTaxAccountPane.TaxType"));
    JLabel lbZipTo = new JLabel(CompanySettingsUtil.getString("AddTaxAccountPane.Zipto"));
    JLabel lbTaxRate = new JLabel(CompanySettingsUtil.getString("AddTaxAccountPane.TaxRate"));
    JTextField txtID = new DisplayTextField();
    JTextField txtZipto = new DisplayTextField();
    JTextField txtTaxRate = new DisplayTextField();
    JTextField txtTaxType = new DisplayTextField();
    TableLayout mainLayout = new TableLayout(10, 0);
    JPanel mainPane = new JPanel();
    /**
     * The record on screen; it stays null until setVO is called.
     */
    ZipCodeTaxVO vo;

    public TaxAccountUI() {
        this.setLayout(new BorderLayout());
        this.add(mainPane, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.setBorder(BorderFactory.createEmptyBorder(3, 10, 10, 10));
        mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
        mainPane.setLayout(mainLayout);
        // Labels and fields go in as pairs in the order ID, tax type, zip and rate, so this order
        // decides where each one sits in mainLayout.
        mainPane.add(lbId);
        mainPane.add(txtID);
        mainPane.add(lbTaxType);
        mainPane.add(txtTaxType);
        mainPane.add(lbZipTo);
        mainPane.add(txtZipto);
        mainPane.add(lbTaxRate);
        mainPane.add(txtTaxRate);
        windowButtonPane.setBorder(BorderFactory.createEmptyBorder());
        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(AddUI.createAddDialog(new AddTaxAccountPane(), CompanySettingsUtil.getString("TaxAccountsActionmanager.AddTaxAccount")));
            }
        });
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This panel becomes the anchor component and the current vo becomes the original
                // record; if setVO was never called, the wizard receives null.
                ClientUI ui = TaxAccountsActionmanager.createUpdateUI(TaxAccountUI.this, vo);
                MainUI.getInstance().showTab(ui);
            }
        });
    }

    /**
     * getIi and getTaxRate are turned into text with toString, so both must be non-null or a
     * NullPointerException is thrown. The tax type is shown through a translation key: a type of
     * 2, for example, gives the key "TaxTypeComboBox.2".
     */
    public void setVO(ZipCodeTaxVO vo) {
        this.vo = vo;
        this.setTitle(CompanySettingsUtil.getString("TaxAccountsActionmanager.TaxAccount"));
        txtID.setText(vo.getIi().toString());
        txtTaxRate.setText(vo.getTaxRate().toString());
        txtTaxType.setText(BB2Translator.getString("TaxTypeComboBox."+vo.getTaxType()));
        txtZipto.setText(vo.getZipTo());
    }

    /**
     * Returns null for every method name.
     */
    public Object getLookUpPK(String pkMethodName) {
        return null;
    }

    /**
     * The pk argument is ignored; the record is reloaded by the id of the vo set through setVO, so
     * the result shows the server's current state of the record on screen.
     */
    public Object retrieveVO(Object pk) throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().getZipCodeTaxByPK(vo.getIi());

    }

    /**
     * Both print hooks return null, so this class supplies no template generator and no print
     * setting pane.
     */
    public TemplateGenerator getConcretGenerator() {
        return null;
    }

    public PrintSettingPane getConcretSettingPane() {
        return null;
    }

}
