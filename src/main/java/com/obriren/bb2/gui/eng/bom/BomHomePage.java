/*
 * Builds the BOM home page and fills its tabs with search, add, report and audit panes, each of
 * which handles its own input and result window. The first tab has two groups: adding, looking up,
 * searching, costing and OEM lookup in one, and where-used and part-replacement searches in the
 * other. Report and audit tabs are created separately and attached in that order. An approval tab
 * is appended only when a company setting, read from the server while the page is built, turns BOM
 * approval on.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

import javax.swing.JPanel;

public class BomHomePage extends BaseHomePage {

  public BomHomePage () { 
	  // The first tab is reached through getTabPane(0) below, and its group panes at indexes 0 and
	  // 1 are both filled in this constructor.
	  super(2);
      
	  // first tab -- search
	  HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);
	  
	  group.addSearchPane(new BomHomePageAddBOMPane());

	  // Passes no pane, only a label string, so this entry carries the BOM group text ahead of the
	  // lookup panes that follow.
	  group.addSearchPane(null, EngineeringUtil.getString("BomHomePage.BomGroup"));
	  
	  JPanel pane = new BomHomePageLookupPane();
	  group.addSearchPane(pane);
	  
	  pane = new BomHomePageSearchPane();
	  group.addSearchPane(pane);
	  
	  pane = new BomHomePageCostLookupPane();
	  group.addSearchPane(pane,  EngineeringUtil.getString("BomHomePage.LookUpBOMCost"));
	  
	
	  pane = new BomHomePageOEMPane();
	  group.addSearchPane(pane);

	  // second group pane
	  group = this.getTabPane(0).getGroupPane(1);

	  // Same null-pane-with-label form as above, placed before the where-used pane in the second
	  // group.
	  group.addSearchPane(null, EngineeringUtil.getString("BomHomePage.Where_Used_in_BOM_under"));

      pane = new BomHomePageWhereUsedPane();
      group.addSearchPane(pane);

      group.addSearchPane(null, EngineeringUtil.getString("BomHomePage.MultiPartUsedinBOM"));
		
      pane = new BomHomePageMultiPartWhereUsedPane();
      group.addSearchPane(pane);

      group.addSearchPane(new BomHomePageReplacePartPane(),EngineeringUtil.getString("BomHomePage.ReplacePartInBOM"));
      
      // report tab
			      
      HomePageTabPane reportTab = new HomePageTabPane(1,1);
		  
	  group = reportTab.getGroupPane(0);
	  
      pane = new BomHomePageSearchAllPane();
      group.addSearchPane(pane);

      group.addSearchPane(null, EngineeringUtil.getString("BomHomePage.BOMLog"));
	  
      group.addSearchPane(new BomHomePageAllBillLogPane());
           
      this.addTabPane(reportTab, EngineeringUtil.getString("BomHomePage.Report"));
      	  
      HomePageTabPane auditTab = new HomePageTabPane(1,1);
 	  		    
      // first group pane
   		        
      group = auditTab.getGroupPane(0);
   		        
      group.addSearchPane(new BomHomePageAuditEmptyBillPane());
     
      group.addSearchPane(new BomHomePageAuditRecursiveBillPane());
      
      this.addTabPane(auditTab, CompanySettingsUtil.getString("CompanySettingHomePage.Audit"));
      		
      //////////////////////Bom Control///////////////////////////
 
      try {
	      // The setting is fetched once, at construction, so a change to it takes effect only on a
	      // page built afterwards. If the fetch throws, the error is shown and the page is still
	      // built, just without the approval tab.
	      if(CompanySettingServerActionManager.getInstance().getCompanySettings().isUseBomApproval()){
	    	  HomePageTabPane controlPane = new HomePageTabPane(1,1);
	    	  this.addTabPane(controlPane, EngineeringUtil.getString("BomHomePage.Control") );
	    	  
	    	  group = controlPane.getGroupPane(0);
			  
			  group.addSearchPane(new BomHomePageAddBomApprovalPane());
			  
			  group.addSearchPane(new BomHomePageSearchAllBomApprovalPane());
	      }
      } catch (ServerActionException ex) {
	      ClientUtil.showException(ex);
      } 
	  
      // The title is set after the try block, so it is applied even when the settings fetch fails.
      this.setTitle(EngineeringUtil.getString("BomHomePage.EngineeringBOM"));
   }
}
