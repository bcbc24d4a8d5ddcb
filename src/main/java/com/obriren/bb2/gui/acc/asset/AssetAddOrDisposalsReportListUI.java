/*
 * Base for read-only asset addition and disposal report lists. The add, edit and delete buttons
 * are hidden, and the action manager offers no detail or add view. Rows are
 * AssetAddOrDisposalsReport objects shown in a HyperElementTable. The column set comes from the
 * static getAttribute, which AssetAddOrDisposalsReportListUIInfoPane reuses so its single sum row
 * lines up with the list columns. The class is abstract, so each concrete report screen extends
 * it.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetAddOrDisposalsReport;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DepreciationStatusRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberWithoutTailZeroRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.AssetRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class AssetAddOrDisposalsReportListUI extends AbstractListUI {
    //~ Constructors ---------------------------------------------------------------------------------------------------

    public AssetAddOrDisposalsReportListUI() {
        super(false);
        // The report is display-only, so the three editing buttons of the operation pane are
        // hidden once the base constructor has built the pane.
        getOperationPane().getAddButton().setVisible(false);
        getOperationPane().getEditButton().setVisible(false);
        getOperationPane().getDeleteButton().setVisible(false);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public AbstractActionManager createActionManager() {
        // Both factory methods return null, so this list offers neither a detail view nor an add
        // dialog.
        return new AbstractActionManager(this) {
            protected ClientUI getDetailUI(Object vo) throws ServerActionException  {
                return null;
            }

            protected ClientUI getAddUI() {
                return null;
            }
        };
    }

    public Class getVOClass() {
        return AssetAddOrDisposalsReport.class;
    }

    protected TTable createTable() {
    	HyperElementTable table = new HyperElementTable();
        // Each BB2Node row is read through the attributes from getAttribute, and initExtendColumn
        // is called only after those columns are registered.
        table.registerElementClassAttributes(BB2Node.class, getAttribute());
        table.initExtendColumn();

        return table;
    }

    protected boolean hasInfoPane(){
		// Together with getInfoPane, this gives the list its totals pane.
		return true;
	}

	public ListUIInfoPane getInfoPane() {
		return new AssetAddOrDisposalsReportListUIInfoPane(this);
	}

    /**
     * Builds the fourteen report columns in display order. Each key is "bb2." plus a property
     * name, for example "bb2.acquisitionCost", and each header is looked up through
     * AccountingUtil. A new list is built on every call. The totals pane uses this same order, so
     * adding, removing or reordering a column here changes both tables.
     */
    public static ArrayList<ElementAttribute> getAttribute() {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        // The asset number column uses AssetRenderer; in the totals row this column holds the
        // total label instead.
        att.add(HyperElementTable.createClientProperty(
                            prefix + "assetNumber",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.AssetNumber"), 
                            false, new AssetRenderer()));
        att.add(HyperElementTable.createClientProperty(
                            prefix + "assetType",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.AssetType"),
                            false, new CenteredRenderer()));
        // The department header is read from the AssetDepreciateVO key set, not the
        // AssetAddOrDisposalsReport one.
        att.add(HyperElementTable.createClientProperty(
                            prefix + "departmentID",
                            AccountingUtil.getString("AssetDepreciateVO.DepartmentID"),
                            false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(
                            prefix + "location",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.Location"), 
                            false, new CenteredRenderer()));
        // Description is the only column created with just a key and a header, without a renderer
        // argument.
        att.add(HyperElementTable.createClientProperty(
                            prefix + "description",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.Description")));
        att.add(HyperElementTable.createClientProperty(
                            prefix + "depreciateStatus",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.Status"),
                            false, new DepreciationStatusRenderer()));
        att.add(HyperElementTable.createClientProperty(
                            prefix + "acquisitionDate",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.AcquisitionDate"),
                            false, new DateRenderer()));
        // Acquisition cost, initial and accumulated depreciation, net salvage and quantity are the
        // five values the totals pane fills. The four money columns all use NumberwithTwoRenderer.
        att.add(HyperElementTable.createClientProperty(
                            prefix + "acquisitionCost",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.AcquisitionCost"),
                            false, new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(
                            prefix + "initialDepreciateCost",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.InitialDepreciateCost"),
                            false, new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(
                            prefix + "accmDepreciateCost",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.AccmdepreciateCost"),
                            false, new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(
                            prefix + "depreciateStartDate",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.DepreciateStartDate"),
                            false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(
                            prefix + "depreciateEndDate",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.DepreciateEndDate"),
                            false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(
                            prefix + "netSalvage",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.NetSalvage"),
                            false, new NumberwithTwoRenderer()));
        // Quantity uses NumberWithoutTailZeroRenderer rather than the two-decimal renderer used
        // for amounts.
        att.add(HyperElementTable.createClientProperty(
                            prefix + "quantity",
                            AccountingUtil.getString("AssetAddOrDisposalsReport.Quantity"),
                            false, new NumberWithoutTailZeroRenderer()));
        return att;
    }

}
