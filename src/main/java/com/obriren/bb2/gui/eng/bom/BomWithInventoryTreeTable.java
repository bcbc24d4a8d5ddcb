/*
 * Shows a bill of materials as a lazily expanding tree table in which every row carries inventory
 * figures for its part. setRoot fills the data box with one root node built from a bill result,
 * and the lazy loader asks EngServerActionManager for each bill's items when a bill row is
 * expanded. When a quantity field is supplied, a data box listener multiplies each new row's
 * quantity by its parent's total, and in PFEP mode addChildren then marks the build units that
 * on-hand stock can cover. Rows whose part also appears among their ancestors get a warning flag,
 * which prepareRenderer shows as red text.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartTypeComparator;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.BuyerCodeRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.InSipRenderer;
import com.obriren.bb2.gui.swing.renderer.InSitRenderer;
import com.obriren.bb2.gui.swing.renderer.InWipRenderer;
import com.obriren.bb2.gui.swing.renderer.MRPRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.swing.renderer.PartOnlyWithPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.TraceableRenderer;
import com.obriren.bb2.gui.swing.renderer.WIRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import twaver.AlarmSeverity;
import twaver.AlarmState;
import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.tree.LazyLoader;

public class BomWithInventoryTreeTable extends HyperTTreeTable {
    /**
     * Client property key for a row's per-parent quantity, copied from the item's part quantity in
     * addChildren and read back by the data box listener.
     */
    public static final String QTY = "qty";
    public static final String UNIT = "unit";
    /**
     * Key for the total quantity a row needs for the whole build, written by the listener and read
     * by the PFEP unit marking; it shares its key with the quantity column.
     */
    public static final String TRUEQTY = "bb2.partQuantity";
    /**
     * Key set on a row, and on the ancestor it repeats, when a part recurs in its own ancestor
     * chain; prepareRenderer paints such rows red in the tree column.
     */
    public static final String WARNING = "warning";

    private TDataBox box;
    /**
     * Chosen by setRoot and read by addChildNode during later lazy loads, so it affects only the
     * error handling of rows loaded after the call.
     */
    private boolean isPrint = false;
    private boolean needLocation;
    private boolean isPfep;
    /**
     * Build quantity entered by the user; when null, no listener is registered and no TRUEQTY
     * values are computed.
     */
    private JTextField txtQty;

    public BomWithInventoryTreeTable() {
        // With no quantity field, rows get no computed totals and no units can be marked.
        this(null);
    }

    public BomWithInventoryTreeTable(JTextField txtQty) {
        this(initBomWithInventory(), txtQty , false, false);
    }

    public BomWithInventoryTreeTable(JTextField txtQty, boolean isSelectable) {
        this(initBomWithInventory(), txtQty, false, isSelectable, false);
    }

    public BomWithInventoryTreeTable(ArrayList<ElementAttribute> attributes, JTextField txtQty , boolean isPfep, boolean needLocation) {
    	this(attributes, txtQty , isPfep, false, needLocation);
    }    
    
    public BomWithInventoryTreeTable(ArrayList<ElementAttribute> attributes, JTextField txtQty , boolean isPfep, boolean isSelectable, boolean needLocation) {
        // Stored before init because needLocation is passed to the server on every lazy load.
        this.needLocation = needLocation;
        init(txtQty, isPfep, isSelectable);
        initTable(attributes);
    }

    private void init(JTextField txtQty , boolean isPfep, final boolean isSelectable) {
        // Every later add, clear and listener uses this data box, so it is fetched first.
        box = this.getDataBox();
        this.txtQty = txtQty;
        this.isPfep = isPfep;
        // The hidden root lets the bill's top row appear as the first visible row.
        this.getTree().setRootVisible(false);
        this.setElementClass(BB2Node.class);
        this.setEditable(false);
        this.setRowHeight(20);
        this.getColumnByName("table.column.tree").setDisplayName(EngineeringUtil.getString("BomTTreeTable.PartNumber"));
        this.setElementIconGenerator();
        this.initLazyLoader();
        // The listener exists only with a quantity field because it reads the entered quantity
        // each time a row is added.
        if(txtQty != null){
        	// derive the total quantity needed for each added node from its parent's quantity
        	box.addDataBoxListener(new DataBoxAdapter(){
				@Override
				public void elementAdded(DataBoxEvent e) {
		            BB2Node node = (BB2Node) e.getElement();
		            BigDecimal qty = (BigDecimal) node.getClientProperty(QTY);
		            // The root row built by setRoot has no QTY, so it gets no TRUEQTY here.
		            if(qty == null)
		            	return;
		            BigDecimal inputQty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
		            // addChildren attaches a row to its parent before adding it to the box, so the
		            // parent is already set when this event fires.
		            BigDecimal parentQty = (BigDecimal) (node.getParent().getClientProperty(TRUEQTY));
		            if(parentQty == null)
		            	parentQty = inputQty;
		            BigDecimal qtyNeed = parentQty.multiply(qty).setScale(4, BigDecimal.ROUND_HALF_UP);
		            node.putClientProperty(TRUEQTY, qtyNeed);
		            // In selectable tables, only rows with a positive total start out selected.
		            if(isSelectable &&  qtyNeed.compareTo(BigDecimal.ZERO) >0)
		            	node.setSelected(true);
				}        		
        	});
        }
    }

    public void initTable(ArrayList<ElementAttribute> attributes) {
        // Clearing before registering columns drops rows built against the previous column set.
        box.clear();
        registerElementClassAttributes(BB2Node.class, attributes);
        this.initExtendColumn();
        this.packColumns();
    }

    /**
     * Errors from the server call are reported in a dialog and leave the current tree unchanged.
     */
    public void setRoot(BillPK pk) {
        try {
            BillOnHandWithPartInfoResult result  = EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk(pk, ClientContext.getLanguageCode());
            setRoot(result);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    public void setRoot(BillOnHandWithPartInfoResult result) {
        setRoot(result, false);
    }

    public void setRoot(BillOnHandWithPartInfoResult result, boolean isPrint) {
        this.isPrint = isPrint;
        BB2Node node = new BB2Node();
        node.setUserObject(covertBillToBillItem(result));
        node.setName(result.getPartPk().getPartNumber());
        // The box is cleared only after the conversion, so a failure there leaves the old tree in
        // place; expanding the new root then starts the first lazy load.
        box.clear();
        box.addElement(node);
        getTree().expand(node);
        // Widths are recalculated after the first level of children has been loaded.
        packColumns();
    }

    private void initLazyLoader() {
        getTree().setLazyLoader(new LazyLoader() {
            @Override
            public void load(Element element) {
                // For bill rows accepted by BomTTreeTable.isBom, the child bill key is built from
                // the part number and part type stored on the row.
                if (BomTTreeTable.isBom(element)) {
                	PartPK itemPk = (PartPK)element.getClientProperty("bb2.partPk");
                	BillPK parentBillPK =new BillPK(itemPk.getPartNumber(), itemPk.getPartType());
                    addChildNode(parentBillPK, element);
                } else {
                    // Non-bill rows are flagged loaded at once so the tree never asks for their
                    // children again.
                    element.putClientProperty("isLoaded", Boolean.TRUE);
                }
            }

            @Override
            public boolean isLoaded(Element element) {
                // Any value under "isLoaded" counts as loaded; addChildren and the branch above
                // are what set it.
                if (element.getClientProperty("isLoaded") != null) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isLeaf(Element element) {
                return !BomTTreeTable.isBom(element);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void addChildNode(BillPK parentBillPK, Element element) {
        // Both branches issue the same server query; they differ only in the cast and in whether
        // the error dialog is owned by this table.
        if (isPrint) {
            try {
                Collection list = EngServerActionManager.getInstance().findBillItemOnHandWithPartInfoByBillPk(parentBillPK, ClientContext.getLanguageCode(), needLocation);
                addChildren(list, element);
            } catch (ServerActionException e) {
            	ClientUtil.showException(this, e);
            }
        } else {
            ArrayList list = null;
            try {
                list = (ArrayList) EngServerActionManager.getInstance().findBillItemOnHandWithPartInfoByBillPk(parentBillPK, ClientContext.getLanguageCode(), needLocation);
                addChildren(list, element);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
    }

    /**
     * Children are created in the order the server returns them. On a null or empty list the
     * method returns before setting "isLoaded", so the element is not flagged as loaded.
     */
    private void addChildren(Collection list, Element element) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (Iterator it = list.iterator(); it.hasNext();) {
            BB2Node node = new BB2Node();
            BillItemOnHandWithPartInfoResult item = (BillItemOnHandWithPartInfoResult) it.next();
            node.setUserObject(item);
            // QTY must be set before addElement because the data box listener reads it during that
            // call.
            node.putClientProperty(QTY,item.getPartQuantity());
            node.setName(item.getPartPk().getPartNumber());            
            element.addChild(node);
            box.addElement(node);
            // The check compares the new row's name, ignoring case, with the ancestors above the
            // element it is attached to.
            if (isChildContainFather(element, node.getName())) {                
                AlarmState alarm=new AlarmState();
                alarm.addAcknowledgedAlarm(AlarmSeverity.CRITICAL);
                node.setAlarmState(alarm);
                // The bill value is cleared and the node gets an acknowledged critical alarm along
                // with the warning flag.
                item.setBill("");
                node.putClientProperty(WARNING, Boolean.TRUE);
            }
        }
        // PFEP marking needs txtQty and TRUEQTY on each child, so it relies on the quantity field
        // and its listener. Text such as "5" gives count 5, and unit columns unit1 to unit5 can be
        // marked.
        if(isPfep){
	        int count  = new Integer(ClientUtil.getStringNumber(txtQty.getText()));
	        BigDecimal inputQty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText())); 
            for(Object o: element.getChildren()){
               BB2Node node = (BB2Node) o;	
               // Rows already handled as part of a same-part group are skipped.
               if(node.getClientProperty("setUnitValue") != null)
            	   continue;
               BigDecimal qtyOnhand = (BigDecimal) node.getClientProperty("bb2.onhand");
               TreeSet<BB2Node> result =findSamePart(element, (PartPK)node.getClientProperty("bb2.partPk")); 
               // A set of size one means no other child of this element has the same part key.
               if(result.size() ==1 ){
	               BigDecimal qtyNeed = (BigDecimal) node.getClientProperty(TRUEQTY);
	               if(qtyNeed.compareTo(BigDecimal.ZERO) != 0 && qtyOnhand != null)
		               for(int i=0 ; i<count ; i++){
		            	   // Units are marked in order until one does not fit. For example qtyNeed
		            	   // 6, on-hand 3 and input 5: 6 and 12 are at most 15, so unit1 and unit2
		            	   // get "X", and 18 stops the loop.
		            	   if(new BigDecimal(i+1).multiply(qtyNeed).compareTo(qtyOnhand.multiply(inputQty)) <=0)
		            		   node.putClientProperty(UNIT+(i+1), "X");
		            	   else break;
		               }
               }else{
            	   // share the on-hand stock among all items of the same part, unit by unit
            	   for(int i=0; (qtyOnhand != null && qtyOnhand.compareTo(BigDecimal.ZERO)>0 && i<count) ; i++){
            		   for(BB2Node n: result){
            			   BigDecimal qtyNeed = (BigDecimal) n.getClientProperty(BomWithInventoryTreeTable.TRUEQTY);           			   
            			   // The per-unit need is the row's total divided by the entered quantity,
            			   // to 34 significant digits; zero-need rows are never marked.
            			   if(qtyNeed.compareTo(BigDecimal.ZERO) != 0 && qtyOnhand !=null && qtyNeed.divide(inputQty, MathContext.DECIMAL128).compareTo(qtyOnhand) <=0){
	            			   n.putClientProperty(UNIT+(i+1), "X");
	            			   qtyOnhand =qtyOnhand.subtract(qtyNeed.divide(inputQty, MathContext.DECIMAL128));
            			   }
            		   }
            	   }
            	   // Flagging every row of the group keeps the outer loop from dividing the same
            	   // stock again when it reaches the other rows.
            	   for(BB2Node n: result){
            		   n.putClientProperty("setUnitValue", true);
            	   }
               }
           }
        }
        // Only after every child is added and marked is the element reported as loaded to the lazy
        // loader.
        element.putClientProperty("isLoaded", Boolean.TRUE);
    }
    
    /**
     * Collects the element's direct children whose part key equals pk, the calling row included,
     * ordered by assembly sequence and then item number.
     */
    private TreeSet<BB2Node> findSamePart(Element node, PartPK pk){
    	TreeSet<BB2Node> list = new TreeSet<BB2Node>(new Comparator<BB2Node>(){
			@Override
			public int compare(BB2Node n0, BB2Node n1) {
				String seq0 = (String) n0.getClientProperty("bb2.asmSequenceNo");
				String seq1 = (String) n1.getClientProperty("bb2.asmSequenceNo");
				String item0 = (String) n0.getClientProperty("bb2.billItemPk.billItemNumber");
				String item1 = (String) n1.getClientProperty("bb2.billItemPk.billItemNumber");
				// Two children with the same sequence and item number compare equal, so the set
				// keeps only the first one added.
				if(seq0.equals(seq1))return item0.compareTo(item1);
				return seq0.compareTo(seq1);
			}  		
    	});
    	for( Object o : node.getChildren()){
    		BB2Node  child  = (BB2Node) o;
    		// Only direct children are searched, so the same part deeper in the tree is not shared
    		// against this stock.
    		if(pk.equals(child.getClientProperty("bb2.partPk"))) list.add(child);
    	}    	    	
    	return list;
    }

    /**
     * Walks upward from the parent of the given element, comparing each ancestor's name with name
     * and ignoring case. The given element itself is not compared.
     */
    public boolean isChildContainFather(Element node, String name) {
        if (node == null) {
            return false;
        }
        Element father = node.getParent();
        if (father == null) {
            return false;
        }
        if (father.getName().equalsIgnoreCase(name)) {
            // The matched ancestor is flagged too, so both ends of the repetition render red.
            father.putClientProperty(WARNING, Boolean.TRUE);
            return true;
        }
        // Recursion stops at the first match or at an element with no parent.
        return isChildContainFather(father, name);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        Element element = this.getElementByRowIndex(row);
        // Renderers that set their own background keep their colors and also skip the red warning
        // text.
        if (renderer instanceof CustomBackground) {
            return c;
        }
        // Selected rows keep the selection colors; other rows are reset to white because renderer
        // components are reused between cells.
        if(!this.isRowSelected(row)){
	        c.setBackground(Color.white);
	        BillItemOnHandWithPartInfoResult result = (BillItemOnHandWithPartInfoResult) element.getUserObject();
	        // Highlights items that have a quantity but no on-hand figure; the root row never
	        // qualifies because covertBillToBillItem leaves its quantity null.
	        if(result.getOnhand() == null && result.getPartQuantity() != null){
	            c.setBackground(ColorStore.BACKGROUND_HIGHLIGHT_FIELD);
	        }
        }
        // Red is applied only to the tree column, and it is applied even to selected rows.
        if (element.getClientProperty(WARNING) != null &&
                column == 0
        ) {
            c.setForeground(Color.RED);
        }
        return c;
    }

    /**
     * Each attribute binds a column to a client property key, with a localized header and an
     * optional renderer; the part type column also gets a comparator for sorting.
     */
    public static ArrayList<ElementAttribute> initBomWithInventory() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.billItemPk.billItemNumber", EngineeringUtil.getString("BomTreeTableModel.Column.Item"), false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partPk", EngineeringUtil.getString("BomTreeTableModel.Column.PartType"), false,new PartOnlyWithPARenderer(),new PartTypeComparator()));
        attributes.add(HyperElementTable.createClientProperty("bb2.commodityCode", WareHouseUtil.getString("InventoryListResu.CommodityCode"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.sparePart", EngineeringUtil.getString("BomTreeTableModel.Column.SparePart"), false, new BooleanRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil.getString("BomTreeTableModel.Column.Description"), false,true));
        attributes.add(HyperElementTable.createClientProperty("bb2.partQuantity", EngineeringUtil.getString("BomTreeTableModel.Column.Qty"), false,new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.bill", EngineeringUtil.getString("BomTreeTableModel.Column.BOM"), false,new BOMRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onhand", EngineeringUtil.getString("OnHand"), false,new OnHandRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onorder", EngineeringUtil.getString("OnOrder"), false,new OnOrderRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ondemand", EngineeringUtil.getString("OnDemand"), false,new OnDemandRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.inWip", EngineeringUtil.getString("WIP"), false,new InWipRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.inSip", BB2Translator.getString("InSIP"), false,new InSipRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.inSit", BB2Translator.getString("InSIT"), false,new InSitRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.text:MRP", EngineeringUtil.getString("MRP"), false,new MRPRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.drawing", EngineeringUtil.getString("BomTreeTableModel.Column.DWG"), false,new DwgRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision", EngineeringUtil.getString("BomTreeTableModel.Column.Revision"), false,new RevRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.traceable", EngineeringUtil.getString("BomTreeTableModel.Column.Traceable"), false,new TraceableRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.wi", EngineeringUtil.getString("BomTreeTableModel.Column.WI"), false,new WIRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partUnit", EngineeringUtil.getString("BomTreeTableModel.Column.Unit"), false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.buyerCode", EngineeringUtil.getString("BomTreeTableModel.Column.BuyerCode"), false,new BuyerCodeRenderer()));
        attributes.add(HyperElementTable.createClientProperty("replace", WorkOrderUtil.getString("SetupWorkOrderItemUI.ReplacementsItems")));
        return attributes;
    }


    /**
     * Column set for work order setup: description first, without the commodity code, in-SIP and
     * in-SIT columns of initBomWithInventory.
     */
    public static ArrayList<ElementAttribute> initWOSetUp() {

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        attributes.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil.getString("BomTreeTableModel.Column.Description"), false,true));
        attributes.add(HyperElementTable.createClientProperty("bb2.sparePart", EngineeringUtil.getString("BomTreeTableModel.Column.SparePart"), false ,new BooleanRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.billItemPk.billItemNumber",EngineeringUtil.getString("BomTreeTableModel.Column.Item"), false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partQuantity",EngineeringUtil.getString("BomTreeTableModel.Column.Qty"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.bill", EngineeringUtil.getString("BomTreeTableModel.Column.BOM"), false,new BOMRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onhand",EngineeringUtil.getString("OnHand"), false,new OnHandRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onorder",EngineeringUtil.getString("OnOrder"), false,new OnOrderRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ondemand",EngineeringUtil.getString("OnDemand"), false,new OnDemandRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.inWip",EngineeringUtil.getString("WIP"), false,new InWipRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.text:MRP",EngineeringUtil.getString("MRP"), false,new MRPRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.drawing",EngineeringUtil.getString("BomTreeTableModel.Column.DWG"), false,new DwgRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision",EngineeringUtil.getString("BomTreeTableModel.Column.Revision"), false,new RevRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.traceable",EngineeringUtil.getString("BomTreeTableModel.Column.Traceable"), false,new TraceableRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.wi",EngineeringUtil.getString("BomTreeTableModel.Column.WI"), false,new WIRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partUnit",EngineeringUtil.getString("BomTreeTableModel.Column.Unit"), false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partPk",EngineeringUtil.getString("BomTreeTableModel.Column.PartType"), false,new PartOnlyWithPARenderer(),new PartTypeComparator()));
        attributes.add(HyperElementTable.createClientProperty("bb2.buyerCode",EngineeringUtil.getString("BomTreeTableModel.Column.BuyerCode"), false,new BuyerCodeRenderer()));
        attributes.add(HyperElementTable.createClientProperty("replace",WorkOrderUtil.getString("SetupWorkOrderItemUI.ReplacementsItems")));

        return attributes;
    }

    /**
     * Builds a pseudo item so the root row can be rendered by the same columns as real bill items.
     */
    public static BillItemOnHandWithPartInfoResult covertBillToBillItem(BillOnHandWithPartInfoResult bom) {
        BillItemOnHandWithPartInfoResult bill = new BillItemOnHandWithPartInfoResult();
        if (bom == null)
        {
        	// A null bill yields null.
        	return null;
        }
        bill.setPartPk(bom.getPartPk());
        bill.setRevision(bom.getRevision());
        bill.setHold(bom.getHold());
        bill.setDrawing(bom.getDrawing());
        // The bill column is set to "BOM" whatever the source holds.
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
        // The item key reuses the bill's number and type with an empty item number.
        bill.setBillItemPk(new BillItemPK(bom.getBillPk().getBillNumber(), bom.getBillPk().getBillType(), ""));
        bill.setTraceableLevel(bom.getTraceableLevel());
        // No quantity is set, so the root row carries no QTY or TRUEQTY, and its children take the
        // entered quantity as their parent total.
        bill.setPartQuantity(null);
        bill.setAsmSequenceNo("");
        bill.setKitNumber(null);

        // Inventory figures are copied so the root row shows the same stock columns as its items.
        bill.setOnhand(bom.getOnhand());
        bill.setOnorder(bom.getOnorder());
        bill.setOndemand(bom.getOndemand());
        bill.setInSip(bom.getInSip());
        bill.setInSit(bom.getInSit());
        bill.setInWip(bom.getInWip());

        return bill;
    }

}
