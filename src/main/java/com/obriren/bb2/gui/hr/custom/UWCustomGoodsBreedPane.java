/*
 * Shows a custom goods breed's id, name, unit and comments as label/field pairs, and copies the
 * edits back into the same CustomGoodsBreedVO when the step is left. The constructor fills the
 * fields from the object it is given and keeps that object. beforeLeave later writes into it, so
 * the caller sees the changes in its own instance. The remaining UpdateStep methods never block:
 * each check returns true and the others do nothing.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsBreedVO;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWCustomGoodsBreedPane extends JPanel implements UpdateStep {

    /**
     * Stays null when the constructor receives null; beforeLeave then writes nothing and whatever
     * was typed is dropped.
     */
    CustomGoodsBreedVO customGoodsBreed = null;

    private JTextField txtId = new DisplayTextField();

    private JTextField txtName = new JTextField();

    private JTextField txtUnit = new JTextField();

    /**
     * Preferred size is three rows by three columns; the constructor wraps it in a JScrollPane so
     * longer comments scroll.
     */
    private JTextArea txtComments = new JTextArea(3, 3);

    public UWCustomGoodsBreedPane(CustomGoodsBreedVO customGoodsBreed) {
        setLayout(new TableLayout(5, 5));
        add(new JLabel(HumanResourceUtil.getString("CustomGoodsBreedDetailUI.Id")));
        add(txtId);

        add(new JLabel(HumanResourceUtil.getString("CustomGoodsBreedDetailUI.Name")));
        add(txtName);

        add(new JLabel(HumanResourceUtil.getString("CustomGoodsBreedDetailUI.Unit")));
        add(txtUnit);

        add(new JLabel(HumanResourceUtil.getString("CustomGoodsBreedDetailUI.Comments")));
        add(new JScrollPane(txtComments));

        if (customGoodsBreed != null) {
            this.customGoodsBreed = customGoodsBreed;

            txtId.setText(customGoodsBreed.getId());
            txtName.setText(customGoodsBreed.getName());
            txtUnit.setText(customGoodsBreed.getUnit());
            txtComments.setText(customGoodsBreed.getComments());
        }

    }

    public boolean beforeLeave() {
        if (this.customGoodsBreed != null) {
            this.customGoodsBreed.setId(txtId.getText());
            this.customGoodsBreed.setName(txtName.getText());
            this.customGoodsBreed.setUnit(txtUnit.getText());
            this.customGoodsBreed.setComments(txtComments.getText());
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
