/*
 * Offers a three-field home-page search for loaned items by part: a part number browser, a part
 * type combo box and a part-from combo box. getSearchResultUI returns an OnLoanItemListUI whose
 * overrides read those three inputs through getValue each time they are called. Paging goes
 * through queryFromServer and getTotalCount, which both build a PartPK from the part number and
 * type and pass the part-from value to the warehouse server manager.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JComponent;

public class OnLoanHomePageByPNSearchPane extends HomePageMultiRowSearchPane {
    public OnLoanHomePageByPNSearchPane() {
        // The label array and component array are parallel, so label i sits beside component i;
        // indices 0, 1 and 2 used with getValue below follow this order.
        super(new String[]{WareHouseUtil.getString("OnLoanHomePageByPNSearchPane.Part"),
                           WareHouseUtil.getString("OnLoanHomePageByPNSearchPane.Type"),
                           WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.PartFrom")},
             new JComponent[]{new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromComboBox()},
                                                                                        WareHouseUtil.getString("OnLoanHomePageByPNSearchPane.2SearchbyPN"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        OnLoanItemListUI itemListUI =  new OnLoanItemListUI() {

            public String getPartNum() {
                // Index 0 is the PartNumberBrowsePane, and the cast expects its value to be a
                // String.
                return (String) getValue(0);
            }

            public String getPartType() {
                return (String) getValue(1);
            }

            public String getPartFromType() {
                return (String) getValue(2);
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException{
                // The page query and the count build the same PartPK and use the same part-from
                // filter, so the total matches the rows being paged.
                return WarehouseServerActionManager.getInstance().findLoanItemByPartPk(new PartPK(getPartNum(), getPartType()),
                        getPartFromType(), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().
                    getLoanItemByPartPkCount(new PartPK(getPartNum(), getPartType()), getPartFromType());
            }

            public String getHeaderTitle() {
                // Appends the current part number, then a literal quote and period, to the
                // localized prefix.
                return WareHouseUtil.getString("OnLoanHomePageByPNSearchPane.OnLoanItemsthatPartNumberstartwith") + getPartNum() + "\".";
            }
        };

        return itemListUI;
    }
}
