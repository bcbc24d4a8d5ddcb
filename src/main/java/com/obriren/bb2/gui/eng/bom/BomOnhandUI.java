/*
 * Shows a bill of materials with its part's inventory figures (on hand, on order, in WIP, on
 * demand) for a chosen build quantity, in a tree view and a list view that loads when first
 * needed. setVO pushes a BomOnhandUIData into every field and the tree, and the lookup, retrieveVO
 * and the list loader all work from the vo and qty fields it sets. The tab's leafInited client
 * property records whether the list view has been loaded, so later setVO calls reload it straight
 * away. For printing, getConcretSettingPane must run before getConcretGenerator, because the
 * generator reads the setting pane stored by the first call.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralLookUpPane;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InWIPBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnDemandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnOrderBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;

/**
 * Acts as a printable detail window: the PrintableDetailUI methods supply the print setting pane
 * and generator, and retrieveVO supplies refreshed data.
 */
public class BomOnhandUI extends ClientUI implements PrintableDetailUI, DetailUI
{   
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh@false|close");

    JPanel generalPane = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel pane1 = new JPanel();
    JPanel pane3 = new JPanel();
    TableLayout tableLayout1 = new TableLayout(5,5);
    TableLayout tableLayout2 = new TableLayout(5,5);
    TableLayout tableLayout3 = new TableLayout(5,5);
    TableLayout tableLayout4 = new TableLayout(5,5);
    JPanel pane4 = new JPanel();
    JPanel pane2 = new JPanel();
    JLabel lbBomNumber = new JLabel();
    JLabel lbHand = new JLabel();
    OnHandBrowserPane txtOnHand= new OnHandBrowserPane();
    JLabel lbRevision = new JLabel();
    OnDemandBrowserPane txtOnDemand = new OnDemandBrowserPane();
    JLabel lbDemand = new JLabel();
    RevisionBrowserPane txtRevision = new RevisionBrowserPane();
    JTextField txtType = new DisplayTextField();
    JLabel lbType = new JLabel();
    DWGBrowserPane txtDwg = new DWGBrowserPane();
    JLabel jLabel5 = new JLabel();
    PartPKPane paneBom = new PartPKPane();
    JLabel lbOrder = new JLabel();
    OnOrderBrowserPane txtOnOrder = new OnOrderBrowserPane();
    JLabel lbInWip = new JLabel();
    InWIPBrowserPane txtInWip = new InWIPBrowserPane();
    JLabel jLabel6 = new JLabel();
    JTextField txtUnit = new DisplayTextField();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel5 = new JPanel();
    JLabel lbEngDescription = new JLabel();
    BorderLayout borderLayout6 = new BorderLayout(2,2);
    JTextArea txtPartDescription = new JTextAreaLabel();
    JPanel jPanel6 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();

///////////////////////////////////////////////////////////////////////
// BB2's component
    BomOnhandUIPrintSettingPane settingPane = null;
    /**
     * Current bill result and build quantity, set by setVO and replaced by retrieveVO, and read by
     * the lookup and the list-view loader.
     */
    BillOnHandWithPartInfoResult vo = null;
    BigDecimal qty = null;
    /**
     * The quantity field is passed into the tree table and read again when the list view loads, so
     * its text must parse as a number once commas are removed.
     */
    JTextField txtBomNumber = new JTextField(10);
    JTextField txtQty = new JTextField(10);
    
    
    /**
     * The lookup pane puts the bill number and quantity fields in the button bar, and its lookup
     * hook runs btnLookup_Action.
     */
    GeneralLookUpPane lookupPane = new GeneralLookUpPane(
    		new String[]{EngineeringUtil.getString("BomOEMPrintGenerator.Bom")
    		,EngineeringUtil.getString("AddBomItemUI.Qty")}
    , new JComponent[]{txtBomNumber,txtQty})
    {
    	protected void lookup() {
    		btnLookup_Action();
    	}    	
    };
    
