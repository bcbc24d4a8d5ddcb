/*
 * Shows a list of APs in which the user ticks the ones to print, and hands the ticked AP numbers
 * to the print framework. Every row gets a "checkedItem" client property that starts as TRUE, and
 * the select-all and unselect-all buttons set it on every row. getConcretSettingPane collects the
 * AP numbers of the ticked rows into an APPrintSettingPane and stores it. getConcretGenerator then
 * builds its generator from that stored pane, so it must be called after getConcretSettingPane.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableInfoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;

public class APHomePagePrintAPUI  extends ClientUI implements PrintableDetailUI {
	
	Collection vo;
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print|close");
    /**
     * Each table element carries an AccountsPayableInfoVO as its user object, which
     * getConcretSettingPane relies on when it casts.
     */
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PrintAPByID.xml");
    JPanel mainPane = new JPanel(new BorderLayout());
    JPanel tablePane = new JPanel(new BorderLayout());
    /**
     * Set by getConcretSettingPane and read by getConcretGenerator; null whenever the last
     * selection attempt produced nothing to print.
     */
    APPrintSettingPane printSettingPane;
    JLabel lbMessage = new JLabel(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.Allcheckeditemswillbeprint"));
    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
	JPanel optionPane = new JPanel(new BorderLayout());
    BB2UIButton btnSelectAll = new BB2UIButton();
    BB2UIButton btnUnSelectAll = new BB2UIButton();
    
    
    public APHomePagePrintAPUI() {
		init ();
		ClientUtil.setupWindow(this);
	}
    
	private void init(){
		
		btnSelectAll.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.SelectAll"));
		btnUnSelectAll.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.UnSelectAll"));

		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);
		
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(tablePane);
		mainPane.add(optionPane,BorderLayout.SOUTH);
		optionPane.add(buttonPane,BorderLayout.EAST);
		optionPane.add(lbMessage,BorderLayout.WEST);
		buttonPane.add(btnSelectAll);
		buttonPane.add(btnUnSelectAll);

		tablePane.add(new JScrollPane(table));
	    table.setEditable(true);
	    
	    // Marking each element as it is added means every row loaded through setVO starts out
	    // ticked, which matches the message that all checked items will be printed.
	    table.getDataBox().addDataBoxListener(new DataBoxListener(){

			public void elementAdded(DataBoxEvent arg0) {
				arg0.getElement().putClientProperty("checkedItem", Boolean.TRUE);
			}

			public void elementRemoved(DataBoxEvent arg0) {
			}

			public void elementsCleared(DataBoxEvent arg0) {
			}});
	    
		btnSelectAll.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btnSelectAll_Action();
			}
		});
		btnUnSelectAll.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btnUnSelectAll_Action();
			}
		});
	}
   
    
    public void setVO(Collection vo){
    	
        // A null collection is ignored, so the table keeps whatever rows it already shows.
        if(vo==null) return;
        this.vo = vo;
        table.installTableData(vo);
	 }
    
    public PrintSettingPane getConcretSettingPane() {
    	
    	// An empty table gets the no-data message and null, before any print setting pane is
    	// built.
    	if(table.getDataBox().isEmpty()){
    		CommonUI.showNoData(this);
    		return null;
    	}
    	
    	Vector result = new Vector();
    	Element element;
		for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
			element = (Element) it.next();
			// Comparing with Boolean.TRUE treats a missing property (null) as unticked. For
			// example, with three rows of which two are ticked, the vector holds those two AP
			// numbers.
			if (Boolean.TRUE.equals(element.getClientProperty("checkedItem"))) {
				result.addElement(((AccountsPayableInfoVO) element.getUserObject()).getApNumber());
			}
		}
    
		if(result.isEmpty()){
			CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.noselecteditems"));
			// Clearing the stored pane keeps getConcretGenerator from reusing a pane built by an
			// earlier call.
			printSettingPane = null;
			return null;
		}else 
	    	printSettingPane = new APPrintSettingPane(result);
		
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		if(printSettingPane!=null)
			return new APHomePagePrintAPByVendorIDPrintGenerator(printSettingPane);
		else return null;
	}
	
	void btnSelectAll_Action(){
		Element e;
		for(Iterator it = table.getDataBox().iterator();it.hasNext();){
			e = (Element)it.next();
			e.putClientProperty("checkedItem", Boolean.TRUE);
		}
	}
	
	void btnUnSelectAll_Action(){
		Element e;
		for(Iterator it = table.getDataBox().iterator();it.hasNext();){
			e = (Element)it.next();
			e.putClientProperty("checkedItem", Boolean.FALSE);
		}
	}
	
	
}
