/*
 * Builds the synthesis-management homepage entirely in its constructor by filling tab panes with
 * add, lookup and search panes in a fixed order. The first tab comes from the base class. Its
 * first group holds the employee panes and its second group holds the training-record search. Five
 * more tabs are created here, for assets, employee checkups, departments, job categories and
 * goods. Each new tab's group panes are filled before addTabPane attaches it under a localized
 * title, and the page title is set last.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class SynthesisManageHomepage extends BaseHomePage {

	public SynthesisManageHomepage() {
		super(2);
		// The local group is reused: it points at whichever group pane is being filled, and each
		// reassignment changes the target for the addSearchPane calls that follow.
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(new SynthesisManageHomepageAddCustomEmployeePane());
		group.addSearchPane(new SynthesisManageHomepageLookupCustomEmployeePane());
		group.addSearchPane(new SynthesisManageHomepageSearchCustomEmployeePane());
		// This reads the base tab's second group pane, so getGroupPane(1) needs that tab to hold
		// at least two groups.
		group = this.getTabPane(0).getGroupPane(1);
		group.addSearchPane(new SynthesisManageHomepageSearchTrainRecordPane());
		
		HomePageTabPane assetTabPane = new HomePageTabPane(1,1);
		group = assetTabPane.getGroupPane(0);
		group.addSearchPane(new SynthesisManageHomepageAddAssetPane());
		group.addSearchPane(new SynthesisManageHomepageLookupAssetPane());
		group.addSearchPane(new SynthesisManageHomepageSearchAssetPane());
		addTabPane(assetTabPane,HumanResourceUtil.getString("SynthesisManageHomepage.Asset"));
		
		HomePageTabPane employeeCheckupTabPane = new HomePageTabPane(1,1);
		group = employeeCheckupTabPane.getGroupPane(0);
		
		group.addSearchPane(new SynthesisManageHomepageAddCustomCheckUpPane());
		group.addSearchPane(new SynthesisManageHomepageSearchCustomCheckUpPane());
		addTabPane(employeeCheckupTabPane,HumanResourceUtil.getString("SynthesisManageHomepage.EmployeeCheckup"));
		
		HomePageTabPane departmentTabpane = new HomePageTabPane(1,1);
		group = departmentTabpane.getGroupPane(0);
		group.addSearchPane(new SynthesisManageAddDepartmentPane());
		group.addSearchPane(new SynthesisManageLookupDepartmentPane());
		group.addSearchPane(new AllCustomDepartmentSearchPane());
		addTabPane(departmentTabpane,HumanResourceUtil.getString("SynthesisManageHomepage.Department"));
		
		HomePageTabPane jobCatagoryTabPane = new HomePageTabPane(1,1);
		group = jobCatagoryTabPane.getGroupPane(0);
		group.addSearchPane(new SynthesisManageHomepageAddCustomJobCategoryPane());
		group.addSearchPane(new SynthesisManageHomepageLookupCustomJobCategoryPane());
		group.addSearchPane(new SynthesisManageHomepageSearchByCustomJobCategoryPane());
		addTabPane(jobCatagoryTabPane,HumanResourceUtil.getString("SynthesisManageHomepage.JobCatagory"));
		
		// Unlike the other new tabs, this one is built with (1,2) and fills two groups: breeds at
		// index 0 and goods records at index 1.
		HomePageTabPane goodsBreedTabPane = new HomePageTabPane(1,2);
		group = goodsBreedTabPane.getGroupPane(0);
		group.addSearchPane(new SynthesisManageHomepageAddCustomGoodsBreedPane());
		group.addSearchPane(new SynthesisManageHomepageLookupCustomGoodsBreedPane());
		group.addSearchPane(new SynthesisManageHomepageSearchByCustomGoodsBreedPane());
		group = goodsBreedTabPane.getGroupPane(1);
		group.addSearchPane(new SynthesisManageHomepageAddCustomGoodsRecordPane());
		group.addSearchPane(new SynthesisManageHomepageSearchByCustomGoodsRecordPane());
		group.addSearchPane(new SynthesisManageHomepageSearchNotPutGoodsRecordPane());
		addTabPane(goodsBreedTabPane,HumanResourceUtil.getString("SynthesisManageHomepage.GoodsBreed"));
		
		
		
		// The title comes after all tabs are added, so the tab setup does not depend on it.
		setTitle(HumanResourceUtil.getString("SynthesisManageHomepage.SynthesisManage"));
	}
}
