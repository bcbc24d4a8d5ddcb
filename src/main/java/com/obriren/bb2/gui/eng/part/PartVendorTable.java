/*
 * Shows the vendors of a part or tool in a TWaver-based table, and opens a window for each
 * vendor's quantity/price breaks. installTableData fetches the vendor VOs from the engineering or
 * manufacturing server manager, depending on where the part comes from. setData wraps each VO in a
 * BB2Node and, outside print mode, asks the server whether that vendor has breaks, so it can set
 * the link text. Clicking the link opens a QtyPriceUI tab, either read-only or editable. Edits
 * there are collected in modifiedSet and sent by doSave before each add, delete or OK. After an
 * add or delete, the link text of the selected vendor row is refreshed.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common.ToolVendorVO;
import com.obriren.bb2.common.VendorQtyPricePK;
import com.obriren.bb2.common.VendorQtyPriceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.BB2BigDecimalEditor;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.CurrencyEditor;
import com.obriren.bb2.gui.swing.DateEditor;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RadioCellEditor;
import com.obriren.bb2.gui.swing.RadioCellRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.RfqRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import free.FreeUpdateBorder;
import free.FreeUpdateButtonPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.ElementAttribute;
import twaver.table.editor.BooleanEditor;

/**
 * Table of the vendors of a part or tool.
 */
public class PartVendorTable extends HyperElementTable {
	
	/** Link text shown when quantity/price breaks exist. */
	public final String QtyPrice = EngineeringUtil.getString("PartVendorTable.Column.QtyPrice");
	
	/** Link text shown when no quantity/price breaks exist yet. */
	public final String AddQtyPrice = EngineeringUtil.getString("PartVendorTable.2AddQtyPrice");
	
	/** Client property holding the quantity/price link text. */
	public static final String Property = "qtyPrice";
	
	/**
	 * When false, setSingleCheck does nothing. The select column also needs editable mode and
	 * non-print mode to appear at all.
	 */
	private boolean isCheckable;

	/**
	 * Holds "TOOL ROOM" for tool tables and "INVENTORY" otherwise. setData puts it into the
	 * BB2Part it builds for each break lookup.
	 */
	private String partFrom;

	/**
	 * When true, the qty/price link column is left out and setData makes no per-row server calls.
	 */
	private boolean isPrint;

