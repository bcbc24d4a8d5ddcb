/*
 * A print-settings panel for one packing box. It opens prefilled with the parent's packing box
 * key, which is a proforma invoice number and a box number, and it also offers a language choice.
 * Before printing, checkInputAndGetData trims the fields. If the key is unchanged it reuses the
 * parent's value object; otherwise it fetches the box by key from the warehouse server and shows a
 * message when there is none. The print file name and the chosen locale come from the same inputs.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PackingBoxUIPrintSettingPane extends PrintSettingPane
{
    /**
     * Supplies the packing box value object whose key fills the fields and which is reused as
     * print data when the key is left unchanged.
     */
    PackingBoxUI parent;

    JLabel lbPFNumber = new JLabel(WareHouseUtil.getString("PackingBoxUIPrintSettingPane.ProformaShipper"));

    JLabel lbPBNumber = new JLabel(WareHouseUtil.getString("PackingBoxUIPrintSettingPane.PackingBox"));

    JLabel lbLanguage = new JLabel(WareHouseUtil.getString("PackingBoxUIPrintSettingPane.Language"));

    JTextField txtPFNumber = new JTextField();

    JTextField txtPBNumber = new JTextField();

    LanguageComboBox txtLanguage = new LanguageComboBox();

    public PackingBoxUIPrintSettingPane(PackingBoxUI _parent)
    {
        super(true);
        parent = _parent;
        init();
        txtPFNumber.setText(parent.vo.getPk().getPfInvoiceNumber());
        // The integer box number is turned into text by concatenation, so box 3 shows as "3",
        // which is also the form checkInputAndGetData compares against.
        txtPBNumber.setText(parent.vo.getPk().getPackingBoxNumber() + "");
    }

    private void init()
    {
        this.setLayout(new TableLayout());
        this.add(lbPFNumber);
        this.add(txtPFNumber);
        this.add(lbPBNumber);
        this.add(txtPBNumber);
        this.add(lbLanguage);
        this.add(txtLanguage);
    }

    public String getPrintFileName()
    {
        // Joins the two fields with a dot, so invoice "PF100" and box "3" give "PF100.3".
        return new StringBuilder(txtPFNumber.getText()).append(".").append(txtPBNumber.getText()).toString();
    }

    public boolean checkInputAndGetData() throws Exception
    {
        // trim then compare
        ClientUtil.trimWindowTextFields(this);
        // The match ignores case, so "pf100" against "PF100" counts as unchanged and no server
        // call is made.
        if (parent.vo.getPk().getPfInvoiceNumber().equalsIgnoreCase(txtPFNumber.getText())
            && (parent.vo.getPk().getPackingBoxNumber() + "").equalsIgnoreCase(txtPBNumber.getText()))
        {
            // data is the shared print payload consumed by the print flow; here it points at the
            // parent's own object rather than a fresh copy from the server.
            data = parent.vo;
            return true;
        }
        // new Integer throws NumberFormatException when the box field is not a whole number, and
        // that exception leaves through this method's throws clause.
        PackingBoxPK pk = new PackingBoxPK(txtPFNumber.getText(), new Integer(txtPBNumber.getText()));
        data = WarehouseServerActionManager.getInstance().getPackingBoxByPk(pk);
        // A null result means no box exists for the typed key; the message reads label, invoice,
        // dot, box, then the does-not-exist text.
        if (data == null)
        {
            CommonUI.showMessage(this,
                                 new StringBuilder().append(
                                                            WareHouseUtil.getString("PackingBoxUIPrintSettingPane.PackingBox")).append(
                                                                                                                                       txtPFNumber.getText())
                                     .append(".").append(txtPBNumber.getText()).append(
                                                                                       WareHouseUtil.getString("PackingBoxUIPrintSettingPane.doesnotexist"))
                                     .toString());
        }
        // True only when a box object is available to print, so the caller stops when the lookup
        // failed.
        return data != null;
    }

    public Locale getSelectedLocale()
    {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle()
    {
        return WareHouseUtil.getString("PackingBoxUIPrintSettingPane.PackingBoxforProformaShipperPrint");
    }
}
