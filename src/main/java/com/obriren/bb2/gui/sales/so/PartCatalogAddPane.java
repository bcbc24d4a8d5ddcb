/*
 * Form pane for entering a new part catalog entry (part number, part type, part source, catalog
 * ID, name and comment) laid out as six label/field rows. add validates the four text fields, then
 * builds a PartCatalogVO whose PartCatalogPK comes from the part number and the two combo
 * selections, and keeps it in the vo field. getFollowingUI returns null.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.PartCatalogPK;
import com.obriren.bb2.common.PartCatalogVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PartCatalogAddPane extends AddActionPane {

    private JLabel lbPartNumber = new JLabel(SalesUtil.getString("PartCatalogAddPane.Part"));
    private JTextField txtPartNumber = new JTextField();

    private JLabel lbPartType = new JLabel(SalesUtil.getString("PartCatalogAddPane.PartType"));
    private PartTypeComboBox txtPartType = new PartTypeComboBox();


    private JLabel lbPartFrom = new JLabel(SalesUtil.getString("PartCatalogAddPane.PartFrom"));
    private PartFromComboBox txtPartFrom = new PartFromComboBox();

    private JLabel lbCatalogID = new JLabel(SalesUtil.getString("PartCatalogAddPane.CatalogID"));
    private JTextField txtCatalogID = new JTextField();

    private JLabel lbName = new JLabel(SalesUtil.getString("PartCatalogAddPane.Name"));
    private JTextField txtName = new JTextField();

    private JLabel lbComment = new JLabel(SalesUtil.getString("PartCatalogAddPane.Comment"));
    private JTextField txtComment = new JTextField();

    // -2.0 = preferred size, -1.0 = fill
    double[] cols = {-2.0, -1.0};
    /**
     * One row per label/field pair, six in all; labels sit in the first column and fields in the
     * stretching second one.
     */
    double[] rows = {-2.0, -2.0, -2.0, -2.0, -2.0, -2.0};

    /**
     * Stays null until add succeeds; each successful add replaces it with a new object.
     */
    PartCatalogVO vo = null;


    public PartCatalogAddPane() {
        init();
    }


    private void init() {
        setLayout(new TableLayoutEx(cols, rows, 5, 5));
        // The catalog label takes its text from the CatalogHomePageSearchPane key, while the
        // required-input message in add still uses the PartCatalogAddPane key.
        lbCatalogID.setText(SalesUtil.getString("CatalogHomePageSearchPane.CatalogID"));
        lbComment.setText(SalesUtil.getString("PartCatalogAddPane.Comment"));
        add(lbPartNumber, "0,0");
        add(txtPartNumber, "1,0");

        add(lbPartType, "0,1");
        add(txtPartType, "1,1");

        add(lbPartFrom, "0,2");
        add(txtPartFrom, "1,2");
        
        add(lbCatalogID, "0,3");
        add(txtCatalogID, "1,3");

        add(lbName, "0,4");
        add(txtName, "1,4");
        
        add(lbComment, "0,5");
        add(txtComment, "1,5");
        // All six labels are marked required; add checks the four text fields for input and reads
        // the two combo boxes' selected items directly.
        ClientUtil.setRequisiteLabel(lbCatalogID);
        ClientUtil.setRequisiteLabel(lbComment);
        ClientUtil.setRequisiteLabel(lbName);
        ClientUtil.setRequisiteLabel(lbPartFrom);
        ClientUtil.setRequisiteLabel(lbPartNumber);
        ClientUtil.setRequisiteLabel(lbPartType);
    }


    public boolean add() throws Exception {

        // Trailing colons are stripped from the labels so the message can name each field; if any
        // is empty the method returns false and no VO is built.
        if (!CommonUI.showInputRequired(
                new JTextField[]{txtPartNumber, txtCatalogID, txtName, txtComment},
                new String[]{
                        StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Part")),
                        StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.CatalogID")),
                        StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Name")),
                        StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Comment"))
                })) {
            return false;
        }

        vo = new PartCatalogVO();
        PartCatalogPK pk = new PartCatalogPK();
        pk.setPartNumber(txtPartNumber.getText());
        // toString on the selected items needs both combo boxes to have a selection.
        pk.setPartType(txtPartType.getSelectedItem().toString());
        pk.setPartFrom(txtPartFrom.getSelectedItem().toString());
        vo.setPk(pk);
        // Only the catalog ID is trimmed; part number, comment and name are stored as typed.
        vo.setCatalog(txtCatalogID.getText().trim());
        vo.setComments(txtComment.getText());
        vo.setName(txtName.getText());
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        return null;
    }
}
