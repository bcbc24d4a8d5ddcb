/*
 * Summary panel for one where-used result, laid out as a two-row grid of label/value pairs. Row 0
 * holds the part key, on-hand and on-demand. Row 1 holds on-order, make/buy and the description.
 * Labels and placement are set once at construction. setVO then fills the value fields from a
 * BillWhereUsedResult, passing the part key to each quantity pane together with its quantity.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillWhereUsedResult;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.OnDemandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnOrderBrowserPane;
import com.obriren.bb2.gui.swing.renderer.MakeBuyTextField;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class BomMultiPartWhereUsedInfoPane extends JPanel {
    JLabel lbPart = new JLabel();
    PartPKPane txtPart = new PartPKPane();
    JLabel lbDes=new JLabel();
    JLabel lbOnHand=new JLabel();
    OnHandBrowserPane txtOnHand=new OnHandBrowserPane();
    JLabel lbOnDemand=new JLabel();
    OnDemandBrowserPane txtOnDemand=new OnDemandBrowserPane();
    JLabel lbOnOrder=new JLabel();
    OnOrderBrowserPane txtOnOrder=new OnOrderBrowserPane();
    JLabel lbMakeBuy=new JLabel();
    DisplayTextField txtMakeBuy=new MakeBuyTextField();
    DisplayTextField txtDes=new DisplayTextField();
    BillWhereUsedResult vo=null;

    BOMWhereUsedPrintSettingPane printSettingPane;
    JPanel totalPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,5,5));

    JLabel lbTotalQty = new JLabel();
    
    public BomMultiPartWhereUsedInfoPane() {
        // Field initializers, including layout below, run before this body, so init can use them
        // even though they are declared after the constructor.
        init();
    }
    // -2.0 = preferred size, -1.0 = fill remaining space
    double[] rows = {-2.0, -2.0};
    /**
     * Three label/value pairs per row: each even column sizes to its label, and the odd columns
     * share the leftover width.
     */
    double[] columns =
            {-2.0, -1.0,
            -2.0, -1.0,-2.0, -1.0};
    TableLayoutEx layout = new TableLayoutEx(columns, rows);

    private void init(){
        lbPart.setText(EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.Part"));
        lbDes.setText(EngineeringUtil.getString("BomOEMPrintGenerator.Description"));
        lbMakeBuy.setText(EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.MakeBuy"));
        lbOnDemand.setText(EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.OnDemand"));
        lbOnHand.setText(EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.OnHand"));
        lbOnOrder.setText(EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.OnOrder"));
        lbTotalQty.setText(EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.TotalQty"));
        // Cell strings read "column,row", so "0,1" for lbOnOrder starts the second row under
        // lbPart.
        setLayout(layout);
        add(lbPart, "0,0");
        add(txtPart, "1,0");
        add(lbOnHand,"2,0");
        add(txtOnHand,"3,0");
        add(lbOnDemand,"4,0");
        add(txtOnDemand, "5,0");
        add(lbOnOrder, "0,1");
        add(txtOnOrder,"1,1");
        add(lbMakeBuy,  "2,1");
        add(txtMakeBuy,  "3,1");
        add(lbDes, "4,1");
        add(txtDes, "5,1");
    }

    /**
     * The result must be non-null, since every field is read from it; it is also kept in vo for
     * later reads.
     */
    void setVO(BillWhereUsedResult result){
        this.vo=result;
        txtPart.setPK(vo.getPartPk());
        txtDes.setText(vo.getDescription());
        txtMakeBuy.setText(vo.getMakeBuy());
        // Each quantity pane gets the part key along with its own figure, not the figure alone.
        txtOnDemand.setPartPK(vo.getPartPk(), vo.getOndemand());
        txtOnHand.setPartPK(vo.getPartPk(), vo.getOnhand());
        txtOnOrder.setPartPK(vo.getPartPk(), vo.getOnorder());
    }

}
