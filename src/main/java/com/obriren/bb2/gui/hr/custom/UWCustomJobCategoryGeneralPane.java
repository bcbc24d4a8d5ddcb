/*
 * Edits the id, name and comments of a custom job category and writes them back into the
 * CustomJobCategoryVO passed to the constructor when the step is left. The constructor fills the
 * fields from that object and keeps it. beforeLeave copies the current text into it and always
 * returns true, and the other UpdateStep methods never stop the user.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomJobCategoryVO;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWCustomJobCategoryGeneralPane extends JPanel implements UpdateStep {

    CustomJobCategoryVO vo = null;

    private JTextField txtId = new DisplayTextField();

    private JTextField txtName = new JTextField();

    /**
     * Preferred size is three rows by three columns; the constructor wraps it in a JScrollPane.
     */
    private JTextArea txtComments = new JTextArea(3, 3);

    public UWCustomJobCategoryGeneralPane(CustomJobCategoryVO vo) {
        setLayout(new TableLayout(5, 5));
        add(new JLabel(HumanResourceUtil.getString("UWCustomJobCategoryGeneralPane.Id")));
        add(txtId);

        add(new JLabel(HumanResourceUtil.getString("UWCustomJobCategoryGeneralPane.Name")));
        add(txtName);

        add(new JLabel(HumanResourceUtil.getString("UWCustomJobCategoryGeneralPane.Comments")));
        add(new JScrollPane(txtComments));

        // Only a non-null object is kept, so a pane built with null ignores edits in beforeLeave.
        if (vo != null) {
            this.vo = vo;

            txtId.setText(vo.getId());
            txtName.setText(vo.getName());
            txtComments.setText(vo.getComments());
        }

    }

    public boolean beforeLeave() {
        if (this.vo != null) {
            this.vo.setId(txtId.getText());
            this.vo.setName(txtName.getText());
            this.vo.setComments(txtComments.getText());
        }
        return true;
    }

    public boolean beforeFinish() {
        return true;
    }

    public void afterActive() {
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

}
