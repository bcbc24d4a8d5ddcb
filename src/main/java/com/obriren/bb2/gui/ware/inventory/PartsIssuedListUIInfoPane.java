/*
 * Footer panel that shows four issue totals from a PartIssueTotalResult in a single row: items,
 * parts, average cost and standard cost. init places label and field pairs on a TableLayoutEx
 * grid. setData then writes the formatted numbers into the fields.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartIssueTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PartsIssuedListUIInfoPane extends JPanel implements ListUIInfoPane
{
    //VO PartIssueTotalResult
    private NumberDisplayTextField txtItems = new NumberDisplayTextField();
    private NumberDisplayTextField txtParts = new NumberDisplayTextField();
    private NumberDisplayTextField txtAvgCost = new NumberDisplayTextField();
    private NumberDisplayTextField txtStdCost = new NumberDisplayTextField();

    public PartsIssuedListUIInfoPane()
    {
        init();
    }

    private void init()
    {

        // -2.0 = preferred size, -1.0 = fill
        double[] col = {-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0};
        // The eight columns alternate a label at preferred size with a field that fills, so the
        // four fields split the width the labels leave. There is only one row.
        double[] row = {-2.0};
        TableLayoutEx layout = new TableLayoutEx(col, row, 5, 5);
        setLayout(layout);

        // Constraints read "column,row"; for example, "3,0" puts txtParts in the fourth column of
        // the only row.
        add(new JLabel(WareHouseUtil.getString("PartsIssuedListUIInfoPane.NumberofItemsIssues")), "0,0");
        add(txtItems, "1,0");
        add(new JLabel(WareHouseUtil.getString("PartsIssuedListUIInfoPane.NumberforPartsIssued")), "2,0");
        add(txtParts, "3,0");
        add(new JLabel(WareHouseUtil.getString("PartsIssuedListUIInfoPane.TotalAvgCost")), "4,0");
        add(txtAvgCost, "5,0");
        add(new JLabel(WareHouseUtil.getString("PartsIssuedListUIInfoPane.TotalStdCost")), "6,0");
        add(txtStdCost, "7,0");
    }


    /**
     * Data that is not a PartIssueTotalResult, null included, is ignored and the earlier text
     * stays. All four values are formatted with ClientUtil.getNumberString.
     */
    public void setData(Object data)
    {
        if (data instanceof PartIssueTotalResult)
        {
            PartIssueTotalResult result = (PartIssueTotalResult) data;
            txtAvgCost.setText(ClientUtil.getNumberString(result.getTotIssuedAvgCost()));
            txtStdCost.setText(ClientUtil.getNumberString(result.getTotIssuedStdCost()));
            txtItems.setText(ClientUtil.getNumberString(result.getNumOfItems()));
            txtParts.setText(ClientUtil.getNumberString(result.getTotIssued()));
        }

    }

    /**
     * A BorderLayout constraint naming the bottom edge.
     */
    public String getLayoutLocation()
    {
        return BorderLayout.SOUTH;
    }

}
