/*
 * Modal dialog that either adds a new criticality category or edits an existing one, chosen by the
 * isAdd flag at construction, and writes the change to the engineering server. On success it
 * updates the owning list screen's category table, clears the category list cached in
 * EngineeringConst and closes. A validation or server failure shows a message and keeps the dialog
 * open. In edit mode setVO must be called before OK is pressed, because edit works on the object
 * stored there.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.TraceableCategoriesVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This component is used to add/edit category property.
 */
public class TraceCatItemDialog extends JDialog {

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Chooses the title and which button pane is shown; it does not change after construction.
     */
    boolean isAdd = true;
    JPanel jPanel3 = new JPanel();
    TableLayout tableLayout = new TableLayout(10, 5, true);
    JLabel jLabel2 = new JLabel();
    JLabel jLabel1 = new JLabel();
    JTextField txtID = new JTextField();
    ButtonPane addButtonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    ButtonPane editButtonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
    /**
     * Owning list screen; used for the duplicate ID check and to update its category table.
     */
    TraceListAllUI ui = null;
    /**
     * Category being edited; set by setVO and changed in place by edit.
     */
    TraceableCategoriesVO cats = null;
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtCategory = new JTextArea();

    private TraceCatItemDialog(TraceListAllUI ui, String title,
                               boolean modal, boolean isAdd) {
        super(MainUI.getInstance(), title, modal);
        this.isAdd = isAdd;
        this.ui = ui;
        init();
        setSize(300, 250);
        ClientUtil.setupWindow(this);
    }

    /**
     * The private constructor passes an empty title, so the real title is set here once the mode
     * is known.
     */
    public TraceCatItemDialog(TraceListAllUI ui, boolean isAdd) {
        this(ui, "", true, isAdd);
        if (isAdd) {
            setTitle(EngineeringUtil.getString("TraceCatItemDialog.AddCategory"));
        } else {
            setTitle(EngineeringUtil.getString("TraceCatItemDialog.EditCategory"));
        }
    }

