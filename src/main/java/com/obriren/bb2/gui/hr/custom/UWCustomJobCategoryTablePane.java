/*
 * Lets the user maintain the goods list of a custom job category in a table with add, edit and
 * delete buttons, and hands the table's rows back to the CustomJobCategoryVO when the step is
 * left. The constructor loads the table from vo.getCustomJobCategoryGoods(). The buttons route to
 * private handlers that either open CustomJobCategoryGoodsAddUI with this pane as an argument or
 * delete rows from the table directly. beforeLeave replaces the object's list with whatever the
 * table holds at that moment.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomJobCategoryVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UWCustomJobCategoryTablePane extends JPanel implements UpdateStep {

    CustomJobCategoryVO vo = null;

    CustomJobCategoryGoodsTable customJobCategoryGoodsTable = new CustomJobCategoryGoodsTable();

    private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    private AddButton bntAdd = new AddButton();

    private EditButton btnEdit = new EditButton();

    private DeleteButton btnDelete = new DeleteButton();

    public UWCustomJobCategoryTablePane(CustomJobCategoryVO vo) {
        setLayout(new BorderLayout());

        add(new JScrollPane(customJobCategoryGoodsTable));
        add(buttonPane, BorderLayout.SOUTH);

        buttonPane.add(bntAdd);
        buttonPane.add(btnEdit);
        buttonPane.add(btnDelete);

        // The edit and delete buttons are registered with the table and also get their own
        // listeners below; the add button only gets a listener.
        customJobCategoryGoodsTable.setUpdateButton(btnEdit);
        customJobCategoryGoodsTable.setDeleteButton(btnDelete);

        bntAdd.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                addCustomJobCategoryGoods();
            }

        });

        btnEdit.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                editCustomJobCategoryGoods();
            }

        });

        btnDelete.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                deleteCustomJobCategoryGoods();
            }

        });

        if (vo != null) {
            this.vo = vo;

            customJobCategoryGoodsTable.installTableData(vo.getCustomJobCategoryGoods());
        }
    }

    /**
     * Always returns true, so the goods list never blocks navigation; with a null vo the table
     * content is not stored anywhere.
     */
    public boolean beforeLeave() {
        if (this.vo != null) {
            this.vo.setCustomJobCategoryGoods(customJobCategoryGoodsTable.getAllObject());
            Iterator it = customJobCategoryGoodsTable.getAllObject().iterator();
            while(it.hasNext()) {
                System.out.println(it.next());
            }
            return true;
        }
        return true;
    }

    private void addCustomJobCategoryGoods() {
        CustomJobCategoryGoodsAddUI ui = new CustomJobCategoryGoodsAddUI(this);
        ui.setVisible(true);
    }

    private void editCustomJobCategoryGoods() {
        // Editing needs exactly one selected row; with none or several selected, the click does
        // nothing. The dialog then receives the data box's last selected element, cast to BB2Node.
        if (customJobCategoryGoodsTable.getSelectedRowCount() == 1) {
            BB2Node node = (BB2Node)customJobCategoryGoodsTable.getDataBox().getLastSelectedElement();
            CustomJobCategoryGoodsAddUI ui = new CustomJobCategoryGoodsAddUI(this, node);
            ui.setVisible(true);
        }
    }

    /**
     * Changes only the table; the object sees the removal when beforeLeave copies the list.
     */
    private void deleteCustomJobCategoryGoods() {
        customJobCategoryGoodsTable.deleteSelectedRow();
    }
    public boolean beforeFinish() {
        return true;
    }

    public void afterActive() {
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

}
