/*
 * Shows how much of one part is in SIP: the part key, the total, the description and a table of
 * pending item rows, whose columns are defined by an XML resource. A heading with the part number
 * and an MRP button sits above the table. retrieveVO fetches a BB2PartTotalInSipDetailResult from
 * WarehouseServerActionManager and caches it in vo, and setVO pushes a result into the widgets.
 * Refresh, lookup and printing all read vo, so one result must be loaded first.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartTotalInSipDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.MRPButton;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PartInSIPUI extends ClientUI implements DetailUI, PrintableDetailUI{
	/**
	 * The buttons come from a spec string; this window has help, print, refresh, lookup and close,
	 * with no add or edit.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
	/**
	 * Created in init through creadTable, which a subclass may override, so printing reaches it
	 * through the parent.
	 */
	HyperElementTable table;
	JPanel mainPane = new JPanel(new BorderLayout());
	JPanel infoPane = new JPanel(new TableLayoutEx(new double[]{-2.0,-1.0},new double[]{-2.0,-2.0,-2.0},5,0));
	JPanel tablePane = new JPanel(new BorderLayout());
	
	JLabel lbPart = new JLabel();
	PartPKPane txtPart = new PartPKPane();
	
	JLabel lbTotal = new JLabel();
	DisplayTextField txtTotal = new DisplayTextField();
	
	JLabel lbDescription = new JLabel();
	JTextAreaLabel txtDescription = new JTextAreaLabel();
	
	JLabel lbTableTitle = new JLabel();
	MRPButton btnMRP = new MRPButton();
	JPanel titlePane = new JPanel(new FlowLayout(FlowLayout.CENTER));
	
	/**
	 * The last result loaded; it stays null until retrieveVO or setVO succeeds, and the print
	 * generator and getLookUpPK read it.
	 */
	BB2PartTotalInSipDetailResult vo;
	
	public PartInSIPUI() {
		init();
		ClientUtil.setupWindow(this);
	}
	
	private void init(){
		// The table is made first because it is wrapped in a scroll pane further down.
		this.table = creadTable();
			
		this.lbPart.setText(WareHouseUtil.getString("PartsInSIPUI.Part"));
		this.lbTotal.setText(WareHouseUtil.getString("PartsInSIPUI.Total"));
		this.lbDescription.setText(WareHouseUtil.getString("PartsInSIPUI.Description"));
		this.lbTableTitle.setText(WareHouseUtil.getString("PartsInSIPUI.PendingPFShippersfor"));
		
		this.add(windowButtonPane, BorderLayout.SOUTH);
		this.add(mainPane);
		
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(infoPane, BorderLayout.NORTH);
		mainPane.add(tablePane);
		tablePane.add(new JScrollPane(table));
		tablePane.add(titlePane, BorderLayout.NORTH);
		titlePane.add(lbTableTitle);
		titlePane.add(btnMRP);
		
		infoPane.add(lbPart, "0,0");
		infoPane.add(txtPart, "1,0");
		
		infoPane.add(lbTotal, "0,1");
		infoPane.add(txtTotal, "1,1");
		
		infoPane.add(lbDescription, "0,2,l,t");
		infoPane.add(txtDescription, "1,2");
	}
	/**
	 * A null vo is ignored, so vo and the fields keep showing the current part.
	 */
	public void setVO(BB2PartTotalInSipDetailResult vo) {
		if(vo ==null) return;
		this.vo = vo;
		
		this.vo = vo; 
		this.windowButtonPane.getLookUpPane().setLookupText(this.vo.getPart().getPartPk().getPartNumber());
		this.setTitle(EngineeringUtil.getString("PartInSIPUI.PartsinSIPfor",this.vo.getPart().getPartPk().getPartNumber()));
		
		btnMRP.setBB2Part(this.vo.getPart());
		
		// Replaces the plain heading set in init with one that ends in the part number, such as
		// the label followed by " A100".
		lbTableTitle.setText(WareHouseUtil.getString("PartsInSIPUI.PendingPFShippersfor") + " " +   this.vo.getPart().getPartPk().getPartNumber());
	
		txtPart.setBB2Part(this.vo.getPart());
		txtTotal.setText(this.vo.getTotalInSip());
		
		txtDescription.setText(this.vo.getDescription());
		
		// The table is filled last from the result's detail rows.
		table.installTableData(this.vo.getDetails());
	}

	/**
	 * A null key refreshes the part in vo, so vo must be set beforehand. A null server result
	 * leaves vo unchanged and returns null.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		BB2Part pk = null;
		if(key == null)
			pk =this.vo.getPart();
		else
			pk =(BB2Part)key;
		BB2PartTotalInSipDetailResult tempvo = WarehouseServerActionManager.getInstance().getTotalInSipDetail(pk);
		if(tempvo!=null){
			vo = tempvo;
			return vo;
		}
		return null;
	}

	/**
	 * Builds a key from the typed part number but reuses the shown part's type and origin, so vo
	 * must not be null.
	 */
	public Object getLookUpPK(String text) {
		return new BB2Part(text, this.vo.getPart().getPartPk().getPartType(), this.vo.getPart().getPartFrom());
	}

	/**
	 * The generator copies vo when it is constructed, so it prints the result loaded at that time.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new PartInSIPUIPrintGenerator(this);
	}
	
	public PrintSettingPane getConcretSettingPane() {
		return new DefaultPrintSettingPane(this);
	}

	/**
	 * The item table's columns are defined by this XML resource; the print generator loads the
	 * same path.
	 */
	protected HyperElementTable creadTable(){
		return new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BB2PartInSipItemResult.xml");
	}
}
