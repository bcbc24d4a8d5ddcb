/*
 * Turns a spreadsheet of bill-of-materials rows into BillItemVO objects, checks each one, and
 * hands the accepted list to the server's temporary BOM store with importTempBOM. A row is either
 * a bill line, whose first column names the bill, or a part line, whose third column names a
 * component. The fields billNumber and billType carry state from one getRowDataFromFile call to
 * the next. Rows must therefore be read top to bottom, so that each part line picks up the bill
 * line above it.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartNumberEditor;
import com.obriren.bb2.gui.swing.PartTypeEditor;

import java.math.BigDecimal;
import java.util.ArrayList;

import jxl.Sheet;

import twaver.ElementAttribute;

public class ImportBOMFromFileUI extends AbstractImportDataFromFileUI {
    /**
     * Current bill number, set by the latest bill line; a part line read before any bill line
     * keeps this initial value and is rejected by checkFormat.
     */
    String billNumber = "";
    /**
     * Current bill type, reset on every bill line and falling back to P/A when that line's type
     * cell is blank.
     */
    String billType = "P/A";

    @Override
    public String checkFormat(BB2Node node) {
        // Checks run in a fixed order and only the first failure is returned; an empty string
        // means the row passed, and a zero quantity passes.
        BillItemVO vo = (BillItemVO)node.getUserObject();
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
    public ArrayList<ElementAttribute> getElementAttributes() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        ElementAttribute attribute;
        //Bill
        attribute = createAttribute("pk.billNumber", EngineeringUtil.getString("BillWithPartInfoResult.BOM"));
        attribute.setEditorClass(PartNumberEditor.class.getName());
        attributes.add(attribute);

        attribute = createAttribute("pk.billType", EngineeringUtil.getString("BillWithPartInfoResult.Type"));
        attribute.setEditorClass(PartTypeEditor.class.getName());
        attributes.add(attribute);

        //item
        attributes.add(createAttribute("pk.billItemNumber", EngineeringUtil.getString("BomTreeTableModel.Column.Item")));
        attribute = createAttribute("partNumber", EngineeringUtil.getString("BomTTreeTable.PartNumber"));
        attribute.setEditorClass(PartNumberEditor.class.getName());
        attributes.add(attribute);

        attribute = createAttribute("partType", EngineeringUtil.getString("BomTreeTableModel.Column.PartType"));
        attribute.setEditorClass(PartTypeEditor.class.getName());
        attributes.add(attribute);

        attributes.add(createAttribute("partQuantity", EngineeringUtil.getString("BomTreeTableModel.Column.Qty"),
                new NumberRenderer()));

        return attributes;
    }

    @Override
    public Object getRowDataFromFile(Sheet sheet, int row) throws Exception {

        BillItemVO vo = new BillItemVO();
        // Columns 0 and 1 hold the bill number and type, 2 and 3 the part number and type; columns
        // 4 and 5 are read only for part lines.
        String bn =sheet.getCell(0, row).getContents();
        String ba =sheet.getCell(1, row).getContents();
        String pn =sheet.getCell(2, row).getContents();
        String pa =sheet.getCell(3, row).getContents();
        //is bill or part line.

        if(bn !=null && !"".equals(bn)){
            //bill line
            billNumber = bn;
            billNumber = billNumber.toUpperCase();
            billType =  (ba !=null && !ba.isEmpty())? ba.toUpperCase() : "P/A";
            //A bill line only supplies the bill number and type for the part lines that follow it.
            return "continue";
        }else if(pn !=null && !pn.isEmpty()){
            // Example: a bill line B100 with a blank type, then a part line p-1 with a blank type,
            // item 10 and quantity 2, yields key (B100, P/A, 10), part P-1, type P/A, quantity 2.
            pa =  (pa !=null && !pa.isEmpty())? pa.toUpperCase(): "P/A";
            pn = pn.toUpperCase();
            //part line.
            String itemNumber =sheet.getCell(4, row).getContents();
            String qtyString =sheet.getCell(5, row).getContents();
            if(qtyString ==null || qtyString.isEmpty())
                qtyString = "0";
            // A blank quantity becomes 0; text that is still not a valid decimal after
            // getStringNumber makes the BigDecimal constructor throw out of this method.
            BigDecimal qty  = new BigDecimal(ClientUtil.getStringNumber(qtyString));

            vo.setPk(new BillItemPK(billNumber, billType, itemNumber));
            vo.setPartNumber(pn);
            vo.setPartType(pa);
            vo.setPartQuantity(qty);
            return vo;
        }else{
            // A row with neither a bill number nor a part number is an error whose message carries
            // the row index passed in.
            throw new Exception(CompanySettingsUtil.getString("ImportBOMFromFileUI.Dataerroratrow", "" +row));
        }
    }

    @Override
    public boolean importData(ArrayList objs) throws ServerActionException {
        CompanySettingServerActionManager.getInstance().importTempBOM(objs);
        return true;
    }
}
