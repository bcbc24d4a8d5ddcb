/*
 * Shows a bill of materials as a lazily loaded tree table with a single root built from a bill
 * header. Each BOM node's children are fetched from the engineering server one level at a time.
 * Every node carries its bill item as user object plus a "key" of part number and type. While
 * children load, a child whose key already appears above it gets a critical alarm and is made a
 * leaf, and a matching ancestor above the direct parent is drawn red. Selecting a node clears
 * selected ancestors and children below it, and static helpers build the column list, encode node
 * paths as "@"-joined item numbers and reselect nodes from them.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartTypeComparator;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.BuyerCodeRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.MakeBuyRenderer;
import com.obriren.bb2.gui.swing.renderer.MfrRenderer;
import com.obriren.bb2.gui.swing.renderer.PartOnlyWithPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.TraceableRenderer;
import com.obriren.bb2.gui.swing.renderer.WIRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import twaver.AlarmSeverity;
import twaver.AlarmState;
import twaver.CheckableFilter;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.tree.LazyLoader;

public class BomWOSetUpModelTreeTable extends HyperTTreeTable {
	/**
	 * Client property name that prepareRenderer checks to paint a node's first column red;
	 * isChildContainFather sets it on a repeated ancestor.
	 */
	public static final String WARNING				  = "warning";
	/**
	 * Data box of this table, cached in init; setRoot and addChildNode add every node to it.
	 */
	private TDataBox box;
	
	/**
	 * Registers the given column attributes, typically from getBomTree, for BB2Node rows before
	 * init wires up the tree behavior.
	 */
	public BomWOSetUpModelTreeTable(List<ElementAttribute> attributes){
		registerElementClassAttributes(BB2Node.class, attributes);
		init();
	}
	
	/**
	 * Replaces the whole tree with one root for the given bill. The root's "root" flag keeps it
	 * uncheckable, and its bill value "BOM" from covertBillToBillItem makes the lazy loader treat
	 * it as expandable; it is expanded at once so its first level shows.
	 */
	public void setRoot(BillWithPartInfoResult result) {
		box.clear();
		BillItemWithPartInfoResult bill=covertBillToBillItem(result);
		BB2Node node = new BB2Node();
		node.setUserObject(bill);
		node.setName(bill.getPartPk().getPartNumber());
		node.putClientProperty("root", true);
		// The key has the form "partNumber,partType", for example "A100,P", and is what
		// isChildContainFather compares, ignoring case, to detect a part repeating under itself.
		node.putClientProperty("key", bill.getPartPk().getPartNumber()+","+bill.getPartPk().getPartType());
		box.addElement(node);
		node.setSelected(false);
		getTree().expand(node);
		packColumns();
	}
	
	/**
	 * Sets up the hidden root row, the selection mode, the checkbox filter, lazy loading of BOM
	 * children and the listener that keeps selection from nesting along a branch.
	 */
	private void init() {
		box = getDataBox();
		getTree().setRootVisible(false);
		setElementIconGenerator();
		setElementClass(BB2Node.class);
		setRowHeight(20);
		initExtendColumn();
		getTree().setTTreeSelectionMode(1); 
		// Only the node flagged "root" in setRoot is excluded from checking; all other nodes can
		// be checked.
		getTree().setCheckableFilter(new CheckableFilter() {
			public boolean isCheckable(Element element) {
				BB2Node node=(BB2Node)element;
				if ((node.getClientProperty("root")!=null)&&(node.getClientProperty("root").equals(true))){
					return false;
				}
				return true;
			}});
		getColumnByName("table.column.tree").setDisplayName(EngineeringUtil.getString("BomTTreeTable.PartNumber"));
		// Nodes whose user object has a non-empty bill are expandable; load asks the server for
		// that bill's items, keyed by the part number and type read from the node's bb2.partPk
		// property, while non-BOM nodes are just marked loaded.
		getTree().setLazyLoader(new LazyLoader(){
			public boolean isLeaf(Element element) {
				return !isBom(element);
			}
			
			public void load(Element element) {
				if (isBom(element)){
					PartPK itemPk=(PartPK)element.getClientProperty("bb2.partPk");
					BillPK parentBillPK = new BillPK(itemPk.getPartNumber(),itemPk.getPartType());
					addChildNode(parentBillPK,element);
				} else {
					element.putClientProperty("isLoaded", Boolean.TRUE);
				}
			}
			
			// Loaded means the "isLoaded" property is set, which addChildNode does only after a
			// fetch returned a list; after a server error it stays unset.
			public boolean isLoaded(Element element) {
				if (element.getClientProperty("isLoaded") != null) {
						return true;
				}
				return false;
			}});
		
		// When a node turns selected, its selected ancestors and children are cleared, so a
		// selected node has no selected node above it; turning a node unselected triggers no
		// clearing.
		getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent evt) {
                if ("selected".equalsIgnoreCase(evt.getPropertyName())) { 
                    final BB2Node node =
                        (BB2Node)evt.getSource();
                    if (Boolean.TRUE.equals(evt.getNewValue())) {
                        unSelectedParent(node);
                        unSelectedChildren(node);
                    }
                }
            }
        });
	}

	/**
	 * Clears selection on the parent, then recurses upward while there is a grandparent, so every
	 * ancestor up to the top node is cleared.
	 */
	private void unSelectedParent(BB2Node node){
		BB2Node parent = (BB2Node)node.getParent();
		if( parent == null){
			return;
		}
		if (parent != null && parent.isSelected()) {
            parent.setSelected(false);
        }
		if(parent.getParent() != null){
			unSelectedParent(parent);
		}
	}
	
	/**
	 * Clears selection on each direct child and, depth first, on the subtrees of children that
	 * BomTTreeTable.isBom accepts.
	 */
	private void unSelectedChildren(BB2Node node){
		for (final Iterator<BB2Node> it = node.children(); it.hasNext();) {
            final BB2Node child = it.next();         
            if(BomTTreeTable.isBom(child)) {
                unSelectedChildren(child);
            }
            if (child.isSelected()) {
                child.setSelected(false);
            }
        }
	}
	
	/**
	 * Fetches the bill's items for the current language and appends one node per item under
	 * element, adding each to the data box. On a server error the exception is shown, nothing is
	 * added, and element is not marked loaded.
	 */
	private void addChildNode(BillPK parentBillPK, Element element) {
		Collection list=null;
		try {
			list = EngServerActionManager.getInstance().findBillItemWithPartInfoByBillPk(parentBillPK,ClientContext.getLanguageCode(), true);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		if (list != null) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				BB2Node node = new BB2Node();
				BillItemWithPartInfoResult bill = (BillItemWithPartInfoResult) it.next();
				node.setUserObject(bill);
				node.setName(bill.getPartPk().getPartNumber());
				node.putClientProperty("key", bill.getPartPk().getPartNumber()+","+bill.getPartPk().getPartType());
				element.addChild(node);
				box.addElement(node);
				// The part already occurs among its ancestors: flag it and stop it from expanding further
				if(isChildContainFather(element, (String)node.getClientProperty("key"))){
					AlarmState  alarm=new AlarmState();
					alarm.addAcknowledgedAlarm(AlarmSeverity.CRITICAL);
					node.setAlarmState(alarm);
					// An empty bill makes isBom false, so the lazy loader treats the repeated node
					// as a leaf and the repeating chain is not fetched again level after level.
					bill.setBill("");
					node.putClientProperty(" ", Boolean.TRUE);
				}
			}
			element.putClientProperty("isLoaded", Boolean.TRUE);
		}
	}
	/**
	 * Returns true if value equals, ignoring case, the key of node or of any ancestor. Only
	 * ancestors matched by the father check get the "warning" mark; a match on the node passed in
	 * returns without marking. Example: under root R keyed "A,P" with child E, adding a child
	 * keyed "A,P" checks E, then finds R as E's father and marks R.
	 */
	public boolean isChildContainFather(Element node ,String value) {
		if (node==null){return false;}
		String name=(node.getClientProperty("key")==null)?"":node.getClientProperty("key").toString();
		if (name.equalsIgnoreCase(value)){
			return true;
		}else {
			Element father = (Element)node.getParent();
			if (father==null){
				return false;
			}
			if (((String)father.getClientProperty("key")).equalsIgnoreCase(value)){
				father.putClientProperty("warning", Boolean.TRUE);
				return true;
			}
			return isChildContainFather(father, value);
		}
	}
	 
	/**
	 * Paints the tree column red for elements carrying the warning mark; components from
	 * CustomBackground renderers are returned without recoloring.
	 */
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		Element element = getElementByRowIndex(row);
		if (renderer instanceof CustomBackground){
			return component;
		}
		if (element.getClientProperty("warning")!=null&&column==0){
			component.setForeground(Color.RED);
			}
		return component;
	}
	
	/**
	 * Reselects nodes from a ";"-separated list of paths as produced by getNodeString, for example
	 * "10@20;30". For each path, every element of the data box is tried in reverse order; null or
	 * empty input does nothing.
	 */
	public static void setSelectNode(HyperTTreeTable table ,String string) {
		if ((string==null)||(string.equals(""))){ return ;}
		String [] str = string.split(";");
		for (int i = 0, length = str.length;i<length;i++){
			for (Iterator it = table.getDataBox().getAllElementsReverse().iterator();it.hasNext();){
				BB2Node node = (BB2Node)it.next();
				setSelectNode(table,node,str[i]);
			}
		}
	}
	/**
	 * Selects node if its path equals str; otherwise, for a BOM node, expands it and searches its
	 * children. On this class's tables each selection fires the listener from init, so when two
	 * given paths are nested only the one selected later stays selected.
	 */
	public static void setSelectNode(HyperTTreeTable table,BB2Node node, String str) {
		if (str.equals(getNodeString(node,""))){			
			node.setSelected(true);
		}else if (isBom(node)){
			table.getTree().expand(node);
			for (Iterator it = node.children();it.hasNext();){
				BB2Node child =(BB2Node)it.next();
				setSelectNode(table,child,str);
			}
		}
	}
	
	public static String getNodeString(BB2Node node ,String str){
		Object info = node.getUserObject();
		if (info instanceof BillItemWithPartInfoResult){
			str = ((BillItemWithPartInfoResult)info).getBillItemPk().getBillItemNumber();
		} else {
			if (info instanceof BillOnHandWithPartInfoResult){
				str = ((BillItemWithPartInfoResult)info).getBillItemPk().getBillItemNumber();
			}
		}
		if (node.getParent()!=null) {
			node = (BB2Node)node.getParent();
			str = getNodeString(node,str)+"@"+str;
		}
		// Drops the leading "@" left when the top node's item number is empty.
		return (str.startsWith("@"))?str.replaceFirst("@", ""):str;
	}
	
	/**
	 * Wraps a bill header as a bill item so the root row fills the same columns as item rows. The
	 * bill is fixed to "BOM" so isBom accepts it, and the item key reuses the bill number and type
	 * with an empty item number. Quantity, assembly sequence and kit are left empty.
	 */
	public static BillItemWithPartInfoResult covertBillToBillItem(BillWithPartInfoResult bom) {
		BillItemWithPartInfoResult bill =new BillItemWithPartInfoResult();
		bill.setPartPk(bom.getPartPk());
		bill.setRevision(bom.getRevision());
		bill.setHold(bom.getHold());
		bill.setDrawing(bom.getDrawing());
		bill.setBill("BOM");		
		bill.setTraceable(bom.getTraceable());
		bill.setDescription(bom.getDescription());
		bill.setWi(bom.getWi());
		bill.setPartUnit(bom.getPartUnit());
		bill.setMakeBuy(bom.getMakeBuy());
		bill.setWeight(bom.getWeight());
		bill.setWeightUnit(bom.getWeightUnit());
		bill.setVolume(bom.getVolume());
		bill.setVolumeUnit(bom.getVolumeUnit());		
		bill.setBuyerCode(bom.getBuyerCode());
		bill.setMaterial(bom.getMaterial());
		bill.setModelNumber(bom.getModelNumber());
		bill.setCommodityCode(bom.getCommodityCode());
		bill.setBillItemPk(new BillItemPK(bom.getBillPk().getBillNumber(),bom.getBillPk().getBillType(),""));
		bill.setTraceableLevel(bom.getTraceableLevel());
		bill.setPartQuantity(null);
		bill.setAsmSequenceNo("");
		bill.setKitNumber(null);
		return bill;
	}
	
	/**
	 * Reads the user object's "bill" property reflectively; a non-null, non-empty value means the
	 * node has its own bill and can be expanded. Any reflection error is shown and answered with
	 * false.
	 */
	public static boolean isBom(Element element) {
		try {
			String bill=(String)ReflectUtil.getObjectBeanValue(element.getUserObject(), "bill");
			return ((bill!=null)&&(!"".equalsIgnoreCase(bill)));
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		return false;
	}
	
	/**
	 * Default column set, with neither the PFEP columns nor the manufacturer columns.
	 */
	public static  List<ElementAttribute> getBomTree(){
		return getBomTree(false,false);
	}
	
	/**
	 * Builds the column list in display order. showPfep adds manufacturing sequence and box
	 * columns after the item column and drops commodity code, spare part and buyer code. needMpn
	 * inserts manufacturer ID, name and part columns before the description.
	 */
	public static List<ElementAttribute> getBomTree(boolean showPfep,boolean needMpn){
		List<ElementAttribute> attributes=new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty
              ("bb2.billItemPk.billItemNumber", 
               EngineeringUtil.getString("BomTreeTableModel.Column.Item"), 
               false, 
               new CenteredRenderer()));
		if (showPfep) {
    		attributes.add(HyperElementTable.createClientProperty
              ("bb2.asmSequenceNo",  
               EngineeringUtil.getString("BomTreeTableModel.Column.MfgSeq"), 
               false, 
               new CenteredRenderer()));
    		attributes.add(HyperElementTable.createClientProperty
              ("bb2.kitNumber", 
               EngineeringUtil.getString("BomTreeTableModel.Column.Box"), 
               false,
               new CenteredRenderer()));
        }
		attributes.add(HyperElementTable.createClientProperty
				  ("bb2.partPk", 
				   EngineeringUtil.getString("BomTreeTableModel.Column.PartType"), 
                   false, 
                   new PartOnlyWithPARenderer(),
                   new PartTypeComparator()));
		if (!showPfep) {
			attributes.add(HyperElementTable.createClientProperty
	              ("bb2.commodityCode", 
	               WareHouseUtil.getString("InventoryListResu.CommodityCode"),
	               false));
	    	attributes.add(HyperElementTable.createClientProperty
		              ("bb2.sparePart", 
		               EngineeringUtil.getString("BomTreeTableModel.Column.SparePart"), 
		               false,
		               new BooleanRenderer()));
	    }
		
		attributes.add(HyperElementTable.createClientProperty
              ("bb2.makeBuy", 
               EngineeringUtil.getString("BomTreeTableModel.Column.MakeBuy"), 
               false,
               new MakeBuyRenderer()));
		attributes.add(HyperElementTable.createClientProperty
              ("bb2.partQuantity", 
               EngineeringUtil.getString("BomTreeTableModel.Column.Qty"), 
               false, 
               new NumberRenderer()));
		attributes.add(HyperElementTable.createClientProperty
              ("bb2.bill", 
               EngineeringUtil.getString("BomTreeTableModel.Column.BOM"), 
               false,
               new BOMRenderer()));
		attributes.add(HyperElementTable.createClientProperty
              ("bb2.drawing", 
               EngineeringUtil.getString("BomTreeTableModel.Column.DWG"), 
               false,
               new DwgRenderer()));
		attributes.add(HyperElementTable.createClientProperty
              ("bb2.revision", 
               EngineeringUtil.getString("BomTreeTableModel.Column.Revision"), 
               false,
               new RevRenderer()));
		attributes.add(HyperElementTable.createClientProperty
              ("bb2.traceable", 
               EngineeringUtil.getString("BomTreeTableModel.Column.Traceable"), 
               false,
               new TraceableRenderer()));
		attributes.add(HyperElementTable.createClientProperty
              ("bb2.wi", 
               EngineeringUtil.getString("BomTreeTableModel.Column.WI"), 
               false,
               new WIRenderer()));
		attributes.add(HyperElementTable.createClientProperty
              ("bb2.partUnit", 
               EngineeringUtil.getString("BomTreeTableModel.Column.Unit"), 
               false, 
               new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty
              ("bb2.Object:com.obriren.bb2.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit" , 
               EngineeringUtil.getString("BomTreeTableModel.Column.WT_unit"), 
               false, 
               new RightRenderer()));
		if(needMpn){	
			attributes.add(HyperElementTable.createClientProperty(
				  	   "bb2.Object:com.obriren.bb2.gui.eng.bom.BomTTreeTable$MfgID(java.util.List):partManufacturer", 
				       EngineeringUtil.getString("BomTreeTableModel.Column.MfgID"), 
				       false,
				       new MfrRenderer()));
			attributes.add(HyperElementTable.createClientProperty(
					   "bb2.Object:com.obriren.bb2.gui.eng.bom.BomTTreeTable$MfgName(java.util.List):partManufacturer", 
				       EngineeringUtil.getString("BomTreeTableModel.Column.MfgName"), 
				       false));
			attributes.add(HyperElementTable.createClientProperty(
					   "bb2.Object:com.obriren.bb2.gui.eng.bom.BomTTreeTable$MfgPart(java.util.List):partManufacturer", 
				       EngineeringUtil.getString("BomTreeTableModel.Column.MfgPart"), 
				       false));
		}
		attributes.add(HyperElementTable.createClientProperty
              ("bb2.description", 
               EngineeringUtil.getString("BomTreeTableModel.Column.Description"), 
               false,
               true));
		if (!showPfep) {
			attributes.add(HyperElementTable.createClientProperty
	              ("bb2.buyerCode", 
	               EngineeringUtil.getString("BomTreeTableModel.Column.BuyerCode"), 
	               false,
	               new BuyerCodeRenderer()));
		}
		return attributes;
	}
	
	/**
	 * Column value showing the first manufacturer's ID, or an empty string when the list is null
	 * or empty; MfgName and MfgPart below do the same for the name and part number.
	 */
	public static class MfgID {	
		List<PartManufacturerVO> partManufacturer;
		public MfgID(List<PartManufacturerVO> partManufacturer) {
			this.partManufacturer = partManufacturer;
		}
		public String toString() {
			String result = "";
			if (partManufacturer != null && !partManufacturer.isEmpty()) {
				result = partManufacturer.get(0).getManufacturerId();
			}
			return result;
		}
	}
	public static class MfgName {	 
		List<PartManufacturerVO> partManufacturer;
		public MfgName(List<PartManufacturerVO> partManufacturer) {
			this.partManufacturer = partManufacturer;
		}
		public String toString() {
			String result = "";
			if (partManufacturer != null && !partManufacturer.isEmpty()) {
				result = partManufacturer.get(0).getManufacturerName();
			}
			return result;
		}
	}
	public static class MfgPart {	
		List<PartManufacturerVO> partManufacturer;
		public MfgPart(List<PartManufacturerVO> partManufacturer) {
			this.partManufacturer = partManufacturer;
		}
		public String toString() {
			String result ="";	
			if (partManufacturer != null && !partManufacturer.isEmpty()) {
				result = partManufacturer.get(0).getManufacturerPartNumber();
			}		
			return result;
		}	
	}
}
