/*
 * Builds a dialog in which the user picks a due-date range, a description and four lists of filter
 * values, then asks the planning server for matching items for one ship list. init lays out the
 * panes and wires each add or remove button to a handler that edits one SingleColumnTable. The Add
 * button's listener reads all four tables, both dates and the checkbox, calls the server and
 * merges the result into the parent pane's table. The field set is written only by that listener
 * and read by getData, so getData returns null until an Add succeeds.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.ShipListAgent;
import com.obriren.bb2.common.ShipListItemVOResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.SingleColumnTable;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Dialog that gathers a due-date range, a description and four filter lists (sales orders,
 * customers, vendors, work centers). On Add it asks the server to pull matching items into the
 * given ship list. The description and the items found go to the parent pane, and the result is
 * also held for the caller through getData().
 */
public class BatchAddShipListUI extends ClientUI {

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel pane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
	BorderLayout layout = new BorderLayout();
	JPanel centerPane = new JPanel();
	JPanel topPane = new JPanel();

	TableLayout topLayout = new TableLayout(10, 5);
	GridLayout gridLayout1 = new GridLayout();
	JLabel lbStart = new JLabel();
	JDatePicker txtStart = new JDatePicker();
	JLabel lbEndDate = new JLabel();
	JDatePicker txtEnd = new JDatePicker();
	JLabel lbDesc = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtDesc = new JTextArea();


	JPanel soPane = new JPanel();
	JPanel wcPane = new JPanel();
	JPanel vendPane = new JPanel();
	JPanel cusPane= new JPanel();
	
	VerticalLayout soLayout = new VerticalLayout(2);
	VerticalLayout cusLayout = new VerticalLayout(2);
	VerticalLayout vendLayout = new VerticalLayout(2);
	VerticalLayout wcLayout = new VerticalLayout(2);
	
	JLabel lbSos = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	
	/**
	 * Sales order numbers typed by the user; btnSo_actionPerformed appends rows and
	 * btnSoR_actionPerformed removes one. Its Vector is read only when Add is pressed.
	 */
	SingleColumnTable soTable = new SingleColumnTable(PlanningUtil.getString("AddShipListUI.SO"));	
	/**
	 * Null until the batch-add button is first pressed. Each press replaces it with a new pane
	 * built around this dialog.
	 */
	ShipListBatchAddSOPane batchAddSO = null;
	
	JLabel lbCus = new JLabel();
	JScrollPane jScrollPane3 = new JScrollPane();
		
	SingleColumnTable cusTable = new SingleColumnTable(PlanningUtil.getString("AddShipListUI.Customer"));
	
	JLabel lbVend = new JLabel();
	JScrollPane jScrollPane4 = new JScrollPane();
	
	SingleColumnTable vendTable = new SingleColumnTable(PlanningUtil.getString("AddShipListUI.Vendor"));
	
	JLabel lbWc = new JLabel();
	JScrollPane jScrollPane5 = new JScrollPane();
	
	SingleColumnTable wcTable = new SingleColumnTable(PlanningUtil.getString("AddShipListUI.WorkCenter"));
	
	JTextField txtSo = new JTextField();
	BrowserButton btnSo = new BrowserButton();
	
	AddButton btnBatchAddSo = new AddButton();
	
	JTextField txtCus = new JTextField();
	BrowserButton btnCus = new BrowserButton();
	
	JTextField txtVend = new JTextField();
	
	BrowserButton btnVend = new BrowserButton();
	JTextField txtWc = new JTextField();
	BrowserButton btnWc = new BrowserButton();
	
	JPanel operSoPane = new JPanel();
	JPanel operCusPane = new JPanel();
	JPanel operVendPane = new JPanel();
	JPanel operWcPane = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	JPanel wcButtonPane = new JPanel();
	JPanel vendButtonPane = new JPanel();
	JPanel cusButtonPane= new JPanel();
	JPanel soButtonPane = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();
	GridLayout gridLayout4 = new GridLayout();
	GridLayout gridLayout5 = new GridLayout();
	BrowserButton btnSoR = new BrowserButton();
	BrowserButton btnCusR = new BrowserButton();
	BrowserButton btnVendR = new BrowserButton();
	BrowserButton btnWcR = new BrowserButton();
	
