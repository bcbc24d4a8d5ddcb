/*
 * Runs a dialog for setting up one work order item. It loads the item's bill of materials with
 * inventory figures from the server, shows the part data in a header, and lists the bill items in
 * a checkable tree table. Each node's quantity is its per-parent "qty" multiplied down the tree,
 * starting from the quantity typed for the work order. A selection listener keeps a checked node's
 * ancestors and descendants unchecked. On OK, the checked nodes are merged per part into setup
 * agents and sent to the server, and then the part detail tab is opened.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BillItemOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillItemReplacementVO;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.WorkOrderItemPartDetailResult;
import com.obriren.bb2.common.WorkOrderItemSetupItemAgent;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.eng.bom.BomTTreeTable;
import com.obriren.bb2.gui.eng.bom.BomWOSetUpModelTreeTable;
import com.obriren.bb2.gui.eng.bom.BomWithInventoryTreeTable;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InWIPBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnDemandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnOrderBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeSelectionModel;

import twaver.ElementAttribute;
import twaver.table.editor.ButtonEditor;

/**
 * Fields hold the widgets and shared state; the constructor fills them, then init wires the layout
 * and listeners, and the action methods all work on the data box of the same tree table.
 */
public class SetupWorkOrderItemUI  extends ClientUI {

	/**
	 * Only the OK button is used; init gives it its label and the setup listener.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();

	/**
	 * Tree table of the bill; nodes carry the client properties "qty" (per-parent quantity),
	 * "bb2.partQuantity" (computed total) and "replace" (chosen replacement text).
	 */
	BomWithInventoryTreeTable table;

	/**
	 * Work order item being set up: supplies part number, type and from for the header and for
	 * every setup agent, and its pk identifies the item on the server.
	 */
	WorkOrderItemVO vo;
	
	/**
	 * Owner used after setup for the refresh callback and for errors from fetching the detail.
	 */
	JComponent parent;

	//main
	JPanel mainPane = new JPanel(new BorderLayout()); 
	JPanel infoPane = new JPanel(new BorderLayout());
	JPanel tablePane = new JPanel(new BorderLayout());

	//result info UI
	JPanel topPane = new JPanel(new GridLayout(1, 4, 10, 0));
	JPanel pane1 = new JPanel(new TableLayout(0, 0));
	JPanel pane2 = new JPanel(new TableLayout(0, 0));
	JPanel pane3 = new JPanel(new TableLayout(0, 0));
	JPanel pane4 = new JPanel(new TableLayout(0, 0));
	JPanel desPane = new JPanel(new BorderLayout());

	JLabel lbWO = new JLabel();
	WOBrowserPane txtWO = new WOBrowserPane();
	JLabel lbItem = new JLabel();
	DisplayTextField txtItem = new DisplayTextField();
	JLabel lbBom = new JLabel();
	PartPKPane txtBom = new PartPKPane();
	JLabel lbFrom = new JLabel();
	DisplayTextField txtFrom = new DisplayTextField();
	JLabel lbRev = new JLabel();
	DisplayTextField txtRev = new DisplayTextField();
	JLabel lbHold = new JLabel();
	DisplayTextField txtHold = new DisplayTextField();
	JLabel lbDWG = new JLabel();
	DWGBrowserPane txtDWG = new DWGBrowserPane();
	JLabel lbUnit = new JLabel();
	DisplayTextField txtUnit = new DisplayTextField();
	JLabel lbOnHand = new JLabel();
	OnHandBrowserPane txtOnHand = new OnHandBrowserPane();
	JLabel lbInWIP = new JLabel();
	InWIPBrowserPane txtInWIP = new InWIPBrowserPane();
	JLabel lbOnDemand = new JLabel();
	OnDemandBrowserPane txtOnDemand = new OnDemandBrowserPane();
	JLabel lbOnOrder = new JLabel();
	OnOrderBrowserPane txtOnOrder = new OnOrderBrowserPane();
	JLabel lbDescription = new JLabel();
	JTextAreaLabel txtDescription = new JTextAreaLabel();

