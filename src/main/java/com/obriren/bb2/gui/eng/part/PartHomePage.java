/*
 * Assembles the part master home page as a series of tabs, each filled with search and action
 * panes. The first tab comes from the base class and gets two groups, one for actions and one for
 * searches. The reports, audit and engineering sharing tabs are then built as new HomePageTabPane
 * objects, and the management info center is added among them. Tabs for multi-company security and
 * for part number categories are added only when company settings or engineering settings turn
 * them on. The title is set last.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringHomePageManagementPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.multicom.organization.PartOrganizationHomePageAddUserPane;
import com.obriren.bb2.gui.eng.multicom.organization.PartOrganizationHomePageTreeSearchPane;
import com.obriren.bb2.gui.eng.multicom.organization.PartOrganizationHomePageUserSearchPane;
import com.obriren.bb2.gui.eng.multicom.securitylevel.PartSecurityHomePageSearchPane;
import com.obriren.bb2.gui.eng.part.catagory.PartCatagoryHomePageSearchPane;
import com.obriren.bb2.gui.eng.part.engsharing.EngSharingHomePageAddPane;
import com.obriren.bb2.gui.eng.part.engsharing.EngSharingHomeSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class PartHomePage extends BaseHomePage
{

    public PartHomePage()
    {
        // The argument 2 is passed through to BaseHomePage unchanged, and groups 0 and 1 of tab 0
        // are filled below.
        super(2);
        
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(new PartHomePageAddPartPane());
        // A null pane with a label adds only a caption, which sits between the real panes that
        // come before and after it.
        group.addSearchPane(null,EngineeringUtil.getString("PartHomePage.Part_Master"));
        group.addSearchPane(new PartHomePageLookupPane());
        group.addSearchPane(null,EngineeringUtil.getString("PartHomePage.Where_Used"));
        group.addSearchPane(new PartHomePageWhereUsedPane());
        group.addSearchPane(null,EngineeringUtil.getString("PartHomePage.SearchPart"));
        group.addSearchPane(new PartHomePageByTwoPartsAndDesSearchPane());
        group.addSearchPane(null,EngineeringUtil.getString("PartHomePage.ChangePartType"));
        group.addSearchPane(new PartHomePageChangePartType());
        

        // The group variable is reused for every group below, so each block must reassign it
        // before it adds panes.
        group = getTabPane(0).getGroupPane(1);
        group.addSearchPane(null,EngineeringUtil.getString("PartHomePage.Search_Part_Master"));
        group.addSearchPane(new PartHomePageSearchPane());
        group.addSearchPane(new PartHomePageByDescStartWithPane());
        group.addSearchPane(new PartHomePageByDescContainPane());
        group.addSearchPane(new PartHomePageByDescGoogleStylePane());
        group.addSearchPane(new PartHomePageByMfrPartStartWithPane());
        group.addSearchPane(new PartHomePageByMfrPartContainPane());
        group.addSearchPane(new PartHomePageByMfrIDStartWithPane());
        // Each new tab is built with (1, 1) and fills only group 0, except the security tab below,
        // which uses (1, 2) when it fills group 1.
        HomePageTabPane secondTabPane = new HomePageTabPane(1, 1);
        group = secondTabPane.getGroupPane(0);
        group.addSearchPane(new PartHomePageOnHoldPane(), EngineeringUtil.getString("PartHomePage.On_Hold"));
        group.addSearchPane(new PartHomePageWithBOMPane(), EngineeringUtil.getString("PartHomePage.With_BOM"));
        group.addSearchPane(new PartHomePageWithWIPane(), EngineeringUtil.getString("PartHomePage.With_Work_Instruction"));
        group.addSearchPane(new PartHomePageSearchDeletedPartPane());
        group.addSearchPane(new PartHomePageBatchUpdateListPricePane());
        // The same company setting also decides whether the multi-company tab is added further
        // down.
        if(CompanySettingsUtil.isShowOrgAndLevelForPart(this)){ 
            group.addSearchPane(new PartHomePageBatchUpdateEngGroupPane());
        }
        group.addSearchPane(new PartHomePageSearchBomItemPane());
        // The tab is built fully before it is added, and the same holds for each tab that follows.
        addTabPane(secondTabPane, EngineeringUtil.getString("PartHomePage.Reports"));

        // add engineering management information center.
        addInfoCenterTab(this, new EngineeringHomePageManagementPane());
        
        HomePageTabPane auditTab = new HomePageTabPane(1, 1);
        group = auditTab.getGroupPane(0);
        // The Dwg pane asks for drawing flag results, while the Drawing pane asks for picture flag
        // results.
        group.addSearchPane(new PartHomePageAuditBomPane());
        group.addSearchPane(new PartHomePageAuditDwgPane());
        group.addSearchPane(new PartHomePageAuditWiPane());
        group.addSearchPane(new PartHomePageAuditDrawingPane());
        // This tab label is read through CompanySettingsUtil, unlike the other labels on this
        // page.
        addTabPane(auditTab, CompanySettingsUtil.getString("CompanySettingHomePage.Audit"));
        
        HomePageTabPane engSharingPane = new HomePageTabPane(1, 1);
        group = engSharingPane.getGroupPane(0);
        group.addSearchPane(null, EngineeringUtil.getString("PartHomePage.EngineeringShare"));
        group.addSearchPane(new EngSharingHomePageAddPane());
        group.addSearchPane(new EngSharingHomeSearchPane());
        addTabPane(engSharingPane, EngineeringUtil.getString("PartHomePage.EngineeringSharingControl"));
        
        if (CompanySettingsUtil.isShowOrgAndLevelForPart(this))
        {
            HomePageTabPane engSecurityPane = null;
            // isShowEngGroupUser is checked again below, and both checks must agree so that group
            // 1 exists whenever it is filled.
            if(CompanySettingsUtil.isShowEngGroupUser(this)) {
                engSecurityPane = new HomePageTabPane(1, 2);
            }else{
                engSecurityPane = new HomePageTabPane(1, 1);
            }
            group = engSecurityPane.getGroupPane(0);
            group.addSearchPane(new PartSecurityHomePageSearchPane());
            group.addSearchPane(new PartOrganizationHomePageTreeSearchPane());
            
            if(CompanySettingsUtil.isShowEngGroupUser(this)) {
                group = engSecurityPane.getGroupPane(1);
                group.addSearchPane(null, EngineeringUtil.getString("PartHomePage.EngGroupUser"));
                group.addSearchPane(new PartOrganizationHomePageAddUserPane());
                group.addSearchPane(new PartOrganizationHomePageUserSearchPane());
            }
            
            addTabPane(engSecurityPane, EngineeringUtil.getString("PartHomePage.MultiCompanyPart"));
        }
        
        // The category tab appears only when part numbers are generated by category.
        if(EngineeringUtil.useCagagoryGeneratePartNumber()) {
            HomePageTabPane partCatagoryPane = new HomePageTabPane(1, 1);
            group = partCatagoryPane.getGroupPane(0);
            group.addSearchPane(new PartCatagoryHomePageSearchPane());
            addTabPane(partCatagoryPane, EngineeringUtil.getString("PartHomePage.PartNumberCatagory"));
        }
        setTitle(EngineeringUtil.getString("PartHomePage.Part_Master_Home"));
    }
}