    BomWithInventoryTreeTable treeTable = new BomWithInventoryTreeTable(txtQty)
    {

    	// Pinks the on-hand cell of any row whose required quantity is above on hand. For example,
    	// on hand 5 and part quantity 8 gives 8 > 5 and a pink cell, while equal values or a
    	// missing property leave the colour from super.prepareRenderer.
    	public Component prepareRenderer(TableCellRenderer renderer,
    			int row, int col )
    	{
    		Component component = super.prepareRenderer( renderer, row, col );
    		//highlight the on-hand cell when the required quantity exceeds the on-hand quantity
    		if(this.getColumnByIndex(col).getName().equalsIgnoreCase("CP:bb2.onhand"))
    		{
    			BB2Node node = (BB2Node)this.getElementByRowIndex(row);
    			BigDecimal onhand = (BigDecimal)node.getClientProperty("bb2.onhand");
    			BigDecimal qty = (BigDecimal)node.getClientProperty("bb2.partQuantity");
    			if(onhand!=null&&qty!=null&&qty.compareTo(onhand)>0)
    			{
    				component.setBackground( Color.PINK );  
    			}
    		}

    		return component;
    	}
    	
   	    
    };
    
    JTabbedPane tab = new JTabbedPane();
    /**
     * Flat list view, filled from getBillItemOnHandUsageResults only when needed; see the tab
     * listener in init.
     */
    BomOnHandLeafTable listTable = new BomOnHandLeafTable(BomOnHandLeafTable.getColumnDefination(),false);
// End BB2's component 
///////////////////////////////////////////////////////////////////////
    public BomOnhandUI()
    {
    	
  
    	init();
        ClientUtil.setupWindow(this);
    }
    

    
    /**
     * Component initialization.
     */
    private void init()
    {
        generalPane.setLayout(gridLayout1);
        lbBomNumber.setText(EngineeringUtil.getString("BomOEMPrintGenerator.Bom"));
        lbHand.setText(EngineeringUtil.getString("PartInventoryPane.OnHand"));
        lbRevision.setText(EngineeringUtil.getString("PartUIGeneralPane.Revision"));
        lbDemand.setText(EngineeringUtil.getString("PartInventoryPane.OnDemand"));
        lbType.setText(EngineeringUtil.getString("PartUIGeneralPane.PartType"));
        jLabel5.setText(EngineeringUtil.getString("PartUIGeneralPane.Has_Drawing"));
        lbOrder.setText(EngineeringUtil.getString("PartInventoryPane.OnOrder"));
        lbInWip.setText(EngineeringUtil.getString("PartInventoryPane.InWIp"));
        jLabel6.setText(EngineeringUtil.getString("PartUIGeneralPane.Unit"));
        jPanel1.setLayout(borderLayout1);
        lbEngDescription.setText(EngineeringUtil.getString("PartUIGeneralPane.Part_Description"));
        jPanel5.setLayout(borderLayout6);
        jPanel1.setBorder(ClientUtil.createGeneralTitleBorder());
        pane1.setLayout(tableLayout1);
        pane2.setLayout(tableLayout2);
        pane3.setLayout(tableLayout3);
        pane4.setLayout(tableLayout4);
        jPanel6.setLayout(new BorderLayout(0,10));
        jPanel6.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
        gridLayout1.setHgap(5);
        pane1.add(lbBomNumber, null);
        pane1.add(paneBom, null);
        pane1.add(lbHand, null); 
        pane1.add(txtOnHand, null);
        
        add(jPanel6,BorderLayout.CENTER);
        // tree is added to here
        jPanel6.add(tab, BorderLayout.CENTER);
        jPanel6.add(jPanel1,BorderLayout.NORTH);

        generalPane.add(pane1, null);
        pane2.add(lbRevision, null);
        pane2.add(txtRevision, null);
        pane2.add(lbDemand, null);
        pane2.add(txtOnDemand, null);
        generalPane.add(pane4, null);
        
        //BB2's drawing
        pane3.add(jLabel5, null);
        pane3.add(txtDwg, null);
        pane3.add(lbInWip, null);
        pane3.add(txtInWip, null);
        generalPane.add(pane2, null);
        jPanel5.add(lbEngDescription, BorderLayout.WEST);
        jPanel5.add(txtPartDescription);
        add(windowButtonPane,  BorderLayout.SOUTH);
        
        //add look up button
        windowButtonPane.getLeftButtonPane().add(lookupPane);
        
        jPanel1.add(generalPane,BorderLayout.NORTH);
        jPanel1.add(jPanel5,BorderLayout.CENTER);
        pane4.add(jLabel6, null);
        pane4.add(txtUnit, null);
        pane4.add(lbOrder, null);
        pane4.add(txtOnOrder, null);
        generalPane.add(pane3, null);
        
        tab.addTab(EngineeringUtil.getString("BomUI.TreeView"), new JScrollPane(treeTable));
        tab.addTab(EngineeringUtil.getString("BomUI.ListView"), new JScrollPane(listTable));
        // Stays false until the list view has been loaded once. The change listener sets it to
        // true, and setVO reads it.
        tab.putClientProperty("leafInited", false);
        // the list view is loaded the first time its tab is selected
        tab.addChangeListener(new ChangeListener()
        		{

					public void stateChanged(ChangeEvent e) {
						// Index 1 is the list-view tab added above. A load starts only when that
						// tab is selected and the flag is still false.
						if(tab.getSelectedIndex()==1)
						{
							Object flag = tab.getClientProperty("leafInited");
							if(flag!=null&&!((Boolean)flag)){
								AbstractDetailThread thread = new AbstractDetailThread(BomOnhandUI.this)
								{
									// Queries the usage results for the current vo's bill key.
									// Inside actionPerformed below, the parameter vo shadows the
									// field vo.
									public Object queryFromServer() throws ServerActionException {
										return EngServerActionManager.getInstance().getBillItemOnHandUsageResults(vo.getBillPk());
										
									}

									public void actionPerformed(Object vo) throws Exception
									{
										// The quantity is parsed again from the text field with
										// commas stripped, so "1,250" becomes 1250; the list uses
										// what the field shows, not the qty field.
										listTable.installTableData(vo, new BigDecimal(txtQty.getText().replaceAll(",", "")));
										
										// This is set only after installTableData returns, so if
										// that call throws, the flag stays false and the next
										// selection of the tab tries again.
										tab.putClientProperty("leafInited", true);
									}
								};
								thread.execute();
							}
						}						
					}    				
        		});
        
    }
    /**
     * Shows the given bill and quantity in the window.
     *
     * @param data bill on-hand data and the quantity to build.
     */
    public void setVO(BomOnhandUIData data)
    {
    	setTitle(EngineeringUtil.getString("BomOnhandUI.Title"));
        // data, its vo and its qty must be non-null, because the getters and qty.toString are
        // called on them without checks.
        vo = data.getVo();
        qty = data.getQty();
        txtBomNumber.setText(vo.getBillPk().getBillNumber());
        txtQty.setText(qty.toString());
       
        // The tree root takes the whole result, while the fields below show the top-level part's
        // own details.
        treeTable.setRoot(vo);
        
        paneBom.setPK(vo.getPartPk());
        txtDwg.setPartPK( vo.getPartPk(), vo.getDrawing() );
        txtPartDescription.setText(vo.getDescription());
        txtUnit.setText(vo.getPartUnit());
        txtRevision.setPartPK( vo.getPartPk(), vo.getRevision() );
        txtType.setText(vo.getPartPk().getPartType());
        txtOnHand.setPartPK(vo.getPartPk(),vo.getOnhand());
        txtOnOrder.setPartPK( vo.getPartPk(), vo.getOnorder() );
        txtInWip.setPartPK(vo.getPartPk(),vo.getInWip());
        txtOnDemand.setPartPK( vo.getPartPk(), vo.getOndemand());
        
        // If the list view was already loaded, it is refreshed here, on the calling thread, for
        // the new bill and qty. Otherwise it waits until its tab is chosen.
        Object flag = tab.getClientProperty("leafInited");
        if(flag!=null&&((Boolean)flag))
        {
			Collection result;
			try {
				result = EngServerActionManager.getInstance().getBillItemOnHandUsageResults(vo.getBillPk());
				listTable.installTableData(result, qty);
			} catch (ServerActionException e) {
				
				// On a server failure the exception is shown and installTableData is not called,
				// so the list keeps its previous rows.
				ClientUtil.showException(this, e);
			}
	        
        }
    }//setVO
    
