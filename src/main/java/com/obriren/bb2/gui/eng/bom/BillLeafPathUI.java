/*
 * Shows every usage path that leads from a BOM root down to one part, in two tabs. The tree tab
 * turns each path into a parent-to-child chain of nodes and marks the final node with a critical
 * alarm. The topology tab draws each path again as linked nodes hanging from a single node named
 * after the root bill. Both views are built from vo.getItems, which is iterated twice, so each
 * call must return a fresh iterator over the same paths.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemUsagePathResult;
import com.obriren.bb2.common.BillItemUsageResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.AlarmSeverity;
import twaver.ElementAttribute;
import twaver.Link;
import twaver.Node;
import twaver.TDataBox;
import twaver.network.TNetwork;

public class BillLeafPathUI extends ClientUI{
	private static final String ICON_PART = "/com/obriren/bb2/gui/images/module.gif";
	private HyperTTreeTable treeTable = new HyperTTreeTable();
	/**
	 * Each item is one path, ordered from the top of the BOM down to the part being looked up.
	 */
	private BillItemUsageResult vo = null;
	private BillPK bomRoot = null;
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|ok");

	public BillLeafPathUI(BillItemUsageResult vo,BillPK bomRoot) {
		this.vo = vo;
		this.bomRoot = bomRoot;
		init();
		ClientUtil.setupWindow(this);
	}
	private void init(){
		add(buttonPane,BorderLayout.SOUTH);
		JPanel pane = new JPanel(new BorderLayout());
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JTabbedPane tab = new JTabbedPane();
		tab.addTab("Tree View",new JScrollPane(treeTable));
		TNetwork network = new TNetwork();
		tab.addTab("Topology View",network);
		pane.add(tab,BorderLayout.CENTER);
		add(pane,BorderLayout.CENTER);	
		// The header names the part as "number,type" together with the root bill number.
		String headerTitle = EngineeringUtil.getString("BillLeafPathUI.HeaderTitle",new String[]{vo.getPartPk().getPartNumber()+","+vo.getPartPk().getPartType(),bomRoot.getBillNumber()});
		JLabel lbTitle = new JLabel(headerTitle);
		pane.add(lbTitle,BorderLayout.NORTH);
		
		TDataBox box = treeTable.getDataBox();
		// Clears the propagator so the alarm set on each path's last node stays on that node
		// instead of being carried up to its ancestors.
		box.setAlarmPropagator(null);
		treeTable.registerElementClassAttributes(Node.class, getTreeTableColumnProperties());
		treeTable.setElementClass(Node.class);
		// Columns are built only after the attributes are registered for Node and Node is set as
		// the element class, because they come from that registration.
		treeTable.initExtendColumn();
		treeTable.getColumnByName("table.column.tree").setDisplayName("BOM Path");
		
		Iterator<ArrayList<BillItemUsagePathResult>> it = vo.getItems();
		while(it.hasNext()){
			ArrayList<BillItemUsagePathResult> path = (ArrayList<BillItemUsagePathResult>)it.next();
			Iterator<BillItemUsagePathResult> pathIT = path.iterator();
			// A path's first node has no parent and becomes a top-level row; every later node is
			// parented to the one before it.
			Node lastNode = null;
			while(pathIT.hasNext()){
				BillItemUsagePathResult result = pathIT.next();
				// Every path gets brand-new nodes, so two paths that share a prefix appear as
				// separate branches rather than merging.
				Node node = new Node(result);
				node.setName(result.getPk().getPartNumber());
				if(lastNode!=null) node.setParent(lastNode);
				node.setIcon(ICON_PART);
				node.setBusinessObject(result);
				box.addElement(node);
				// The last entry of a path is the part being looked up, so it alone gets the
				// critical alarm; in a one-entry path that single node is both the top and the
				// target.
				if(!pathIT.hasNext())  node.getAlarmState().addNewAlarm(AlarmSeverity.CRITICAL);
				lastNode = node;
			}
		}
		treeTable.getTree().expandAll();
		// The tree's own root is hidden, so each path's first node shows as a top-level row.
		treeTable.getTree().setRootVisible(false);
		
		//Add topology view
		Node rootNode = new Node();
		rootNode.setName(bomRoot.getBillNumber());
		rootNode.setImage(ICON_PART);
		rootNode.getAlarmState().addAcknowledgedAlarm(AlarmSeverity.WARNING);
		network.getDataBox().addElement(rootNode);
		it = vo.getItems();
		while(it.hasNext()){
			ArrayList<BillItemUsagePathResult> path = (ArrayList<BillItemUsagePathResult>)it.next();
			Iterator<BillItemUsagePathResult> pathIT = path.iterator();
			// Every path starts at the shared root node, which replaces the path's first entry.
			Node lastNode = rootNode;
			// Skips the first entry because the shared root already represents it, so every path
			// must hold at least one entry or this call throws.
			pathIT.next();
			while(pathIT.hasNext()){
				BillItemUsagePathResult result = pathIT.next();
				Node node = new Node();
				node.setName(result.getPk().getPartNumber());
				node.setImage(ICON_PART);
				network.getDataBox().addElement(node);
				if(lastNode!=null){
					// Chains each node to the one before it; for a path A, B, C this gives links
					// root to B and B to C.
					Link link = new Link(lastNode,node);
					link.putLinkWidth(1);
					link.putLinkOutlineWidth(0);
					link.putLinkColor(Color.black);
					network.getDataBox().addElement(link);
				}
				// As in the tree view, the final node is the looked-up part and gets the critical
				// alarm, here as an acknowledged one.
				if(!pathIT.hasNext()) node.getAlarmState().addAcknowledgedAlarm(AlarmSeverity.CRITICAL);
				lastNode = node;
			}
		}
		// Lays out the graph only after all nodes and links are added, so the layout covers every
		// path.
		network.doLayout(1,true);
		setTitle(EngineeringUtil.getString("BillLeafPathUI.Title",bomRoot.getBillNumber()));
	}
	/**
	 * Builds read-only columns whose names are property paths on each node's business object; for
	 * example "pk.partType" reads partType from that object's pk.
	 */
	private static List getTreeTableColumnProperties() {
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		//Part Type
		ElementAttribute attr = new ElementAttribute();
		attr.setBusinessProperty(true);
		attr.setEditable(false);
		attr.setName("pk.partType");
		attr.setDisplayName(EngineeringUtil.getString("BillLeafPathUI.Column.PartType"));
		attributes.add(attr);
		//Item Number
		attr = new ElementAttribute();
		attr.setBusinessProperty(true);
		attr.setEditable(false);
		attr.setName("itemNumber");
		attr.setRendererClass(CenteredRenderer.class.getName());
		attr.setDisplayName(EngineeringUtil.getString("BillLeafPathUI.Column.ItemNumber"));
		attributes.add(attr);
		//isSparePart?
		attr = new ElementAttribute();
		attr.setBusinessProperty(true);
		attr.setEditable(false);
		attr.setName("sparePart");
		attr.setRendererClass(BooleanRenderer.class.getName());
		attr.setDisplayName(EngineeringUtil.getString("BillLeafPathUI.Column.SparePart"));
		attributes.add(attr);
		//usageQty
		attr = new ElementAttribute();
		attr.setBusinessProperty(true);
		attr.setEditable(false);
		attr.setName("usageQty");
		attr.setRendererClass(NumberRenderer.class.getName());
		attr.setDisplayName(EngineeringUtil.getString("BillLeafPathUI.Column.UsageQty"));
		attributes.add(attr);
		//itemQty
		attr = new ElementAttribute();
		attr.setBusinessProperty(true);
		attr.setEditable(false);
		attr.setName("itemQty");
		attr.setRendererClass(NumberRenderer.class.getName());
		attr.setDisplayName(EngineeringUtil.getString("BillLeafPathUI.Column.ItemQty"));
		attributes.add(attr);
		//Description
		attr = new ElementAttribute();
		attr.setBusinessProperty(true);
		attr.setEditable(false);
		attr.setName("descripiton");
		// This column takes any spare width when the table is wider than its columns need.
		attr.setExtraWidthAssignable(true);
		attr.setDisplayName(EngineeringUtil.getString("BillLeafPathUI.Column.Description"));
		attributes.add(attr);
		
		return attributes;
	}
}
