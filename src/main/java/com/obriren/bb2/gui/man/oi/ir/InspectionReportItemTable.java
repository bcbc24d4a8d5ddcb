/*
 * Builds an inspection-result grid for one report, with three read-only text columns per
 * inspection item and one check column per inspected unit. initTable must be called first. It
 * sizes the check columns from qty, loads the server's inspection items for the given type as
 * rows, and ticks the cells recorded in the saved report items. beforeRowAdded gives each row its
 * text values and unticked cells. getResult turns the current ticks back into report-item value
 * objects keyed by the report number kept from initTable.
 */
package com.obriren.bb2.gui.man.oi.ir;

import com.obriren.bb2.common.InspectionItemVO;
import com.obriren.bb2.common.InspectionReportItemPK;
import com.obriren.bb2.common.InspectionReportItemQtyPK;
import com.obriren.bb2.common.InspectionReportItemQtyVO;
import com.obriren.bb2.common.InspectionReportItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import twaver.DataBoxQuickFinder;
import twaver.ElementAttribute;

public class InspectionReportItemTable extends HyperElementTable {

	/**
	 * Finds rows by their itemNumber client property, which beforeRowAdded sets; initTable uses it
	 * to match saved items to rows.
	 */
	private DataBoxQuickFinder finder = this.getDataBox().createClientPropertyFinder("itemNumber");
	
	private boolean editable = false;
	private int qty = 0;
	private String irNumber = null;
	
	public InspectionReportItemTable(boolean editable) {
		super();
		this.editable = editable;
	}

	public void initTable(String irNumber, Integer oiType, int qty, Set<InspectionReportItemVO> items){
		this.irNumber = irNumber;
		this.qty = qty;
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(createClientProperty("itemNumber", ManufacturingUtil.getString("InspectionReportItemTable.ItemNumber"), false));
		attributes.add(createClientProperty("inspectionDescription", ManufacturingUtil.getString("InspectionReportItemTable.InspectionDescription"), false, true));
		attributes.add(createClientProperty("inspectionRequest", ManufacturingUtil.getString("InspectionReportItemTable.InspectionRequest"), false, true));
		// Check columns follow the three fixed columns, so unit i is column 3+i with property key
		// i and header i+1. With qty 3 the keys are 0, 1 and 2, the headers are 1, 2 and 3, and
		// columns 3, 4 and 5 are grouped under one result heading.
		int[] groupColumns = new int[qty];
		for(int i=0; i<qty; i++){
			groupColumns[i] = 3 + i;
			// Only the check columns follow the editable flag; the three text columns are always
			// read-only.
			ElementAttribute att = createClientProperty(i+"", (i+1) + "", editable, new BooleanRenderer());
			att.setMinPackWidth(30);
			attributes.add(att);
		}
		this.registerElementClassAttributes(BB2Node.class, attributes);
		this.initExtendColumn();
		
		setEditable(editable);
		
		ClientUtil.setGroupColumnForTable(this, groupColumns, ManufacturingUtil.getString("InspectionReportItemTable.InspectionResult"));
		
		
		try {
			// beforeRowAdded reads qty, which is why qty is stored at the top of this method
			// before any rows are installed here.
			Collection<InspectionItemVO> result = ManServerActionManager.getInstance().findAllInspectionItem(oiType, 0, Integer.MAX_VALUE);
			installTableData(result);
			
			// A saved item whose number matches no row, or whose quantity entries are null, is
			// skipped; each entry's ii value names the check column to tick.
			if(items != null){
				for(InspectionReportItemVO item : items){
					BB2Node node = (BB2Node) finder.findFirst(item.getPk().getItemNumber());
					if(node != null && item.getItems() != null){
						for(InspectionReportItemQtyVO ii : item.getItems()){
							node.putClientProperty(ii.getPk().getIi() + "", Boolean.TRUE);
						}
					}
				}
			}
		} catch (ServerActionException e) {
			// On a server failure the error is shown and the columns stay registered, but rows and
			// ticks are not filled.
			ClientUtil.showException(e);
		}
	}
	
	/**
	 * Produces one item for every row, even a row with nothing ticked, which gets an empty
	 * quantity set. For qty 3 with columns 0 and 2 ticked, the row yields two quantity entries
	 * with ii 0 and 2.
	 */
	public Set<InspectionReportItemVO> getResult(){
		Set<InspectionReportItemVO> result = new HashSet<InspectionReportItemVO>();
		BB2Node node;
		for(Object o : this.getDataBox().getAllElements()){
			node = (BB2Node) o;
			InspectionReportItemVO item = new InspectionReportItemVO();
			InspectionReportItemPK itemPk = new InspectionReportItemPK();
			itemPk.setInspectionReportNumber(this.irNumber);
			itemPk.setItemNumber((String) node.getClientProperty("itemNumber"));
			item.setPk(itemPk);
			Set<InspectionReportItemQtyVO> qtyItems = new HashSet<InspectionReportItemQtyVO>();
			for(int i=0; i<qty; i++){
				if((Boolean) node.getClientProperty(i+"")){
					InspectionReportItemQtyVO qtyItem = new InspectionReportItemQtyVO();
					InspectionReportItemQtyPK qtyItemPk = new InspectionReportItemQtyPK();
					qtyItemPk.setInspectionReportNumber(this.irNumber);
					qtyItemPk.setItemNumber((String) node.getClientProperty("itemNumber"));
					qtyItemPk.setIi((byte)i);
					qtyItem.setPk(qtyItemPk);
					qtyItems.add(qtyItem);
				}
			}
			item.setItems(qtyItems);
			result.add(item);
		}
		return result;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.swing.HyperElementTable#beforeRowAdded(com.obriren.bb2.gui.base.BB2Node)
	 */
	@Override
	protected void beforeRowAdded(BB2Node node) {
		InspectionItemVO item = (InspectionItemVO)node.getUserObject();
		node.putClientProperty("itemNumber", item.getPk().getItemNumber());
		node.putClientProperty("inspectionDescription", item.getInspectionDescription());
		node.putClientProperty("inspectionRequest", item.getInspectionRequest());
		for(int i=0; i<qty; i++){
			node.putClientProperty(i+"", Boolean.FALSE);
		}
	}

	
}
