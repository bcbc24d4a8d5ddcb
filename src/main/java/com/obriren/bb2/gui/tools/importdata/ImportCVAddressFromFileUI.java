/*
 * Reads customer, vendor, department or general address records from a spreadsheet, one
 * CustomerVendorAddressVO per row, and sends them to the server's temporary address stores. When
 * the company setting for separate addresses is on, a type combo box is shown in the top pane. The
 * chosen type stamps each row and picks the server call used by importData and checkPermission.
 * checkTypebeforeRead refuses to read while no concrete type is chosen, and the first
 * getRowDataFromFile call disables the combo for the rest of the read. Without that setting every
 * row gets type A and goes through importTempAddress.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.MultiLanguageComboBox;
import com.obriren.bb2.gui.base.WeightUnitComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CurrencyEditor;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LanguageEditor;
import com.obriren.bb2.gui.swing.LanguageRenderer;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jxl.Sheet;

import twaver.ElementAttribute;

public class ImportCVAddressFromFileUI extends AbstractImportDataFromFileUI {
    /**
     * Created in every case but added to the screen only in separate-address mode; getType reads
     * its selection either way.
     */
    AddressTypeComboBox cbAddressType;

    public ImportCVAddressFromFileUI() {
        super();
        cbAddressType = new AddressTypeComboBox();
        if(CompanySettingsUtil.isSeparateCVAddress(this)){
            JLabel lbType = new JLabel(GeneralUtil.getString("ImportCVAddressFromFileUI.SelectType"));
            JPanel selectPane = new JPanel(new BorderLayout());
            selectPane.add(lbType, BorderLayout.WEST);
            // Starts on ALL, shown as a blank entry, which checkTypebeforeRead does not accept, so
            // the user must pick a type before reading.
            cbAddressType.setSelectedItem(Constant.CVAddressType.ALL);
            selectPane.add(cbAddressType);
            // topPane comes from the superclass, and "3,0" is passed as its layout constraint.
            topPane.add(selectPane, "3,0");
        }
    }

    @Override
    public String checkFormat(BB2Node node) {
        CustomerVendorAddressVO vo = (CustomerVendorAddressVO)node.getUserObject();
        // Unlike the BOM checks, every failed rule is appended, so one row can report several
        // problems; an empty result means the row passed.
        String error = "";
        if(vo.getId() ==null || vo.getId().isEmpty()){
            error += BB2Translator.getGeneralString("CommonUI.Required", ClientUtil.htmlToText(StringUtil.removeLastColon(getI18NString("ID")))) + "\n";
        }

        // Example: an 11-character ID adds the length message, while an empty ID adds only the
        // required message, since its length is 0.
        if(vo.getId()!=null && vo.getId().length() >10){
            error += GeneralUtil.getString("ImportCVAddressFromFileUI.TheLengthofIDcantbebiggerthan10");
        }

        if(vo.getName()== null || vo.getName().isEmpty()){
            error += BB2Translator.getGeneralString("CommonUI.Required", StringUtil.removeLastColon(getI18NString("Name")))+ "\n";
        }
        return error;
    }

    public String getType(){
        return cbAddressType.getSelectedItem().toString();
    }


    @Override
    public ArrayList<ElementAttribute> getElementAttributes() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        // Column order matches sheet columns 0 to 17 read in getRowDataFromFile. Fields up to
        // taxId are client properties under the bb2. prefix, while weightUnit and currency use
        // createAttribute and get WeightUnitEditor and CurrencyEditor.
        attributes.add(HyperElementTable.createClientProperty(prefix + "id", getI18NString("ID"), true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "name", getI18NString("Name"), true, true));
        ElementAttribute attribute = HyperElementTable.createClientProperty(prefix + "language", getI18NString("Language"), true);
        attribute.setRendererClass(LanguageRenderer.class.getName());
        attribute.setEditorClass(LanguageEditor.class.getName());
        attributes.add(attribute);

        attributes.add(HyperElementTable.createClientProperty(prefix + "address", getI18NString("Address"), true, true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "address2", getI18NString("Address2"), true, true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "city", getI18NString("City"), true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "state", getI18NString("State"), true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "zip", getI18NString("Zip"), true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "country", getI18NString("Country"), true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "countryCode", getI18NString("CountryCode"), true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "webSite", getI18NString("WebSite"), true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "phone", getI18NString("Phone"), true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "phone2", getI18NString("Phone2"), true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "fax", getI18NString("Fax"), true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "email", getI18NString("Email"), true));
        attributes.add(HyperElementTable.createClientProperty(prefix + "taxId", getI18NString("TaxId"), true));
        attribute =createAttribute("weightUnit", StringUtil.removeLastColon(AddressUtil.getString("UWCVAddressGeneralPane.WTUnit")));
        attribute.setEditorClass(WeightUnitEditor.class.getName());
        attributes.add(attribute);
        attribute =createAttribute("currency", StringUtil.removeLastColon(AddressUtil.getString("UWCVAddressGeneralPane.Currency")));
        attribute.setEditorClass(CurrencyEditor.class.getName());
        attributes.add(attribute);
        return attributes;
    }

    @Override
    public Object getRowDataFromFile(Sheet sheet, int row) throws Exception {
        cbAddressType.setEnabled(false);
        CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
        String id =sheet.getCell(0, row).getContents();
        String name =sheet.getCell(1, row).getContents();
        String language =sheet.getCell(2, row).getContents();
        String address =sheet.getCell(3, row).getContents();
        String address2 =sheet.getCell(4, row).getContents();
        String city =sheet.getCell(5, row).getContents();
        String state =sheet.getCell(6, row).getContents();
        String zip =sheet.getCell(7, row).getContents();
        String country =sheet.getCell(8, row).getContents();
        String countryCode =sheet.getCell(9, row).getContents();
        String webSite =sheet.getCell(10, row).getContents();
        String phone =sheet.getCell(11, row).getContents();
        String phone2 =sheet.getCell(12, row).getContents();
        String fax =sheet.getCell(13, row).getContents();
        String email =sheet.getCell(14, row).getContents();
        String taxId =sheet.getCell(15, row).getContents();
        String wtu =sheet.getCell(16, row).getContents();
        String currency =sheet.getCell(17, row).getContents();

        String addr_type = "";
        if(CompanySettingsUtil.isSeparateCVAddress(this))
            addr_type = cbAddressType.getSelectedItem().toString();
        else
            addr_type = "A";

        vo.setId(id);
        vo.setName(name);
        // Language is narrowed to two codes: cn, or the localized label for cn, maps to cn, and
        // anything else maps to en, so a cell holding fr or a blank cell is stored as en.
        if(language.equals("cn") || language.equals(GeneralUtil.getString("LanguageComboBox.cn")))
            language= "cn";
        else
            language = "en";
        vo.setLanguage(language);
        vo.setAddress(address);
        vo.setAddress2(address2);
        vo.setCity(city);
        vo.setState(state);
        vo.setZip(zip);
        vo.setCountry(country);
        vo.setCountryCode(countryCode);
        vo.setWebSite(webSite);
        vo.setPhone(phone);
        vo.setPhone2(phone2);
        vo.setFax(fax);
        vo.setEmail(email);
        vo.setTaxId(taxId);
        vo.setType(addr_type);
        vo.setWeightUnit(wtu);
        vo.setCurrency(currency);
        return vo;
    }

    @Override
    public boolean importData(ArrayList objs) throws ServerActionException {
        if(CompanySettingsUtil.isSeparateCVAddress(this)){
            // With ALL selected, none of the three calls matches, nothing is sent and the method
            // still returns true; checkTypebeforeRead rejects ALL at read time.
            if(cbAddressType.getSelectedItem().equals(Constant.CVAddressType.CUSTOMER))
                CompanySettingServerActionManager.getInstance().importTempCustomer(objs);
            else if(cbAddressType.getSelectedItem().equals(Constant.CVAddressType.VENDOR))
                CompanySettingServerActionManager.getInstance().importTempVendor(objs);
            else if(cbAddressType.getSelectedItem().equals(Constant.CVAddressType.DEPARTMENT))
                CompanySettingServerActionManager.getInstance().importTempDepartment(objs);
        }else
            CompanySettingServerActionManager.getInstance().importTempAddress(objs);
        return true;
    }

    private static String getI18NString(String key) {
        // Prefixes the key so column headers and required-field messages use the address info
        // labels.
        return AddressUtil.getString("CustomerVendorAddressInfoVO." + key);
    }


    /**
     * Wraps AddressTypeComboBox as a table cell editor.
     */
    public static class  AddressTypeEditor extends DefaultCellEditor{
        public AddressTypeEditor(){
            super(new AddressTypeComboBox());
        }
    }

    /**
     * Table cell editor for the weightUnit column, referenced by class name in
     * getElementAttributes.
     */
    public static class WeightUnitEditor extends DefaultCellEditor {
        public WeightUnitEditor() {
            super(new WeightUnitComboBox());
        }
    }

    public static class AddressTypeComboBox extends MultiLanguageComboBox{
        @Override
        protected Map<String, String> getMap() {
            // LinkedHashMap keeps insertion order, so ALL, with a blank label, comes first, then
            // customer, vendor and department; the keys are the constants that importData compares
            // the selection against.
            Map<String, String> map = new LinkedHashMap<String, String>();
                map.put(Constant.CVAddressType.ALL, " ");
                map.put(Constant.CVAddressType.CUSTOMER, AddressUtil.getString("CVAddressUI.Customer"));
                map.put(Constant.CVAddressType.VENDOR, AddressUtil.getString("CVAddressUI.Vendor"));
                map.put(Constant.CVAddressType.DEPARTMENT, AddressUtil.getString("CVAddressUI.Department"));
            return map;
        }
    }

    @Override
    protected void checkPermission() throws Exception {
        // Sends an empty list through the same server call importData would use for the current
        // type, so a ServerActionException the server raises for that type comes out of this check
        // with no rows sent.
        if(CompanySettingsUtil.isSeparateCVAddress(this)){
            if(cbAddressType.getSelectedItem().equals(Constant.CVAddressType.CUSTOMER))
                CompanySettingServerActionManager.getInstance().importTempCustomer(new ArrayList());
            else if(cbAddressType.getSelectedItem().equals(Constant.CVAddressType.VENDOR))
                CompanySettingServerActionManager.getInstance().importTempVendor(new ArrayList());
            else if(cbAddressType.getSelectedItem().equals(Constant.CVAddressType.DEPARTMENT))
                CompanySettingServerActionManager.getInstance().importTempDepartment(new ArrayList());
        }else
            CompanySettingServerActionManager.getInstance().importTempAddress(new ArrayList());
    }

    @Override
    protected boolean  checkTypebeforeRead(){
        if(CompanySettingsUtil.isSeparateCVAddress(this)){
            // In separate-address mode, reading is refused with a message when the combo is
            // missing, has no selection or holds ALL; without that setting reading is always
            // allowed.
            if(cbAddressType == null || cbAddressType.getSelectedItem() == null || cbAddressType.getSelectedItem().equals(Constant.CVAddressType.ALL)){
                CommonUI.showMessage(this, GeneralUtil.getString("ImportCVAddressFromFileUI.Pleaseselectthetype"));
                return false;
            }
        }
        return true;
    }
}
