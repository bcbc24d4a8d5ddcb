/*
 * Shows one custom department read-only: the id, name and description fields are filled by setVO,
 * and the buttons open an update tab for the shown department or an add dialog for a new one. The
 * VO stored by setVO is the state shared by the update listener and by retrieveVO, so setVO has to
 * run before either is used. The lookup pane gets the department id, and retrieveVO re-reads the
 * department from the HR server by key or by the stored id.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomDepartmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.HRServerActionManager;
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

public class CustomDepartmentUI extends ClientUI implements DetailUI, PrintableDetailUI
{
    /**
     * Button spec string: the names before the bar make up the main group and close is set apart
     * after it; the update, add and lookup parts fetched below come from this pane.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");
    JLabel lbId = new JLabel(HumanResourceUtil.getString("AddCustomDepartmentPane.Id"));
    JTextField txtId = new DisplayTextField();
    JLabel lbName = new JLabel(HumanResourceUtil.getString("AddCustomDepartmentPane.Name"));
    JTextField txtName = new DisplayTextField();
    JLabel lbDescription = new JLabel(HumanResourceUtil.getString("AddCustomDepartmentPane.Description"));
    JTextField txtDescription = new DisplayTextField();
    
    /**
     * Spacing arguments match the layout built for mainPane in the constructor.
     */
    TableLayout mainLayout = new TableLayout(10, 0);
    JPanel mainPane = new JPanel();

    /**
     * Department currently shown; it is set only by setVO and read by the update listener and
     * retrieveVO.
     */
    CustomDepartmentVO vo;
    
    public CustomDepartmentUI()
    {
        setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.setBorder(BorderFactory.createEmptyBorder());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        
        // Labels and fields are added in pairs (id, name, description), so the table layout lays
        // each label out next to its field.
        mainPane.setLayout(new TableLayout(10, 0));
        mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
        mainPane.add(lbId);
        mainPane.add(txtId);
        mainPane.add(lbName);
        mainPane.add(txtName);
        mainPane.add(lbDescription);
        mainPane.add(txtDescription);
        
        setTitle(HumanResourceUtil.getString("CustomDepartmentUI.Department"));
        
        // Opens the update UI as a tab in the main window, keyed by the id of the stored VO, so it
        // relies on setVO having run first.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ClientUI ui = CustomDepartmentActionManager.createUpdateUI(
                        CustomDepartmentUI.this, vo.getId());
                MainUI.getInstance().showTab(ui);
            }
        });
        // The add dialog starts from a fresh pane and does not depend on the department shown
        // here.
        windowButtonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                MainUI.getInstance().showTab(AddUI.createAddDialog(
                        new AddCustomDepartmentPane(),
                        HumanResourceUtil.getString("CustomDepartmentActionManager.2AddDepartment")));
            }
        });
    }
    
    /**
     * Stores the VO first, so the listeners and retrieveVO see the department whose fields are
     * displayed, then copies its id into the lookup pane and the three display fields.
     */
    public void setVO(CustomDepartmentVO vo)
    {
        this.vo = vo;
        windowButtonPane.getLookUpPane().setLookupText(vo.getId());
        txtId.setText(vo.getId());
        txtName.setText(vo.getName());
        txtDescription.setText(vo.getDescription());
    }
    
    /**
     * Lookup text is used directly as the primary key, because department ids are plain strings.
     */
    public Object getLookUpPK(String text)
    {
        return text;
    }

    /**
     * A non-null key wins over the stored VO's id; for example, key "D02" with "D01" on screen
     * fetches D02, while a null key reloads D01. The key is cast to String, so it has to be one.
     */
    public Object retrieveVO(Object key) throws ServerActionException
    {
        String id = vo.getId();
        if (key != null)
            id = (String) key;
        return HRServerActionManager.getInstance().getCustomDepartmentByPk(id);
    }

    /**
     * Returns null for both print hooks, so this window supplies no template generator and no
     * print setting pane of its own.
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
