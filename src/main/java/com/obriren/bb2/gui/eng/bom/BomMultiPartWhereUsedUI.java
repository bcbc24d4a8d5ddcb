/*
 * Window showing where-used results for several parts at once. setVO builds one block per result
 * that has items: an info pane over one table per item. The blocks are stacked in a vertically
 * scrolling panel, and the summary table at the bottom is filled with the same results. retrieveVO
 * reloads from the server using the part list and bill key of the current vo, so setVO must have
 * run first. For printing, getConcretSettingPane creates the BOMWhereUsedPrintSettingPane, and
 * getConcretGenerator then hands that pane to a BOMWhereUsedPrintGenerator.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWhereUsedResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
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
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class BomMultiPartWhereUsedUI extends ClientUI implements DetailUI, PrintableDetailUI {
    /**
     * Created in init; setVO clears it and refills it with one block per result that has items.
     */
    JPanel mainPane = null;
    JPanel infoPane = new JPanel(new BorderLayout(10, 10));
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
    /**
     * Summary table below the scrolling blocks; setVO fills it with the results left after empty
     * ones are dropped.
     */
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BillMultiPartWhereUsedItemResult.xml");
    JLabel lbPart = new JLabel();
    PartPKPane txtPart = new PartPKPane();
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

    BOMWhereUsedPrintSettingPane printSettingPane;
    JPanel totalPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,5,5));

    JPanel tablePane = new JPanel(new BorderLayout());
    JLabel lbTotalQty = new JLabel();
    DisplayTextField txtTotalQty = new DisplayTextField(SwingConstants.LEFT, 12);
    JPanel mPane = new JPanel(new BorderLayout());
    JScrollPane sp = null;
    /**
     * Data last shown; retrieveVO reads its part list and bill key.
     */
    BomMulitiPartVO vo;

    public BomMultiPartWhereUsedUI() {
        init();
        ClientUtil.setupWindow(this);
    }
    // -2.0 = preferred size, -1.0 = fill remaining space
    double[] rows = {-2.0, -2.0};
    double[] columns =
            {-2.0, -1.0,
            -2.0, -1.0,-2.0, -1.0};
    TableLayoutEx layout = new TableLayoutEx(columns, rows);

    private void init(){
        lbPart.setText(EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.Part"));
        lbDes.setText(EngineeringUtil.getString("BomOEMPrintGenerator.Description"));
        lbMakeBuy.setText(GeneralUtil.getString("General.MakeBuy"));
        lbOnDemand.setText(EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.OnDemand"));
        lbOnHand.setText(EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.OnHand"));
        lbOnOrder.setText(EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.OnOrder"));
        lbTotalQty.setText(EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.TotalQty"));

        add(mPane);
        add(windowButtonPane, "South");
        // Pinning the preferred width to 50 keeps it below the viewport's width, so the viewport
        // stretches the panel to its own width instead of overflowing; with horizontal scrolling
        // off, content would otherwise be cut.
        mainPane = new JPanel(new VerticalLayout(0)){
        	public Dimension getPreferredSize(){
        		Dimension s = super.getPreferredSize();
                return new Dimension(50, (int)s.getHeight());
        	}
        };
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JScrollPane scroll = new JScrollPane();
        scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.getViewport().add(mainPane);
        // Scrolls 10 pixels per arrow step instead of the default single pixel.
        scroll.getVerticalScrollBar().setUnitIncrement(10);
        mPane.add(scroll, BorderLayout.CENTER);
        JPanel pane = new JPanel(new BorderLayout());
        pane.add(table);
        // The table is not inside a scroll pane, so its header has to be added above it by hand.
        pane.add(table.getTableHeader(), BorderLayout.NORTH);
        totalPane.add(lbTotalQty);
        totalPane.add(txtTotalQty);
        tablePane.add(pane);
        // 10-pixel margin on top, left and right, none at the bottom.
        tablePane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        mPane.add(tablePane, BorderLayout.SOUTH);
    }

    public void setVO(BomMulitiPartVO vo) {
    	this.vo = vo;
    	setTitle(EngineeringUtil.getString("BomMultiPartWhereUsedUI.WhereUsed"));
        // Clears blocks from an earlier call, so a repeated call replaces the content rather than
        // appending to it.
        mainPane.removeAll();
        Iterator resultIterator = vo.getResult().iterator();
        // Results with no items are gathered here and removed from vo after the loop, not during
        // it, so iteration is not disturbed.
        ArrayList nodataList = new ArrayList();
        while(resultIterator.hasNext()){
        	BillWhereUsedResult itemvo = (BillWhereUsedResult)resultIterator.next();
            // This local panel shadows the tablePane field; it stacks the item tables of a single
            // result.
            JPanel tablePane = new JPanel(new VerticalLayout(0));
        	if(itemvo.getItems()!=null && itemvo.getItems().size()>0){
        		Iterator itemIterator = itemvo.getItems().iterator();
        		while(itemIterator.hasNext()){
        			HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BillWhereUsedItemResult.xml");
        			table.installTableData(itemIterator.next());
                    JPanel tableItemPane = new JPanel(new BorderLayout()){
                    	// Width 100 keeps each item table from dictating the block width; height
                    	// follows the table's rows.
                    	public Dimension getPreferredSize(){
                    		Dimension size = super.getPreferredSize();
                    		Dimension s = new Dimension(100, size.height);
                            return s;
                    	}
                    };
                    tableItemPane.add(table.getTableHeader(), BorderLayout.NORTH);
                    tableItemPane.add(table, BorderLayout.CENTER);
                    tablePane.add(tableItemPane);
                }
        		
        		BomMultiPartWhereUsedInfoPane infoPane = new BomMultiPartWhereUsedInfoPane();
                infoPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("PartUIGeneralPane.GeneralInformation"),new Insets(0, 10, 0, 10)));
                infoPane.setVO(itemvo);
                JPanel itemPane = new JPanel(new BorderLayout());
                itemPane.add(infoPane, BorderLayout.NORTH);
                itemPane.add(tablePane);
                mainPane.add(itemPane);
                // A green spacer follows a block whenever another result comes next, even if that
                // next result turns out to have no items.
                if(resultIterator.hasNext()){
                	JPanel splitPane = new JPanel(){
                		public Dimension getPreferredSize(){
                			return new Dimension(100, 10);
                		}
                	};
                	splitPane.setBackground(Color.green);
                	mainPane.add(splitPane);
                }
            	ClientUtil.setupWindow(itemPane);
        	}
        	else{
        		nodataList.add(itemvo);
        	}
        }
        
        // Components were added after layout, so revalidate and repaint are needed for them to
        // appear.
        mainPane.revalidate();
        mainPane.repaint();

        // This changes the collection held inside vo itself. For example, with three results where
        // the second has no items, two blocks are built and the summary table receives two
        // results.
        vo.getResult().removeAll(nodataList);
        
        // If no result had items, a no-data notice is shown and the window hidden instead of
        // showing an empty table.
        if(vo.getResult().isEmpty()){
        	CommonUI.showNoData(this);
        	setVisible(false);
        }else{
        	table.installTableData(vo.getResult());
        }
    }


    public TemplateGenerator getConcretGenerator() {

        // Uses the pane last created by getConcretSettingPane, which is null until that method has
        // run.
        return (new BOMWhereUsedPrintGenerator(printSettingPane, true));
    }

    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * The key is ignored. The query reuses vo's part list and bill key, and the result is wrapped
     * in a new VO with the same list and key.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        Collection result = EngServerActionManager.getInstance().getBillWhereUsedResults(vo.getList(), vo.getBillPk());
        return new BomMulitiPartVO(vo.getList(), vo.getBillPk(), result);
    }

	public PrintSettingPane getConcretSettingPane() {
		printSettingPane = new BOMWhereUsedPrintSettingPane(this);
		return printSettingPane;
	}

	/**
	 * Carries the queried part keys, the bill key and the server's result collection from
	 * retrieveVO into setVO.
	 */
	public static class BomMulitiPartVO{
		private ArrayList<PartPK> list;
		private BillPK billPk;
		Collection result;
	
		/**
		 * Leaves all three fields null until the setters are called.
		 */
		public BomMulitiPartVO(){}
		
		public BomMulitiPartVO(ArrayList<PartPK> list, BillPK billPk, Collection result){
				this.list = list;
				this.billPk = billPk;
				this.result = result;
			}
		
			
		public BillPK getBillPk() {
			return billPk;
		}
		public void setBillPk(BillPK billPk) {
			this.billPk = billPk;
		}
		public ArrayList<PartPK> getList() {
			return list;
		}
		public void setList(ArrayList<PartPK> list) {
			this.list = list;
		}
		public Collection getResult() {
			return result;
		}
		public void setResult(Collection result) {
			this.result = result;
		}
	}

}
