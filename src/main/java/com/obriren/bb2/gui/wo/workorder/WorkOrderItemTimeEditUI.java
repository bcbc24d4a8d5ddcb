/*
 * Shows an editable table of the time detail rows of one work order item, with cost totals and
 * grand total beneath it. setVO stores the result, fills the totals, sets the tab and window
 * titles and loads the rows into the table. The stored result's item key is then used by
 * retrieveVO and allUpdate to fetch a fresh result from the server, so setVO must run before
 * either of them. Removing a row deletes it on the server before it leaves the table, and the two
 * add buttons open add dialogs that receive this window. The Finish button runs allUpdate, which
 * checks and saves rows one by one, stops at the first failure, and on success opens a
 * WorkOrderItemTimeDetailUI with the reloaded result.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemTimeDetailResult;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.OKButton;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import twaver.Element;

public class WorkOrderItemTimeEditUI extends ClientUI implements DetailUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,add|addCancel");
    BorderLayout mainPaneLayout = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    JScrollPane scroll = new JScrollPane();
    /**
     * Rows whose detail is an employee labor cost are painted yellow; every other row keeps the
     * background that super.prepareRenderer chose. The casts require every row element to be a
     * BB2Node holding a WorkOrderItemTimeDetailVO.
     */
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/WorkOrderItemTimeDetailVOResult.xml") {

        @Override
        public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
            Component c = super.prepareRenderer(renderer, row, col);

            BB2Node node = (BB2Node) getElementByRowIndex(row);
            WorkOrderItemTimeDetailVO obj = (WorkOrderItemTimeDetailVO) node.getUserObject();
            boolean isEmployeeLaborCost = obj.isEmployeeLaborCost();

            if (isEmployeeLaborCost) {
                c.setBackground(Color.yellow);
            }

            return c;
        }
    };

    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JSeparator jSeparator1 = new JSeparator();
    JPanel totalPane = new JPanel();
    DisplayTextField txtTotalCost = new DisplayTextField();
    DisplayTextField txtTotalLabor = new DisplayTextField();
    DisplayTextField txtTotal = new DisplayTextField();
    Collection items = null;

    AddButton btAddLabor = new AddButton();

    OKButton btnUPdate = new OKButton();

    WorkOrderItemTimeDetailUIPrintSettingPane printSettingPane = null;
    /**
     * Result last passed to setVO and null until then; retrieveVO and allUpdate read its work
     * order item key.
     */
    private WorkOrderItemTimeDetailResult vo;

    public WorkOrderItemTimeEditUI() {
        init();
        setTitle(WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TimeDetail"));

        ClientUtil.setUpdateHighlightBorder(this);
        ClientUtil.setupWindow(this);
    }

    private void init() {
        // Cells can be edited in place, and the edits reach the server only when allUpdate saves
        // each row's object.
        table.setEditable(true);

        mainPane.setLayout(mainPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        mainPaneLayout.setHgap(3);
        mainPaneLayout.setVgap(3);
        jPanel1.setLayout(borderLayout1);
        borderLayout1.setHgap(0);
        borderLayout1.setVgap(3);
        totalPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        txtTotalCost.setHorizontalAlignment(JTextField.RIGHT);
        txtTotalLabor.setHorizontalAlignment(JTextField.RIGHT);
        txtTotal.setHorizontalAlignment(JTextField.RIGHT);

        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);

        mainPane.add(tab, BorderLayout.CENTER);

        tab.add(scroll, WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.WorkCenterTime"));
        scroll.getViewport().add(table, null);
        mainPane.add(jPanel1, BorderLayout.SOUTH);

        jPanel1.add(jSeparator1, BorderLayout.SOUTH);
        jPanel1.add(totalPane, BorderLayout.EAST);
        totalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TotalTimeCardsCost")), null);
        totalPane.add(txtTotalCost, null);
        totalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TotalEmployeeLaborCost")), null);
        totalPane.add(txtTotalLabor, null);
        totalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.GrandTotal")), null);
        totalPane.add(txtTotal, null);

        ClientUtil.setPreferredWidth(txtTotal, 100);
        ClientUtil.setPreferredWidth(txtTotalCost, 100);
        ClientUtil.setPreferredWidth(txtTotalLabor, 100);

        // Removes the clicked time detail row after confirmation
        HyperLinkAction removeAction = new HyperLinkAction() {
            public void hyperLinkClicked(int row, int column, Object value) {
                int answer = JOptionPane.showConfirmDialog(WorkOrderItemTimeEditUI.this, WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.Doyouwanttoremoveit"));

                // Only Yes removes the row. No, Cancel and closing the dialog all leave the row in
                // place.
                if (answer == JOptionPane.YES_OPTION) {
                    Element element = table.getElementByRowIndex(row);
                    WorkOrderItemTimeDetailVO vo = (WorkOrderItemTimeDetailVO) table.getElementByRowIndex(row).getUserObject();

                    // The server delete comes first; if it throws, the error is shown and the
                    // method returns before the row is removed, so the table keeps any row the
                    // server still holds.
                    try {
                        WorkOrderServerActionManager.getInstance().deleteWorkOrderItemTimeDetail(vo.getIi());
                    } catch (ServerActionException e) {
                        ClientUtil.showException(WorkOrderItemTimeEditUI.this, e);

                        return;
                    }

                    // The element was looked up before the server call, so the row dropped is the
                    // one that was confirmed; refresh then clicks the refresh button to reload the
                    // view.
                    table.getDataBox().removeElement(element);
                    refresh();
                }
            }
        };

        // The remove action is bound to the table column identified by this translation key.
        table.setHyperAction("bb2.I18n:workorder:WorkOrderItemTimeDetailVOResult.2Remove", removeAction);

        buttonPane.getAddButton().setText(WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.2AddWC"));
        // Work center time is added through an add pane that is given this window, wrapped in an
        // add dialog and shown as a tab of the main window.
        buttonPane.getAddButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    WorkOrderItemTimeDetailAddUI addUI = new WorkOrderItemTimeDetailAddUI(WorkOrderItemTimeEditUI.this);
                    ClientUI ui = AddUI.createAddDialog(addUI, WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.AddWorkCenterTimeDetail"));
                    MainUI.getInstance().showTab(ui);
                }
            });

        btAddLabor.setText(WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.2AddEmployeeLabor"));
        buttonPane.getLeftButtonPane().add(btAddLabor);
        // Employee labor follows the same path as the work center button, but uses its own add
        // pane.
        btAddLabor.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    AddEmployeelaborPane addUI = new AddEmployeelaborPane(WorkOrderItemTimeEditUI.this);
                    ClientUI ui = AddUI.createAddDialog(addUI, WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.2AddEmployeeLabor"));
                    MainUI.getInstance().showTab(ui);
                }
            });

        // The button reuses the wizard's Finish label, and clicking it saves all rows through
        // allUpdate.
        btnUPdate.setText(BB2Translator.getString("WizardPane.Finish"));

        buttonPane.getRightLeftButtonPane().add(btnUPdate);
        btnUPdate.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    allUpdate();
                }
            });
    }

    /**
     * vo must not be null because it is read straight away. Both titles join the work order number
     * and item number with a dot: for order WO100 and item 2, the window title is "WO100.2 "
     * followed by the translated time detail text.
     */
    public void setVO(WorkOrderItemTimeDetailResult vo) {
        this.vo = vo;

        txtTotalCost.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalCost()));
        txtTotalLabor.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalLabor()));
        txtTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotal()));
        tab.setTitleAt(0,
            WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TimeDetailfor") + "  " + vo.getWoItemPk().getWorkOrderNumber() + "." +
            vo.getWoItemPk().getWorkOrderItemNumber());

        setTitle(vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber() + " " +
            WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.TimeDetail"));
        table.installTableData(vo.getItems());
    }

    /**
     * Always returns null, so no key can be derived from typed text.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * Works only through the button pane: it clicks the refresh button, so whatever listener that
     * button carries does the reload.
     */
    public void refresh() {
        buttonPane.getRefreshButton().doClick();
    }

    /**
     * The key argument is ignored; the fetch always uses the item key of the result stored by
     * setVO, and a call made before setVO fails with a NullPointerException.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        WorkOrderItemTimeDetailResult vo = (WorkOrderItemTimeDetailResult) WorkOrderServerActionManager.getInstance().getTimeDetailResult(this.vo.getWoItemPk());

        return vo;
    }

    public WorkOrderItemTimeDetailResult getVo() {
        return vo;
    }

    /**
     * Checks and saves every row, then opens the time detail view with the refreshed result.
     */
    public void allUpdate() {
        try {
            // The row count is read once before the loop, and rows are checked and saved in
            // display order.
            int count = table.getRowCount();

            for (int row = 0; row < count; row++) {
                Element element = table.getElementByRowIndex(row);
                WorkOrderItemTimeDetailVO vo = (WorkOrderItemTimeDetailVO) element.getUserObject();

                boolean wcisExist = false;

                try {
                    // Employee labor rows skip the work center lookup; other rows need their work
                    // center to exist on the server.
                    if (vo.isEmployeeLaborCost()) {
                        wcisExist = true;
                    } else {
                        wcisExist = ManServerActionManager.getInstance().isWorkCenterExist(vo.getWorkCenter());
                    }
                } catch (ServerActionException e1) {
                    ClientUtil.showException(this, e1);

                    return;
                }

                // The first row with an unknown work center stops the loop. Rows before it have
                // already been saved and stay saved, and the rows after it are left unsaved.
                if (!wcisExist) {
                    CommonUI.showMessage(this,
                        vo.getWorkCenter() + " " + WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.thisworkCenterisnotexist"));

                    return;
                }

                try {
                    // A null return counts as a failed save and stops the loop like an exception
                    // would. The returned object is held only in the local variable and is not put
                    // back into the table.
                    vo = WorkOrderServerActionManager.getInstance().updateWorkOrderItemTimeDetail(vo);
                } catch (ServerActionException e) {
                    ClientUtil.showException(this, e);

                    return;
                }

                if (vo == null) {
                    CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderItemTimeDetailUI.Updatefaild"));

                    return;
                }
            }

            // The server is reached only after every row has been saved. A fresh result is fetched
            // and shown in a new detail window, while this window and its table stay as they were.
            WorkOrderItemTimeDetailResult result = (WorkOrderItemTimeDetailResult) WorkOrderServerActionManager.getInstance()
                                                                                   .getTimeDetailResult(this.vo.getWoItemPk());

            WorkOrderItemTimeDetailUI ui = new WorkOrderItemTimeDetailUI();
            ui.setVO(result);
            ui.setVisible();
        } catch (ServerActionException e) {
            // Every server call inside the loop catches its own exception, so this catch handles
            // only the final fetch; unlike the other handlers it passes no parent component.
            ClientUtil.showException(e);
        }
    }
}
