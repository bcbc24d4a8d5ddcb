/*
 * Lays out a detail view with a titled general pane holding a read-only catalog ID field at the
 * top, a tabbed pane in the centre and the standard detail button pane at the bottom. It takes
 * part in the framework as a DetailUI and a PrintableDetailUI.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGCustomerCatalogVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * to view list of items associated with the current SGCatalog
 */
public class SGCustomerCatalogUI extends ClientUI implements DetailUI,
		PrintableDetailUI {
	private JPanel generalPane = new JPanel();
    private JTabbedPane tab = new JTabbedPane();
	
	private JLabel lbCatalogID = new JLabel(SalesUtil.getString("CatalogHomePageSearchPane.CatalogID"));
	private JTextField txtCatalogID = new DisplayTextField();
	
	/**
	 * Two columns and two rows for the table layout; row 0 holds the catalog ID label in column 0
	 * and its field in column 1.
	 */
	double[] cols = {-2.0, -1.0};
    double[] rows = {-2.0, -2.0};
    TableLayoutEx tablelayout = new TableLayoutEx(cols, rows, 5, 5);   
    
    /**
     * Created with this view as its argument while the field initialisers run, before the
     * constructor calls init to place it.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

	public SGCustomerCatalogUI() {
		init();
	}

	private void init() {
		generalPane.setLayout(tablelayout);
		// The BorderLayout must be set before the adds, since the NORTH and SOUTH constraints and
		// the default centre placement of tab depend on it.
		setLayout(new BorderLayout());
		//	Detail ui general pane
		add(generalPane,BorderLayout.NORTH);		
		add(tab);
		//	Detail ui button pane
		add(buttonPane, BorderLayout.SOUTH);
		generalPane.setBorder(ClientUtil.createGeneralTitleBorder());
		
		generalPane.add(lbCatalogID,"0,0");
		generalPane.add(txtCatalogID,"1,0");
	}
	

	
	public void setVO(SGCustomerCatalogVO vo) {
	}

	public Object getLookUpPK(String text) {
		return null;
	}

	public Object retrieveVO(Object pk) throws ServerActionException {
		return null;
	}

	public TemplateGenerator getConcretGenerator() {
		return null;
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}
}
