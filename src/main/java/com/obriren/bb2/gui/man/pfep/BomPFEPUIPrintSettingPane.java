/*
 * Collects the PFEP print options: BOM number, quantity, BOM depth, whether to print locations,
 * and output language. Its fields start from the parent screen's BOM and quantity.
 * checkInputAndGetData turns the entries into a BomPFEPUIData stored as the pane's data, which the
 * print generator later reads. A server lookup happens only when the BOM number or language
 * differs from what the parent already holds.
 */
package com.obriren.bb2.gui.man.pfep;

import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class BomPFEPUIPrintSettingPane extends PrintSettingPane
{

    TableLayout layout = new TableLayout();

    JLabel lbBOM = new JLabel(EngineeringUtil.getString("BomActionManager.BOMNumber")); //$NON-NLS-1$

    JTextField txtBOM = new JTextField();

    JLabel lbLevel = new JLabel(EngineeringUtil.getString("BomActionManager.SubBOMLevels")); //$NON-NLS-1$

    JComboBox cbLevel = new JComboBox();

    /**
     * Its value decides whether the printed table gets an extra location column.
     */
    YesNoComboBox printLocation = new YesNoComboBox();

    /**
     * Offers BOM levels 1 through 10 as strings; getBomLevel parses the selected one.
     */
    DefaultComboBoxModel model = new DefaultComboBoxModel(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", //$NON-NLS-10$//$NON-NLS-9$//$NON-NLS-8$//$NON-NLS-7$//$NON-NLS-6$//$NON-NLS-5$//$NON-NLS-4$//$NON-NLS-3$//$NON-NLS-2$
        "10" }); //$NON-NLS-1$
    JLabel lbLanguage = new JLabel(EngineeringUtil.getString("BomActionManager.Language")); //$NON-NLS-1$
    
    LanguageComboBox cbLanguage = new LanguageComboBox();
    
    /**
     * Source of the default BOM and quantity, of the part type for lookups, and of the on-screen
     * table whose sort order the printout copies.
     */
    BomPFEPUI parent;
    
    /**
     * The print generator also passes this field to the print table, so the quantity entered here
     * shapes the printed columns as well as the data.
     */
    JTextField txtQty = new JTextField(10);

    public BomPFEPUIPrintSettingPane(BomPFEPUI parent)
    {
        super(true, true);
        this.parent = parent;
        init();
        txtBOM.setText(parent.vo.getPartPk().getPartNumber());
        cbLanguage.setSelectedLocal(ClientContext.getLocale());
        txtQty.setText(parent.qty.toString());
    }

    private void init()
    {
        setLayout(layout);
        add(lbBOM);
        add(txtBOM);
        add(new JLabel(ManufacturingUtil.getString("BomPFEPUI.Qty"))); //$NON-NLS-1$
        add(txtQty);    
        add(lbLevel);
        add(cbLevel);
        add(new JLabel(ManufacturingUtil.getString("BomPFEPUIPrintSettingPane.PrintLocation"))); //$NON-NLS-1$
        add(printLocation);       
        add(lbLanguage);
        add(cbLanguage);
        cbLevel.setModel(model);
    }

    public int getBomLevel()
    {
        String select = model.getSelectedItem().toString();
        // Falls back to level 1 for a blank or non-numeric selection, so a selection of " "
        // becomes 1.
        select = select == null || select.trim().equals("") ? "1" : select; //$NON-NLS-1$ //$NON-NLS-2$
        if (!select.matches("[0-9]{1,}")) //$NON-NLS-1$
            select = "1"; //$NON-NLS-1$
        return Integer.parseInt(select);
    }

    public String getLanguage()
    {
        return cbLanguage.getSelectedItem().toString();
    }

    /**
     * The print file is named after the BOM number currently typed, not the one originally loaded.
     */
    public String getPrintFileName()
    {
        return txtBOM.getText();
    }

    @Override
    public boolean checkInputAndGetData() throws Exception
    {
        ClientUtil.trimWindowTextFields(this);
        // Rejects a quantity that is not an integer before it is parsed below.
        if (!ClientUtil.isInteger(ManufacturingUtil.getString("BomPFEPUI.Qty"), txtQty, this))
        {
                return false;
        }
        Integer qty = new Integer(ClientUtil.getStringNumber(txtQty.getText()));
        // Quantities below 1 are raised to 1, so 0 or -3 both print as 1.
        if (qty.compareTo(new Integer(1)) < 0)
        {
            qty = 1;
        }
        // The parent's already loaded result is reused without a server call when two things
        // match: the BOM number, compared ignoring case, and the client's own locale.
        if (parent.vo.getPartPk().getPartNumber().equalsIgnoreCase(txtBOM.getText())
            && ClientContext.getLocale().equals(cbLanguage.getSelectedLocale()))
        {
            data = new BomPFEPUI.BomPFEPUIData(parent.vo,qty);
            return true;
        }
        // Otherwise the BOM is fetched under the typed number in the selected language, keeping
        // the parent's part type.
        BillOnHandWithPartInfoResult temp = EngServerActionManager.getInstance()
            .getBillOnHandWithPartInfoResultByBillPk(
                new BillPK(txtBOM.getText(), parent.vo.getPartPk().getPartType()), cbLanguage.getLanguageCode());
        if (temp != null)
        {
            data = new BomPFEPUI.BomPFEPUIData(temp,qty);
            return true;
        }
        // A null result means no such BOM. The user is told, false is returned and data is not
        // assigned.
        CommonUI.showMessage(
            BomPFEPUIPrintSettingPane.this,
            EngineeringUtil.getString("BomPrintSettingPane.BOM") + txtBOM.getText() //$NON-NLS-1$
                + EngineeringUtil.getString("BomActionManager.doesnotexist")); //$NON-NLS-1$
        return false;
    }

    public Locale getSelectedLocale()
    {
        return cbLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle()
    {
        return ManufacturingUtil.getString("BomPFEPUIPrintSettingPane.PFEPPrint"); //$NON-NLS-1$
    }

}
