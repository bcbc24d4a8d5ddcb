/*
 * Read-only Swing view of one general-ledger category, with five label and display-field pairs in
 * a titled pane and a button row below. setVO fills the fields and keeps the VO in vo. The edit
 * button passes vo to GLCategoryActionManager, and retrieveVO reloads the category by the id of
 * that VO, so both need setVO to have run first. The add button opens an empty AddGLCategoryPane
 * in a new tab and does not read vo.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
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

public class GLCategoryUI extends ClientUI implements DetailUI,PrintableDetailUI
{
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,edit,add|close");

    JLabel lbCategoryId = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.CategoryId"));
    JTextField txtCategoryId = new DisplayTextField();

    JLabel lbName = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.Name"));
    JTextField txtName = new DisplayTextField();

    JLabel lbCatType = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.Type"));
    JTextField txtCatType = new DisplayTextField();

    JLabel lbCredit = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.creditAccount"));
    JTextField txtCredit = new DisplayTextField();

    JLabel lbDebit = new JLabel(CompanySettingsUtil.getString("AddGLCategoryPane.debitAccount"));
    JTextField txtDebit = new DisplayTextField();

    TableLayout mainLayout = new TableLayout(10, 0);
    JPanel mainPane = new JPanel();
    /**
     * Set only by setVO and null before it, so the edit listener and retrieveVO both read whatever
     * category was last shown.
     */
    GeneralLedgerCategoryVO vo;

    public GLCategoryUI(){
        setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.setBorder(BorderFactory.createEmptyBorder());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        mainPane.setLayout(new TableLayout(10, 0));
        mainPane.setBorder(ClientUtil.createGeneralTitleBorder());

        // Each label is added just before its field, so the pane alternates caption and value in
        // this add order.
        mainPane.add(lbCategoryId);
        mainPane.add(txtCategoryId);

        mainPane.add(lbName);
        mainPane.add(txtName);

        mainPane.add(lbCatType);
        mainPane.add(txtCatType);

        mainPane.add(lbCredit);
        mainPane.add(txtCredit);

        mainPane.add(lbDebit);
        mainPane.add(txtDebit);

        setTitle(CompanySettingsUtil.getString("GLCategoryUI.GLCategory"));

        windowButtonPane.getUpdateButton().addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // Hands over this view together with the current vo, so the update UI gets
                        // both the source view and the category on screen.
                        ClientUI ui = GLCategoryActionManager.createUpdateUI(GLCategoryUI.this, vo);
                        MainUI.getInstance().showTab(ui);
                    }
                }
                );

        windowButtonPane.getAddButton().addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // Opens a fresh add dialog in a new tab, independent of the category shown
                        // here.
                        MainUI.getInstance().showTab(AddUI.createAddDialog(new AddGLCategoryPane(),
                                                                   CompanySettingsUtil.getString("CompanySettingHomePage.AddGLCategory")));
                    }
                }
                );
    }

    public void setVO(GeneralLedgerCategoryVO vo)
    {
        this.vo = vo;

        txtCategoryId.setText(vo.getId());
        txtName.setText(vo.getName());
        // The resource key is built from the GL type with every space and slash stripped, e.g. a
        // type "A B/C" becomes the key "GLTypeComboBox.ABC".
        txtCatType.setText(CompanySettingsUtil.getString("GLTypeComboBox." + vo.getGlType().replaceAll(" ", "").replaceAll("/", "")));
        txtDebit.setText(vo.getDebitAccounts());
        txtCredit.setText(vo.getCreditAccounts());
    }

    /**
     * No key is derived from lookup text for this view; null is returned for any input.
     */
    public Object getLookUpPK(String lookupListText)
    {
        return null;
    }

    /**
     * The pk argument is not read: the category is fetched again by the id of the VO last passed
     * to setVO.
     */
    public Object retrieveVO(Object pk) throws ServerActionException
    {
        return AccountingServerActionManager.getInstance().getGLCategoryById(vo.getId());
    }

    /**
     * Categories supply no print template generator or print setting pane; both methods return
     * null.
     */
    public TemplateGenerator getConcretGenerator()
    {
        return null;
    }

    public PrintSettingPane getConcretSettingPane()
    {
        return null;
    }
}
