/*
 * Provides a homepage search form for parts by location, part number, part type and an on-hand
 * checkbox, and builds from it a paged list of part on-hand results meant for label printing. The
 * anonymous AbstractListUI reads the four inputs by index, and uses them both to fetch one page
 * and to count all matches on the server. Its table shows read-only part columns next to editable
 * columns for the label, which are filled with defaults whenever a row is added. Hyperlinks print
 * a part label or a location label for one row, and two buttons set the printer IP address or
 * print every loaded row.
 */
package com.obriren.bb2.gui.ware.label.print;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.PartOnhandResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DateEditor;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.editor.CVAddressEditor;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;
import twaver.table.TTable;
import twaver.table.renderer.StringRenderer;

public class PrintPartLabelHomepagePane extends HomePageMultiRowSearchPane
{
	public PrintPartLabelHomepagePane(){
		// Labels and input components are paired by position, and getValue(0..3) in the list UI
		// reads them in this same order.
		super(new String[]{
				WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.Location")+"          ",
				WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.PartNumber"),
				WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.PartType"),
				WareHouseUtil.getString("InventoryHomePageSearchInventoryByLocationPane.ShowOnHandOnly")},
				new JComponent[]{
				new JTextField(),
				new PartNumberBrowsePane(),
				new PartTypeWithAllComboBox(),
				new JCheckBox("",true)},
				WareHouseUtil.getString("PrintPartLabelHomepagePane.Search"));
		// Index 3 is the check box; it gets the homepage background so it blends in with the
		// panel.
		getInputComponent(3).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
	}
	public ClientUI getSearchResultUI() throws ServerActionException{
		AbstractListUI ui=new AbstractListUI() {
				String getPartLocation(){
					return (String)getValue(0);
				}
				String getPartNumber(){
					return (String)getValue(1);
				}
				String getPartType(){
					return (String)getValue(2);
				}
				// Returns the opposite of the check box: checked gives false, unchecked gives
				// true, and a missing value gives true.
				boolean showOnHandGTZero(){
					final Object o=getValue(3);
			    	return o==null?true:!((Boolean)o).booleanValue();
			    }
			    // The page query and getTotalCount use the same four criteria, so page boundaries
			    // agree with the total; only the query passes the extra false flag.
			    public Collection queryFromServer(int firstIndex, int length
			    		)throws ServerActionException {
			    	return WarehouseServerActionManager.getInstance().findPartOnhandResultsByLocate(getPartLocation(),getPartNumber(),getPartType(),showOnHandGTZero(),false, firstIndex, length);
			    }
			    public int getTotalCount()throws ServerActionException {
			    	return WarehouseServerActionManager.getInstance().getPartOnhandResultsCountByLocate(getPartLocation(),getPartNumber(),getPartType(),showOnHandGTZero());
			    }

				public String getHeaderTitle() {
					return WareHouseUtil.getString("PrintPartLabelHomepagePane.Title");
				}
				protected Class getVOClass() {
					return PartOnhandResult.class;
				}
				protected TTable createTable() {
					final HyperElementTable table=new HyperElementTable();
					ArrayList<ElementAttribute> attributes=new ArrayList<ElementAttribute>();
					// The first six columns are read-only data from the result; relatedDoc through
					// operator are editable label fields, and print and label are hyperlink
					// columns.
					attributes.add(HyperElementTable.createClientProperty(
							"bb2.part", WareHouseUtil.getString("PartOnhandResult.PartNumber"),false,new BB2PartWithoutPARenderer()));
					attributes.add(HyperElementTable.createClientProperty(
							"bb2.part.partType", WareHouseUtil.getString("PartOnhandResult.PartType"),false));
					attributes.add(HyperElementTable.createClientProperty(
							"bb2.description", WareHouseUtil.getString("PartOnhandResult.Description"),false,true));
					// Location and on-hand values are both built from the result's locates map by
					// the named Map-constructed classes.
					attributes.add(HyperElementTable.createClientProperty(
							"bb2.Object:com.obriren.bb2.gui.ware.inventory.MultiLocation(java.util.Map):locates", 
							WareHouseUtil.getString("PartOnhandResult.Location"),false));
					attributes.add(HyperElementTable.createClientProperty(
							"bb2.Object:com.obriren.bb2.gui.ware.inventory.MultiOnHand(java.util.Map):locates", 
							WareHouseUtil.getString("PartOnhandResult.OnHand"),false));
					attributes.add(HyperElementTable.createClientProperty("bb2.partUnit", WareHouseUtil.getString("PartOnhandResult.Unit"),false));
					
					attributes.add(HyperElementTable.createClientProperty(
							"relatedDoc", WareHouseUtil.getString("PartOnhandResult.RelatedDoc"),true));
					attributes.add(HyperElementTable.createClientProperty(
							"vendorID", WareHouseUtil.getString("PartOnhandResult.VendorID"),true,String.class,StringRenderer.class.getName(),CVAddressEditor.class.getName()));
					attributes.add(HyperElementTable.createClientProperty(
							"vendorName", WareHouseUtil.getString("PartOnhandResult.VendorName"),true,true));
					attributes.add(HyperElementTable.createClientProperty(
							"date", WareHouseUtil.getString("PartOnhandResult.Date"),true,Date.class,DateRenderer.class.getName(),DateEditor.class.getName()));
					attributes.add(HyperElementTable.createClientProperty(
							"operator", WareHouseUtil.getString("PartOnhandResult.Operator"),true));
					attributes.add(HyperElementTable.createClientProperty(
							"print", WareHouseUtil.getString("PartOnhandResult.Print"),false,new DefaultHyperRenderer(),false,true));
					attributes.add(HyperElementTable.createClientProperty(
							"label", WareHouseUtil.getString("PartOnhandResult.Label"),false,new DefaultHyperRenderer(),false,true));
					// Registered for BB2Node, so every row node shows these columns whatever its
					// user object.
					table.registerElementClassAttributes(BB2Node.class, attributes);
					// Called after registration so that the extended columns reflect the
					// attributes above.
					table.initExtendColumn();
	
					table.getDataBox().addDataBoxListener(new DataBoxAdapter(){
						public void elementAdded(DataBoxEvent event) {
							// Each new row starts with empty text fields and today's date. The
							// print and label cells get their localized link text, which is what
							// the hyperlink renderer displays.
							event.getElement().putClientProperty("relatedDoc","");
							event.getElement().putClientProperty("vendorID","");
							event.getElement().putClientProperty("vendorName","");
							event.getElement().putClientProperty("date",new Date());
							event.getElement().putClientProperty("operator","");
							event.getElement().putClientProperty("print",WareHouseUtil.getString("PartOnhandResult.Print"));
							event.getElement().putClientProperty("label",WareHouseUtil.getString("PartOnhandResult.Label"));
						}});
					table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
						public void propertyChange(PropertyChangeEvent evt) {
							// Fires only for the vendorID client property. A non-empty ID is
							// resolved to a name, and vendorName is filled only when the lookup
							// returns a non-empty name, otherwise the old name stays.
							if(evt.getPropertyName().equalsIgnoreCase("CP:vendorID")){
								if(evt.getNewValue()!=null&&!"".equals(evt.getNewValue())){
									String name=CVAddressActionManager.getNameNotShowDia((String)evt.getNewValue());
									if(name!=null&&!"".equals(name)){
										((BB2Node)evt.getSource()).putClientProperty("vendorName",name);
									}
								}
							}
						}});
					
					table.setHyperAction("print", new HyperLinkAction(){
						public void hyperLinkClicked(int row, int col, Object value) {
							// Prints the part label for the clicked row, with the row's own edited
							// client properties.
							PrintLabelUtil.printPartLabel(table, (BB2Node)table.getElementByRowIndex(row));
						}});
					table.setHyperAction("label", new HyperLinkAction(){
						public void hyperLinkClicked(int row, int col, Object value) {
							BB2Node node=(BB2Node)table.getElementByRowIndex(row);
							PartOnhandResult vo=(PartOnhandResult)node.getUserObject();
							// Uses the first key of the row's locates map in its iteration order
							// as the location to print.
							PrintLabelUtil.printLocationLabel(table, (String)vo.getLocates().keySet().iterator().next());
				    	}});
					table.setEditable(true);
					return table;
				}
			
		};
		BB2UIButton btnPrinter=new BB2UIButton(WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress"));
		btnPrinter.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The printer address is kept as a client property. The dialog opens with the
				// stored value, and only a non-empty answer is saved back.
				String printIpAddress=ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS");
				printIpAddress=CommonUI.getInputText(ui, WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress"), printIpAddress);
				if(BB2Util.isNotEmptyString(printIpAddress))
					ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress);
			}});
		ui.getOperationPane().addRelationButton(btnPrinter);
		BB2UIButton btnPrintCurrentPage=new BB2UIButton(WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinteCurrentPage"));
		btnPrintCurrentPage.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Prints every element currently in the table's data box, meaning the rows loaded
				// for the page on display.
				PrintLabelUtil.printPartLabel(ui, ((HyperElementTable)ui.getTable()).getDataBox().getAllElements());
			}});
		ui.getOperationPane().addRelationButton(btnPrintCurrentPage);
		return ui;
	}
}
