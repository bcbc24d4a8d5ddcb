/*
 * Shows and edits the fields of one part discount: code, customer type, rate and comments. The two
 * constructor flags fix the mode. isAdd makes the code editable and swaps the read-only customer
 * type field for a combo box, and isUpdate makes rate and comments editable. setVO must be called
 * before getVO, which validates the form and writes it back into the same object, returning false
 * and showing a message at the first bad field.
 */
package com.obriren.bb2.gui.sales.so.discount;

import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.CVAddressCustomerTypeComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SalesOrderDiscountGeneralPane extends JPanel {

    /**
     * The object shared with the caller; getVO writes into it in place, so the caller's reference
     * sees the edits.
     */
    private PartDiscountVO vo;

    private boolean isUpdate = false;

    private boolean isAdd = false;

    private JLabel lbDCode = new JLabel(SalesUtil
            .getString("SalesOrderDiscountGeneralPane.DiscountCode"));

    private JTextField txtDCode = new JTextField(10);

    private JLabel lbCustomerType = new JLabel(SalesUtil
            .getString("SalesOrderDiscountGeneralPane.CustomerType"));

    private JTextField txtCustomerType = new DisplayTextField();

    private CVAddressCustomerTypeComboBox txtComboBoxCustomerType = new CVAddressCustomerTypeComboBox();

    private JLabel lbDiscountRate = new JLabel(SalesUtil
            .getString("SalesOrderDiscountGeneralPane.DiscountRate"));

    private JTextField txtDiscountRate = new JTextField();

    private JLabel lbComments = new JLabel(SalesUtil
            .getString("SalesOrderDiscountGeneralPane.Comments"));

    private JTextArea txtComments = new JTextArea();

    public SalesOrderDiscountGeneralPane(boolean isUpdate) {
        this(isUpdate, false);
    }

    public SalesOrderDiscountGeneralPane(boolean isUpdate, boolean isAdd) {
        this.isUpdate = isUpdate;
        this.isAdd = isAdd;

        init();
    }

    private void init() {
        // The code can be typed only when adding, since code and customer type together form the
        // key of an existing record.
        txtDCode.setEditable(isAdd);

        txtDiscountRate.setEditable(isUpdate);
        txtComments.setEditable(isUpdate);

        // -2.0 = preferred size, -1.0 = fill
        setLayout(new TableLayoutEx(new double[] { -2.0,
                -1.0 }, new double[] { -2.0,
                -2.0, -2.0,
                -1.0 }));

        add(lbDCode, "0,0");
        add(txtDCode, "1,0");
        add(lbCustomerType, "0,1");
        // In add mode the customer type is picked from a combo box and both key labels are marked
        // required; otherwise the type is shown in a display-only field.
        if (isAdd) {
            add(txtComboBoxCustomerType, "1,1");
            ClientUtil.setRequisiteLabel(lbDCode);
            ClientUtil.setRequisiteLabel(lbCustomerType);
        } else {
            add(txtCustomerType, "1,1");
        }
        add(lbDiscountRate, "0,2");
        add(txtDiscountRate, "1,2");
        add(lbComments, "0,3,l,t");
        add(new JScrollPane(txtComments), "1,3");
        txtComments.setRows(7);

        // The rate is marked required whenever it can be entered, which includes add mode because
        // the add pane also passes isUpdate as true.
        if (isUpdate || isAdd) {
            ClientUtil.setRequisiteLabel(lbDiscountRate);
        }
    }

    /**
     * Code and type are read from the key, so the object must carry a non-null key. In add mode
     * the type is selected in the combo box, otherwise written as text.
     */
    public void setVO(PartDiscountVO vo) {
        this.vo = vo;

        txtDCode.setText(vo.getPk().getDCode());
        if (isAdd) {
            txtComboBoxCustomerType.setSelectedItem(vo.getPk().getCustomerType());
        } else {
            txtCustomerType.setText(vo.getPk().getCustomerType());
        }
        txtDiscountRate.setText(ClientUtil.getNumberString(vo
                .getDiscountRate()));
        txtComments.setText(vo.getComments());
    }

    /**
     * Checks run in this order: the rate must pass the numeric check, and then, in add mode only,
     * the code must be a single letter or digit, a customer type must be chosen and the key must
     * not already exist on the server. The key is written into vo before the existence check, so
     * on a duplicate the object already holds the rejected key.
     */
    public boolean getVO() {
        if (!ClientUtil.isDoubleDigit(StringUtil
                .removeLastColon(SalesUtil
                        .getString("SalesOrderDiscountGeneralPane.DiscountRate")), txtDiscountRate, this))
            return false;
        if (isAdd) {
            // matches needs the whole text to be one ASCII letter or digit, so "7" passes while
            // "A7" and an empty code fail here, before the null check below is reached.
            if (!txtDCode.getText().matches("[a-zA-Z0-9]{1}")) {
                CommonUI
                        .showMessage(
                                this,
                                SalesUtil
                                        .getString("SalesOrderDiscountGeneralPane.TheDiscountCodeMustbeonedigit"));
                txtDCode.requestFocus();
                return false;
            }
            if (ClientUtil.isNullString(StringUtil
                    .removeLastColon(SalesUtil
                            .getString("SalesOrderDiscountGeneralPane.DiscountCode")), txtDCode, this))
                return false;
            if (ClientUtil.isNullString(StringUtil
                    .removeLastColon(SalesUtil
                            .getString("SalesOrderDiscountGeneralPane.CustomerType")), txtComboBoxCustomerType, this))
                return false;
            // String concatenation turns the selected combo item into its text form for the key.
            vo.getPk().setCustomerType(txtComboBoxCustomerType.getSelectedItem() + "");
            vo.getPk().setDCode(txtDCode.getText());

            // isPartDiscountExist also returns false when the lookup fails, so a server error
            // shows an error dialog and validation then continues as if the key were free.
            if (SalesOrderDiscountActionManager.isPartDiscountExist(this, vo
                    .getPk())) {
                CommonUI.showMessage(this, SalesUtil
                        .getString("SalesOrderDiscountGeneralPane.DuplicateDiscountCode")
                        + vo.getPk().getDCode()+","+vo.getPk().getCustomerType()+"\"");
                txtDCode.requestFocus();
                return false;
            }

        }
        // Thousands separators are removed before parsing, so "1,234.5" becomes 1234.5. Parsing
        // relies on the earlier numeric check; text that BigDecimal cannot read would throw
        // NumberFormatException.
        vo.setDiscountRate(new BigDecimal(txtDiscountRate.getText().replaceAll(
                ",", "")));
        vo.setComments(txtComments.getText());

        return true;
    }
}
