/*
 * Provides the base for asset list screens: it ties the list to AssetVO and its action manager,
 * backs quick search by asset number with server calls, and lays out the table columns.
 * getTotalData reorders a flat collection of assets into asset-type groups, each followed by a
 * subtotal row, and ends with a grand-total row. The table's renderer shades every row whose asset
 * has no asset number. That covers the subtotal and total rows, since getTotalData gives them
 * none.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.AssetRenderer;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class AssetListUI extends AbstractListUI 
{

    public AssetListUI() {
        // Hidden in the constructor, so every subclass starts without the paging controls.
        this.getPagingPane().setVisible(false);
    }

    @Override
    public AbstractActionManager createActionManager() {
        // Row actions for these lists come from an AssetActionManager bound to this list.
        return new AssetActionManager(this);
    }

    @Override
    public Class getVOClass() {
        return AssetVO.class;
    }

    @Override
    public String getHeaderTitle() {
        return AccountingUtil.getString("AssetListUI.HeaderTitle");
    }

    @Override
    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        // Quick search passes the typed text and the requested row window straight to the server;
        // the count call below uses the same text so totals and pages agree.
        return AccountingServerActionManager.getInstance().findAssetsByAssetNumber(searchText, firstIndex, length);
    }

    @Override
    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return AccountingServerActionManager.getInstance().getAssetsCountByAssetNumber(searchText);
    }

    /**
     * Returns null for null input, since instanceof is false for null. Otherwise it walks the
     * asset types in the order findAllAssetTypes gives, plus a blank type last. Each type with
     * matching assets adds those assets and then a subtotal row, and a grand-total row follows all
     * types. Example: type A with costs 100 and 50 and accumulated depreciation 30 and 10 gives
     * A's row a cost of 150 and an accumulation of 40, and the Total row adds every group's
     * figures.
     */
    public Collection getTotalData(Collection data) {
        ArrayList collection = new ArrayList();
        if (!(data instanceof Collection)) {
            return null;
        } else {
            // The grand totals run across all groups and are read only once at the end, while the
            // per-type sums below restart for each type.
            BigDecimal costTotal = BigDecimal.ZERO;
            BigDecimal initialDepreciateCostTotal = BigDecimal.ZERO;

            BigDecimal netSalvageTotal = BigDecimal.ZERO;
            BigDecimal monthDepreciationTotal = BigDecimal.ZERO;
            BigDecimal accumulateDepreciationTotal = BigDecimal.ZERO;
            BigDecimal netValueTotal = BigDecimal.ZERO;
            Collection items = (Collection) data;
            // Grouped by asset type; an asset added without a type yet (the add pane leaves it to
            // the update screen) is listed in a group of the blank type.
            Collection<AssetTypeVO> list = new ArrayList<AssetTypeVO>(AssetActionManager.findAllAssetTypes());
            list.add(new AssetTypeVO());
            Iterator typeIt = list.iterator();
            while (typeIt.hasNext()) {
                AssetTypeVO assetType = (AssetTypeVO) typeIt.next();
                // The map holds just this type's list and is rebuilt on every pass.
                HashMap map = new HashMap();

                //Create data source
                Iterator iter = items.iterator();
                ArrayList assetTypeList = new ArrayList();
                while (iter.hasNext()) {
                    AssetVO asset = (AssetVO) iter.next();
                    // An asset with a null type is taken as the blank type, whose id is "".
                    if ((asset.getAssetType() == null ? "" : asset.getAssetType()).equals(assetType.getId())) {
                        assetTypeList.add(asset);
                    }
                }

                map.put(assetType.getId(), assetTypeList);
                ArrayList typeList = (ArrayList) map.get(assetType.getId());
                if (!typeList.isEmpty()) {
                    Iterator typeIter = typeList.iterator();

                    BigDecimal cost = BigDecimal.ZERO;
                    BigDecimal initialDepreciateCost = BigDecimal.ZERO;
                    BigDecimal netSalvage = BigDecimal.ZERO;
                    BigDecimal monthDepreciation = BigDecimal.ZERO;
                    BigDecimal accumulateDepreciation = BigDecimal.ZERO;
                    BigDecimal netValue = BigDecimal.ZERO;

                    while (typeIter.hasNext()) {
                        AssetVO asset = (AssetVO) typeIter.next();
                        // Each real asset is added in its group's order, ahead of that group's
                        // subtotal row.
                        collection.add(asset);
                        cost = cost.add(asset.getAcquisitionCost());
                        initialDepreciateCost = initialDepreciateCost.add(asset.getInitialDepreciateCost());
                        netSalvage = netSalvage.add(asset.getNetSalvage());
                        monthDepreciation = monthDepreciation.add(asset.getMonthDepreciation());
                        accumulateDepreciation = accumulateDepreciation.add(asset.getDepreciatedAccm());
                        // Net value per asset is acquisition cost minus accumulated depreciation,
                        // for example 100 - 30 = 70.
                        netValue = netValue.add(asset.getAcquisitionCost().subtract(asset.getDepreciatedAccm()));

                        costTotal = costTotal.add(asset.getAcquisitionCost());
                        initialDepreciateCostTotal = initialDepreciateCostTotal.add(asset.getInitialDepreciateCost());
                        netSalvageTotal = netSalvageTotal.add(asset.getNetSalvage());
                        monthDepreciationTotal = monthDepreciationTotal.add(asset.getMonthDepreciation());
                        accumulateDepreciationTotal = accumulateDepreciationTotal.add(asset.getDepreciatedAccm());
                        netValueTotal = netValueTotal.add(asset.getAcquisitionCost().subtract(asset.getDepreciatedAccm()));
                    }

                    // The subtotal row has no asset number, so the table paints it grey; its type
                    // column shows the type id and name joined by a dash, such as A-Machines for
                    // id A.
                    AssetVO asset = new AssetVO();
                    asset.setAssetType(new StringBuilder().append(assetType.getId()).append("-").append(assetType.getName()).toString());
                    asset.setAcquisitionDate(null);
                    asset.setAcquisitionCost(cost);
                    asset.setInitialDepreciateCost(initialDepreciateCost);
                    asset.setDepreciatedAccm(accumulateDepreciation);
                    asset.setNetSalvage(netSalvage);
                    asset.setMonthDepreciation(monthDepreciation);

                    collection.add(asset);
                }
            }
            // The Total row is added only when at least one group was written, so an empty input,
            // or one with no matching assets, returns an empty list.
            if (!collection.isEmpty()) {
                AssetVO asset = new AssetVO();
                asset.setAssetType(AccountingUtil.getString("AssetListUI.Total"));
                asset.setAcquisitionDate(null);
                asset.setAcquisitionCost(costTotal);
                asset.setInitialDepreciateCost(initialDepreciateCostTotal);
                asset.setDepreciatedAccm(accumulateDepreciationTotal);
                asset.setNetSalvage(netSalvageTotal);
                asset.setMonthDepreciation(monthDepreciationTotal);
                collection.add(asset);
            }
            return collection;
        }
    }

    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable() {

            @Override
            public Component prepareRenderer(javax.swing.table.TableCellRenderer renderer, int row, int col) {
                Component component = super.prepareRenderer(renderer, row, col);
                // Rows without an element are returned as the superclass rendered them.
                Element node = this.getElementByRowIndex(row);
                if (node == null) {
                    return component;
                }
                AssetVO asset = (AssetVO) node.getUserObject();
                // A missing or empty asset number is what getTotalData's subtotal and total rows
                // have, and such rows get a light grey (200, 200, 200) background.
                if (asset.getAssetNumber() == null || asset.getAssetNumber().equals("")) {
                    Color color = new Color(200, 200, 200);
                    component.setBackground(color);
                }
                return component;
            }
        };
        ArrayList<twaver.ElementAttribute> att = new ArrayList<twaver.ElementAttribute>();
        // Each column is created from this prefix joined to a property name such as assetNumber,
        // with a localized header and an optional renderer; the list order is the column order.
        String prefix = "bb2.";
        att.add(HyperElementTable.createClientProperty(prefix + "assetNumber", AccountingUtil.getString("AssetVO.AssetNumber"), false, new AssetRenderer(), false, false));
        att.add(HyperElementTable.createClientProperty(prefix + "assetType", AccountingUtil.getString("AssetVO.AssetType"), false, new CenteredRenderer(), false, false));
        att.add(HyperElementTable.createClientProperty(prefix + "description", AccountingUtil.getString("AssetVO.Description"), false, null, false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "acquisitionDate", AccountingUtil.getString("AssetVO.AcquisitionDate"), false, new DateRenderer(), false, false));
        att.add(HyperElementTable.createClientProperty(prefix + "departmentID", AccountingUtil.getString("AssetVO.DepartmentID"), false, null, false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "acquisitionCost", AccountingUtil.getString("AssetVO.AcquisitionCost"), false, new NumberwithTwoRenderer(), false, false));
        att.add(HyperElementTable.createClientProperty(prefix + "initialDepreciateCost", AccountingUtil.getString("AssetVO.IniticalBookValue"), false, new NumberwithTwoRenderer(), false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "netSalvage", AccountingUtil.getString("AssetListUI.NetSalvage"), false, new NumberwithTwoRenderer(), false, false));
        att.add(HyperElementTable.createClientProperty(prefix + "monthDepreciation", AccountingUtil.getString("AssetListUI.monthDepreciation"), false, new NumberwithTwoRenderer(), false, false));
        att.add(HyperElementTable.createClientProperty(prefix + "depreciatedAccm", AccountingUtil.getString("AssetVO.AccumulateDepreciate"), false, new NumberwithTwoRenderer(), false, false));
        att.add(HyperElementTable.createClientProperty(prefix + "depreciateStartDate", AccountingUtil.getString("AssetVO.DepreciateStartDate"), false, new DateRenderer(), false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "depreciateEndDate", AccountingUtil.getString("AssetVO.DepreciateEndDate"), false, new DateRenderer(), false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "netValue", AccountingUtil.getString("AssetListUI.NetValue"), false, new NumberwithTwoRenderer(), false, false));
        att.add(HyperElementTable.createClientProperty(prefix + "glAccountNumber", AccountingUtil.getString("AssetVO.Account"), false, new AccountWithWarningRenderer(), false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "amortizationExpenseAccounts", AccountingUtil.getString("AssetVO.AmorAccount"), false, new AmortizationExpenseAccountsRenderer(), false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "comments", AccountingUtil.getString("AssetListUI.Comments"), false, null, false, false));

        // The columns apply to BB2Node elements, and initExtendColumn runs only after they are
        // registered.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }

    @Override
    public String getQuickSearchTitle(String searchText) {
        // Builds the title as the localized lead text, a space, the search text and a full stop,
        // so search text 1001 ends the title with " 1001.".
        return new StringBuilder().append(AccountingUtil.getString("AssetListUI.AssetofassetNumberstart")).append(" ").append(searchText).append(".").toString();
    }
}
