/*
 * Tree table of a tool list whose root is the given tool and whose lower rows are its items,
 * fetched from the server as nodes are opened. The constructor builds a hidden root node from the
 * ToolBasicInfo, sets the columns from an XML resource, installs a lazy loader and expands the
 * root so its first level of items loads. Only nodes that BomTTreeTable.isBom accepts get
 * children, and each load asks the manufacturing server by the node's part number and type.
 * Hyperlinked columns open the tool, its own tool list, its drawing, its revision or its work
 * instruction.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolListItemWithToolInfoResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.bom.BomTTreeTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.man.wi.WorkInstructionActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.util.Collection;
import java.util.Iterator;

import twaver.Element;
import twaver.tree.LazyLoader;

public class ToolListTTreeTable extends HyperTTreeTable {

	public ToolListTTreeTable(ToolBasicInfo vo) {
		init(vo);
	}

	/**
	 * 初始化树，根据vo创建rootElement，并添加到box中
	 * 
	 * @param vo
	 */
	private void init(ToolBasicInfo vo) {
		setElementClass(BB2Node.class);
		BB2Node node = new BB2Node();
		node.setName(vo.getPartPk().getPartNumber());
		// The root's user object is the tool wrapped as a ToolListItemWithToolInfoResult, the same
		// type that the loaded child rows carry.
		node.setUserObject(covertBillToBillItem(vo));
		getDataBox().addElement(node);
		// The root row itself is hidden, so the table shows the tool's items as its top-level
		// rows.
		getTree().setRootVisible(false);
		setElementIconGenerator();// 设置图标
		setRowHeight(20);
		getColumnByName("table.column.tree").setDisplayName(ManufacturingUtil.getString("ToolListTTreeTable.Tool"));
		registerElementClassXML(BB2Node.class, "/com/obriren/bb2/gui/conf/resource/ToolListNode.xml");// 设置列
		// The loader is installed before the root is expanded below, so that expansion can load
		// the first level of items.
		initLazyLoader();
		getTree().expand(node);
		setAction();
		initExtendColumn();
	}

	private void initLazyLoader() {
		getTree().setLazyLoader(new LazyLoader() {
			public void load(Element element) {
				// The node is marked loaded before the server call, so isLoaded reports true even
				// when the fetch then fails and adds nothing.
				element.putClientProperty("isLoaded", Boolean.TRUE);
				if (BomTTreeTable.isBom(element)) {// 判断是否为物料清单
					PartPK itemPk = (PartPK) element.getClientProperty("bb2.partPk");
					// A node's part number and type double as the key of the bill whose items
					// become its children.
					BillPK parentBillPK = new BillPK(itemPk.getPartNumber(), itemPk.getPartType());
					addChildNode(parentBillPK, element);
				}
			}

			public boolean isLoaded(Element element) {
				if (element.getClientProperty("isLoaded") == null) {
					return false;
				} else {
					return ((Boolean) element.getClientProperty("isLoaded")).booleanValue();
				}
			}

			public boolean isLeaf(Element element) { // 判断该节点是不是叶子节点
				// This matches load: only BOM nodes can have children, and every other node is a
				// leaf.
				return !BomTTreeTable.isBom(element);
			}
		});
	}

	private void addChildNode(BillPK parentBillPK, Element element) {
		try {
			// 添加当前节点的BillItem子节点
			Collection list = ManServerActionManager.getInstance().findToolListItemWithToolInfoByBillPk(parentBillPK,
					ClientContext.getLanguageCode());
			// A null result adds no children, and a server error is shown to the user and also
			// leaves the node empty.
			if (list != null) {
				Iterator it = list.iterator();
				while (it.hasNext()) {
					ToolListItemWithToolInfoResult bill = (ToolListItemWithToolInfoResult) it.next();

					BB2Node node = new BB2Node();
					node.setUserObject(bill);
					node.setName(bill.getPartPk().getPartNumber());
					// Each item is both attached under its parent and added to the data box, with
					// its part number as the node name.
					element.addChild(node);
					box.addElement(node);
				}
			}
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
		}
	}

	private void setAction() {

		this.setHyperAction("bb2.partPk.partType", new HyperLinkAction() {

			public void hyperLinkClicked(int row, int column, Object obj) {
				// Each handler casts the clicked value to ToolBasicInfo and acts on its part key.
				ToolActionManager.showTool(ToolListTTreeTable.this, ((ToolBasicInfo) obj).getPartPk());
			}
		});

		this.setHyperAction("bb2.bill", new HyperLinkAction() {

			public void hyperLinkClicked(int row, int column, Object obj) {
				String partNumber = ((ToolBasicInfo) obj).getPartPk().getPartNumber();
				String partType = ((ToolBasicInfo) obj).getPartPk().getPartType();
				BillPK pk = new BillPK(partNumber, partType);
				ClientUI ui = ToolListActionManager.createToolList(ToolListTTreeTable.this, pk);
				MainUI.getInstance().showTab(ui);
			}
		});

		this.setHyperAction("bb2.drawing", new HyperLinkAction() {

			public void hyperLinkClicked(int row, int column, Object obj) {
				ToolActionManager.showToolDrawing(ToolListTTreeTable.this, ((ToolBasicInfo) obj).getPartPk());
			}
		});

		this.setHyperAction("bb2.revision", new HyperLinkAction() {

			public void hyperLinkClicked(int row, int column, Object obj) {
				ToolActionManager.showToolRevision(((ToolBasicInfo) obj).getPartPk());
			}
		});

		this.setHyperAction("bb2.wi", new HyperLinkAction() {

			public void hyperLinkClicked(int row, int column, Object obj) {
				WorkInstructionActionManager.showDefaultWorkInstruction(ToolListTTreeTable.this,
						((ToolBasicInfo) obj).getPartPk(), true);

			}
		});
	}

	// 将ToolBasicInfo包装为ToolListItemWithToolInfoResult，作为根节点的数据
	public static ToolListItemWithToolInfoResult covertBillToBillItem(ToolBasicInfo bom) {
		ToolListItemWithToolInfoResult bill = new ToolListItemWithToolInfoResult();
		bill.setPartPk(bom.getPartPk());
		bill.setRevision(bom.getRevision());
		bill.setHold(bom.getHold());
		bill.setDrawing(bom.getDrawing());
		// The wrapped root is marked with bill "BOM" and given an item key built from its own part
		// number and type with an empty third part, and a null quantity.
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
		bill.setBillItemPk(new BillItemPK(bom.getPartPk().getPartNumber(), bom.getPartPk().getPartType(), ""));
		bill.setPartQuantity(null);
		return bill;
	}
}