	/**
	 * Columns appear in the order they are added to the list. Every attribute is registered on
	 * BB2Node, so each row must be a BB2Node that wraps a vendor VO.
	 */
	public PartVendorTable(boolean isEditable, boolean isPrint,
			boolean isCheckable, boolean isTool) {
		this.isCheckable = isCheckable;
		this.isPrint = isPrint;
		this.partFrom = (isTool) ? "TOOL ROOM" : "INVENTORY";
		
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		// The select column starts as radio cells under the PO header. setSingleCheck can later
		// switch it to checkboxes.
		if (!isPrint && isCheckable && isEditable) {
			list.add(createClientProperty(
					"HyperElementTable.Select",
					PurchasingUtil
							.getString("WorkSheetUIVendorPane.PO"), true,
					Boolean.class, new RadioCellRenderer(),
					RadioCellEditor.class.getName()));
		}
		// The vendor ID is never editable, even in an editable table.
		list.add(createClientProperty(
				"bb2.vendorId",
				EngineeringUtil
				.getString("PartVendorTable.Column.ID"), false, new VendorRenderer()));
        
		list.add(createClientProperty(
				"bb2.vendorName",
				EngineeringUtil
				.getString("PartVendorTable.Column.Name"), false, true));

		list.add(createClientProperty(
				"bb2.qualityCode",
				EngineeringUtil
				.getString("PartVendorTable.Column.Q"), isEditable, new CenteredRenderer()));
        
		list.add(createClientProperty(
				"bb2.ratingCode",
				EngineeringUtil
				.getString("PartVendorTable.Column.R"), isEditable, new CenteredRenderer()));
        
		// An editable table shows the preferred flag with the radio renderer and editor. A
		// read-only table uses a plain boolean renderer with no editor.
		if (isEditable) {
			list.add(createClientProperty(
					"bb2.preferred",
					EngineeringUtil.getString("PartVendorTable.Column.P"), isEditable,
					Boolean.class, new RadioCellRenderer(),RadioCellEditor.class.getName()));            
		} else {
			list.add(createClientProperty(
					"bb2.preferred",
					EngineeringUtil
					.getString("PartVendorTable.Column.P"), isEditable, new BooleanRenderer()));            
		}
        

		// The editor is named by class name plus a parameter suffix after '@'. Here the suffix is
		// "true|" followed by the company decimal length, so a length of 4 gives "true|4".
		list.add(createClientProperty("bb2.vendorPrice", EngineeringUtil
				.getString("PartVendorTable.Column.Price"), isEditable,
				BigDecimal.class, new ControlledDecimalRenderer(),
				BB2BigDecimalEditor.class.getName() + "@true|"
						+ CompanySettingsUtil.getDecimalLength())); //$NON-NLS-1$ //$NON-NLS-2$
		
		
		list.add(createClientProperty(
						"bb2.vendorCurrency",
						EngineeringUtil
								.getString("PartVendorTable.Column.Currency"),
						isEditable, String.class, new CenteredRenderer(),
						CurrencyEditor.class.getName()));              
        
		list.add(createClientProperty(
						"bb2.lastPurchaseCost",
						EngineeringUtil
								.getString("PartVendorTable.Column.LastPurchaseCost"),
						false, BigDecimal.class, new ControlledDecimalRenderer()));        

		// The attribute path joins lastPurchaseOrderNumber and lastPurchaseOrderItemNumber with
		// '+' under OrderNumberAndItemNumber, and PoRenderer draws the result. The column is
		// always read-only.
		list.add(createClientProperty(
						"bb2.Object:com.obriren.bb2.gui.base.OrderNumberAndItemNumber:lastPurchaseOrderNumber+lastPurchaseOrderItemNumber",
						EngineeringUtil
								.getString("PartVendorTable.Column.LastPO"),
						false, String.class, new PoRenderer()));        

		list.add(createClientProperty(
				"bb2.effectiveDate",
				EngineeringUtil
				.getString("PartVendorTable.Column.EffectiveFrom"), isEditable, Date.class,
				new DateRenderer(), DateEditor.class.getName()));
        
		list.add(createClientProperty(
				"bb2.overdueDate",
				EngineeringUtil
				.getString("PartVendorTable.Column.EffectiveThru"), isEditable, Date.class,
				new DateRenderer(), DateEditor.class.getName()));
        
		// Lead time uses the one-decimal renderer below, and its editor suffix is "false|1" rather
		// than the company decimal length.
		list.add(createClientProperty("bb2.vendorLeadTime", EngineeringUtil
				.getString("PartVendorTable.Column.Lead_Time"), isEditable,
				BigDecimal.class, new NumberWithOneRenderer(),
				BB2BigDecimalEditor.class.getName() + "@false|1")); //$NON-NLS-1$ //$NON-NLS-2$
		        
		list.add(createClientProperty(
				"bb2.requestForQuote",
				EngineeringUtil
				.getString("PartVendorTable.Column.RFQ"), isEditable, new RfqRenderer()));
        
		list.add(createClientProperty(
				"bb2.remarks",
				EngineeringUtil
				.getString("PartVendorTable.Column.Remark"), isEditable, true));
        
		// This column reads a client property, not a VO field. setData fills it per node, and
		// QtyPriceUI overwrites it after adds and deletes.
		if (!isPrint) {
		    // Qty/Price attribute
			list.add(createClientProperty(Property, QtyPrice, false,
					new QtyPriceRenderer()));            

		}
        
        setEditable(isEditable);
		registerElementClassAttributes(BB2Node.class, list);
    	initExtendColumn();
	}

	/**
	 * Loads the vendors of the given part, or installs the given data as is.
	 */
	@Override
	public void installTableData(Object object) {
    	// Only a BB2Part triggers a server lookup. A partFrom of "INVENTORY", in any letter case,
    	// loads part vendors. Every other value loads tool vendors from the manufacturing manager.
    	if (object instanceof BB2Part) {
    		BB2Part p = (BB2Part) object;
    		try {
    			if ("INVENTORY".equalsIgnoreCase(p.getPartFrom())){
    				super.installTableData(EngServerActionManager.getInstance()
    						.findPartVendorsByPartPk(p.getPartPk()));    				
    			} else {
    				super.installTableData(ManServerActionManager.getInstance()
    						.findToolVendorsByPartPk(p.getPartPk())); 
    			}
    		} catch (ServerActionException e) {
    			// A server error is shown to the user instead of being propagated to the caller.
    			ClientUtil.showException(PartVendorTable.this, e);
    		}
    	} else {
    		// Objects that are not a BB2Part, such as a ready vendor collection, are handed on
    		// unchanged.
    		super.installTableData(object);
    	}
    }
   
