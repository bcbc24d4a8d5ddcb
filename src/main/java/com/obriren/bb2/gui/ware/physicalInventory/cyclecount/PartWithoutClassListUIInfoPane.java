/*
 * Bottom bar for the parts-without-class list that assigns one part class to every selected row.
 * It shows the table's operation pane, a class combo box and a button. Pressing the button checks
 * that a class is chosen and rows are selected, sends the parts' keys and the class to the server,
 * then refreshes the list.
 */
package com.obriren.bb2.gui.ware.physicalInventory.cyclecount;

import com.obriren.bb2.common.PartClassInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.OKWithoutCloseButton;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PartWithoutClassListUIInfoPane extends JPanel implements ListUIInfoPane
{
    private JButton btnOk = new OKWithoutCloseButton();
    private PartClassComboBox cbPartClass = new PartClassComboBox();

    private HyperElementTable table = null;
    private PartWithoutClassListUI listUI = null;

    public PartWithoutClassListUIInfoPane(PartWithoutClassListUI listUI)
    {

        this.listUI = listUI;
        this.table = (HyperElementTable) listUI.getTable();

        setLayout(new BorderLayout());
        JPanel operationPane = table.getOperationPane();
        add(operationPane);
        JPanel rightPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(rightPane, BorderLayout.EAST);
        rightPane.add(new JLabel(WareHouseUtil.getString("PartWithoutClassListUIInfoPane.PartClass")));
        rightPane.add(cbPartClass);
        rightPane.add(btnOk);
        btnOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                okAction();
            }
        });
        btnOk.setText(WareHouseUtil.getString("PartWithoutClassListUIInfoPane.SetPartClass"));


    }

    private void okAction()
    {
        // Stops here when no class is chosen; the combo box starts on its blank entry.
        if (ClientUtil.isNullString(WareHouseUtil.getString("PartWithoutClassListUIInfoPane.PartClass"), cbPartClass, this))
            return;
        Vector result= table.getSelectedObjects();
          if (result.isEmpty())
            {
                CommonUI.showMessage(this, WareHouseUtil.getString("PartWithoutClassListUIInfoPane.NoSelection"));
                return;
            }
            try
            {
                // A set collapses rows that share a part key, so each part is sent once.
                HashSet<PartPK> set = new HashSet<PartPK>();
                for(Object o:result)
                {
                  PartClassInfoResult item = (PartClassInfoResult) o;
                    set.add(item.getPart().getPartPk());
                }

                // The selected item is the class ID string from the combo box list.
                WarehouseServerActionManager.getInstance().updatePartPartClass(set, cbPartClass.getSelectedItem().toString());
                // Refresh runs only after the update succeeds; on a server error the message is
                // shown and the list stays as it was.
                listUI.refresh();
            }

            catch (ServerActionException e)
            {
                ClientUtil.showException(this, e);
            }
    }
        public String getLayoutLocation()
    {
        // BorderLayout.SOUTH puts this pane below the table.
        return BorderLayout.SOUTH;
    }

    /**
     * Nothing to load: the pane's controls don't depend on list data.
     */
    public void setData(Object data) throws Exception
    {

    }
}
