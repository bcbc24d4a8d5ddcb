/*
 * Builds a one-tab home page for vendor addresses in the quality area. The constructor fills the
 * first group pane of tab 0 with a heading note and five search panes, each set to the vendor
 * address type, and then sets the window title. The heading text depends on a company setting,
 * which getTopNoteString reads.
 */
package com.obriren.bb2.gui.quality.qa;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressHomePageAllSearchPane;
import com.obriren.bb2.gui.addr.cv.CVAddressHomePageByIDSearchPane;
import com.obriren.bb2.gui.addr.cv.CVAddressHomePageByNameSearchPane;
import com.obriren.bb2.gui.addr.cv.CVAddressHomePageLookupSearchPane;
import com.obriren.bb2.gui.addr.cv.VendorHomePageSearchPane;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

public class CVAddressQAHomePage extends BaseHomePage
{
    public CVAddressQAHomePage() {
        super(1);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        // A null pane with the note string puts the heading text into the group. The order of the
        // addSearchPane calls below is the order in which the panes are added.
        group.addSearchPane(null, getTopNoteString());
        // Each pane is built with true and with the VENDOR address type, so every lookup on this
        // page is aimed at vendor addresses.
        group.addSearchPane(new CVAddressHomePageLookupSearchPane(true, Constant.CVAddressType.VENDOR));
        group.addSearchPane(new CVAddressHomePageByIDSearchPane(true, Constant.CVAddressType.VENDOR));
        group.addSearchPane(new CVAddressHomePageByNameSearchPane(true, Constant.CVAddressType.VENDOR));
        group.addSearchPane(new VendorHomePageSearchPane(true));
        group.addSearchPane(new CVAddressHomePageAllSearchPane(true, Constant.CVAddressType.VENDOR));
        this.setTitle(QualityUtil.getString("CVAddressQAHomePage.Title"));
    }

    private String getTopNoteString() {
        // When isSeparateCVAddress is true for this page, the note uses the vendor address book
        // string. Otherwise it uses the CVAddressBook string.
        if (CompanySettingsUtil.isSeparateCVAddress(this))
            return AddressUtil.getString("CVAddressHomePage.VendorAddressBook");
        else
             return AddressUtil.getString("CVAddressHomePage.CVAddressBook");
    }

}
