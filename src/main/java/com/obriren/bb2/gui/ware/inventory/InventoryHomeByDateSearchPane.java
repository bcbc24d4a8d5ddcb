/*
 * A home-page search form with six labelled inputs (from date, to date, counted by, part, type and
 * part from) that opens a paged list of inventory adjustment records. getSearchResultUI returns an
 * anonymous InventoryAdjustmentListUI whose getters read the inputs by position. Each getter's
 * index must therefore match the order of the constructor arrays. The page query and the count
 * query pass the same six filters, so the total and the pages describe one result set.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class InventoryHomeByDateSearchPane extends HomePageMultiRowSearchPane
{
    public InventoryHomeByDateSearchPane()
    {
        // The label array and the component array are parallel: label i describes component i, and
        // getValue(i) below depends on that order. The from-date picker is seeded with the first
        // day of the current month, while the to-date picker gets no start date.
        super(new String[]
        {
            GeneralUtil.getString("General.FromDateSemicolon"),
            GeneralUtil.getString("General.ToDateSemicolon"),
            WareHouseUtil.getString("InventoryHomeByDateSearchPane.Countedby"),
            WareHouseUtil.getString("InventoryHomeByDateSearchPane.Part"),
            WareHouseUtil.getString("InventoryHomeByDateSearchPane.Type"),
            WareHouseUtil.getString("InventoryHomeByDateSearchPane.PartFrom")

        }

        , new JComponent[]
                      {
                          new JDatePicker(ClientUtil.getMonthFirstDay()),
                          new JDatePicker(),
                          new JTextField(),
                          new PartNumberBrowsePane(),
                          new PartTypeWithAllComboBox(),
                          new PartFromComboBox()
                      }
        ,WareHouseUtil.getString("InventoryHomeByDateSearchPane.2SearchInventoryAdjustment"));

    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // The getters call getValue on every use rather than copying the inputs once, so every
        // server call reads the values current at that moment.
        InventoryAdjustmentListUI ui =  new InventoryAdjustmentListUI()
        {
            Date getDateFrom()
            {
                return (Date) getValue(0);
            }

            Date getDateTo()
            {
                return (Date) getValue(1);
            }

            String getCountedBy()
            {
                return (String) getValue(2);
            }

            String getPartNumber()
            {
                return (String) getValue(3);
            }

            String getPartType()
            {
                return (String) getValue(4);
            }

            String getPartFrom(){
                return (String) getValue(5);
            }
            // The server argument order (part number, type, part from, counted by, from, to)
            // differs from the form order, so it must be kept in step with the server method's
            // parameters. firstIndex and maxLength pick the page window.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance()
                        .findInventoryAdjustmentRecords(getPartNumber(),getPartType(),getPartFrom(),getCountedBy(),getDateFrom(),getDateTo(),firstIndex, maxLength);
            }

            // Uses the same filters as queryFromServer but no window, so the total covers every
            // page.
            public int getTotalCount() throws ServerActionException
            {
                return WarehouseServerActionManager.getInstance()
                        .getInventoryAdjustmentRecordsCount(getPartNumber(),getPartType(),getPartFrom(),getCountedBy(),getDateFrom(),getDateTo());
            }


            @Override
            public String getHeaderTitle()
            {
                // The title starts from the base caption and gains one " label value" piece for
                // each filter that is set. For example, with only part number P-100 filled in, it
                // becomes the caption plus " ", the part label and " P-100". Type and part from
                // never appear in the title.
                String title = WareHouseUtil.getString("InventoryHomeByDateSearchPane.InventoryAjustment");
                if(!ClientUtil.isNullObject(getPartNumber())){
                    title += (" "+WareHouseUtil.getString("InventoryHomeByDateSearchPane.Partn")+" "+getPartNumber());
                }
                if(!ClientUtil.isNullObject(getCountedBy())){
                    title += (" "+WareHouseUtil.getString("InventoryHomeByDateSearchPane.CCountedBy")+" "+getCountedBy());
                }
                if(!ClientUtil.isNullObject(getDateFrom())){
                    title += (" "+GeneralUtil.getString("General.FromDate")+" "+ClientUtil.getDateLocalString(getDateFrom()));
                }
                if(!ClientUtil.isNullObject(getDateTo())){
                    title += (" "+GeneralUtil.getString("General.ToDate")+" "+ClientUtil.getDateLocalString(getDateTo()));
                }
                return title;
            }
        };
        return ui;
    }
}
