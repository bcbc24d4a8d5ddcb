/*
 * Read-only detail window for one vendor part: a VendorPartGeneralPane with no editable fields
 * sits above a button row. The edit button opens the update wizard for the shown record and the
 * add button opens a new add dialog. setVO must be called before the edit button or retrieveVO is
 * used, since both read the key from the stored record.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.VendorPartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class VendorPartUI extends ClientUI implements DetailUI
{
    /**
     * Both flags false, so every field is a read-only display.
     */
    private VendorPartGeneralPane generalPane = new VendorPartGeneralPane(false, false);
    private VendorPartVO vo;
    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh@false,edit,add|close");

    public VendorPartUI()
    {
        init();
        // Runs after init() so the window setup sees the finished content.
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.add(generalPane);

        generalPane.setBorder(ClientUtil.createGeneralTitleBorder());

        mainPane.setBorder(
                BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(mainPane);

        add(windowButtonPane, BorderLayout.SOUTH);

        windowButtonPane.getUpdateButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // showVendorPartUpdateUI returns null after it reports a failed fetch, so no tab
                // is opened then.
                ClientUI ui = VendorPartActionManager.showVendorPartUpdateUI(VendorPartUI.this, vo.getPk());
                if (ui != null)
                    MainUI.getInstance().showTab(ui);
            }
        });

        windowButtonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The add dialog does not depend on the shown record and uses the vendor address
                // type.
                ClientUI ui = AddUI.createAddDialog(new VendorPartAddPane(), PurchasingUtil.getString("VendorPartUI.2AddVendorPart"));
                MainUI.getInstance().showTab(ui);
            }
        });
    }

    public void setVO(VendorPartVO vo)
    {
        this.vo = vo;
        // E.g. the prefix, then "V1,ABC,P/A,INVENTORY", then the localized suffix.
        setTitle(PurchasingUtil.getString("VendorPartUI.VendorPart") +
                vo.getPk().getVendorId() + "," + vo.getPk().getVendorPartNumber() + "," + vo.getPk().getVendorPartType() + "," +
                vo.getPk().getVendorPartFrom() + PurchasingUtil.getString("VendorPartUI.Properties"));
        generalPane.setVO(vo);
    }

    public Object getLookUpPK(String text)
    {
        // Looking up a record by typed text is not supported here, so the result is always null.
        return null;
    }

    public Object retrieveVO(Object key) throws ServerActionException
    {
        // The key argument is ignored; the record is reloaded with the key of the record currently
        // shown.
        return WarehouseServerActionManager.getInstance().getVendorPart(vo.getPk());
    }
}