	//option
	JPanel optionPane = new JPanel();
	JLabel lbQtyOrdered = new JLabel();
	JTextField txtQtyOrdered = new JTextField();
	BB2UIButton btnRefresh = new BB2UIButton(IconStore.REFRESH_ICON);
	BB2UIButton btnSelectAll = new BB2UIButton();
	BB2UIButton btnUnSelectAll = new BB2UIButton();
	BB2UIButton btnSetupMfg = new BB2UIButton(WorkOrderUtil.getString("SetupWorkOrderItemUI.SetupMfg"));
	BB2UIButton btnSelectMaterial = new BB2UIButton(WorkOrderUtil.getString("SetupWorkOrderItemUI.SelectMaterial"));
	/**
	 * True makes the initial selection come from mfgBillSetupInfo instead of checking every node
	 * with a nonzero quantity.
	 */
	Boolean setupByMfg = false;
	/**
	 * Passed as is to BomWOSetUpModelTreeTable.setSelectNode when setupByMfg is true.
	 */
	String mfgBillSetupInfo ="";

	/**
	 * All construction runs in one try block; any exception is shown by ClientUtil.showException
	 * and the dialog stays partly built.
	 */
	public SetupWorkOrderItemUI(JComponent parent,
			WorkOrderItemVO vo, Boolean setupByMfg, String mfgBillSetupInfo) {
		try {
			setTitle(WorkOrderUtil.getString("SetupWorkOrderItemUI.SetUpWorkOrder") + vo.getPk().getWorkOrderNumber() + "."
					+ vo.getPk().getWorkOrderItemNumber()+"\"");
			this.vo = vo;
			this.parent = parent;
			this.setupByMfg = setupByMfg;
			this.mfgBillSetupInfo =mfgBillSetupInfo;
			// The bill is looked up by part number and type only; part from is not part of the
			// key.
			BillPK pk = new BillPK();
			pk.setBillNumber(vo.getPartNumber());
			pk.setBillType(vo.getPartType());
			// This field is handed to the table constructor and later parsed by btnRefresh_Action,
			// so it must hold the item quantity before either runs.
			txtQtyOrdered.setText(vo.getQuantity().toString());
			BillOnHandWithPartInfoResult result = EngServerActionManager.getInstance()
					.getBillOnHandWithPartInfoResultByBillPk(pk,
							ClientContext.getLanguageCode());

			// Columns come from initWOSetUp plus an editable "replace" column that stores its
			// value on the node's "replace" property.
			ArrayList<ElementAttribute> att = BomWithInventoryTreeTable.initWOSetUp();
			att.add(HyperElementTable.createClientProperty("replace", WorkOrderUtil.getString("SetupWorkOrderItemUI.ReplacementsItems"), true));
			table = new BomWithInventoryTreeTable(att,txtQtyOrdered,false,true,false);
			// Clicking a replace cell opens the replacement editor defined at the end of this
			// class.
			table.getColumnByName("replace").setCellEditor(new BillItemReplaceForSetupWOEditor());
			// Single tree selection here concerns row focus; the checked state used for setup is
			// the node's selected flag.
			table.getTree().setTTreeSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			table.setRoot(result);

			// The first root element of the data box becomes the visible tree root; with no roots
			// the tree keeps its default.
			Collection myTree = table.getDataBox().getRootElements();
			if(myTree !=null && myTree.size()>0){
				table.getTree().setRootElement((BB2Node)(myTree.iterator().next()));		
			}
			table.getColumnByName("table.column.tree").setPreferredWidth(130);
			
			//set tree table can edit.
			table.setEditable(true);
			table.packColumns();	
			
			txtBom.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
			txtWO.setText(vo.getPk().getWorkOrderNumber());
			txtItem.setText(vo.getPk().getWorkOrderItemNumber());

			txtFrom.setText(vo.getPartFrom());
			txtRev.setText(vo.getRevision());
			txtDWG.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartType(),
					vo.getPartFrom()), vo.getDwg());