        @Override
        protected void setData(Object data){
               // The data must be a Collection. Null elements are skipped and produce no row.
               Iterator iterator = ((Collection) data).iterator();
               while (iterator.hasNext()) {
                       Object object = iterator.next();
                       if(object == null)
                               continue;
                       BB2Node node = new BB2Node();
                       node.setUserObject(object);
                       // In print mode the node gets no link text, and no server call is made for
                       // the row.
                       if(!isPrint){
		                 String pn, pa, id;
		                 // Any element that is not a PartVendorVO is cast to ToolVendorVO, so
		                 // other types fail here with a ClassCastException.
		                 if (object instanceof PartVendorVO) {
		               	   PartVendorVO vo = (PartVendorVO)object;
		               	   pn = vo.getPk().getPartNumber();
		               	   pa = vo.getPk().getPartType();
		               	   id = vo.getVendorId();
		                 } else {
		               	   ToolVendorVO vo = (ToolVendorVO)object;
		               	   pn = vo.getPk().getPartNumber();
		               	   pa = vo.getPk().getPartType();
		               	   id = vo.getVendorId();
		                 }
		                        
                           // link text depends on whether quantity/price breaks exist
                           try {
                               // This is one server round trip per vendor row. The BB2Part
                               // combines the VO's part number and type with this table's
                               // partFrom.
                               Collection vendorQtyPrices = EngServerActionManager.getInstance().
                                                                                   getVendorQtyPrices(new BB2Part(pn, pa, partFrom), id);
                               // An empty or null result, as judged by ClientUtil.isNullObject,
                               // gives the "add" text. Any breaks found give the plain qty/price
                               // text.
                               if (ClientUtil.isNullObject(vendorQtyPrices))
                                   node.putClientProperty(Property, AddQtyPrice);
                               else
                                   node.putClientProperty(Property, QtyPrice);
                           } catch (ServerActionException e1) {
                           	// After a lookup error the node keeps no link text, but it is still
                           	// added below.
                           	ClientUtil.showException(this, e1);
                           }
                       }
                       // The node is added only after its link text is set, so it appears already
                       // labelled.
                       getDataBox().addElement(node);
               }
       }
        
        /**
         * Switches the select column between single (PO) and multiple (RFQ) selection.
         *
         * @param singleCheck true for single selection
         */
        public void setSingleCheck(boolean singleCheck){
        	// A table built without checkable mode has no select column, so returning early avoids
        	// looking it up.
        	if (!isCheckable)
        		return;
            // false switches to TWaver checkboxes under the RFQ header, for multiple choice. true
            // goes back to radio cells under the PO header. Each call installs new renderer and
            // editor instances.
            if(!singleCheck){
                    getColumnByName("HyperElementTable.Select").setRenderer(new twaver.table.renderer.BooleanRenderer())
                                                  .setEditor(new BooleanEditor())
                                                  .setDisplayName(PurchasingUtil.getString("WorkSheetUIVendorPane.RFQ"));
            }else{
                    getColumnByName("HyperElementTable.Select").setRenderer(new RadioCellRenderer())
                                                  .setEditor(new RadioCellEditor())
                                                  .setDisplayName(PurchasingUtil.getString("WorkSheetUIVendorPane.PO"));
            }
            // Column widths are refitted because the header text has just changed.
            packColumns();
    }
        
        /**
         * Right-aligned renderer showing numbers with one decimal.
         */
        public static class NumberWithOneRenderer extends DefaultTableCellRenderer {
    		
	    	public NumberWithOneRenderer() {
	    		setHorizontalAlignment(SwingConstants.RIGHT);
	    	}
	
