/*
 * Lets the user review BOM rows already staged on the server before the final import. Rows are
 * paged in with findTempBOM and counted with getTempBOMCount, edited or deleted one at a time
 * through updateTempBOM and deleteTempBOM, and cleared in bulk with deleteAllTempBOM. Three server
 * lookups supply existing, duplicate and part-less rows, and checkData marks the table rows found
 * in the duplicateData, existData and notBasicData collections. importData then asks the server to
 * run the BOM import.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartNumberEditor;
import com.obriren.bb2.gui.swing.PartTypeEditor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import twaver.ElementAttribute;

public class ImportBOMFromTemporaryUI extends AbstractImportDataFromTemporaryUI {
    Collection<ImportDataVO> dates = null;

    @Override
    protected void checkData() {
        BB2Node node;
        // Walks every element of the table's data box and tags matching rows through the error
        // client property.
        Iterator<BB2Node> it = table.getDataBox().getAllElementsReverse().iterator();
        while (it.hasNext()) {
            node = it.next();
            ImportDataVO vo = (ImportDataVO) node.getUserObject();
            if (duplicateData != null && duplicateData.contains(vo)) {
                node.putClientProperty(error, duplicate);
            }
            // All three checks write the same error key, so a row matching several keeps the last
            // message: a duplicated row that also exists shows the existing-data note, and a
            // part-less row shows that note over both.
            if (existData != null && existData.contains(vo))
                node.putClientProperty(error, GeneralUtil.getString("AbstractImportDataFromTemporaryUI.ExistingData"));
            if(notBasicData !=null && notBasicData.contains(vo))
                node.putClientProperty(error, getNotBasicDateNote());
        }
    }

    @Override
    public String checkFormat(ImportDataVO o) {
        // Same rules as the file importer, applied to the BillItemVO wrapped in the staged record;
        // only the first failure is returned and an empty string means valid.
        BillItemVO vo = (BillItemVO)o.getData();
        if (vo.getPk().getBillNumber() == null || vo.getPk().getBillNumber().isEmpty()){
            return CompanySettingsUtil.getString("ImportBOMFromFileUI.BillNumbercantbeempty");
        }else if(vo.getPartNumber() ==null || vo.getPartNumber().isEmpty()){
            return  CompanySettingsUtil.getString("ImportBOMFromFileUI.PartNumbercantbeempty");
        }else if(vo.getPk().getBillItemNumber() ==  null || vo.getPk().getBillItemNumber().isEmpty()){
            return CompanySettingsUtil.getString("ImportBOMFromFileUI.ItemNumbercantbeempty");
        }else if(vo.getPartQuantity().compareTo(BigDecimal.ZERO) <0 ){
            return CompanySettingsUtil.getString("ImportBOMFromFileUI.Qtycantbenegative");
        }
        return "";
    }

    @Override
    public Collection getDataFromServer(int firstIndex, int maxLength) throws ServerActionException {
        // firstIndex and maxLength select one page of staged rows; getDataSizeFromServer supplies
        // the total used for paging.
        return CompanySettingServerActionManager.getInstance().findTempBOM(firstIndex, maxLength);
    }

    @Override
    public int getDataSizeFromServer() throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().getTempBOMCount();
    }
    @Override
    public ArrayList<ElementAttribute> getElementAttributes() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        ElementAttribute attribute;
        //Bill
        attribute = createColumn("data.pk.billNumber", EngineeringUtil.getString("BillWithPartInfoResult.BOM"));
        // The text after '@' is the property path of the bill type column, given to the part
        // number editor along with its class name.
        attribute.setEditorClass(PartNumberEditor.class.getName() + "@" + "data.pk.billType");
        attributes.add(attribute);

        attribute = createColumn("data.pk.billType", EngineeringUtil.getString("BillWithPartInfoResult.Type"));
        // Both type columns are read-only in this table; partType still names an editor class, but
        // editing is switched off.
        attribute.setEditable(false);
        attributes.add(attribute);

        //item
        attributes.add(createColumn("data.pk.billItemNumber", EngineeringUtil.getString("BomTreeTableModel.Column.Item")));
        attribute = createColumn("data.partNumber", EngineeringUtil.getString("BomTTreeTable.PartNumber"));
        attribute.setEditorClass(PartNumberEditor.class.getName() + "@" + "data.partType");
        attributes.add(attribute);

        attribute = createColumn("data.partType", EngineeringUtil.getString("BomTreeTableModel.Column.PartType"));
        attribute.setEditorClass(PartTypeEditor.class.getName());
        attribute.setEditable(false);
        attributes.add(attribute);
        attribute = createColumn("data.partQuantity", EngineeringUtil.getString("BomTreeTableModel.Column.Qty"));
        // The renderer is given by class name here, where the file importer passes a
        // NumberRenderer instance.
        attribute.setRendererClass(NumberRenderer.class.getName());
        attributes.add(attribute);
        return attributes;
    }

    @Override
    public boolean importData() throws ServerActionException {
        // No rows are passed, so the server call alone decides what is imported; the method
        // returns true and failures arrive as ServerActionException.
        CompanySettingServerActionManager.getInstance().importBOM();
        return true;
    }

    @Override
    public void deleteData(ImportDataVO vo) throws ServerActionException {
        // Records are deleted by the value from getIi, not by their content.
        CompanySettingServerActionManager.getInstance().deleteTempBOM(vo.getIi());
    }

    @Override
    public void updateData(ImportDataVO vo) throws ServerActionException {
        CompanySettingServerActionManager.getInstance().updateTempBOM(vo);
    }

    @Override
    public Collection<ImportDataVO> getAlreadyExistRecord() throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().findExistBOM();
    }

    @Override
    public Collection<ImportDataVO> getDuplicateRecord() throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().findDuplicateTempBOM();
    }

    @Override
    protected Collection<ImportDataVO> getNotBasicData() throws ServerActionException {
        // Rows returned here are tagged in checkData with the note from getNotBasicDateNote.
        return  CompanySettingServerActionManager.getInstance().findBOMNotPart();
    }

    @Override
    protected String getNotBasicDateNote(){
        return CompanySettingsUtil.getString("ImportBOMFromTemporaryUI.BOMnotpart");
    }

    @Override
    protected boolean isDeleteable(){
        return true;
    }

    @Override
    protected void clearData() throws ServerActionException {
        // refresh runs only after the delete returns; if deleteAllTempBOM throws, the table is
        // left as it was.
        CompanySettingServerActionManager.getInstance().deleteAllTempBOM();
        refresh();
    }
}
