/*
 * Manages staged part records on the server before they are imported as parts. The table built
 * from getElementAttributes reads each ImportDataVO's wrapped PartVO through "bb2.data." paths.
 * Rows are paged in with getDataFromServer and getDataSizeFromServer, edited or deleted one at a
 * time, and checked against existing and duplicate parts, all through the
 * CompanySettingServerActionManager singleton. checkFormat collects several messages per row but
 * returns early for an "NA" number and for quantity problems, and importData passes the cbUpdate
 * selection to importPart.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ServerActionException;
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
import java.util.Collection;

import twaver.ElementAttribute;

public class ImportPartFromTemporaryUI extends AbstractImportDataFromTemporaryUI {

    public ImportPartFromTemporaryUI() {
        super();
        setTitle("Import Part");
    }

    /**
     * Fixed English messages, unlike the localized ones from EngineeringUtil and
     * CompanySettingsUtil that checkFormat also uses.
     */
    private static String pnCantBeNull = "The Part Number Can't be Empty";

    private static String pnLengthErro = "The Part Number's Lenght Bigger than 20";

    private static String paNotExist = "Part Type dose not exist";

    @Override
    public String checkFormat(ImportDataVO vo) {
        // Unlike the file importer, messages mostly build up: an empty number, an overlong number,
        // an empty unit and an unknown type each add a newline-prefixed line, so one row can list
        // several problems. An empty string means the row passed.
        PartVO part = (PartVO) vo.getData();
        String error = "";

        String pn = part.getPk().getPartNumber();
        String unit = part.getPartUnit();

        if (pn == null || pn.isEmpty()) {
            error = "\n" + pnCantBeNull;
        }

        // An "NA" number in any case returns its message alone and drops anything collected above;
        // the length check is skipped for a null number.
        if (pn != null && pn.equalsIgnoreCase("NA")) {
            return EngineeringUtil
                    .getString("ImportPartFromFileUI.PartNumberCantbeNA");
        } else if (pn != null && part.getPk().getPartNumber().length() > 20) {
            error += "\n" + pnLengthErro;
        }

        if (unit == null || "".equals(unit)) {
            error += "\n"
                    + CompanySettingsUtil
                            .getString("ImportPartFromFileUI.Unitcantbeempty");
        }

        // Type is compared exactly against EngineeringConst.getPartTypes; a null type never
        // matches, so it is reported as not existing.
        String[] types = EngineeringConst.getPartTypes();
        boolean partTypeExist = false;
        for (String type : types) {
            if (type.equals(part.getPk().getPartType())) {
                partTypeExist = true;
                break;
            }
        }

        if (!partTypeExist) {
            error += "\n" + paNotExist;
        }

        // Here min may equal max, and a nonzero min with max zero passes because a zero max means
        // no maximum. For example, min 5 with max 5 passes, min 6 with max 5 fails, and a negative
        // min always fails. Either message replaces any collected above.
        if (part.getPartInventory() != null) {
            BigDecimal min = part.getPartInventory().getMinQty();
            BigDecimal max = part.getPartInventory().getMaxQty();

            if (min.compareTo(BigDecimal.ZERO) < 0) {
                return EngineeringUtil
                        .getString("UWPartInventoryPane.Qtycantbenegative");
            } else if (max.compareTo(BigDecimal.ZERO) != 0
                    && min.compareTo(part.getPartInventory().getMaxQty()) > 0) {
                return EngineeringUtil
                        .getString(
                                "UWPartInventoryPane.MaxQtyshouldbebiggerthanMin",
                                CompanySettingsUtil
                                        .getString("ImportPartMinMaxQtyFromFileUI.MinQty"));

            }
        }

        return error;
    }

    @Override
    public Collection getDataFromServer(int firstIndex, int maxLength)
            throws ServerActionException {
        // One page of staged rows, with firstIndex as the offset and maxLength as the page size.
        return CompanySettingServerActionManager.getInstance().findTempPart(
                firstIndex, maxLength);
    }

    @Override
    public int getDataSizeFromServer() throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().getTempPartCount();
    }

    @Override
    public ArrayList<ElementAttribute> getElementAttributes() {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";

        // Paths include "data." because each row is an ImportDataVO whose getData holds the PartVO
        // that checkFormat reads; column order matches the file importer.
        att.add(createAttribute("data.pk.partNumber",
                "PartBasicInfo.PartNumber"));

        ElementAttribute attribute = createAttribute("data.pk.partType",
                "PartBasicInfo.PartType");
        attribute.setEditorClass(PartTypeEditor.class.getName());
        att.add(attribute);

        att.add(createAttribute("data.partUnit", "PartBasicInfo.Unit"));

        att.add(HyperElementTable.createClientProperty(prefix
                + "data.description", EngineeringUtil
                .getString("PartBasicInfo.Description"), true, true));

        att.add(createAttribute("data.productCode",
                "PartMaterialListResult.ProductCode"));

        att.add(createAttribute("data.modelNumber",
                "PartMaterialListResult.Model"));

        att.add(createAttribute("data.commodityCode",
                "PartMaterialListResult.CommodityCode"));

        attribute = createAttribute("data.makeBuy",
                "PartMaterialListResult.MakeBuy");
        attribute.setEditorClass(MakeBuyEditor.class.getName());
        attribute.setRendererClass(MakeBuyRenderer.class.getName());
        att.add(attribute);

        att.add(createAttribute("data.owner", "PartBasicInfo.owner"));

        // The BigDecimal type and NumberRenderer match the BigDecimal min and max quantities on
        // partInventory.
        att.add(HyperElementTable.createClientProperty(
                prefix + "data.partInventory.minQty",
                CompanySettingsUtil
                        .getString("ImportPartMinMaxQtyFromFileUI.MinQty"),
                true, BigDecimal.class, new NumberRenderer()));

        att.add(HyperElementTable.createClientProperty(
                prefix + "data.partInventory.maxQty",
                CompanySettingsUtil
                        .getString("ImportPartMinMaxQtyFromFileUI.MaxQty"),
                true, BigDecimal.class, new NumberRenderer()));

        att.add(HyperElementTable.createClientProperty(prefix + "data.revision",
                EngineeringUtil.getString("PartBasicInfo.Revision"), true));

        return att;
    }

    @Override
    protected boolean isCbUpdateVisible() {
        // Returning true reports the cbUpdate option as visible for part imports; importData reads
        // its selection.
        return true;
    }

    @Override
    public boolean importData() throws ServerActionException {
        // The cbUpdate selection becomes importPart's flag; the result is always true, so failures
        // reach the caller as ServerActionException.
        CompanySettingServerActionManager.getInstance().importPart(
                cbUpdate.isSelected());
        return true;
    }

    @Override
    public void deleteData(ImportDataVO vo) throws ServerActionException {
        // A staged row is deleted by the identifier from getIi.
        CompanySettingServerActionManager.getInstance().deleteTempPart(
                vo.getIi());
    }

    @Override
    public void updateData(ImportDataVO vo) throws ServerActionException {
        // The whole edited ImportDataVO replaces the staged row on the server.
        CompanySettingServerActionManager.getInstance().updateTempPart(vo);
    }

    /**
     * Column titles come from EngineeringUtil; each key passed in already carries the "data."
     * segment.
     */
    private static ElementAttribute createAttribute(String key, String i18n) {
        return HyperElementTable
                .createClientProperty("bb2."
                        + key, EngineeringUtil.getString(i18n), true);
    }

    @Override
    public Collection<ImportDataVO> getAlreadyExistRecord()
            throws ServerActionException {
        // This method and getDuplicateRecord forward the server collections unchanged.
        return CompanySettingServerActionManager.getInstance()
                .findExistPart();
    }

    @Override
    public Collection<ImportDataVO> getDuplicateRecord()
            throws ServerActionException {
        return CompanySettingServerActionManager.getInstance()
                .findDuplicateTempPart();
    }

}