	    	@Override
	    	public Component getTableCellRendererComponent(JTable table, Object value,
	    			boolean isSelected, boolean hasFocus, int row, int column) {
	    		// The superclass call sets colours and the default text for every value. Only
	    		// Number values are then replaced by the one-decimal form.
	    		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    		if (value instanceof Number) {
	    			Number num = (Number) value;
	    			String text = ClientUtil.getNumberString(num,1);
	    			// The tooltip repeats the formatted text, so it stays readable when the column
	    			// is narrow.
	    			setText(text);
	    			setToolTipText(text);
	    		}
	    		return this;
	    	}
    }
        
        /**
         * Link renderer that opens the quantity/price breaks of a vendor.
         */
        public static class QtyPriceRenderer extends CenteredHyperRenderer implements CustomRenderer {
        	
	        /**
	         * The element is the row's user object, a PartVendorVO or a ToolVendorVO. Any other
	         * type is cast to ToolVendorVO and fails. partFrom is derived here from the VO type,
	         * not from a table field.
	         */
	        public void actionPerformed(Component parent, Object element) {
	        	boolean isUpdate = false;
	        	String pn, pa, id;
	        	boolean isTool;
	        	if (element instanceof PartVendorVO) {
	        		PartVendorVO vo = (PartVendorVO)element;
	        		pn = vo.getPk().getPartNumber();
	        		pa = vo.getPk().getPartType();
	        		id = vo.getVendorId();
	        		isTool = false;	        			
	        	} else {
	        		ToolVendorVO vo = (ToolVendorVO)element;
	        		pn = vo.getPk().getPartNumber();
	        		pa = vo.getPk().getPartType();
	        		id = vo.getVendorId();
	        		isTool = true;	        			
	        	}
	        	// With no breaks the window opens straight in edit mode. If the lookup throws,
	        	// isUpdate stays false and the read-only window opens.
	        	try {
	            	String partFrom = (isTool) ? "TOOL ROOM" : "INVENTORY";
 					Collection vendorQtyPrices = EngServerActionManager.getInstance().
                            getVendorQtyPrices(new BB2Part(pn, pa, partFrom), id);
	        		// no breaks yet: open directly in update mode
	        		if (ClientUtil.isNullObject(vendorQtyPrices))
	        			isUpdate = true;
	        	} catch (ServerActionException e1) {
	        		ClientUtil.showException(this, e1);
	        	}
	            // parent is the vendor table that owns the link. The window keeps it so it can
	            // update that table's link text later.
	            QtyPriceUI ui = new QtyPriceUI((HyperElementTable) parent, isUpdate, isTool);
	            ui.setVO(element);
	            MainUI.getInstance().showTab(ui);
	        }
        }
        
        /**
         * Window showing and editing the quantity/price breaks of a vendor.
         */
        public static class QtyPriceUI extends ClientUI implements DetailUI {

	        /**
	         * This table holds the break rows (VendorQtyPriceVO). vendorTable is the vendor table
	         * the window was opened from.
	         */
	        HyperElementTable table = new HyperElementTable();
	    	
	        HyperElementTable vendorTable;
	    	
	        ButtonPane windowButtonPane;
	    	
	        /**
	         * setVO sets these key fields. Every server query and every new break key here is
	         * built from them.
	         */
	        String pn, pa, id, partFrom;
	    	
	        /**
	         * Copied from the vendor VO and stamped onto each row created by addAction.
	         */
	        String currency;
	    	
	        /**
	         * The vendor VO being shown. retrieveVO returns it, and the edit and OK actions pass
	         * it to the next window.
	         */
	        Object vo;

	        /** Rows edited since the last save. */
	        HashSet<VendorQtyPriceVO> modifiedSet = new HashSet<VendorQtyPriceVO>();
	    	
	        /**
	         * Only forwarded to the windows this one opens. partFrom is already derived from it in
	         * the constructor.
	         */
	        final boolean isTool;	

    		/**
    		 * Fixed at construction. It decides cell editability and which buttons appear, so
    		 * changing mode means opening a new QtyPriceUI tab.
    		 */
    		boolean isUpdate;
	    	