			txtUnit.setText(vo.getUnit());
			txtHold.setText(result.getHold());
			txtOnDemand.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartType(),
					vo.getPartFrom()), result.getOndemand());
			txtOnHand.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartType(),
					vo.getPartFrom()), result.getOnhand());
			txtInWIP.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartType(),
					vo.getPartFrom()), result.getInWip());
			txtOnOrder.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartType(),
					vo.getPartFrom()), result.getOnorder());

			txtDescription.setText(result.getDescription());
			// Order matters: init must create the listeners before setSelectAction checks nodes,
			// and quantities are recomputed from the typed quantity only at the end.
			init();
			setSelectAction();
			ClientUtil.setupWindow(this);
			btnRefresh_Action();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Sets the localized texts, builds the header and option bar, and attaches every button, key
	 * and selection listener.
	 */
	private void init() {

		txtQtyOrdered.setColumns(10);
		

		lbBom.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.Part"));
		lbItem.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.Item"));
		lbWO.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.WO"));
		lbFrom.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.From"));
		lbRev.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.Rev"));
		lbDWG.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.DWG"));
		lbHold.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.Hold"));
		lbUnit.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.Unit"));
		lbOnDemand.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.OnDemand"));
		lbOnOrder.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.OnOrder"));
		lbOnHand.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.OnHand"));
		lbInWIP.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.InWIP"));
		lbDescription.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.Description"));
		lbQtyOrdered.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.QtyforWO"));
		btnRefresh.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.2RefreshWOQty"));
		btnSelectAll.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.SelectAll"));
		btnUnSelectAll.setText(WorkOrderUtil
				.getString("SetupWorkOrderItemUI.UnSelectAll"));

		// Buttons sit at the bottom; mainPane holds the header on top and the table below.
		add(buttonPane, BorderLayout.SOUTH);
		add(mainPane);

		//set border
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		infoPane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil
				.getString("WorkOrderUIGeneralPane.GeneralInformation"),
				new Insets(0, 10, 0, 10)));

		//layout
		mainPane.add(infoPane, BorderLayout.NORTH);
		mainPane.add(tablePane);
		
		// The option bar sits above the scrolled table inside tablePane.
		tablePane.add(new JScrollPane(table));
		
		tablePane.add(this.optionPane, BorderLayout.NORTH);

		infoPane.add(topPane, BorderLayout.NORTH);
		infoPane.add(desPane);

		// Four equal columns, each a TableLayout pane holding three label and value pairs in the
		// order added below.
		topPane.add(pane1);
		topPane.add(pane2);
		topPane.add(pane3);
		topPane.add(pane4);

		pane1.add(lbWO);
		pane1.add(txtWO);
		pane1.add(lbRev);
		pane1.add(txtRev);
		pane1.add(lbOnHand);
		pane1.add(txtOnHand);

		pane2.add(lbItem);
		pane2.add(txtItem);
		pane2.add(lbHold);
		pane2.add(txtHold);
		pane2.add(lbInWIP);
		pane2.add(txtInWIP);

		pane3.add(lbBom);
		pane3.add(txtBom);
		pane3.add(lbDWG);
		pane3.add(txtDWG);
		pane3.add(lbOnDemand);
		pane3.add(txtOnDemand);

		pane4.add(lbFrom);
		pane4.add(txtFrom);
		pane4.add(lbUnit);
		pane4.add(txtUnit);
		pane4.add(lbOnOrder);
		pane4.add(txtOnOrder);

		desPane.add(lbDescription, BorderLayout.NORTH);
		desPane.add(txtDescription);

		//option
		optionPane.setLayout(new BorderLayout());
		
		// Left side of the option bar: quantity field and refresh; right side: the selection and
		// setup buttons.
		JPanel pane = new JPanel();
		pane.setLayout(new FlowLayout(FlowLayout.LEFT,3,0));
		pane.add(lbQtyOrdered);
		pane.add(txtQtyOrdered);
		pane.add(btnRefresh);
		optionPane.add(pane,BorderLayout.CENTER);
		
		pane = new JPanel();
		pane.setLayout(new FlowLayout(FlowLayout.RIGHT,0,0));
		pane.add(btnSetupMfg);
		pane.add(btnSelectAll);
		pane.add(btnUnSelectAll);
		pane.add(btnSelectMaterial);
		optionPane.add(pane,BorderLayout.EAST);
		//action
		btnRefresh.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnRefresh_Action();

			}

		});
		btnSelectAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnSelectAll_Action();
			}

		});
		btnUnSelectAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnUnSelectAll_Action();
			}

		});
		
		// Opens the bill update UI for the item's part as a child of this dialog.
		btnSetupMfg.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				BomActionManager.createUpdateBomPfepUI(SetupWorkOrderItemUI.this,new BillPK(vo.getPartNumber(),vo.getPartType())).setVisible();
			}
		});
		
		btnSelectMaterial.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				selectMaterial();
			}
		});
		
		//listen
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt){
				if ("selected".equalsIgnoreCase(evt.getPropertyName())) {
					BB2Node node = (BB2Node) evt.getSource();
					if (Boolean.TRUE.equals(evt.getNewValue())) {
						unSelectedParent(node);
						unSelectedChildren(node);
					}
				}
			}
		});

		// Pressing Enter while focus is anywhere under mainPane recomputes quantities, the same as
		// the refresh button.
		InputMap imap = mainPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");
		ActionMap amap = mainPane.getActionMap();
		amap.put("Enter", new AbstractAction() {

			public void actionPerformed(ActionEvent event) {
				btnRefresh_Action();
			}
		});
		buttonPane.getOkButton().setText(WorkOrderUtil.getString("SetupWorkOrderItemUI.2SetUpWorkOrder"));
		// The dialog closes after setup_Action returns whether or not the server call succeeded,
		// since setup_Action shows its own errors.
		buttonPane.getOkButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				setup_Action();
				dispose();
			}
		});
	}
	
	/**
	 * Expands every bill node, then checks each non-bill node with a nonzero computed quantity and
	 * unchecks bill nodes; each check also fires the selection listener. Every non-bill node is
	 * expected to carry "bb2.partQuantity".
	 */
	private void selectMaterial() {
		BB2Node node;
		Iterator it = table.getDataBox().getAllElementsReverse().iterator();
		table.getTree().expandAll();
		while (it.hasNext()) {
			node = (BB2Node) it.next();
			this.expandAllNode(node);
			if (!BomTTreeTable.isBom(node)) {	
				BigDecimal qty = (BigDecimal)node.getClientProperty("bb2.partQuantity");
        		if (qty.compareTo(BigDecimal.ZERO)!=0){			
        			node.setSelected(true);
        		}else{
					node.setSelected(false);
        		}
			}else{
				node.setSelected(false);
			}
		}
	}
	
	/**
	 * When the params node is selected , its children should be unselected!
	 */
	private void unSelectedChildren(BB2Node node){
		Iterator it = node.children();
		while (it.hasNext()) {
			BB2Node child = (BB2Node)it.next();
			if (BomTTreeTable.isBom(child)) {	
				unSelectedChildren(child);
			}
			if(child.isSelected()){
				child.setSelected(false);
			}
		}
	}

	/**
	 * When the params node is selected , its parent should be unselected!
	 * 
	 * @param node
	 */
	private void unSelectedParent(BB2Node node){
		BB2Node parent = (BB2Node)node.getParent();
		if(parent!=null&&parent.isSelected()){
			parent.setSelected(false);
		}
		if(parent!=null&&parent.getParent()!=null){
			unSelectedParent(parent);
		}
	}

	/**
	 * Validates the quantity field, strips thousands commas and rebuilds every node's total from
	 * the top. Example: ordered "1,500" and a child qty of 2 give 3000.0000; the scale is always 4
	 * with HALF_UP rounding.
	 */
	void btnRefresh_Action() {
		if (!(ClientUtil.isDoubleDigit("Qty Ordered", txtQtyOrdered, this,true)))
			return;
		BigDecimal qtyOrdered = new BigDecimal(txtQtyOrdered.getText()
				.replaceAll(",", ""));
		List roots = ((BB2Node) table.getDataBox().getRootElements()
				.get(0)).getChildren();
		for (Object o : roots) {
			BB2Node node = (BB2Node) o;
			BigDecimal qty = (BigDecimal) node
					.getClientProperty("qty");
			node.putClientProperty("bb2.partQuantity", 
							qty.multiply(qtyOrdered).setScale(4, RoundingMode.HALF_UP));
			refreshChild(node);
		}
	}

	/**
	 * Each child's total is its qty times the parent's total, which was set before this call, so
	 * the recursion must run top down. Example: parent 6.0000 and child qty 0.5 give 3.0000.
	 */
	private void refreshChild(BB2Node child) {
		if (child.childrenSize() == 0)
			return;
		List childs = child.getChildren();
		for (Object o : childs) {
			BB2Node node = (BB2Node) o;
			BigDecimal qtyOrdered = (BigDecimal) ((BB2Node) node.getParent())
					.getClientProperty("bb2.partQuantity");
			BigDecimal qty = (BigDecimal) node.getClientProperty("qty");
			node.putClientProperty("bb2.partQuantity", 
							qty.multiply(qtyOrdered).setScale(4, RoundingMode.HALF_UP));
			refreshChild(node);
		}
	}

	/**
	 * Skips the root and checks each node with a non-null, nonzero total. Because every check
	 * triggers the selection listener, a later check clears an earlier checked ancestor or
	 * descendant, so the result depends on the data box's iteration order.
	 */
	void btnSelectAll_Action() {
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			BB2Node node = (BB2Node) it.next();
			if (node.getParent() == null)//filter root
				continue;
			BigDecimal qty = (BigDecimal) node.getClientProperty("bb2.partQuantity");
			if (qty != null && qty.compareTo(BigDecimal.ZERO)!=0) {			
				node.setSelected(true);
			} else {
				node.setSelected(false);
			}
		}
	}
	
	//expand a bom node and all bom nodes below it
	void expandAllNode(BB2Node node) {		
		if (BomTTreeTable.isBom(node)) {			
			table.getTree().expand(node);
			 Iterator it = node.children();
			while (it.hasNext()) {
				expandAllNode((BB2Node) it.next());
			}		
		} else {
			return;
		}
	}

	/**
	 * Picks the initial selection; in the mfg case every node is also expanded first, although
	 * btnUnSelectAll_Action collapses each node it visits.
	 */
	void setSelectAction(){
		if(setupByMfg.equals(true)){
			Iterator it = table.getDataBox().getAllElementsReverse().iterator();
			while (it.hasNext()) {
				BB2Node node = (BB2Node) it.next();
				    expandAllNode(node); //拓展所有
			}
			btnUnSelectAll_Action();//取消所有子模型的选择状态
			BomWOSetUpModelTreeTable.setSelectNode(table, mfgBillSetupInfo);//根据调用传来得region 信息 选中正确的 part
		}else{
			btnSelectAll_Action();
		}
	}
	
	
	/**
	 * The root is skipped, so it keeps its checked state and stays expanded.
	 */
	void btnUnSelectAll_Action() {
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			BB2Node node = (BB2Node) it.next();
			if (node.getParent() == null)//filter root
				continue;
			node.setSelected(false);
			table.getTree().collapseAll(node);//收回该部件
		}
		
	}

	/**
	 * Builds one setup agent per distinct part from the checked nodes. A part selected twice, with
	 * totals 2 and 3, becomes one agent with qty 5 and merged replacement text.
	 */
	void setup_Action() {
		HashMap<BB2Part, WorkOrderItemSetupItemAgent> result = new HashMap<BB2Part, WorkOrderItemSetupItemAgent>();
		Iterator it = table.getDataBox().getSelectionModel()
				.getAllSelectedElement().iterator();
		ArrayList list = new ArrayList();
		while (it.hasNext()) {

			BB2Node node = (BB2Node) it.next();
			// The selection model may return elements whose selected flag is false, so those are
			// skipped.
			if (!node.isSelected())
				continue;
			Object o = node.getClientProperty("replace");
			// A missing "replace" value becomes an empty string so combineSubItems can treat it as
			// no replacements.
			String replaceItem = o == null ? "" : o.toString();
			WorkOrderItemSetupItemAgent agent = new WorkOrderItemSetupItemAgent();
			agent.setReplaceItem(replaceItem);
			BillItemOnHandWithPartInfoResult itemVo = (BillItemOnHandWithPartInfoResult) node
					.getUserObject();
			// The key uses the item's part from for every node, so nodes differing only in part
			// from are merged.
			BB2Part part = new BB2Part(itemVo.getPartPk(), vo.getPartFrom());
			agent.setPartPk(itemVo.getPartPk());
			agent.setPartFrom(vo.getPartFrom());
			agent.setQty((BigDecimal) node
					.getClientProperty("bb2.partQuantity"));
			// The first agent for a part stays in the map and absorbs later duplicates; list
			// records parts in first-seen order.
			if (result.keySet().contains(part)) {
				WorkOrderItemSetupItemAgent oldAgent = result.get(part);
				BigDecimal oldQty = oldAgent.getQty();
				oldAgent.setQty(oldQty.add(agent.getQty()));
				String newReplaceItem = combineSubItems(oldAgent
						.getReplaceItem(), agent.getReplaceItem());
				oldAgent.setReplaceItem(newReplaceItem);
			} else {
				result.put(part, agent);
				list.add(part);
			}

		}
		// The server receives agents in the order their parts were first seen instead of HashMap
		// order.
		ArrayList set = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			set.add(result.get(list.get(i)));
		}
        try {
            // On success the detail tab is opened through WindowUtil.invokeRefresh on the parent;
            // a failure of the setup call is shown on this dialog, a failure of the detail fetch
            // on the parent.
            WorkOrderServerActionManager.getInstance().setupWorkOrderItem(vo.getPk(), set);
            RefreshAction listener = new RefreshAction(){
                public void actionPerformed() {
                    try{
                        WorkOrderItemPartDetailResult detail = WorkOrderServerActionManager
                                .getInstance().getPartDetailResult(vo.getPk());
                        WorkOrderItemPartDetailUI ui = new WorkOrderItemPartDetailUI();
                        ui.setVO(detail);
                        MainUI.getInstance().showTab(ui);
                    }catch (ServerActionException e){
                        ClientUtil.showException(parent,e);
                    }
                }
            };
            WindowUtil.invokeRefresh(parent, listener);
        }catch (ServerActionException e){
            ClientUtil.showException(SetupWorkOrderItemUI.this,e);
        }

	}

	/**
	 * Merges two replacement strings: entries are split by ';', fields by ',' as number, type,
	 * ratio, qty, so each entry needs at least four fields. Example: "A,X,1,2" with
	 * "a,X,1,3;B,Y,1,1" gives "A,X,1,5;B,Y,1,1". A blank item2 returns item1, or "" when both are
	 * blank.
	 */
	private String combineSubItems(String item1, String item2) {
		if(item2 != null && ! "".equals(item2.trim())){
			// nothing to merge with, keep the new replacements as they are
			if (item1 == null || "".equals(item1.trim())) {
				return item2;
			}
			String[] items1 = item1.split(";");
			String[] items2 = item2.split(";");
			int count1 = items1.length;
			int count2 = items2.length;
			String text1 = "";
			String text2 = "";
			String partNumber1 = "";
			String partType1 = "";
			String partNumber2 = "";
			String partType2 = "";
			String qty1 = "";
			String qty2 = "";
			String ratio ="";
			String returnString = "";
			// Indices of item2 entries already added into an item1 entry, so they are not appended
			// again.
			HashSet numberSet = new HashSet();
			for (int i = 0; i < count1; i++) {
				text1 = items1[i];
				String[] s1 = text1.split(",");
				partNumber1 = s1[0];
				partType1 = s1[1];
				ratio = s1[2];
				qty1 = s1[3];
				BigDecimal qty = new BigDecimal(qty1);
				// Each item1 entry adds the qty of every item2 entry whose trimmed number and type
				// match ignoring case.
				for (int j = 0; j < count2; j++) {
					text2 = items2[j];
					String[] s2 = text2.split(",");
					partNumber2 = s2[0];
					partType2 = s2[1];
					qty2 = s2[3];
					if (partNumber1.trim().equalsIgnoreCase(partNumber2.trim())
							&& partType1.trim().equalsIgnoreCase(partType2.trim())) {
						qty = qty.add(new BigDecimal(qty2));
						if (!numberSet.contains(j)) {
							numberSet.add(j);
						}
					}

				}
				// The rebuilt entry keeps item1's own spelling and ratio; only the quantity
				// changes.
				items1[i] = partNumber1 + "," + partType1
						 + ","+ ratio	+ ","+ qty;
			}

			for (int i = 0; i < count1; i++) {
				if ("".equals(returnString)) {
					returnString = items1[i];
				} else {
					returnString = returnString
							+ ";" + items1[i];
				}
			}

			// Unmatched item2 entries are appended after all item1 entries, in their original
			// order.
			for (int i = 0; i < count2; i++) {
				if (!numberSet.contains(i)) {
					if ("".equals(returnString)) {
						returnString = items2[i];
					} else {
						returnString = returnString
								+ ";" + items2[i];
					}
				}
			}

			return returnString;
		}else{
			if(item1 !=null && !"".equals(item1.trim()))
				return item1;
			return "";
		}
	}
	
	/**
	 * Button editor for the replace column: getTableCellEditorComponent stores the row's node and
	 * replacement set, and editPerformed opens BillItemReplaceDialog with the current cell text.
	 * If the dialog is not cancelled, its selected items become the cell value. With no
	 * replacements a no-data message is shown and the value is unchanged.
	 */
	public static class BillItemReplaceForSetupWOEditor extends ButtonEditor {
		/**
		 * Filled from the row's BillItemOnHandWithPartInfoResult each time editing starts.
		 */
		HashSet<BillItemReplacementVO> set = null;
		BB2Node node=null;
		@Override
		public void cancelPerformed() {
		}

		@Override
		public void editPerformed(){
			if (set==null||set.isEmpty()){ CommonUI.showNoData(null);
				return;
			}
			BillItemReplaceDialog dlg = new BillItemReplaceDialog(table,node,set,value==null?"":value.toString());
			dlg.setVisible(true);
			// A cancelled dialog leaves the earlier replacement text in place.
			if (!dlg.isCanceld()) {
				this.value = dlg.getSelectItemsToString();
			}
		}

		@Override
		public void okPerformed() {

		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column) {
			// Both table kinds map the row index back to its node the same way.
			if(table instanceof HyperElementTable) {
            	this.node=(BB2Node)((HyperElementTable)table).getElementByRowIndex(row);
            	Object o = node.getUserObject();
                if(o instanceof BillItemOnHandWithPartInfoResult){
                	BillItemOnHandWithPartInfoResult oo = (BillItemOnHandWithPartInfoResult)o;
                	this.set = (HashSet<BillItemReplacementVO>) oo.getBillItemReplacements();
                }
            }
			if(table instanceof HyperTTreeTable) {
            	this.node=(BB2Node)((HyperTTreeTable)table).getElementByRowIndex(row);
            	Object o = node.getUserObject();
                if(o instanceof BillItemOnHandWithPartInfoResult){
                	BillItemOnHandWithPartInfoResult oo = (BillItemOnHandWithPartInfoResult)o;
                	this.set = (HashSet<BillItemReplacementVO>) oo.getBillItemReplacements();
                }
            }
			return super.getTableCellEditorComponent(table, value, isSelected, row,
					column);
		}
	}

}
