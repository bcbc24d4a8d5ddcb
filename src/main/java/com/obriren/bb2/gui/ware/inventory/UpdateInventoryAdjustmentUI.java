/*
 * Edits the on-hand location rows of one part or tool as a single step of an update wizard. setVO
 * picks the row type from the adjustment's part-from value, fills the read-only header, and
 * attaches listeners to the table. Those listeners reject duplicate locations and, when cost is
 * kept per warehouse, keep one average cost across rows whose locations share a first character.
 * addOnhandItem turns the add fields into a new row, and beforeLeave can warn about other parts at
 * the same location before copying the rows back into the adjustment. The isUpdating flag is
 * shared by the listeners and by code-driven property writes, so that writes made by the code
 * itself are not validated or synced again.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.InventoryAdjustmentDetailResult;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartOnhandWithAverageCostResult;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common.ToolOnhandWithAverageCostResult;
import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseComboBox;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Acts as a wizard step through UpdateStep: the wizard asks it for title and description, and
 * calls beforeLeave before moving on.
 */
public class UpdateInventoryAdjustmentUI extends JPanel implements UpdateStep {
	
	/**
	 * Holds the adjustment being edited, and stays null until setVO gets a non-null value. While
	 * it is null, addOnhandItem does nothing. beforeLeave writes the edited rows back into it.
	 */
	InventoryAdjustmentDetailResult vo = null;
	
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();
	JPanel centerPane = new JPanel();
	JPanel generalPane = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel leftPane = new JPanel();
	JPanel rightPane = new JPanel();
	TableLayout borderLayout1 = new TableLayout();
	TableLayout borderLayout2 = new TableLayout();
	JLabel jLabel1 = new JLabel();
	PartPKPane txtPart = new PartPKPane();
	JLabel jLabel2 = new JLabel();
	JTextField txtOnhand = new JTextField();
	JLabel jLabel3 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtDescription = new JTextArea();
	JLabel jLabel4 = new JLabel();
	JTextField txtLastCounted = new JTextField();
	JLabel jLabel5 = new JLabel();
	JTextField txtCountedBy = new JTextField();
	JLabel jLabel6 = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JTextArea txtComments = new JTextArea();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel tablePane = new JPanel();
	JPanel addPane = new JPanel();
	JPanel removerPane = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel jLabel7 = new JLabel();
	JButton btnRemove = new BrowserButton(IconStore.DELETE_ICON);
	JScrollPane jScrollPane3 = new JScrollPane();
	BorderLayout borderLayout6 = new BorderLayout();
	GridLayout gridLayout2 = new GridLayout();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout7 = new BorderLayout();
	BorderLayout borderLayout8 = new BorderLayout();
	BorderLayout borderLayout9 = new BorderLayout();
	JLabel jLabel8 = new JLabel();
	JTextField txtLocation = new JTextField();
	JLabel jLabel9 = new JLabel();
	JTextField txtQuantity = new JTextField();
	JLabel jLabel10 = new JLabel();
	JPanel jPanel9 = new JPanel();
	BorderLayout borderLayout10 = new BorderLayout();
	JTextField txtAvgCost = new JTextField();
	JButton btnAdd = new BrowserButton(IconStore.ADD_ICON);
	/**
	 * Created in setVO rather than init because its row type depends on part-from. The remove
	 * button, getCostOfWarehosue and beforeLeave all read it, so they need setVO to have run with
	 * a non-null adjustment.
	 */
	InventoryAdjustmentUIElementTable table = null;
	BorderLayout borderLayout11 = new BorderLayout();
	JSeparator jSeparator1 = new JSeparator();
	JPanel jPanel10 = new JPanel();
	BorderLayout borderLayout12 = new BorderLayout();
	JLabel Comments = new JLabel();
	JScrollPane jScrollPane4 = new JScrollPane();
	JTextArea txtNewComments = new JTextArea();
	Border border1;
	Border border2;
	BorderLayout borderLayout13 = new BorderLayout();
	Border border3;
	Border border4;
    Border border5;

