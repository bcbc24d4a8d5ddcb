/*
 * Shows the items of a work order as table rows, with one BB2Node per WorkOrderItemVO and columns
 * chosen in init from the two constructor flags. When on-hand display is on, installTableData
 * fetches inventory for the distinct parts in one server call and caches it in onhandMap. A
 * data-box listener then copies the cached figures onto each row as it is added, so the cache must
 * be filled before rows arrive. Row status drives the rest: cancelled rows are struck through,
 * closed rows are read-only for users without global update rights, and unapproved rows lose their
 * work-instruction links.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.StrikethroughFilter;
import com.obriren.bb2.gui.base.WiSeqAndWC;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.editor.MasterWorkOrderEditor;
import com.obriren.bb2.gui.swing.editor.PartTimeDetailEditor;
import com.obriren.bb2.gui.swing.editor.WorkOrderPickListEditor;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.MFGStatusCenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.MRPRenderer;
import com.obriren.bb2.gui.swing.renderer.MasterWorkOrderRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.swing.renderer.PartTimeDetailRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.WIRenderer;
import com.obriren.bb2.gui.swing.renderer.WorkOrderPickListRenderer;
import com.obriren.bb2.gui.ware.warehouse.WarehouseHomePageSearchInventoryLogPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;
import twaver.table.renderer.TextAreaRenderer;

public class WorkOrderItemsTable extends HyperElementWithDescriptionTable {
	/**
	 * Set once by the constructor; it decides both whether the inventory columns exist and whether
	 * installTableData queries the server.
	 */
	private boolean showOnHand;
	/**
	 * Inventory cache for the current data, keyed by part; installTableData clears and refills it
	 * on each call, and the elementAdded listener reads it.
	 */
	private HashMap<BB2Part, BB2PartInventoryResult> onhandMap = new HashMap<BB2Part, BB2PartInventoryResult>();

	/**
	 * isEditable only controls the Qty column and whether the action columns are added; the table
	 * itself is always made editable afterwards, leaving per-cell decisions to isCellEditable and
	 * the column flags.
	 */
	public WorkOrderItemsTable(boolean isEditable, boolean showOnHand) {
		this.showOnHand = showOnHand;
		init(isEditable , showOnHand);
		setEditable(true);
	}

	private void init(boolean isEditable , boolean showOnHand) {
		// Columns appear in the order they are added here, so the optional inventory columns sit
		// between QtyAsm and Unit.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		attributes.add(createClientProperty("bb2.pk.workOrderItemNumber", WorkOrderUtil.getString("WorkOrderItemsTable.Item"), false, new WorkOrderItemDetailRenderer()));
		attributes.add(createClientProperty("bb2.relatedDoc", WorkOrderUtil.getString("WorkOrderItemsTable.RelateDoc"), false, new LeftRenderer()));

		attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", WorkOrderUtil.getString("WorkOrderItemsTable.PartID"), false, new BB2PartWithoutPARenderer()));

		attributes.add(createClientProperty("bb2.partType", WorkOrderUtil.getString("WorkOrderItemsTable.Type"), false, new LeftRenderer()));

		attributes.add(createClientProperty("bb2.revision", WorkOrderUtil.getString("WorkOrderItemsTable.Rev"), false, new RevRenderer()));
		attributes.add(createClientProperty("bb2.dwg", WorkOrderUtil.getString("WorkOrderItemsTable.DWG"), false, new DwgRenderer()));
		attributes.add(createClientProperty("bb2.wiFlag", WorkOrderUtil.getString("WorkOrderItemsTable.WI"), false, new WIRenderer()));
		attributes.add(createClientProperty("bb2.setId", WorkOrderUtil.getString("WorkOrderItemsTable.WOWI"), false, new WorkOrderItemWIRenderer()));
		// Qty is the only data column whose editability follows isEditable.
		attributes.add(createClientProperty("bb2.quantity", WorkOrderUtil.getString("WorkOrderItemsTable.Qty"), isEditable, new RightRenderer()));
		attributes.add(createClientProperty("bb2.quantityAsm", WorkOrderUtil.getString("WorkOrderItemsTable.QtyAsm"), false, new RightRenderer()));

		if(showOnHand){
			attributes.add(createClientProperty("onHand", BB2Translator.getString("OnHand"), false, new OnHandRenderer()));
			attributes.add(createClientProperty("onOrder", BB2Translator.getString("OnOrder"), false, new OnOrderRenderer()));
			attributes.add(createClientProperty("onDemand", BB2Translator.getString("OnDemand"), false, new OnDemandRenderer()));
			attributes.add(createClientProperty("MRP", BB2Translator.getString("MRP"), false, new MRPRenderer()));
			// Fires for each element added to the data box; items whose part has no cached result
			// keep empty inventory cells.
			getDataBox().addDataBoxListener(new DataBoxAdapter() {

				@Override
				public void elementAdded(DataBoxEvent event) {
					WorkOrderItemVO item = (WorkOrderItemVO)event.getElement().getUserObject();
					// The key is rebuilt from the same three fields used in installTableData, so
					// the lookup depends on BB2Part matching on part number, type and source.
					BB2Part part = new BB2Part(item.getPartNumber(),item.getPartType(),item.getPartFrom());
					BB2PartInventoryResult result = onhandMap.get(part);
					if(result != null){
						event.getElement().putClientProperty("onHand", result.getOnhand());
						event.getElement().putClientProperty("onOrder", result.getOnOrderQty());
						event.getElement().putClientProperty("onDemand", result.getOnDemandQty());
						// The MRP cell holds the translated label rather than a quantity;
						// MRPRenderer draws it.
						event.getElement().putClientProperty("MRP", BB2Translator.getString("MRP"));
					}
				}
			});
		}

		attributes.add(createClientProperty("bb2.unit", WorkOrderUtil.getString("WorkOrderItemsTable.Unit"), false, new LeftRenderer()));

		attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.DoubleDate(java.util.Date,java.util.Date):startDate+dateRequired", "<html><center>" + WorkOrderUtil.getString("WorkOrderItemsTable.StartDate") + "<br><font color=red>"
				+ WorkOrderUtil.getString("WorkOrderItemsTable.DateReq") + "</font></html>", false, new CenteredRenderer(), false, false, true));

		// 增加RefDoc列
		attributes.add(createClientProperty("bb2.refDoc1:refDocOnes", WorkOrderUtil.getString("WorkOrderItemsTable.RefDoc1"), true, null, BB2RefdocRenderer.class.getName() + "@false",
				BB2RefDocEditor.class.getName() + "@false"));
		attributes.add(createClientProperty("bb2.refDoc2:refDocTwoes", WorkOrderUtil.getString("WorkOrderItemsTable.RefDoc2"), true, null, new BB2RefdocRenderer(), BB2RefDocEditor.class.getName()));

		attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.MfgAndMpn(java.lang.String,java.lang.String):mfg+mpn", SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"), false, new TextAreaRenderer(), true, false, true));
		attributes.add(createClientProperty("bb2.mpnRev", WorkOrderUtil.getString("WorkOrderItemsTable.MpnRev"), false, new LeftRenderer()));
		attributes.add(createClientProperty("bb2.mfgStatus", WorkOrderUtil.getString("WorkOrderItemsTable.MfgStatus"), false, new MFGStatusCenteredHyperRenderer()));
		// WorkOrderItemWIRenderer serves both this column and bb2.setId, so its isHyperLinkable
		// has to handle both String and WiSeqAndWC values.
		attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.WiSeqAndWC:mfgStatus+wowiCurrentInstrucationSeq+wowiCurrentInstrucationSeqWC+setId", WorkOrderUtil.getString("WorkOrderItemsTable.WiSeqAndWC"), false, new WorkOrderItemWIRenderer(), true, false, true));

		attributes.add(createClientProperty("bb2.status", WorkOrderUtil.getString("WorkOrderItemsTable.Status"), false, new StatusRenderer()));

		// The three action columns (part/time detail, sub work order creation and pick list) exist
		// only in the read-only layout, and each is marked editable so that its editor receives
		// the click.
		if (!isEditable) {
			attributes.add(createClientProperty("PARTANDTIMEDETAIL", "<html><center>" + WorkOrderUtil.getString("WorkOrderItemsTable.PartDetail") + "<br><font color=red>"
					+ WorkOrderUtil.getString("WorkOrderItemsTable.TimeDetail") + "</font></html>", true, null, new PartTimeDetailRenderer(), PartTimeDetailEditor.class.getName()));

			attributes.add(createClientProperty("text:", WorkOrderUtil.getString("WorkOrderItemsTable.CreateSubWO"), true, null, new MasterWorkOrderRenderer(), MasterWorkOrderEditor.class.getName()));

			attributes.add(createClientProperty("text:" + WorkOrderUtil.getString("WorkOrderItemsTable.PickList"), WorkOrderUtil.getString("WorkOrderItemsTable.PickList"), true, null, new WorkOrderPickListRenderer(),
					WorkOrderPickListEditor.class.getName()));
		}
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
		// Only items whose status is exactly CANCELLED are drawn struck through; every other
		// status, including CLOSED, renders normally.
		setStrikethroughFilter(new StrikethroughFilter() {
			@Override
			public boolean needStrikethrough(Object obj) {
				WorkOrderItemVO vo = (WorkOrderItemVO) obj;
				if (vo.getStatus().equals("CANCELLED")) {
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public Map<String, String> getDescriptionForRow(BB2Node node) {
		// Builds the extra text for a row: it always includes the part description, and adds
		// comments and private notes only when ClientUtil treats them as present, leaving those
		// keys out of the map otherwise.
		WorkOrderItemVO itemVo = (WorkOrderItemVO) node.getUserObject();
		Map<String, String> result = new HashMap<String, String>();
		String partDescription = itemVo.getDescription();		
		String specailDescription =  "";
		if (!"".equals(specailDescription)) {
			partDescription = "<color=red>" + specailDescription + "</color>" + partDescription;
		}
		result.put(description, partDescription);

		// buildPartComments
		if (!ClientUtil.isNullObject(itemVo.getWorkOrderItemComments()))
			result.put(comments, itemVo.getWorkOrderItemComments());

		// buildPartPrivateNotes
		if (!ClientUtil.isNullObject(itemVo.getWorkOrderItemPrivateNotes()))
			result.put(notes, itemVo.getWorkOrderItemPrivateNotes());
		return result;
	}

	@Override
	public void installTableData(Object data) {
		// The inventory query runs before super.installTableData so that onhandMap is already
		// filled when rows are added and the listener reads it.
		if(showOnHand){
			// Cleared first so that figures from a previous data set never reach new rows, even
			// when the new data is null or empty.
			onhandMap.clear();
			if(!ClientUtil.isNullObject(data)){
				// Collecting parts into a set sends each distinct part once; for example, three
				// items of which two share part number, type and source produce two parts in a
				// single call.
				HashSet<BB2Part> list = new HashSet<BB2Part>();
				Set<WorkOrderItemVO> items = (Set)data;
				for(WorkOrderItemVO item : items){
					BB2Part part = new BB2Part(item.getPartNumber(),item.getPartType(),item.getPartFrom());
					list.add(part);
				}
				try {
					Collection<BB2PartInventoryResult> result = WarehouseServerActionManager.getInstance().findBB2PartInventoryResults(list);
					if(!ClientUtil.isNullObject(result)){
						for(BB2PartInventoryResult item : result){
							onhandMap.put(item.getPart(), item);
						}
					}
				} catch (ServerActionException e) {
					// On a server failure the error is shown and loading continues with an empty
					// cache, so rows are installed without inventory figures.
					ClientUtil.showException(this, e);
				}
			}
		}
		super.installTableData(data);
	}

	@Override
	public JPopupMenu getPopupMenu() {
		return getLogPopupMenu();
	}

	/**
	 * Opens the inventory log for the part of the selected item, identified by its part number,
	 * type and source.
	 */
	protected void logAction() {
		WorkOrderItemVO vo = (WorkOrderItemVO) getSelectedObject();
		WarehouseHomePageSearchInventoryLogPane.showInventoryLog(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
	}

	/**
	 * Users with global update rights may edit any row; all other users may edit every row except
	 * those whose status is CLOSED.
	 */
	protected boolean hasEditPermission(BB2Node node) {
		if (UserActionManager.canUpdateAnything()) {
			return true;
		}
		WorkOrderItemVO vo = (WorkOrderItemVO) node.getUserObject();
		return !vo.getStatus().equals("CLOSED");
	}

	/**
	 * A cell is editable when the parent allows it or when it belongs to one of the
	 * reference-document or action columns, which stay editable even on rows the parent would
	 * lock.
	 */
	public boolean isCellEditable(int row, int column) {
		boolean b = super.isCellEditable(row, column);
		boolean specialCol = false;
		String columnName = getTableModel().getPublishedColumn(column).getName();
		// Drops everything up to and including the first colon of the published column name before
		// comparing it with the column keys; a name without a colon is kept whole, because indexOf
		// returns -1 and the substring then starts at 0.
		columnName = columnName.substring(columnName.indexOf(":") + 1, columnName.length());
		specialCol = (columnName.equals("bb2.refDoc1:refDocOnes") || columnName.equals("bb2.refDoc2:refDocTwoes")
		|| columnName.equals("PARTANDTIMEDETAIL") || columnName.equals("text:"));
		if (!b && !specialCol) {
			return false;
		}
		return true;
	}

	/**
	 * Item-number link: clicking it opens the item in its own WorkOrderItemUI tab.
	 */
	public static class WorkOrderItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {
		public void actionPerformed(Component parent, Object value) {
			WorkOrderItemVO item = (WorkOrderItemVO) value;
			WorkOrderItemUI ui = new WorkOrderItemUI();
			ui.setVO(item);
			MainUI.getInstance().showTab(ui);
		}
	}

	/**
	 * Centered, top-aligned link that opens the work instructions for the primary key of the
	 * clicked item.
	 */
	public static class WorkOrderItemWIRenderer extends DefaultHyperRenderer implements CustomRenderer {
		public WorkOrderItemWIRenderer() {
			setHorizontalAlignment(SwingConstants.CENTER);
			setVerticalAlignment(SwingConstants.TOP);
		}
		public void actionPerformed(Component parent, Object value) {
			WorkOrderItemVO item = (WorkOrderItemVO) value;
			WorkOrderItemPK pk = item.getPk();
			WorkOrderActionManager.showWorkOrderWI(ClientUtil.getClientUIForComponent(parent), pk);
		}

		/**
		 * 判断是否是超链接
		 */
		public boolean isHyperLinkable(JTable table, int row, int column) {
			// The cast ties this renderer to WorkOrderItemsTable; the status is read from the row
			// node's bb2.status property.
			BB2Node node = (BB2Node) ((WorkOrderItemsTable) table).getElementByRowIndex(row);
			String status = (String) node.getClientProperty("bb2.status");
			if ("NOT APPROVED".equals(status)) {
				return false;
			}
			// A non-empty String is a link, and a WiSeqAndWC is a link when its text is present;
			// null or any other type is plain text.
			Object value = table.getValueAt(row, column);
			if (value instanceof String) {
				String s = (String) value;
				return !s.equals("");
			} else {
				if (value instanceof WiSeqAndWC) {
					return !ClientUtil.isNullObject(value.toString());
				}
			}
			return false;
		}

	}
}
