/*
 * Shows how much of one part is in QA, in a detail window with the part key, its description, the
 * total, an MRP button and a table of detail rows. retrieveVO asks WarehouseServerActionManager
 * for a BB2PartTotalInQADetailResult and caches it in info, and setVO pushes a result into the
 * fields and the table. getLookUpPK and a refresh with a null key both read info, so a result must
 * be loaded before either runs. Printing passes this window to PartInQAUIPrintGenerator, which
 * reads info and the table's sort order directly.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartTotalInQADetailResult;
import com.obriren.bb2.common.PartInQAVO;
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
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.MRPButton;

import java.awt.BorderLayout;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class PartInQAUI extends ClientUI implements DetailUI, PrintableDetailUI {
	
	/**
	 * Holds the last result loaded by retrieveVO or setVO and stays null until one of them
	 * succeeds; the print generator reads it directly, so it is package-visible.
	 */
	BB2PartTotalInQADetailResult info = null;
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	/**
	 * The standard detail button pane without add and edit buttons; it is created with this
	 * window, whose lookup pane setVO fills.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithoutAddEditButton(this);
	BorderLayout mainPaneLayout = new BorderLayout();
	JTabbedPane tab = new JTabbedPane();
	JPanel pane = new JPanel();
	BorderLayout paneLayout = new BorderLayout();
	JPanel generalPane = new JPanel(new TableLayoutEx(new double[]{-2.0,-1.0},new double[]{-2.0,-2.0,-2.0},5,0));
	JLabel lbPart = new JLabel();
	DisplayTextField txtTotal = new DisplayTextField();
	JLabel lbTotal = new JLabel();
	JTextAreaLabel txtDescription = new JTextAreaLabel();
	JLabel lbDescription = new JLabel();
	PartPKPane txtPart = new PartPKPane();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	PartInQATable inQADetailTable = new PartInQATable();
	JScrollPane scroll = new JScrollPane();
	JPanel jPanel4 = new JPanel();
	JScrollPane scroll1 = new JScrollPane();
	BorderLayout borderLayout2 = new BorderLayout();
	MRPButton btnMrp = new MRPButton();

	/**
	 * The components are built and laid out before ClientUtil.setupWindow runs on the finished
	 * window.
	 */
	public PartInQAUI() {
		init();
		ClientUtil.setupWindow(this);

	}
	
	private void init(){
		this.setLayout(layout);
		mainPane.setLayout(mainPaneLayout);
		pane.setLayout(paneLayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		lbPart.setText(EngineeringUtil.getString("PartOnDemandUI.Part"));
		lbTotal.setText(EngineeringUtil.getString("PartOnDemandUI.Total"));
		lbDescription.setToolTipText("");
		lbDescription.setText(EngineeringUtil.getString("PartOnDemandUI.Description"));
		pane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		paneLayout.setVgap(5);
		jPanel2.setLayout(borderLayout1);
		
		jPanel4.setLayout(borderLayout2);
		
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(tab, BorderLayout.CENTER);
		tab.add(pane, EngineeringUtil.getString("PartOnDemandUI.General"));
	
		pane.add(scroll, BorderLayout.CENTER);
		scroll.getViewport().add(inQADetailTable, null);
		
		pane.add(generalPane,BorderLayout.NORTH);
		generalPane.add(lbPart, "0,0");
		generalPane.add(txtPart, "1,0");
		generalPane.add(btnMrp, "2,0");
		generalPane.add(lbDescription, "0,1");
		generalPane.add(txtDescription, "1,1");
		generalPane.add(lbTotal, "0,2");
		generalPane.add(txtTotal, "1,2");
	}

	/**
	 * A null key refreshes the part already in info, so info must be set beforehand. If the server
	 * returns null, info is left unchanged and null is returned; otherwise the new result replaces
	 * info and is returned.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		BB2Part pk = null;
		if(key == null)
			pk =info.getPart();
		else
			pk =(BB2Part)key;
		BB2PartTotalInQADetailResult tempvo = WarehouseServerActionManager.getInstance().getTotalInQAResult(pk);
		if(tempvo!=null){
			info = tempvo;
			return info;
		}
		return null;
	}
	/**
	 * Builds a key from the typed part number but reuses the current part's type and origin. For
	 * example, typing another number keeps the type of the part now shown, and a null info throws
	 * NullPointerException.
	 */
	public Object getLookUpPK(String text) {
		return new BB2Part(text, this.info.getPart().getPartPk().getPartType(), this.info.getPart().getPartFrom());
	}
	public void setVO(BB2PartTotalInQADetailResult info) {
		// A null result is ignored, so the window keeps showing the current part.
		if(info == null )return;
		this.info = info;
		this.buttonPane.getLookUpPane().setLookupText(info.getPart().getPartPk().getPartNumber());
		String partNumber = (info.getPart().getPartPk().getPartNumber());		
		this.setTitle(EngineeringUtil.getString("PartInQAUI.Title", partNumber));
		txtDescription.setText(info.getDescription());
		txtPart.setBB2Part(info.getPart());
		inQADetailTable.installTableData(info.getDetails());
		txtTotal.setText(info.getTotalInQA());
		btnMrp.setBB2Part(info.getPart());
		
		// With no detail rows the table has already been given null, and the summing below is
		// skipped.
		if(info.getDetails()==null){
			return;
		}
		
		// sum of the quantities of all detail rows
		BigDecimal total =  BigDecimal.ZERO;
		// Each row is cast to PartInQAVO, so a row of another type throws ClassCastException, and
		// a null quantity makes add throw. For example, quantities 2 and 3.5 give 5.5.
		for(Object o : info.getDetails()){
			PartInQAVO item = (PartInQAVO)o;
			total =  total.add(item.getQuantity());
		}
	}

	/**
	 * The generator copies info when it is constructed, so it prints the result loaded at that
	 * moment.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new PartInQAUIPrintGenerator(this);
	}

	public PrintSettingPane getConcretSettingPane() {
		return new DefaultPrintSettingPane(this);
	}

	
}