    public PrintSettingPane getConcretSettingPane()
    {
		// Creates a new setting pane on each call and keeps it in settingPane for
		// getConcretGenerator.
		return settingPane = new BomOnhandUIPrintSettingPane(this);
    }

    public TemplateGenerator getConcretGenerator() {
		// Uses the pane stored by the latest getConcretSettingPane call; before any such call,
		// settingPane is null.
		return new BomOnhandUIPrintGenerator(settingPane);
	}
    
	public Object getLookUpPK(String text) {
		return null;
	}

    /**
     * Reloads the current bill from the server.
     * @param key Key
     * @throws ServerActionException if cannot get the billOnHandResult by billPk
     * @return latest data, or null if the bill is not found
     */
    public Object retrieveVO(Object key) throws ServerActionException
    {
        BillOnHandWithPartInfoResult tempVo=null;
    	// The bill key comes from the current vo, so setVO must have run first. The result is
    	// fetched in the client's language code.
    	BillPK pk = vo.getBillPk();
    	tempVo = EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk( pk,
    			ClientContext.getLanguageCode() );
		// vo is replaced only when the server returns a result, and the returned data keeps the
		// current qty.
		if( tempVo == null )
        {
			CommonUI.showNoData(this);
			return null;
		}
		vo=tempVo;
		return new BomOnhandUIData(tempVo,qty);
    }


