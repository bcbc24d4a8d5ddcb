/*
 * A form for adding a catalog with a required ID and description. add rejects empty input, sends a
 * trimmed CatalogVO to the server and then clears CatalogIDComboBox's data. The saved vo is kept
 * so getFollowingUI can open the update wizard on it.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.CatalogVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class CatalogAddPane extends AddActionPane {

    private JLabel lbCatalogID = new JLabel();
    private JTextField txtCatalogID = new JTextField();
    private JLabel lbDescription = new JLabel();
    private JTextField txtDescription = new JTextField();

    double[] cols = new double[] { -2.0, -1.0 };
    double[] rows = new double[] { -2.0, -2.0 };

    CatalogVO vo = null;

    public CatalogAddPane() {
        init();
    }

    private void init() {
        setLayout(new TableLayoutEx(cols, rows, 5, 5));

        lbCatalogID.setText(SalesUtil.getString("CatalogHomePageSearchPane.CatalogID") + ":");
        lbDescription.setText(SalesUtil.getString("CatalogHomePageSearchPane.Description") + ":");

        add(lbCatalogID, "0,0");
        add(txtCatalogID, "1,0");
        add(lbDescription, "0,1");
        add(txtDescription, "1,1");

        ClientUtil.setRequisiteLabel(lbCatalogID);
        ClientUtil.setRequisiteLabel(lbDescription);
    }

    public boolean add() throws Exception {
        // When the required-input check fails, nothing is sent and false is returned.
        if (!CommonUI.showInputRequired(new JTextField[] { txtCatalogID, txtDescription }, new String[] {
            SalesUtil.getString("CatalogHomePageSearchPane.CatalogID"), SalesUtil.getString("CatalogHomePageSearchPane.Description") }))
            return false;

        vo = new CatalogVO();
        vo.setCatalogID(txtCatalogID.getText().trim());
        vo.setDescription(txtDescription.getText().trim());
        
        SalesServerActionManager.getInstance().addCatalog(vo);
        // This runs only after addCatalog returns; if it throws, the exception goes to the caller
        // and the data is not cleared.
        CatalogIDComboBox.clearData();
        
        return true;
    }

    /**
     * vo is set only by a successful add, so before that the wizard would receive null.
     */
    public ClientUI getFollowingUI() throws Exception {
        return CatalogActionManager.createUpdateUI(this, vo);
    }

}
