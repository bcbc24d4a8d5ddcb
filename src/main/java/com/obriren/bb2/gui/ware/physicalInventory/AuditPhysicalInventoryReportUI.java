/*
 * Shows a per-part audit of physical inventory over a date range, filled in by a background
 * thread. The constructor pre-fills the filters but starts nothing; the Run button calls
 * startAudit, which checks the dates, asks the warehouse server for the matching parts, and then
 * audits them one by one. Each non-null result and each progress step is posted to the Swing event
 * thread. The thread field is shared between the event thread and the worker, and the worker keeps
 * looping only while that field still holds it. A print generator is returned only when the table
 * has rows.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.InventoryAuditReportResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.inventory.AuditInventoryReportPrintGenerator;
import com.obriren.bb2.gui.ware.inventory.InventoryAdjustmentItemTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class AuditPhysicalInventoryReportUI extends ClientUI implements PrintableDetailUI{
	private ButtonPane buttonPane=ButtonPaneFactory.createButtonPane("help,print|close");
	private InventoryAdjustmentItemTable table=new InventoryAdjustmentItemTable();
	private JTextField txtPartNumber=new JTextField();
	private PartTypeWithAllComboBox txtPartType=new PartTypeWithAllComboBox();
	private JDatePicker txtFrom=new JDatePicker();
	private JDatePicker txtTo=new JDatePicker();
	private   BB2UIButton btnRun=new BB2UIButton();
	private JProgressBar bar=new JProgressBar();

	/**
	 * Non-null only while a run is active. The worker compares it with its own Thread reference,
	 * so clearing it or replacing it with a newer worker makes the old loop stop at its next
	 * check.
	 */
	private Thread thread=null;//check the status of this page	
	
	public AuditPhysicalInventoryReportUI(PartPK pk,Date from,Date to) {
		super();
		this.txtPartNumber.setText(pk.getPartNumber());
		this.txtPartType.setSelectedItem(pk.getPartType());
		this.txtFrom.setSelectedDate(from);
		this.txtTo.setSelectedDate(to);
		init();
		ClientUtil.setupWindow(this);
	}
	
	private void init(){
		this.setTitle(WareHouseUtil.getString("AuditInventoryReportUI.Title"));
		
		this.add(buttonPane,BorderLayout.SOUTH);
		JPanel centerPane=new JPanel(new BorderLayout(0,10));
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		this.add(centerPane,BorderLayout.CENTER);
		centerPane.add(new JScrollPane(table));
		
		//-2.0 is preferred size, -1.0 fills the remaining space
		double[] rows={-2.0};
		double[] columns={-2.0,-1.0,-2.0,-1.0,
							-2.0,-1.0,-2.0,-1.0};
		JPanel topPane=new JPanel(new TableLayoutEx(columns,rows,5,0));
		
		topPane.add(new JLabel(WareHouseUtil.getString("AuditInventoryReportUI.PartNumber")),"0,0");
		topPane.add(this.txtPartNumber,"1,0");
		topPane.add(new JLabel(WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.PartType")),"2,0");
		topPane.add(this.txtPartType,"3,0");
		topPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("AuditInventoryReportUI.DateFrom"))),"4,0");
		topPane.add(this.txtFrom,"5,0");
		topPane.add(new JLabel(WareHouseUtil.getString("AuditInventoryReportUI.DateTo")),"6,0");
		topPane.add(this.txtTo,"7,0");
		centerPane.add(topPane,BorderLayout.NORTH);
		centerPane.add(bar,BorderLayout.SOUTH);
		// One button toggles: a non-null thread means a run is active, so a press stops it;
		// otherwise a press starts a new run.
		btnRun.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(thread!=null){
					stopAudit();
				}
				else{
					startAudit();
				}
			}
		});
		
		this.buttonPane.getRightLeftButtonPane().add(btnRun);
		this.bar.setVisible(false);
		this.bar.setStringPainted(true);
		// Start idle, so the button reads Run and the part number field is editable.
		updateStatus(false);
	}

	private void updateStatus(boolean run){
		if(run){
			this.btnRun.setText(WareHouseUtil.getString("AuditInventoryReportUI.Stop"));
			this.btnRun.setIcon(IconStore.STOP_ICON);
		}
		else{
			this.btnRun.setText(WareHouseUtil.getString("AuditInventoryReportUI.Run"));
			this.btnRun.setIcon(IconStore.RUN_ICON);
		}
		// Only the part number field is locked during a run; the type and date pickers stay
		// editable.
		this.txtPartNumber.setEnabled(!run);
	}
	
	private void stopAudit(){
		// Clearing the field does not interrupt the worker. The worker sees the null at its next
		// loop check and stops, and rows already queued may still arrive after this, unless a new
		// run has started.
		this.thread=null;
		updateStatus(false);
	}
	
	private void startAudit(){
		final Date from=this.txtFrom.getDate();
		final Date to=this.txtTo.getDate();
		
		// From is required and To is optional but may not be earlier. For example, From the 10th
		// and To the 5th shows a message and nothing runs, while equal dates pass because before
		// returns false.
		if(from==null){
			CommonUI.showInputRequied(this, WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.DateFromProperty"));
			return;
		}
		if(to!=null) {
			if(to.before(from)) {
				CommonUI.showMessage(this, WareHouseUtil.getString("InventoryHomePageSearchHistoricalInventoryReportPane.DateToShouldAfterDateFrom"));
				return;
			}
		}
			
		
		ClientUtil.trimWindowTextFields(this);//trim the textfields
	
		// Old results are cleared first; the bar's maximum is set only once the worker knows how
		// many parts there are.
		this.table.getDataBox().clear();
		this.bar.setMinimum(0);
		this.bar.setValue(0);
		this.bar.setVisible(true);
		updateStatus(true);
		this.revalidate();
		thread=new Thread(){
			public void run(){
			final Thread worker=Thread.currentThread();
			try{
 				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						bar.setString(WareHouseUtil.getString("AuditInventoryReportUI.GettingPart"));
					}
				});
				// This server query runs on the worker thread and reads the part number, the part
				// type text and both dates straight from the fields.
				final Collection<PartPK> allPKs=WarehouseServerActionManager.getInstance().findPhysicalInventoryPart(txtPartNumber.getText(), txtPartType.getSelectedItem().toString(), txtFrom.getDate(), txtTo.getDate());
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						// The maximum equals the part count, and every loop pass adds one even
						// when the result is null, so checking 40 parts brings the bar to 40 of
						// 40.
						bar.setMaximum(allPKs.size());
					}
				});
				Iterator<PartPK> it=allPKs.iterator();
				// The loop ends when the parts run out, when this worker is no longer the current
				// run, or when the window is no longer showing.
				while (it.hasNext() && thread==worker && isShowing()){
					final PartPK pk=it.next();
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							bar.setString(WareHouseUtil.getString("AuditInventoryReportUI.CheckingPart",pk.getPartNumber()));
						}
					});
					
					
					// Uses the From and To values captured and checked before the thread started.
					final InventoryAuditReportResult result=WarehouseServerActionManager.getInstance().makeAuditInventoryByPhyInventory(pk,from, to);
					if(result!=null){
						SwingUtilities.invokeLater(new Runnable(){
							public void run(){
								// The row is kept if this run is still current or was only
								// stopped; if a newer run has replaced it, the stale row is
								// dropped so it cannot mix into the new table.
								if(thread==worker || thread==null){
									table.addElement(result);
								}
							}
						});
	
					}
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							bar.setValue(bar.getValue()+1);
						}
					});
			
				}
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						// Controls are reset only when no newer run owns them; otherwise the newer
						// run's bar and Stop button would be reset too.
						if(thread==worker || thread==null){
							thread=null;
							bar.setVisible(false);
							updateStatus(false);
						}
					}
				});
			}
			catch(final ServerActionException ex){
				// A server failure in either call ends the run the same way, and the error is
				// shown only while the window is still on screen.
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						if(thread==worker || thread==null){
							thread=null;
							bar.setVisible(false);
							updateStatus(false);
						}
						if(isShowing()){
							ClientUtil.showException(AuditPhysicalInventoryReportUI.this, ex);
						}
					}
				});
			}
			}
		};
		thread.start();
		
	}



	public PrintSettingPane getConcretSettingPane(){
		return null;
	}
	public TemplateGenerator getConcretGenerator(){
		// With no rows, warns the user and returns null instead of a generator.
		if(table.getAllObject().isEmpty()){
			CommonUI.showMessage(this, WareHouseUtil.getString("AuditInventoryReportUI.NoItemstoPrint"));
			return null;
		}	
		return new AuditInventoryReportPrintGenerator(this);
	}
	/**
	 * @return the table
	 */
	public InventoryAdjustmentItemTable getTable() {
		return table;
	}
}
