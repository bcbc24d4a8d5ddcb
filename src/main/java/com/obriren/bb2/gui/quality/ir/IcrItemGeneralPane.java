/*
 * Panel of display-only text fields for one report item: report number, part number, type and
 * source, checked and qualified quantities, inspector, check date, revision and description. setVO
 * copies an item value into these fields and leaves them untouched when given null.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class IcrItemGeneralPane extends JPanel{
    private JTextField txtIcrNumber = new DisplayTextField();
    private JTextField txtPartNumber = new DisplayTextField();
    private JTextField txtPartType = new DisplayTextField();
    private JTextField txtQtyCheck = new DisplayTextField();
    private JTextField txtQtyQualified = new DisplayTextField();
    private JTextField txtInspector = new DisplayTextField();
    private JTextField txtDateCheck = new DisplayTextField();
    private JTextField txtPartFrom = new DisplayTextField();
    private JTextField txtPartRevision = new DisplayTextField();
    private JTextField txtPartDescription = new DisplayTextField();
    private JTextField txtVersion = new DisplayTextField();

    public void setVO(InspectionConformanceReportItemVO vo) {
        if (vo != null) {
            txtIcrNumber.setText(vo.getPk().getIcrNumber());
            txtPartNumber.setText(vo.getPartNumber());
            txtPartType.setText(vo.getPartType());
            // Appending an empty string shows the quantities in their default string form. No
            // number formatting is applied here.
            txtQtyCheck.setText(vo.getQtyCheck()+"");
            txtQtyQualified.setText(vo.getQtyQualified()+"");
            txtInspector.setText(vo.getInspector());
            // Only the date is shown, without the time of day.
            txtDateCheck.setText(ClientUtil.getDateLocalString(vo.getDateCheck()));
            txtPartFrom.setText(vo.getPartFrom());
            txtPartRevision.setText(vo.getPartRevision());
            txtPartDescription.setText(vo.getPartDescription());
            // The version field shows the same part revision text as the revision field.
            txtVersion.setText("" + vo.getPartRevision()); //$NON-NLS-1$
        }
    }
}
