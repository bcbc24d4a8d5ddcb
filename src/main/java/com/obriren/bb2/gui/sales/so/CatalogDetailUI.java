/*
 * Detail window for a single catalog: read-only ID and description fields above a tab that holds a
 * PartCatalogTable of the catalog's parts. setVO fills the fields, sets the window title and loads
 * the part rows from the sales server. getLookUpPK, retrieveVO with a null key and getUpdateUI all
 * read the current vo, so setVO must run before any of them. The print hooks return null, and the
 * add action opens a fresh catalog add dialog.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.CatalogVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class CatalogDetailUI extends ClientUI implements UpdateableUI, PrintableDetailUI {
    /**
     * Stays null until setVO runs; the lookup, reload and update hooks below dereference it.
     */
    private CatalogVO vo = null;
    private JPanel generalPane = new JPanel();
    private JTabbedPane tab = new JTabbedPane();
    private JLabel lbCatalogID = new JLabel(SalesUtil.getString("CatalogHomePageSearchPane.CatalogID") + ":");
    private JTextField txtCatalogID = new DisplayTextField();
    private JLabel lbDescription = new JLabel(SalesUtil.getString("CatalogHomePageSearchPane.Description") + ":");
    private JTextField txtDescrption = new DisplayTextField();
    private PartCatalogTable partCatalogTable = new PartCatalogTable();
    // -2.0: preferred size, -1.0: fill
    double[] cols = { -2.0, -1.0 };
    /**
     * The two rows hold the ID line and the description line; both columns use the legend above.
     */
    double[] rows = { -2.0, -2.0 };
    TableLayoutEx tablelayout = new TableLayoutEx(cols, rows, 5, 5);
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");

	public CatalogDetailUI(){
		init();
	}
	
	private void init(){
		generalPane.setLayout(tablelayout);
		this.setLayout(new BorderLayout());
		BorderLayout layout = new BorderLayout();
		layout.setHgap(5);
		layout.setVgap(5);
		JPanel centerPane = new JPanel(layout);
		// Empty margin of 10 at the top, left and right and 0 at the bottom.
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		centerPane.add(generalPane, BorderLayout.NORTH);
		centerPane.add(tab, BorderLayout.CENTER);
		
		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
				
		generalPane.setBorder(ClientUtil.createGeneralTitleBorder());
		generalPane.add(lbCatalogID, "0,0");
		generalPane.add(txtCatalogID, "1,0");
		generalPane.add(lbDescription, "0,1");
		generalPane.add(txtDescrption, "1,1");
		
		// Wrapped in a scroll pane so long part lists scroll inside the tab.
		tab.add(new JScrollPane(this.partCatalogTable), SalesUtil.getString("CatalogDetailUI.PartCatalog"));
		
		ClientUtil.setupWindow(this);
	}
	
	public void setVO(CatalogVO vo){
		this.vo = vo;
		// The catalog ID is appended to the label with no separator.
		this.setTitle(SalesUtil.getString("CatalogHomePageLookupPane.Catalog") + vo.getCatalogID());
		txtCatalogID.setText(vo.getCatalogID());
		txtDescrption.setText(vo.getDescription());
		// Stays null if the server call fails; the error is shown and null is then passed to
		// installTableData.
		Collection partCatalogs = null;;
		try {
			partCatalogs = SalesServerActionManager.getInstance().getSGPartCatalogResults(vo.getCatalogID());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		partCatalogTable.installTableData(partCatalogs);
	}

	/**
	 * A null or empty lookup text falls back to the current catalog: "" returns vo.getCatalogID(),
	 * while "C02" returns "C02".
	 */
	public Object getLookUpPK(String text) {
		if(text == null || text.equals(""))
			return this.vo.getCatalogID();
		return text;
	}

	/**
	 * The key is cast to String; a null key reloads the catalog shown now.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		if (key != null)
			return SalesServerActionManager.getInstance().getCatalog((String) key);
		else
			return SalesServerActionManager.getInstance().getCatalog(vo.getCatalogID());
	}
	
	public TemplateGenerator getConcretGenerator() {
		return null;
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}

	public ClientUI getAddUI() {
		return AddUI.createAddDialog(new CatalogAddPane(),
                SalesUtil.getString("SalesOrderHomePage.AddCatalogTitle"));
	}

	public ClientUI getUpdateUI() {
		// The update UI is built around this window and its current vo.
		return CatalogActionManager.createUpdateUI(this, vo);
	}


}