    // -2.0 = preferred size, -1.0 = fill
    double[] rows = {-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0};
    /**
     * Columns 0 and 2 hold labels, and columns 1 and 3 hold fields that share the leftover width.
     * Of the seven rows, the description uses rows 3 to 4 and the last-count comments use rows 5
     * to 6.
     */
    double[] columns = {-2.0, -1.0, -2.0, -1.0};
    TableLayoutEx TableLayout = new TableLayoutEx(columns, rows, 5, 5);
    JLabel lbPartFrom = new JLabel(WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.PartFrom"));
    JTextField txtPartFrom = new DisplayTextField();
    /**
     * Built only by init, and only when branch warehouses are enabled. Otherwise it stays null,
     * which is why the cost-sync listener checks it for null before use.
     */
    WarehouseComboBox txtWarehouse = null;
    
	/**
	 * init must come first, because setVO writes into the text fields and the scroll pane that
	 * init lays out.
	 */
	public UpdateInventoryAdjustmentUI(InventoryAdjustmentDetailResult vo) {
		super();
			init();
			setVO(vo);
	}
	
	/**
	 * Each non-null call builds a new table, puts it in the locations scroll pane and registers
	 * its listeners. A null argument leaves everything as it was.
	 */
	public void setVO(InventoryAdjustmentDetailResult vo){
		if(vo == null){
			return;
		}
		this.vo = vo;
		
		String partFrom = vo.getPartFrom();
		// Passes true only when part-from equals INVENTORY, ignoring case. TOOL ROOM and any other
		// value pass false.
		table = new InventoryAdjustmentUIElementTable("INVENTORY".equalsIgnoreCase(partFrom));
		jScrollPane3.getViewport().add(table, null);
		
		// With no earlier adjustment, the comments, counted-by and counted-date fields keep the
		// empty text set by init.
		if(vo.getLastAdjustment() != null){
			//comments:
			txtComments.setText(vo.getLastAdjustment().getComments());
			//counted by:
			txtCountedBy.setText(vo.getLastAdjustment().getCountedBy());
			//counted date
			txtLastCounted.setText(ClientUtil.getDateLocalString(vo.getLastAdjustment().getCountedDate()));
		}
		// The match ignores case, but the field is filled with the upper-case word. If part-from
		// matches neither value, the header stays blank while the table is still built and loaded.
		if("INVENTORY".equalsIgnoreCase(partFrom)&&vo.getPartInfo()!=null){
			txtDescription.setText(vo.getPartInfo().getDescription());
			txtPart.setPK(vo.getPartInfo().getPartPk());
			txtPartFrom.setText("INVENTORY");
		}
		if("TOOL ROOM".equalsIgnoreCase(partFrom)&&vo.getToolInfo()!=null){
			txtDescription.setText(vo.getToolInfo().getDescription());
			txtPart.setPK(vo.getToolInfo().getPartPk());
			txtPartFrom.setText("TOOL ROOM");
		}
		
		table.installTableData(vo.getAverageCostResultList());
		// Event names are the client property key prefixed with "CP:". In branch mode the keys are
		// branchWarehouse and warehouseLocation. Otherwise the keys are bb2-prefixed location
		// paths, and those paths are passed on without the "bb2." part.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				//location cannot duplicate
				if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()){
					if(evt.getPropertyName().equalsIgnoreCase("CP:branchWarehouse")){
						changeLocationForBranchWarehouse(evt,"branchWarehouse");
					}
					if(evt.getPropertyName().equalsIgnoreCase("CP:warehouseLocation")){
						changeLocationForBranchWarehouse(evt,"warehouseLocation");
					}
				}
				else{
					if(evt.getPropertyName().equalsIgnoreCase("CP:"+"bb2.toolOnhandVo.pk.location")){
						changeLocation(evt,"toolOnhandVo.pk.location");
					}
					if(evt.getPropertyName().equalsIgnoreCase("CP:"+"bb2.partOnhandVo.pk.location")){
						changeLocation(evt,"partOnhandVo.pk.location");
					}
				}
			}
		});
		///Add listener to sync cost
		if(CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()){
			table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
				public void propertyChange(PropertyChangeEvent evt) {
					//sync cost
					if("CP:bb2.partOnhandVo.averageCost".equalsIgnoreCase(evt.getPropertyName())){
						//sync,第一位相等的cost会被一起同时修改
						if(isUpdating){ return;}//防止循环
						//get location name
						PartOnhandWithAverageCostResult onhand = (PartOnhandWithAverageCostResult)((BB2Node)evt.getSource()).getUserObject();
						// A row with an empty location has no prefix, so editing its cost changes
						// only that row.
						if(onhand.getPartOnhandVo().getPk().getLocation().length()>=1){
							String prefix = onhand.getPartOnhandVo().getPk().getLocation().substring(0,1);
							//sync
							for(Object o:table.getDataBox().getAllElements()){
								BB2Node node = (BB2Node)o;
								PartOnhandWithAverageCostResult temp = (PartOnhandWithAverageCostResult)node.getUserObject();
								// startsWith here is case-sensitive, while the check below against
								// the selected warehouse prefix ignores case.
								if(temp.getPartOnhandVo().getPk().getLocation().startsWith(prefix)){
									temp.getPartOnhandVo().setAverageCost((BigDecimal)evt.getNewValue());//虚拟cost可以直接修改
									node.updateUI();
								}
							}
							// The add field's cost is refreshed only when the combo box exists and
							// its selected warehouse has this prefix, so a new row would pick up
							// the edited cost.
							if(txtWarehouse!=null&&txtWarehouse.getSelectedWarehouse()!=null&&prefix.equalsIgnoreCase(txtWarehouse.getSelectedWarehouse().getWarehousePrefix())){
								txtAvgCost.setText(ClientUtil.getNumberString((BigDecimal)evt.getNewValue()));
							}
						}
					}
					//sync cost
					if("CP:bb2.toolOnhandVo.averageCost".equalsIgnoreCase(evt.getPropertyName())){
						//sync,第一位相等的cost会被一起同时修改
						if(isUpdating){ return;}//防止循环
						//get location name
						ToolOnhandWithAverageCostResult onhand = (ToolOnhandWithAverageCostResult)((BB2Node)evt.getSource()).getUserObject();
						// Same first-character sync as for parts, applied to tool rows and their
						// cost.
						if(onhand.getToolOnhandVo().getPk().getLocation().length()>=1){
							String prefix = onhand.getToolOnhandVo().getPk().getLocation().substring(0,1);
							//sync
							for(Object o:table.getDataBox().getAllElements()){
								BB2Node node = (BB2Node)o;
								ToolOnhandWithAverageCostResult temp = (ToolOnhandWithAverageCostResult)node.getUserObject();
								if(temp.getToolOnhandVo().getPk().getLocation().startsWith(prefix)){
									temp.getToolOnhandVo().setAverageCost((BigDecimal)evt.getNewValue());//虚拟cost可以直接修改
									node.updateUI();
								}
							}
							if(txtWarehouse!=null&&txtWarehouse.getSelectedWarehouse()!=null&&prefix.equalsIgnoreCase(txtWarehouse.getSelectedWarehouse().getWarehousePrefix())){
								txtAvgCost.setText(ClientUtil.getNumberString((BigDecimal)evt.getNewValue()));
							}
							return;
						}
					}
				}
			});
		}
		
		// Shows the adjustment's total on hand, formatted by ClientUtil.
		txtOnhand.setText(ClientUtil.getNumberString(vo.getTotalOnhand()));
	}
	
	/**
	 * Used when branch warehouses are off. If another row already holds the new location, it shows
	 * a message and puts back the old value. The write that restores the value raises another
	 * event, which the isUpdating guard ignores.
	 */
	private void changeLocation(PropertyChangeEvent evt,String property){
		if(isUpdating){ return;}
		BB2Node node = (BB2Node)evt.getSource();
		if(table.isValueExist(property, evt.getNewValue(), node)){
			isUpdating = true;
			CommonUI.showMessage(this,EngineeringUtil.getString("UpdatePartOnHandUI.DuplicateLocation", evt.getNewValue()+""));
			// Adds back the "bb2." prefix that the listener removed, so the value is restored
			// under the same key the event came from.
			node.putClientProperty("bb2."+property, evt.getOldValue());
			isUpdating = false;
		}
	}
	
	/**
	 * Builds the full location from the row's warehouse prefix and its location text. For example,
	 * warehouse B and location 12 give B12, and with no warehouse the location is used alone. It
	 * then checks for a duplicate and may recompute cost across the target warehouse. Finally it
	 * stores the full location in the row's primary key.
	 */
	private void changeLocationForBranchWarehouse(PropertyChangeEvent evt,String property){
		if(isUpdating){ return;}
		BB2Node node = (BB2Node)evt.getSource();
		WarehouseVO warehouse = (WarehouseVO)node.getClientProperty("branchWarehouse");
		String location = (String)node.getClientProperty("warehouseLocation");
		String fullLocation = "";
		if(warehouse!=null){
			fullLocation = warehouse.getWarehousePrefix() + location;
		}
		else{
			fullLocation = location;
		}
		// Compares the full location against all other rows. On a match, the edited property gets
		// its old value back and the row's data is left unchanged.
		if(table.isLocationExist(fullLocation, node)){
			isUpdating = true;
			CommonUI.showMessage(this,EngineeringUtil.getString("UpdatePartOnHandUI.DuplicateLocation", fullLocation));
			node.putClientProperty(property, evt.getOldValue());
			isUpdating = false;
		}
		else{
			//branch warehouse,当仓库发生变动的时候,
			if(CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()){
				boolean moveBetweenBranchWarehouse = false;
				// Only a change of warehouse counts as a move. Editing the location text alone
				// never recomputes cost.
				if("branchWarehouse".equalsIgnoreCase(property)){
					WarehouseVO oldWarehouse = (WarehouseVO)evt.getOldValue();
					WarehouseVO newWarehouse = (WarehouseVO)evt.getNewValue();
					// Asks for confirmation only when both the old and the new warehouse exist.
					// Giving a row its first warehouse skips the question and goes straight to
					// recomputing.
					if(oldWarehouse!=null && newWarehouse!=null){
						//说明在warehouse发生移动
						if(CommonUI.showWarningConfirm(this,WareHouseUtil.getString("UpdateInventoryAdjustmentUI.MoveLocation", new String[]{
								(String)node.getClientProperty("warehouseLocation"),oldWarehouse.getWarehousePrefix()+" "+oldWarehouse.getName(),newWarehouse.getWarehousePrefix()+" "+newWarehouse.getName()})
							,JOptionPane.OK_CANCEL_OPTION)!=JOptionPane.YES_OPTION){
							// When the user cancels, the old warehouse is put back and the method
							// returns early. This also skips storing the full location, so the
							// row's key keeps its earlier location.
							isUpdating = true;
							node.putClientProperty(property,evt.getOldValue());
							isUpdating = false;
							return;
						}
					}
					moveBetweenBranchWarehouse = true;
				}
				if(moveBetweenBranchWarehouse){
					//在两个warehouse里面重新计算cost.
					isUpdating = true;
					if("INVENTORY".equalsIgnoreCase(vo.getPartFrom())){
						PartOnhandWithAverageCostResult item = (PartOnhandWithAverageCostResult)node.getUserObject();
						
						//sync
						ArrayList<BB2Node> items = new ArrayList<>();
						BigDecimal oldTotalOnhand = BigDecimal.ZERO;
						BigDecimal oldTotalCost = BigDecimal.ZERO;
						BigDecimal oldCost = BigDecimal.ZERO;
						// Gathers the other rows in the node's current warehouse, matching first
						// characters while ignoring case, and totals their quantity and quantity
						// times cost. For example, 10 at 2.00 plus 30 at 4.00 gives 140 over 40.
						// Adding the moved row's 20 at 1.00 gives 160 over 60, which is 2.6667 at
						// four places rounded half-up.
						for(Object o:table.getDataBox().getAllElements()){
							//仅仅是在target warehouse里面计算重新计算
							if(o==node){ continue;}//自己不需要计算在内
							BB2Node tempNode = (BB2Node)o;
							PartOnhandWithAverageCostResult temp = (PartOnhandWithAverageCostResult)tempNode.getUserObject();
							// An empty location maps to an empty prefix, so substring cannot throw
							// on it.
							String prefix = temp.getPartOnhandVo().getPk().getLocation().isEmpty()?"":temp.getPartOnhandVo().getPk().getLocation().substring(0,1);
							if(warehouse!=null&&warehouse.getWarehousePrefix().equalsIgnoreCase(prefix)){
								items.add(tempNode);
								//计算cost，只需要计算在warehouse   
								oldCost = temp.getPartOnhandVo().getAverageCost();//值有可能被修改，所以每次都重新获取
								oldTotalOnhand = oldTotalOnhand.add(temp.getPartOnhandVo().getOnHandQuantity());
								oldTotalCost = oldTotalCost.add(temp.getPartOnhandVo().getOnHandQuantity().multiply(temp.getPartOnhandVo().getAverageCost()));
							}
						}
						// If the target warehouse has no other rows, the moved row keeps its own
						// cost.
						if(items.size()>0){
							BigDecimal newTotalOnhand = oldTotalOnhand.add(item.getPartOnhandVo().getOnHandQuantity());
							BigDecimal newTotalCost = oldTotalCost.add(item.getPartOnhandVo().getOnHandQuantity().multiply(item.getPartOnhandVo().getAverageCost()));
							BigDecimal newCost = null;
							// A zero total, for example quantities 5 and -5, would make divide
							// throw ArithmeticException, so the last matching row's cost is used
							// instead.
							if(BigDecimal.ZERO.compareTo(newTotalOnhand)==0){
								newCost = oldCost;
							}
							else{
								newCost = newTotalCost.divide(newTotalOnhand,4,BigDecimal.ROUND_HALF_UP);
							}
							//set
							for(BB2Node tempNode:items){
								// The new cost is written through a client property so that both
								// the displayed cell and the underlying row change. The moved row
								// gets the same value right after.
								tempNode.putClientProperty("bb2.partOnhandVo.averageCost", newCost);//给view改值,client:属性,VO
							}
							node.putClientProperty("bb2.partOnhandVo.averageCost", newCost);
						}
					}
					else{
						//sync
						ToolOnhandWithAverageCostResult item = (ToolOnhandWithAverageCostResult)node.getUserObject();
						// Same weighted-average recomputation as the part branch, using tool rows
						// and the tool cost key.
						ArrayList<BB2Node> items = new ArrayList<>();
						BigDecimal oldTotalOnhand = BigDecimal.ZERO;
						BigDecimal oldTotalCost = BigDecimal.ZERO;
						BigDecimal oldCost = BigDecimal.ZERO;
						for(Object o:table.getDataBox().getAllElements()){
							//仅仅是在target warehouse里面计算重新计算
							if(o==node){ continue;}//自己不需要计算在内
							BB2Node tempNode = (BB2Node)o;
							ToolOnhandWithAverageCostResult temp = (ToolOnhandWithAverageCostResult)tempNode.getUserObject();
							String prefix = temp.getToolOnhandVo().getPk().getLocation().isEmpty()?"":temp.getToolOnhandVo().getPk().getLocation().substring(0,1);
							if(warehouse!=null&&warehouse.getWarehousePrefix().equalsIgnoreCase(prefix)){
								items.add(tempNode);
								//计算cost，只需要计算在warehouse   
								oldCost = temp.getToolOnhandVo().getAverageCost();//值有可能被修改，所以每次都重新获取
								oldTotalOnhand = oldTotalOnhand.add(temp.getToolOnhandVo().getOnHandQuantity());
								oldTotalCost = oldTotalCost.add(temp.getToolOnhandVo().getOnHandQuantity().multiply(temp.getToolOnhandVo().getAverageCost()));
							}
						}
						if(items.size()>0){
							BigDecimal newTotalOnhand = oldTotalOnhand.add(item.getToolOnhandVo().getOnHandQuantity());
							BigDecimal newTotalCost = oldTotalCost.add(item.getToolOnhandVo().getOnHandQuantity().multiply(item.getToolOnhandVo().getAverageCost()));
							BigDecimal newCost = null;
							if(BigDecimal.ZERO.compareTo(newTotalOnhand)==0){
								newCost = oldCost;
							}
							else{
								newCost = newTotalCost.divide(newTotalOnhand,4,BigDecimal.ROUND_HALF_UP);
							}
							//set
							for(BB2Node tempNode:items){
								tempNode.putClientProperty("bb2.toolOnhandVo.averageCost", newCost);//给view改值,client:属性,VO
							}
							node.putClientProperty("bb2.toolOnhandVo.averageCost", newCost);
						}
					}
					// Cleared only after every cost write above has fired its events.
					isUpdating = false;
				}
			}
			
			//set full location (prefix + location) to VO
			if(node.getUserObject() instanceof PartOnhandWithAverageCostResult){
				// Runs whether or not cost is per warehouse. Storing prefix plus location here is
				// what the duplicate checks, first-character cost sync and getCostOfWarehosue
				// later read.
				PartOnhandWithAverageCostResult item = (PartOnhandWithAverageCostResult)node.getUserObject();
				item.getPartOnhandVo().getPk().setLocation(fullLocation);
			}
			if(node.getUserObject() instanceof ToolOnhandWithAverageCostResult){
				ToolOnhandWithAverageCostResult item = (ToolOnhandWithAverageCostResult)node.getUserObject();
				item.getToolOnhandVo().getPk().setLocation(fullLocation);
			}
		}
	}
	
	/**
	 * Builds the fixed layout, loads label text from the resource bundles, and makes the header
	 * fields read-only. It adds the warehouse selector only when branch warehouses are enabled. It
	 * also wires the add and remove buttons.
	 */
	private void init() {
		mainPane.setLayout(mainPaneLayout);
		generalPane.setLayout(TableLayout);
		leftPane.setLayout(borderLayout1);
		rightPane.setLayout(borderLayout2);
		jLabel1.setText(PurchasingUtil.getString("InventoryHomeByDateSearchPane.Part")); //$NON-NLS-1$
		jLabel2.setText(PurchasingUtil.getString("InventoryHomeByDateSearchPane.OldOnhand")); //$NON-NLS-1$
		jLabel3.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Description")); //$NON-NLS-1$
		jLabel4.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.LastCounted")); //$NON-NLS-1$
		jLabel5.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Countedby")); //$NON-NLS-1$
		jLabel6.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Comments")); //$NON-NLS-1$
		txtDescription.setEditable(false);
		txtDescription.setText(""); //$NON-NLS-1$
		txtDescription.setLineWrap(true);
		txtDescription.setRows(2);
		txtDescription.setWrapStyleWord(true);
		txtComments.setEditable(false);
		txtComments.setText(""); //$NON-NLS-1$
		txtComments.setRows(2);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtOnhand.setEditable(false);
		txtOnhand.setText(""); //$NON-NLS-1$
		txtCountedBy.setEditable(false);
		txtCountedBy.setText(""); //$NON-NLS-1$
		txtLastCounted.setEditable(false);
		txtLastCounted.setText(""); //$NON-NLS-1$
		generalPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("UpdateInventoryAdjustmentUI.General"), new Insets(0, 10, 5, 10))); //$NON-NLS-1$
		centerPane.setLayout(borderLayout3);
		centerPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		jPanel1.setLayout(borderLayout4);
		removerPane.setLayout(borderLayout5);
		jLabel7.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Locations")); //$NON-NLS-1$
		btnRemove.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Remove")); //$NON-NLS-1$
		tablePane.setLayout(borderLayout6);
		addPane.setLayout(gridLayout2);
		jPanel6.setLayout(borderLayout7);
		jPanel8.setLayout(borderLayout8);
		jPanel7.setLayout(borderLayout9);
		jLabel8.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Location")); //$NON-NLS-1$
		jLabel9.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Quantity")); //$NON-NLS-1$
		jLabel10.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.AvgCost")); //$NON-NLS-1$
		jPanel9.setLayout(borderLayout10);
		jPanel2.setLayout(borderLayout11);
		jPanel10.setLayout(borderLayout12);
		Comments.setText(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Comments")); //$NON-NLS-1$
		txtNewComments.setLineWrap(true);
		txtNewComments.setRows(4);
		txtNewComments.setWrapStyleWord(true);
		btnAdd.setText(""); //$NON-NLS-1$
		txtLocation.setText(""); //$NON-NLS-1$
		txtQuantity.setText(""); //$NON-NLS-1$
		// The cost field starts at four decimals, while later resets after an add use "0".
		txtAvgCost.setText("0.0000"); //$NON-NLS-1$
		addPane.setBorder(border4);
		tablePane.setBorder(border3);
		rightPane.setBorder(border2);
		this.setLayout(borderLayout13);
		jPanel10.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(centerPane, BorderLayout.CENTER);
		mainPane.add(generalPane,  BorderLayout.NORTH);
		generalPane.add(jLabel1, "0,0");
		generalPane.add(txtPart, "1,0");
		generalPane.add(lbPartFrom,"2,0");
		generalPane.add(txtPartFrom,"3,0");
		generalPane.add(jLabel2, "0,1");
		generalPane.add(txtOnhand, "1,1");
		generalPane.add(jLabel4, "2,1");
		generalPane.add(txtLastCounted, "3,1");
		generalPane.add(jLabel5, "0,2");
		generalPane.add(txtCountedBy, "1,2");
		generalPane.add(jLabel3, "0,3");
		// The description spans columns 1 to 3 and rows 3 to 4. The comments below span columns 1
		// to 3 and rows 5 to 6.
		generalPane.add(jScrollPane1, "1,3,3,4");
		generalPane.add(jLabel6,"0,5");
		generalPane.add(jScrollPane2,"1,5,3,6");
		jScrollPane1.getViewport().add(txtDescription, null);
		jScrollPane2.getViewport().add(txtComments, null);
		centerPane.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(tablePane, BorderLayout.CENTER);
		tablePane.add(jScrollPane3, BorderLayout.CENTER);
		jPanel1.add(addPane, BorderLayout.SOUTH);
		// The selector is added to addPane before the location, quantity and cost cells, so it
		// comes first in that grid.
		if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()){
			JPanel wareHousePane = new JPanel(new BorderLayout());
			wareHousePane.add(new JLabel(EngineeringUtil.getString("UpdatePartOnHandUI.WareHouse")),BorderLayout.WEST);
			txtWarehouse = new WarehouseComboBox();
			wareHousePane.add(txtWarehouse,BorderLayout.CENTER);
			addPane.add(wareHousePane);
			txtWarehouse.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// If a row in the chosen warehouse already exists, its cost is shown and
					// locked, so a new row starts with the warehouse's cost. Otherwise the field
					// is unlocked and set to 0. A selection without a prefix leaves the field as
					// it is.
					if(txtWarehouse.getSelectedWarehouse()!=null&&!ClientUtil.isNullObject(txtWarehouse.getSelectedWarehouse().getWarehousePrefix())){
						BigDecimal cost = getCostOfWarehosue(txtWarehouse.getSelectedWarehouse().getWarehousePrefix());
						if(cost!=null){
							txtAvgCost.setText(ClientUtil.getNumberString(cost));
							txtAvgCost.setEditable(false);
						}
						else{
							txtAvgCost.setEditable(true);
							txtAvgCost.setText("0");
						}
					}
				}
			});
		}
		
		addPane.add(jPanel6, null);
		jPanel6.add(jLabel8, BorderLayout.WEST);
		jPanel6.add(txtLocation, BorderLayout.CENTER);
		addPane.add(jPanel8, null);
		jPanel8.add(jLabel9, BorderLayout.WEST);
		jPanel8.add(txtQuantity, BorderLayout.CENTER);
		addPane.add(jPanel7, null);
		jPanel7.add(jLabel10, BorderLayout.WEST);
		jPanel7.add(jPanel9, BorderLayout.CENTER);
		jPanel9.add(txtAvgCost, BorderLayout.CENTER);
		jPanel9.add(btnAdd, BorderLayout.EAST);
		jPanel1.add(removerPane, BorderLayout.NORTH);
		removerPane.add(jLabel7, BorderLayout.WEST);
		removerPane.add(btnRemove, BorderLayout.EAST);
		centerPane.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(jSeparator1, BorderLayout.NORTH);
		jPanel2.add(jPanel10, BorderLayout.CENTER);
		jPanel10.add(Comments, BorderLayout.NORTH);
		jPanel10.add(jScrollPane4, BorderLayout.CENTER);
		jScrollPane4.getViewport().add(txtNewComments, null);
		
		btnAdd.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				addOnhandItem();
			}
		});
		
		btnRemove.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Uses the table built by setVO, so removal needs setVO to have run with a
				// non-null adjustment.
				table.getDataBox().removeSelectedElements();
			}
		});
		
		ClientUtil.setupEnterKey(addPane, btnAdd);
		
	}
	
	/**
	 * Checks the number fields and builds the full location. It rejects a duplicate location, then
	 * creates a part or tool row and adds it to the table. In branch mode it also sets the row's
	 * warehouse and location client properties, so that later edits to them go through
	 * changeLocationForBranchWarehouse.
	 */
	private void addOnhandItem(){
		if(vo == null){
			return;
		}
		
		ClientUtil.trimWindowTextFields(this);
		
		// Upper-casing makes a12 and A12 the same location for the duplicate check.
		String location = txtLocation.getText().trim().toUpperCase();
		String onhandQty = txtQuantity.getText();
		String avgCost = txtAvgCost.getText();
		
        // The label text, minus its trailing colon, names the field in the validation message. A
        // failed check returns without adding anything.
        if(!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.Quantity")), txtQuantity, this)){
            return;
        }
        
        if(!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil.getString("UpdateInventoryAdjustmentUI.AvgCost")), txtAvgCost, this)){
            return;
        }
        
        if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()){
        	if(txtWarehouse.getSelectedWarehouse() == null || ClientUtil.isNullObject(txtWarehouse.getSelectedWarehouse().getWarehousePrefix())){
				CommonUI.showMessage(this, EngineeringUtil.getString("UpdatePartOnHandUI.WarehouseRequired"));
				txtWarehouse.requestFocus();
				return;
			}
        	// For example, prefix B and typed 12 give B12. The duplicate check and the new key
        	// both use this full value.
        	location = txtWarehouse.getSelectedWarehouse().getWarehousePrefix() + location;
        }
		
		BB2Node node = null;
		if("INVENTORY".equalsIgnoreCase(vo.getPartFrom())){
			// Checked before any row is built, so a duplicate leaves the table and the input
			// fields unchanged apart from focus.
			if(table.isValueExist("partOnhandVo.pk.location", location)){
				CommonUI.showMessage(this, WareHouseUtil.getString("UpdateInventoryAdjustmentUI.DuplicateLocation")+" "+location);
				txtLocation.requestFocus();
				return;
			}
		
			//update VO
			PartOnhandWithAverageCostResult result = new PartOnhandWithAverageCostResult();
			PartOnhandVO onhandVO = new PartOnhandVO();
			
			PartOnhandPK pk = new PartOnhandPK();
				pk.setPartNumber(vo.getPartInfo().getPartPk().getPartNumber());
				pk.setPartType(vo.getPartInfo().getPartPk().getPartType());
				pk.setLocation(location);
			onhandVO.setPk(pk);
			onhandVO.setOnHandQuantity(new BigDecimal(ClientUtil.getStringNumber(onhandQty)));
			result.setPartOnhandVo(onhandVO);
			// With per-warehouse cost, the cost goes on both the on-hand record and the result.
			// Otherwise only the result carries it.
			if(CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()){
				result.getPartOnhandVo().setAverageCost(new BigDecimal(ClientUtil.getStringNumber(avgCost)));
				result.setAverageCost(new BigDecimal(ClientUtil.getStringNumber(avgCost)));
			}
			else{
				result.setAverageCost(new BigDecimal(ClientUtil.getStringNumber(avgCost)));
			}
			
			//add to table
			node = table.addElement(result);
		}
		// This is a separate if, not an else-if. When part-from matches neither value, node stays
		// null and nothing is added, but the fields are still cleared.
		if("TOOL ROOM".equalsIgnoreCase(vo.getPartFrom())){
			if(table.isValueExist("toolOnhandVo.pk.location", location)){
				CommonUI.showMessage(this, WareHouseUtil.getString("UpdateInventoryAdjustmentUI.DuplicateLocation")+" "+location);
				txtLocation.requestFocus();
				return;
			}
			//update VO
			ToolOnhandWithAverageCostResult result = new ToolOnhandWithAverageCostResult();
			ToolOnhandVO toolVO = new ToolOnhandVO();
			PartOnhandPK pk = new PartOnhandPK();
				pk.setPartNumber(vo.getToolInfo().getPartPk().getPartNumber());
				pk.setPartType(vo.getToolInfo().getPartPk().getPartType());
				pk.setLocation(location);
			toolVO.setPk(pk);
			toolVO.setOnHandQuantity(new BigDecimal(ClientUtil.getStringNumber(onhandQty)));
			result.setToolOnhandVo(toolVO);
			if(CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()){
				result.getToolOnhandVo().setAverageCost(new BigDecimal(ClientUtil.getStringNumber(avgCost)));
				result.setAverageCost(new BigDecimal(ClientUtil.getStringNumber(avgCost)));
			}
			else{
				result.setAverageCost(new BigDecimal(ClientUtil.getStringNumber(avgCost)));
			}

			result.setToolOnhandVo(toolVO);
			node = table.addElement(result);
		}
		///add branch warehouse in client properties
		if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()&&node!=null){
			// Guards the two client-property writes from the location listener. The stored
			// warehouse carries only the prefix, which is the first character of the full
			// location, and the rest becomes the location. For example, B12 becomes B and 12.
			isUpdating = true;
			WarehouseVO warehouse = new WarehouseVO();
			warehouse.setWarehousePrefix(location.substring(0,1));
			node.putClientProperty("branchWarehouse", warehouse);
			node.putClientProperty("warehouseLocation", location.substring(1,location.length()));
			isUpdating = false;
		}
		
		txtLocation.setText(""); //$NON-NLS-1$
		// Clears the inputs after each add and, in branch mode, selects the first warehouse entry
		// again.
		txtQuantity.setText("0"); //$NON-NLS-1$
		txtAvgCost.setText("0"); //$NON-NLS-1$
		if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()){
			txtWarehouse.setSelectedIndex(0);
		}
		
		
		
	}

	@Override
	public String getTitle() {
		// Title and description use the same resource key.
		return PurchasingUtil.getString("UpdateInventoryAdjustmentUI.InventoryAdjustmenttoPartsOnHand");
	}

	@Override
	public String getDescription() {
		return PurchasingUtil.getString("UpdateInventoryAdjustmentUI.InventoryAdjustmenttoPartsOnHand");
	}

	@Override
	public boolean isFinishable() {
		// This step never blocks finishing or cancelling by itself.
		return true;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public void afterActive() {
	}

	/**
	 * Returning false keeps the wizard on this step. Only when the check passes are the table rows
	 * copied into the adjustment, so table edits reach it only through this call.
	 */
	@Override
	public boolean beforeLeave() {
		
		if(!checkOneLocationContainTwoParts()){
			return false;
		}
		
		vo.setAverageCostResultList(table.getAllObjectToList());
		return true;
	}

	@Override
	public boolean beforeFinish() {
		return true;
	}

	@Override
	public void doHelp() {
	}
	
	public JTextArea getTxtNewComments(){
		return txtNewComments;
	}
	
	/**
	 * Shared guard for the location and cost listeners: true while code writes client properties
	 * that would otherwise trigger validation or sync again.
	 */
	private boolean isUpdating = false;

	/**
	 * Runs only when the company setting asks for a warning, and checks part rows only, so tool
	 * rows are skipped. For each row it asks the server which parts sit at that location. The
	 * first different part found triggers a yes or no question. Yes moves on to the next row
	 * without asking about the rest, and no blocks leaving. A server error is shown and also
	 * blocks leaving.
	 */
	private boolean checkOneLocationContainTwoParts(){
		try{
			//根据company settings,提示是否附加的part
			CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if(company.isWarningWhenTwoPartInOneLocation()){
				// An empty or missing row list passes without any server call.
				if(table.getAllObject()==null||table.getAllObject().isEmpty()){ return true;}
				for(Object o:table.getAllObject()){
					if(o instanceof PartOnhandWithAverageCostResult){
						PartOnhandWithAverageCostResult item = (PartOnhandWithAverageCostResult)o;
						//get parts under same location
						Collection<PartOnhandVO> result = WarehouseServerActionManager.getInstance().findPartOnHandByLocation(item.getPartOnhandVo().getPk().getLocation());
						if(result!=null&&result.size()>0){
							//判断是否相同种类的part
							for(PartOnhandVO other:result){
								// Records whose part number and type match the row, ignoring case,
								// are the row's own stock and are skipped.
								if(other.getPk().getPartNumber().equalsIgnoreCase(item.getPartOnhandVo().getPk().getPartNumber())&&
										other.getPk().getPartType().equalsIgnoreCase(item.getPartOnhandVo().getPk().getPartType())){
									continue;
								}
								else{
									//提示
									if(CommonUI.showWarningConfirm(this, //$NON-NLS-1$
											EngineeringUtil.getString("UpdatePartOnHandUI.TwoPartInOneLocation", //$NON-NLS-1$
											new String[]{other.getPk().getLocation(),other.getPk().getPartNumber()+"."+other.getPk().getPartType()}),JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION){ //$NON-NLS-1$
										break;//下一个循环
									}
									else{
										return false;//退出
									}
								}
							}
						}
					}
				}
			}
			return true;
		}
		catch(ServerActionException e){
			ClientUtil.showException(this, e);
		}
		return false;
	}
	
	/**
	 * Returns the cost of the first row whose full location starts with the given prefix, matched
	 * case-sensitively, or null when the table is empty or no row matches.
	 */
	private BigDecimal getCostOfWarehosue(String warehouse){
		if(table.getAllObject()==null||table.getAllObject().isEmpty()){ return null;}
		for(Object o:table.getAllObject()){
			if(o instanceof PartOnhandWithAverageCostResult){
				PartOnhandWithAverageCostResult vo = (PartOnhandWithAverageCostResult)o;
				if(vo.getPartOnhandVo().getPk().getLocation().startsWith(warehouse)){
					return vo.getPartOnhandVo().getAverageCost();
				}
			}
			if(o instanceof ToolOnhandWithAverageCostResult){
				ToolOnhandWithAverageCostResult vo = (ToolOnhandWithAverageCostResult)o;
				if(vo.getToolOnhandVo().getPk().getLocation().startsWith(warehouse)){
					return vo.getToolOnhandVo().getAverageCost();
				}
			}
		}
		return null;
	}

}
