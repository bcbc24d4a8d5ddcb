/*
 * Shows a bill of materials as a lazily expanded tree table. setRoot wraps the top bill as a
 * hidden root row, and the tree's lazy loader fetches a node's child items from the server when a
 * row whose bill value is non-empty is expanded. In print mode the fetch runs on the calling
 * thread; otherwise it runs in a detail thread and the children are added when the result arrives.
 * Each added child is checked against its ancestors, and a repeat is flagged so that
 * prepareRenderer paints it red and it cannot expand again. The static getBomTree overloads build
 * the column list, and the nested classes turn manufacturer lists into display text.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartTypeComparator;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.editor.BillItemReplaceCollectionEditor;
import com.obriren.bb2.gui.swing.editor.CollectionEditor;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.BillItemReplaceCollectionRenderer;
import com.obriren.bb2.gui.swing.renderer.BuyerCodeRenderer;
import com.obriren.bb2.gui.swing.renderer.CollectionRenderer;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import twaver.AlarmSeverity;
import twaver.AlarmState;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.tree.LazyLoader;

/**
 * One instance can be reused for several roots, because setRoot clears the shared data box and
 * resets the print flag that the lazy loader reads on every later expansion.
 */
public class BomTTreeTable extends HyperTTreeTable {

	/**
	 * Client property key set to TRUE on rows involved in a repeated part; prepareRenderer only
	 * tests that it is non-null.
	 */
	public static final String WARNING = "warning";
	private TDataBox box;
	/**
	 * Replaced on every setRoot call; when true, children are fetched on the calling thread, so
	 * they are in the tree as soon as expand returns.
	 */
	private boolean isPrint = false;
	/**
	 * Passed to every server query for child items, so it applies to the whole tree, not per node.
	 */
	private boolean needMfg = false;

	/**
	 * create an instance
	 * 
	 * @param attributes
	 *            column attributes
	 * @param needMfg
	 *            true if manufacturer info is to be loaded.
	 */
	public BomTTreeTable(List<ElementAttribute> attributes, boolean needMfg) {
		this.needMfg = needMfg;
		// The columns are registered for BB2Node before init sets the element class and renames
		// the tree column.
		registerElementClassAttributes(BB2Node.class, attributes);
		init();
	}

	public void setRoot(BillWithPartInfoResult result, boolean isPrint) {
		this.isPrint = isPrint;

		// Clearing first keeps at most one root in the box, so rows from an earlier bill never mix
		// with the new one.
		box.clear();
		// The converted item has bill "BOM", so isBom is true and the lazy loader will fetch its
		// children.
		BillItemWithPartInfoResult bill = covertBillToBillItem(result);
		BB2Node node = new BB2Node();
		node.setUserObject(bill);
		node.setName(bill.getPartPk().getPartNumber());
		box.addElement(node);
		// Expanding the hidden root calls the lazy loader, so the first visible rows are the
		// root's direct children.
		getTree().expand(node);

		// Column widths are fitted to whatever rows exist at this point.
		packColumns();
	}

	/**
	 * init the BomTTreeTable, set the properties
	 */
	private void init() {
		this.box = getDataBox();
		getTree().setRootVisible(false); // hide the root
		setElementIconGenerator();
		setElementClass(BB2Node.class);
		setRowHeight(20);
		initExtendColumn();
		// The tree column gets the part number label, matching the node names set from part
		// numbers.
		getColumnByName("table.column.tree").setDisplayName(EngineeringUtil.getString("BomTTreeTable.PartNumber")); // set
																													// the
																													// column
																													// name

		getTree().setLazyLoader(new LazyLoader() {
			// The part key stored on the row doubles as the bill key, since a sub-assembly's bill
			// has the same number and type as its part; rows that are not bills are just marked
			// loaded.
			public void load(Element element) {
				if (isBom(element)) {
					PartPK itemPk = (PartPK) element.getClientProperty("bb2.partPk");
					BillPK parentBillPK = new BillPK(itemPk.getPartNumber(), itemPk.getPartType());
					addChildNode(parentBillPK, element);
				} else {
					element.putClientProperty("isLoaded", Boolean.TRUE);
				}
			}

			// Loaded state is only the presence of "isLoaded". addChildren returns before setting
			// it when the result is null or empty, so such a row stays unloaded and may be asked
			// to load again.
			public boolean isLoaded(Element element) {
				if (element.getClientProperty("isLoaded") != null) {
					return true;
				} else {
					return false;
				}
			}

			// A row counts as a leaf exactly when it has no non-empty bill value, the same test
			// canExpand uses.
			public boolean isLeaf(Element element) {
				return !isBom(element);
			}
		});
	}

