/*
 * Provides the edit form for a part's material record, showing one PartMaterialVO as labelled text
 * fields and unit combo boxes. The constructor builds the components with init before filling them
 * with setVO, so every field exists when it is set. setVO also asks the server for the part's
 * basic info, which supplies the revision and engineering description for display only. When the
 * user leaves the step, beforeLeave checks the three sizes and writes the edited values back into
 * the same VO, returning false to keep the user on the step if a size is not numeric.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class UWMaterialPane extends UpdateStepPane {
    /**
     * Shared by setVO and beforeLeave: beforeLeave writes the edited values into this same object
     * instead of building a new one.
     */
    private PartMaterialVO vo = null;
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    /**
     * Components go into this panel in strict label, field order in init, so each caption sits
     * beside its input.
     */
    TableLayout borderLayout1 = new TableLayout(10, 5, true);
    JLabel jLabel1 = new JLabel();
    PartPKPane txtPart = new PartPKPane();
    JLabel jLabel2 = new JLabel();
    JTextField txtRevision = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtMaterial = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtMaterialType = new JTextField();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextAreaLabel txtEngDescription = new JTextAreaLabel();
    JPanel outerPane = new JPanel(new BorderLayout(5, 0));
    JPanel innerPane = new JPanel(new BorderLayout(5, 0));
    JPanel lengthPane = new JPanel(new BorderLayout(5, 0));
    JTextField txtOuterDiameter = new JTextField();
    JTextField txtInnerDiameter = new JTextField();
    JTextField txtLength = new JTextField();
    /**
     * Each size has its own unit combo; the text field and combo share a small BorderLayout panel,
     * with the text field in CENTER taking the spare width and the combo held to the EAST.
     */
    JComboBox txtOuterDiameterUnit = new MaterialSizeUnit();
    JComboBox txtInnerDiameterUnit = new MaterialSizeUnit();
    JComboBox txtLengthUnit = new MaterialSizeUnit();

    /**
     * Order matters: init must create and lay out the components before setVO writes into them.
     */
    public UWMaterialPane (PartMaterialVO vo) {
        this.vo = vo;
        init();
        setVO(vo);
		ClientUtil.setupWindow(this);
    }

    public void setVO(PartMaterialVO vo) {
        // With a null VO the title, the fields and the stored VO all stay as they were.
        if (vo == null) return;
        this.vo = vo;
        // The title argument joins part number and part type with a comma, e.g. 1234 and A become
        // "1234,A".
        setTitle(EngineeringUtil.getString("UpdateMaterialUI.Title", new StringBuilder(String.valueOf(vo.getPk().getPartNumber())).append(",").append(vo.getPk().getPartType()).toString()));
        // Revision and description come from this lookup rather than from the material VO, and
        // beforeLeave never reads them back.
        PartBasicInfo partInfo = PartActionManager.getPartBasicInfo(vo.getPk());
        txtEngDescription.setText(partInfo.getDescription());
        // Sizes are shown through getNumberString; beforeLeave strips commas before parsing, so
        // grouped text such as 1,250.5 reads back as 1250.5.
        txtInnerDiameter.setText(ClientUtil.getNumberString(vo.getInnerDiameter()));
        txtInnerDiameterUnit.setSelectedItem(vo.getInnerDiameterUnit());
        txtLength.setText(ClientUtil.getNumberString(vo.getLength()));
        txtLengthUnit.setSelectedItem(vo.getLengthUnit());
        txtMaterial.setText(vo.getMaterial());
        txtMaterialType.setText(vo.getType());
        txtOuterDiameter.setText(ClientUtil.getNumberString(vo.getOuterDiameter()));
        txtOuterDiameterUnit.setSelectedItem(vo.getOuterDiameterUnit());
        txtPart.setPK(vo.getPk());
        txtRevision.setText(partInfo.getRevision());
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        jPanel1.setLayout(borderLayout1);
        jLabel1.setText(EngineeringUtil.getString("UpdateMaterialUI.Part"));
        jLabel2.setText(EngineeringUtil.getString("UpdateMaterialUI.Revision"));
        jLabel3.setText(EngineeringUtil.getString("UpdateMaterialUI.Material"));
        jLabel4.setText(EngineeringUtil.getString("UpdateMaterialUI.Type"));
        jLabel5.setText(EngineeringUtil.getString("UpdateMaterialUI.OuterDiameter"));
        jLabel7.setText(EngineeringUtil.getString("UpdateMaterialUI.InnerDiameter"));
        jLabel9.setText(EngineeringUtil.getString("UpdateMaterialUI.Length"));
        jLabel11.setText(EngineeringUtil.getString("UpdateMaterialUI.EngDescription"));
        this.add(mainPane, java.awt.BorderLayout.CENTER);
        mainPane.add(jPanel1, java.awt.BorderLayout.CENTER);
        jPanel1.add(jLabel1, null);
        jPanel1.add(txtPart, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(txtRevision, null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(txtMaterial, null);
        jPanel1.add(jLabel4, null);
        jPanel1.add(txtMaterialType, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(outerPane, null);
        outerPane.add(txtOuterDiameter, BorderLayout.CENTER);
        outerPane.add(txtOuterDiameterUnit, BorderLayout.EAST);
        jPanel1.add(jLabel7, null);
        jPanel1.add(innerPane, null);
        innerPane.add(txtInnerDiameter, BorderLayout.CENTER);
        innerPane.add(txtInnerDiameterUnit, BorderLayout.EAST);
        jPanel1.add(jLabel9, null);
        jPanel1.add(lengthPane, null);
        lengthPane.add(txtLength, BorderLayout.CENTER);
        lengthPane.add(txtLengthUnit, BorderLayout.EAST);
        jPanel1.add(jLabel11,null);
        jPanel1.add(jScrollPane1,null);
        // The description is placed in the scroll pane's viewport so long text scrolls instead of
        // stretching the form.
        jScrollPane1.getViewport().add(txtEngDescription, null);
    }

    @Override
    public boolean beforeLeave() {
        // Trimming first keeps stray spaces from failing the numeric checks and from being saved.
        ClientUtil.trimWindowTextFields(this);
        // Checked in the order inner diameter, length, outer diameter; the || chain stops at the
        // first failure, so only that field is reported. Each check is given the field's caption,
        // with its trailing colon removed, as the field name.
        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(EngineeringUtil.getString("UpdateMaterialUI.InnerDiameter")), txtInnerDiameter, this)
            || !ClientUtil.isDoubleDigit(StringUtil.removeLastColon(EngineeringUtil.getString("UpdateMaterialUI.Length")), txtLength, this)
            || !ClientUtil.isDoubleDigit(StringUtil.removeLastColon(EngineeringUtil.getString("UpdateMaterialUI.OuterDiameter")), txtOuterDiameter, this)) {
            return false;
        }
        // Commas are removed before parsing, e.g. "2,500.75" becomes 2500.75; this only runs after
        // all three numeric checks have passed.
        vo.setInnerDiameter(new BigDecimal(txtInnerDiameter.getText().replaceAll(",", "")));
        // The selected unit is stored as its string form.
        vo.setInnerDiameterUnit(txtInnerDiameterUnit.getSelectedItem().toString());
        vo.setLength(new BigDecimal(txtLength.getText().replaceAll(",", "")));
        vo.setLengthUnit(txtLengthUnit.getSelectedItem().toString());
        vo.setMaterial(txtMaterial.getText());
        vo.setOuterDiameter(new BigDecimal(txtOuterDiameter.getText().replaceAll(",", "")));
        vo.setOuterDiameterUnit(txtOuterDiameterUnit.getSelectedItem().toString());
        vo.setType(txtMaterialType.getText());
        return true;
    }
}
