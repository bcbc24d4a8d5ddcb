/*
 * Read-only panel that lays out a packing box's header fields. A titled grid with three rows of
 * label and value pairs covers invoice, ship via, box number, ship-to ID, status and ship-to name.
 * Beneath it, a single-row strip shows dimensions, net and gross weight, and weight units. The
 * fields are package-private, and this class only places them; nothing here writes values into
 * them.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PackingBoxGeneralInfoPane extends JPanel 
{
    /**
     * Grid of four columns, alternating labels and values, across three rows.
     */
    JPanel infoPane = new JPanel();
    JTextField txtPackingBox = new DisplayTextField();
    JTextField txtPFNumber = new DisplayTextField(true);
    StatusTextField txtStatus= new StatusTextField();
    JTextField txtShipVia = new DisplayTextField();
    JTextField txtShipToID = new DisplayTextField();
    JTextField txtShipToName = new DisplayTextField();
    
    JPanel boxinfoPane = new JPanel();
    JTextField txtDims = new DisplayTextField();
    JTextField txtNetWeight = new DisplayTextField();
    JTextField txtGrossWeight = new DisplayTextField();
    JTextField txtWtUnits = new DisplayTextField();

    public PackingBoxGeneralInfoPane() {
        super();
        init();
    }
    
    private void init() {
        this.setLayout(new BorderLayout());
        infoPane.setBorder(ClientUtil.createTitleBorder(BB2Translator.getString("PackingBoxGeneralInfoPane.GeneralInformation"), new Insets(0, 10, 0, 10)));
        // -2.0 sizes a column/row to its preferred size, -1.0 fills the remaining space
        infoPane.setLayout(new TableLayoutEx(new double[] {-2.0, -1.0, -2.0, -1.0},
            new double[] {-2.0, -2.0, -2.0}, 5, 0));
        // Constraints are "column,row" within the grid declared above; for example, "2,1" puts the
        // ShipToID label in the third column of the second row.
        infoPane.add(new JLabel(WareHouseUtil.getString("PackingBoxGeneralInfoPane.PFInvoice")), "0,0");
        infoPane.add(txtPFNumber, "1,0");
        infoPane.add(new JLabel(WareHouseUtil.getString("PackingBoxGeneralInfoPane.ShipVia")), "2,0");
        infoPane.add(txtShipVia, "3,0");
        infoPane.add(new JLabel(WareHouseUtil.getString("PackingBoxGeneralInfoPane.PackingBox")), "0,1"); 
        infoPane.add(txtPackingBox, "1,1");
        infoPane.add(new JLabel(WareHouseUtil.getString("PackingBoxGeneralInfoPane.ShipToID")), "2,1");
        infoPane.add(txtShipToID, "3,1");
        infoPane.add(new JLabel(WareHouseUtil.getString("PackingBoxGeneralInfoPane.Status")), "0,2");
        infoPane.add(txtStatus, "1,2");
        infoPane.add(new JLabel(WareHouseUtil.getString("PackingBoxGeneralInfoPane.ShipToName")), "2,2");
        infoPane.add(txtShipToName, "3,2");
        
        boxinfoPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PackingBoxGeneralInfoPane.BoxInfo"), new Insets(0, 10, 0, 10)));
        // Eight columns hold four label and value pairs in one row. Labels take their preferred
        // width and the value columns share the space that is left.
        boxinfoPane.setLayout(new TableLayoutEx(new double[] {-2.0, -1.0, -2.0, -1.0,
                -2.0, -1.0, -2.0, -1.0},
                new double[] {-1.0}, 5,0));
        boxinfoPane.add(new JLabel(WareHouseUtil.getString("PackingBoxGeneralInfoPane.Dims")),"0,0");
        boxinfoPane.add(txtDims,"1,0");
        boxinfoPane.add(new JLabel(WareHouseUtil.getString("PackingBoxGeneralInfoPane.NetWeight")),"2,0");
        boxinfoPane.add(txtNetWeight,"3,0");
        boxinfoPane.add(new JLabel(WareHouseUtil.getString("PackingBoxGeneralInfoPane.GrossWeight")),"4,0");
        boxinfoPane.add(txtGrossWeight,"5,0");
        boxinfoPane.add(new JLabel(WareHouseUtil.getString("PackingBoxGeneralInfoPane.WtUnits")),"6,0");
        boxinfoPane.add(txtWtUnits,"7,0");
        
        // In a BorderLayout the general grid gets all spare height, and the box strip at the south
        // keeps its preferred height.
        this.add(infoPane,BorderLayout.CENTER);
        this.add(boxinfoPane,BorderLayout.SOUTH);
    }
}