    private void init() {
        panel1.setLayout(borderLayout1);
        borderLayout1.setHgap(5);
        jPanel3.setLayout(tableLayout);

        jLabel2.setText(EngineeringUtil.getString("TraceCatItemDialog.Category"));
        jLabel1.setText(EngineeringUtil.getString("TraceCatItemDialog.ID"));
        txtID.setPreferredSize(new Dimension(40, 22));
        txtID.setText("");
        jPanel3.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        txtCategory.setLineWrap(true);
        txtCategory.setRows(3);
        txtCategory.setWrapStyleWord(true);
        this.add(panel1);
        panel1.add(jPanel3, BorderLayout.CENTER);
        // Both button panes get listeners below, but only the pane for the current mode is added,
        // so only its button can be pressed.
        if (isAdd) {
            panel1.add(addButtonPane, BorderLayout.SOUTH);
        } else {
            panel1.add(editButtonPane, BorderLayout.SOUTH);
        }
        jPanel3.add(jLabel1);
        jPanel3.add(txtID);
        jPanel3.add(jLabel2);
        jPanel3.add(jScrollPane1);
        jScrollPane1.getViewport().add(txtCategory);
        // The dialog closes only when add reports success, so rejected input leaves it open for
        // correction.
        addButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (add()) {
                    dispose();
                }
            }
        });
        editButtonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (edit(cats)) {
                    dispose();
                }
            }
        });
    }


    public void setVO(TraceableCategoriesVO cats) {
        this.cats = cats;
        txtID.setText(cats.getCategoryId());
        txtCategory.setText(cats.getCriticalityCategory());
    }

    /**
     * Fields are trimmed first, so an ID made only of spaces counts as missing. The checks run in
     * order: ID present, ID a single letter, ID not already in the table, category present. The
     * first check that fails shows a message, focuses the field and returns false.
     */
    public boolean add() {
        ClientUtil.trimWindowTextFields(this);
        String id = txtID.getText();
        String category = txtCategory.getText();
        if (id.equals("")) {
            CommonUI.showMessage(this, EngineeringUtil.getString("TraceCatItemDialog.MissingIDpleaseinputit"));
            txtID.requestFocus();
            return false;
        }
        // matches tests the whole text, so "a" and "B" pass here but "AB" and "1" fail.
        if (!id.matches("[A-Za-z]")) {
            CommonUI.showMessage(this,
                                 EngineeringUtil.getString("TraceCatItemDialog.InvalidIDIDshouldbeanuppercaseletter"));
            txtID.requestFocus();
            txtID.selectAll();
            return false;
        }
        if (ui.isCatTableContainId(id)) {
            CommonUI.showMessage(this, EngineeringUtil.getString("TraceSpecItemDialog.IDhadbeenExisted", id));
            txtID.requestFocus();
            txtID.selectAll();
            return false;
        }
        if (category.equals("")) {
            CommonUI.showMessage(this, EngineeringUtil.getString("TraceCatItemDialog.Missingcategorypleaseinputit"));
            txtCategory.requestFocus();
            return false;
        }
        TraceableCategoriesVO cat = new TraceableCategoriesVO();
        cat.setCategoryId(id);
        cat.setCriticalityCategory(category);
        try {
            // The table receives the object the server returns, not the local one built above.
            TraceableCategoriesVO vo = EngServerActionManager.getInstance().addTraceableCategories(cat);
            ui.catTable.addElement(vo);
            EngineeringConst.clearCats();
            return true;
        } catch (ServerActionException se) {
            ClientUtil.showException(this, se);
            return false;
        }
    }


    public boolean edit(TraceableCategoriesVO cat) {
        ClientUtil.trimWindowTextFields(this);
        // The old ID is read before cat is overwritten below, because the server update is given
        // the ID the category had before this edit.
        String oldId = cat.getCategoryId();
        String id = txtID.getText();
        String category = txtCategory.getText();
        if (id.equals("")) {
            CommonUI.showMessage(this, EngineeringUtil.getString("TraceCatItemDialog.MissingIDpleaseinputit"));
            txtID.requestFocus();
            return false;
        }
        // In edit mode only a single uppercase letter passes, e.g. "C" but not "c".
        if (!id.matches("[A-Z]")) {
            CommonUI.showMessage(this,
                                 EngineeringUtil.getString("TraceCatItemDialog.InvalidIDIDshouldbeanuppercaseletter"));
            txtID.requestFocus();
            txtID.selectAll();
            return false;
        }
        // The duplicate check is skipped when the ID is unchanged apart from case, so a category
        // can be saved under its own ID; e.g. old "C" and new "C" skip the lookup.
        if (!(oldId.equalsIgnoreCase(id))) {
            if (ui.isCatTableContainId(id)) {
                CommonUI.showMessage(this, EngineeringUtil.getString("TraceSpecItemDialog.IDhadbeenExisted", id));
                txtID.requestFocus();
                txtID.selectAll();
                return false;
            }
        }

        if (category.equals("")) {
            CommonUI.showMessage(this, EngineeringUtil.getString("TraceCatItemDialog.Missingcategorypleaseinputit"));
            txtCategory.requestFocus();
            return false;
        }


        cat.setCategoryId(id);
        cat.setCriticalityCategory(category);
        try {
            TraceableCategoriesVO vo =
                EngServerActionManager.getInstance().updateTraceableCategories(oldId, cat);
            // The selected row is taken to be the edited category: it is removed and the server's
            // copy is added, so the row's place in the table may change.
            ui.catTable.getDataBox().removeSelectedElements();
            ui.catTable.addElement(vo);
            EngineeringConst.clearCats();
            return true;
        } catch (ServerActionException se) {
            ClientUtil.showException(this, se);
            return false;
        }
    }
}
