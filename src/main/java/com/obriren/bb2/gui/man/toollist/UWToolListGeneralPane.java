/*
 * Display page of an update step that shows one tool's key, revision, hold and drawing flags, unit
 * and description, arranged in three side-by-side column panes. The constructor copies the given
 * ToolBasicInfo into the fields, and init then labels and arranges them. The drawing button opens
 * the tool's drawing using the same vo. As an UpdateStep it reports itself as neither finishable
 * nor cancelable, and leaving it only trims its text fields.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWToolListGeneralPane extends JPanel implements UpdateStep {
    GridLayout layout = new GridLayout();
    JPanel pane1 = new JPanel(new TableLayout(10, 2));
    JPanel pane2 = new JPanel(new TableLayout(10, 2));
    JPanel pane3 = new JPanel(new TableLayout(10, 2));
    JLabel jLabel1 = new JLabel();
    PartPKPane txtBom = new PartPKPane();
    JLabel jLabel2 = new JLabel();
    RevisionBrowserPane txtRevision = new RevisionBrowserPane();
    JLabel jLabel3 = new JLabel();
    BooleanTextField txtHold = new BooleanTextField();
    JLabel jLabel4 = new JLabel();
    BooleanTextField txtDwg = new BooleanTextField();
    JLabel jLabel5 = new JLabel();
    JTextField txtUnit = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();
    BrowserButton btnDrawing = new BrowserButton();

    /**
     * Kept after construction because the drawing button's action and its enabled state both read
     * its key and drawing.
     */
    ToolBasicInfo vo=null;
    /**
     * The fields are filled before init lays them out.
     * setComponentPropertiesAfterSettingData reads vo without checking it, so a null vo fails there.
     */
    public UWToolListGeneralPane(ToolBasicInfo vo) {
        this.vo=vo;
        if (vo!=null)
        {
            txtBom.setPK(vo.getPartPk());
            txtBom.setIsTool(true);
            txtDescription.setText(vo.getDescription());
            // Hold and drawing flags are true for any non-empty string; an empty or null value
            // shows false.
            txtHold.setValue(vo.getHold()!=null && vo.getHold().length()>0);
            txtDwg.setValue(vo.getDrawing()!=null && vo.getDrawing().length()>0);
            txtRevision.setBB2Part(new BB2Part(vo.getPartPk(),"TOOL ROOM"),vo.getRevision());
            txtUnit.setText(vo.getPartUnit());
            // Runs before init adds the button to its panel, which only changes its enabled state.
            setComponentPropertiesAfterSettingData();
        }
        init();
    }
    private void init(){
        // Three columns with the default single row put pane1, pane2 and pane3 side by side, 10
        // pixels apart.
        layout.setColumns(3);
        layout.setHgap(10);
        jLabel1.setText(ManufacturingUtil.getString("UWToolListGeneralPane.ToolList"));
        this.setLayout(layout);
        jLabel2.setText(ManufacturingUtil.getString("UWToolListGeneralPane.Revision"));
        jLabel3.setText(ManufacturingUtil.getString("UWToolListGeneralPane.Hold"));
        jLabel4.setText(ManufacturingUtil.getString("UWToolListGeneralPane.DWG"));
        jLabel5.setText(ManufacturingUtil.getString("UWToolListGeneralPane.Unit"));
        jLabel6.setText(ManufacturingUtil.getString("UWToolListGeneralPane.Description"));
        txtDescription.setEditable(false);
        // Sets the description a second time when a tool info is present.
        if (vo!=null)
            txtDescription.setText(vo.getDescription());
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        this.add(pane1);
        this.add(pane2);
        this.add(pane3);
        pane1.add(jLabel1, null);
        pane1.add(txtBom, null);
        pane1.add(jLabel2, null);
        pane1.add(txtRevision, null);
        pane2.add(jLabel3, null);
        pane2.add(txtHold, null);
        pane2.add(jLabel4, null);
        // The drawing flag and its browse button share one cell of pane2, with the button pinned
        // to the right.
        JPanel drawingPane = new JPanel(new BorderLayout());
        drawingPane.add(txtDwg,BorderLayout.CENTER);
        drawingPane.add(btnDrawing,BorderLayout.EAST);
        pane2.add(drawingPane, null);
        pane3.add(jLabel5, null);
        pane3.add(txtUnit, null);
        pane3.add(jLabel6, null);
        pane3.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(txtDescription, null);
        btnDrawing.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            btnDrawing_actionPerformed(e);
            }
        });
    }

    void setComponentPropertiesAfterSettingData() 
    {
        // The button follows ClientUtil.isNullObject while the txtDwg flag tests for a non-empty
        // string, so the two use separate tests of the same drawing value.
        if(ClientUtil.isNullObject(vo.getDrawing()))   {
            btnDrawing.setEnabled(false);
        }
        else{
            btnDrawing.setEnabled(true);
        }
    }

    void btnDrawing_actionPerformed(ActionEvent e)
    {
        // Passes this pane and the tool's part key to ToolActionManager to show the drawing.
        ToolActionManager.showToolDrawing(this,vo.getPartPk());
    }
    public void afterActive() {
    }

    public boolean beforeFinish() {
        return true;
    }

    public void doHelp() {
    }

    /**
     * Both isCancelable and isFinishable return false here, while the item table step returns true
     * for both.
     */
    public boolean isCancelable() {
        return false;
    }

    public boolean isFinishable() {
        return false;
    }

    /**
     * Trims the text fields of this pane and always allows leaving.
     */
    public boolean beforeLeave() {

        ClientUtil.trimWindowTextFields(this);
        return true;
    }
}
