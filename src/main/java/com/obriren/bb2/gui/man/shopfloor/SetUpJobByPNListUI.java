/*
 * Shows open work order items in a paged list and lets a user print a job setup sheet for one of
 * them. Paging and quick search both call the work order server with an empty first argument and
 * the type "ALL", and each list call is paired with a count call on the same arguments. Clicking
 * the link in table column 7 opens a print settings dialog. Confirming that dialog runs the print
 * generator on a separate thread and closes the dialog.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintDetailSettingUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.io.File;
import java.util.Collection;
import java.util.Vector;

import twaver.table.TTable;

public class SetUpJobByPNListUI extends AbstractListUI{

	@Override
	protected String getConfFileName() {

		return "WorkOrderItemListResultOpenByPN.xml";
	}

	@Override
	protected AbstractActionManager createActionManager() {
		// Reuses the work order action manager, but isAddable answers false for this list.
		return new WorkOrderActionManager(this){
			@Override
			protected boolean isAddable() {
				return false;
			}
		};
	}

	@Override
	public String getHeaderTitle() {
		return ManufacturingUtil.getString("SetUpJobByPNListUI.SetupJobProcessSheetbyPN");
	}

	@Override
	protected Class getVOClass() {
		return WorkOrderItemListResult.class;
	}

	@Override
	public TTable createTable( ){

		BaseListTable table =(BaseListTable) super.createTable();
		// The handler for column 7 ignores its row, col and value arguments and takes the record
		// from the table selection instead.
		table.setHyperAction(7, new HyperLinkAction(){
			@Override
			public void hyperLinkClicked(int row, int col, Object value) {
				WorkOrderItemListResult vo = null;
				// the value object is kept in the last column of the selected row
				Vector currentRow = (Vector)SetUpJobByPNListUI.this.getTable().getTableModel().getSelectedRows().get(0);
				Object o = currentRow.get(currentRow.size()-1);
				vo = (WorkOrderItemListResult) o;
				final JobSetUpPrintSettingPane settingPane = new JobSetUpPrintSettingPane(vo);

				if (settingPane != null) {
	            	// This generatePdf override does not use the file it is given; the output is
	            	// left to the job setup generator built from the settings pane.
	            	final PrintDetailSettingUI settingUI = new PrintDetailSettingUI(SetUpJobByPNListUI.this) {
						@Override
						protected void generatePdf(File file) {
	            			try{
								// When the input check returns false, the method returns before
								// dispose, so the dialog stays open for the user to correct the
								// settings.
								if(!settingPane.checkInputAndGetData()){
									return;
								}
							}catch(Exception e){
								ClientUtil.showException(e);
							}
            				final JobSetUpPrintGenerator generator = new JobSetUpPrintGenerator (settingPane);
							if(generator!=null){
								// Generation runs on its own thread so the dialog can close
								// without waiting; errors thrown there are reported from that
								// thread through showException.
								Thread thread = new Thread(){
									@Override
									public void run() {
										try {
											generator.generate(SetUpJobByPNListUI.this);
										} catch (Exception ex) {
											ClientUtil.showException(ex);
										}
									}
								};
								thread.start();
								}
	            			dispose();
	            		}
	            	};
	                settingUI.setPrintSettingPane(settingPane);
	                settingUI.setVisible(true);
            	}
            	else {
            		final TemplateGenerator generator = new JobSetUpPrintGenerator (settingPane);
            		if (generator != null) {
            			Thread thread = new Thread() {
            				@Override
            				public void run() {
            					try {
            						generator.generate(MainUI.getInstance());
            					} catch (Exception ex) {
            						ClientUtil.showException(ex);
            					}
            				}
            			};
            			thread.start();
            		}
            	}
			}
		});

		return table;
	}
	@Override
	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
		// The typed text goes in the argument position the part number search pane uses, with
		// "ALL" as the type; the count below uses the same arguments.
		return WorkOrderServerActionManager.getInstance().findOpenWorkOrderItemListResults("", searchText, "ALL", firstIndex, length);
	}

	@Override
	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
		return WorkOrderServerActionManager.getInstance().getOpenWorkOrderItemListResultsCount("", searchText, "ALL");
	}

	@Override
	public String getQuickSearchTitle(String searchText) {

		return ManufacturingUtil.getString("SetUpJobByPNListUI.search")+" "+searchText;
	}

	
	@Override
	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
		
		// Paging uses the inherited searchText field, which callers fill through setSearchText.
		return WorkOrderServerActionManager.getInstance().findOpenWorkOrderItemListResults("", this.searchText, "ALL", firstIndex, length);
	}

	@Override
	public int getTotalCount() throws ServerActionException {
		
		return WorkOrderServerActionManager.getInstance().getOpenWorkOrderItemListResultsCount("", searchText, "ALL");
	}


	
}
