/*
 * Print settings pane for one piece of equipment, where the user confirms or types an equipment ID
 * and picks a language. checkInputAndGetData resolves the ID to an EquipmentVO and stores it in
 * data for the print generator. It reuses the record already held when the ID still matches and
 * asks the server otherwise. The trimmed ID also names the output file.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class EquipmentPrintSettingPane extends PrintSettingPane {
    TableLayout layout = new TableLayout();

    JLabel lbTitle = new JLabel(
			ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.EquipmentPrint")); //$NON-NLS-1$
	JLabel lbLanguage = new JLabel(
			ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Language")); //$NON-NLS-1$
    JLabel lbEquipmentId = new JLabel(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.EquipmentID"));//$NON-NLS-1$
    JTextField txtEquipmentId = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JPanel mainPane = new JPanel(new BorderLayout());
    JPanel oprationPane = new JPanel(layout);
    JSeparator jseparator = new JSeparator(SwingConstants.HORIZONTAL);
    EquipmentVO vo;

    /**
     * Takes the record straight from the editor's vo field and prefills its ID, so printing from
     * an open record needs no server call when the ID is left unchanged.
     */
    public EquipmentPrintSettingPane(EquipmentUI parent) {
        vo = parent.vo;
        init();
        if (vo != null)
            txtEquipmentId.setText(vo.getEquipmentId());
    }

    public EquipmentPrintSettingPane(EquipmentVO vo) {
        this.vo = vo;
        init();
        if (vo != null)
            txtEquipmentId.setText(vo.getEquipmentId());
    }

    public String getPrintFileName() {
        return txtEquipmentId.getText().trim();
    }

    /**
     * Places the title on top, then a separator padded ten pixels above and below, then the ID and
     * language rows laid out by TableLayout in the order added.
     */
    void init() {
        JPanel jsPane = new JPanel(new BorderLayout());
        jsPane.add(jseparator, BorderLayout.CENTER);
        jsPane.setBorder(new EmptyBorder(10, 0, 10, 0));
        setLayout(new BorderLayout());
        add(lbTitle, BorderLayout.NORTH);
        add(mainPane, BorderLayout.CENTER);
        mainPane.add(jsPane, BorderLayout.NORTH);
        mainPane.add(oprationPane, BorderLayout.CENTER);
        oprationPane.add(lbEquipmentId);
        oprationPane.add(txtEquipmentId);
        oprationPane.add(lbLanguage);
        oprationPane.add(txtLanguage);
    }

    public boolean checkInputAndGetData() throws Exception {
        // The comparison trims the field and ignores case, so " eq-1 " matches a held ID of "EQ-1"
        // and the held record is reused.
        if (vo != null
                && vo.getEquipmentId().equalsIgnoreCase(
                        txtEquipmentId.getText().trim())) {
            data = vo;
            return true;
        }
        // A blank field returns false without any message.
        if (!txtEquipmentId.getText().trim().equalsIgnoreCase("")) { //$NON-NLS-1$
            String equipmentNumber = txtEquipmentId.getText().trim();
            try {
                // The lookup replaces vo, so a later check compares against the newly found
                // record.
                vo = ManServerActionManager.getInstance().getEquipmentById(
                        equipmentNumber);
            } catch (ServerActionException ex) {
                ClientUtil.showException(ex);
            }
            if (vo != null) {
                data = vo;
                return true;
            } else {
                // When no record exists for the typed ID, the no-data notice is shown and false is
                // returned.
                CommonUI.showNoData(this);
            }
        }
        return false;
    }

    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
        return ManufacturingUtil
                .getString("WorkCenterHomePageByWCSearchPane.EquipmentPrint"); //$NON-NLS-1$
    }
}
