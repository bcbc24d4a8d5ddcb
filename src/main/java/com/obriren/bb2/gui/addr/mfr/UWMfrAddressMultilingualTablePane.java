/*
 * Shows a manufacturer address's multilingual descriptions in a table with add, update and remove
 * buttons, as one step of an update flow. The constructor builds the panel and loads the VO's
 * multilingual descriptions into the table. Add and update both open an
 * AddMfrAddressMultilingualItemUI tab that is given this pane, passing true for add and false for
 * update. Removal changes only the table, and beforeLeave copies all rows back into the VO.
 * Cancelling needs a Yes answer to a warning dialog, and the step also supplies its own title and
 * a description built from the VO's ID.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UWMfrAddressMultilingualTablePane extends JPanel implements UpdateStep
{

    BorderLayout layout = new BorderLayout();
    /**
     * Despite its name this is a plain JPanel with a BorderLayout wrapping mainPane, not a tabbed
     * pane.
     */
    JPanel jTabbedPane1 = new JPanel();
    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JPanel operationButtonPane = new JPanel();
    JButton btnAdd = new AddButton();
    /**
     * A plain BB2UIButton is used for editing; init gives it the update text, icon and mnemonic
     * 'E'.
     */
    JButton btnEdit = new BB2UIButton();
    JButton btnRemove = new DeleteButton();
    MfrAddressMultilingualTable table = new MfrAddressMultilingualTable();
    ManufacturerAddressVO vo = null;
    /**
     * Buttons are right-aligned with no horizontal or vertical gap between them.
     */
    FlowLayout flowLayout1 = new FlowLayout(FlowLayout.RIGHT, 0, 0);
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel1 = new JLabel();

    public UWMfrAddressMultilingualTablePane(ManufacturerAddressVO vo)
    {
        init();

        this.vo = vo;

        if (vo != null)
        {
            table.installTableData(vo.getMultiDescription());
        }
    }

    private void init()
    {

        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        operationButtonPane.setLayout(flowLayout1);
        btnEdit.setText(BB2Translator.getString("EditButton.Update"));
        btnEdit.setIcon(IconStore.UPDATE_ICON);
        btnEdit.setMnemonic('E');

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

        // Handing the buttons to the table lets it control them as well as the listeners
        // registered above.
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnRemove);
        jTabbedPane1.setLayout(borderLayout1);
        jLabel1.setText(AddressUtil.getString("UWCVAddressMultilingualTablePane.MultilingualDescripition"));
        this.add(jTabbedPane1, BorderLayout.CENTER);
        jTabbedPane1.add(mainPane, BorderLayout.CENTER);
        mainPane.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(table, null);
        mainPane.add(operationButtonPane, BorderLayout.SOUTH);
        operationButtonPane.add(btnAdd, null);
        operationButtonPane.add(btnEdit, null);
        operationButtonPane.add(btnRemove, null);
        // The heading label sits in NORTH above the scrolled table, with the buttons in SOUTH.
        mainPane.add(jLabel1, BorderLayout.NORTH);
    }

    void btnAdd_actionPerformed(ActionEvent e)
    {
        AddMfrAddressMultilingualItemUI itemUI = new AddMfrAddressMultilingualItemUI(this, true);
        MainUI.getInstance().showTab(itemUI);
    }

    void btnEdit_actionPerformed(ActionEvent e)
    {
        // With no selected row, getSelectedRow returns -1 and the update action does nothing.
        if (table.getSelectedRow() < 0)
        {
            return;
        }

        // The same item UI class as for adding is used here, with false as its second argument in
        // place of true.
        ClientUI ui = new AddMfrAddressMultilingualItemUI(this, false);
        MainUI.getInstance().showTab(ui);

    }

    void btnRemove_actionPerformed(ActionEvent e)
    {
        // Only the table changes here; the VO's descriptions are replaced when beforeLeave runs.
        table.deleteSelectedRow();
    }

    public void afterActive()
    {

    }

    public boolean beforeCancel()
    {
        // Cancel goes ahead only when the warning dialog is answered Yes; any other answer,
        // including closing the dialog, keeps the step open.
        int answer = CommonUI.showCancelWarningMessage(this);

        if (answer == JOptionPane.YES_OPTION)
        {
            return true;
        }

        return false;
    }

    public boolean beforeFinish()
    {
        return true;
    }

    public String getDescription()
    {
        // The description text is built from the resource string with the VO's ID filled in, so
        // this method reads vo.getId().
        return AddressUtil.getString("UWCVAddressMultilingualTablePane.Description", vo.getId());
    }

    public String getTitle()
    {
        return AddressUtil.getString("UWCVAddressMultilingualTablePane.Title");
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

    public boolean beforeLeave()
    {
        ClientUtil.trimWindowTextFields(this);

        if (vo != null)
        {
            // All current table rows replace the VO's multilingual descriptions, so additions and
            // deletions count only once the step is left.
            vo.setMultiDescription(table.getAllObject());
        }

        return true;
    }

}
