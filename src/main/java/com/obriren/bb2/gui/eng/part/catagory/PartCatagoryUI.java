/*
 * A window for maintaining part categories: PartCatagoryTreeTable with add-big, add-small, edit
 * and delete buttons, plus a help/refresh/close bar. retrieveVO fetches every category from the
 * server, and setVO hands the list to the table. A selection listener enables the buttons by what
 * is selected. With no node or several nodes selected, all three selection buttons are off. A
 * big-category parent allows add-small and delete, and a small-category child allows edit and
 * delete. Adds and edits open PartCatagoryAddEditDialog. Delete calls the server and then refresh,
 * which reloads through the refresh button.
 */
package com.obriren.bb2.gui.eng.part.catagory;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PartCatagoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;

public class PartCatagoryUI extends ClientUI implements DetailUI
{
    /**
     * refresh() depends on this specification including a refresh button.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,|close");
    
    private JPanel mainPane = new JPanel(new BorderLayout());
    
    private JPanel tablePane = new JPanel(new BorderLayout());
    
    private JPanel tableButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
    
    private PartCatagoryTreeTable table = new PartCatagoryTreeTable();
    
    private AddButton btnAddBigCatagory = new AddButton();
    
    private AddButton btnAddSmallCatagory = new AddButton();
    
    private EditButton btnEditCatagory = new EditButton();
    
    private DeleteButton btnDeleteCatagory = new DeleteButton();
    
    public PartCatagoryUI()
    {
        init();
    }
    
    private void init()
    {
        setLayout(new BorderLayout());
        setTitle(EngineeringUtil.getString("PartCatagoryHomePageSearchPane.PartCatagory"));
        add(mainPane);
        add(buttonPane,BorderLayout.SOUTH);
        mainPane.add(tablePane);
        mainPane.add(tableButtonPane,BorderLayout.SOUTH);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5,10,0,10));
        tablePane.add(new JScrollPane(table));
        tableButtonPane.add(btnAddBigCatagory);
        tableButtonPane.add(btnAddSmallCatagory);
        tableButtonPane.add(btnEditCatagory);
        tableButtonPane.add(btnDeleteCatagory);
        btnAddBigCatagory.setText(EngineeringUtil.getString("PartCatagoryUI.AddCatagory"));
        btnAddSmallCatagory.setText(EngineeringUtil.getString("PartCatagoryUI.AddSmallCatagory"));
        // Each handler catches any exception from its action and shows it, so server or dialog
        // failures appear as a message.
        btnAddBigCatagory.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    addBigCatagory();
                }
                catch(Exception e1)
                {
                    ClientUtil.showException(e1);
                }
            }
        });
        btnAddSmallCatagory.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    addSmallCatagory();
                }
                catch(Exception e1)
                {
                    ClientUtil.showException(e1);
                }
            }
        });
        btnEditCatagory.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    editCatagory();
                }
                catch(Exception e1)
                {
                    ClientUtil.showException(e1);
                }
            }
        });
        btnDeleteCatagory.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    deleteCatagory();
                }
                catch(Exception e1)
                {
                    ClientUtil.showException(e1);
                }
            }
        });
        // These buttons start disabled because nothing is selected yet; the listener below turns
        // them on once exactly one node is chosen.
        btnAddSmallCatagory.setEnabled(false);
        btnEditCatagory.setEnabled(false);
        btnDeleteCatagory.setEnabled(false);
        table.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener()
        {
            public void selectionChanged(DataBoxSelectionEvent evt)
            {
                // All three are enabled first and then switched off case by case; any selection
                // size other than one disables all of them.
                btnAddSmallCatagory.setEnabled(true);
                btnEditCatagory.setEnabled(true);
                btnDeleteCatagory.setEnabled(true);
                if (table.getDataBox().getSelectionModel().size() != 1)
                {
                    btnAddSmallCatagory.setEnabled(false);
                    btnEditCatagory.setEnabled(false);
                    btnDeleteCatagory.setEnabled(false);
                }
                else
                {
                    BB2Node node = (BB2Node)table.getDataBox().getSelectionModel().lastElement();
                    if (node != null)
                    {
                        // A missing property (null) counts as a child. For a parent, edit is
                        // disabled while add-small and delete stay on. For a child, add-small is
                        // disabled while edit and delete stay on.
                        Boolean b =  (Boolean)node.getClientProperty(PartCatagoryTreeTable.BigCatagory);
                        boolean add = false;
                        if (b != null && b)
                        {
                            add = true;
                        }
                        if (add)
                        {
                            btnEditCatagory.setEnabled(false);
                        }
                        else
                        {
                            btnAddSmallCatagory.setEnabled(false);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Replaces the table contents; parents are rebuilt from the big-category codes in the list.
     */
    public void setVO(ArrayList<PartCatagoryVO> list)
    {
        table.setTableData(list);
    }
    
