/*
 * Shows a window for replacing one part with another in the bills of materials that use the old
 * part. The caller must call setVO after construction to supply both part keys and the old part's
 * where-used result, which fill the two part panes and the table. Each table row is a where-used
 * item with a check column; the relabeled OK button sends the bills of the checked rows to the
 * server in one replace call. On success the window opens the where-used view of the part the
 * server returns and closes itself.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWhereUsedItemResult;
import com.obriren.bb2.common.PartWhereUsedResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.PartWithoutPARenderer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

public class ReplacePartInBomUI extends ClientUI
{
    /**
     * Lists the old part's where-used items; its columns are registered in initTable.
     */
    HyperElementTable table = new HyperElementTable();
    BomWhereUsedGeneralInfoPane oldPartPane = new BomWhereUsedGeneralInfoPane();
    BomWhereUsedGeneralInfoPane newPartPane = new BomWhereUsedGeneralInfoPane();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,close");
    /**
     * Set only by setVO and read by doReplaceAction, so a replace before setVO passes nulls to the
     * server.
     */
    PartPK oldPartPk, newPartPk;
    PartWhereUsedResult vo;

    public ReplacePartInBomUI()
    {
        // Columns are registered before init places the table and its operation pane in the
        // layout.
        initTable();
        init();
        ClientUtil.setupWindow(this);
    }

    public void setVO(PartPK oldPartPk, PartPK newPartPk, PartWhereUsedResult vo)
    {
        this.oldPartPk = oldPartPk;
        this.newPartPk = newPartPk;
        this.vo = vo;
        // The title resource takes two arguments: the old part number, then the new one.
        this.setTitle(EngineeringUtil.getString("ReplacePartInBomUI.ReplacePartWith", new String[]{oldPartPk.getPartNumber(), newPartPk.getPartNumber()}));
        newPartPane.setVO(newPartPk);
        // The old part pane is filled from the where-used result, while the new part pane is
        // filled from the key alone.
        oldPartPane.setVO(vo.getPartBasicInfo());
        table.installTableData(vo.getPartWhereUsedItemResult());
    }

    private void init()
    {
        oldPartPane.setBorderTitle(EngineeringUtil.getString("ReplacePartInBomUI.OldPart") + " " + EngineeringUtil.getString("BomGeneralTabPane.General"));
        newPartPane.setBorderTitle(EngineeringUtil.getString("ReplacePartInBomUI.NewPart") + " " + EngineeringUtil.getString("BomGeneralTabPane.General"));
        JPanel mainPane = new JPanel(new BorderLayout(5, 5));
        JPanel tablePane = new JPanel(new BorderLayout());
        tablePane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

        tablePane.add(new JScrollPane(table));
        tablePane.add(table.getOperationPane(), BorderLayout.SOUTH);

        JPanel topPane = new JPanel(new BorderLayout());
        topPane.add(oldPartPane);
        topPane.add(newPartPane, BorderLayout.SOUTH);
        mainPane.add(topPane, BorderLayout.NORTH);
        mainPane.add(tablePane);

        this.add(mainPane);
        this.add(buttonPane, BorderLayout.SOUTH);
        // The button comes from the "okWithoutClose" spec, so pressing it does not close the
        // window by itself; only a successful doReplaceAction disposes it.
        buttonPane.getOkButton().setText(EngineeringUtil.getString("ReplacePartInBomUI.2ReplaceAllChecked"));
        buttonPane.getOkButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                doReplaceAction();
            }
        });
    }

    private void doReplaceAction()
    {
        ArrayList<BillPK> list = new ArrayList<BillPK>();
        // Each selected object is cast to PartWhereUsedItemResult, so the table must hold only
        // those items.
        Vector selectedList = table.getSelectedObjects();
        for (Object o : selectedList)
        {
            PartWhereUsedItemResult result = (PartWhereUsedItemResult) o;
            BillItemPK itemPk = result.getPk();
            // Only the bill number and type are kept from each item key, one entry per checked
            // row, so two checked items of the same bill give two equal entries.
            list.add(new BillPK(itemPk.getBillNumber(), itemPk.getBillType()));
        }
        // With nothing checked, no server call is made and the window stays open.
        if (list.isEmpty())
        {
            CommonUI.showMessage(this, EngineeringUtil.getString("ReplacePartInBomUI.NoSelection"));
            return;
        }

        try
        {
            // One server call covers all checked bills, replacing oldPartPk with newPartPk in
            // each.
            PartPK pk = EngServerActionManager.getInstance().replacePartForBOM(list, oldPartPk, newPartPk);
            PartActionManager.showWhereUsedOfPart(this, pk);
            this.dispose();
        } catch (ServerActionException e)
        {
            // On failure the window is not disposed, so the user can change the selection and try
            // again.
            ClientUtil.showException(e);
        }
    }

    private void initTable()
    {
        // Starts the column list with a check column titled by the "Check" resource, which is what
        // getSelectedObjects reads.
        ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(EngineeringUtil.getString("ReplacePartInBomUI.Check"), true, true);
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:pk.billNumber+pk.billType", EngineeringUtil.getString("PartWhereUsedItemResult.UsedInBOM"), false, new PartWithoutPARenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.billItemNumber", EngineeringUtil.getString("PartWhereUsedItemResult.Item"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil.getString("PartWhereUsedItemResult.EngineeringDescription"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.onhand", EngineeringUtil.getString("PartWhereUsedItemResult.OnHand"), false, new OnHandRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.billType", EngineeringUtil.getString("PartWhereUsedItemResult.Type"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.text:BOM", EngineeringUtil.getString("PartWhereUsedItemResult.BOM"), false, new BOMRenderer()));

        // The columns apply to elements of class BB2Node.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        table.setEditable(true);
    }
}
