/*
 * Imports part minimum and maximum stock quantities from a spreadsheet and uploads them.
 * getRowDataFromFile turns each sheet row (part number, part type, min, max in columns 0 to 3)
 * into a PartVO that carries only its key and an inventory record, rejecting non-numeric
 * quantities and unknown parts. getElementAttributes defines the four table columns bound to those
 * same properties, and checkFormat validates each row's min/max pair. next_step refuses to
 * continue without a file or while any row node carries a non-empty "error" client property,
 * otherwise it calls the inherited importTableData; importData sends the whole list to the server
 * in one call.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartNumberEditor;
import com.obriren.bb2.gui.swing.PartTypeEditor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import jxl.Sheet;

import twaver.ElementAttribute;

public class ImportPartMinMaxQtyFromFileUI extends AbstractImportDataFromFileUI {

    public ImportPartMinMaxQtyFromFileUI() {
        super();
        // The skip button is hidden, so the only action is the upload, which is shown on the
        // relabelled OK button.
        getSkipButton().setVisible(false);
        buttonPane.getOkButton().setText(BB2Translator.getString("OKButton.2Upload"));
        buttonPane.getOkButton().setIcon(ClientUtil.getIcon("ok.png"));
        buttonPane.getOkButton().setMnemonic('O');
    }

    /**
     * Returns an error message for the row, or null when it is acceptable. A negative minimum is
     * rejected. When both quantities are non-zero, the minimum must be strictly below the maximum:
     * min 5, max 5 fails, while min 5, max 0 and min 0, max 3 both pass, because a zero on either
     * side skips the comparison. Both quantities must be non-null or compareTo throws.
     */
    public String checkFormat(BB2Node node) {
        PartVO part = (PartVO) node.getUserObject();
        BigDecimal min = part.getPartInventory().getMinQty();
        if (min.compareTo(BigDecimal.ZERO) < 0) {
            return EngineeringUtil.getString("UWPartInventoryPane.Qtycantbenegative");
        } else if (part.getPartInventory().getMaxQty().compareTo(BigDecimal.ZERO) != 0 && min.compareTo(part.getPartInventory().getMaxQty()) >= 0 && min.compareTo(BigDecimal.ZERO) != 0) {
            return EngineeringUtil.getString("UWPartInventoryPane.MaxQtyshouldbebiggerthanMin", CompanySettingsUtil.getString("ImportPartMinMaxQtyFromFileUI.MinQty"));
        }
        return null;
    }

    /**
     * Each property name is "bb2." plus a bean path into PartVO (pk.partNumber,
     * partInventory.minQty and so on), which is the same shape that getRowDataFromFile builds. All
     * four columns are created with the same true flag.
     */
    public ArrayList<ElementAttribute> getElementAttributes() {
        ArrayList<ElementAttribute> ats = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        ElementAttribute ea = HyperElementTable.createClientProperty(prefix + "pk.partNumber", EngineeringUtil.getString("PartBasicInfo.PartNumber"), true);
        // The part-number editor class name is followed by "@pk.partType", tying the editor to the
        // part-type column.
        ea.setEditorClass(PartNumberEditor.class.getName() + "@" + "pk.partType");
        ats.add(ea);
        ea = HyperElementTable.createClientProperty(prefix + "pk.partType", EngineeringUtil.getString("PartBasicInfo.PartType"), true);
        ea.setEditorClass(PartTypeEditor.class.getName());
        ats.add(ea);
        ea = HyperElementTable.createClientProperty(prefix + "partInventory.minQty", CompanySettingsUtil.getString("ImportPartMinMaxQtyFromFileUI.MinQty"), true, BigDecimal.class, new NumberRenderer());
        ats.add(ea);
        ea = HyperElementTable.createClientProperty(prefix + "partInventory.maxQty", CompanySettingsUtil.getString("ImportPartMinMaxQtyFromFileUI.MaxQty"), true, BigDecimal.class, new NumberRenderer());
        ats.add(ea);
        return ats;
    }

    /**
     * The column order in the sheet is fixed: 0 part number, 1 part type, 2 minimum, 3 maximum.
     */
    public Object getRowDataFromFile(Sheet sheet, int row) throws Exception {
        String pn = getCellContents(sheet, 0, row);
        String pa = getCellContents(sheet, 1, row);
        String minQty = getCellContents(sheet, 2, row);
        String maxQty = getCellContents(sheet, 3, row);

        // The numeric checks run before the BigDecimal constructors. A bad cell therefore raises a
        // message that names the field, instead of a NumberFormatException.
        if (!ClientUtil.isDoubleDigit(minQty, false)) {
            throw new Exception(BB2Translator.getString("ClientUtil.InvalidEntry") + " " + CompanySettingsUtil.getString("ImportPartMinMaxQtyFromFileUI.MinQty") + " " + minQty);
        }
        if (!ClientUtil.isDoubleDigit(maxQty, false)) {
            throw new Exception(CompanySettingsUtil.getString("ImportPartMinMaxQtyFromFileUI.MaxQty") + " " + maxQty);
        }
        BigDecimal min = new BigDecimal(minQty);
        BigDecimal max = new BigDecimal(maxQty);

        PartVO pvo = new PartVO();

        PartPK partPK = new PartPK(pn, pa);
        // Each row triggers its own existence lookup. A row for a part that is not found throws
        // with the number and type joined by a comma.
        if (!PartActionManager.isPartExistent(partPK)) {
            throw new Exception(CompanySettingsUtil.getString("ImportPartMinMaxQtyFromFileUI.Partdosenotexist", pn + "," + pa));
        } else {
            pvo.setPk(partPK);
            PartInventoryVO piv = new PartInventoryVO();
            piv.setMaxQty(max);
            piv.setMinQty(min);
            pvo.setPartInventory(piv);

            return pvo;
        }
    }

    /**
     * The list is forwarded unchanged. If the server call throws ServerActionException, it
     * propagates, so no success message is shown and the dialog stays open. On success it always
     * returns true.
     */
    public boolean importData(ArrayList parts) throws ServerActionException {
        CompanySettingServerActionManager.getInstance().importPartMinMaxQty(parts);
        CommonUI.showSuccess(this);
        dispose();
        return true;
    }

    protected void next_step() throws Exception {
        if (file == null) {
            CommonUI.showNoData(this);
            return;
        }
        boolean error = false;

        // The rows are walked in reverse order, and the scan stops at the first row with an error,
        // showing the message only once.
        Iterator<BB2Node> it = table.getDataBox().getAllElementsReverse().iterator();

        while (it.hasNext()) {
            BB2Node node = it.next();

            Object o = node.getClientProperty("error");

            // A null or empty "error" property counts as a valid row.
            if (o != null && !"".equals(o.toString())) {
                CommonUI.showMessage(this, GeneralUtil.getString("AbstractImportDataFromFileUI.Therearedataformaterrors"));
                error = true;
                break;
            }
        }

        if (!error) {
            importTableData();
        }
    }
}