	/**
	 * Read only at Add time, and the same value goes both into the agent and into the server call.
	 */
	JCheckBox jcbByShipTOID = new JCheckBox();
	
	/**
	 * Identifies the target ship list in the server call. It is set once in the constructor, as is
	 * ownerName.
	 */
	String shiplist ="";
	String ownerName = "";
	UWShipListPane parent = null;
	/**
	 * Result of the last successful server call. It stays null before any Add, and keeps its
	 * earlier value when the call throws.
	 */
	Collection set = null;
	
	/**
	 * The parent pane receives the description and the items on Add. Any failure while building the
	 * window is shown to the user instead of being thrown, so the constructor always returns.
	 */
	public BatchAddShipListUI(String shiplist, String ownerName, UWShipListPane parent) {
		super();
		this.shiplist = shiplist;
		this.ownerName = ownerName;
		this.parent = parent;
		try {
			// The components are built and wired before the window setup call, and both run inside
			// the try so that any failure ends in a message.
			init();
			ClientUtil.setupWindow(this);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Sizes the window, sets the layouts, labels and tooltips, wires every button and builds the
	 * component tree. It must run once before the dialog is shown, since the Add listener and the
	 * handlers all rely on the components placed here.
	 */
	private void init() {
		this.setSize(600, 600);
		pane.setLayout(layout);
		topPane.setLayout(topLayout);
		// A GridLayout made with the no-argument constructor has one row, and a non-zero row count
		// takes precedence over the column count, so the four filter panes sit side by side in one
		// row.
		centerPane.setLayout(gridLayout1);
		gridLayout1.setColumns(4);
		gridLayout1.setHgap(10);
		lbStart.setText(PlanningUtil.getString("AddShipListUI.DueDateFrom"));
		
		// The default range runs from the first day of the current month to the current time that
		// BB2TimeFactory reports. For example, opening the dialog mid-month preselects that
		// month's 1st as the start and now as the end.
		txtStart.setSelectedDate(ClientUtil.getMonthFirstDay());
		lbEndDate.setText(PlanningUtil.getString("AddShipListUI.To"));
		
		txtEnd.setSelectedDate(BB2TimeFactory.getBB2Time());
		
		lbDesc.setText(PlanningUtil.getString("AddShipListUI.Description"));
		
		// The description shows two rows and wraps at word boundaries instead of scrolling
		// sideways.
		txtDesc.setLineWrap(true);
		txtDesc.setRows(2);
		txtDesc.setWrapStyleWord(true);
		
		soPane.setLayout(soLayout);
		cusPane.setLayout(cusLayout);
		vendPane.setLayout(vendLayout);
		wcPane.setLayout(wcLayout);
		
		jcbByShipTOID.setText(PlanningUtil.getString("AddShipListUI.ByShipToID"));

		lbSos.setText(PlanningUtil.getString("AddShipListUI.BySOonly"));
		lbCus.setText(PlanningUtil.getString("AddShipListUI.ByCustomeronly"));
		lbVend.setText(PlanningUtil.getString("AddShipListUI.ByVendoronly"));
		lbWc.setText(PlanningUtil.getString("AddShipListUI.ByWConly"));
		// With a single column, letting only the last column absorb width changes makes that
		// column fill the scroll pane.
		soTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		cusTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		vendTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		wcTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	
		
		btnSo.setToolTipText(PlanningUtil.getString("AddShipListUI.AddaNewSO"));
		btnBatchAddSo.setToolTipText(PlanningUtil.getString("AddShipListUI.BatchAddSO"));
		// Each add button copies its text field into its table. The remove buttons below take rows
		// out again.
		btnSo.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            btnSo_actionPerformed(e);
        }
    });
		btnBatchAddSo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnBatchAddSo_actionPerformed(e);
			}
		});
		btnCus.setToolTipText(PlanningUtil.getString("AddShipListUI.AddaNewCustomer"));
		btnCus.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            btnCus_actionPerformed(e);
        }
    });	
		btnVend.setToolTipText(PlanningUtil.getString("AddShipListUI.AddaNewVendor"));
		btnVend.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            btnVend_actionPerformed(e);
        }
    });
		
		btnWc.setToolTipText(PlanningUtil.getString("AddShipListUI.AddaNewWorkCenter"));
		btnWc.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            btnWc_actionPerformed(e);
        }
    });
		
		// Each operation pane puts its text field in CENTER and its button grid in EAST, so the
		// field stretches and the buttons keep their size.
		operSoPane.setLayout(borderLayout2);
		operCusPane.setLayout(borderLayout3);
		operVendPane.setLayout(borderLayout4);
		operWcPane.setLayout(borderLayout5);
		pane.setBorder(BorderFactory.createEmptyBorder(5,10,0,10));
		// As with gridLayout1, the default single row wins over setColumns(2). The sales order
		// grid therefore lays its three buttons out in one row.
		wcButtonPane.setLayout(gridLayout2);
		gridLayout2.setColumns(2);
		vendButtonPane.setLayout(gridLayout3);
		gridLayout3.setColumns(2);
		cusButtonPane.setLayout(gridLayout4);
		gridLayout4.setColumns(2);
		soButtonPane.setLayout(gridLayout5);
		gridLayout5.setColumns(2);
		
		btnSoR.setToolTipText(PlanningUtil.getString("AddShipListUI.RemoveaSalesOrder"));
		
		btnSoR.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            btnSoR_actionPerformed(e);
        }
    });
		
		btnCusR.setToolTipText(PlanningUtil.getString("AddShipListUI.RemoveaCustomer"));
		btnCusR.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            btnCusR_actionPerformed(e);
        }
    });
		
		btnVendR.setToolTipText(PlanningUtil.getString("AddShipListUI.RemoveaVendor"));
		btnVendR.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            btnVendR_actionPerformed(e);
        }
    });
		
		btnWcR.setToolTipText(PlanningUtil.getString("AddShipListUI.RemoveaWorkCenter"));
		// Empty text leaves the remove button showing only its delete icon. The batch-add button
		// is cleared the same way further down.
		btnWcR.setText("");
		btnWcR.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            btnWcR_actionPerformed(e);
        }
    });
		this.setTitle(PlanningUtil.getString("AddShipListUI.AddShipList"));
		this.add(pane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		pane.add(centerPane, BorderLayout.CENTER);
		centerPane.add(soPane);
		soPane.add(lbSos);
		soPane.add(operSoPane);
		soPane.add(jScrollPane2);
		jScrollPane2.getViewport().add(soTable);

		centerPane.add(cusPane);
		// Left-aligned flow with a 5-pixel horizontal gap and no vertical gap keeps the checkbox
		// on the same line as the customer label.
		JPanel cusTopPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		cusTopPane.add(lbCus);
		cusTopPane.add(jcbByShipTOID);
		Border border = BorderFactory.createEmptyBorder(0, 0, 0, 0);

		cusTopPane.setBorder(border);

		cusPane.add(cusTopPane);
		cusPane.add(operCusPane);
		cusPane.add(jScrollPane3);
		jScrollPane3.getViewport().add(cusTable);
		centerPane.add(vendPane);
		vendPane.add(lbVend);
		vendPane.add(operVendPane);
		vendPane.add(jScrollPane4);
		jScrollPane4.getViewport().add(vendTable);
		centerPane.add(wcPane);
		wcPane.add(lbWc);
		wcPane.add(operWcPane);
		wcPane.add(jScrollPane5);
		jScrollPane5.getViewport().add(wcTable);
		pane.add(topPane, BorderLayout.NORTH);
		topPane.add(lbStart);
		topPane.add(txtStart);
		topPane.add(lbEndDate);
		topPane.add(txtEnd);
		topPane.add(lbDesc);
		topPane.add(jScrollPane1);
		jScrollPane1.getViewport().add(txtDesc);
		operSoPane.add(txtSo,BorderLayout.CENTER);
		soButtonPane.add(btnSo);
		soButtonPane.add(btnBatchAddSo);
		soButtonPane.add(btnSoR);
		btnBatchAddSo.setText("");
		operCusPane.add(txtCus,BorderLayout.CENTER);
		cusButtonPane.add(btnCus);
		cusButtonPane.add(btnCusR);
		operVendPane.add(txtVend,BorderLayout.CENTER);
		vendButtonPane.add(btnVend);
		vendButtonPane.add(btnVendR);
		operWcPane.add(txtWc,BorderLayout.CENTER);
		wcButtonPane.add(btnWc);
		wcButtonPane.add(btnWcR);
		operSoPane.add(soButtonPane,BorderLayout.EAST);
		operCusPane.add(cusButtonPane,BorderLayout.EAST);
		operVendPane.add(vendButtonPane,BorderLayout.EAST);
		operWcPane.add(wcButtonPane,BorderLayout.EAST);
		
		btnSo.setIcon(IconStore.ADD_ICON);
		btnCus.setIcon(IconStore.ADD_ICON);
		btnVend.setIcon(IconStore.ADD_ICON);
		btnWc.setIcon(IconStore.ADD_ICON);
		
		btnSoR.setIcon(IconStore.DELETE_ICON);
		btnCusR.setIcon(IconStore.DELETE_ICON);
		btnVendR.setIcon(IconStore.DELETE_ICON);
		btnWcR.setIcon(IconStore.DELETE_ICON);
		
		// Each table's rows are sent twice. They go into the agent as sets, which drops
		// duplicates, and into the server call as the raw vectors, which keep duplicates and
		// order. The agent is filled but never passed to the server call; the description and the
		// items found go to the parent pane instead, skipping items it already lists.
		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The description is trimmed, and only a non-blank result replaces the parent's
				// description.
				String desc = txtDesc.getText().trim();
				Date start = txtStart.getSelectedDate();
				Date end = txtEnd.getSelectedDate();
				ShipListAgent agent = new ShipListAgent();
				agent.setNewShipListDescription(desc);
				agent.setOwnerName(ownerName);
				agent.setStartDate(start);
				agent.setEndDate(end);
				agent.setByShipTOID(jcbByShipTOID.isSelected());
				Vector soV = soTable.getData();
				agent.setSalesOrderSet(new HashSet(soV));
				Vector cusV = cusTable.getData();
				agent.setCustomerSet(new HashSet(cusV));
				Vector vendV = vendTable.getData();
				agent.setVendorSet(new HashSet(vendV));
				Vector wcV = wcTable.getData();
				agent.setWorkCenterSet(new HashSet(wcV));
				try {
					// If this throws ServerActionException, nothing below runs: the parent stays
					// untouched, set keeps its earlier value and the dialog stays open.
					set = PlanningServerActionManager.getInstance().initSOItemsToshiplist(shiplist,ownerName, start, end, soV, cusV, jcbByShipTOID.isSelected(), vendV, wcV);
					if (desc.length() > 0) {
						parent.txtDesc.setText(desc);
					}
					// The HashSet is seeded with the keys already in the parent's table, and add
					// returns false for a key already present. That also drops repeats within the
					// result. Example: the parent holds A and B and the server returns B, C, C, so
					// only one C is added.
					HashSet pks = new HashSet();
					for (Iterator it = parent.table.getAllObject().iterator(); it.hasNext();) {
						pks.add(((ShipListItemVOResult) it.next()).getPk());
					}
					for (Iterator it = set.iterator(); it.hasNext();) {
						ShipListItemVOResult item = (ShipListItemVOResult) it.next();
						if (pks.add(item.getPk())) {
							parent.table.addElement(item);
						}
					}
					// The dialog closes only after the merge has finished. A failed call leaves it
					// open for another try.
					dispose();
				} catch (ServerActionException e1) {
					e1.printStackTrace();
					// Besides the message shown over this dialog, the stack trace is printed to
					// standard error.
					CommonUI.showException(BatchAddShipListUI.this, e1);
				}
			}

	});
	}
	/**
	 * The input is trimmed, and a blank value shows a message and puts focus back on the field
	 * without touching the table. No check for a value already in the table is made here. Repeats
	 * survive in the Vector sent to the server and collapse only in the agent's sets.
	 */
	public void btnSo_actionPerformed(ActionEvent e){
	   String soNumber = txtSo.getText().trim();
	     if (ClientUtil.isNullObject(soNumber)) {
	            CommonUI.showMessage(BatchAddShipListUI.this, PlanningUtil.getString("AddShipListUI.thevaluecantbeempty"));
	            txtSo.requestFocus();
	            return;
	        }
	      soTable.addValue(soNumber);
	 }
	/**
	 * Each press creates a new pane, fills its data and opens it as a tab in the main window,
	 * replacing any earlier pane held in batchAddSO.
	 */
	public void btnBatchAddSo_actionPerformed(ActionEvent e){
		batchAddSO = new ShipListBatchAddSOPane(this);
	    batchAddSO.ui.initData();
	    MainUI.getInstance().showTab(batchAddSO);
	}
	/**
	 * Same rule as for sales orders: a trimmed blank value is refused with a message and the focus
	 * returns to txtCus.
	 */
	public void btnCus_actionPerformed(ActionEvent e){
	 String soNumber = txtCus.getText().trim();
	    if (soNumber == null || soNumber.equals("")) {
            CommonUI.showMessage(BatchAddShipListUI.this,PlanningUtil.getString("AddShipListUI.thevaluecantbeempty"));
            txtCus.requestFocus();
            return;
        }
      cusTable.addValue(soNumber);
	
	}
	
	/**
	 * Same rule for vendors, applied to txtVend and vendTable.
	 */
	public void btnVend_actionPerformed(ActionEvent e){
		   String soNumber = txtVend.getText().trim();
		    if (soNumber == null || soNumber.equals("")) {
	            CommonUI.showMessage(BatchAddShipListUI.this,PlanningUtil.getString("AddShipListUI.thevaluecantbeempty"));
	            txtVend.requestFocus();
	            return;
	        }
	      vendTable.addValue(soNumber);
		}
	
	/**
	 * Same rule for work centers, applied to txtWc and wcTable.
	 */
	public void btnWc_actionPerformed(ActionEvent e){
		   String soNumber = txtWc.getText().trim();
		    if (soNumber == null || soNumber.equals("")) {
	            CommonUI.showMessage(BatchAddShipListUI.this,PlanningUtil.getString("AddShipListUI.thevaluecantbeempty"));
	            txtWc.requestFocus();
	            return;
		    }
	           wcTable.addValue(soNumber);
		}
	
	/**
	 * Removes a row only when exactly one row is selected. With no selection or several selected
	 * rows, the press does nothing.
	 */
	public void btnSoR_actionPerformed(ActionEvent e){
		 if(soTable.getSelectedRowCount() == 1){
			int row = soTable.getSelectedRow();
			 soTable.getTableModel().removeRow(row);
		 }
	 }
	 public void btnCusR_actionPerformed(ActionEvent e){
		if(cusTable.getSelectedRowCount() == 1){
			int row = cusTable.getSelectedRow();
			 cusTable.getTableModel().removeRow(row);
		 }
	  }
	 public void btnVendR_actionPerformed(ActionEvent e){
		 if(vendTable.getSelectedRowCount() == 1){
			int row = vendTable.getSelectedRow();
			 vendTable.getTableModel().removeRow(row);
		 }
	 }
	 public void btnWcR_actionPerformed(ActionEvent e){
		 if(wcTable.getSelectedRowCount() == 1){
			int row = wcTable.getSelectedRow();
			wcTable.getTableModel().removeRow(row);
		 }
	 }
	/**
	 * Returns the collection from the last successful Add as the server returned it, including
	 * items the parent already listed. It returns null if Add never succeeded.
	 */
	public Collection getData(){
		return set;
	}
	
}
