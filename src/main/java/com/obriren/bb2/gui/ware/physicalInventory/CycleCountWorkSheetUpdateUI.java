/*
 * Edits one page of a cycle-count worksheet in a table window and sends the changes to the
 * warehouse server. Edits to a row's new on-hand quantity or new location become CycleCountAgent
 * entries in the pending list. OK sends that list and then opens the detail view. The add row
 * checks a part and location, sends any pending edits, adds the part to the page and reloads it.
 * The lookup controls switch to another page of the worksheet, reload it and drop unsent edits.
 * Callers must call setWorkSheetAndPageNumber before setVO, because setVO builds the title and
 * lookup fields from those values.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.AddPhysicalInventoryAgent;
import com.obriren.bb2.common.CycleCountAgent;
import com.obriren.bb2.common.CycleCountListResult;
import com.obriren.bb2.common.CycleCountPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class CycleCountWorkSheetUpdateUI extends ClientUI {
	
	/**
	 * The rows of the current page; its data box fires the property changes that initTable listens
	 * to.
	 */
	HyperElementTable table = CycleCountActionManager.initCycleCountWorkSheetTable(true, true, false,false);
	
	/**
	 * Its OK button saves pending edits, and its left side holds the lookup controls that init
	 * adds.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|ok,addCancel");
	JPanel mainPane = new JPanel( new BorderLayout() );
	/**
	 * Pending row edits, with one entry for each qualifying property change, so editing the same
	 * row twice adds two entries. They are sent on OK or before an add, and cleared after an add
	 * or after a lookup succeeds.
	 */
	private ArrayList<CycleCountAgent> agents = new ArrayList<CycleCountAgent>();
	
	JPanel lookupPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
	JLabel lbWs =new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.WorkSheet"));
	JTextField txtWs = new JTextField(10);
	JLabel lbPg = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.Page"));
	JTextField txtPg = new JTextField(10);
	private BB2UIButton btnLookup = new BB2UIButton();

	JPanel addPane = new JPanel(new GridLayout(1, 0, 5, 0));
	JPanel partNumberPane = new JPanel(new GridLayout(0, 1));
	JPanel partTypePane = new JPanel(new GridLayout(0, 1));
	JPanel locationPane = new JPanel(new GridLayout(0, 1));	
	JPanel qtyPane = new JPanel(new GridLayout(0, 1));
	JPanel qtytxtPane = new JPanel(new BorderLayout());
	JLabel lbPartNumber =new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.Part"));
	
	PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
	
	JLabel lbPartType =new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.PartType"));
	PartTypeComboBox txtPartType = new PartTypeComboBox();	
	
	
	JLabel lbLocation =new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.Location"));
	JTextField txtLocation = new JTextField(10);
	JLabel lbQty =new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.NewOnhandQty"));
	NumberTextField txtQty = new NumberTextField(10);
	BB2UIButton btnAdd = new BB2UIButton(IconStore.ADD_ICON);
	/**
	 * The worksheet and page now shown; lookup replaces them only after its input passes every
	 * check.
	 */
	private int workSheetNumber;
	private int pageNumber;
	/**
	 * The highest page number lookup accepts; only setWorkSheetAndPageNumber sets it.
	 */
	private int pageCounts;
	

	/**
	 * Constructor - create new instance
	 */
	public CycleCountWorkSheetUpdateUI() {
		super();
		initTable();
		init();		
	}

	/**
	 * Stores only the values; nothing is shown until setVO runs.
	 */
	public void setWorkSheetAndPageNumber(int workSheetNumber, int pageNumber, int pageCounts) {
		this.workSheetNumber = workSheetNumber;
		this.pageNumber = pageNumber;
		this.pageCounts = pageCounts;	
	}

	/**
	 * Rebuilds the window for the stored worksheet and page from the given rows. Pending edits are
	 * left untouched, so each caller clears them itself.
	 */
	public void setVO(Collection vo) {
		this.setTitle(WareHouseUtil.getString("CycleCountWorkSheetUI.CycleCountforWorkSheet")+workSheetNumber+"."+WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.Page")+pageNumber);
		// With page 3 of 7 the label ends in " 3/7):".
		lbPg.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.PageCurrentPage")+" "+pageNumber+"/"+pageCounts+"):");
		txtWs.setText(workSheetNumber+"");
		txtPg.setText(pageNumber+"");
		// Clearing first keeps rows from the previous page out of the table.
		table.getDataBox().clear();
		table.installTableData(vo);
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);		
	}
	
	private void init() {
		btnLookup.setToolTipText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.2LookUp"));
		btnLookup.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.2LookUp"));
		btnLookup.setIcon(IconStore.SEARCH_ICON);
		btnLookup.setMnemonic('L');
		
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		this.add(mainPane);
		this.add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.add(new JScrollPane(table));		
		mainPane.add(addPane, BorderLayout.SOUTH);
		
		lookupPane.setOpaque(false);
		windowButtonPane.getLeftButtonPane().add(lookupPane);
		
		lookupPane.add(lbWs);
		lookupPane.add(txtWs);
		lookupPane.add(lbPg);
		lookupPane.add(txtPg);		
		lookupPane.add(btnLookup);		
		// Pressing Enter in the worksheet or page field runs the lookup.
		ClientUtil.setupEnterKey(lookupPane, btnLookup);	
		
		addPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.2AddPartToThisPage"), new Insets(-2, 5, 5, 5)));
		
		addPane.add(partNumberPane);
		partNumberPane.add(lbPartNumber);
		partNumberPane.add(txtPartNumber);
		
		addPane.add(partTypePane);
		partTypePane.add(lbPartType);
		partTypePane.add(txtPartType);
		
		addPane.add(locationPane);	
		locationPane.add(lbLocation);
		locationPane.add(txtLocation);
		
		addPane.add(qtyPane);
		qtyPane.add(lbQty);
		qtyPane.add(qtytxtPane);
		qtytxtPane.add(txtQty);
		qtytxtPane.add(btnAdd, BorderLayout.EAST);
		
		windowButtonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// With no edits the server call is skipped, but the detail view still opens.
					// If the update throws, the error is shown and the detail view does not open.
					if(!agents.isEmpty()) {
						WarehouseServerActionManager.getInstance().updateCycleCount(agents);
					}
					
					CycleCountActionManager.showCycleCountDetailUI(CycleCountWorkSheetUpdateUI.this, workSheetNumber, pageNumber, false);
				} catch (ServerActionException e1) {
					ClientUtil.showException(CycleCountWorkSheetUpdateUI.this, e1);					
				}
			}
		});
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAdd_Action();				
			}
		});
		btnLookup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnLookup_Action();				
			}
		});		
	}

	
	private void initTable() {
		// Collect edits of on-hand quantity or location so they can be saved later
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Only these two properties count, matched ignoring case, and only when the old
				// value is non-null.
				if(evt.getOldValue() != null && (evt.getPropertyName().equalsIgnoreCase("CP:bb2.newOnhand") || evt.getPropertyName().equalsIgnoreCase("CP:bb2.newLocation"))) {
					CycleCountAgent agent = new CycleCountAgent();
					agent.setPk(new CycleCountPK(workSheetNumber, pageCounts,table.getSelectedRow()));
					// The row's own result supplies the field that was not edited, so each agent
					// carries both a count and a location.
					CycleCountListResult result = ((CycleCountListResult)((BB2Node)evt.getSource()).getUserObject());
					if(evt.getPropertyName().equalsIgnoreCase("CP:bb2.newOnhand")) {
						agent.setPhysicalCount((BigDecimal)evt.getNewValue());
						agent.setLocation(result.getNewLocation());
					} else {
						agent.setPhysicalCount(result.getNewOnhand());
						agent.setLocation((String)evt.getNewValue());
					}
					// The key the agent finally carries is the row's own key.
					agent.setPk(result.getPk());
					agents.add(agent);			
				}			
			}
		});
	}
	
	/**
	 * Validation runs in order: part number, then location, then whether the part exists. Each
	 * failure shows a message, moves focus to the field and returns without any server call.
	 */
	private void btnAdd_Action() {
		ClientUtil.trimWindowTextFields(this);
		String pn = txtPartNumber.getText();	
		String pt = txtPartType.getSelectedItem().toString();
		PartPK partPk = new PartPK(pn, pt);
		String location = (String)txtLocation.getText();		
		BigDecimal qty = txtQty.getTextNumberZero();
		
		
		if (ClientUtil.isNullObject(pn)) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.MissingPart"));
			txtPartNumber.requestFocus();
			return;
		}
		if (ClientUtil.isNullObject(location)) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.MissingLocation"));
			txtLocation.requestFocus();
			return;
		}
		if(!PartActionManager.isPartExistent(partPk)) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.Part")+pn+" , "+pt+" "+WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.doesnotexist"));
			txtPartNumber.requestFocus();
			return;
		}
	
		
		AddPhysicalInventoryAgent agent = new AddPhysicalInventoryAgent();
		agent.setLocation(location);
		agent.setNewOnhand(qty);
		agent.setPageNumber(pageNumber);
		agent.setPartPk(partPk);
		agent.setWorkSheetNumber(this.workSheetNumber);
		
		
		try {
			// Pending edits go first so they are saved before the page is reloaded. If that update
			// throws, the list is kept and the part is not added.
			if(!agents.isEmpty()) {
				WarehouseServerActionManager.getInstance().updateCycleCount(agents);
			}
			// Runs only after the update succeeds or is skipped, so a failure never drops the
			// edits.
			agents.clear();
			WarehouseServerActionManager.getInstance().addCycleCount(agent);
			// Reloads the whole page, with rows 0 through Integer.MAX_VALUE, so the new row
			// appears.
			this.setVO(WarehouseServerActionManager.getInstance().findCycleCountListResults(workSheetNumber, pageNumber, 0, Integer.MAX_VALUE));
		} catch (ServerActionException e1) {
			ClientUtil.showException(this, e1);
		}
		
	}	
	
	private void btnLookup_Action() {
		// Text that is not an integer, including an empty field, is read as 0 so the checks below
		// report it.
		int workSheetNumber;
		int pageNumber;
		try {
			workSheetNumber = new Integer(txtWs.getText()).intValue();
		} catch (NumberFormatException ex) {
			workSheetNumber = 0;
		}
		try {
			pageNumber = new Integer(txtPg.getText()).intValue();
		} catch (NumberFormatException ex) {
			pageNumber = 0;
		}
		// For example, "abc" is read as 0, and the message shows "abc" before the field is
		// cleared.
		if(workSheetNumber<1) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.InvalidWorkSheetNumber")+" "+txtWs.getText());
			txtWs.setText("");
			txtWs.requestFocus();
			return;
		}
		if(pageNumber<1) {
			// An empty field is read as 0 above, so it reaches this blank-text branch.
			if(txtPg.getText().trim().length()==0)
				CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.CurrentPageNumberRequired"));
			else
				CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidCurrentPageNumber", txtPg.getText()));	
			txtPg.setText("");			
			txtPg.requestFocus();
			return;
		}
		// The limit is the pageCounts last passed to setWorkSheetAndPageNumber; with 7 pages, page
		// 8 is rejected.
		if(pageNumber>pageCounts){			
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.Page")+pageNumber+WareHouseUtil.getString("PhysicalInventoryWorkSheetUpdateUI.shouldnotmorethan")+" "+pageCounts+".");
			txtPg.setText("");			
			txtPg.requestFocus();
			return;
		}
		// Set before the fetch because setVO reads these fields for the title and lookup fields.
		this.workSheetNumber = workSheetNumber;
		this.pageNumber = pageNumber;
		try {
			this.setVO(WarehouseServerActionManager.getInstance().findCycleCountListResults(workSheetNumber, pageNumber, 0, Integer.MAX_VALUE));
			// Unsent edits are dropped only after the new page loads; if the fetch throws, they
			// are kept.
			agents.clear();
		} catch (ServerActionException e1) {
			ClientUtil.showException(this, e1);
		}
	}
	

}
