/*
 * Shows work instruction sequence audit rows in a table and sends the rows the user ticks, with
 * their new average hours, to the server. The constructor lays out the header, table and buttons
 * through init, then defers loading until the window is first shown, when initTableData fetches
 * every row on a background thread. A data box listener copies each row's audit flag into the
 * node's "audit" client property as rows arrive. The relabelled OK button runs doUpdate, which
 * collects the ticked rows into maps and submits them. setVO fills the same table from a supplied
 * collection.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.WorkInstructionSeqAuditListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

@SuppressWarnings("serial")
public class WorkInstructionSeqAuditUI extends ClientUI implements PrintableDetailUI{

	private JPanel generalPane = new JPanel(new GridLayout(1, 2));
	private JScrollPane tablePane = new JScrollPane();
	/**
	 * The OK button from this layout is relabelled as the audit action in init and is given the
	 * doUpdate listener there.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print|ok,addCancel");
	WorkInstructionSeqAuditTable table = new WorkInstructionSeqAuditTable();
	private TabPaneHeader headPane = new TabPaneHeader();
	/**
	 * Raw map from getWiSeqPk to getNewAvgHrs, rebuilt by each doUpdate and read later by the
	 * submit thread that doUpdate starts.
	 */
	private HashMap maps =  new HashMap();
	public WorkInstructionSeqAuditUI() {
		init();
		// Loading waits until the window is shown rather than running in the constructor.
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				initTableData();
			}
			
		});
		this.setTitle(ManufacturingUtil.getString("WorkInstructionSeqAuditUI.AuditWorkInstructionAvgHours"));
		ClientUtil.setupWindow(this);
	}
	/**
	 * Set as soon as the fetch thread is started, not when its data arrives, so later show events
	 * never start a second fetch.
	 */
	boolean inited = false;
	private void initTableData() {
		if (!inited) {
			// actionPerformed casts its argument to the ArrayList that queryFromServer returns.
			AbstractDetailThread tread = new AbstractDetailThread(this) {

				@Override
				public void actionPerformed(Object vo) throws Exception {

					ArrayList list = (ArrayList)vo;
					table.installTableData(list);
				}

				@Override
				public Object queryFromServer() throws ServerActionException {
					// The range 0 to Integer.MAX_VALUE asks for all rows in a single page.
					return ManServerActionManager.getInstance().findWorkInstructionSeqAuditListResults(0, Integer.MAX_VALUE);
				}
			};
			tread.execute();
			inited = true;
		}
	}
	private void init() {
		setLayout(new BorderLayout());
		add(generalPane, BorderLayout.NORTH);
		add(tablePane, BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);
		
		headPane.setTitle(ManufacturingUtil.getString("WorkInstructionSeqAuditUI.AuditWorkInstructionAvgHours"));
		generalPane.add(headPane);
		tablePane.getViewport().add(table);
		generalPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		tablePane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		
		buttonPane.getOkButton().setText(ManufacturingUtil.getString("WorkInstructionSeqAuditUI.Audit"));
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doUpdate();
			}
		});
		
		table.getDataBox().addDataBoxListener(new DataBoxListener() {
			// every element added to the table gets an audit check property.
			@Override
			public void elementAdded(DataBoxEvent event) {
				WorkInstructionSeqAuditListResult vo = (WorkInstructionSeqAuditListResult) event.getElement().getUserObject();
				// doUpdate reads this client property and not the VO, so the value seeded here
				// decides whether a row the user never touches is submitted.
				event.getElement().putClientProperty("audit", vo.isAudit());    
			}

			@Override
			public void elementRemoved(DataBoxEvent arg0) {

			}

			@Override
			public void elementsCleared(DataBoxEvent arg0) {
			}
		});
		// Lets rows be edited in place.
		table.setEditable(true);
	}

	/**
	 * Rebuilds maps from the current table nodes, stops with a message when nothing is ticked, and
	 * otherwise submits maps on a background thread.
	 */
	private void doUpdate() {
		Collection col = table.getDataBox().getAllElements();
		maps.clear();
		//put the checked items to hashmap variable.
		for (Object node : col) {
			WorkInstructionSeqAuditListResult vo = (WorkInstructionSeqAuditListResult) ((BB2Node)node).getUserObject();
			// Boolean.TRUE.equals counts a missing or null property as unticked. Two ticked rows
			// with the same sequence key leave only the later row's hours in the map.
			if(Boolean.TRUE.equals(((BB2Node)node).getClientProperty("audit"))){
				maps.put(vo.getWiSeqPk(),vo.getNewAvgHrs());
			}
		}
		//check the maps variable is null or empty
		if(maps == null||maps.size()==0){
			CommonUI.showMessage(this,
					ManufacturingUtil.getString("WorkInstructionSeqAuditUI.Needcheckitemsfirst"));
			return;
		}
		//execute the auditing work instruction.
		new AbstractDetailThread(this){

			@Override
			public void actionPerformed(Object vo) throws Exception {
				CommonUI.showMessage(WorkInstructionSeqAuditUI.this,PurchasingUtil.getString("AuditOnDemandUI.AuditComplete"));
			}

			@Override
			public Object queryFromServer() throws ServerActionException {
				ManServerActionManager.getInstance().auditingWorkInstructionAvgHrs(maps);
				return null;
			}

		}.execute();
	}
	@Override
	public void setVO(Collection vos) {
		// An empty collection shows the no-data notice and leaves the table as it was.
		if (vos.isEmpty()) {
			CommonUI.showNoData(this);
			return;
		}

		table.installTableData(vos);
		// Columns are resized to the newly installed data.
		table.packColumns();
	}

	@Override
	public Object getLookUpPK(String title) {
		return null;
	}
	
	@Override
	public TemplateGenerator getConcretGenerator() {
		// The print generator gets this UI so it can read the table.
		return new WorkInstructionSeqAuditPrintGenerator(this);
	}
	@Override
	public PrintSettingPane getConcretSettingPane() {
		return null;
	}

}
