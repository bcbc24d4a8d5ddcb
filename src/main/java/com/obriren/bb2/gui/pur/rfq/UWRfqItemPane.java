/*
 * Builds the items step of the request-for-quote wizard: a table of RFQ item rows, a totals pane,
 * edit and remove buttons, and two adders below. A TotalCalculate attached to the table recomputes
 * subtotal, tax and grand total from each row's costPerUnit and quantity and shows them in
 * numberPane. The single-part adder asks the server for a new item and opens it in an edit tab.
 * The BOM adder creates one item per selected part and appends it straight to the table. When the
 * step is left, only the freight typed into numberPane and the table's rows are written back into
 * the shared RequestForQuoteVO.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.AddBomItemPane;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractPOSOItemAddPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DefaultUIUpdateItemPane;
import com.obriren.bb2.gui.swing.ItemTotalObject;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.TotalCalculate;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWRfqItemPane extends DefaultUIUpdateItemPane {

    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    JPanel addPane = new JPanel(new TableLayoutEx(new double[]{-1, -2}, new double[]{-2}, 10, 0));
    JTabbedPane tab = new JTabbedPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel tablePane = new JPanel();
    BorderLayout tablePaneLayout = new BorderLayout(0, 2);
    JScrollPane scroll = new JScrollPane();
    RfqItemsTable table = new RfqItemsTable();
    JPanel addPartItem = null;
    AddBomItemPane addBomItem;
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel southPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    FlowLayout operationPaneLayout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
    JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
    JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);
    JPanel operationPane = new JPanel();
    TotalNumbersPane numberPane = new TotalNumbersPane(true, false);
    GridLayout gridLayout1 = new GridLayout();
    /**
     * Unlike the general pane, init dereferences this through its RFQ number, so it is assigned
     * before init runs.
     */
    RequestForQuoteVO vo = null;

    public UWRfqItemPane(RequestForQuoteVO vo) {
        this.vo = vo;
        init();
        if (vo != null) {
            // Stored totals that are null are shown as "0.000". Totals recomputed later by
            // TotalCalculate use two digits instead.
            numberPane.setSubTotal(vo.getSubTotal() == null ? "0.000" : vo.getSubTotal().toString());
            numberPane.setTax(vo.getTotalTax() == null ? "0.000" : vo.getTotalTax().toString());
            numberPane.setFreight(vo.getTotalFreight() == null ? "0.000" : vo.getTotalFreight().toString());
            numberPane.setGrantTotal(vo.getGrantTotal() == null ? "0.000" : vo.getGrantTotal().toString());
            if (vo.getRequestForQuoteItem() != null) {
                this.table.installTableData(vo.getRequestForQuoteItem());
            }
        }
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(borderLayout1);
        tablePane.setLayout(tablePaneLayout);
        layout.setVgap(10);
        scroll.setPreferredSize(new Dimension(680, 200));
        southPane.setLayout(borderLayout6);
        btnEdit.setText(PurchasingUtil.getString("UWRfqItemPane.Edit")); //$NON-NLS-1$
        btnEdit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnEdit_actionPerformed(e);
            }
        });
        btnRemove.setText(PurchasingUtil.getString("UWRfqItemPane.Remove")); //$NON-NLS-1$
        btnRemove.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnRemove_actionPerformed(e);
            }
        });
        operationPane.setLayout(operationPaneLayout);
        borderLayout6.setHgap(5);
        gridLayout1.setColumns(4);
        gridLayout1.setHgap(10);
        this.add(mainPane, BorderLayout.CENTER);
        this.add(addPane, BorderLayout.SOUTH);
        // The calculator is never stored; it stays linked to the table it was built with. It reads
        // costPerUnit as the unit price and quantity as the ordered amount. It pushes grand total,
        // tax and subtotal into numberPane, while freight is left to whatever the user types
        // there.
        new TotalCalculate(table, "PO") {

            @Override
            public void doSetTotal(ItemTotalObject total) {
                UWRfqItemPane.this.numberPane.setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()));
                UWRfqItemPane.this.numberPane.setTax(ClientUtil.getNumberStringWithTwoDigits(total.getTaxTotal()));
                UWRfqItemPane.this.numberPane.setSubTotal(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()));
            }

            @Override
            public String getPricePerUnitProperty() {
                return "costPerUnit";
            }

            @Override
            public String getQuantityOrdered() {
                return "quantity";
            }
        };
        // The RFQ number's first character chooses the item source. For example, a number
        // beginning with 'M' sets isPF, so items come from the manufacturing server manager's tool
        // initializer and the adder's second flag is false. Any other first character uses the
        // purchasing part initializer and passes true.
        boolean isPF = vo.getRequestForQuoteNumber().charAt(0) == 'M';
        addPartItem = new AbstractPOSOItemAddPane(false, !isPF) {

            @Override
            public void operationAfterCheck() throws Exception {
                RequestForQuoteItemVO item = null;
                if (!isPF) {
                    // The next item number is taken from the table's current rows under the
                    // pk.requestForQuoteItemNumber property each time an item is created.
                    item = PurchasingServerActionManager.getInstance().initRequestForQuoteItemForPart(UWRfqItemPane.this.vo.getRequestForQuoteNumber(), UWRfqItemPane.this.table.getNextItemNumber("pk.requestForQuoteItemNumber", 3), getPartPK(), getQuantity(), UWRfqItemPane.this.vo.getLanguage());
                } else {
                    item = ManServerActionManager.getInstance().initRequestForQuoteItemForTool(UWRfqItemPane.this.vo.getRequestForQuoteNumber(), UWRfqItemPane.this.table.getNextItemNumber("pk.requestForQuoteItemNumber", 3), getPartPK(), getQuantity(), UWRfqItemPane.this.vo.getLanguage());
                }
                // When the server returns no item, a no-data message is shown and no edit tab
                // opens.
                if (item == null) {
                    CommonUI.showNoData(this);
                    return;
                }
                // The new item opens in an edit tab with true, where editing an existing row in
                // btnEdit_actionPerformed passes false; this method does not add the item to the
                // table itself.
                UpdateRfqItemUI editUI = new UpdateRfqItemUI(item, UWRfqItemPane.this, true);
                MainUI.getInstance().showTab(editUI);
            }
        };
        addBomItem = new AddBomItemPane(this, false) {

            @Override
            public void operationAfterCheck() throws Exception {
                Map<PartPK, BigDecimal> map = getSelectedItem();
                Iterator<PartPK> it = map.keySet().iterator();
                while (it.hasNext()) {
                    PartPK pk = it.next();
                    BigDecimal qty = map.get(pk);
                    // Parts with no quantity or a quantity of zero or less are skipped. For
                    // example, a selection of {A=2, B=0} creates one item only.
                    if (qty == null || qty.floatValue() <= 0) {
                        continue;
                    }
                    try {
                        // BOM parts always go through the purchasing part initializer, whatever
                        // the RFQ number's first character. Because each item is added before the
                        // next number is requested, the item numbers advance row by row within one
                        // pass.
                        RequestForQuoteItemVO item = PurchasingServerActionManager.getInstance().initRequestForQuoteItemForPart(UWRfqItemPane.this.vo.getRequestForQuoteNumber(), UWRfqItemPane.this.table.getNextItemNumber("pk.requestForQuoteItemNumber", 3), pk, qty, UWRfqItemPane.this.vo.getLanguage());
                        UWRfqItemPane.this.table.addElement(item);
                    } catch (ServerActionException ex) {
                        ClientUtil.showException(ex);
                    }
                }
            }
        };
        // The single-part adder fills the first cell of addPane's one row and the BOM adder fills
        // the second.
        addPane.add(addPartItem, "0,0");
        addPane.add(addBomItem, "1,0");
        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(tablePane, PurchasingUtil.getString("UWRfqItemPane.Items")); //$NON-NLS-1$
        tablePane.add(scroll, BorderLayout.CENTER);
        tablePane.add(southPane, BorderLayout.SOUTH);
        scroll.getViewport().add(table, null);
        operationPane.add(btnEdit, null);
        operationPane.add(btnRemove, null);
        southPane.add(numberPane, BorderLayout.CENTER);
        southPane.add(operationPane, BorderLayout.EAST);
        // The table is given both buttons, so it can tie them to its row selection.
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnRemove);
    }

    void btnRemove_actionPerformed(ActionEvent e) {
        RequestForQuoteItemVO item = (RequestForQuoteItemVO) table.getSelectedObject();
        try {
            // The server is asked whether the selected item already has RFQ message items; if it
            // does, the user is told and nothing is removed.
            if (PurchasingServerActionManager.getInstance().isRFQMessageItemExist(item.getPk())) {
                CommonUI.showMessage(this, PurchasingUtil.getString("UWRfqItemPane.RFQMessageItemExist"));
                return;
            }
            // Rows are removed from the table model only. The value object is updated when the
            // step is left, through getAllObject in beforeLeave.
            table.getTableModel().removeSelectedRows();
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
    }

    void btnEdit_actionPerformed(ActionEvent e) {
        // getSelectedRow is negative when nothing is selected, so the button then does nothing.
        if (table.getSelectedRow() < 0) {
            return;
        }
        RequestForQuoteItemVO item = (RequestForQuoteItemVO) table.getSelectedObject();
        MainUI.getInstance().showTab(new UpdateRfqItemUI(item, this, false));
    }

    @Override
    public void afterActive() {
    }

    public String getDescription() {
        return PurchasingUtil.getString("UWRfqItemPane.HeaderDescription", vo.getRequestForQuoteNumber()); //$NON-NLS-1$
    }

    public String getTitle() {
        return PurchasingUtil.getString("UWRfqItemPane.ReturnText"); //$NON-NLS-1$
    }

    @Override
    public void doHelp() {
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isFinishable() {
        return true;
    }

    @Override
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            // When numberPane rejects its input the step cannot be left, and vo is left unchanged.
            if (!this.numberPane.checkInput()) {
                return false;
            }
            vo.setTotalFreight(this.numberPane.getFreight());
            // The item list in vo is replaced with every row currently in the table, including
            // rows added or removed during this visit.
            vo.setRequestForQuoteItem(this.table.getAllObject());
        }
        return true;
    }
}