	@SuppressWarnings("rawtypes")
	private void addChildren(Collection list, Element element) {
		// Returns without marking the element loaded; see isLoaded above.
		if (list == null || list.isEmpty()) {
			return;
		}

		Iterator it = list.iterator();
		BillItemWithPartInfoResult bill;
		BB2Node node;
		while (it.hasNext()) {
			node = new BB2Node();
			// Each entry is assumed to be a BillItemWithPartInfoResult; any other type throws
			// ClassCastException here.
			bill = (BillItemWithPartInfoResult) it.next();
			node.setUserObject(bill);
			node.setName(bill.getPartPk().getPartNumber());
			element.addChild(node);
			box.addElement(node);

			// The child's key has the form "number,type", e.g. "P100,A", the same shape
			// isChildContainFather builds for each ancestor.
			if (isChildContainFather(element, bill.getPartPk().getPartNumber() + "," + bill.getPartPk().getPartType())) {
				AlarmState alarm = new AlarmState();
				alarm.addAcknowledgedAlarm(AlarmSeverity.CRITICAL);
				node.setAlarmState(alarm);
				// Emptying the bill makes isBom false for this child, so it is shown as a leaf and
				// the repeating branch is never loaded again.
				bill.setBill("");
				node.putClientProperty(WARNING, Boolean.TRUE);
			}
		}
		// Set only after all children are added, so a failed query leaves the element unloaded.
		element.putClientProperty("isLoaded", Boolean.TRUE);
	}

	private void addChildNode(BillPK parentBillPK, Element element) {
		// Print mode blocks until the server answers; otherwise queryFromServer runs in the detail
		// thread and actionPerformed receives its return value to add the children.
		if (isPrint) {
			try {
				@SuppressWarnings("rawtypes")
				Collection list = EngServerActionManager.getInstance()
						.findBillItemWithPartInfoByBillPk(parentBillPK, ClientContext.getLanguageCode(), needMfg);
				addChildren(list, element);
			} catch (ServerActionException e) {
				// On failure no children are added and the element is not marked loaded.
				ClientUtil.showException(this, e);
			}
		} else {
			new AbstractDetailThread(this) {
				@SuppressWarnings("rawtypes")
				@Override
				public Object queryFromServer() throws ServerActionException {
					Collection list = EngServerActionManager.getInstance().findBillItemWithPartInfoByBillPk(parentBillPK,
							ClientContext.getLanguageCode(), needMfg);
					return list;
				}

				@SuppressWarnings("rawtypes")
				@Override
				public void actionPerformed(Object vo) throws Exception {
					Collection list = (Collection) vo;
					addChildren(list, element);
				}
			}.execute();
		}
	}

	/**
	 * Walks from node up toward the root and returns true at the first match. The node's own key
	 * "number,type" is compared ignoring case; each parent is compared by its display name, and a
	 * matching parent is also flagged with WARNING. Example: adding "P100,A" under the row for
	 * part P100 type A matches at the first check. A null node or the top of the chain gives
	 * false.
	 */
	public boolean isChildContainFather(Element node, String name) {
		if (node == null) {
			return false;
		}
		// Expects every row's user object to be a BillItemWithPartInfoResult, as setRoot and
		// addChildren create.
		BillItemWithPartInfoResult bill = (BillItemWithPartInfoResult) node.getUserObject();

		String partKey = bill.getPartPk().getPartNumber() + "," + bill.getPartPk().getPartType();

		if (partKey.equalsIgnoreCase(name)) {
			return true;
		}

		Element father = node.getParent();

		if (father == null) {
			return false;
		}

		// A parent's name is set from its part number alone by setRoot and addChildren.
		if (father.getName().equalsIgnoreCase(name)) {
			father.putClientProperty(WARNING, Boolean.TRUE);
			return true;
		}

		return isChildContainFather(father, name);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		Element element = getElementByRowIndex(row);
		// if has Customized Background Color, return
		if ((renderer instanceof CustomBackground)) {
			return component;
		}
		// mark warning rows
		if (element.getClientProperty(WARNING) != null) {// red
			// Only the first column, the tree column, turns red; the other cells of a warning row
			// keep their normal colour.
			if (column == 0) {// set the first cell red
				component.setForeground(Color.RED);
			}
		}

		return component;
	}

