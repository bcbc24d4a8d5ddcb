/*
 * Shows the items of one RtvShipperVO in a table on a single tab, with the AP subtotal, tax,
 * freight and total beneath it and edit and remove buttons beside them. The constructor fills the
 * totals and the table from vo. The edit button opens a separate tab for the selected item.
 * beforeLeave copies the table's rows back into vo, but only after the totals pane accepts its
 * input. A null vo leaves the table and totals empty.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.sales.AddBomItemPane;
import com.obriren.bb2.gui.sales.AddPartItemPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.shipping.RTVShipperItemTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * <p>Title: UWRTVShipperItemPane.java</p>
 * <p>Description: This is the RTVShipper item panel.
 * </p>
 */
public class UWRTVShipperItemPane extends JPanel implements UpdateStep {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    JPanel addPane = new JPanel();
    JTabbedPane tab = new JTabbedPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel tablePane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    /**
     * Item table built with false as its constructor argument; it supplies the rows that
     * beforeLeave saves.
     */
    RTVShipperItemTable table = new RTVShipperItemTable(false);
    GridLayout addPaneLayout = new GridLayout();
    JPanel addPartItem = null;
    /**
     * Created with this pane as its owner and an empty operationAfterCheck override, so nothing
     * runs at that hook.
     */
    JPanel addBomItem = new AddBomItemPane(this) {
        public void operationAfterCheck() throws Exception {
        }

    };
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    RtvShipperVO vo = null;
    JPanel southPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
    JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);
    JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    /**
     * Shows the four money totals; beforeLeave calls its checkInput but never copies its figures
     * back to vo.
     */
    TotalNumbersPane numberPane = new TotalNumbersPane(true, false);
    GridLayout gridLayout1 = new GridLayout();

    public UWRTVShipperItemPane(RtvShipperVO vo) {
        init();
        this.vo = vo;
        if (vo == null) {
            return;
        }
        // Each amount is formatted with two decimal digits before it is displayed.
        numberPane.setSubTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getApSub()));
        numberPane.setTax(ClientUtil.getNumberStringWithTwoDigits(vo.getApTax()));
        numberPane.setFreight(ClientUtil.getNumberStringWithTwoDigits(vo.getApFreight()));
        numberPane.setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getApTotal()));
        // Loads the saved items into the table; this is the only place rows are filled from vo.
        table.installTableData(vo.getRtvShipperItems());
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(borderLayout1);
        tablePane.setLayout(borderLayout2);
        addPane.setLayout(addPaneLayout);
        addPaneLayout.setColumns(2);
        addPaneLayout.setHgap(10);
        layout.setVgap(10);
        // Gives the table's scroll area a preferred size of 600 by 300 pixels.
        scroll.setPreferredSize(new Dimension(600, 300));
        southPane.setLayout(borderLayout6);

        btnEdit.setText(WareHouseUtil.getString("UWShipperItemPane.Edit"));
        btnEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnEdit_actionPerformed(e);
            }
        });

        btnRemove.setText(WareHouseUtil.getString("UWShipperItemPane.Remove"));
        btnRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRemove_actionPerformed(e);
            }
        });

        borderLayout6.setHgap(5);
        // Four-column grid with 10-pixel gaps, one column for each of the four totals.
        numberPane.setLayout(gridLayout1);
        gridLayout1.setColumns(4);
        gridLayout1.setHgap(10);
        numberPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.add(mainPane, BorderLayout.CENTER);
        // Created inside init with this pane as its owner; like addBomItem, its
        // operationAfterCheck override is empty.
        addPartItem = new AddPartItemPane(this) {
            public void operationAfterCheck() throws Exception {
            }

        };
        addPane.add(addPartItem, null);
        addPane.add(addBomItem, null);

        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(tablePane, WareHouseUtil.getString("UWShipperItemPane.Items"));
        tablePane.add(scroll, BorderLayout.CENTER);
        tablePane.add(southPane, BorderLayout.SOUTH);

        scroll.getViewport().add(table, null);
        operationPane.add(btnEdit, null);
        operationPane.add(btnRemove, null);
        southPane.add(numberPane, BorderLayout.CENTER);
        southPane.add(operationPane, BorderLayout.EAST);

        // The table is handed both buttons and keeps them together with its rows.
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnRemove);

    }

    void btnRemove_actionPerformed(ActionEvent e) {
        // Removal goes entirely through the table; no confirmation is shown here, and vo is not
        // touched until beforeLeave.
        table.deleteSelectedRow();
    }

    void btnEdit_actionPerformed(ActionEvent e) {
        // A negative selected row means nothing is selected, so the click is ignored.
        if (table.getSelectedRow() < 0) {
            return;
        }
        // The edit view receives the last element of the data box's selection model, with this
        // pane as the second argument; MainUI then shows it as a new tab.
        ClientUI ui = new UpdateRTVShipperItemUI(
                table.getDataBox().getSelectionModel().lastElement(), this);
        MainUI.getInstance().showTab(ui);
    }

    public void afterActive() {

    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // Reads vo without a null check, so it needs a pane constructed with a non-null vo.
        return WareHouseUtil.getString("UWShipperItemPane.Description", vo.getRtvShipperNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperItemPane.Title");
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if (vo == null) {
            return true;
        }
        // If the totals pane rejects its input, false is returned and vo keeps its previous item
        // list.
        if (!numberPane.checkInput()) {
            return false;
        }
        // Replaces vo's items with every row now in the table, including edits and removals made
        // in this pane.
        vo.setRtvShipperItems(table.getAllObject());
        return true;
    }

}
