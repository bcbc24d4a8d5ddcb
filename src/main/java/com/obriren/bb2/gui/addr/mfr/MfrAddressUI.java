/*
 * Detail window for one manufacturer address, with a general tab and a contacts tab above a
 * standard button pane. setVO pushes a VO into every field and sets the delete and update buttons
 * by its deleted flag, while retrieveVO loads a VO by key from the server without touching the
 * fields. The button listeners read the shared vo field when clicked. For printing,
 * getConcretSettingPane creates and caches the setting pane, and getConcretGenerator passes that
 * cached pane, so the setting pane must be requested first.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUIContactsPane;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class MfrAddressUI extends ClientUI implements DetailUI, PrintableDetailUI
{
    /**
     * Manufacturer window button panel
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    /**
     * General pane with manufacturer address details
     */
    MfrAddressUIGeneralPane generalPane = new MfrAddressUIGeneralPane(this);
    /**
     * Contacts pane
     */
    AddressUIContactsPane contactsPane = new AddressUIContactsPane(false);
    /**
     * Current address, shared with the print setting pane, which reads it directly, and with the
     * button listeners. It is null until setVO or retrieveVO supplies one.
     */
    ManufacturerAddressVO vo = null;
    /**
     * Print setting pane
     */
    MfrAddressPrintSettingPane printSettingPane = null;

    /**
     * Default constructor
     */
    public MfrAddressUI()
    {
        init();
        ClientUtil.setupWindow(this);
    }

    /**
     * Get manufacturer address information by pk.
     * If parameter is null, take vo's pk as default.
     *
     * @param key manufacturer addredd pk
     * @return manufacturer address vo
     */
    public Object retrieveVO(Object key) throws ServerActionException
    {
        String pk = null;
        if (key == null)
        {
            // A null key reloads the address currently shown, which requires vo to be set.
            pk = vo.getId();
        }
        else
        {
            pk = (String) key;
        }
        ManufacturerAddressVO tempvo = AddressServerActionManager.getInstance().getManufacturerAddressById(pk);
        if (tempvo != null)
        {
            // The field is replaced only when the server finds the id. A miss returns null and
            // keeps the previous vo.
            vo = tempvo;
            return vo;
        }
        else
        {
            return null;
        }
    }

    /**
     * Get PK from lookup text.
     *
     * @param text lookup text
     * @return lookup text
     */
    public Object getLookUpPK(String text)
    {
        // The lookup text is used unchanged as the primary key, so the text typed in the lookup is
        // passed to retrieveVO as the id.
        return text;
    }

    /**
     * Set manufacturer address vo
     *
     * @param aVO ManufacturerAddressVO
     */
    public void setVO(ManufacturerAddressVO aVO)
    {
        vo = aVO;
        if (vo != null)
        {
            // set lookup
            windowButtonPane.getLookUpPane().setLookupText(vo.getId());
            // The name and id fill the placeholders of the title template in that order.
            String[] params = {vo.getName(), vo.getId()};
            String title = AddressUtil.getString("MfrInfoUI.NewTitle", params);
            setTitle(title);
            // set general pane
            generalPane.txtID.setText(vo.getId(), vo.isDeleted());
            generalPane.txtName.setText(vo.getName());
            generalPane.txtAddress.setText(vo.getAddressOne());
            generalPane.txtAddress2.setText(vo.getAddressTwo());
            generalPane.txtCity.setText(vo.getCity());
            generalPane.txtState.setText(vo.getState());
            generalPane.txtZip.setText(vo.getZip());
            generalPane.txtCountry.setText(vo.getCountry());
            generalPane.txtWebsite.setText(vo.getWebSite());
            generalPane.txtOfficePhone.setText(vo.getPhone());
            generalPane.txtOfficePhone2.setText(vo.getPhone2());
            generalPane.txtOfficeEmail.setText(vo.getEmail());
            generalPane.btnEmail.setEmail(vo.getEmail());
            generalPane.txtOfficeFax.setText(vo.getFax());
            generalPane.txtComments.setText(vo.getComments());
            // With no multi descriptions, the data pane is rebuilt to show only the main pane.
            // Otherwise the multi-description pane gets the items. getMultiDescription must not
            // return null.
            if (vo.getMultiDescription().isEmpty())
            {
                generalPane.dataPane.removeAll();
                generalPane.dataPane.setLayout(new BorderLayout());
                generalPane.dataPane.add(generalPane.mainPane);
                generalPane.dataPane.revalidate();
            }
            else
            {
                generalPane.multipane.setItems(vo.getMultiDescription());
            }
            // contacts pane
            contactsPane.getTable().installTableData(vo.getContacts());
        }
        // Calling setVO(null) clears the field but leaves the displayed values and button states
        // as they were.
        if (vo != null)
        {
            // An active address shows the delete icon with the inactivate tooltip and allows
            // updates. A deleted one shows the reset icon with the activate tooltip.
            if (!vo.isDeleted())
            {
                generalPane.btnDelete.setIcon(IconStore.DELETE_ICON);
                generalPane.btnDelete.setToolTipText(AddressUtil.getString("CVAddressUI.InactivethisID"));
                windowButtonPane.getUpdateButton().setEnabled(true);
            }
            else
            {
                generalPane.btnDelete.setIcon(IconStore.RESET_ICON);
                generalPane.btnDelete.setToolTipText(AddressUtil.getString("CVAddressUI.ActivethisID"));
                // The update button is turned back on when a VO that is not deleted is set later.
                windowButtonPane.getUpdateButton().setEnabled(false);
            }
        }
    }

    private void init()
    {
        // init ui
        JPanel mainPane = new JPanel();
        JTabbedPane tabPane = new JTabbedPane();
        BB2UIButton btnAllParts = new BB2UIButton();
        this.setLayout(new BorderLayout());
        mainPane.setLayout(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.setTitle(AddressUtil.getString("MfrInfoUI.DefaultTitle"));
        this.add(mainPane, BorderLayout.CENTER);
        // add tab
        mainPane.add(tabPane, BorderLayout.CENTER);
        tabPane.add(generalPane, AddressUtil.getString("MfrInfoUI.General")); // general tab
        tabPane.add(contactsPane, AddressUtil.getString("MfrInfoUI.Contacts")); // contacts tab
        // cutomized buttons on window button panel
        this.add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.getLeftButtonPane().add(btnAllParts);
        btnAllParts.setText(AddressUtil.getString("MfrInfoUIGeneralPane.HeaderButton"));

        btnAllParts.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The vo is read at click time, so the parts shown belong to whichever address is
                // current then.
                MfrAddressActionManager.showPartsOfMfrInfo(MfrAddressUI.this, vo);
            }
        });
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The update tab is opened for the current vo's id, which assumes a VO has been
                // set.
                MainUI.getInstance().showTab(MfrAddressActionManager.createUpdateUI(MfrAddressUI.this, vo.getId()));
            }
        });
        windowButtonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Adding a new manufacturer opens a separate add dialog that does not depend on
                // the current vo.
                ClientUI ui = AddUI.createAddDialog(new MfrAddressAddPane()
                    ,
                    AddressUtil.getString("MfrInfoUIGeneralPane.2AddManufacturer"));
                MainUI.getInstance().showTab(ui);
            }
        });
    }

    public PrintSettingPane getConcretSettingPane()
    {
        if (printSettingPane == null)
        {
            // The pane is created only once, so its contacts checkbox starts from the contacts of
            // the vo present at that first call.
            printSettingPane = new MfrAddressPrintSettingPane(this);
        }
        return printSettingPane;
    }

    public TemplateGenerator getConcretGenerator()
    {
        // The cached pane is passed to the generator, which reads its data in the constructor, so
        // getConcretSettingPane and checkInputAndGetData must already have run.
        return new MfrAddressPrintGenerator(printSettingPane);
    }

    public void refresh()
    {
        // Refreshing is delegated to whatever listeners the standard button pane attached to its
        // refresh button, by simulating a click.
        windowButtonPane.getRefreshButton().doClick();
    }
}