	/**
	 * Builds a root row item from a bill result. Bill "BOM" makes the row expandable; the item key
	 * takes the bill number and type with an empty item number; quantity and kit number are null
	 * and the assembly sequence is empty.
	 */
	public static BillItemWithPartInfoResult covertBillToBillItem(BillWithPartInfoResult bom) {
		BillItemWithPartInfoResult bill = new BillItemWithPartInfoResult();
		bill.setPartPk(bom.getPartPk());
		bill.setRevision(bom.getRevision());
		bill.setHold(bom.getHold());
		bill.setDrawing(bom.getDrawing());
		bill.setBill("BOM");
		bill.setTraceable(bom.getTraceable());
		bill.setSaleable(bom.getSaleable());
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
		bill.setBillItemPk(new BillItemPK(bom.getBillPk().getBillNumber(), bom.getBillPk().getBillType(), ""));
		bill.setTraceableLevel(bom.getTraceableLevel());
		bill.setPartQuantity(null);
		bill.setAsmSequenceNo("");
		bill.setKitNumber(null);
		bill.setPartManufacturer(bom.getPartManufacturer());
		return bill;
	}

	/**
	 * Reads the "bill" property by reflection; any non-empty string counts, whatever its value. A
	 * reflection failure is shown to the user and gives false.
	 */
	public static boolean isBom(Element element) {
		String bill;
		try {
			bill = (String) ReflectUtil.getObjectBeanValue(element.getUserObject(), "bill");
			return (bill != null) && !"".equalsIgnoreCase(bill);
		} catch (Exception e) {
			ClientUtil.showException(e);
			return false;
		}
	}

	@Override
	protected boolean canExpand(Element element) {
		return isBom(element);
	}

	/**
	 * Standard columns: no PFEP columns, no manufacturer column, not print mode.
	 */
	public static List<ElementAttribute> getBomTree() {
		return getBomTree(false, false);
	}

	public static List<ElementAttribute> getBomTree(boolean showPfep, boolean needMpn) {
		return getBomTree(showPfep, needMpn, false);
	}

