/*
 * Static helpers shared by the engineering screens: message boxes for missing or unknown parts and
 * bills, a part number field check, picker dialogs, translated string lookups in the
 * EngineeringAccess set, and a check of the company's part number generation setting. Each picker
 * opens a PickerUI for the window that owns the given component, and it reads the selected object
 * straight after setVisible(true) returns. The String pickers return null when nothing is picked.
 */
package com.obriren.bb2.gui.eng;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartOnHandWithPartBasicInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.picker.OrganizationTarget;
import com.obriren.bb2.gui.swing.picker.PartTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.picker.ShareCompanyTarget;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JTextField;

public final class EngineeringUtil {
    public static void showMissPartNumber(Component parent) {
        CommonUI.showMessage(parent, getString("EngineeringUtil.MissPartNumber"));
    }

    public static void showNullPartNumber(Component parent) {
        CommonUI.showMessage(parent, getString("EngineeringUtil.NullPart"));
    }

    /**
     * The message gets the part number and the part type as its two arguments, in that order.
     */
    public static void showPartNotExist(Component parent, PartPK partPK) {
        CommonUI.showMessage(parent, getString("EngineeringUtil.PartNotExist", new String[]{partPK.getPartNumber(), partPK.getPartType()}));
    }

    /**
     * Reuses the change-part-type message key, with arguments in the same order as
     * showPartNotExist.
     */
    public static void showPartHasBeenExist(Component parent, PartPK partPK) {
        CommonUI.showMessage(parent, getString("PartHomePageChangePartType.hasbeenexisted", new String[]{partPK.getPartNumber(), partPK.getPartType()}));
    }

    /**
     * Arguments are the bill number, then the bill type.
     */
    public static void showBomNotExist(Component parent, BillPK billPK) {
        CommonUI.showMessage(parent, getString("EngineeringUtil.BomNotExist", new String[]{billPK.getBillNumber(), billPK.getBillType()}));
    }

    /**
     * Trims the field's text and writes it back, so callers who read the field afterwards see the
     * trimmed value. Only an empty result with canNull false fails: a message is shown, focus
     * moves to the field and false is returned. For example, "  " becomes "" and fails, while " P1
     * " becomes "P1" and passes.
     */
    public static boolean checkPartNumberInput(JTextField partNumberField, boolean canNull) {
        partNumberField.setText(partNumberField.getText().trim());
        String partNumber = partNumberField.getText();
        if (partNumber.equals("") && !canNull) {
            showMissPartNumber(partNumberField);
            partNumberField.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Same as pickPartBasicInfo(comp, ""), since the picker target gets an empty part type.
     */
    public static PartBasicInfo pickPartBasicInfo(Component comp) {
        PartBasicInfo partBasicInfo;
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(comp),
                new PartTarget(""));
        ui.setVisible(true);
        partBasicInfo = (PartBasicInfo) ui.getSelectedObject();
        return partBasicInfo;
    }

    public static String pickPartNumber(Component comp) {
        return pickPartNumber(comp, "");
    }

    /**
     * Returns only the part number of the chosen part, or null when the picker returns nothing.
     */
    public static String pickPartNumber(Component comp, String partType) {
        PartBasicInfo partBasicInfo;
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(comp),
                new PartTarget(partType));
        ui.setVisible(true);
        partBasicInfo = (PartBasicInfo) ui.getSelectedObject();
        if (partBasicInfo == null) {
            return null;
        }

        return partBasicInfo.getPartPk().getPartNumber();
    }

    /**
     * Uses the same PartTarget as the other part pickers, but casts the selection to
     * PartOnHandWithPartBasicInfoResult; a null selection is returned as null.
     */
    public static PartOnHandWithPartBasicInfoResult pickPartOnHandWithPartBasicInfoResult(Component comp, String partType) {
        PartOnHandWithPartBasicInfoResult partObj;
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(comp),
                new PartTarget(partType));
        ui.setVisible(true);
        partObj = (PartOnHandWithPartBasicInfoResult) ui.getSelectedObject();
        return partObj;
    }

    public static PartBasicInfo pickPartBasicInfo(Component comp, String partType) {
        PartBasicInfo partBasicInfo;
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(comp),
                new PartTarget(partType));
        ui.setVisible(true);
        partBasicInfo = (PartBasicInfo) ui.getSelectedObject();
        return partBasicInfo;
    }

    /**
     * With multiple selection, the picker returns a list of PartBasicInfo, which is joined into
     * one comma-separated string with no trailing comma: parts P1, P2 and P3 give "P1,P2,P3". A
     * null or empty list gives null. Without multiple selection, this falls back to the
     * single-part picker.
     */
    public static String pickPartNumber(Component comp, String partType, boolean isSelectedMultiple) {
        if (isSelectedMultiple) {
            PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(comp),
                    new PartTarget(partType), true);
            ui.setVisible(true);
            ArrayList pnlist = (ArrayList) ui.getSelectedObject();
            if (pnlist == null) {
                return null;
            }
            Iterator it = pnlist.iterator();
            String pnStr = "";
            while (it.hasNext()) {
                pnStr += ((PartBasicInfo) it.next()).getPartPk().getPartNumber() + (it.hasNext() ? "," : "");
            }
            if (pnStr == null || pnStr.equals(""))
                return null;
            return pnStr;
        } else
            return pickPartNumber(comp, partType);
    }

    /**
     * Multiple selection joins the chosen company strings with commas in the same way, and ignores
     * needCompanyName, which only reaches the single-selection target. A null or empty list, or an
     * empty single choice, gives null.
     */
    public static String pickShareCompany(Component comp, boolean isSelectedMultiple, boolean needCompanyName) {
        if (isSelectedMultiple) {
            PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(comp),
                    new ShareCompanyTarget(), true);
            ui.setVisible(true);
            ArrayList shareCompanylist = (ArrayList) ui.getSelectedObject();
            if(ClientUtil.isNullObject(shareCompanylist))
                return null;
            Iterator it = shareCompanylist.iterator();
            String scStr = "";
            while (it.hasNext()) {
                scStr += ((String) it.next()) + (it.hasNext() ? "," : "");
            }
            if (scStr == null || scStr.equals(""))
                return null;
            return scStr;
        } else {
            PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(comp),
                    new ShareCompanyTarget(needCompanyName));
            ui.setVisible(true);
            String company = (String) ui.getSelectedObject();
            if (company == null || company.equals(""))
                return null;
            return company;
        }
    }

    /**
     * Picks from the organization target; an empty or missing choice gives null.
     */
    public static String pickEngGroup(Component comp) {
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(comp),
                new OrganizationTarget());
        ui.setVisible(true);
        String group = (String) ui.getSelectedObject();
        if (group == null || group.equals(""))
            return null;
        else
            return group;
    }

    /**
     * All three overloads read from the EngineeringAccess string set; the other two only pass one
     * argument, or an argument array, on to the translator.
     */
    public static String getString(String key) {
        return BB2Translator.getString("EngineeringAccess", key);
    }

    public static String getString(String key, String arg) {
        return BB2Translator.getString("EngineeringAccess", key, arg);
    }

    public static String getString(String key, Object[] args) {
        return BB2Translator.getString("EngineeringAccess", key, args);
    }
    
    /**
     * Asks the server for the company settings on every call, with no caching, and compares the
     * part number generation type to the CATAGORY constant, ignoring case. A server error is shown
     * to the user and gives false.
     */
    public static boolean useCagagoryGeneratePartNumber(){
        try {
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            return vo.getPartNumberGenerateType().equalsIgnoreCase(Constant.PartNumberGenerateType.CATAGORY);
            
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return false;
        }
    }
}
