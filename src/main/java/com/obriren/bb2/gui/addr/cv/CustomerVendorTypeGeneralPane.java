/*
 * Panel that shows, and in update mode lets the user change, the id, type letter and comments of
 * one customer or vendor type record. setVO fills the fields and keeps the record. getVO checks
 * the type field and writes the fields back into that same record, so setVO must come first. A
 * record with a customer type is treated as a customer type; otherwise its vendor type is used.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CustomerVendorTypeGeneralPane extends JPanel {
    private CustomerVendorTypeVO vo;
    private JLabel lbID = new JLabel(AddressUtil.getString("CustomerVendorTypeGeneralPane.ID"));
    private JTextField txtID = new DisplayTextField();
    private JLabel lbType = new JLabel(AddressUtil.getString("CustomerVendorTypeGeneralPane.Type"));
    private JTextField txtType = new JTextField();
    private JLabel lbComments = new JLabel(AddressUtil.getString("CustomerVendorTypeGeneralPane.Comments"));
    private JTextArea txtComments = new JTextArea();

    /**
     * isUpdate controls only the type and comments fields; the id is always shown in a display
     * field.
     */
    public CustomerVendorTypeGeneralPane(boolean isUpdate) {
        // -2.0 = preferred size, -1.0 = fill remaining space
        this.setLayout(new TableLayoutEx(new double[]
                                         {-2.0, -1.0},
                                         new double[]
                                         {-2.0, -2.0, -1.0},
                                         5,5));
        this.add(lbID, "0,0");
        this.add(txtID, "1,0");
        this.add(lbType, "0,1");
        this.add(txtType, "1,1");
        this.add(lbComments, "0,2,l,t");
        this.add(new JScrollPane(txtComments), "1,2");
        txtType.setEditable(isUpdate);
        txtComments.setEditable(isUpdate);
        txtComments.setRows(7);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        ClientUtil.setRequisiteLabel(lbType);
    }

    public void setVO(CustomerVendorTypeVO vo) {
        this.vo = vo;
        // Concatenating with an empty string turns the int id into text.
        txtID.setText(vo.getIi() + "");
        if(vo.getCustomerType() != null){
            txtType.setText(vo.getCustomerType());
        }else{
            txtType.setText(vo.getVendorType());
        }
        txtComments.setText(vo.getComments());
    }

    public CustomerVendorTypeVO getVO() {
        // A null return means the input failed a check; callers must handle it rather than save.
        if(ClientUtil.isNullString(StringUtil.removeLastColon(AddressUtil.getString("CustomerVendorTypeGeneralPane.Type")),txtType, this)) return null;
        // Only length is checked here, since empty input was stopped above: "b" passes, "bc" is
        // rejected.
        if(txtType.getText().length() > 1){
            CommonUI.showMessage(this, AddressUtil.getString("CustomerVendorTypeGeneralPane.TypemustbeaLetter"));
            txtType.requestFocus();
            return null;
        }
        // The text goes back into the same field it was read from, so the record keeps its
        // customer or vendor kind.
        if(vo.getCustomerType() != null){
            vo.setCustomerType(txtType.getText());
        }else{
            vo.setVendorType(txtType.getText());
        }
        vo.setComments(txtComments.getText());
        // Returns the changed record itself, not a copy.
        return vo;
    }
}
