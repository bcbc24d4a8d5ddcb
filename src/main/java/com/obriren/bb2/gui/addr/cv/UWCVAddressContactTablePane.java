/*
 * Shows an address's contacts in a single-tab table with add, edit and delete buttons, as one step
 * of a multi-step UI that implements UpdateStep. The constructor builds the components and then
 * loads the contacts of the given CustomerVendorAddressVO into the table. Changes made through the
 * buttons affect only the table until beforeLeave copies the table's objects back into that VO.
 * When the company setting for separate customer/vendor addresses is on, a visible filter hides
 * every contact whose type matches neither this pane's type nor the all-types constant.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.addr.AddressContactsTable;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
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

import twaver.Element;
import twaver.VisibleFilter;

public class UWCVAddressContactTablePane extends JPanel implements UpdateStep {
    BorderLayout layout = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    JPanel generalPane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    JPanel operationButtonPane = new JPanel();
    JButton btnAdd = new AddButton();
    DeleteButton btnRemove = new DeleteButton();
    EditWithoutCloseButton btnEdit = new EditWithoutCloseButton();
    AddressContactsTable table = new AddressContactsTable(true ,false);
    /**
     * Address whose contact list this pane edits; when it is null the table starts empty and
     * beforeLeave writes nothing back.
     */
    CustomerVendorAddressVO vo = null;
    FlowLayout flowLayout1 = new FlowLayout(FlowLayout.RIGHT, 0, 0);
    /**
     * Contact type compared against each contact's type by the visible filter.
     */
    String type = "";

    public UWCVAddressContactTablePane(CustomerVendorAddressVO vo, String type)
    {
        this.type = type;
        init();

        this.vo = vo;
        if (vo != null)
            table.installTableData(vo.getContacts());

    }

    private void init()
    {
        this.setLayout(layout);
        layout.setHgap(10);
        generalPane.setLayout(borderLayout1);
        btnAdd.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                btnAdd_actionPerformed(e);
            }
        });
        btnRemove.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                btnRemove_actionPerformed(e);
            }
        });
        btnEdit.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                // The edit button does nothing while no row is selected, so AddressContactUI is
                // only opened with a selection present.
                if (table.getSelectedRowCount() != 0)
                    btnEdit_actionPerformed(e);
            }
        });
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnRemove);
        
        operationButtonPane.setLayout(flowLayout1);
        this.add(tab, BorderLayout.CENTER);
        tab.add(generalPane, AddressUtil.getString("UWCVAddressContactTablePane.Contacts"));
        generalPane.add(scroll, BorderLayout.CENTER);
        scroll.getViewport().add(table, null);
        generalPane.add(operationButtonPane, BorderLayout.SOUTH);
        operationButtonPane.add(btnAdd);
        operationButtonPane.add(btnEdit);
        operationButtonPane.add(btnRemove);

        if (CompanySettingsUtil.isSeparateCVAddress(this)){

            // The filter reads the type field each time it runs. Its local vo shadows the address
            // field and is the contact held by the table element.
            table.addVisibleFilter(new VisibleFilter(){

				public boolean isVisible(Element e) {
					CustomerVendorContactVO vo = (CustomerVendorContactVO)e.getUserObject();
        			if (vo.getType().equals(type) || vo.getType().equals(Constant.CVAddressType.ALL))
        				return true;
        			else
        				return false;
				}
            	
            });
        }

    }

    void btnAdd_actionPerformed(ActionEvent e) {
        // Opens the add form as a tab in the main window, handing it the address VO and this pane.
        MainUI.getInstance().showTab((new AddCVAddressContactUI(vo, this)));
    }

    void btnRemove_actionPerformed(ActionEvent e)
    {
        // Removal changes only the table; the VO's contact list is replaced with the table's
        // objects in beforeLeave.
        table.deleteSelectedRow();
    }

    void btnEdit_actionPerformed(ActionEvent e)
    {
        AddressContactUI ui = new AddressContactUI(this);
        ui.setVisible(true);
    }

	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}
    /**
     * This always lets the step be left. It overwrites the VO's contacts with the table's objects
     * when a VO is present.
     */
    public boolean beforeLeave()
    {
        ClientUtil.trimWindowTextFields(this);
        
        if (vo != null){
        	vo.setContacts(table.getAllObject());
        }
        
        return true;
    }

}
