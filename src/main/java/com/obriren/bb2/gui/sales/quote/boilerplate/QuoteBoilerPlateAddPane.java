/*
 * Add-dialog pane for a new quote boilerplate, hosting an editable QuoteBoilerPlateConnPanel. The
 * add method validates the ID, checks the server for an existing one, saves, and clears the
 * boilerplate cache. After a successful add, getFollowingUI opens the update tab for the saved ID.
 */
package com.obriren.bb2.gui.sales.quote.boilerplate;

import com.obriren.bb2.common.QuoteBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

public class QuoteBoilerPlateAddPane extends AddActionPane {
	TableLayout flowLayout1 = new TableLayout();
	QuoteBoilerplateVO vo = new QuoteBoilerplateVO();
	BorderLayout borderLayout1 = new BorderLayout();
	QuoteBoilerPlateConnPanel con = new QuoteBoilerPlateConnPanel();

	public QuoteBoilerPlateAddPane() {
		super();
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AddActionPane#add()
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// An empty ID is rejected before any server call.
		String id = con.txtBPID.getText().trim();
		if ("".equalsIgnoreCase(id)) {
			CommonUI.showMessage(this, SalesUtil
					.getString("QuoteBoilerPlateAddPane.MissingBPID")); //$NON-NLS-1$
			return false;
		}

		boolean isExist = SalesServerActionManager.getInstance()
				.isQuoteBoilerplateExist(id);
		if (isExist) {
			CommonUI.showMessage(this, SalesUtil
					.getString("QuoteBoilerPlateAddPane.thisWOBoilerplateIDisExist")); //$NON-NLS-1$
			return false;
		}

		vo.setBoilerplateId(id);
		vo.setDescription(con.txtBPDes.getText());
		vo.setQtBoilerplate(con.txtBP.getText());
		// The field is replaced by the server's returned object, and getFollowingUI reads its ID
		// from it. A null return reports failure and leaves the cache untouched.
		vo = SalesServerActionManager.getInstance().addQuoteBP(vo);
		if (vo != null) {
			QuoteBoilerPlateActionManager.clearCache();
			return true;
		} else {
			return false;
		}
	}

	public ClientUI getFollowingUI() throws Exception {
		QuoteBoilerPlateActionManager.showUpdateUI(this, vo.getBoilerplateId());

		// Returns null because the update tab is opened directly by showUpdateUI.
		return null;
	}

	private void init() {

		setLayout(borderLayout1);
		add(con, BorderLayout.CENTER);
		// Marks the ID label as a required field.
		ClientUtil.setRequisiteLabel(con.lbBPID);

	}

	public final static  String ADD_TITLE = SalesUtil
			.getString("QuoteBoilerPlateAddPane.AddQuoteBoilerplate"); //$NON-NLS-1$
}
