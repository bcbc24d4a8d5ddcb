/*
 * Opens cycle count worksheet screens as main-window tabs and builds the table layouts they use.
 * As the action manager of a list screen, it supplies a detail view for a selected
 * CycleCountStatusVO and an add dialog, and returns no edit view. The static show methods load one
 * worksheet page from the warehouse server, plus the total page count and, for the by-cost view,
 * page and worksheet totals, and hand them to the chosen screen before showing its tab. The two
 * init methods register columns for BB2Node rows on a HyperElementTable. The worksheet variant
 * adds optional columns and a listener that copies page and row numbers under second keys.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.CycleCountListTotalResult;
import com.obriren.bb2.common.CycleCountStatusVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class CycleCountActionManager  extends AbstractActionManager{
	public CycleCountActionManager(AbstractListUI ui){
		super(ui);
	}
	
	@Override
    protected ClientUI getEditUI(Object obj) throws ServerActionException{
		return null;
	}
	 
	@Override
    protected ClientUI getDetailUI(Object obj) throws ServerActionException{
    	final CycleCountStatusVO vo=(CycleCountStatusVO)obj;
		final CycleCountWorkSheetUI ui=new CycleCountWorkSheetUI();

		// Requests page 1 of the selected worksheet, after converting the worksheet number to an
		// int. The last two arguments, 0 and Integer.MAX_VALUE, are the same in every server load
		// in this class.
		ArrayList result=(ArrayList)WarehouseServerActionManager.getInstance().findCycleCountListResults(Integer.valueOf(vo.getWorkSheetNumber().intValue()).intValue(),1,0,Integer.MAX_VALUE);
		// Unlike the static helpers, this takes the total page count from the status record rather
		// than from a separate server call.
		ui.setVO(new CycleCountWorkSheetVO(result, Integer.valueOf(vo.getWorkSheetNumber().intValue()).intValue(),1,vo.getTotalPages()));
		return ui;
	}

	/**
	 * Add a new item
	 */
	@Override
	protected ClientUI getAddUI(){
		return AddUI.createAddDialog(new CycleCountAddPane(),"Add Cycle Count");
	}
	
	/**
	 * byCost picks the average-cost view, which makes four server calls: the page rows with
	 * average cost, the page count, the totals for this page and the totals for the whole
	 * worksheet. The plain view needs only the rows and the page count. A ServerActionException
	 * from any call skips showTab, so no tab opens, and the error is shown against parent.
	 */
	public static void showCycleCountDetailUI(Component parent,int wsNumber,int pgNumber,boolean byCost){
		try{
			if(byCost){
				CycleCountWorkSheetByCostUI ui=new CycleCountWorkSheetByCostUI();
				ArrayList vo=(ArrayList)WarehouseServerActionManager.getInstance().findCycleCountListResultsWithAvgCost(wsNumber,pgNumber,0,Integer.MAX_VALUE);
				int pageCounts=WarehouseServerActionManager.getInstance().getCycleWorkSheetTotalPagesNumber(wsNumber);
				
				CycleCountListTotalResult result=WarehouseServerActionManager.getInstance().getCycleCountListTotalResultWithAvgCost(wsNumber,pgNumber);
				CycleCountListTotalResult totalPageResult=WarehouseServerActionManager.getInstance().getCycleCountTotalResultWithAvgCost(wsNumber);
				
				ui.setVO(new CycleCountWorkSheetVO(vo,wsNumber,pgNumber,pageCounts,result,totalPageResult));
				// The tab is shown only after setVO, so the screen opens already filled.
				MainUI.getInstance().showTab(ui);
			}
			else{
				CycleCountWorkSheetUI ui=new CycleCountWorkSheetUI();
				ArrayList result=(ArrayList)WarehouseServerActionManager.getInstance().findCycleCountListResults(wsNumber,pgNumber,0,Integer.MAX_VALUE);
				int pageCounts=WarehouseServerActionManager.getInstance().getCycleWorkSheetTotalPagesNumber(wsNumber);
				ui.setVO(new CycleCountWorkSheetVO(result,wsNumber,pgNumber,pageCounts));
				MainUI.getInstance().showTab(ui);
			}
		}
		catch (ServerActionException ex){
			ClientUtil.showException(parent,ex);
		}
	}
	
	/**
	 * isCommit picks the final-commit screen, which loads rows with average cost. Otherwise the
	 * update screen receives the worksheet and page numbers through a separate setter and the
	 * plain row list as its VO, without a CycleCountWorkSheetVO wrapper.
	 */
	public static void showCycleCountUpdateUI(Component parent,int wsNumber,int pgNumber,boolean isCommit){
		try{
			if(isCommit){
				CycleCountFinalCommitWorkSheetUI ui=new CycleCountFinalCommitWorkSheetUI();
				ArrayList result=(ArrayList)WarehouseServerActionManager.getInstance().findCycleCountListResultsWithAvgCost(wsNumber,pgNumber,0,Integer.MAX_VALUE);
				int pageCounts=WarehouseServerActionManager.getInstance().getCycleWorkSheetTotalPagesNumber(wsNumber);
				ui.setVO(new CycleCountWorkSheetVO(result,wsNumber,pgNumber,pageCounts));
				MainUI.getInstance().showTab(ui);
			}
			else{
				CycleCountWorkSheetUpdateUI ui=new CycleCountWorkSheetUpdateUI();
				int pageCounts=WarehouseServerActionManager.getInstance().getCycleWorkSheetTotalPagesNumber(wsNumber);
				ui.setWorkSheetAndPageNumber(wsNumber,pgNumber,pageCounts);
				ui.setVO(WarehouseServerActionManager.getInstance().findCycleCountListResults(wsNumber,pgNumber,0,Integer.MAX_VALUE));
				MainUI.getInstance().showTab(ui);
			}
		}
		catch (ServerActionException ex){
			ClientUtil.showException(parent,ex);
		}
	}
	
	/**
	 * Builds a fixed column set for the commit screen, bound to BB2Node client-property keys. Only
	 * new location and new on-hand pass true as the third argument. The table is made editable
	 * when editable is true; when it is false, setEditable is not called at all.
	 */
	public static void initCommitTable(HyperElementTable table,boolean editable){
		ArrayList<ElementAttribute> attributes=new ArrayList<ElementAttribute>();
		
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.pageNumber",WareHouseUtil.getString("PhysicalInventoryActionManager.Page"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.rowNumber",WareHouseUtil.getString("PhysicalInventoryActionManager.Item"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partClass",WareHouseUtil.getString("PartClassDetailUI.PartClass"),false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.startDate",WareHouseUtil.getString("PhysicalInventoryActionManager.StartDate"),false,new DateRenderer()));		
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType",WareHouseUtil.getString("PhysicalInventoryActionManager.Part"),false,new PartRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description",WareHouseUtil.getString("PhysicalInventoryActionManager.Description"),false,true));
		attributes.add(HyperElementTable.createClientProperty("bb2.unit",WareHouseUtil.getString("PhysicalInventoryActionManager.Unit"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.location",WareHouseUtil.getString("PhysicalInventoryActionManager.OldLocation"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.newLocation", WareHouseUtil.getString("PhysicalInventoryActionManager.NewLocation"), true,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.systemOnhand",WareHouseUtil.getString("PhysicalInventoryActionManager.SystemOnHand"),false,new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.newOnhand",WareHouseUtil.getString("PhysicalInventoryActionManager.NewOnHand"),true,BigDecimal.class,new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.diffcount",WareHouseUtil.getString("PhysicalInventoryActionManager.Variance"),false,BigDecimal.class,new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.commited",WareHouseUtil.getString("PhysicalInventoryActionManager.commited"),false,Boolean.class,new BooleanRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.countedDate",WareHouseUtil.getString("PhysicalInventoryActionManager.CountedDate"),false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.countedBy",WareHouseUtil.getString("PhysicalInventoryActionManager.CountedBy"),false,new CenteredRenderer()));

		table.registerElementClassAttributes(com.obriren.bb2.gui.base.BB2Node.class, attributes);
		table.initExtendColumn();


		if(editable){
			table.setEditable(true);
		}
	}
	
	/**
	 * showNewCount decides both which keys the count and new-location columns read and whether the
	 * variance and committed columns appear. With true, the count column reads bb2.newOnhand; with
	 * false, it reads newOnhand. showOnhand adds the system on-hand column and showAvgCost the
	 * average-cost column. Unlike initCommitTable, setEditable is called with the given flag
	 * either way.
	 */
	public static HyperElementTable initCycleCountWorkSheetTable(boolean editable,boolean showNewCount,boolean showAvgCost,boolean showOnhand){
		String newOnhandKey="newOnhand";
		String newLocation="newLocation";
			
		HyperElementTable table=new HyperElementTable();
		if(showNewCount){
			newOnhandKey="bb2."+newOnhandKey;
			newLocation = "bb2."+newLocation;
		}
		
		ArrayList<ElementAttribute> attributes=new ArrayList<ElementAttribute>();
		
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.pageNumber",WareHouseUtil.getString("PhysicalInventoryActionManager.Page"),false,Integer.class,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.rowNumber",WareHouseUtil.getString("PhysicalInventoryActionManager.Item"),false,Integer.class,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partClass",WareHouseUtil.getString("PartClassDetailUI.PartClass"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.startDate",WareHouseUtil.getString("PhysicalInventoryActionManager.StartDate"),false,new DateRenderer()));		
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType",WareHouseUtil.getString("PhysicalInventoryActionManager.Part"),false,new PartRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description",WareHouseUtil.getString("PhysicalInventoryActionManager.Description"),false,true));
		attributes.add(HyperElementTable.createClientProperty("bb2.unit",WareHouseUtil.getString("PhysicalInventoryActionManager.Unit"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.location",WareHouseUtil.getString("PhysicalInventoryActionManager.OldLocation"),false,new CenteredRenderer()));
		// Worksheet screens draw the new location with PhysicalInventoryNewLocationRenderer, where
		// the commit table uses CenteredRenderer.
		attributes.add(HyperElementTable.createClientProperty(newLocation, WareHouseUtil.getString("PhysicalInventoryActionManager.NewLocation"), true,new PhysicalInventoryNewLocationRenderer()));
		// Optional columns are inserted in place, so each flag shifts the columns after it; with
		// all three flags false, the count column directly follows new location.
		if(showOnhand){
			attributes.add(HyperElementTable.createClientProperty("bb2.systemOnhand",WareHouseUtil.getString("PhysicalInventoryActionManager.SystemOnHand"),false,new RightRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty(newOnhandKey,WareHouseUtil.getString("PhysicalInventoryActionManager.PhysicalInventoryCount"),true,BigDecimal.class,new RightRenderer()));
		if(showNewCount){
			attributes.add(HyperElementTable.createClientProperty("bb2.diffcount",WareHouseUtil.getString("PhysicalInventoryActionManager.Variance"),false,BigDecimal.class,new PhysicalInventoryVarianceRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.commited",WareHouseUtil.getString("PhysicalInventoryActionManager.commited"),false,Boolean.class,new BooleanRenderer()));
		}
		if(showAvgCost){
			attributes.add(HyperElementTable.createClientProperty("bb2.avgCost",WareHouseUtil.getString("PhysicalInventoryActionManager.AvgCost"),false,new RightRenderer()));
		}
		
		// Item and page are listed a second time under pk.* keys, which the listener below fills,
		// so each appears as two columns.
		attributes.add(HyperElementTable.createClientProperty("pk.rowNumber",WareHouseUtil.getString("PhysicalInventoryActionManager.Item"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("pk.pageNumber",WareHouseUtil.getString("PhysicalInventoryActionManager.Page"),false,new CenteredRenderer()));
	

		table.registerElementClassAttributes(com.obriren.bb2.gui.base.BB2Node.class, attributes);
		// The listener reacts only to additions, so a row whose bb2.pk.* values change after it
		// was added keeps the old copies.
		table.getDataBox().addDataBoxListener(new DataBoxAdapter(){
			public void elementAdded(final DataBoxEvent e){
				// The cast expects every added element to be a BB2Node, the class the columns were
				// registered for; any other element type fails the cast.
				final BB2Node node =(BB2Node) e.getElement();
				//copy the page and row numbers to the pk.* keys
				node.putClientProperty("pk.rowNumber", node.getClientProperty("bb2.pk.rowNumber"));
				node.putClientProperty("pk.pageNumber", node.getClientProperty("bb2.pk.pageNumber"));
			}
		});
		
		table.initExtendColumn();
		table.setEditable(editable);
		
		return table;
	}
}
