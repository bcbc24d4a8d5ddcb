/*
 * Shows a work order item's bill of materials as a lazily loaded tree table in which each row
 * compares a part's required quantity with what is already set up and issued. The constructor
 * fetches the bill header from the server, and init turns it into a hidden root node. Expanding a
 * node that BomTTreeTable.isBom accepts makes the lazy loader call addChildNode, which fetches the
 * next level and passes along the work order item and a quantity. The data box, the bill key and
 * the work order item are shared by these steps. The rules for rendering, editing and checkboxes
 * all read the MasterWorkOrderTreeItemResult that each node holds as its user object.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.MasterWorkOrderTreeItemResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.VendorEditor;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomTTreeTable;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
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
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.table.TableCellRenderer;

import twaver.CheckableFilter;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.tree.LazyLoader;

public class MasterWorkOrderTreeTable extends HyperTTreeTable {
	/**
	 * Client property key under which addChildNode stores each child node's part quantity.
	 */
	public static final String QTY = "qty";

	/**
	 * Data box of this tree table, taken in init; it stays null when the constructor got a null
	 * bill key, because init is then skipped.
	 */
	private TDataBox box;
	private BillPK pk = null;
	
	/**
	 * Work order item whose key is sent with every child fetch in addChildNode; its quantity is
	 * also used for the first level below the root.
	 */
	private WorkOrderItemVO woItemVO = null;

	/**
	 * Holds the same text as the key of the vendor column built in initTableColumn.
	 */
	public static final String vendorId = "vendorId";
	
	/**
	 * With a null bill key no server call is made and init is skipped, so no columns, loader or
	 * root are set up here; a failed fetch is shown to the user and also leaves init unrun.
	 */
	public MasterWorkOrderTreeTable(BillPK pk,WorkOrderItemVO woItemVO) {
	
		this.pk = pk;

		this.woItemVO = woItemVO;
		
		try {
			if (pk != null) {
				BillOnHandWithPartInfoResult bom = 
					EngServerActionManager.getInstance()
						.getBillOnHandWithPartInfoResultByBillPk(pk,ClientContext.getLanguageCode());
				init(bom);
			}
		}
		catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	public WorkOrderItemVO getWorkOrderItemVO() {
		return this.woItemVO;
	}

	public BillPK getBillPK() {
		return this.pk;
	}
	
	/**
	 * Order matters: the element class and columns are registered before the root is added, and
	 * the lazy loader is installed before expand, so expanding the root can already fetch its
	 * children. A null bill still applies the tree, checkbox and packing settings but adds no
	 * root.
	 */
	private void init(BillOnHandWithPartInfoResult bom) {
		box = this.getDataBox();
		// tree shows
		this.getTree().setRootVisible(false);

		this.setElementClass(BB2Node.class);

		// table show
		this.setRowHeight(20);
		
		// modify tree cell header
		getColumnByName("table.column.tree").setDisplayName("Part #");

		// set table columns
		registerElementClassAttributes(BB2Node.class, initTableColumn());

		initExtendColumn();

		// Lazy Load Tree
		initLazyLoader();

		if (bom != null) {
			// The root holds the bill header converted to a tree item, so it has no part quantity
			// and, by the filter below, can never be checked.
			BB2Node root = new BB2Node();
			root.setUserObject(covertBillToBillItem(bom));
			root.setName(bom.getPartPk().getPartNumber());
			
			// Clearing first leaves the root as the only element before its children load.
			box.clear();
			box.addElement(root);
			this.getTree().expand(root);
		}
		
		this.getTree().setIconVisible(false);
		this.getTree().setUncheckableStyle(2);
		// only items already set up and having a quantity can be checked
		this.getTree().setCheckableFilter(new CheckableFilter() {
			public boolean isCheckable(Element element) {
				Object obj = element.getUserObject();
				MasterWorkOrderTreeItemResult mwoti = (MasterWorkOrderTreeItemResult)obj;
				
				if (mwoti.isAlreadySetup() && mwoti.getPartQuantity()!=null)	
					return true;
				else
					return false;
			}
		}		
		);
		packColumns();
	}

	/**
	 * Colors only view columns 6 and 7 of unselected rows, so the selection color wins. Rows with
	 * no part quantity keep the background the base renderer gave. An orphan is highlighted.
	 * Otherwise a set-up quantity that differs from the part quantity gets the warning color, e.g.
	 * quantity 5 with 3 set up, while 5 and 5.00 match because BigDecimal.compareTo ignores scale.
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);

		if ((column == 6 || column == 7)  && !this.isRowSelected(row)) {
			Element element = this.getElementByRowIndex(row);
			MasterWorkOrderTreeItemResult bomTreeItem = (MasterWorkOrderTreeItemResult) element.getUserObject();
			
			if(bomTreeItem.getPartQuantity()!=null) {
				if (bomTreeItem.isOrphan()) {
					component.setBackground(ColorStore.BACKGROUND_HIGHLIGHT_FIELD);
				}
				else {
					// The plain table background is set explicitly so that a renderer component
					// used for an earlier cell does not carry over its highlight.
					if( bomTreeItem.getPartQuantity()!=null &&
						bomTreeItem.getSetupQty()!=null &&
						bomTreeItem.getPartQuantity().compareTo(bomTreeItem.getSetupQty())!=0 )					
						component.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
					else
						component.setBackground(getBackground());
				}
			}
		}

		return component;
	}

	// rows that are already set up cannot be edited
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Matches by name suffix, so any column key ending in bb2.alreadySetup counts; a true
		// value locks the cell, while false, null or non-Boolean values fall through to the base
		// rule.
		if (getColumnByIndex(columnIndex).getName().endsWith("bb2.alreadySetup")) {
			Object val = this.getValueAt(rowIndex,columnIndex);
			
			if (val instanceof Boolean && ((Boolean)val).booleanValue())
				return false;				
		}
		
		return super.isCellEditable(rowIndex, columnIndex);
	}

	// Lazy Load Tree
	private void initLazyLoader() {
		this.getTree().setLazyLoader(new LazyLoader() {
			public void load(Element element) {
				// The flag is set before the fetch, so each node is loaded at most once, even when
				// the fetch fails or adds nothing.
				element.putClientProperty("isLoaded", Boolean.TRUE);
				if (BomTTreeTable.isBom(element)) {
					// The child bill key reuses the part number and type from the node's part key,
					// so a part's own bill is what gets expanded.
					PartPK itemPk = (PartPK) element.getClientProperty("bb2.partPk");
					BillPK parentBillPK = new BillPK(itemPk.getPartNumber(), itemPk.getPartType());
					addChildNode(parentBillPK,element);
				}
			}

			public boolean isLoaded(Element element) {
				// A node that was never loaded has no flag and counts as not loaded.
				if (element.getClientProperty("isLoaded") == null) {
					return false;
				}
				return ((Boolean) element.getClientProperty("isLoaded")).booleanValue();
			}

			// Only bills can expand; any other node is a leaf and never reaches load.
			public boolean isLeaf(Element element) {
				return !BomTTreeTable.isBom(element);
			}

		});
	}

	/**
	 * The root, which has no parent, asks for its children with the work order item's quantity and
	 * the flag true. Deeper bills send their own part quantity with the flag false, and a bill
	 * whose quantity is null gets no children. Each result becomes a BB2Node that is added both
	 * under the parent and to the data box. A server error is shown and leaves the node without
	 * children.
	 */
	private void addChildNode(BillPK parentBillPK,Element parent) {
		try {
			Collection coll = null;
			if (parent.getParent()==null)	
				coll = WorkOrderServerActionManager.getInstance().getMasterWorkOrderTreeItem(parentBillPK,woItemVO.getPk(),woItemVO.getQuantity(),true,ClientContext.getLanguageCode());
			else 
			{
				Object value = parent.getClientProperty("bb2.partQuantity");
				BigDecimal qty = (BigDecimal)value;
				if (qty!=null)
					coll = WorkOrderServerActionManager.getInstance().getMasterWorkOrderTreeItem(parentBillPK,woItemVO.getPk(),qty,false,ClientContext.getLanguageCode());
			}			
			if (coll!=null) {
				for (Iterator it = coll.iterator();it.hasNext();) {
					MasterWorkOrderTreeItemResult treeItem = (MasterWorkOrderTreeItemResult)it.next();
										
					// For items not yet set up, the quantity still to order is the part quantity
					// less what was issued, e.g. 10 needed and 4 issued gives 6. Items already set
					// up, or items missing either figure, keep the order quantity the server sent.
					if (treeItem != null && !treeItem.isAlreadySetup() && treeItem.getPartQuantity()!=null && treeItem.getIssuedQty()!=null)
						treeItem.setOrderQty(treeItem.getPartQuantity().subtract(treeItem.getIssuedQty()));
					
					BB2Node child = new BB2Node();
					child.setUserObject(treeItem);
					child.setName(treeItem.getPartPk().getPartNumber());
					// The part quantity is kept under QTY as well as in the user object.
					child.putClientProperty(QTY,treeItem.getPartQuantity());
					parent.addChild(child);
					box.addElement(child);
				}
			}			
		}
		catch (ServerActionException e) {
			ClientUtil.showException(this,e);
		}
		
	}
	
	/**
	 * Builds the root row from the bill header: part data and stock figures are copied, the bill
	 * column is set to BOM, and the item key takes the bill's number and type with an empty item
	 * number. The quantity, set-up, order and issued amounts and the kit number are null, so the
	 * root never gets the quantity coloring or a checkbox.
	 */
	public static MasterWorkOrderTreeItemResult covertBillToBillItem(BillOnHandWithPartInfoResult bom) {
		MasterWorkOrderTreeItemResult oldItem = new MasterWorkOrderTreeItemResult();
		oldItem.setPartPk(bom.getPartPk());
		oldItem.setRevision(bom.getRevision());
		oldItem.setHold(bom.getHold());
		oldItem.setDrawing(bom.getDrawing());
		oldItem.setBill("BOM");
		oldItem.setTraceable(bom.getTraceable());
		oldItem.setDescription(bom.getDescription());
		oldItem.setWi(bom.getWi());
		oldItem.setPartUnit(bom.getPartUnit());
		oldItem.setMakeBuy(bom.getMakeBuy());
		oldItem.setWeight(bom.getWeight());
		oldItem.setWeightUnit(bom.getWeightUnit());
		oldItem.setVolume(bom.getVolume());
		oldItem.setVolumeUnit(bom.getVolumeUnit());
		oldItem.setBuyerCode(bom.getBuyerCode());
		oldItem.setMaterial(bom.getMaterial());
		oldItem.setModelNumber(bom.getModelNumber());
		oldItem.setCommodityCode(bom.getCommodityCode());
		oldItem.setBillItemPk(new BillItemPK(bom.getBillPk().getBillNumber(), bom.getBillPk().getBillType(), ""));
		oldItem.setTraceableLevel(bom.getTraceableLevel());
		oldItem.setPartQuantity(null);
		oldItem.setAsmSequenceNo("");
		oldItem.setKitNumber(null);
		oldItem.setOnhand(bom.getOnhand());
		oldItem.setOnorder(bom.getOnorder());
		oldItem.setOndemand(bom.getOndemand());
		oldItem.setInSip(bom.getInSip());
		oldItem.setInSit(bom.getInSit());
		oldItem.setInWip(bom.getInWip());
		oldItem.setSetupQty(null);
		oldItem.setOrderQty(null);
		oldItem.setIssuedQty(null);
		return oldItem;
	}

	/**
	 * Builds the column attributes in the order they are registered. The vendor column is passed
	 * true and given VendorEditor as its editor, and the five quantity and orphan columns get a
	 * minimum pack width of 50.
	 */
	public static ArrayList<ElementAttribute> initTableColumn() {
		ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();

		attrs.add(HyperElementTable.createClientProperty(
			"bb2.partPk",
			EngineeringUtil.getString("BomTreeTableModel.Column.PartType"),
			false, new PartOnlyWithPARenderer(), new PartTypeComparator()));

		attrs.add(HyperElementTable.createClientProperty(
			"bb2.billItemPk.billItemNumber",
			EngineeringUtil.getString("BomTreeTableModel.Column.Item"), 
			false, new CenteredRenderer()));

		ElementAttribute vendorId = HyperElementTable.createClientProperty(
			"vendorId", EngineeringUtil.getString("BomTreeTableModel.Column.VendorID"), 
			true, new CenteredRenderer());
		vendorId.setEditorClass(VendorEditor.class.getName());
		attrs.add(vendorId);

		attrs.add(HyperElementTable.createClientProperty("bb2.billItemPk.billItemNumber",
			EngineeringUtil.getString("BomTreeTableModel.Column.Item"), 
			false, new CenteredRenderer()));

		attrs.add(HyperElementTable.createClientProperty("bb2.description",
			EngineeringUtil.getString("BomTreeTableModel.Column.Description"), false, true));

		// orphan
		ElementAttribute attr = HyperElementTable.createClientProperty(
			"bb2.orphan", 
			WorkOrderUtil.getString("MasterWorkOrderTreeItemResult.Orphan"), 
			false, new BooleanRenderer());
		attr.setMinPackWidth(50);
		attrs.add(attr);
	
		// qty
		attr = HyperElementTable.createClientProperty("bb2.partQuantity",
			EngineeringUtil.getString("BomTreeTableModel.Column.Qty"), false, new NumberRenderer());
		attr.setMinPackWidth(50);
		attrs.add(attr);
	
		attr = HyperElementTable.createClientProperty("bb2.setupQty",
			WorkOrderUtil.getString("MasterWorkOrderTreeItemResult.SetupQty"), false, new NumberRenderer());
		attr.setMinPackWidth(50);
		attrs.add(attr);
		
		attr = HyperElementTable.createClientProperty("bb2.issuedQty",
			WorkOrderUtil.getString("MasterWorkOrderTreeItemResult.IssuedQty"), false, new NumberRenderer());
		attr.setMinPackWidth(50);
		attrs.add(attr);
		
		attr = HyperElementTable.createClientProperty("bb2.orderQty",
			WorkOrderUtil.getString("MasterWorkOrderTreeItemResult.OrderQty"), false, new NumberRenderer());
		attr.setMinPackWidth(50);
		attrs.add(attr);

		// bill
		attrs.add(HyperElementTable.createClientProperty("bb2.bill",
			EngineeringUtil.getString("BomTreeTableModel.Column.BOM"), false, new BOMRenderer()));

		// on hand
		attrs.add(HyperElementTable.createClientProperty("bb2.onhand", 
			EngineeringUtil.getString("OnHand"), false, new OnHandRenderer()));

		// onorder
		attrs.add(HyperElementTable.createClientProperty("bb2.onorder", 
			EngineeringUtil.getString("OnOrder"), false, new OnOrderRenderer()));

		// ondemand
		attrs.add(HyperElementTable.createClientProperty("bb2.ondemand", 
			EngineeringUtil.getString("OnDemand"), false, new OnDemandRenderer()));

		// wip
		attrs.add(HyperElementTable.createClientProperty("bb2.inWip",
			EngineeringUtil.getString("WIP"), false, new InWipRenderer()));

		// sip
		attrs.add(HyperElementTable.createClientProperty("bb2.inSip",
			BB2Translator.getString("InSIP"), false, new InSipRenderer()));

		// sit
		attrs.add(HyperElementTable.createClientProperty("bb2.inSit", 
			BB2Translator.getString("InSIT"), false, new InSitRenderer()));

		// mrp
		attrs.add(HyperElementTable.createClientProperty("bb2.text:MRP", 
			EngineeringUtil.getString("MRP"), false, new MRPRenderer()));

		// drawing
		attrs.add(HyperElementTable.createClientProperty("bb2.drawing",
			EngineeringUtil.getString("BomTreeTableModel.Column.DWG"), false, new DwgRenderer()));

		// revision
		attrs.add(HyperElementTable.createClientProperty("bb2.revision",
			EngineeringUtil.getString("BomTreeTableModel.Column.Revision"), false, new RevRenderer()));

		// traceable
		attrs.add(HyperElementTable.createClientProperty("bb2.traceable",
			EngineeringUtil.getString("BomTreeTableModel.Column.Traceable"), false, new TraceableRenderer()));

		// wi
		attrs.add(HyperElementTable.createClientProperty("bb2.wi",
			EngineeringUtil.getString("BomTreeTableModel.Column.WI"), false, new WIRenderer()));

		// part unit
		attrs.add(HyperElementTable.createClientProperty("bb2.partUnit",
			EngineeringUtil.getString("BomTreeTableModel.Column.Unit"), false, new CenteredRenderer()));

		// part buyer code
		attrs.add(HyperElementTable.createClientProperty("bb2.buyerCode",
			EngineeringUtil.getString("BomTreeTableModel.Column.BuyerCode"), false, new BuyerCodeRenderer()));

		return attrs;
	}

}
