/*
 * Presents part audit results for the WI flag and lets the user fix that flag on selected rows.
 * Callers hand the rows and search string to setVO. The selection buttons change a client property
 * on every row, and Fix triggers audit. audit passes the selected parts' primary keys to the
 * server's WI-flag fix, re-runs the WI search with the stored string, and reloads the table
 * through setVO, ending with all rows unselected.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartToAuditFlagResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementCallbackHandler;

public class AuditPartWIFlagUI
    extends ClientUI {
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    PartAuditWiFlagResultTable table = new
        PartAuditWiFlagResultTable();
    /**
     * Remembered from setVO so the refresh after a fix repeats the same WI search.
     */
    private String searchInput = null;
    BB2UIButton btnSelectAll = new BB2UIButton(EngineeringUtil.getString(
        "AuditPartBillFlagUI.SelectAll"));
    BB2UIButton btnUnSelectAll = new BB2UIButton(EngineeringUtil.getString(
        "AuditPartBillFlagUI.UnSelectAll"));

    public AuditPartWIFlagUI() {
        init();
        this.setTitle(EngineeringUtil.getString(
            "AuditPartWIFlagUI.AuditPartWIFlag"));
        ClientUtil.setupWindow(this);
    }

    /**
     * obj must have at least two entries, a Collection at index 0 and a String at index 1, or the
     * indexing or casts throw.
     */
    public void setVO(Object[] obj) {
        searchInput = (String) obj[1];
        table.installTableData( (Collection) obj[0]);
        table.packColumns();
    }

    private void init() {
        JPanel mainPane = new JPanel(new BorderLayout());
        add(mainPane);
        add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(new JScrollPane(table));
        windowButtonPane.getAddButton().setText(EngineeringUtil.getString(
            "AuditPartBillFlagUI.Fix"));
        // The add button of the standard pane doubles as the Fix button, with the update icon.
        windowButtonPane.getAddButton().setIcon(IconStore.UPDATE_ICON);
        windowButtonPane.getAddButton().addActionListener(
            new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                audit();
            }
        });

        // Label cell first, then the two selection buttons, all in one row.
        JPanel btnPane = new JPanel(new TableLayoutEx(new double[] {-1.0, -2.0, -2.0}, new double[] {-2.0}, 0, 5));
        btnSelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                table.getDataBox().iterator(new ElementCallbackHandler() {
                    public boolean processElement(Element element) {
                        element.putClientProperty("HyperElementTable.Select", true);
                        return true;
                    }
                });
            }
        });

        // Clears the selection property on all elements; audit also clicks this after reloading.
        btnUnSelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                table.getDataBox().iterator(new ElementCallbackHandler() {
                    public boolean processElement(Element element) {
                        element.putClientProperty("HyperElementTable.Select", false);
                        return true;
                    }
                });
            }
        });

        btnPane.add(new JLabel(EngineeringUtil.getString(
            "AuditPartPictureFlagUI.AllSelectedPartswillbefixed")), "0,0");
        btnPane.add(btnSelectAll, "1,0");
        btnPane.add(btnUnSelectAll, "2,0");
        mainPane.add(btnPane, BorderLayout.SOUTH);
    }

    private void audit() {
        try {
            Vector<PartToAuditFlagResult> selectedObject = table.getSelectedObjects();

            // No selected rows: tell the user and leave without contacting the server.
            if (ClientUtil.isNullObject(selectedObject)) {
                CommonUI.showMessage(this,
                                     EngineeringUtil.getString("AuditPartBillFlagUI.NoSelection"));
                return;
            }

            // Holds the primary key of each selected row; this set is what the WI fix call
            // receives.
            HashSet<PartPK> partBOMList = new HashSet<PartPK>();

            for (PartToAuditFlagResult item : selectedObject) {

                partBOMList.add(item.getPk());
            }

            // Fix first, then re-query: the results fetched next are read after the fix request
            // has returned.
            EngServerActionManager.getInstance().auditPartWIFlag(partBOMList);
            //re-audit the parts and get the latest ones
            Collection<PartToAuditFlagResult> result = EngServerActionManager.
                getInstance().getPartToAuditFlagResultsForWI(searchInput);
            // Old rows go before setVO installs the new ones; passing searchInput back keeps it
            // for the next fix.
            table.getDataBox().clear();
            Object [] obj={result,searchInput};
            setVO(obj);
            btnUnSelectAll.doClick();
        }
        catch (Exception e) {
            // Exceptions from the server calls are shown to the user rather than propagated; the
            // table is only rebuilt when both calls succeed.
            ClientUtil.showException(this, e);
        }
    }
}
