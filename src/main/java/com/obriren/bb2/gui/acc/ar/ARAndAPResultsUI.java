/*
 * Shows the accounts receivable and payable found for one input value as two configured tables
 * stacked vertically, each with a per-currency totals pane beneath it. retrieveVO fetches a map
 * from the accounting server and stores the input under "input". setVO then installs the map's
 * "AR", "AP", "ARTotal" and "APTotal" entries and keeps the map for later refreshes and printing.
 * For printing, the setting pane and the generator both read this screen's tables, totals panes
 * and stored map.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.conf.ConfigurationBuilder;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

public class ARAndAPResultsUI extends ClientUI implements PrintableDetailUI,DetailUI{
	
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,print|close");
    HyperElementTable apTable = new HyperElementTable();
    HyperElementTable arTable = new HyperElementTable();
    JPanel mainPane = new JPanel(new TableLayoutEx(new double[] { -1 }, new double[] { -1, -1}));
    JPanel arPane = new JPanel();
    ARInvoiceByDateListUIInfoPane arTotalPane = new ARInvoiceByDateListUIInfoPane();
    
    JPanel apPane = new JPanel();
    ARInvoiceByDateListUIInfoPane apTotalPane = new ARInvoiceByDateListUIInfoPane();
    
    JScrollPane tablePane = new JScrollPane();
	ARAndAPResultsPrintSettingPane settingPane;
	/**
	 * Remains null until setVO runs; retrieveVO with a null key and both print classes read it.
	 */
	Map map=null;

	public ARAndAPResultsUI() {
    	super();
    	initTable();
    	init();
    	ClientUtil.setupWindow(this);
	}

	/**
	 * Column definitions for each table are loaded from its XML configuration and registered
	 * before the extended columns are initialized.
	 */
	private void initTable(){
		ArrayList<ElementAttribute> attributes = new ArrayList<>();
    	attributes = ConfigurationBuilder.getElementTableAttribute(attributes,"AccountsReceivableInfoVO.xml");  //$NON-NLS-1$
    	arTable.registerElementClassAttributes(attributes);
    	arTable.initExtendColumn();
    	
    	// The list is cleared before its second use, so the AP lookup starts from an empty list.
    	attributes.clear();
    	attributes = ConfigurationBuilder.getElementTableAttribute(attributes,"AccountsPayableInfoVO.xml");  //$NON-NLS-1$
    	apTable.registerElementClassAttributes(attributes);
    	apTable.initExtendColumn();

	}
	private void init() {
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		arPane.setLayout(new BorderLayout(0, 5));
		arPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("GeneralLedgerByDateListResult.AR"), new Insets(0, 3, 0, 3)));  //$NON-NLS-1$
		this.add(buttonPane, BorderLayout.SOUTH);
		buttonPane.setBorder(BorderFactory.createEmptyBorder());
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(arPane, "0,0");
		mainPane.add(apPane, "0,1");
		arPane.add(tablePane,BorderLayout.CENTER);
		arPane.add(arTotalPane,BorderLayout.SOUTH);
		// The AR table sits in the tablePane field, while the AP table gets its own unnamed scroll
		// pane.
		tablePane.getViewport().add(arTable);
		
		apPane.setLayout(new BorderLayout(0, 5));
		apPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("Generailedger.AP"), new Insets(0, 3, 0, 3)));  //$NON-NLS-1$
		apPane.add(new JScrollPane(apTable),BorderLayout.CENTER);
		apPane.add(apTotalPane,BorderLayout.SOUTH);
	}

	
	/**
	 * The generator receives whatever settingPane was last created by getConcretSettingPane, and
	 * null if none has been created yet.
	 */
	public TemplateGenerator getConcretGenerator() {
		
		return new ARAndAPResultsPrintGenerator(settingPane,this,arTotalPane,apTotalPane);
	}

	public PrintSettingPane getConcretSettingPane() {
		// Stores the new pane in the field as well as returning it, so that getConcretGenerator
		// can pass it on.
		return this.settingPane = new ARAndAPResultsPrintSettingPane(this);
	}
	

	/**
	 * Returns null for any text.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * A null key reuses the "input" saved in the current map, which lets a refresh repeat the last
	 * query. The returned map gets the key under "input" so that setVO can build the title from
	 * it.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
        if(key == null){
        	key = map.get("input");
        }
        // This local map shadows the field; the field only changes when setVO is called.
        Map map =(Map)AccountingServerActionManager.getInstance().findAPAR(key.toString());
        map.put("input", key);
    	return map;
	}

	/**
	 * Stores the map, sets the title and installs both tables; any exception is reported through
	 * ClientUtil.showException instead of being thrown.
	 */
	public void setVO(HashMap parm) {
       try {
    	   		this.map=(Map)parm;
    	   		this.setTitle(AccountingUtil.getString("ARAndAPResultsUI.ARandAP", map.get("input").toString()));
       			apTable.installTableData(parm.get("AP"));
       			arTable.installTableData(parm.get("AR"));
       			List apTotals =(List)(List)parm.get("APTotal");
       			// A totals pane is updated only for a non-null, non-empty list; otherwise it keeps
       			// its previous data.
       			if(parm.get("APTotal")!=null){
       				int size = apTotals.size();
       				if (size > 0) {
       					apTotalPane.setData(apTotals);
       				}
       			}
       			if(parm.get("ARTotal")!=null){
       				List arTotals = (List)(List)parm.get("ARTotal");
       				if(arTotals.size() > 0){
       					arTotalPane.setData(arTotals);
       				}
       			}
       			// Revalidation makes each section lay out again after its table and totals change.
       			apPane.revalidate();
       			arPane.revalidate();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}
}
