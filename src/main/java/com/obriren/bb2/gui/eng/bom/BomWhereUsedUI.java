/*
 * Shows where a part is used in bills of materials, with a header of part details and a scrollable
 * stack of result tables. The constructor builds the layout through init, then setVO fills the
 * header fields and adds one table per where-used item from a BillWhereUsedResult. Printing needs
 * getConcretSettingPane to run before getConcretGenerator, because the generator is built from the
 * settings pane that call stores. The lookup and retrieval hooks return null, so data arrives only
 * through setVO.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillWhereUsedResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.browserpane.OnDemandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnOrderBrowserPane;
import com.obriren.bb2.gui.swing.renderer.MakeBuyTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * @description    BOM Where Used Window.
 */
public class BomWhereUsedUI extends ClientUI implements DetailUI,PrintableDetailUI {
	JPanel mainPane=new JPanel(new BorderLayout(10,10));
	JPanel infoPane=new JPanel(new BorderLayout(10,10));
	ButtonPane windowButtonPane =ButtonPaneFactory.createButtonPane("help,print|close");
	JPanel tablePane=new JPanel(new VerticalLayout(0));
	JLabel lbPart=new JLabel();
	PartPKPane txtPart=new PartPKPane();
	JLabel lbDes=new JLabel();
	JLabel lbOnHand=new JLabel();
	OnHandBrowserPane txtOnHand=new OnHandBrowserPane();
	JLabel lbOnDemand=new JLabel();
	OnDemandBrowserPane txtOnDemand=new OnDemandBrowserPane();
	JLabel lbOnOrder=new JLabel();
	OnOrderBrowserPane txtOnOrder=new OnOrderBrowserPane();
	JLabel lbMakeBuy=new JLabel();
	DisplayTextField txtMakeBuy=new MakeBuyTextField();
	DisplayTextField txtDes=new DisplayTextField();
	
	/**
	 * Holds the result from the last setVO call; getVo returns it and it is null until then.
	 */
	BillWhereUsedResult result;
    /**
     * Stays null until getConcretSettingPane assigns it.
     */
    BOMWhereUsedPrintSettingPane printSettingPane;
	
	
	JPanel totalPane=new JPanel(new FlowLayout(FlowLayout.RIGHT,5,5));
	JLabel lbTotalQty =new JLabel();
	DisplayTextField txtTotalQty=new DisplayTextField(SwingConstants.LEFT,12);
	
	// -2.0 = preferred size, -1.0 = fill remaining space
	double rows[]={-2.0,-2.0};  
	/**
	 * Three label/field pairs: labels in columns 0, 2 and 4 take their preferred width, and fields
	 * in columns 1, 3 and 5 share the width left over.
	 */
	double columns[]={-2.0,-1.0,     	  
			-2.0,-1.0,-2.0,-1.0};   
	TableLayoutEx layout=new TableLayoutEx(columns,rows);
    
    /**
     * Builds every component before ClientUtil.setupWindow gets the window.
     */
    public BomWhereUsedUI(){
        init();
        ClientUtil.setupWindow(this);
    }
    private void init(){
    	lbPart.setText(EngineeringUtil.getString("BomHomePageByBomSearchPane.Part"));
		lbDes.setText(EngineeringUtil.getString("BomWhereUsedUI.Description"));
		lbMakeBuy.setText(GeneralUtil.getString("General.MakeBuy"));
		lbOnDemand.setText(EngineeringUtil.getString("BomWhereUsedUI.OnDemand"));
		lbOnHand.setText(EngineeringUtil.getString("BomWhereUsedUI.OnHand"));
		lbOnOrder.setText(EngineeringUtil.getString("BomWhereUsedUI.OnOrder"));		
		lbTotalQty.setText(EngineeringUtil.getString("BomWhereUsedUI.TotalQty"));
		
		//add mainpane to BomWhereUsedUI
		this.add(mainPane); 
		//add windowButtonPane to the window
		this.add(windowButtonPane,BorderLayout.SOUTH);
		
		//以下为mainPane设置边界
		mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
		
		//以下为infoPane设置边界
		infoPane.setBorder(
				ClientUtil.createTitleBorder(
				EngineeringUtil.getString("PartUIGeneralPane.GeneralInformation"),new Insets(0,10,0,10)));
		//add infoPane to mainpane
		mainPane.add(infoPane,BorderLayout.NORTH);
		
		// Holds the scrolling table stack in the center with the total quantity bar below it.
		JPanel mPane =new JPanel(new BorderLayout());
		JScrollPane scroll=new JScrollPane();
		// Horizontal scrolling is off, so tablePane must fit the viewport width; the item panels
		// in setVO report a narrow preferred width for this.
		scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scroll.getViewport().add(tablePane);
		mPane.add(scroll,BorderLayout.CENTER);
		
		// Row 0 holds part, on hand and on demand; row 1 holds on order, make/buy and description,
		// each as a label at an even column and its field at the next odd column.
		infoPane.setLayout(layout);
		infoPane.add(lbPart,"0,0");
		infoPane.add(txtPart,"1,0");
		infoPane.add(lbOnHand,"2,0");
		infoPane.add(txtOnHand,"3,0");
		infoPane.add(lbOnDemand,"4,0");
		infoPane.add(txtOnDemand,"5,0");
		infoPane.add(lbOnOrder,"0,1");
		infoPane.add(txtOnOrder,"1,1");
		infoPane.add(lbMakeBuy,"2,1");
		infoPane.add(txtMakeBuy,"3,1");
		infoPane.add(lbDes,"4,1");
		infoPane.add(txtDes,"5,1");
		totalPane.add(lbTotalQty);
		totalPane.add(txtTotalQty);
		mPane.add(totalPane,BorderLayout.SOUTH);
		
		mainPane.add(mPane ,BorderLayout.CENTER);
    }
    
