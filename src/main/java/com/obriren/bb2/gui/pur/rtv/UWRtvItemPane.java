/*
 * Lists a return-to-vendor record's items in a table with totals, and lets the user add parts one
 * at a time or from a bill of materials, edit one item, or remove selected items. New items come
 * from PurchasingServerActionManager, using the record number in vo and the next number the table
 * hands out. BOM picks go straight into the table, while a single part opens in an UpdateRtvItemUI
 * tab. A TotalCalculate bound to the table reports subtotal, tax and grand total into numberPane.
 * beforeLeave writes the freight and all table rows back into vo.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnToVendorItemPK;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.AddBomItemPane;
import com.obriren.bb2.gui.sales.AddPartItemPane;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DefaultUIUpdateItemPane;
import com.obriren.bb2.gui.swing.ItemTotalObject;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.TotalCalculate;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWRtvItemPane extends DefaultUIUpdateItemPane
{
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * Two columns in one row: init puts the single-part pane at "0,0" and the BOM pane at "1,0".
     */
    JPanel addPane = new JPanel(new TableLayoutEx(new double[]{-1,-2},new double[]{-2},10,0));
    JTabbedPane tab = new JTabbedPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel tablePane = new JPanel();
    BorderLayout tablePaneLayout = new BorderLayout(0,2);
    JScrollPane scroll = new JScrollPane();
    RTVItemTable table = new RTVItemTable(true);

    /**
     * Created in init rather than here, so it stays null until init has run.
     */
    JPanel addPartItem = null;

    /**
     * Built in a field initializer. Its override reads vo, which is declared below and assigned in
     * the constructor, only when the method runs, not when this pane is built.
     */
    JPanel addBomItem = new AddBomItemPane(this,false)
    {
        public void operationAfterCheck() throws Exception
        {
            // The selection maps each PartPK to the quantity picked for it; keys and values are
            // cast to those types below.
            Map map = this.getSelectedItem();
            Iterator i = map.keySet().iterator();
            PartPK pk;
            BigDecimal qty;
            ReturnToVendorItemVO item;

            while (i.hasNext())
            {
                pk = (PartPK)i.next();
                qty = (BigDecimal)map.get(pk);
                // A part is skipped when it has no quantity or when the quantity's float value is
                // zero or negative, as with 0 or -1. A quantity of 0.5 goes on to the server.
                if (qty == null || qty.floatValue() <= 0)
                    continue;
                else
                {
                    try
                    {
                        // Each part gets its own server call, using the record's return number and
                        // a three-digit item number from the table. The table is asked again on
                        // every pass, after the previous item has been added.
                        item = PurchasingServerActionManager.getInstance().initReturnToVendorItemForPart(vo.getReturnToVendorNumber(), table.getNextItemNumber("pk.returnToVendorItemNumber",3), pk, qty);
                        if (item != null)
                        {
                            // A null result is dropped; only non-null items reach the table.
                            table.addElement(item);
                        }
                    }
                    catch (ServerActionException ex)
                    {
                        // A server failure is shown for this part and the loop carries on, so the
                        // remaining parts are still tried.
                        ClientUtil.showException(ex);
                    }
                }
            }
        }
    };

    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    ReturnToVendorVO vo = null;
    JPanel southPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    FlowLayout operationPaneLayout = new FlowLayout(FlowLayout.RIGHT,0,0);
    JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
    JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);
    JPanel operationPane = new JPanel();

    TotalNumbersPane numberPane = new TotalNumbersPane(true,false);

    /**
     * Nothing here is caught: an exception from init, from the totals or from installTableData
     * reaches the caller. Each null total is shown as "0.000", and the table is filled from vo's
     * item list.
     */
    public UWRtvItemPane(ReturnToVendorVO vo)
    {
        init();

        this.vo = vo;

        if (vo != null)
        {
            numberPane.setSubTotal(vo.getSubTotal() == null ? "0.000" : vo.getSubTotal().toString());
            numberPane.setTax(vo.getTotalTax() == null ? "0.000" : vo.getTotalTax().toString());
            numberPane.setFreight(vo.getTotalFreight() == null ? "0.000" : vo.getTotalFreight().toString());
            numberPane.setGrantTotal(vo.getGrantTotal() == null ? "0.000" : vo.getGrantTotal().toString());
            table.installTableData(vo.getRtvItems());
        }
    }

    private void init()
    {
        this.setLayout(layout);
        mainPane.setLayout(borderLayout1);
        tablePane.setLayout(tablePaneLayout);
        layout.setVgap(10);
        // The table's scroll area prefers 600 by 200 pixels; tablePaneLayout puts a 2-pixel
        // vertical gap between it and the totals row below.
        scroll.setPreferredSize(new Dimension(600, 200));
        southPane.setLayout(borderLayout6);
        btnEdit.setText(PurchasingUtil.getString("UWRtvItemPane.Edit"));
        btnEdit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnEdit_actionPerformed(e);
            }
        });
        btnRemove.setText(PurchasingUtil.getString("UWRtvItemPane.Remove"));
        btnRemove.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnRemove_actionPerformed(e);
            }
        });
        operationPane.setLayout(operationPaneLayout);
        borderLayout6.setHgap(5);
        this.add(mainPane, BorderLayout.CENTER);
        this.add(addPane, BorderLayout.SOUTH);

        // Asks the server for an item for the chosen part and quantity. Whether the item comes
        // from the server or is built locally, it opens in an UpdateRtvItemUI tab instead of being
        // added to the table here.
        addPartItem = new AddPartItemPane(this)
        {
            public void operationAfterCheck() throws Exception
            {
                ReturnToVendorItemVO item = PurchasingServerActionManager.getInstance().initReturnToVendorItemForPart(vo.getReturnToVendorNumber(), table.getNextItemNumber("pk.returnToVendorItemNumber",3), this.getPartPK(), this.getQuantity());
                // When the server returns nothing and the part number is "na" in any case, a local
                // item is built. Its part number is stored as "NA", and the part's type and the
                // quantity are copied over.
                if (item == null && this.getPartPK().getPartNumber().equalsIgnoreCase("na"))
                {
                    item = new ReturnToVendorItemVO();
                    item.setPartNumber("NA");
                    item.setPartType(this.getPartPK().getPartType());
                    item.setQuantity(this.getQuantity());
                    // The item number is taken from the table, as for the server call. It is
                    // three digits long, for example "005".
                    String s = table.getNextItemNumber("pk.returnToVendorItemNumber",3);
                    // pad the item number to three digits
                    if (s.matches("[0-9]{1}"))
                      s = "00"+s;
                    else
                       if (s.matches("[0-9]{2}"))
                         s = "0"+s;
                    // The key pairs the record's return number with the padded item number. For
                    // example, a table value of "7" becomes "007" and "12" becomes "012".
                    item.setPk(new ReturnToVendorItemPK(vo.getReturnToVendorNumber(),s));

                    // New items open with true; btnEdit opens existing items with false.
                    UpdateRtvItemUI editUI = new UpdateRtvItemUI(item, UWRtvItemPane.this,true);
                    MainUI.getInstance().showTab(editUI);
                }
                else
                {
                    UpdateRtvItemUI editUI = new UpdateRtvItemUI(item, UWRtvItemPane.this,true);
                    MainUI.getInstance().showTab(editUI);
                }
            }
        };

        // This instance is not kept in a field. doSetTotal copies subtotal, grand total and tax
        // into numberPane. Freight is not set here: it is entered in numberPane and read back in
        // beforeLeave.
        new TotalCalculate(this.table,"RTV")
        {
            public void doSetTotal(ItemTotalObject total)
            {
                numberPane.setSubTotal(total.getSubTotal().toString());
                numberPane.setGrantTotal(total.getGrandTotal().toString());
                numberPane.setTax(total.getTaxTotal().toString());
            }

            // Names the item properties TotalCalculate uses as unit price ("costPerUnit") and
            // quantity ("quantity").
            public String getPricePerUnitProperty()
            {
                return "costPerUnit";
            }

            public String getQuantityOrdered()
            {
                return "quantity";
            }
        };

        addPane.add(addPartItem,"0,0");
        addPane.add(addBomItem,"1,0");
        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(tablePane, PurchasingUtil.getString("UWRtvItemPane.Items"));
        tablePane.add(scroll, BorderLayout.CENTER);
        tablePane.add(southPane, BorderLayout.SOUTH);
        scroll.getViewport().add(table, null);
        operationPane.add(btnEdit, null);
        operationPane.add(btnRemove, null);
        southPane.add(numberPane, BorderLayout.CENTER);
        southPane.add(operationPane, BorderLayout.EAST);

        // The table is given the edit and remove buttons it is paired with.
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnRemove);
    }

    /**
     * Removes every selected row from the table model, with no confirmation.
     */
    void btnRemove_actionPerformed(ActionEvent e)
    {
        table.getTableModel().removeSelectedRows();
    }

    void btnEdit_actionPerformed(ActionEvent e)
    {
        // Exactly one row must be selected; with none, or with two or more, a message is shown and
        // nothing opens.
        if (table.getSelectedRowCount() != 1)
        {
            CommonUI.showMessage(this,PurchasingUtil.getString("UWRtvItemPane.NoSelectedRow"));
            return;
        }

        ReturnToVendorItemVO item = (ReturnToVendorItemVO)table.getSelectedObject();
        // Opens the selected item itself in a tab, with false, the flag for editing an existing
        // row.
        MainUI.getInstance().showTab(new UpdateRtvItemUI(item, this,false));
    }

    public void afterActive()
    {

    }

    public boolean beforeCancel()
    {
        // Returns true only when the warning dialog returns OK_OPTION.
        int answer = CommonUI.showCancelWarningMessage(this);

        if (answer == JOptionPane.OK_OPTION)
            return true;
        else
            return false;
    }

    public String getDescription()
    {
        return PurchasingUtil.getString("UWRtvItemPane.HeaderDescription",vo.getReturnToVendorNumber());
    }

    public String getTitle()
    {
        return PurchasingUtil.getString("UWRtvItemPane.ReturnText");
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
     * When numberPane.checkInput fails, false is returned and vo is not touched. Otherwise freight
     * comes from numberPane, and vo's item list is replaced by every object currently in the
     * table.
     */
    public boolean beforeLeave()
    {
        ClientUtil.trimWindowTextFields(this);
        if (vo != null)
        {
            if (!numberPane.checkInput())
            {
               return false;
            }

            vo.setTotalFreight(numberPane.getFreight());

            vo.setRtvItems(table.getAllObject());
        }
        return true;
    }
}
