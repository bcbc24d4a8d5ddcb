/*
 * Sets up a multi-row search page with four inputs: a customer ID picker, a part number browser,
 * and part type and part-from combo boxes. Labels and components are passed as two arrays and
 * matched by position, so each label pairs with the component at the same index.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;

public class SGCustomerCatalogHomePage
        extends HomePageMultiRowSearchPane {

    public SGCustomerCatalogHomePage() {
        // The first array holds the four labels in the same order as the components in the second
        // array.
        super(new String[] {SalesUtil.getString("SalesOrderAddPane.CustomerID"),
                           SalesUtil.getString("PartCatalogAddPane.Part"),
                           SalesUtil.getString("PartCatalogAddPane.PartType"),
                           SalesUtil.getString("PartCatalogAddPane.PartFrom")
                           },
              new JComponent[] {new AddressBrowserPickPane(),
                               new PartNumberBrowsePane(),
                               new PartTypeComboBox(),
                               new PartFromComboBox()},
              SalesUtil.getString("SGCustomerCatalogHomePage.SearchSGCustomerCatalog"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        return null;
    }

}
