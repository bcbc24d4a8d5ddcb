/*
 * Edits the kg and lbs values of an existing weight unit; the unit name is shown but cannot be
 * edited. On OK the text fields are trimmed and both numbers are validated. The values are then
 * parsed into the held VO and sent to the server, and the cached weight units are cleared. A
 * refresh of parent is scheduled that opens a WeightUnitUI tab for the server's returned VO, and
 * this window is disposed. If the server call fails, the error is shown and the window stays open,
 * with the new values already copied into the VO.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.WeightUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class WeightUnitEditUI extends ClientUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    JTabbedPane tab = new JTabbedPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel generalInfoPane = new JPanel();
    TableLayout generalInfoPaneLayout = new TableLayout();
    JLabel jLabel1 = new JLabel();
    JTextField txtWeightUnitName = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtKg = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtLbs = new JTextField();
    private WeightUnitVO vo = null;
    /**
     * The caller's component: it is the message parent during validation and the target of the
     * refresh after saving.
     */
    JComponent parent;

    public WeightUnitEditUI(WeightUnitVO vo,JComponent parent) {
        this.parent = parent;
        try {
            this.vo = vo;
            init();
            // With a null VO the fields stay blank.
            if (vo != null) {
                this.vo = vo;
                // Values are shown with Double.toString, so 1 appears as "1.0" and 0.0001 as
                // "1.0E-4".
                txtKg.setText(Double.toString(vo.getKg()));
                txtLbs.setText(Double.toString(vo.getLbs()));
                txtWeightUnitName.setText(vo.getWeightUnitName());

            }
            this.setTitle(CompanySettingsUtil.getString("WeightUnitUI.Title"));
            ClientUtil.setupWindow(this);
            ClientUtil.setUpdateHighlightBorder(this);
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        generalInfoPane.setLayout(generalInfoPaneLayout);
        jLabel1.setText(CompanySettingsUtil.getString("WeightUnitUI.UnitName"));
        generalInfoPane.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
        txtWeightUnitName.setEditable(false);
        jLabel2.setText(CompanySettingsUtil.getString("WeightUnitUI.Kg"));
        jLabel3.setText(CompanySettingsUtil.getString("WeightUnitUI.Lbs"));

        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(tab, BorderLayout.CENTER);
        this.add(windowButtonPane, BorderLayout.SOUTH);

        tab.add(generalInfoPane, CompanySettingsUtil.getString("WeightUnitUI.General"));
        generalInfoPane.add(jLabel1, null);
        generalInfoPane.add(txtWeightUnitName, null);
        generalInfoPane.add(jLabel2, null);
        generalInfoPane.add(txtKg, null);
        generalInfoPane.add(jLabel3, null);
        generalInfoPane.add(txtLbs, null);
        // Only the OK button gets a listener here; the other buttons come as built by the standard
        // edit button pane.
        windowButtonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                ok_action();
            }

        });
    }

    private void ok_action() {
        // Trimming first lets " 2.5 " pass validation and parse as 2.5.
        ClientUtil.trimWindowTextFields(this);
        if (!checkInput()) {
            return;
        }

        // parseDouble runs only after both texts have passed isDoubleDigit in checkInput.
        vo.setKg(java.lang.Double.parseDouble(txtKg.getText()));
        vo.setLbs(java.lang.Double.parseDouble(txtLbs.getText()));
        try {
            final WeightUnitVO resultVO = CompanySettingServerActionManager.getInstance().updateWeightUnit(vo);
            CompanySettingConst.clearWeightUnit();
            // The callback captures resultVO, the server's copy, so the detail tab shows what was
            // stored rather than the locally edited VO.
            RefreshAction listener = new RefreshAction(){
                public void actionPerformed(){
                    showDetailUI(resultVO,parent);
                }

            };
            WindowUtil.invokeRefresh(parent,listener);
            this.dispose();
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }

    }

    /**
     * Checks kg first and then lbs, stopping at the first failure and focusing that field;
     * ok_action unboxes the Boolean result.
     */
    private Boolean checkInput() {
        if (!ClientUtil.isDoubleDigit(CompanySettingsUtil.getString("WeightUnitUI.Kg"), txtKg, this.parent)) {
            txtKg.requestFocus();
            return false;
        }
         if (!ClientUtil.isDoubleDigit(CompanySettingsUtil.getString("WeightUnitUI.Lbs"), txtLbs, this.parent)) {
            txtLbs.requestFocus();
            return false;
        }

        return true;
    }
    /**
     * Builds a new detail view with the same parent, fills it with the saved VO and opens it as a
     * tab.
     */
    private void showDetailUI(WeightUnitVO resultVO,JComponent parent){
        WeightUnitUI ui = new WeightUnitUI(parent);
        ui.setVO(resultVO);
        MainUI.getInstance().showTab(ui);

    }
}
