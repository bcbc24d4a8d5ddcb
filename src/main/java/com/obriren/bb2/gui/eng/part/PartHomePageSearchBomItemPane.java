/*
 * Lists the items of one or more bills, optionally limited to a part type, with stock, cost and
 * manufacturer details. The form has a bill number input and a part type box that includes an all
 * choice. getSearchResultUI returns an AbstractListUI whose count and page queries both send the
 * split bill numbers and the type to the server. Each row is a PartOnHandWithMfgInfoResult, and
 * createTable defines the fifteen columns that display it.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartOnHandWithMfgInfoResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.InWipRenderer;
import com.obriren.bb2.gui.swing.renderer.MfrRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.swing.renderer.PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class PartHomePageSearchBomItemPane extends HomePageMultiRowSearchPane {

    public PartHomePageSearchBomItemPane() {
        super(new String[]{EngineeringUtil.getString("PartHomePageSearchBomItemPane.BillNumber"), //$NON-NLS-1$
                EngineeringUtil.getString("PartHomePageSearchBomItemPane.BillType")}, //$NON-NLS-1$
                new JComponent[]{new PartNumberBrowsePane(true), new PartTypeWithAllComboBox()}, EngineeringUtil.getString("PartHomePageSearchBomItemPane.Search")); //$NON-NLS-1$
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {

        // The anonymous list keeps no criteria fields; its accessors read the form values by
        // index, 0 for the bill numbers and 1 for the part type.
        AbstractListUI ui = new AbstractListUI() {

            // Splits the bill number input on commas so that several bills can be searched at
            // once. For example, A1,B2 gives A1 and B2. A1, B2 gives A1 and an entry with a
            // leading space, because nothing is trimmed here. A value ending in a comma drops the
            // empty last entry, because split removes trailing empty strings.
            private String[] getBillNumbers() {
                return ((String) getValue(0)).split(","); //$NON-NLS-1$
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            // Sends the same bill numbers and type as queryFromServer, so the total matches the
            // pages that are returned.
            @Override
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getAllBomItemsCount(getBillNumbers(), getPartType());
            }

            @Override
            protected Class getVOClass() {
                return PartOnHandWithMfgInfoResult.class;
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return EngServerActionManager.getInstance().findAllBomItems(getBillNumbers(), getPartType(), firstIndex, maxLength);
            }

            @Override
            public String getHeaderTitle() {
                return EngineeringUtil.getString("PartHomePageSearchBomItemPane.Title"); //$NON-NLS-1$
            }

            // Builds the result table directly. Each ElementAttribute pairs a property key with a
            // localized column header. Eleven of the fifteen attributes also get a renderer,
            // covering part number, revision, drawing, bill, on-hand, on-order, on-demand, both
            // costs, work in process and manufacturer ID. The whole list is registered in one call
            // before initExtendColumn runs.
            @Override
            protected TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
                attributes.add(HyperElementTable.createClientProperty("bb2.partPk", EngineeringUtil.getString("PartHomePageSearchBomItemPane.PartNumber"), false, new PartWithoutPARenderer())); //$NON-NLS-1$//$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.partPk.partType", EngineeringUtil.getString("PartHomePageSearchBomItemPane.PartType"))); //$NON-NLS-1$//$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.revision", EngineeringUtil.getString("PartHomePageSearchBomItemPane.Rev"), false, new RevRenderer())); //$NON-NLS-1$//$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.drawing", EngineeringUtil.getString("PartHomePageSearchBomItemPane.Dwg"), false, new DwgRenderer())); //$NON-NLS-1$//$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.bill", EngineeringUtil.getString("PartHomePageSearchBomItemPane.Bill"), false, new BOMRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.onhand", EngineeringUtil.getString("PartHomePageSearchBomItemPane.OnHand"), false, new OnHandRenderer())); //$NON-NLS-1$//$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.onorder", EngineeringUtil.getString("PartHomePageSearchBomItemPane.OnOrder"), false, new OnOrderRenderer())); //$NON-NLS-1$//$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.ondemand", EngineeringUtil.getString("PartHomePageSearchBomItemPane.OnDemand"), false, new OnDemandRenderer())); //$NON-NLS-1$//$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.averageCost", EngineeringUtil.getString("PartHomePageSearchBomItemPane.AvgCost"), false, new ControlledDecimalRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.standardCost", EngineeringUtil.getString("PartHomePageSearchBomItemPane.StdCost"), false, new ControlledDecimalRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.inWip", EngineeringUtil.getString("PartHomePageSearchBomItemPane.InWIP"), false, new InWipRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.manufacturerId", EngineeringUtil.getString("PartHomePageSearchBomItemPane.MfgID"), false, new MfrRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.manufacturerName", EngineeringUtil.getString("PartHomePageSearchBomItemPane.MfgName"))); //$NON-NLS-1$ //$NON-NLS-2$
                attributes.add(HyperElementTable.createClientProperty("bb2.manufacturerPartNumber", EngineeringUtil.getString("PartHomePageSearchBomItemPane.MfgPartNumber"))); //$NON-NLS-1$ //$NON-NLS-2$
                // Description is the only column built with the four-argument form ending in true;
                // the other columns that pass flags use false.
                attributes.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil.getString("PartHomePageSearchBomItemPane.Description"), false, true)); //$NON-NLS-1$ //$NON-NLS-2$
                table.registerElementClassAttributes(attributes);
                table.initExtendColumn();
                return table;
            }
        };
        return ui;
    }
}
