/*
 * Read-only detail view of one weight unit, showing its name, kg and lbs values in fields that
 * cannot be edited. setVO fills the fields and keeps the VO. The edit button opens a
 * WeightUnitEditUI tab for that same VO with this view's parent. retrieveVO reloads the unit from
 * the server using the kept VO's name.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.WeightUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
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

public class WeightUnitUI extends ClientUI implements DetailUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * The edit action below is attached through this pane's getUpdateButton.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh@false,edit|close");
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
    /**
     * Set only by setVO and null until then.
     */
    private WeightUnitVO vo = null;
    JComponent parent;

    public WeightUnitUI(JComponent parent) {
        this.parent = parent;
        try{
            init();
            setTitle(CompanySettingsUtil.getString("WeightUnitUI.Title"));
            ClientUtil.setupWindow(this);
        } catch (Exception e) {
            // Construction errors are only printed, so the view may still be shown partly built.
            e.printStackTrace();
        }
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        generalInfoPane.setLayout(generalInfoPaneLayout);
        jLabel1.setText(CompanySettingsUtil.getString("WeightUnitUI.UnitName"));
        generalInfoPane.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
        txtWeightUnitName.setEditable(false);
        txtWeightUnitName.setText("");
        jLabel2.setText(CompanySettingsUtil.getString("WeightUnitUI.Kg"));
        txtKg.setText("");
        txtKg.setEditable(false);
        jLabel3.setText(CompanySettingsUtil.getString("WeightUnitUI.Lbs"));
        txtLbs.setText("");
        txtLbs.setEditable(false);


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
         // The edit tab is built from the VO held at click time and reuses this view's parent, so
         // the refresh after saving goes to that same parent.
         windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                WeightUnitEditUI ui = new WeightUnitEditUI(vo,parent);
                MainUI.getInstance().showTab(ui);
            }
        });
    }

    /**
     * The key argument is not used; the lookup is by the name of the VO last given to setVO.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().getWeightUnitByPk(vo.getWeightUnitName());
    }

    /**
     * Returns null for any text.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * A null VO is ignored, so the previous values and the kept VO stay in place.
     */
    public void setVO(WeightUnitVO vo) {
        if (vo != null) {
            this.vo = vo;
            // Uses the same Double.toString formatting as the edit view, e.g. 2.2046 shows as
            // "2.2046".
            txtKg.setText(Double.toString(vo.getKg()));
            txtLbs.setText(Double.toString(vo.getLbs()));
            txtWeightUnitName.setText(vo.getWeightUnitName());
        }
    }


}