	/**
	 * Column order is fixed by the order of the adds. showPfep adds the sequence and box columns
	 * and drops commodity code, saleable, spare part and buyer code. needMpn adds one manufacturer
	 * column whose form depends on isPrint.
	 */
	public static List<ElementAttribute> getBomTree(boolean showPfep, boolean needMpn, boolean isPrint) {
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		attributes.add(HyperElementTable.createClientProperty("bb2.billItemPk.billItemNumber",
				EngineeringUtil.getString("BomTreeTableModel.Column.Item"), false, new CenteredRenderer()));
		if (showPfep) {
			attributes.add(HyperElementTable.createClientProperty("bb2.asmSequenceNo",
					EngineeringUtil.getString("BomTreeTableModel.Column.MfgSeq"), false, new CenteredRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.kitNumber",
					EngineeringUtil.getString("BomTreeTableModel.Column.Box"), false, new CenteredRenderer()));
		}

		attributes.add(HyperElementTable.createClientProperty("bb2.partPk",
				EngineeringUtil.getString("BomTreeTableModel.Column.PartType"), false, new PartOnlyWithPARenderer(),
				new PartTypeComparator()));

		if (!showPfep) {
			attributes.add(HyperElementTable.createClientProperty("bb2.commodityCode",
					WareHouseUtil.getString("InventoryListResu.CommodityCode"), false));

			attributes.add(HyperElementTable.createClientProperty("bb2.saleable",
					EngineeringUtil.getString("BomTreeTableModel.Column.Saleable"), false, new BooleanRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.sparePart",
					EngineeringUtil.getString("BomTreeTableModel.Column.SparePart"), false, new BooleanRenderer()));
		}

		attributes.add(HyperElementTable.createClientProperty("bb2.makeBuy",
				EngineeringUtil.getString("BomTreeTableModel.Column.MakeBuy"), false, new MakeBuyRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.partQuantity",
				EngineeringUtil.getString("BomTreeTableModel.Column.Qty"), false, new NumberRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.bill",
				EngineeringUtil.getString("BomTreeTableModel.Column.BOM"), false, new BOMRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.drawing",
				EngineeringUtil.getString("BomTreeTableModel.Column.DWG"), false, new DwgRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.revision",
				EngineeringUtil.getString("BomTreeTableModel.Column.Revision"), false, new RevRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.traceable",
				EngineeringUtil.getString("BomTreeTableModel.Column.Traceable"), false, new TraceableRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.wi",
				EngineeringUtil.getString("BomTreeTableModel.Column.WI"), false, new WIRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partUnit",
				EngineeringUtil.getString("BomTreeTableModel.Column.Unit"), false, new CenteredRenderer()));
		// The descriptor names a class, its constructor parameter types and the fields passed to
		// it; the same form is how the print manufacturer column below reaches Mfgs.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:com.obriren.bb2.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit",
				EngineeringUtil.getString("BomTreeTableModel.Column.WT_unit"), false, new RightRenderer()));

		if (needMpn) {

			if (isPrint) {
				// Print mode shows the whole manufacturer list as multi-line text built by
				// Mfgs.toString.
				attributes.add(HyperElementTable.createClientProperty(
						"bb2.Object:com.obriren.bb2.gui.eng.bom.BomTTreeTable$Mfgs(java.util.List):partManufacturer",
						EngineeringUtil.getString("BomTreeTableModel.Column.Mfg"), false, new MfrRenderer()));
			} else {
				// Otherwise the raw collection is shown with ManufactureCollectionRenderer and
				// edited with ManufactureCollectionEditor, both passed by class name.
				attributes.add(HyperElementTable.createClientProperty("bb2.partManufacturer",
						EngineeringUtil.getString("BomTreeTableModel.Column.MfgID"), true, Collection.class,
						ManufactureCollectionRenderer.class.getName(), ManufactureCollectionEditor.class.getName()));
			}
		}

		attributes.add(HyperElementTable.createClientProperty("bb2.description",
				EngineeringUtil.getString("BomTreeTableModel.Column.Description"), false, true));
		attributes.add(HyperElementTable.createClientProperty("bb2.comments",
				EngineeringUtil.getString("BomTreeTableModel.Column.Comments"), false, true));
		if (!showPfep) {
			attributes.add(HyperElementTable.createClientProperty("bb2.buyerCode",
					EngineeringUtil.getString("BomTreeTableModel.Column.BuyerCode"), false, new BuyerCodeRenderer()));
		}
		// The replacements column is always last and uses its own collection renderer and editor.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.billItemReplacements", EngineeringUtil
						.getString("BomItemTable.billItemReplacements"), true, null,
				BillItemReplaceCollectionRenderer.class.getName(), BillItemReplaceCollectionEditor.class.getName()));

		return attributes;
	}

	/**
	 * Joins every manufacturer as "id , name , part number", one per line. Example: two entries
	 * give "M1 , N1 , X1\nM2 , N2 , X2"; a null or empty list gives "".
	 */
	public static class Mfgs {
		List<PartManufacturerVO> partManufacturer;

		public Mfgs(List<PartManufacturerVO> partManufacturer) {
			this.partManufacturer = partManufacturer;
		}

		@Override
		public String toString() {
			String result = "";
			if (partManufacturer == null || partManufacturer.isEmpty()) {
				return result;
			}
			Iterator<PartManufacturerVO> it = partManufacturer.iterator();
			while (it.hasNext()) {
				PartManufacturerVO vo = it.next();
				if (result.isEmpty()) {
					result = vo.getManufacturerId() + " , " + vo.getManufacturerName() + " , "
							+ vo.getManufacturerPartNumber();
				} else {
					result += "\n" + vo.getManufacturerId() + " , " + vo.getManufacturerName() + " , "
							+ vo.getManufacturerPartNumber();
				}
			}
			return result;
		}
	}

	/**
	 * Shows only the first manufacturer's id, or "" for a null or empty list.
	 */
	public static class MfgID {
		List<PartManufacturerVO> partManufacturer;

		public MfgID(List<PartManufacturerVO> partManufacturer) {
			this.partManufacturer = partManufacturer;
		}

		@Override
		public String toString() {
			String result = "";
			if (partManufacturer == null || partManufacturer.isEmpty()) {
				return result;
			}
			return partManufacturer.get(0).getManufacturerId();
		}
	}

	/**
	 * Shows only the first manufacturer's name, or "" for a null or empty list.
	 */
	public static class MfgName {
		List<PartManufacturerVO> partManufacturer;

		public MfgName(List<PartManufacturerVO> partManufacturer) {
			this.partManufacturer = partManufacturer;
		}

		@Override
		public String toString() {
			String result = "";
			if (partManufacturer == null || partManufacturer.isEmpty()) {
				return result;
			}
			return partManufacturer.get(0).getManufacturerName();
		}
	}

	/**
	 * Lists every manufacturer name, one per line; a null or empty list gives "".
	 */
	public static class MfgNames {
		List<PartManufacturerVO> partManufacturer;

		public MfgNames(List<PartManufacturerVO> partManufacturer) {
			this.partManufacturer = partManufacturer;
		}

		@Override
		public String toString() {
			String result = "";

			if (partManufacturer == null || partManufacturer.isEmpty()) {
				return result;
			}

			Iterator<PartManufacturerVO> it = partManufacturer.iterator();

			while (it.hasNext()) {
				PartManufacturerVO vo = it.next();
				if (result.isEmpty()) {
					result = vo.getManufacturerName();
				} else {
					result += "\n" + vo.getManufacturerName();
				}
			}
			return result;
		}
	}

	/**
	 * Shows only the first manufacturer part number, or "" for a null or empty list.
	 */
	public static class MfgPart {
		List<PartManufacturerVO> partManufacturer;

		public MfgPart(List<PartManufacturerVO> partManufacturer) {
			this.partManufacturer = partManufacturer;
		}

		@Override
		public String toString() {
			String result = "";
			if (partManufacturer == null || partManufacturer.isEmpty()) {
				return result;
			}
			return partManufacturer.get(0).getManufacturerPartNumber();
		}
	}

	/**
	 * Lists every manufacturer part number, one per line; a null or empty list gives "".
	 */
	public static class MfgParts {
		List<PartManufacturerVO> partManufacturer;

		public MfgParts(List<PartManufacturerVO> partManufacturer) {
			this.partManufacturer = partManufacturer;
		}

		@Override
		public String toString() {
			String result = "";
			if (partManufacturer == null || partManufacturer.isEmpty()) {
				return result;
			}

			Iterator<PartManufacturerVO> it = partManufacturer.iterator();

			while (it.hasNext()) {
				PartManufacturerVO vo = it.next();
				if (result.isEmpty()) {
					result = vo.getManufacturerPartNumber();
				} else {
					result += "\n" + vo.getManufacturerPartNumber();
				}
			}
			return result;
		}
	}

	/**
	 * Formats each manufacturer as "id.name.part", with the name cut to its first 10 characters;
	 * e.g. name "ABCDEFGHIJKL" becomes "ABCDEFGHIJ". Items of other types use the superclass text.
	 */
	public static class ManufactureCollectionRenderer extends CollectionRenderer {
		@Override
		protected String getItemString(Object item) {
			String result = "";
			if (item instanceof PartManufacturerVO) {
				PartManufacturerVO vo = (PartManufacturerVO) item;
				result += vo.getManufacturerId();
				if (vo.getManufacturerName().length() > 10) {
					result += "." + vo.getManufacturerName().substring(0, 10);
				} else {
					result += "." + vo.getManufacturerName();
				}
				result += "." + vo.getManufacturerPartNumber();
				return result;
			}
			return super.getItemString(item);
		}
	}

	/**
	 * Uses the same item text as ManufactureCollectionRenderer, so the editor's text matches the
	 * cell's.
	 */
	public static class ManufactureCollectionEditor extends CollectionEditor {

		@Override
		protected String getItemString(Object item) {
			String result = "";
			if (item instanceof PartManufacturerVO) {
				PartManufacturerVO vo = (PartManufacturerVO) item;
				result += vo.getManufacturerId();
				if (vo.getManufacturerName().length() > 10) {
					result += "." + vo.getManufacturerName().substring(0, 10);
				} else {
					result += "." + vo.getManufacturerName();
				}
				result += "." + vo.getManufacturerPartNumber();
				return result;
			}
			return super.getItemString(item);
		}

		@Override
		protected void btn_Performed(Component parent, Object item) {
			if (item instanceof PartManufacturerVO) {
				MfrAddressActionManager.showMfrDetail(parent, ((PartManufacturerVO) item).getManufacturerId());
			}
		}

	}

}
