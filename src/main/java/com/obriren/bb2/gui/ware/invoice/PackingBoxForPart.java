/*
 * Window listing the packing box items that hold one proforma invoice item's part. The constructor
 * builds a header with the part key and description above a scrollable table, with help and close
 * buttons along the bottom. setVO fills the header from the invoice item, then asks the warehouse
 * server for packing box items on the same invoice that match the part number, type and origin,
 * and installs the results in the table.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ProformaInvoiceItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PackingBoxForPart extends ClientUI
{
    /**
     * The "help|close" spec selects the buttons shown.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");
    /**
     * The table's columns are defined by the XML resource.
     */
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/PackingBoxForPart.xml");

    JPanel mainPane = new JPanel(new BorderLayout(0, 10));
    JPanel infoPane = new JPanel(new BorderLayout(10,0));
    JPanel tablePane = new JPanel(new BorderLayout());

    JLabel  lbPart = new JLabel();
    PartPKPane txtPart = new PartPKPane();
    JLabel  lbDescription = new JLabel();
    DisplayTextField txtDescription = new DisplayTextField();
	
    JPanel leftPane = new JPanel(new TableLayout(5, 5));
    JPanel rightPane =new JPanel(new TableLayout(5, 5));

    /**
     * Holds the item last passed to setVO; it is null before that.
     */
    ProformaInvoiceItemVO itemVo;
    
    public PackingBoxForPart  ()
    {
        super();
        // The components are built before setupWindow runs, so the window is set up with its
        // content in place.
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() 
    {
        lbPart.setText(WareHouseUtil.getString("PackingBoxForPart.Part"));
        lbDescription.setText(WareHouseUtil.getString("PackingBoxForPart.Description"));

        this.add(mainPane);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.add(new JScrollPane(table));
        mainPane.add(infoPane, BorderLayout.NORTH);

        mainPane.setBorder(BorderFactory.createEmptyBorder(5,10,0,10));
        infoPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("BomCostUI.General"), new Insets(0, 10, 0, 10)));
        infoPane.add(leftPane, BorderLayout.WEST);
        infoPane.add(rightPane);

        leftPane.add(lbPart);
        leftPane.add(txtPart);

        rightPane.add(lbDescription);
        rightPane.add(txtDescription);
    }

    public void setVO(ProformaInvoiceItemVO vo) {
        // The title is the localized prefix, the part number, " , ", the part type and a closing
        // double quote; part A100 of type X gives prefix + "A100 , X\"".
        this.setTitle(WareHouseUtil.getString("PackingBoxForPart.PackingBoxForPart") + vo.getPartNumber() + " , " + vo.getPartType() + "\"");
        itemVo = vo;
        txtPart.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()));
        txtDescription.setText(vo.getDescription());

		try {
			// The search is scoped to the item's own invoice, with number and type as the part key
			// and the part origin passed separately.
			Collection c = WarehouseServerActionManager.getInstance().findPackingBoxItem(vo.getPk().getPfInvoiceNumber(), new PartPK(vo.getPartNumber(), vo.getPartType()), vo.getPartFrom());
			table.installTableData(c);
		} catch (ServerActionException e) {
			e.printStackTrace();
		}
    }	
}