    		public QtyPriceUI(HyperElementTable hyperElementTable, boolean isUpdate, boolean isTool) {
        		this.isUpdate = isUpdate;
	            this.isTool = isTool;
	            vendorTable = hyperElementTable;
	            partFrom = (isTool) ? "TOOL ROOM" : "INVENTORY";
	            
	    		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
	
	    		// The item number is the last key field, assigned in addAction, and is never
	    		// editable.
	    		list.add(createClientProperty("bb2.pk.jj", EngineeringUtil.getString("PartVendorTable.Item"),
	    				false, new CenteredRenderer()));	    		
	    		list.add(createClientProperty("bb2.fromQty", EngineeringUtil.getString("PartVendorTable.QuantityFrom"),
	    				isUpdate, new RightRenderer()));	    		
	    		list.add(createClientProperty("bb2.toQty", EngineeringUtil.getString("PartVendorTable.QuantityTo"),
	    				isUpdate, new RightRenderer()));	    		
	    		list.add(createClientProperty("bb2.price", EngineeringUtil.getString("PartVendorTable.Price"),
	    				isUpdate, BB2Node.class, new ControlledDecimalRenderer(),
	    					BB2BigDecimalEditor.class.getName() + "@true|" + CompanySettingsUtil.getDecimalLength())); //$NON-NLS-1$ //$NON-NLS-2$
	    		list.add(createClientProperty("bb2.discount", EngineeringUtil.getString("PartVendorTable.Discount"),
	    				isUpdate, new RightRenderer()));	    		
	    		// Currency is always read-only because it comes from the vendor's currency.
	    		list.add(createClientProperty("bb2.currency",
	    				EngineeringUtil.getString("PartVendorTable.Currency"),
	    				false, String.class, new CenteredRenderer(),CurrencyEditor.class.getName()));	

	    		table.registerElementClassAttributes(BB2Node.class, list);
	    		table.initExtendColumn();
	    		table.setEditable(isUpdate);
	    		// Edits to registered bb2 attributes fire property names starting with "CP:bb2.".
	    		// The edited row's VO is collected for doSave. Being a set, a row edited several
	    		// times is saved once.
	    		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

	                public void propertyChange(PropertyChangeEvent evt) {
	                	if(evt.getPropertyName().startsWith("CP:bb2.")){
	                		modifiedSet.add((VendorQtyPriceVO)((BB2Node)evt.getSource()).getUserObject());
	                	}
	                }
	    			
	    		});
	            
	    		// jp1 is the outer panel. jp2 holds the scrolled table and, in edit mode, the add
	    		// and delete buttons.
	    		JPanel jp1  = new JPanel(new BorderLayout());
	    		JPanel jp2 = new JPanel(new BorderLayout());

	    		jp1.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
	    		
	    		jp2.add(new JScrollPane(table));

	         	
	        	// jp1 is added before the mode branch. The free edit branch below switches this
	        	// window to BorderLayout and adds jp1 again.
	        	this.add(jp1);