    private void btnLookup_Action()
    {
        ClientUtil.trimWindowTextFields(this);
        // Returns early when ClientUtil.isDoubleDigit rejects the quantity field, before any
        // parsing.
        if( !ClientUtil.isDoubleDigit( EngineeringUtil.getString("AddBomItemUI.Qty"), txtQty, this ))
        {
            return;
        }
        
        
        BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
        
        // A zero or negative quantity falls back to 1, so 0 and -3 both become 1. This local qty
        // shadows the field.
        if( qty.compareTo( BigDecimal.ZERO ) <= 0 )
        {
            qty = BigDecimal.ONE;
        }
        /** add null check for bom number.*/
        if(ClientUtil.isNullString(StringUtil.removeLastColon(EngineeringUtil.getString("BomOEMPrintGenerator.Bom"))
        		,txtBomNumber, this)) {
           return;
        }

        // The number is uppercased and the bill type is copied from the current vo, so a bill must
        // already be shown. For example, "ab-100" is looked up as "AB-100" with the same type.
        BillPK pk = new BillPK(txtBomNumber.getText().toUpperCase(), vo.getBillPk().getBillType());
		// Existence is checked before any fetch, so a missing bill gets its own message and the
		// number is selected for retyping.
		if( !BomActionManager.isBomExistent( pk ))
		{
			EngineeringUtil.showBomNotExist( this, pk );
			txtBomNumber.requestFocus();
			txtBomNumber.selectAll();
			return;
        }
		
		try {
			BillOnHandWithPartInfoResult temp = EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk(pk, 
				ClientContext.getLanguageCode());
			// setVO refreshes every field, the tree and, if it was already loaded, the list view
			// with the new bill and quantity.
			setVO( new BomOnhandUIData( temp, qty ));
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		
		

    }
    
    /**
     * Pairs a bill result with the quantity to build; it is passed to setVO and returned by
     * retrieveVO.
     */
    public static class BomOnhandUIData{
    	
    	private BillOnHandWithPartInfoResult vo;
    	private BigDecimal qty;
		public BomOnhandUIData(BillOnHandWithPartInfoResult vo)
		{
			// Defaults the quantity to one.
			this(vo, BigDecimal.ONE);
		}
		public BomOnhandUIData(BillOnHandWithPartInfoResult vo, BigDecimal qty) {
			super();
			this.vo = vo;
			this.qty = qty;
		}
		public BigDecimal getQty() {
			return qty;
		}
		public void setQty(BigDecimal qty) {
			this.qty = qty;
		}
		public BillOnHandWithPartInfoResult getVo() {
			return vo;
		}
		public void setVo(BillOnHandWithPartInfoResult vo) {
			this.vo = vo;
		}
		
    }
}//BomOnhandUI
