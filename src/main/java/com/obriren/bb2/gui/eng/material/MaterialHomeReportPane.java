/*
 * A search form that collects material filters and turns them into a PartMaterialReportAgent. The
 * filters are material and type text, outer diameter, inner diameter, length, wall, part number
 * and part type. getAgent validates the numeric fields and reads every control into a new agent,
 * while setAgent writes an agent back into the same controls, so the two must change together when
 * a field is added. Each size filter is a small panel holding a comparison operator, a number
 * field and, except for wall, a unit selector. init builds the label-and-field layout once, and
 * changeToHorizontalLayout can later rebuild it as a grid.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.common.PartMaterialReportAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.homepage.HomePageAgentPane;

import java.awt.BorderLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MaterialHomeReportPane extends JPanel implements HomePageAgentPane {
    /**
     * Layout set by init; changeToHorizontalLayout replaces it with a TableLayoutEx.
     */
    TableLayout layout = new TableLayout(10, 5);
    JLabel jLabel1 = new JLabel();
    JTextField txtMaterial = new JTextField(5);
    JLabel jLabel2 = new JLabel();
    JTextField txtType = new JTextField(5);
    JLabel jLabel3 = new JLabel();
    /**
     * Labels and panels do not pair by number: jLabel3 with jPanel3 is outer diameter, jLabel5
     * with jPanel1 is inner diameter, jLabel8 with jPanel4 is length, and jLabel4 with jPanel2 is
     * wall.
     */
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel4 = new JLabel();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel5 = new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    NumberTextField txtOuterDiameter = new NumberTextField(5);
    JComboBox txtOuterOperator = new ComparisionOperatorComboBox();
    JComboBox txtInnerOperator = new ComparisionOperatorComboBox();
    NumberTextField txtInnerDiameter = new NumberTextField(5);
    JComboBox txtWallOperator = new ComparisionOperatorComboBox();
    NumberTextField txtWall = new NumberTextField(5);
    JLabel jLabel6 = new JLabel();
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel jLabel7 = new JLabel();
    JComboBox txtPartType = new PartTypeWithAllComboBox();
    JLabel jLabel8 = new JLabel();
    JComboBox txtLengthOperator = new ComparisionOperatorComboBox();
    NumberTextField txtLength = new NumberTextField(5);
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    
    /**
     * Unit selectors exist only for outer diameter, inner diameter and length; the wall filter
     * carries an operator but no unit.
     */
    JComboBox txtOuterDiameterUnit = new MaterialSizeUnit();
    JComboBox txtInnerDiameterUnit = new MaterialSizeUnit();
    JComboBox txtLengthUnit = new MaterialSizeUnit();

    public MaterialHomeReportPane() {
        init();
    }

    /**
     * Returns null at the first non-empty numeric field that fails ClientUtil.isDoubleDigit,
     * checked in the order inner diameter, length, outer diameter, wall, so a later field is not
     * checked until the earlier ones pass. Empty fields skip the check and are read with
     * getTextNumberNull.
     */
    public Object getAgent() {
        // Trimming runs before the checks so surrounding spaces do not affect validation of the
        // text fields.
        ClientUtil.trimWindowTextFields(this);
        if(!ClientUtil.isNullObject(txtInnerDiameter.getText()) && !ClientUtil.isDoubleDigit(EngineeringUtil.getString("MaterialHomeReportPane.InnerDiameter"), txtInnerDiameter, this)) {
            return null;
        }
        if(!ClientUtil.isNullObject(txtLength.getText()) && !ClientUtil.isDoubleDigit(EngineeringUtil.getString("MaterialHomeReportPane.Length"), txtLength, this)) {
            return null;
        }
        if(!ClientUtil.isNullObject(txtOuterDiameter.getText()) && !ClientUtil.isDoubleDigit(EngineeringUtil.getString("MaterialHomeReportPane.OuterDiameter"), txtOuterDiameter, this)) {
            return null;
        }
        
        if(!ClientUtil.isNullObject(txtWall.getText()) && !ClientUtil.isDoubleDigit(EngineeringUtil.getString("MaterialHomeReportPane.WallODID2"), txtWall, this)) {
            return null;
        }
        PartMaterialReportAgent agent = new PartMaterialReportAgent();
        agent.setInnerDiameter(txtInnerDiameter.getTextNumberNull());
        // toString on the selected item needs a selection. The operator and unit lists add their
        // items at construction, and a DefaultComboBoxModel selects the first item added, so these
        // default to "=" and "MM".
        agent.setInnerOperator(txtInnerOperator.getSelectedItem().toString());
        agent.setInnerUnit(txtInnerDiameterUnit.getSelectedItem().toString());
        agent.setLength(txtLength.getTextNumberNull());
        agent.setLengthOperator(txtLengthOperator.getSelectedItem().toString());
        agent.setLengthUnit(txtLengthUnit.getSelectedItem().toString());
         
        agent.setMaterial(txtMaterial.getText());
        agent.setOuterDiameter(txtOuterDiameter.getTextNumberNull());
        agent.setOutterOperator(txtOuterOperator.getSelectedItem().toString());
        agent.setOuterUnit(txtOuterDiameterUnit.getSelectedItem().toString());
        agent.setType(txtType.getText());
        agent.setWallDiameter(txtWall.getTextNumberNull());
        agent.setWallOperator(txtWallOperator.getSelectedItem().toString());

        PartPK pk = new PartPK();
        // The part number is trimmed explicitly here; txtPartNumber is a PartNumberBrowsePane, not
        // one of the JTextField fields.
        pk.setPartNumber(txtPartNumber.getText().trim());
        pk.setPartType(txtPartType.getSelectedItem().toString());
        agent.setPartPk(pk);

        return agent;
    }
    
    /**
     * Mirror of getAgent: the cast throws ClassCastException for any other object type, and each
     * numeric value is turned back into text with
     * ClientUtil.getNumberStringWithTwoDigitsWithEmpty.
     */
    public void setAgent(Object agent) {
        PartMaterialReportAgent agt = (PartMaterialReportAgent)agent;
        txtInnerDiameter.setText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(agt.getInnerDiameter()));
        // These combos are not editable, so setSelectedItem with a value not in the list leaves
        // the current selection unchanged, and an unknown operator or unit keeps what was shown
        // before.
        txtInnerOperator.setSelectedItem(agt.getInnerOperator());
        txtInnerDiameterUnit.setSelectedItem(agt.getInnerUnit());
        
        txtLength.setText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(agt.getLength()));
        txtLengthOperator.setSelectedItem(agt.getLengthOperator());
        txtLengthUnit.setSelectedItem(agt.getLengthUnit());
        
        txtMaterial.setText(agt.getMaterial());
        txtOuterDiameter.setText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(agt.getOuterDiameter()));
        txtOuterOperator.setSelectedItem(agt.getOutterOperator());
        txtOuterDiameterUnit.setSelectedItem(agt.getOuterUnit()); 
        
        txtType.setText(agt.getType());
        txtWall.setText(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(agt.getWallDiameter()));
        txtWallOperator.setSelectedItem(agt.getWallOperator());
        // agt.getPartPk() must be non-null here; getAgent always sets one.
        txtPartNumber.setText(agt.getPartPk().getPartNumber());
        txtPartType.setSelectedItem(agt.getPartPk().getPartType());
    }

    /**
     * Rebuilds the form as a grid, placing each label at "n,0" and its field at "n,1" for n from 0
     * to 7, in the same pair order as init. removeAll comes first because init already added every
     * component under the old layout.
     */
    public void changeToHorizontalLayout() {
        removeAll();
        setLayout(new TableLayoutEx(new double[] { -2D, -2D, -2D, -2D, -2D, -2D, -2D, -2D, -2D }, new double[] { -2D, -2D }, 5, 5));
        add(jLabel1, "0,0");
        add(txtMaterial, "0,1");
        add(jLabel2, "1,0");
        add(txtType, "1,1");
        add(jLabel3, "2,0");
        add(jPanel3, "2,1");
        add(jLabel5, "3,0");
        add(jPanel1, "3,1");
        add(jLabel8, "4,0");
        add(jPanel4, "4,1");
        add(jLabel4, "5,0");
        add(jPanel2, "5,1");
        add(jLabel6, "6,0");
        add(txtPartNumber, "6,1");
        add(jLabel7, "7,0");
        add(txtPartType, "7,1");
    }

    /**
     * Matches the eight label-and-field pairs placed by changeToHorizontalLayout.
     */
    public int getColumnCount() {
        return 8;
    }

    /**
     * Fills the size panels before adding them, then adds all sixteen components to this pane in
     * label, field order with null constraints. setOpaque(false) lets the background of the
     * containing panel show through.
     */
    private void init() {
        this.setOpaque(false);
        jLabel1.setText(EngineeringUtil.getString("MaterialHomeReportPane.Material"));
        jLabel2.setText(EngineeringUtil.getString("MaterialHomeReportPane.Type"));
        jLabel3.setText(EngineeringUtil.getString("MaterialHomeReportPane.OuterDiameter"));

        jLabel4.setText(EngineeringUtil.getString("MaterialHomeReportPane.WallODID2"));
        jLabel5.setText(EngineeringUtil.getString("MaterialHomeReportPane.InnerDiameter"));
        // Each size panel uses BorderLayout with a 3-pixel horizontal gap: operator in WEST,
        // number in CENTER and unit, where present, in EAST, so the number field takes the spare
        // width.
        jPanel3.setLayout(borderLayout1);
        jPanel1.setLayout(borderLayout2);
        jPanel2.setLayout(borderLayout3);
        borderLayout1.setHgap(3);
        borderLayout2.setHgap(3);
        borderLayout3.setHgap(3);

        jLabel6.setText(EngineeringUtil.getString("MaterialHomeReportPane.Part"));
        jLabel7.setText(EngineeringUtil.getString("MaterialHomeReportPane.PartType"));
        jLabel8.setText(EngineeringUtil.getString("MaterialHomeReportPane.Length"));
        jPanel4.setLayout(borderLayout4);
        borderLayout4.setHgap(3);
        jPanel4.add(txtLengthOperator, BorderLayout.WEST);
        jPanel4.add(txtLength, BorderLayout.CENTER);
        jPanel3.add(txtOuterDiameter, BorderLayout.CENTER);
        jPanel3.add(txtOuterOperator, BorderLayout.WEST);
        jPanel1.add(txtInnerOperator, BorderLayout.WEST);
        jPanel1.add(txtInnerDiameter, BorderLayout.CENTER);
        jPanel2.add(txtWallOperator, BorderLayout.WEST);
        jPanel2.add(txtWall, BorderLayout.CENTER);
        
        jPanel3.add(this.txtOuterDiameterUnit, BorderLayout.EAST);
        jPanel1.add(txtInnerDiameterUnit, BorderLayout.EAST);
        jPanel4.add(txtLengthUnit, BorderLayout.EAST);
        
        setLayout(layout);
        add(jLabel1, null);
        add(txtMaterial, null);
        add(jLabel2, null);
        add(txtType, null);
        add(jLabel3, null);
        add(jPanel3, null);
        add(jLabel5, null);
        add(jPanel1, null);
        add(jLabel8, null);
        add(jPanel4, null);
        add(jLabel4, null);
        add(jPanel2, null);
        add(jLabel6, null);
        add(txtPartNumber, null);
        add(jLabel7, null);
        add(txtPartType, null);
    }

    /**
     * Non-static inner class listing five comparison operators as plain strings. getAgent passes
     * the selected string to the agent unchanged, so these entries are exactly the operator values
     * the agent carries.
     */
    class ComparisionOperatorComboBox extends JComboBox {
        ComparisionOperatorComboBox() {
            init();
        }

        private void init() {
            DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();
            model.addElement("=");
            model.addElement(">=");
            model.addElement(">");
            model.addElement("<");
            model.addElement("<=");
        }
    }

}