    private void addBigCatagory() throws Exception
    {
        // Opens the dialog with no node, unlike add-small and edit, which pass the selected node.
        PartCatagoryAddEditDialog dlg = new PartCatagoryAddEditDialog(this);
        dlg.setVisible(true);
    }
    
    private void addSmallCatagory() throws Exception
    {
        // Any row count other than one shows a message instead of opening the dialog.
        if (table.getSelectedRowCount() != 1)
        {
            CommonUI.showMessage(this, EngineeringUtil.getString("PartCatagoryUI.SelectOneRow"));
        }
        else
        {
            BB2Node node = (BB2Node)table.getDataBox().getSelectionModel().lastElement();
            // This uses the same constructor as editCatagory; only the selected node, a parent
            // here, differs between the two calls.
            PartCatagoryAddEditDialog dlg = new PartCatagoryAddEditDialog(this,node);
            dlg.setVisible(true);
        }
    }
    
    private void editCatagory() throws Exception
    {
        if (table.getSelectedRowCount() != 1)
        {
            CommonUI.showMessage(this, EngineeringUtil.getString("PartCatagoryUI.SelectOneRow"));
        }
        else
        {
            BB2Node node = (BB2Node)table.getDataBox().getSelectionModel().lastElement();
            PartCatagoryAddEditDialog dlg = new PartCatagoryAddEditDialog(this,node);
            dlg.setVisible(true);
        }
    }
    
    private void deleteCatagory() throws Exception
    {
        if (table.getSelectedRowCount() != 1)
        {
            CommonUI.showMessage(this, EngineeringUtil.getString("PartCatagoryUI.SelectOneRow"));
        }
        else
        {
        // Any answer other than YES, including closing the dialog, leaves the data untouched.
        int option = CommonUI.showWarningConfirm(this, CompanySettingsUtil.getString("AccountStepPane.Suretodelete"), JOptionPane.YES_NO_OPTION);
        if (option == JOptionPane.YES_OPTION)
        {
            BB2Node node = (BB2Node)table.getDataBox().getSelectionModel().lastElement();
            Boolean b = (Boolean)node.getClientProperty(PartCatagoryTreeTable.BigCatagory);
            // A parent is deleted by its big-category code alone, while a child is deleted by its
            // full primary key of big and small code.
            if (b != null && b)
            {
                PartCatagoryVO vo = (PartCatagoryVO)node.getUserObject();
                EngServerActionManager.getInstance().deletePartCatagory(vo.getPk().getBigCatagory());
            }
            else
            {
                PartCatagoryVO vo = (PartCatagoryVO)node.getUserObject();
                EngServerActionManager.getInstance().deletePartCatagory(vo.getPk());
            }
            // Reloads only after the server call returns; if the call throws, the button handler
            // shows the exception and no reload happens.
            refresh();
        }
        }
    }

    public Object getLookUpPK(String text)
    {
        // Always null; retrieveVO ignores its key.
        return null;
    }

    public Object retrieveVO(Object key) throws ServerActionException
    {
        // Fetches every part category, whatever the key.
        return EngServerActionManager.getInstance().findAllPartCatagorys();
    }

    public void refresh()
    {
        // Reloads by simulating a click, so the refresh button's own action does the work.
        buttonPane.getRefreshButton().doClick();
    }
    
    /**
     * Returns the configured code length for big (true) or small (false) categories from the
     * company settings. On a server error it shows the exception and returns 0, so callers get
     * zero rather than an exception.
     */
    public static int getCatagoryLength(boolean big)
    {
        try
        {
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (big)
            {
                return vo.getPartBigCatagoryLength();
            }
            else
            {
                return vo.getPartSmallCatagoryLength();
            }
        }
        catch(ServerActionException e)
        {
            ClientUtil.showException(e);
            return 0;
        }
    }
}
