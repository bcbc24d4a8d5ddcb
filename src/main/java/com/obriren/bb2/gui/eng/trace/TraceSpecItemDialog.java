/*
 * Modal dialog for creating or changing one traceable specification, which has a numeric ID,
 * specification text and a memo. It sends the result to the server and to the caller's spec table.
 * The isAdd flag is fixed at construction and decides which button pane is shown, so it decides
 * whether add() or edit(specs) runs on confirm. In edit mode setVO must be called first, because
 * it fills the fields and stores the VO that edit reads its old ID from. On success either path
 * updates ui.specTable, calls EngineeringConst.clearSpecs() and disposes the dialog; on a
 * validation or server failure the dialog stays open.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.TraceableSpecsVO;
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

public class TraceSpecItemDialog extends JDialog
{
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Must hold its final value before init() runs, since init() attaches only the button pane
     * that matches it.
     */
    boolean isAdd = true;
    JPanel jPanel3 = new JPanel();
    TableLayout tableLayout = new TableLayout(10, 5, true);
    JLabel jLabel2 = new JLabel();
    JTextArea txtSpecification = new JTextArea();
    JTextArea txtMemo = new JTextArea();
    JScrollPane scollPane = new JScrollPane();
    JLabel jLabel1 = new JLabel();
    JTextField txtID = new JTextField();
    /**
     * Both panes are built and wired in init(), but only the one matching isAdd is added to the
     * dialog, so only its button can be clicked.
     */
    ButtonPane addButtonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
    ButtonPane editButtonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    /**
     * Owning list UI, used for the duplicate-ID check and as the table that receives the saved
     * row.
     */
    TraceListAllUI ui = null;
    /**
     * The VO being edited, stored by setVO; it stays null in add mode.
     */
    TraceableSpecsVO specs = null;
    
    /**
     * isAdd is assigned before init() because init() reads it to choose the button pane.
     */
    private TraceSpecItemDialog(TraceListAllUI ui, String title, boolean modal, boolean isAdd)
    {
        super(MainUI.getInstance(), title, modal);
        this.isAdd = isAdd;
        this.ui = ui;
        init();
        setSize(500, 400);
        ClientUtil.setupWindow(this);
    }
    
    /**
     * Always modal; the title is chosen from the add or edit resource key after the shared setup
     * has run.
     */
    public TraceSpecItemDialog(TraceListAllUI ui, boolean isAdd)
    {
        this(ui, "", true, isAdd);
        if (isAdd)
        {
            setTitle(EngineeringUtil.getString("TraceSpecItemDialog.AddSpecification"));
        }
        else
        {
            setTitle(EngineeringUtil.getString("TraceSpecItemDialog.EditSpecification"));
        }
    }

    private void init()
    {
        panel1.setLayout(borderLayout1);
        borderLayout1.setHgap(5);
        jPanel3.setLayout(tableLayout);
        this.jLabel2.setText(EngineeringUtil.getString("TraceSpecItemDialog.Specification"));
        txtSpecification.setLineWrap(true);
        txtSpecification.setRows(3);
        txtSpecification.setWrapStyleWord(true);
        txtMemo.setLineWrap(true);
        txtMemo.setRows(3);
        txtMemo.setWrapStyleWord(true);
        jLabel1.setText(EngineeringUtil.getString("TraceSpecItemDialog.ID"));
        txtID.setPreferredSize(new Dimension(40, 22));
        txtID.setText("");
        jPanel3.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.add(panel1);
        panel1.add(jPanel3, BorderLayout.CENTER);
        if (isAdd)
        {
            panel1.add(addButtonPane, BorderLayout.SOUTH);
        }
        else
        {
            panel1.add(editButtonPane, BorderLayout.SOUTH);
        }
        jPanel3.add(jLabel1);
        jPanel3.add(txtID);
        jPanel3.add(jLabel2);
        jPanel3.add(scollPane);
        jPanel3.add(new JLabel(EngineeringUtil.getString("TraceSpecItemDialog.Description")));
        jPanel3.add(new JScrollPane(txtMemo));
        scollPane.getViewport().add(txtSpecification);

        addButtonPane.getAddButton().addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // add() shows its own message before returning false, so the dialog stays open for
                // the user to correct the input.
                if (add())
                    dispose();
            }
        });
        editButtonPane.getOkButton().addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Relies on setVO having stored specs beforehand.
                if (edit(specs))
                    dispose();
            }
        });
    }

    /**
     * Copies the VO's ID, specification and memo into the fields and keeps the reference, which
     * edit() later changes in place; qualityId must be non-null because toString() is called on
     * it.
     */
    public void setVO(TraceableSpecsVO specs)
    {
        this.specs = specs;
        txtID.setText(specs.getQualityId().toString());
        txtSpecification.setText(specs.getQualitySpecification());
        txtMemo.setText(specs.getMemo());
    }
    
    /**
     * Checks run in a fixed order: ID present, ID is one to three digits, ID not already in the
     * owner's table, specification present. The first failure shows a message and moves focus to
     * the offending field. The row put into ui.specTable is the VO the server returns, not the
     * locally built one.
     */
    public boolean add()
    {
        ClientUtil.trimWindowTextFields(this);
        String id = txtID.getText();
        String specification = txtSpecification.getText();
        
        if(id.equals(""))
        {
            CommonUI.showMessage(this, EngineeringUtil.getString("TraceSpecItemDialog.MissingIDpleaseinputit"));
            txtID.requestFocus();
            return false;
        }
        
        // At most three digits keeps the value at or below 999, within short range, so
        // Short.valueOf below cannot overflow; leading zeros are accepted, e.g. "007" becomes 7.
        if(!id.matches("[0-9]{1,3}"))
        {
            CommonUI.showMessage(this, EngineeringUtil.getString("TraceSpecItemDialog.InvalidIDIDshouldconsistsofseveraldigits"));
            txtID.requestFocus();
            txtID.selectAll();
            return false;
        }
        
        // The duplicate check compares numeric values, so "07" collides with an existing 7.
        if(ui.isSpecTableContainId(Short.valueOf(id)))
        {
            CommonUI.showMessage(this, EngineeringUtil.getString("TraceSpecItemDialog.IDhadbeenExisted", id));
            txtID.requestFocus();
            txtID.selectAll();
            return false;
        }
        
        if(specification.equals(""))
        {
            CommonUI.showMessage(this, EngineeringUtil.getString("TraceSpecItemDialog.Missingspecificationpleaseinputit"));
            txtSpecification.requestFocus();
            return false;
        }
        
        TraceableSpecsVO spec = new TraceableSpecsVO();
        spec.setQualityId(Short.valueOf(id));
        spec.setQualitySpecification(specification);
        spec.setMemo(txtMemo.getText());
        
        try
        {
            TraceableSpecsVO vo = EngServerActionManager.getInstance().addTraceableSpecs(spec);
            ui.specTable.addElement(vo);
            // Reached only after the server accepted the add; a ServerActionException skips both
            // the table update and this call.
            EngineeringConst.clearSpecs();
            return true;
        }
        catch (ServerActionException se)
        {
            ClientUtil.showException(this, se);
            return false;
        }
    }
    
    /**
     * Runs the same checks as add(), except that the duplicate-ID check is skipped when the
     * numeric ID is unchanged. The server receives both oldId and the modified VO.
     */
    public boolean edit(TraceableSpecsVO spec)
    {
        ClientUtil.trimWindowTextFields(this);
        Short oldId = spec.getQualityId();
        String id = txtID.getText();
        String specification = txtSpecification.getText();
        
        if(id.equals(""))
        {
            CommonUI.showMessage(this, EngineeringUtil.getString("TraceSpecItemDialog.MissingIDpleaseinputit"));
            txtID.requestFocus();
            return false;
        }    
        
        if(!id.matches("[0-9]{1,3}"))
        {
            CommonUI.showMessage(this, EngineeringUtil.getString("TTraceSpecItemDialog.InvalidIDIDshouldconsistsofseveraldigits"));
            txtID.requestFocus();
            txtID.selectAll();
            return false;
        }
        
        // Compares numbers, not text: with oldId 12, entering "012" counts as unchanged, so the
        // row is not reported as clashing with itself.
        if(!oldId.equals(Short.valueOf(id)))
        {
            if(ui.isSpecTableContainId(Short.valueOf(id)))
            {
                CommonUI.showMessage(this, EngineeringUtil.getString("TraceSpecItemDialog.IDhadbeenExisted", id));
                txtID.requestFocus();
                txtID.selectAll();
                return false;
            }
        }
        
        if(specification.equals(""))
        {
            CommonUI.showMessage(this, EngineeringUtil.getString("TraceSpecItemDialog.Missingspecificationpleaseinputit"));
            txtSpecification.requestFocus();
            return false;
        }
        
        // The caller's VO is modified here, before the server call, so it holds the new values
        // even if the update then throws.
        spec.setQualityId(Short.valueOf(id));
        spec.setQualitySpecification(specification);
        spec.setMemo(txtMemo.getText());
        
        try
        {
            TraceableSpecsVO vo = EngServerActionManager.getInstance().updateTraceableSpecs(oldId, spec);
            // Replaces the row by removing whatever is selected in ui.specTable and adding the
            // server's VO, so the edited row is expected to be the current selection.
            ui.specTable.getDataBox().removeSelectedElements();
            ui.specTable.addElement(vo);
            EngineeringConst.clearSpecs();
            return true;
        }
        catch (ServerActionException se)
        {
            ClientUtil.showException(this, se);
            return false;
        }
    }
}
