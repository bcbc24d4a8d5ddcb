/*
 * Shows one work order item's part detail in a window: a general pane at the top, a table of part
 * rows in the middle, and the cost totals pane below. setVO stores the result, sets the title,
 * disables issuing and editing for CLOSED items, and hands the result to all three panes. The
 * table renderer colours cells for issue, stock and cost warnings. A toggle adds a visible filter
 * that hides rows whose on-hand stock covers the quantity still to issue. The action buttons and
 * the related-information menu read the stored result. For printing, getConcretSettingPane must
 * run before getConcretGenerator, which receives that setting pane and the current filter state.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.IssuingResult;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPartDetailItemResult;
import com.obriren.bb2.common.WorkOrderItemPartDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BB2UIToggleButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JPopupButton;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.picklist.PickListHomePageForWOPane;
import com.obriren.bb2.gui.ware.receiving.WorkOrderReceiveUI;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.VisibleFilter;

public class WorkOrderItemPartDetailUI extends ClientUI implements DetailUI, PrintableDetailUI
{
    JPanel mainPane = new JPanel(new BorderLayout());
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit|close");
    /**
     * The col values tested below are view column indices, so they follow the column order loaded
     * from this XML resource.
     */
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/WorkOrderItemPartDetailItemResult.xml")
    {
        @Override
        public Component prepareRenderer(TableCellRenderer renderer, int row, int col)
        {
            Component component = super.prepareRenderer(renderer, row, col);
            // Each row's element is a BB2Node whose user object is the
            // WorkOrderItemPartDetailItemResult for that part line.
            BB2Node node = (BB2Node) WorkOrderItemPartDetailUI.this.table.getElementByRowIndex(row);
            final WorkOrderItemPartDetailItemResult result = (WorkOrderItemPartDetailItemResult) node.getUserObject();

            if (col == 5)
            {
                // BigDecimal.compareTo ignores scale, so 10 and 10.00 count as equal. Quantity 10
                // with 4 issued is highlighted, while 10 with 10 is not. Selected rows are skipped
                // so their selection colour stays.
                if ((result.getQuantity().compareTo(result.getQuantityIssued()) != 0) && !node.isSelected()) // quantity differs from quantity issued
                {
                    component.setBackground(ColorStore.BACKGROUND_HIGHLIGHT_FIELD);
                }
            }

            if (col == 6) // onhand < quantity still to issue
            {
                // The remaining quantity is quantity minus issued. Quantity 10, issued 4 and
                // on-hand 5 gives 5 < 6, so the cell turns to the warning colour. A null on-hand
                // skips the check.
                if ((result.getOnhand() != null) && (result.getOnhand().compareTo(result.getQuantity().subtract(result.getQuantityIssued())) < 0))
                {
                    component.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
                }
            }

            if (col == 7)  // onhand + onorder < ondemand
            {
                // Every operand must be non-null. On-hand 3 plus on-order 2 gives 5, which is less
                // than on-demand 8, so the cell is flagged.
                if ((result.getOnhand() != null) && result.getOnorder() != null && result.getOndemand() != null && ((result.getOnhand().add(result.getOnorder())).compareTo(result.getOndemand()) < 0))
                {
                    component.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
                }
            }

            if (col == 15)  // cost=0
            {
                // compareTo against zero also flags 0.00. A null cost leaves the cell as rendered.
                if ((result.getCost() != null) && (result.getCost().compareTo(BigDecimal.ZERO) == 0))
                {
                    component.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
                }
            }

            return component;
        }
    };
    JPanel tablePane = new JPanel(new BorderLayout());
    JButton btnIssue = new BB2UIButton(WareHouseUtil.getString("WorkOrderIssueUI.2IssueParts"));
    WorkOrderItemPartDetailGeneralPane generalPane = new WorkOrderItemPartDetailGeneralPane();
    /**
     * Passing true builds the cost-control rows. The total pane still drops them when the result
     * is not a cost alarm.
     */
    WorkOrderItemPartDetailTotalPane totalPane = new WorkOrderItemPartDetailTotalPane(true);
    WorkOrderItemPartDetailResult result;
    /**
     * Stays null until getConcretSettingPane creates it, and getConcretGenerator passes whatever
     * value it holds.
     */
    WorkOrderItemPartDetailUIPrintSettingPane settingPane = null;
    private JButton btnPickList = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemPartDetailUI.PickList"));
    private JButton btnReceive = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemPartDetailUI.Receive"));
    private BB2UIToggleButton btnShowShort = new BB2UIToggleButton(WorkOrderUtil.getString("WorkOrderItemPartDetailUI.ShowShortage"));

    /**
     * Mirrors whether visibleFilter is installed on the table. It is handed to the print generator
     * so printing can apply the same filter.
     */
    private boolean hasFilter = false;

    /**
     * A row is hidden only while the toggle is selected and its on-hand stock is non-null and at
     * least the remaining quantity. For example, quantity 10, issued 4 and on-hand 6 is hidden,
     * while on-hand 5 stays. Rows with null on-hand are always shown.
     */
    VisibleFilter visibleFilter = new VisibleFilter(){

        public boolean isVisible(Element node) 
        {
            WorkOrderItemPartDetailItemResult result = (WorkOrderItemPartDetailItemResult) node.getUserObject();

            if (btnShowShort.isSelected() && result.getOnhand() != null && (result.getOnhand().compareTo(result.getQuantity().subtract(result.getQuantityIssued())) >= 0))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    };

    /**
     * init builds and wires the components before ClientUtil.setupWindow runs on this window.
     */
    public WorkOrderItemPartDetailUI()
    {
        super();
        init();
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);

        // Adding without a constraint to a BorderLayout puts the table pane in CENTER, so it takes
        // the space left by the general pane in NORTH.
        mainPane.add(tablePane);
        mainPane.add(generalPane, BorderLayout.NORTH);

        tablePane.add(new JScrollPane(table), BorderLayout.CENTER);
        tablePane.add(totalPane, BorderLayout.SOUTH);

        //--- 2Issue ---
        btnIssue.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // The issuing result is fetched by the stored item key, passing false. The
                    // issue window is opened with a WorkOrderItemPK rebuilt from the order and
                    // item numbers the issuing result returns.
                    IssuingResult issresult = WarehouseServerActionManager.getInstance().getWorkOrderItemIssuingResult(result.getWoItemPk(), false);

                    WorkOrderItemActionManager.showWorkOrderIssueUI(WorkOrderItemPartDetailUI.this, new WorkOrderItemPK(issresult.getOrderNumber(), issresult.getItemNumber()));
                }
                catch (ServerActionException se)
                {
                    ClientUtil.showException(WorkOrderItemPartDetailUI.this, se);
                }
            }

        });

        // The five extra buttons appear in the left button pane in this order.
        this.buttonPane.getLeftButtonPane().add(btnIssue);
        this.buttonPane.getLeftButtonPane().add(btnPickList);
        this.buttonPane.getLeftButtonPane().add(btnReceive);
        this.buttonPane.getLeftButtonPane().add(btnShowShort);
        this.buttonPane.getLeftButtonPane().add(new RelateButton());

        //--- PickList ---
        this.btnPickList.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PickListHomePageForWOPane.showPicklistbyWOItemPK(result.getWoItemPk(), WorkOrderItemPartDetailUI.this);
            }

        });

        //--- ReceiveWOItemUI ---
        btnReceive.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // Receiving is looked up by work order number alone, not by the item key.
                    ReceivingResult vo = WarehouseServerActionManager.getInstance().getWorkOrderReceivingResult(result.getWoItemPk().getWorkOrderNumber());

                    // The checks run in order: no result shows no data, a held order shows a hold
                    // message, and a null or empty item list shows a no-records message. Only a
                    // result that passes all three opens a WorkOrderReceiveUI tab.
                    if (vo == null)
                    {
                        CommonUI.showNoData(WorkOrderItemPartDetailUI.this);
                    }
                    else if (vo.isHold())
                    {
                        CommonUI.showMessage(WorkOrderItemPartDetailUI.this, WareHouseUtil.getString("ReceivingHomeReceiveFromPOPane.Orderishold"));
                    }
                    else if (vo.getReceivingItems() == null || vo.getReceivingItems().isEmpty())
                    {
                        CommonUI.showMessage(WorkOrderItemPartDetailUI.this, WareHouseUtil.getString("ReceivingHomeReceiveFromWOPane.NoRecordstoreceive"));
                    }
                    else
                    {
                        WorkOrderReceiveUI ui = new WorkOrderReceiveUI();
                        ui.setVO(vo);
                        MainUI.getInstance().showTab(ui);
                    }

                }
                catch (ServerActionException se)
                {
                    ClientUtil.showException(WorkOrderItemPartDetailUI.this, se);
                }
            }
        });
        
        //--- ShowShortage ---
        btnShowShort.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The flag is set after the filter is added and cleared before it is removed, so
                // it matches the toggle state.
                if (btnShowShort.isSelected())
                {
                    table.addVisibleFilter(visibleFilter);
                    hasFilter = true;
                }
                else
                {
                    hasFilter = false;
                    table.removeVisibleFilter(visibleFilter);
                }
            }

        });

        // Edit reloads the part detail from the server by the stored item key instead of reusing
        // the shown result, and opens the edit window as a new tab.
        this.buttonPane.getUpdateButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    WorkOrderItemPartDetailEditUI ui = new WorkOrderItemPartDetailEditUI();

                    WorkOrderItemPartDetailResult newResult = WorkOrderServerActionManager.getInstance().getPartDetailResult(result.getWoItemPk());

                    ui.setVO(newResult);

                    MainUI.getInstance().showTab(ui);
                }
                catch (ServerActionException e1)
                {
                    ClientUtil.showException(WorkOrderItemPartDetailUI.this, e1);
                }
            }
        });
    }

    /**
     * A null result is ignored, leaving the previous title, buttons and data in place.
     */
    public void setVO(WorkOrderItemPartDetailResult result)
    {
        if (result == null)
        {
            return;
        }

        this.result = result;
        // The title joins order and item numbers with a dot, then adds two spaces and the label.
        // Order 1234, item 2 gives "1234.2  " followed by the part detail label.
        this.setTitle(result.getWoItemPk().getWorkOrderNumber() + "." + result.getWoItemPk().getWorkOrderItemNumber() + "  " + WorkOrderUtil.getString("WorkOrderItemPartDetailUI.PartDetail"));

        String status = result.getStatus();
        // The comparison ignores case, and status must be non-null. This code only disables the
        // issue and edit buttons and never re-enables them.
        if (status.equalsIgnoreCase("CLOSED"))
        {
            this.btnIssue.setEnabled(false);
            this.buttonPane.getUpdateButton().setEnabled(false);
        }

        // The total pane is filled first, then the general pane, then the table rows from the
        // result's items.
        this.totalPane.setVO(result);
        this.generalPane.setVO(result);
        this.table.installTableData(result.getItems());
    }

    /**
     * Creates a new setting pane on each call and keeps it for the next getConcretGenerator call.
     */
    public PrintSettingPane getConcretSettingPane()
    {
        settingPane = new WorkOrderItemPartDetailUIPrintSettingPane(this);
        return settingPane;
    }

    /**
     * The generator gets the setting pane last created here, which is null if none was requested
     * yet, plus hasFilter and the same filter instance the table uses.
     */
    public TemplateGenerator getConcretGenerator()
    {
        return new WorkOrderItemPartDetailUIPrintGenerator(settingPane, hasFilter, visibleFilter);
    }

    /**
     * A popup button offering four related views of the stored result's part: on hand, shortages,
     * sales part list and BOM by cost.
     */
    class RelateButton extends JPopupButton
    {
        public RelateButton()
        {
            init();
        }

        private void init()
        {
            //on hand
            JMenuItem OnHandMenuItem = new JMenuItem(EngineeringUtil.getString("BomUI.OnHand"), IconStore.BB2UIBUTTON_ICON);
            OnHandMenuItem.setMnemonic('O');
            OnHandMenuItem.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // On hand and shortage build the BillPK from the part's number and type. The
                    // sales part list and BOM by cost items pass the part key object itself.
                    BomActionManager.showBomOnHand(WorkOrderItemPartDetailUI.this, new BillPK(result.getPartPk().getPartNumber(), result.getPartPk().getPartType()));
                }
            });
            this.getPopupMenu().add(OnHandMenuItem);

            // shortage
            JMenuItem shortageMenuItem = new JMenuItem(EngineeringUtil.getString("BomUI.Shortages"), IconStore.BB2UIBUTTON_ICON);
            shortageMenuItem.setMnemonic('S');
            shortageMenuItem.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    BomActionManager.showBomShortage(WorkOrderItemPartDetailUI.this, new BillPK(result.getPartPk().getPartNumber(), result.getPartPk().getPartType()));
                }
            });
            this.getPopupMenu().add(shortageMenuItem);

            // sales part list
            JMenuItem salesPartListMenuItem = new JMenuItem(EngineeringUtil.getString("BomUI.Sales_Part_List"), IconStore.BB2UIBUTTON_ICON);
            salesPartListMenuItem.setMnemonic('L');
            salesPartListMenuItem.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    BomActionManager.showSalesPartList(WorkOrderItemPartDetailUI.this, new BillPK(result.getPartPk()));
                }
            });
            this.getPopupMenu().add(salesPartListMenuItem);

            // bom by cost
            JMenuItem bOMbyCostMenuItem = new JMenuItem(EngineeringUtil.getString("BomUI.BOMCOST"), IconStore.BB2UIBUTTON_ICON);
            bOMbyCostMenuItem.setMnemonic('B');
            bOMbyCostMenuItem.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    BomActionManager.showBOMbyCost(WorkOrderItemPartDetailUI.this, new BillPK(result.getPartPk()));
                }
            });
            this.getPopupMenu().add(bOMbyCostMenuItem);

            // The button's own mnemonic R, icon and label are set after its four menu items are
            // added.
            setMnemonic('R');
            setIcon(IconStore.BB2UIBUTTON_ICON);
            setText(EngineeringUtil.getString("PartUIWhereUsedPopupButton.Button.Related_Informations"));
        }
    }

    /**
     * The key argument is not used. The detail is reloaded from the server using the stored
     * result's item key, so setVO must have run first.
     */
    public Object retrieveVO(Object key) throws ServerActionException
    {
        return WorkOrderServerActionManager.getInstance().getPartDetailResult(result.getWoItemPk());
    }

    public Object getLookUpPK(String text)
    {
        return null;
    }
}
