/*
 * Shows one bill of materials priced against a single manufacturer: a header of bill number,
 * revision, drawing, manufacturer, list price, unit and description above a table of item rows.
 * The constructor builds the labels and layout, and setVO fills everything from a BomWithOEMResult
 * and keeps it. The drawing button, the print generator and retrieveVO all read that kept result.
 * retrieveVO fetches a fresh copy from the engineering server using the kept bill key and
 * manufacturer id, so setVO must have stored a non-null result before any of them are used.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BomWithOEMResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class BomOEMUI extends ClientUI implements PrintableDetailUI, DetailUI {

	/**
	 * Last result passed to setVO; the drawing listener, getConcretGenerator and retrieveVO all
	 * read it, so each depends on setVO having stored a non-null value.
	 */
	BomWithOEMResult vo;

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,print|close");

	HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/BomItemWithOEMResult.xml");

	JPanel mainPane = new JPanel(new BorderLayout());
	JPanel infoPane = new JPanel(new BorderLayout());
	JPanel tablePane = new JPanel(new BorderLayout());

	JLabel lbBom = new JLabel();
	PartPKPane txtBom = new PartPKPane();
	JLabel lbOEM = new JLabel();
	DisplayTextField txtOEM = new DisplayTextField();
	JLabel lbListPrice = new JLabel();
	DisplayTextField txtListPrice = new DisplayTextField();
	JLabel lbRev = new JLabel();
	RevisionBrowserPane txtRev = new RevisionBrowserPane();
	JLabel lbDWG = new JLabel();
	BrowserPane txtDWG = new BrowserPane();
	JLabel lbUnit = new JLabel();
	DisplayTextField txtUnit = new DisplayTextField();
	JLabel lbDescription = new JLabel();
	JTextAreaLabel txtDescription = new JTextAreaLabel();
	/**
	 * GridLayout with no arguments places its children in a single row, so the left, middle and
	 * right panes get equal-width columns.
	 */
	JPanel topPane = new JPanel(new GridLayout());
	JPanel desPane = new JPanel(new BorderLayout());
	JPanel leftPane = new JPanel(new TableLayout(5, 5));
	JPanel middlePane = new JPanel(new TableLayout(5, 5));
	JPanel rightPane = new JPanel(new TableLayout(5, 5));

	public BomOEMUI() {
		init();
		setTitle(EngineeringUtil.getString("BomOEMUI.OEMBom"));
		ClientUtil.setupWindow(this);
	}

	private void init() {
		lbBom.setText(EngineeringUtil.getString("BomOEMUI.BOMNumber"));
		lbOEM.setText(EngineeringUtil.getString("BomOEMUI.OEM"));
		lbRev.setText(EngineeringUtil.getString("BomOEMUI.Rev"));
		lbDWG.setText(EngineeringUtil.getString("BomOEMUI.DWG"));
		lbUnit.setText(EngineeringUtil.getString("BomOEMUI.Unit"));
		lbListPrice.setText(EngineeringUtil.getString("BomOEMUI.ListPrice"));
		lbDescription.setText(EngineeringUtil.getString("BomOEMUI.Description"));

		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);

		// Added with no constraint, the scrolled table fills the BorderLayout centre and takes any
		// extra height, while infoPane stays at its preferred height at the top.
		mainPane.add(new JScrollPane(table));
		mainPane.add(infoPane, BorderLayout.NORTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		infoPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("BomCostUI.General"), new Insets(5,
				5, 5, 5)));
		infoPane.add(topPane, BorderLayout.NORTH);
		infoPane.add(desPane);
		desPane.add(txtDescription);
		desPane.add(lbDescription, BorderLayout.NORTH);

		topPane.add(leftPane);
		topPane.add(middlePane);
		topPane.add(rightPane);
		leftPane.add(lbBom);
		leftPane.add(txtBom);
		leftPane.add(lbRev);
		leftPane.add(txtRev);
		middlePane.add(lbOEM);
		middlePane.add(txtOEM);
		middlePane.add(lbDWG);
		middlePane.add(txtDWG);
		rightPane.add(lbListPrice);
		rightPane.add(txtListPrice);
		rightPane.add(lbUnit);
		rightPane.add(txtUnit);

		// Opens the drawing for the bill's own part, using a key built from the stored result's
		// bill number and type, so it needs setVO to have stored a result first.
		txtDWG.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				PartActionManager.showPartDrawing(new PartPK(vo.getBillPk().getBillNumber(), vo.getBillPk()
						.getBillType()));
			}
		});
	}

	public void setVO(BomWithOEMResult vo) {
		this.vo = vo;
		// On null the stored result is cleared, but the title, table and fields keep whatever they
		// last showed.
		if (vo == null)
			return;
		// For example, bill number A100 and manufacturer M1 give the title "A100 OEM BOM of M1",
		// replacing the generic title set by the constructor.
		setTitle(vo.getBillPk().getBillNumber() + " OEM BOM of " + vo.getMfgID());
		table.installTableData(vo.getItems());

		// Bill number and type form a PartPK, the same key the revision pane and the drawing
		// listener build.
		txtBom.setPK(new PartPK(vo.getBillPk().getBillNumber(), vo.getBillPk().getBillType()));
		txtOEM.setText(vo.getMfgID());
		txtListPrice.setText(ClientUtil.getNumberString(vo.getListPrice()));
		txtRev.setPartPK(new PartPK(vo.getBillPk().getBillNumber(), vo.getBillPk().getBillType()), vo.getRev());
		txtDWG.setText(vo.getDwg());
		txtUnit.setText(vo.getUnit());
		txtDescription.setText(vo.getDescription());
	}

	public TemplateGenerator getConcretGenerator() {
		return new BomOEMPrintGenerator(vo);
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}

	public Object getLookUpPK(String str) {
		return null;
	}

	/**
	 * The pk argument is ignored: the reload uses the stored result's bill key and manufacturer
	 * id, and the new result is returned to the caller rather than installed here.
	 */
	public Object retrieveVO(Object pk) throws ServerActionException {
		BomWithOEMResult newVO = EngServerActionManager.getInstance().getBomWithOEMResult(vo.getBillPk(), vo.getMfgID());
		return newVO;
	}

}
