/*
 * Shows a manufacturer address's contacts as a table inside a single "Contacts" tab, with add,
 * edit and remove buttons underneath, as one step of an update flow. The constructor builds the
 * components first and then loads the VO's contacts into the table. Add and edit open separate
 * tabs that receive both the VO and this pane, while remove only changes the table rows. Table
 * edits reach the VO only when beforeLeave copies every table row back with setContacts.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.addr.AddressContactsTable;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditWithoutCloseButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWMfrAddressContactTablePane extends JPanel implements UpdateStep
{

    BorderLayout layout = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    JPanel generalPane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    JPanel operationButtonPane = new JPanel();
    JButton btnAdd = new AddButton();
    JButton btnEdit = new EditWithoutCloseButton();
    JButton btnRemove = new DeleteButton();
    /**
     * The table is the working copy of the contacts list; the VO field is refreshed from it only
     * in beforeLeave.
     */
    AddressContactsTable table = new AddressContactsTable(false, false);
    ManufacturerAddressVO vo = null;
    FlowLayout flowLayout1 = new FlowLayout();

    /**
     * A null VO leaves the table empty, and beforeLeave then skips writing back.
     */
    public UWMfrAddressContactTablePane(ManufacturerAddressVO vo)
    {
        init();

        this.vo = vo;

        if (vo != null)
        {
            table.installTableData(vo.getContacts());
        }
    }

    private void init()
    {

        this.setLayout(layout);
        generalPane.setLayout(borderLayout1);

        btnAdd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnAdd_actionPerformed(e);
            }
        });

        btnEdit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The edit action is ignored while the table reports no selected columns, so the
                // edit tab is opened only when something in the table is selected.
                if (table.getSelectedColumnCount() == 0)
                {
                    return;
                }

                btnEdit_actionPerformed(e);
            }
        });

        btnRemove.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnRemove_actionPerformed(e);
            }
        });

        // The table enables the edit and delete buttons only while at least one row is selected.
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnRemove);

        operationButtonPane.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        this.add(tab, BorderLayout.CENTER);

        tab.add(generalPane, AddressUtil.getString("UWMfrAddressContactTablePane.Contacts"));
        generalPane.add(scroll, BorderLayout.CENTER);
        scroll.getViewport().add(table, null);
        generalPane.add(operationButtonPane, BorderLayout.SOUTH);
        operationButtonPane.add(btnAdd);
        operationButtonPane.add(btnEdit);
        operationButtonPane.add(btnRemove);
    }

    void btnAdd_actionPerformed(ActionEvent e)
    {
        MainUI.getInstance().showTab(new AddMfrAddressContactUI(vo, this));
    }

    void btnEdit_actionPerformed(ActionEvent e)
    {
        EditMfrAddressContactUI editUI = new EditMfrAddressContactUI(vo, this);
        MainUI.getInstance().showTab(editUI);
    }

    void btnRemove_actionPerformed(ActionEvent e)
    {
        // Removal changes only the table; the VO keeps the old list until beforeLeave replaces it.
        table.deleteSelectedRow();
    }

    public void afterActive()
    {

    }

    public boolean beforeFinish()
    {
        return true;
    }

    public void doHelp()
    {

    }

    public boolean isCancelable()
    {
        return true;
    }

    public boolean isFinishable()
    {
        return true;
    }

    /**
     * All table rows, including added or deleted ones, overwrite the VO's contact list here, so
     * leaving the step is what commits the changes.
     */
    public boolean beforeLeave()
    {
        ClientUtil.trimWindowTextFields(this);

        if (vo != null)
        {
            vo.setContacts(table.getAllObject());
        }

        return true;
    }
}
