/*
 * Shows one customer request for quote as a read-only detail window, with a header grid of
 * customer and address fields above a table of the requested items. setVO fills every field and
 * the item table from a result object and keeps that object in vo. Both button actions read the
 * RFQ number from vo, so setVO must have been given a non-null value before either button is used.
 * Create Quote asks the sales server to build a quote for the RFQ and opens it in a tab. Create
 * Address copies the RFQ's customer data into a new customer address under an ID the user types.
 * retrieveVO reloads the RFQ by number.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.SGCustRequestForQuoteResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.EmailBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.QuoteBrowserPane;
import com.obriren.bb2.gui.swing.renderer.PartWithoutPARenderer;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import twaver.ElementAttribute;

public class CRfqUI extends ClientUI implements DetailUI
{

    /**
     * The RFQ currently shown. It is set only by setVO or by a successful retrieveVO, and it is
     * null until then.
     */
    SGCustRequestForQuoteResult vo;
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,lookup|close");
    DisplayTextField txtCRfqNumber = new DisplayTextField();
    QuoteBrowserPane txtQuoteNumber = new QuoteBrowserPane();
    EmailBrowserPane txtUserEmail = new EmailBrowserPane();
    DisplayTextField txtContactName = new DisplayTextField();
    DisplayTextField txtName = new DisplayTextField();
    DisplayTextField txtAddr1 = new DisplayTextField();
    DisplayTextField txtAddr2 = new DisplayTextField();
    DisplayTextField txtCity = new DisplayTextField(SwingConstants.LEFT, 8);
    DisplayTextField txtState = new DisplayTextField(SwingConstants.LEFT, 8);
    DisplayTextField txtZip = new DisplayTextField(SwingConstants.LEFT, 8);
    DisplayTextField txtCountry = new DisplayTextField(SwingConstants.LEFT, 8);
    DisplayTextField txtLanguage = new DisplayTextField(SwingConstants.LEFT, 8);
    DisplayTextField txtCurrency = new DisplayTextField(SwingConstants.LEFT, 8);
    DisplayTextField txtPhone = new DisplayTextField(SwingConstants.LEFT, 8);
    DisplayTextField txtFax = new DisplayTextField(SwingConstants.LEFT, 8);
    JTextAreaLabel txtComments = new JTextAreaLabel();
    HyperElementTable table = new HyperElementTable();
    BB2UIButton btnCreateQuote = new BB2UIButton();
    BB2UIButton btnCreateAddress = new BB2UIButton();

    /**
     * Components are laid out before the item columns are registered and before the window is set
     * up. The fields stay empty until setVO is called.
     */
    public CRfqUI()
    {
        init();
        initTable();
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        JPanel mainPane = new JPanel(new BorderLayout(0, 10));
        add(mainPane);
        add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        // -2 = preferred size, -1 = fill
        double[] columns = {-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0};
        // Six rows of preferred height, one for each header line: the numbers and contact, email
        // and company, the two address lines, city to country, language to fax, and comments.
        double[] rows =    {-2.0, -2.0, -2.0, -2.0, -2.0, -2.0};
        // The eight columns alternate label and value. A value given four numbers, such as
        // "5,0,7,0", spans from column 5 to column 7 of row 0, taking the place of the last
        // label/value pair.
        JPanel infoPane = new JPanel(new TableLayoutEx(columns, rows, 5, 0));
        infoPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("QuoteUIGeneralPane.GeneralInformation"), new Insets(0, 10, 0, 10)));
        // The item table is added without a constraint, so it takes the centre of mainPane and all
        // remaining height, while the info grid sits above it.
        mainPane.add(new JScrollPane(table));
        mainPane.add(infoPane, BorderLayout.NORTH);

        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.CustomerRFQ")), "0,0");
        infoPane.add(txtCRfqNumber, "1,0");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Quote")), "2,0");
        infoPane.add(txtQuoteNumber, "3,0");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.ContactName")), "4,0");
        infoPane.add(txtContactName, "5,0,7,0");

        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.mail")), "0,1");
        infoPane.add(txtUserEmail, "1,1,3,1");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.CompanyName")), "4,1");
        infoPane.add(txtName, "5,1,7,1");

        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Address1")), "0,2");
        infoPane.add(txtAddr1, "1,2,3,2");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Address2")), "4,2");
        infoPane.add(txtAddr2, "5,2,7,2");

        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.City")), "0,3");
        infoPane.add(txtCity, "1,3");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.State")), "2,3");
        infoPane.add(txtState, "3,3");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Zip")), "4,3");
        infoPane.add(txtZip, "5,3");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Country")), "6,3");
        infoPane.add(txtCountry, "7,3");

        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Language")), "0,4");
        infoPane.add(txtLanguage, "1,4");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Currency")), "2,4");
        infoPane.add(txtCurrency, "3,4");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Phone")), "4,4");
        infoPane.add(txtPhone, "5,4");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Fax")), "6,4");
        infoPane.add(txtFax, "7,4");

        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Comments")), "0,5");
        infoPane.add(txtComments, "1,5,7,5");

        btnCreateQuote.setText(SalesUtil.getString("CRfqUI.CreateQuote"));
        btnCreateQuote.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                createQuoteAction();
            }
        });
        // Both extra buttons go in the left part of the window's button pane, separate from the
        // standard buttons.
        windowButtonPane.getLeftButtonPane().add(btnCreateQuote);

        btnCreateAddress.setText(SalesUtil.getString("CRfqUI.CreateAddress"));
        btnCreateAddress.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                createAddressAction();
            }
        });
        windowButtonPane.getLeftButtonPane().add(btnCreateAddress);

    }

    /**
     * Requires vo to be set. The server creates the quote for this RFQ, and the returned quote's
     * number opens the quote editor. If createUpdateUI returns null, no tab opens and this window
     * stays open. Otherwise the quote tab is shown and this window is disposed.
     */
    private void createQuoteAction()
    {
        try
        {
            QuoteVO quoteVo = SalesServerActionManager.getInstance().quoteForCRFQ(vo.getCrfqNumber());
            ClientUI ui = QuoteActionManager.createUpdateUI(this, quoteVo.getQuoteNumber());
            if (ui != null)
            {
                MainUI.getInstance().showTab(ui);
                dispose();
            }
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(this, e);
        }

    }

    /**
     * Creates a customer address from the RFQ under an ID entered by the user, then opens it for
     * editing. A cancelled prompt (null) or an empty entry does nothing. A ServerActionException
     * is only printed, and no message is shown.
     */
    private void createAddressAction() {
        try {
            String address = CommonUI.getInputText(this, SalesUtil.getString("CRfqUI.CustomerAddressID"));
            if (address == null || address.equals(""))
                return;
            // The ID is normalised before any check, so " ab12 " becomes "AB12". The existence
            // check and the new record both use that form.
            address = address.toUpperCase().trim();
            // If the ID is already in use, a message naming it is shown and the method stops
            // before anything is written.
            if (CVAddressActionManager.isAddressExistent(address)) {
                CommonUI.showMessage(this, new StringBuilder(String.valueOf(SalesUtil.getString("CRfqUI.DuplicateCustomerAddressID"))).append(address).append("\"").toString());
                return;
            }
            // The server builds the address from the RFQ's data. The typed ID is then put on the
            // address and on each contact's key, so every contact belongs to the new address.
            CustomerVendorAddressVO addVo = AddressServerActionManager.getInstance().constructCustomerVendorAddressForCRFQ(this.vo.getCrfqNumber());
            addVo.setId(address);
            if (addVo.getContacts() != null) {
                for (Object o : addVo.getContacts()) {
                    CustomerVendorContactVO contactVo = (CustomerVendorContactVO) o;
                    contactVo.getPk().setId(address);
                }
            }
            // The address is saved before its update window is opened, using the new ID and the
            // customer address type.
            AddressServerActionManager.getInstance().addCustomerVendorAddress(addVo);
            ClientUI ui = CVAddressActionManager.createUpdateUI(this, addVo.getId(), true, false, Constant.CVAddressType.CUSTOMER);
            if (ui != null) {
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException e) {
            e.printStackTrace();
        }
    }



    /**
     * Each column binds a property key of the BB2Node item elements to a localised header and, for
     * all but the description, its own renderer. The keys must match the item properties that
     * installTableData supplies, or the cells stay empty.
     */
    private void initTable()
    {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.crfqItemNumber", SalesUtil.getString("CRfqUI.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType", SalesUtil.getString("CRfqUI.Part"), false, new PartWithoutPARenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType", SalesUtil.getString("CRfqUI.Type"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.qty", SalesUtil.getString("CRfqUI.Qty"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit", SalesUtil.getString("CRfqUI.Unit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.weight", SalesUtil.getString("CRfqUI.Weight"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.weightUnit", SalesUtil.getString("CRfqUI.WeightUnit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", SalesUtil.getString("CRfqUI.Description"), false, true));
        table.registerElementClassAttributes(BB2Node.class, attributes);
    }


    /**
     * A null argument is ignored and leaves the window as it was. The RFQ number is turned into
     * text with "" + for the lookup pane and the number field.
     */
    public void setVO(SGCustRequestForQuoteResult vo)
    {
        if (vo == null)
            return;
        this.vo = vo;
        // The title ends with a double quote written after the RFQ number.
        setTitle(SalesUtil.getString("CRfqUI.CustomerRequestForQuote") + vo.getCrfqNumber() + "\"");
        windowButtonPane.getLookUpPane().setLookupText("" + vo.getCrfqNumber());
        table.installTableData(vo.getItems());
        txtCRfqNumber.setText("" + vo.getCrfqNumber());
        txtQuoteNumber.setText(vo.getQuoteNumber());
        txtUserEmail.setText(vo.getUserEmail());
        txtContactName.setText(vo.getContactName());
        txtName.setText(vo.getName());
        txtAddr1.setText(vo.getAddr1());
        txtAddr2.setText(vo.getAddr2());
        txtCity.setText(vo.getCity());
        txtState.setText(vo.getState());
        txtZip.setText(vo.getZip());
        txtCountry.setText(vo.getCountry());
        txtLanguage.setText(vo.getLanguage());
        txtCurrency.setText(vo.getCurrency());
        txtPhone.setText(vo.getPhone());
        txtFax.setText(vo.getFax());
        txtComments.setText(vo.getComments());

        // Create Quote is visible only while ClientUtil.isNullObject reports the quote number as
        // absent. An RFQ that already has a quote therefore cannot be quoted again from here.
        btnCreateQuote.setVisible(ClientUtil.isNullObject(vo.getQuoteNumber()));
    }

    /**
     * The lookup text is used unchanged as the key, and retrieveVO turns it back into an RFQ
     * number with toString.
     */
    public Object getLookUpPK(String text)
    {
        return text;
    }

    /**
     * A null key reloads the RFQ already held in vo; any other key names the RFQ to load. When the
     * server has no record, null is returned and vo keeps the previous RFQ. Only vo is replaced
     * here; the fields and table are not refilled.
     */
    public Object retrieveVO(Object key) throws ServerActionException
    {
        String crfqNumber;
        if (key == null)
        {
            crfqNumber = vo.getCrfqNumber();
        }
        else
        {
            crfqNumber = key.toString();
        }
        SGCustRequestForQuoteResult tempVo = SalesServerActionManager.getInstance().getSGCustRequestForQuoteResult(crfqNumber);
        if (tempVo == null)
            return null;
        else
        {
            vo = tempVo;
            return vo;
        }
    }

}
