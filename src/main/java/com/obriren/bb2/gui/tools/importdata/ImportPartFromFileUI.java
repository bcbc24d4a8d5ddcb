/*
 * Reads part rows from a spreadsheet sheet into PartVO objects, checks each row, and sends the
 * accepted rows to the server's temporary part store. getRowDataFromFile maps twelve sheet
 * columns, from part number at column 0 to revision at column 11, and uppercases some fields and
 * fills defaults for blank cells. getElementAttributes declares table columns in that same order,
 * each bound to a "bb2."-prefixed PartVO property path. checkFormat reads the PartVO back from a
 * BB2Node and reports the first problem it finds. importData then passes the collected objects to
 * importTempPart in one call.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.MakeBuyEditor;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartTypeEditor;
import com.obriren.bb2.gui.swing.renderer.MakeBuyRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;

import jxl.Sheet;

import twaver.ElementAttribute;

public class ImportPartFromFileUI extends AbstractImportDataFromFileUI {

    @Override
    public ArrayList<ElementAttribute> getElementAttributes() {
        // Columns bind directly to PartVO properties, without a "data." segment, because each
        // node's user object here is the PartVO itself, as checkFormat's cast shows.
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";

        att.add(createColumn("pk.partNumber", "PartBasicInfo.PartNumber"));

        ElementAttribute attribute = createColumn("pk.partType",
                "PartBasicInfo.PartType");
        attribute.setEditorClass(PartTypeEditor.class.getName());
        att.add(attribute);

        att.add(createColumn("partUnit", "PartBasicInfo.Unit"));

        att.add(HyperElementTable.createClientProperty(prefix + "description",
                EngineeringUtil.getString("PartBasicInfo.Description"), true,
                true));

        att.add(createColumn("productCode",
                "PartMaterialListResult.ProductCode"));

        att.add(createColumn("modelNumber", "PartMaterialListResult.Model"));

        att.add(createColumn("commodityCode",
                "PartMaterialListResult.CommodityCode"));

        attribute = createColumn("makeBuy",
                "PartMaterialListResult.MakeBuy");
        attribute.setRendererClass(MakeBuyRenderer.class.getName());
        attribute.setEditorClass(MakeBuyEditor.class.getName());
        att.add(attribute);

        att.add(createColumn("owner", "PartBasicInfo.owner"));

        // Min and max quantity columns are typed as BigDecimal with a NumberRenderer, matching the
        // BigDecimal values that getRowDataFromFile sets on partInventory.
        att.add(HyperElementTable.createClientProperty(
                prefix + "partInventory.minQty",
                CompanySettingsUtil
                        .getString("ImportPartMinMaxQtyFromFileUI.MinQty"),
                true, BigDecimal.class, new NumberRenderer()));

        att.add(HyperElementTable.createClientProperty(
                prefix + "partInventory.maxQty",
                CompanySettingsUtil
                        .getString("ImportPartMinMaxQtyFromFileUI.MaxQty"),
                true, BigDecimal.class, new NumberRenderer()));

        att.add(HyperElementTable.createClientProperty(prefix + "revision",
                EngineeringUtil.getString("PartBasicInfo.Revision"), true));

        return att;
    }

    @Override
    public Object getRowDataFromFile(Sheet sheet, int row) {
        PartVO data = new PartVO();

        // jxl's getCell takes the column first and the row second, so each line reads one fixed
        // column of the given row. A null part number or type becomes an empty string before
        // uppercasing.
        String pn = sheet.getCell(0, row).getContents();
        pn = pn == null ? "" : pn.toUpperCase();
        String pa = sheet.getCell(1, row).getContents();
        pa = pa == null ? "" : pa.toUpperCase();
        String unit = sheet.getCell(2, row).getContents();
        // Unit is uppercased, but a null unit stays null, and checkFormat then reports it as an
        // empty unit.
        unit = unit == null ? unit : unit.toUpperCase();
        String description = sheet.getCell(3, row).getContents();
        String productCode = sheet.getCell(4, row).getContents();
        String model = sheet.getCell(5, row).getContents();
        String commodityCode = sheet.getCell(6, row).getContents();
        String makeBuy = sheet.getCell(7, row).getContents();
        // A blank make/buy cell defaults to "X"; levels is always set to an empty string.
        makeBuy = (makeBuy == null || makeBuy.isEmpty()) ? "X" : makeBuy;
        String level = "";
        String owner = sheet.getCell(8, row).getContents();
        // A blank part type becomes "P/A" before checkFormat compares it with
        // EngineeringConst.getPartTypes.
        if (pa == null || "".equals(pa)) {
            pa = "P/A";
        }
        // A blank owner falls back to the user name held by ClientContext.
        owner = (owner == null || owner.isEmpty()) ? ClientContext
                .getUserName() : owner;

        String min = sheet.getCell(9, row).getContents();
        String max = sheet.getCell(10, row).getContents();

        String rev = sheet.getCell(11, row).getContents();
        // Revision defaults to "A" and is uppercased in every case, so "b" is stored as "B".
        if (rev == null || rev.isEmpty()) {
            rev = "A";
        }
        rev = rev.toUpperCase();

        // The key pairs the uppercased part number with the part type; for example, cells "ab-1"
        // and "" give PartPK("AB-1", "P/A").
        data.setPk(new PartPK(pn, pa));
        data.setDescription(description);
        data.setPartUnit(unit);
        data.setModelNumber(model);
        data.setProductCode(productCode);
        data.setCommodityCode(commodityCode);
        data.setMakeBuy(makeBuy);
        data.setLevels(level);
        data.setOwner(owner);
        data.setRevision(rev);

        PartInventoryVO inventory = new PartInventoryVO();
        // An empty min or max cell becomes zero; new BigDecimal throws NumberFormatException on a
        // non-numeric cell, so filled min and max columns must hold numbers.
        inventory.setMinQty(min == null || min.isEmpty() ? BigDecimal.ZERO : new BigDecimal(min));
        inventory.setMaxQty(max == null || max.isEmpty() ? BigDecimal.ZERO : new BigDecimal(max));
        data.setPartInventory(inventory);

        return data;
    }

    @Override
    public String checkFormat(BB2Node node) {
        // Checks stop at the first failure and return only that message, so a row with both a bad
        // part number and an empty unit shows just the part number error. An empty string means
        // the row passed.
        PartVO data = (PartVO) node.getUserObject();
        String pn = data.getPk().getPartNumber();
        String pa = data.getPk().getPartType();
        String unit = data.getPartUnit();
        String error = "";

        // A blank or whitespace-only number fails here.
        if (pn == null || "".equals(pn.trim())) {
            error += "\n" + pnIsEmpty;
            return error;
        } else {

            // The "NA" test ignores case, so "na" is rejected too. The 20-character limit counts
            // the untrimmed number, while the character check below trims first.
            if (pn.equalsIgnoreCase("NA")) {
                return EngineeringUtil
                        .getString("ImportPartFromFileUI.PartNumberCantbeNA");
            } else if (pn.length() > 20) {
                error += "\n" + "The Length of Part Can't be bigger than 20";
                return error;
            }

            // Allowed characters are letters, digits, '.', '-', '/', '(' and ')'; "AB-12/(X)"
            // passes, while "AB 12" or "AB_12" fails.
            if (!pn.trim().matches("[\\.A-Za-z0-9-/()]+")) {
                error += "\n"
                        + EngineeringUtil
                                .getString("AddPartUI.Illegalpartnumberformat");
                return error;
            }

            if (unit == null || "".equals(unit)) {
                error += "\n"
                        + CompanySettingsUtil
                                .getString("ImportPartFromFileUI.Unitcantbeempty");
                return error;
            }

            // The type must equal an entry of EngineeringConst.getPartTypes exactly, case
            // included; the file reader has already uppercased it.
            String[] types = EngineeringConst.getPartTypes();
            boolean partTypeExist = false;
            for (String type : types) {
                if (type.equals(pa)) {
                    partTypeExist = true;
                    break;
                }
            }

            if (!partTypeExist) {
                error += "\n" + paNotExist;
                return error;
            }

            // Zero in the max column means no maximum. The order check applies only when both min
            // and max are nonzero and min is not below max. For example, min 5 with max 5 fails,
            // min 5 with max 0 passes, and min 0 with max 3 passes; a negative min always fails.
            if (data.getPartInventory() != null) {
                BigDecimal min = data.getPartInventory().getMinQty();
                BigDecimal max = data.getPartInventory().getMaxQty();

                if (min.compareTo(BigDecimal.ZERO) < 0) {
                    return EngineeringUtil
                            .getString("UWPartInventoryPane.Qtycantbenegative");
                } else if (max.compareTo(BigDecimal.ZERO) != 0
                        && min.compareTo(data.getPartInventory().getMaxQty()) >= 0
                        && min.compareTo(BigDecimal.ZERO) != 0) {
                    return EngineeringUtil
                            .getString(
                                    "UWPartInventoryPane.MaxQtyshouldbebiggerthanMin",
                                    CompanySettingsUtil
                                            .getString("ImportPartMinMaxQtyFromFileUI.MinQty"));

                }
            }
        }

        return error;
    }

    @Override
    public boolean importData(ArrayList objs) throws ServerActionException {
        // All rows in the list go to importTempPart in one call; the result is always true, so
        // failures arrive as ServerActionException.
        CompanySettingServerActionManager.getInstance().importTempPart(objs);
        return true;
    }

    private static String getI18NString(String key) {
        return EngineeringUtil.getString(key);
    }

    /**
     * Prefixes the property path with "bb2." and looks up the column title through EngineeringUtil
     * by way of getI18NString.
     */
    private static ElementAttribute createColumn(String key, String i18n) {
        return HyperElementTable
                .createClientProperty("bb2."
                        + key, getI18NString(i18n), true);
    }

}
