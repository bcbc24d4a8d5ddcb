/*
 * Builds the work instruction home page: three groups of entries on the first tab, then a
 * request-for-change tab and an approval tab, each with a single group. Each group is filled by
 * successive addSearchPane calls. Where the code marks a header, the call passes a null pane and a
 * localized string. The title is set last, after all tabs are added.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.wi.wiapproval.WorkInstructionApprovalHomePageSearchPane;
import com.obriren.bb2.gui.man.workcenter.WorkCenterHomePageByWCSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

/**
 * This is the home page for work instructions
 */
public class WorkInstructionHomePage extends BaseHomePage{
    
    public WorkInstructionHomePage(){
        // Passes 3 to the base page; the first tab's group panes 0, 1 and 2 are the ones filled
        // below.
        super(3);        
        //-- group 1 -----------------------------------------
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(null,ManufacturingUtil.getString("WorkCenterHomePage.WorkInstructionHomePage"));
        //-- add the action on the top
        WorkInstructionHomePageUpdatePane updateWIPane = new WorkInstructionHomePageUpdatePane();
        // The update entry gets the add-style background colour, as the copy entry does in group
        // 3.
        updateWIPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        group.addSearchPane(new WorkInstructionHomePageAddWIPane());
        group.addSearchPane(updateWIPane);
        group.addSearchPane(new WorkInstructionHomePageLookUpPane());
        group.addSearchPane(new WorkInstructionHomePageSearchPane());
        group.addSearchPane(new WorkInstructionHomePageByDateSearchPane());      
        //-- group 2 ----------------------------------------- 
        group = getTabPane(0).getGroupPane(1);      
        group.addSearchPane(new WorkInstructionHomePageByWOSearchPane());
        group.addSearchPane(new WorkInstructionHomePageByWCSearchPane());
        group.addSearchPane(new WorkInstructionHomePageByAuthorSearchPane());     
        // Heading placed before the zero-runtime sequence search in the same group.
        group.addSearchPane(null, ManufacturingUtil.getString("WorkInstructionHomePage.AuditRuntimeHours"));        
        group.addSearchPane(new WorkInstructionHomePageZeroRuntimeSeqSearchPane());
        //-- group 3 -----------------------------------------
        group = getTabPane(0).getGroupPane(2);     
        //-- header item ----------
        group.addSearchPane(null,ManufacturingUtil.getString("WorkCenterHomePage.WorkCenter"));
        
        // This entry comes from the workcenter package; the other entries of the group are from
        // this package.
        group.addSearchPane(new WorkCenterHomePageByWCSearchPane());        
        group.addSearchPane(new WorkCenterHomePageByTimeSearchPane());
        //--audit work instruction hours --
        group.addSearchPane(null,ManufacturingUtil.getString("WorkCenterHomePage.Audit"));   
        group.addSearchPane(new WorkInstructionHomePageAuditWiAvgHoursSearchPane());
        group.addSearchPane(new WorkInstructionHomePageWISeqOnHoldSearchPane());
        //--- 2 copy WI ----
        JPanel pane = new WorkInstructionHomePage2CopyWISearchPane();
        pane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD );
        group.addSearchPane(null,ManufacturingUtil.getString("WorkCenterHomePage.2CopyWI"));   
        group.addSearchPane(pane);
        //---- RFC page ----
        HomePageTabPane rfcTabPane = new HomePageTabPane(1,1);
        // A separate one-group tab holds the request-for-change entries; it is attached with
        // addTabPane only after its group is filled.
        group = rfcTabPane.getGroupPane(0);
        group.addSearchPane(null,ManufacturingUtil.getString("WorkCenterHomePage.WIRequestforChange"));
        group.addSearchPane(new WorkInstructionHomePageAddWiRFCPane());
        group.addSearchPane(new WorkInstructionRfcHomePageLookupSearchPane());
        group.addSearchPane(new WorkInstructionRfcHomePageByRfcSearchPane());
        group.addSearchPane(new WorkInstructionRfcHomePageDueSearchPane());
        group.addSearchPane(new WorkInstructionRfcHomePageOpenSearchPane());
        addTabPane(rfcTabPane,ManufacturingUtil.getString("WorkCenterHomePage.WIRFC"));
        //---- approval page -----
        HomePageTabPane approvalTab = new HomePageTabPane(1,1);
        // Approval entries follow the same pattern on a third tab; the approval search pane comes
        // from the wiapproval subpackage.
        group = approvalTab.getGroupPane(0);
        group.addSearchPane(null,ManufacturingUtil.getString("WorkInstructionHomePage.WorkInstructionApproval"));
        group.addSearchPane(new WorkInstructionAddApprovalHomePagePane());
        group.addSearchPane(new WorkInstructionApprovalHomePageSearchPane());
        addTabPane(approvalTab,ManufacturingUtil.getString("WorkInstructionHomePage.WIApproval"));
        //-------------------
        setTitle(ManufacturingUtil.getString("WorkInstructionHomePage.Title"));
    }
}
