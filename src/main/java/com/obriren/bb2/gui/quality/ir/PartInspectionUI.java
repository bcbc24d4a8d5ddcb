/*
 * Read-only detail window for a single part inspection record. init builds one General tab of
 * label and display-field pairs plus a button bar. It wires the edit button to open an edit screen
 * for the shown record and the add button to open an empty add dialog. setVO stores the record and
 * copies its key and attribute values into the fields, and retrieveVO reloads the record from the
 * quality server by the stored key. Both the edit button and retrieveVO read the stored record, so
 * setVO must first have been given a non-null record.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.PartInspectionVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PartInspectionUI extends ClientUI implements DetailUI {
    private PartPKPane txtPartNumber = new PartPKPane();
    private DisplayTextField txtPartFrom = new DisplayTextField();
    private DisplayTextField txtItem = new DisplayTextField();
    private DisplayTextField txtInspectProject = new DisplayTextField();
    private DisplayTextField txtUnit = new DisplayTextField();
    private DisplayTextField txtTechnology = new DisplayTextField();

    private JPanel generalPane = new JPanel();
    JTabbedPane tabPane = new JTabbedPane();
    /**
     * Stays null until setVO is called; the edit listener and retrieveVO call vo.getPk() and would
     * throw a NullPointerException while it is null.
     */
    private PartInspectionVO vo = null;
    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");

    public PartInspectionUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setLayout(new BorderLayout());

        tabPane.add(generalPane, CompanySettingsUtil.getString("PartTypeUI.General"));
        generalPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        generalPane.setLayout(new TableLayout(5, 5));
        // Labels and fields are added in alternating pairs, so the order of these add calls
        // decides which label sits beside which field.
        generalPane.add(new JLabel(QualityUtil.getString("PartInspectionUI.Part")));
        generalPane.add(txtPartNumber);

        generalPane.add(new JLabel(QualityUtil.getString("PartInspectionUI.PartFrom")));
        generalPane.add(txtPartFrom);
        generalPane.add(new JLabel(QualityUtil.getString("PartInspectionUI.Item")));
        generalPane.add(txtItem);

        generalPane.add(new JLabel(QualityUtil.getString("PartInspectionUI.InspectProject")));
        generalPane.add(txtInspectProject);
        generalPane.add(new JLabel(QualityUtil.getString("PartInspectionUI.Unit")));
        generalPane.add(txtUnit);

        generalPane.add(new JLabel(QualityUtil.getString("PartInspectionUI.TechnologyStandard")));
        generalPane.add(txtTechnology);

        add(tabPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);

        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(PartInspectionActionManager.createEditUI(PartInspectionUI.this, vo.getPk()));
            }
        });
        // The add dialog starts from a new, empty PartInspectionAddPane and does not depend on the
        // record currently shown.
        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(AddUI.createAddDialog(new PartInspectionAddPane(), QualityUtil.getString("PartInspectionAddPane.AddPartInspection")));
            }
        });
    }

    /**
     * A null argument clears the stored record but leaves the fields showing the previous values.
     */
    public void setVO(PartInspectionVO vo) {
        this.vo = vo;
        if (vo != null) {
            txtInspectProject.setText(vo.getInspectProject());
            txtItem.setText(vo.getPk().getItemNumber());
            // The part pane gets a PartPK built from the key's part number and type only; the
            // key's part origin goes to its own field below.
            txtPartNumber.setPK(new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType()));
            txtPartFrom.setText(vo.getPk().getPartFrom());
            txtUnit.setText(vo.getUnit());
            txtTechnology.setText(vo.getTechnolgyStandard());
        }
    }

    public Object getLookUpPK(String key) {
        return null;
    }

    /**
     * The pk argument is ignored; the record is fetched with the key of the currently stored
     * record.
     */
    public Object retrieveVO(Object pk) throws ServerActionException {
        return QualityServerActionManager.getInstance().getPartInspection(vo.getPk());
    }

    public String getTitle() {
        return QualityUtil.getString("IrHomePage.PartInspection");
    }

}