	        	// The read-only window offers help, refresh, edit and close. Edit opens a new
	        	// editable tab for the same vendor.
	        	if (!isUpdate) {
		            windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh@false,edit|close");
		            windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
		                public void actionPerformed(ActionEvent actionevent) {
	                        // vo is read when the button is clicked, so it reflects whatever setVO
	                        // stored after construction.
	                        QtyPriceUI ui = new QtyPriceUI(hyperElementTable, true, isTool);
	                        ui.setVO(vo);
	                        MainUI.getInstance().showTab(ui);
		                }
	
		            });
	        	} else {
	        		// A red background marks edit mode on the outer panel.
	        		jp1.setBackground(Color.red);
	        		JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
		        	AddButton btnAdd = new AddButton();
		            btnAdd.addActionListener(new ActionListener() {
		                public void actionPerformed(ActionEvent actionevent) {
		                    addAction();
		                }
		
		            });
	            
		            DeleteButton btnDelete = new DeleteButton();
		            btnDelete.addActionListener(new ActionListener() {
		                public void actionPerformed(ActionEvent actionevent) {
		                    deleteAction();
		                }
		
		            });
		    		btnPane.add(btnAdd);
		    		btnPane.add(btnDelete);
		    		// The table enables the delete button only while at least one row is selected.
		    		table.setDeleteButton(btnDelete);
		    		
		    		jp2.add(btnPane,BorderLayout.SOUTH);
		        	
            		// Only OK is wired here. okAction saves and reopens the window read-only.
            		windowButtonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
		            windowButtonPane.getOkButton().addActionListener(new ActionListener() {
		                public void actionPerformed(ActionEvent actionevent) {
		                    okAction();
		                }
		
		            });
		            // The free version is not given the update background. Its edit window gets
		            // FreeUpdateBorder below instead.
		            if (!VersionManager.isFreeVersion()) {
			            windowButtonPane.setUpdateBackground();
		            }
	        	}
	        	// In free-version edit mode the button pane is wrapped in a FreeUpdateButtonPane
	        	// at the window's south edge. Every other case puts the button pane at the south
	        	// of jp1.
	        	if (isUpdate && VersionManager.isFreeVersion()) {
		        	this.setLayout(new BorderLayout());
		        	jp1.setBorder(new FreeUpdateBorder());
	    			FreeUpdateButtonPane btnPane = new FreeUpdateButtonPane();
	    			btnPane.add(windowButtonPane);
	    			this.add(jp1);
	    			jp1.add(jp2);
	    			this.add(btnPane, BorderLayout.SOUTH);
	        	} else {
		            windowButtonPane.setBorder(null);
		            jp1.add(jp2);
		            jp1.add(windowButtonPane, BorderLayout.SOUTH);
	        	}
	
	            // Runs after all components are in place, so the window is set up with its final
	            // contents.
	            ClientUtil.setupWindow(this);
	            ClientUtil.setOpaque(windowButtonPane, false);

	        }

	        /**
	         * The key fields are set first because initData queries the server with them.
	         */
	        public void setVO(PartVendorVO object) {
	        	vo = object;
	        	PartVendorVO vendorVo = (PartVendorVO) vo;
	        	pn = vendorVo.getPk().getPartNumber();
	        	pa = vendorVo.getPk().getPartType();
	            id = vendorVo.getVendorId();
	            currency = vendorVo.getVendorCurrency();
	            initData();
	        }
	        
	        /**
	         * Same steps as the PartVendorVO overload, applied to a tool vendor.
	         */
	        public void setVO(ToolVendorVO object) {
	        	vo = object;
	        	ToolVendorVO vendorVo = (ToolVendorVO) vo;
	        	pn = vendorVo.getPk().getPartNumber();
	        	pa = vendorVo.getPk().getPartType();
	            id = vendorVo.getVendorId();
	            currency = vendorVo.getVendorCurrency();
	            initData();
	            
	        }
	
	        /**
	         * Dispatches on runtime type. Any other object, including null, leaves the window
	         * unchanged.
	         */
	        public void setVO(Object object) {
	        	if (object instanceof PartVendorVO) {
	        		setVO((PartVendorVO) object);
	        	} else if (object instanceof ToolVendorVO){
	        		setVO((ToolVendorVO) object);
	        	}
	        	
	        }
			
	    	/**
	    	 * Clearing modifiedSet keeps edits from a previously shown vendor from being saved
	    	 * later. The title carries the vendor id and reflects the mode.
	    	 */
	    	private void initData() {
	            
	        	modifiedSet.clear(); // reset

	            if (isUpdate) {
		        	this.setTitle(EngineeringUtil.getString("PartVendorTable.UpdateQuantityPriceofVendor",
		        			id));
	            } else {
		        	this.setTitle(EngineeringUtil.getString("PartVendorTable.QuantityPriceofVendor",
		        			id));
	            }

	            try {
	                Collection vendorQtyPrices = EngServerActionManager.getInstance().
	                                             getVendorQtyPrices(
	                                                     new BB2Part(pn, pa, partFrom), id);
	                table.installTableData(vendorQtyPrices);
	            } catch (ServerActionException serveractionexception) {
	            	ClientUtil.showException(this, serveractionexception);
	            }
	        }

        public Object getLookUpPK(String s) {
	            return null;
	            
	        }

        /**
         * Returns the cached VO without a server call.
         */
        public Object retrieveVO(Object object) throws ServerActionException {
	            return vo;
	        }
        
	        /**
	         * Saves pending edits, then deletes the selected rows.
	         */
	        final void deleteAction() {
	        	// Does nothing without a selection. Saving first keeps pending edits from being
	        	// lost when the table is reloaded below.
	        	if (table.getSelectedRowCount() == 0)
	        		return;
	            doSave();

	            // Rows are deleted one at a time. A failure on one row is shown, and the loop goes
	            // on with the rest.
	            int rows[] = table.getSelectedRows();
	            for (int i = 0; i < rows.length; i++) {
	            	VendorQtyPriceVO obj = (VendorQtyPriceVO) table.
	                        getElementByRowIndex(rows[i]).getUserObject();
					try {
						EngServerActionManager.getInstance().deleteVendorQtyPrice(obj.getPk());
					} catch (ServerActionException e) {
						ClientUtil.showException(this, e);
					}
	            }
				// If this reload fails, the null result makes the vendor link show the add text.
				Collection vendorQtyPrices = null;
				try {
					vendorQtyPrices = EngServerActionManager.getInstance().
					                             getVendorQtyPrices(
					                                     new BB2Part(pn, pa, partFrom), id);
				} catch (ServerActionException e) {
					ClientUtil.showException(this, e);
				}

				// Updates the last selected element of the originating vendor table, so its link
				// matches whether any breaks remain.
				vendorTable.getDataBox().getSelectionModel().lastElement().
				putClientProperty(Property,ClientUtil.isNullObject(vendorQtyPrices)?
						EngineeringUtil.getString("PartVendorTable.2AddQtyPrice"):EngineeringUtil.getString("PartVendorTable.Column.QtyPrice"));
	            
				table.installTableData(vendorQtyPrices);

	        }
	       
	        /**
	         * Saves pending edits, then adds a row continuing from the last one.
	         */
	        final void addAction() {
	            try {
		            doSave();
		            // The previous last row, if any, is used to seed the new row's quantities.
		            int i = table.getRowCount();
		            VendorQtyPriceVO last = null;
		            if (i > 0) {
		            	last = (VendorQtyPriceVO) table.
		                        getElementByRowIndex(i - 1).getUserObject();
		            }
		            VendorQtyPriceVO newVo = new VendorQtyPriceVO();
		            // The item number comes from getNextItemNumber on the "pk.jj" column with 3
		            // passed in, and is stored in the key as a Byte.
		            VendorQtyPricePK pk = new VendorQtyPricePK(pn, pa, partFrom, id, new Byte(table.getNextItemNumber("pk.jj", 3)));
		            newVo.setPk(pk);
		            newVo.setCurrency(currency);
		            // A new row starts at the previous row's upper quantity. If the last row is 1
		            // to 100, the new row is 100 to 100 until edited. A first row leaves both
		            // quantities unset.
		            if (last != null) {
		            	newVo.setFromQty(last.getToQty());
		            	newVo.setToQty(last.getToQty());
		            }
		            // The row is created on the server at once. The table then shows the server's
		            // reloaded list.
		            EngServerActionManager.getInstance().addVendorQtyPrice(newVo);

	            	BB2Node node = new BB2Node();
	            	node.setUserObject(newVo);
	                Collection vendorQtyPrices = EngServerActionManager.getInstance().
			               getVendorQtyPrices(
			                new BB2Part(pn, pa, partFrom), id);

	                // Once a row exists, the vendor link switches from the add text to the
	                // qty/price text.
	                vendorTable.getDataBox().getSelectionModel().lastElement().
	                putClientProperty(Property,ClientUtil.isNullObject(vendorQtyPrices)?
	                		EngineeringUtil.getString("PartVendorTable.2AddQtyPrice"):EngineeringUtil.getString("PartVendorTable.Column.QtyPrice"));
                    
	                table.installTableData(vendorQtyPrices);
				} catch (ServerActionException e) {
					ClientUtil.showException(this, e);
				}
	        }

        	/**
        	 * Saves pending edits and reopens the window read-only.
        	 */
        	final void okAction() {
            	// Pending edits are saved, and a new read-only tab opens for the same vendor and
            	// vendor table.
            	doSave();
            	QtyPriceUI ui = new QtyPriceUI(vendorTable, false, isTool);
            	ui.setVO(vo);
	            MainUI.getInstance().showTab(ui);

	        }

        	/**
        	 * Writes the modified rows to the server.
        	 */
        	private void doSave() {
	            try {
                	// Rows are sent one at a time. The set is cleared only after all succeed. On
                	// an error it keeps every row, including those already sent, so the next save
                	// sends them again.
                	for(VendorQtyPriceVO vo:modifiedSet) {
                		EngServerActionManager.getInstance().updateVendorQtyPrice(vo);
                	}
	            	modifiedSet.clear();
	            } catch (ServerActionException serveractionexception) {
	            	ClientUtil.showException(this, serveractionexception);
	            }

	        }


	    }

}
