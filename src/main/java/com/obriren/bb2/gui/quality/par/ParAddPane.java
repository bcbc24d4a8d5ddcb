/*
 * Collects a part number, part type and part source for a new preventive action request. When a
 * number is given, it checks the part against the server, then creates the record with addPAR and
 * opens the edit wizard for it. add must succeed before getFollowingUI is called, because the
 * wizard is opened for the number of the record that add stored.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class ParAddPane extends AddActionPane {

	TableLayout layout = new TableLayout(5, 5);
	JLabel jLabel1 = new JLabel();
	PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
	JLabel jLabel2 = new JLabel();
	PartTypeComboBox txtPartType = new PartTypeComboBox();
	JLabel jLabel3 = new JLabel();
	JComboBox txtPartFrom = new PartFromComboBox();

	public ParAddPane() {
		init();
	}

	/**
	 * Components are added in label then field pairs, in the order part number, part type, part
	 * source.
	 */
	private void init(){
		jLabel1.setText(QualityUtil.getString("ParAddPane.PartNumber"));
		setLayout(layout);
		jLabel2.setText(QualityUtil.getString("ParAddPane.PartType"));
		txtPartNumber.setText("");
		jLabel3.setText(QualityUtil.getString("ParAddPane.PartFrom"));
		add(jLabel1, null);
		add(txtPartNumber, null);
		add(jLabel2, null);
		add(txtPartType, null);
		add(jLabel3, null);
		add(txtPartFrom, null);
	}

	/**
	 * Holds the record returned by the server from the last successful add; it is null until then.
	 */
	private PreventiveActionRequestVO par = null;

	/**
	 * Text fields are trimmed first, so a number of only spaces counts as empty. An empty part
	 * number skips the existence check, so a request can be created without a part. A non-empty
	 * number that isBB2PartExistent rejects returns false and sends nothing, and errors from
	 * addPAR propagate to the caller.
	 */
	public boolean add() throws Exception{
		ClientUtil.trimWindowTextFields(this);
		String pn = txtPartNumber.getText();
		String pa = txtPartType.getSelectedItem().toString();
		String from = txtPartFrom.getSelectedItem().toString();
		if (!pn.equals("") &&
                !PartActionManager.isBB2PartExistent(txtPartNumber.getTextField(), pa, from, true)){
			return false;
		}
		PreventiveActionRequestVO vo = new PreventiveActionRequestVO();
		vo.setPartNumber(pn);
		vo.setPartType(pa);
		vo.setPartFrom(from);
		// The VO returned by the server, not the request object, is kept, since getFollowingUI
		// needs its PAR number.
		PreventiveActionRequestVO par = QualityServerActionManager.getInstance().addPAR(vo);
		this.par = par;
		return true;
	}

    /**
     * Opens the update wizard for the record just created, with this pane as the parent for error
     * messages.
     */
    public ClientUI getFollowingUI() throws Exception{
    	return ParActionManager.createUpdateUI(this, par.getParNumber());
    }

	public static final String ADD_TITLE = QualityUtil.getString("ParActionManager.AddNewPAR");
}