    /**
     * Fills the header fields from result, then appends the item tables to tablePane; a null or
     * empty item list leaves the table area empty.
     */
    void setVO(BillWhereUsedResult result){
    	this.result=result;
    	
    	txtPart.setPK(result.getPartPk());
    	txtDes.setText(result.getDescription());
    	txtMakeBuy.setText(result.getMakeBuy());
    	// The three browser panes get the part key as well as their quantity.
    	txtOnDemand.setPartPK(result.getPartPk(),result.getOndemand());
		txtOnHand.setPartPK(result.getPartPk(),result.getOnhand());
		txtOnOrder.setPartPK(result.getPartPk(),result.getOnorder());
		txtTotalQty.setText(result.getTotalQty());
		
		setTitle(EngineeringUtil.getString("BomWhereUsedUI.WhereUsed"));
        
		if (result.getItems()!=null&&result.getItems().size()>0){
			
			Iterator it=result.getItems().iterator();
			while (it.hasNext()){
				// Each item gets its own table, configured from the XML resource and filled from
				// that single item.
				HyperElementTable table=new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BillWhereUsedItemResult.xml");
				table.installTableData(it.next());
				JPanel tableItemPane=new JPanel(new BorderLayout()){
					// Keeps the natural height but reports a width of 50, so a wide table does not
					// raise the preferred width of tablePane.
					public Dimension getPreferredSize(){
						//禁用JPanel的水平方向伸缩功能
						Dimension s=super.getPreferredSize();
						return new Dimension(50,s.height);
					}
				};
				// The header is added separately because the table sits in a plain panel, not a
				// scroll pane that would show its header.
				tableItemPane.add(table.getTableHeader(),BorderLayout.NORTH);
				JPanel pane=new JPanel(new BorderLayout());
				pane.add(table,BorderLayout.CENTER);
				tableItemPane.add(pane,BorderLayout.CENTER);
				
				tablePane.add(tableItemPane);
				
				// Spacers go only between tables, never after the last one: three items give three
				// tables and two spacers.
				if (it.hasNext())
				{
					// A 10-pixel-high strip in the home-page background color that separates
					// adjacent tables.
					JPanel splitPane=new JPanel(){
						public Dimension getPreferredSize(){
							return new Dimension(100,10);
						}
					};
					splitPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
					tablePane.add(splitPane);
				}
			}
			
		}
    }
	
	public BillWhereUsedResult getVo() {
		return result;
	}
	
	/**
	 * Passes the stored settings pane to the generator, or null if getConcretSettingPane has not
	 * yet run.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new BOMWhereUsedPrintGenerator(printSettingPane);
	}
	
	/**
	 * Always returns null; this window resolves no key from text.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}
	
	/**
	 * Always returns null and never throws; the data is supplied through setVO.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return null;
	}
	
    /**
     * Creates a new settings pane on each call and keeps it, so the next generator uses the latest
     * pane.
     */
    public PrintSettingPane getConcretSettingPane() {
        printSettingPane = new BOMWhereUsedPrintSettingPane(this);
        return printSettingPane;
    }
}
