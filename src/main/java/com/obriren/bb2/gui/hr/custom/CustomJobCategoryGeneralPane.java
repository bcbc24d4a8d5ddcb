/*
 * Read-only summary of a job category, showing id, name and comments in a two-column grid of
 * labels and values that setVO fills. setVO ignores null, so the previous values stay on screen.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomJobCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * 自定义岗位类别基本信息pane.
 */
public class CustomJobCategoryGeneralPane extends JPanel {

    private JTextField txtId = new DisplayTextField();
    private JTextField txtName = new DisplayTextField();
    private JTextArea txtComments = new JTextArea();

    public CustomJobCategoryGeneralPane() {
        super();

        // ID-名称-说明
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0 }, 5, 5));

        // row is incremented only after each value field is added, so a label and its field share
        // a row. The three pairs land in rows 0, 1 and 2; the id pair, for example, uses "0,0" and
        // "1,0".
        int row = 0;
        int column = 0;

        add(new JLabel(HumanResourceUtil.getString("CustomJobCategoryGeneralPane.Id")), column + "," + row);
        add(txtId, (column + 1) + "," + row++);

        add(new JLabel(HumanResourceUtil.getString("CustomJobCategoryGeneralPane.Name")), column + "," + row);
        add(txtName, (column + 1) + "," + row++);

        // The extra ",l,t" on the comments label anchors it left and top, so it sits beside the
        // first line of the taller text area.
        add(new JLabel(HumanResourceUtil.getString("CustomJobCategoryGeneralPane.Comments")), column + "," + row
                + ",l,t");
        add(new JScrollPane(txtComments), (column + 1) + "," + row++);
        txtComments.setEditable(false);

        txtComments.setRows(5);

        setBorder(ClientUtil.createGeneralTitleBorder());
    }

    public void setVO(CustomJobCategoryVO vo) {
        if (vo != null) {
            txtId.setText(vo.getId());
            txtName.setText(vo.getName());
            txtComments.setText(vo.getComments());
        }
    }

}
