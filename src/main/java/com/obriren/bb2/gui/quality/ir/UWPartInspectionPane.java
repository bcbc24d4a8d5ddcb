/*
 * Edits the inspection settings of one part (item number, inspection project, unit and technology
 * standard) as a step panel. The constructor builds the labelled fields and fills them from the
 * given record. beforeLeave requires an item number and then copies the editable fields back into
 * the record's key and attributes.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.PartInspectionVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class UWPartInspectionPane extends UpdateStepPane
{
  private PartPKPane txtPartNumber = new PartPKPane();
  private DisplayTextField txtPartFrom = new DisplayTextField();
  private JTextField txtItem = new JTextField();
  private JTextField txtInspectProject = new JTextField();
  private JTextField txtUnit = new JTextField();
  private JTextField txtTechnology = new JTextField();
  private PartInspectionVO vo = null;

  public UWPartInspectionPane(PartInspectionVO vo)
  {
    this.vo = vo;

    init();

    if (vo != null) {
      // The part picker is filled with a new key built from the part number and part type held in
      // the record's key.
      this.txtPartNumber.setPK(new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType()));

      // Part-from is only shown: it is a display field and beforeLeave does not write it back.
      this.txtPartFrom.setText(vo.getPk().getPartFrom());

      this.txtItem.setText(vo.getPk().getItemNumber());

      this.txtInspectProject.setText(vo.getInspectProject());

      this.txtUnit.setText(vo.getUnit());

      this.txtTechnology.setText(vo.getTechnolgyStandard());
    }

    ClientUtil.setupWindow(this);
  }

  private void init() {
    TableLayout layout = new TableLayout(5, 5);

    setLayout(layout);

    add(new JLabel(QualityUtil.getString("PartInspectionUI.Part")));
    add(this.txtPartNumber);

    add(new JLabel(QualityUtil.getString("PartInspectionUI.PartFrom")));
    add(this.txtPartFrom);

    // The item label is passed through getRequisiteLabelString, matching the required-field check
    // in beforeLeave.
    add(new JLabel(ClientUtil.getRequisiteLabelString(QualityUtil.getString("PartInspectionUI.Item"))));
    add(this.txtItem);

    add(new JLabel(QualityUtil.getString("PartInspectionUI.InspectProject")));
    add(this.txtInspectProject);

    add(new JLabel(QualityUtil.getString("PartInspectionUI.Unit")));
    add(this.txtUnit);

    add(new JLabel(QualityUtil.getString("PartInspectionUI.TechnologyStandard")));
    add(this.txtTechnology);
  }

  @Override
  public boolean beforeLeave()
  {
    // When isNullString reports the item field as empty, leaving is refused before anything is
    // copied into the record.
    if (ClientUtil.isNullString(QualityUtil.getString("PartInspectionUI.Item"), this.txtItem, this)) {
      return false;
    }

    // As in the constructor, the report is written only when one was given.
    if (this.vo != null) {
      // The item number is stored in the record's key, not as a plain attribute, so editing it
      // changes the record's key.
      this.vo.getPk().setItemNumber(this.txtItem.getText());

      this.vo.setInspectProject(this.txtInspectProject.getText());

      this.vo.setUnit(this.txtUnit.getText());

      this.vo.setTechnolgyStandard(this.txtTechnology.getText());
    }

    return true;
  }
}
