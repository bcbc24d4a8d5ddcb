/*
 * Settings pane for the job set-up print. It offers a language choice and check boxes for the
 * process sheet, work instruction and pick list sections, all ticked at start, and holds the
 * list-row value object to be printed. checkInputAndGetData passes that object on as the pane's
 * data, which JobSetUpPrintGenerator reads, so it must run before the generator is built.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class JobSetUpPrintSettingPane extends PrintSettingPane {
    TableLayout layout = new TableLayout();
    JLabel lbTitle = new JLabel(ManufacturingUtil.getString("JobSetUpPrintSettingPane.JobSetupPrint"));
    JCheckBox cbProcess = new JCheckBox(null, null, true);
    JCheckBox cbWI = new JCheckBox(null, null, true);
    JCheckBox cbPickList = new JCheckBox(null, null, true);
    JCheckBox cbPrintDrawing = new JCheckBox(null, null, true);
    JLabel lbLanguage = new JLabel();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JPanel mainPane = new JPanel(layout);
    JSeparator jseparator = new JSeparator(JSeparator.HORIZONTAL);
    // JobProcessSheetListResult or WorkOrderItemListResult
    Object vo = null;

    /**
     * Construct the settings pane
     */
    public JobSetUpPrintSettingPane(Object vo) {
        try {
            jinit();
            // vo is stored only after jinit returns, so if building the components fails, the pane
            // keeps no value object and checkInputAndGetData later reports no data.
            this.vo = vo;
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
        // The language selection starts at the client's locale, and getSelectedLocale reports
        // whatever is chosen afterwards.
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }

    /**
     * Component initialization
     *
     */
    void jinit() {
        setLayout(new TableLayout());
        lbLanguage.setText(ManufacturingUtil.getString("JobSetUpPrintSettingPane.Language"));
        add(lbLanguage);
        add(txtLanguage);
        add(new JLabel(ManufacturingUtil.getString("JobSetUpPrintSettingPane.Process")));
        add(cbProcess);
        add(new JLabel(ManufacturingUtil.getString("JobSetUpPrintSettingPane.WI")));
        add(cbWI);
        add(new JLabel(ManufacturingUtil.getString("JobSetUpPrintSettingPane.PickList")));
        add(cbPickList);
    }

    public boolean checkInputAndGetData() throws Exception {
        if (null != vo) {
            // The value object becomes the inherited data field. Without one, the no-data message
            // is shown and false makes the caller return before generating.
            data = vo;
            return true;
        }
        CommonUI.showMessage(this, ManufacturingUtil.getString("JobProcessSheetPrintSettingPane.NoData"));
        return false;
    }

    @Override public String getPrintFileName() {
        return "Job Setup";
    }

    @Override public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    @Override public String getPrintDialogTitle() {
        return ManufacturingUtil.getString("JobSetUpPrintSettingPane.JobSetupPrint");
    }
}
