/*
 * Lists bills that have no items and lets the user delete the checked ones in a single server
 * call. setVO() loads the rows and remembers the BOM number that the list was fetched for. Select
 * All and Unselect All set the select client property on every row. The Fix button deletes the
 * selected bills' keys and then reloads the list from the server with the remembered BOM number.
 * setVO() must therefore be called before Fix is used, or the reload runs with a null BOM number.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementCallbackHandler;

/**
 * 这个窗口是为了修复没有挂着任何子头的BOM.
 * 通过此功能，可以在这个窗口里删除选中的没有子头的BOM.
 */
public class AuditEmptyBillUI extends ClientUI {
    ButtonPane windowButtonPane = ButtonPaneFactory
            .createStandardAddUIButtonPane();
    BillWithoutItemsTable table = new BillWithoutItemsTable();
    /**
     * BOM number the current list was fetched for; clear_Action passes it back to the server to
     * reload the list after a delete.
     */
    private String bomNumber;

    public AuditEmptyBillUI() {
        init();

        setTitle( CompanySettingsUtil
                .getString("CompanySettingHomePage.ClearBillWithoutItems"));
        ClientUtil.setupWindow(this);
    }
    

    /**
     * Replaces all rows with the given bills and resizes the columns to fit them. It is also used
     * to refresh the list after each fix.
     */
    public void setVO(Collection result,String bomNumber) {
        this.bomNumber=bomNumber;
        table.installTableData(result);
        table.packColumns();
    }

    private void init() {
        JPanel mainPane = new JPanel(new BorderLayout());
        add(mainPane);
        add(windowButtonPane, BorderLayout.SOUTH);
        
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        mainPane.add(new JScrollPane(table));
        
        // The standard add button is relabelled and re-iconed to act as Fix, and it runs
        // clear_Action.
        windowButtonPane.getAddButton().setText(CompanySettingsUtil.getString("CompanySettingHomePage.Fix"));
        windowButtonPane.getAddButton().setIcon(IconStore.UPDATE_ICON);
        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clear_Action();
            }
        });

        // One row: the explanatory label in column 0, then Select All and Unselect All at cells
        // "1,0" and "2,0".
        JPanel btnPane = new JPanel(new TableLayoutEx(
                new double[] { -1, -2, -2}, new double[] {-2}, 0, 5));
        BB2UIButton btnSelectAll = new BB2UIButton( CompanySettingsUtil
                .getString("CompanySettingHomePage.SelectAll"));
        btnSelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Visits every element in the table's data box and sets its
                // "HyperElementTable.Select" client property to true.
                table.getDataBox().iterator(new ElementCallbackHandler() {
                    public boolean processElement(Element element) {
                        element.putClientProperty("HyperElementTable.Select", true);
                        return true;
                    }
                });
            }
        });

        BB2UIButton btnUnSelectAll = new BB2UIButton( CompanySettingsUtil
                .getString("CompanySettingHomePage.UnSelectAll"));
        btnUnSelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Same walk over the data box as Select All, but sets the select property to false
                // on every element.
                table.getDataBox().iterator(new ElementCallbackHandler() {
                    public boolean processElement(Element element) {
                        element.putClientProperty("HyperElementTable.Select", false);
                        return true;
                    }
                });
            }
        });

        btnPane.add( new JLabel(CompanySettingsUtil
                .getString("CompanySettingHomePage.AllSelectedItemswillbefixed")), "0,0");
        btnPane.add(btnSelectAll, "1,0");
        btnPane.add(btnUnSelectAll, "2,0");
        
        
        mainPane.add(btnPane, BorderLayout.SOUTH);
    }

    /**
     * Collects the keys of the selected bills and sends them to deleteBillWithoutItems in one
     * call, then fetches the empty-bill list again for bomNumber so the deleted bills drop out. If
     * the delete throws ServerActionException, the reload is skipped and the table keeps its rows.
     */
    private void clear_Action() {
        try {
            Vector<BillWithPartInfoResult> selectedObject = table.getSelectedObjects();
            // With no selected rows the user gets the no-selection message and nothing is sent to
            // the server.
            if (ClientUtil.isNullObject(selectedObject)) {
                CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanySettingHomePage.NoSelection"));
                return;
            }
            
            ArrayList<BillPK> selectBillPk = new ArrayList<BillPK>();
            // Each selected row contributes exactly one bill key, in the order the table returns
            // them.
            for (Iterator iter = selectedObject.iterator(); iter.hasNext();) {
                BillWithPartInfoResult item = (BillWithPartInfoResult) iter.next();
                selectBillPk.add(item.getBillPk());
            }

            EngServerActionManager.getInstance().deleteBillWithoutItems(selectBillPk);
            setVO(EngServerActionManager.getInstance().getBillWithoutItems(bomNumber),bomNumber);
        } catch (ServerActionException e) {
            ClientUtil.showException(this,e);
        }
    }
}
