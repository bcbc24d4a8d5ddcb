/*
 * Collects a part number, part type and part origin for a new CAR. add creates the CAR on the
 * server and keeps the returned record, so getFollowingUI can open the update wizard for it. A
 * blank part number skips the part check, so a CAR can be created without a part.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.common.CorrectiveActionRequestVO;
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

/**
 * This class displays an Add pane, which allows the user to create
 * a new CAR and set the part number, Part Type and Part From.
 */
public class CarAddPane
        extends AddActionPane {

    TableLayout layout = new TableLayout(5, 5);
    JLabel jLabel1 = new JLabel();
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel jLabel2 = new JLabel();
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    JLabel jLabel3 = new JLabel();
    JComboBox txtPartFrom = new PartFromComboBox();
    /**
     * This stays null until add succeeds; getFollowingUI depends on it.
     */
    private CorrectiveActionRequestVO car = null;

    public CarAddPane() {
        init();
    }

    private void init() {
        jLabel1.setText(QualityUtil.getString("CarAddPane.PartNumber"));
        this.setLayout(layout);
        jLabel2.setText(QualityUtil.getString("CarAddPane.PartType"));
        txtPartNumber.setText("");
        jLabel3.setText(QualityUtil.getString("CarAddPane.PartFrom"));
        add(jLabel1, null);
        add(txtPartNumber, null);

        add(jLabel2, null);
        add(txtPartType, null);

        add(jLabel3, null);
        add(txtPartFrom, null);
    }

    public boolean add() throws Exception {
    	ClientUtil.trimWindowTextFields(this);
    	String pn = txtPartNumber.getText();
    	// Both combo boxes must have a selection, or toString throws a NullPointerException.
    	String pa = txtPartType.getSelectedItem().toString();
    	String from = txtPartFrom.getSelectedItem().toString();
    	// Short-circuit evaluation: an empty part number skips the existence check. Otherwise the
    	// part must exist with this type and origin, or false is returned and nothing is created.
    	if (pn.equals("") || PartActionManager.isBB2PartExistent(txtPartNumber.getTextField(), pa, from, true)) {
            CorrectiveActionRequestVO vo = new CorrectiveActionRequestVO();
            vo.setPartNumber(pn);
            vo.setPartType(pa);
            vo.setPartFrom(from);
            // The record returned by the server is kept, not the local vo, because getFollowingUI
            // later reads its CAR number.
            CorrectiveActionRequestVO car = QualityServerActionManager.getInstance().addCar(vo);
            this.car = car;
            return true;
        } else {
            return false;
        }
    }

    public ClientUI getFollowingUI() throws Exception {
        // If add was never called or returned false, there is no follow-up UI.
        if (car != null) {
            return CarActionManager.createUpdateUI(this, car.getCarNumber());
        } else {
            return null;
        }
    }

    /**
     * The title is looked up once, when the class is initialized, not each time a dialog opens.
     */
    public static final String ADD_TITLE = QualityUtil.getString("CarActionManager.AddNewCAR");

}
