/*
 * Shows one quote boilerplate read-only, with its ID, description and boilerplate text on a single
 * tab above a button bar. setVO fills the fields and the lookup box from the held
 * QuoteBoilerplateVO. The retrieveVO methods reload that VO from the sales server by boilerplate
 * ID, so the ID held in vo is the key that every refresh and the Edit button depend on. Add opens
 * a new-boilerplate dialog as a tab, and Edit hands the current ID to
 * QuoteBoilerPlateActionManager to open the update screen.
 */
package com.obriren.bb2.gui.sales.quote.boilerplate;

import com.obriren.bb2.common.QuoteBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class QuoteBoilerPlateUI extends ClientUI implements DetailUI {

	BorderLayout borderLayout1 = new BorderLayout();
	JTabbedPane tabPane = new JTabbedPane();
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");
	JPanel bpPane = new JPanel();
	TableLayout tableLayout = new TableLayout(10, 10, true);
	JLabel lbID = new JLabel();
	DisplayTextField txtBpId = new DisplayTextField();
	JLabel lbDesc = new JLabel();
	DisplayTextField txtDesc = new DisplayTextField();
	JLabel lbQtPlate = new JLabel();
	JScrollPane scollPane = new JScrollPane();
	JTextAreaLabel txtQtBplate = new JTextAreaLabel();
	JPanel centerPane = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();

	/**
	 * The last boilerplate shown: setVO and retrieveVO(Object) replace it, and the Edit button and
	 * the key-less refresh read its ID.
	 */
	private QuoteBoilerplateVO vo = null;

	public QuoteBoilerPlateUI() {
		try {
			init();
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void init() {

		this.setTitle(SalesUtil.getString("QuoteBoilerPlateUI.QuoteBoilerPlate"));

		this.setLayout(borderLayout1);
		bpPane.setLayout(tableLayout);

		lbID.setText(SalesUtil.getString("QuoteBoilerPlateUI.BPID"));
		lbDesc.setText(SalesUtil.getString("QuoteBoilerPlateUI.BPDescription"));
		lbQtPlate.setText(SalesUtil.getString("QuoteBoilerPlateUI.QuoteBoilerPlate"));

		centerPane.setLayout(borderLayout3);
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		bpPane.add(lbID);
		bpPane.add(txtBpId);
		bpPane.add(lbDesc);
		bpPane.add(txtDesc);
		bpPane.add(lbQtPlate);
		bpPane.add(scollPane);

		// The boilerplate text is three rows high inside the scroll pane, so longer text scrolls
		// instead of growing the tab.
		scollPane.getViewport().add(txtQtBplate);
		txtQtBplate.setRows(3);

		this.add(buttonPane, BorderLayout.SOUTH);
		this.add(centerPane, BorderLayout.CENTER);

		tabPane.add(bpPane, SalesUtil.getString("QuoteBoilerPlateUI.BoilerPlate"));
		centerPane.add(tabPane, BorderLayout.CENTER);

		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				ClientUI ui = AddUI.createAddDialog(new QuoteBoilerPlateAddPane(), SalesUtil.getString("QuoteBoilerPlateUI.AddBoilerplate"));
				MainUI.getInstance().showTab(ui);

			}
		});

		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Only the boilerplate ID of the record now shown is passed to the update screen.
				QuoteBoilerPlateActionManager.showUpdateUI(QuoteBoilerPlateUI.this, vo.getBoilerplateId());
			}
		});
	}

	public void setVO(QuoteBoilerplateVO vo) {

		// A null argument keeps the VO already held, so setVO(null) just repaints the fields from
		// it.
		if (vo != null) {
			this.vo = vo;
		}

		if (this.vo != null) {
			buttonPane.getLookUpPane().setLookupText(this.vo.getBoilerplateId());
			txtBpId.setText(this.vo.getBoilerplateId());
			txtDesc.setText(this.vo.getDescription());
			txtQtBplate.setText(this.vo.getQtBoilerplate());
		}
	}

	public Object retrieveVO() throws ServerActionException {
		return SalesServerActionManager.getInstance().getQuoteBPByPk(vo.getBoilerplateId());
	}

	public Object retrieveVO(Object key) throws ServerActionException {

		QuoteBoilerplateVO temp;
		// A null key reloads the boilerplate already shown; any other key is converted with
		// toString and used as the ID.
		if (key == null)
			temp = SalesServerActionManager.getInstance().getQuoteBPByPk(vo.getBoilerplateId());
		else
			temp = SalesServerActionManager.getInstance().getQuoteBPByPk(key.toString());

		// When the server finds nothing, the held VO is left unchanged and null is returned, so
		// the screen keeps its old record.
		if (temp != null) {
			vo = temp;
			return vo;
		} else {
			return null;
		}

	}

	/**
	 * The lookup key is the typed text itself, which retrieveVO(Object) turns into a string and
	 * uses as the boilerplate ID.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}
}
