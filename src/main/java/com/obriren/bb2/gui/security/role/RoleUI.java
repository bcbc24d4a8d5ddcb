/*
 * Read-only detail screen for one role: setVO fills the ID, the localized name and description
 * fields, and a RoleTree without check boxes holding the role's permissions. The button pane opens
 * further screens from the shown role: copy opens an add dialog seeded with its id, edit goes
 * through RoleActionManager, and add opens a blank role dialog. For printing,
 * getConcretSettingPane creates and keeps a RoleUIPrintSettingPane, and getConcretGenerator hands
 * that same pane to RoleUITemplateGenerator, which reads the role back through it.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.common.RoleDescriptionVO;
import com.obriren.bb2.common.RoleVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class RoleUI extends ClientUI implements DetailUI, PrintableDetailUI
{
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane
    	("help,print,refresh,edit,add,copy|close");
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel generalPane = new JPanel();
    BorderLayout generalPaneLayout = new BorderLayout();
    /**
     * Role currently shown; the copy and edit actions, retrieveVO and the print classes read it,
     * so they need setVO to have been given a non-null role.
     */
    RoleVO vo = null;
    Border border1;
    JPanel centerPane = new JPanel();
    TableLayout borderLayout1 = new TableLayout(true);
    JLabel jLabel1 = new JLabel();
    DisplayTextField txtDescription = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtID = new DisplayTextField();
    JTextField txtName = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    /**
     * Built without check boxes; constructing it loads the full permission list from the server.
     */
    RoleTree tree = new RoleTree(false);
    RoleUIPrintSettingPane printSettingPane = null;

    public RoleUI()
    {
        // Components are laid out before setupWindow runs on the window.
        init();
        ClientUtil.setHighlightComponent(this.txtID);
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        setTitle(SecurityUtil.getString("RoleUI.Title"));
        border1 = BorderFactory.createEmptyBorder(0, 10, 0, 0);
        this.setLayout(layout);
        this.mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        this.mainPane.setLayout(mainPaneLayout);
        this.generalPane.setLayout(generalPaneLayout);
        this.generalPaneLayout.setHgap(10);
        this.generalPaneLayout.setVgap(10);
        this.mainPaneLayout.setHgap(10);
        this.mainPaneLayout.setVgap(10);
        this.layout.setHgap(0);
        centerPane.setLayout(borderLayout1);
        jLabel1.setText(SecurityUtil.getString("RoleUI.ID"));
        this.jLabel3.setText(SecurityUtil.getString("RoleUI.Description"));
        jLabel4.setText(SecurityUtil.getString("RoleUI.Premissions"));
        centerPane.setBorder(ClientUtil.createTitleBorder(
        		SecurityUtil.getString("RoleUI.GeneralInformation"), new Insets(3, 10, 10, 10)));
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(centerPane, BorderLayout.CENTER);
        centerPane.add(jLabel1, null);
        centerPane.add(txtID, null);
        centerPane.add(new JLabel(SecurityUtil.getString("RoleUI.RoleName")));
        centerPane.add(txtName);
        centerPane.add(jLabel3, null);
        centerPane.add(txtDescription, null);
        
        windowButtonPane.getCopyButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The copy dialog is seeded with the id of the role on screen.
                ClientUI ui = AddUI.createAddDialog(new CopyRolePane(vo.getRoleId()), 
                        SecurityUtil.getString("RoleUI.CopytoNewRole"));
                MainUI.getInstance().showTab(ui);
            }     
        });
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                RoleActionManager.showUpdateRoleUI(RoleUI.this, vo.getRoleId());
            }            
        });
        windowButtonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ClientUI ui = AddUI.createAddDialog(new AddRolePane(), SecurityUtil.getString("AddRoleUI.Title"));
                MainUI.getInstance().showTab(ui);
            }            
        });
        
        centerPane.add(jLabel4, null);
        centerPane.add(new JScrollPane(tree), null);
        
        add(this.windowButtonPane, BorderLayout.SOUTH);
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // Reloads using the id of the role already shown, so setVO must have run first.
        return SecurityServerActionManager.getInstance().getRoleByPk(vo.getRoleId());
    }

    public Object getLookUpPK(String lookUpID) {
        return null;
    }

    public void setVO(RoleVO vo)
    {
        this.vo = vo;      
        // A null role is stored, but the fields, tree and buttons keep whatever they showed
        // before.
        if(vo == null)
            return;
        
        txtID.setText(vo.getRoleId());
        
        // Name and description come from the first description whose language matches the
        // client's, ignoring case; with no match the two fields keep their earlier text.
        if(vo.getMultiLanguage() != null && !vo.getMultiLanguage().isEmpty())
        {                    
            for (Iterator iter = vo.getMultiLanguage().iterator(); iter.hasNext();)
            {
                RoleDescriptionVO roleDesc = (RoleDescriptionVO)iter.next();
                if(ClientContext.getLanguageCode().equalsIgnoreCase(roleDesc.getPk().getLanguage()))
                {   
                    txtName.setText(roleDesc.getRoleName());
                    txtDescription.setText(roleDesc.getDescription());
                    break;
                }
            }
        }
        
        // System roles get the edit button hidden here and disabled below; for other roles it is
        // enabled.
        if(vo.isSystem())
            windowButtonPane.getUpdateButton().setVisible(false);

        tree.installRolePermissionData(vo.getRolePermissions());
        this.windowButtonPane.getUpdateButton().setEnabled(!vo.isSystem());
    }

    public TemplateGenerator getConcretGenerator()
    {
        // Uses the pane kept by getConcretSettingPane, so that method has to be called first; the
        // generator reads the role through it.
        return new RoleUITemplateGenerator(printSettingPane);
    }

    public PrintSettingPane getConcretSettingPane()
    {
        // The new pane is kept so that the generator built next prints with these settings.
        this.printSettingPane = new RoleUIPrintSettingPane(this);
        return this.printSettingPane;
    }
}
