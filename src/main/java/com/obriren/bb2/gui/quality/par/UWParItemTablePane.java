/*
 * Lists the items of one preventive action request in a table inside a single tab, with Add, Edit
 * and Remove buttons below it. The constructor fills the table from the object's item list. Add
 * and Edit open an AddParItemUI tab that is given this pane and the same object: true means add
 * and false means edit. Remove deletes the selected item on the server and then drops its row.
 * beforeLeave copies every table row back into the object's item list, so the object matches the
 * table when the step is left.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.PreventiveActionRequestItemVO;
import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWParItemTablePane extends JPanel implements UpdateStep {
    BorderLayout layout = new BorderLayout();
    PreventiveActionRequestVO vo = null;

    JTabbedPane jTabbedPane1 = new JTabbedPane();
    ParUIItemTable table = new ParUIItemTable();
    JPanel jPanel1 = new JPanel();
    /**
     * The pane is created from a comma-separated list of button names. The delete and update
     * buttons are relabelled as Remove and Edit in init.
     */
    ButtonPane pane = ButtonPaneFactory.createButtonPane("add,editWithoutClose,delete");
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout itemTableOperationButtonPaneLayout = new FlowLayout(FlowLayout.RIGHT);
    JPanel jPanel2 = new JPanel();

    public UWParItemTablePane(PreventiveActionRequestVO vo) {
        this.vo = vo;
        init();
        if (vo != null) {
            // Only a non-null object loads rows. Otherwise the table starts empty and beforeLeave
            // does not write the rows anywhere.
            table.installTableData(vo.getPreventiveActionRequestItems());
        }
    }

    private void init() {
        setLayout(layout);
        jPanel1.setLayout(borderLayout2);
        pane.getDeleteButton().setText(QualityUtil.getString("UWParItemTablePane.Remove"));
        pane.getDeleteButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDelete_actionPerformed();
            }
        });
        pane.getAddButton().setText(QualityUtil.getString("UWParItemTablePane.Add"));
        pane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAdd_actionPerformed();
            }
        });
        pane.getUpdateButton().setText(QualityUtil.getString("UWParItemTablePane.Edit"));
        pane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnEdit_actionPerformed();
            }
        });
        jPanel2.setLayout(itemTableOperationButtonPaneLayout);
        // The scroll pane asks for 300 by 200 pixels, which sets how many rows show before
        // scrolling.
        jScrollPane1.setPreferredSize(new Dimension(300, 200));
        this.add(jTabbedPane1, BorderLayout.NORTH);
        jTabbedPane1.add(jPanel1, QualityUtil.getString("UWParItemTablePane.PARItems"));
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        jPanel1.add(jPanel2, BorderLayout.SOUTH);
        jScrollPane1.getViewport().add(table, null);
        jPanel2.add(pane, null);
        // The table enables these buttons only while a row is selected.
        table.setDeleteButton(pane.getDeleteButton());
        table.setUpdateButton(pane.getUpdateButton());
    }

    void btnDelete_actionPerformed() {
        // The row that is acted on is the last element of the selection model. The button is
        // enabled only while a row is selected, so the element is expected to exist.
        BB2Node node = (BB2Node) table.getDataBox().getSelectionModel().lastElement();
        PreventiveActionRequestItemVO itemVo = (PreventiveActionRequestItemVO) node.getUserObject();
        int option = CommonUI.showWarningConfirm(this, SalesUtil.getString("UWSalesOrderItemPane.Selecteditemswillberemovedareyousure"), JOptionPane.YES_NO_OPTION);
        if (option == JOptionPane.YES_OPTION) {
            try {
                // The server delete runs first, and the row is removed only if it does not throw.
                // On a ServerActionException the error is shown and the row stays in the table.
                QualityServerActionManager.getInstance().deletePARDoc(ParActionManager.createAgent(
                        itemVo));
                // remove row
                table.getDataBox().removeElement(node);
            } catch (ServerActionException e) {
                ClientUtil.showException(this, e);
            }
        }
    }

    private void btnAdd_actionPerformed() {
        // The new tab gets this pane and the shared object, so the item editor works on the same
        // request object this table was filled from.
        MainUI.getInstance().showTab(new AddParItemUI(this, vo, true));
    }

    private void btnEdit_actionPerformed() {
        MainUI.getInstance().showTab(new AddParItemUI(this, vo, false));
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
     * Every row replaces the object's item list, so items added, edited or removed in the table
     * carry over. This method always returns true.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            vo.setPreventiveActionRequestItems(table.getAllObject());
        }
        return true;
    }
}
