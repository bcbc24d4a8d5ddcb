/*
 * Shows standard-cost roll-up results in a table whose rows can be checked, and rolls up the
 * checked parts when the OK button is pressed. The OK handler collects the checked rows on the
 * event thread and starts a worker thread that calls the server once per row. After each call the
 * worker queues table updates back on the event thread, and it hides the shared waiting window at
 * the end. removeRows drops every row whose part key the server returned, and rollupDone also
 * drops all rows that are still checked.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RollUPPartStandardCostResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import twaver.Element;

public class RollupUI extends ClientUI {
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");
	/**
	 * Rows shown in the table; it must be assigned before init runs, because init installs it.
	 */
	private HashSet<RollUPPartStandardCostResult> data = null;
	private HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/RollUPPartStandardCostResult.xml");
	
	public RollupUI(HashSet<RollUPPartStandardCostResult> data){
		this.data = data;
		init();
		ClientUtil.setupWindow(this);
	}
	
	private void init(){
		setTitle(WareHouseUtil.getString("RollupUI.Title"));
		table.installTableData(data);
		// The check column is made visible and editable so that users can choose rows; the OK
		// handler acts only on checked elements.
		table.getCheckColumn().setVisible(true);
		table.getCheckColumn().setEditable(true);
		table.setEditable(true);
		
		JPanel centerPane = new JPanel(new BorderLayout());
		centerPane.setBorder(BorderFactory.createEmptyBorder(10,10, 0, 10));
		centerPane.add(new JScrollPane(table),BorderLayout.CENTER);
		
		add(buttonPane,BorderLayout.SOUTH);
		add(centerPane,BorderLayout.CENTER);
		
		
		BB2UIButton btnCheckAll = new BB2UIButton(WareHouseUtil.getString("RollUpListUI.CheckAll"));
		btnCheckAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				table.getTableModel().checkPublishedRows();
			}
		});
		
		BB2UIButton btnUnCheckAll = new BB2UIButton(WareHouseUtil.getString("RollUpListUI.UnCheckAll"));
		btnUnCheckAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				table.getTableModel().uncheckPublishedRows();
			}
		});
		
		buttonPane.getLeftButtonPane().add(btnCheckAll);
		buttonPane.getLeftButtonPane().add(btnUnCheckAll);
		
		buttonPane.getOkButton().setText(WareHouseUtil.getString("RollupUI.RollupCheckItems"));
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Read on the event thread before the worker starts, and final so the worker can
				// iterate it; a null or empty result goes to the message branch instead.
				final Collection checkedElements = table.getAllCheckedElements();
				if(checkedElements!=null && checkedElements.size()>0){
					// Server calls run off the event thread so the dialog stays responsive, and
					// every Swing change from this thread is posted through invokeLater.
					Thread thread = new Thread(){
						public void run() {
							Iterator it = checkedElements.iterator();
							try{
								// One server call per checked row, in iterator order; the first
								// ServerActionException ends the loop, so rows after the failing
								// one are not rolled up.
								while(it.hasNext()){
									final Element element = (Element) it.next();
									final RollUPPartStandardCostResult result = (RollUPPartStandardCostResult)element.getUserObject();
									Object[] args = new Object[]{result.getPk().getPartNumber(),result.getDescription()};
									String message = WareHouseUtil.getString("RollupUI.RollingMessage",args);
									WaitingUI.getInstance().setHeadTitle(message);
									// The returned keys may name rows other than the checked one,
									// and removeRows deletes each of them.
									final Collection<PartPK> partPKs = EngServerActionManager.getInstance().rollupPartStandardCost(result.getPk());
									// partPKs is final so the posted Runnable can use it;
									// the rolled row is then removed on the event thread once per
									// rolled part.
									SwingUtilities.invokeLater(new Runnable(){
										public void run() {
											removeRows(partPKs);
											table.getDataBox().removeElement(element);
										}
									});
								}
							}catch(final ServerActionException ex){
								// On failure, the waiting window is hidden and the error is shown
								// on the event thread, with this dialog as the parent.
								SwingUtilities.invokeLater(new Runnable(){
									public void run() {
										WaitingUI.getInstance().setVisible(false);
										ClientUtil.showException(RollupUI.this,ex);
									}
								});
							}
							// Queued after the loop, whether it completed or was stopped by a
							// ServerActionException, so the waiting window is hidden in both
							// cases.
							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									WaitingUI.getInstance().setVisible(false);
								}
							});
						}
					};
					thread.start();
					// Runs on the event thread after the worker has started; any hide the worker
					// queues with invokeLater cannot run before this handler returns, so the
					// window is shown before it is hidden.
					WaitingUI.getInstance().setHeadTitle(WareHouseUtil.getString("RollupUI.RollingUpCheckBOM"));
					WaitingUI.getInstance().setVisible(true);
				}else{
					CommonUI.showMessage(RollupUI.this,WareHouseUtil.getString("RollUpListUI.NoBOMChecked"));
				}
			}
		});
	}
	/**
	 * Removes the rows named in partPKs first, then every element still checked in the table.
	 */
	public void rollupDone(Collection<PartPK> partPKs){
		removeRows(partPKs);
		Collection elements = table.getAllCheckedElements();
		Iterator it = elements.iterator();
		while(it.hasNext()){
			Element element = (Element) it.next();
			table.getDataBox().removeElement(element);
		}
	}

	/**
	 * Removes every row whose part key appears in partPKs; an empty or null partPKs removes none.
	 */
	private void removeRows(Collection<PartPK> partPKs){
		if(partPKs!=null && partPKs.size()>0){
			Iterator it = table.getDataBox().getAllElements().iterator();
			while(it.hasNext()){
				Element element = (Element) it.next();
				RollUPPartStandardCostResult vo = (RollUPPartStandardCostResult) element.getUserObject();
				// Matching uses the collection's contains, so PartPK equality decides which rows
				// are removed.
				if(partPKs.contains(vo.getPk())){
					table.getDataBox().removeElement(element);
				}
			}
		}
	}
}
