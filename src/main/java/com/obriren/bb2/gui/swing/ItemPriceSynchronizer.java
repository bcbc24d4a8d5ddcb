/*
 * Keeps the Swing text fields for one item line in step. Whenever quantity, price, discount
 * percent or tax rate is edited, or the price with tax in tax-inclusive mode, the shared document
 * listener calls updatePrices. That method parses the inputs and rewrites the derived discount,
 * net, extended, tax and grand totals. The constructor sets editability, writes zero defaults and
 * computes once, and only then attaches the listener, so wiring is complete before edits count.
 * The adjusting flag stops the recomputation from re-entering itself while it writes fields.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.math.BigDecimal;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ItemPriceSynchronizer {

    private JTextField txtQty = null;
    private JTextField txtPrice = null;
    private JTextField txtDiscount = null;
    private JTextField txtDiscountTotal = null;
    private JTextField txtNetPrice = null;
    private JTextField txtExtPrice = null;
    private JTextField txtTaxRate = null;
    private JTextField txtTaxTotal = null;
    private JTextField txtItemGrandTotal = null;
    private JTextField txtPriceWithTax = null;

    /**
     * True only when a price-with-tax field was given and the company setting asks for
     * tax-inclusive prices. The tax-inclusive field then becomes the input and the plain price
     * becomes a computed output. It stays false if the settings call fails.
     */
    private boolean usePriceWithTax = false;

    /**
     * One listener is shared by every input field, so any insert, removal or attribute change
     * recomputes the whole line.
     */
    private DocumentListener listener = new DocumentListener() {
        public void insertUpdate(DocumentEvent e) {
            updatePrices();
        }

        public void removeUpdate(DocumentEvent e) {
            updatePrices();
        }

        public void changedUpdate(DocumentEvent e) {
            updatePrices();
        }
    };

    /**
     * Re-entry guard, set while updatePrices writes fields, so document events fired by those
     * writes return at once instead of recursing.
     */
    private boolean adjusting = false;

    public ItemPriceSynchronizer(final JTextField txtQty, final JTextField txtPrice, final JTextField txtDiscount,
                                 final JTextField txtDiscountTotal, final JTextField txtNetPrice,
                                 final JTextField txtExtPrice, final JTextField txtTaxRate,
                                 final JTextField txtTaxTotal, final JTextField txtItemGrandTotal) {
        this(txtQty, txtPrice, txtDiscount, txtDiscountTotal, txtNetPrice, txtExtPrice, txtTaxRate,
                txtTaxTotal, txtItemGrandTotal, null);
    }
    public ItemPriceSynchronizer(final JTextField txtQty, final JTextField txtPrice, final JTextField txtDiscount,
                                 final JTextField txtDiscountTotal, final JTextField txtNetPrice,
                                 final JTextField txtExtPrice, final JTextField txtTaxRate,
                                 final JTextField txtTaxTotal, final JTextField txtItemGrandTotal, final JTextField txtPriceWithTax) {
        this.txtQty = txtQty;
        this.txtPrice = txtPrice;
        this.txtDiscount = txtDiscount;
        this.txtDiscountTotal = txtDiscountTotal;
        this.txtNetPrice = txtNetPrice;
        this.txtExtPrice = txtExtPrice;
        this.txtTaxRate = txtTaxRate;
        this.txtTaxTotal = txtTaxTotal;
        this.txtItemGrandTotal = txtItemGrandTotal;
        this.txtPriceWithTax = txtPriceWithTax;

        setEditable(txtQty, true);
        if (txtPriceWithTax == null) {
            setEditable(txtPrice, true);
        } else {
            // The company setting decides which price field the user types into, and the other one
            // is made read-only.
            try {
                CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
                usePriceWithTax = vo.isUseIncludeTaxCostforPO();
                txtPriceWithTax.setEditable(usePriceWithTax);
                txtPrice.setEditable(!usePriceWithTax);
                if (usePriceWithTax) {
                    // Gives the now read-only price field the background of a computed field.
                    txtPrice.setBackground(txtTaxTotal.getBackground());
                }
            } catch (ServerActionException e) {
                // On failure the error is shown and construction continues with usePriceWithTax
                // false; neither price field's editability is changed in this case.
                ClientUtil.showException(e);
            }
        }
        setEditable(txtDiscount, true);
        setEditable(txtTaxRate, true);
        setEditable(txtDiscountTotal, false);
        setEditable(txtNetPrice, false);
        setEditable(txtExtPrice, false);
        setEditable(txtTaxTotal, false);
        setEditable(txtItemGrandTotal, false);

        // Defaults are written before any listener is attached, so these writes trigger no
        // recomputation; the explicit call below fills the derived fields instead.
        this.txtQty.setText("0.0000");
        this.txtPrice.setText("0.0000");
        this.txtDiscount.setText("0.0000");
        this.txtDiscountTotal.setText("0.00");
        this.txtNetPrice.setText("0.00");
        this.txtExtPrice.setText("0.00");
        this.txtTaxRate.setText("0.0000");
        this.txtTaxTotal.setText("0.00");
        this.txtItemGrandTotal.setText("0.00");

        updatePrices();

        // Only the price field that is currently an input gets the listener: txtPrice when
        // tax-inclusive mode is off or absent, txtPriceWithTax when it is on.
        if (!usePriceWithTax || txtPriceWithTax == null) {
            txtPrice.getDocument().addDocumentListener(listener);
        }
        txtQty.getDocument().addDocumentListener(listener);
        txtDiscount.getDocument().addDocumentListener(listener);
        txtTaxRate.getDocument().addDocumentListener(listener);
        if (txtPriceWithTax != null) {
            if (usePriceWithTax) {
                txtPriceWithTax.getDocument().addDocumentListener(listener);
            }
        }
    }

    /**
     * Parses a field after trimming and removing commas, so 1,234.50 becomes 1234.50. Empty or
     * unparsable text yields zero rather than an error, so such input simply computes as 0.
     */
    private BigDecimal getBigDecimal(final JTextField c) {

        String text = c.getText().trim().replaceAll(",", "");
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException ex) {
            return BigDecimal.ZERO;
        }

    }

    private void updatePrices() {

        if (adjusting) {
            return;
        }
        adjusting = true;

        // Without a price-with-tax field, tax is added on top of the discounted extended price.
        // For example, qty 3, price 10, discount 10 and tax 5 give net 9.00, subtotal 30.00,
        // discount total 3.00, extended 27.00, tax 1.35 and grand 28.35.
        if (txtPriceWithTax == null) {

            BigDecimal HUNDRED = BigDecimal.valueOf(100);
            BigDecimal qty = getBigDecimal(txtQty);
            BigDecimal price = getBigDecimal(txtPrice);
            // Percentages become fractions; dividing by 100 always terminates, so the unscaled
            // divide cannot throw.
            BigDecimal discount = getBigDecimal(txtDiscount).divide(HUNDRED);
            BigDecimal taxRate = getBigDecimal(txtTaxRate).divide(HUNDRED);

            BigDecimal netPrice = price.multiply(BigDecimal.ONE.subtract(discount));

            // Each total is rounded half-up to cents before the next one is derived from it, so
            // later totals build on the rounded values.
            BigDecimal subTotal = qty.multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal discountTotal = subTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal extPrice = subTotal.subtract(discountTotal);
            BigDecimal taxTotal = extPrice.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal itemGrandTotal = extPrice.add(taxTotal);

            txtDiscountTotal.setText(ClientUtil.getNumberStringWithTwoDigits(discountTotal));
            txtNetPrice.setText(ClientUtil.getNumberStringWithTwoDigits(netPrice));
            txtExtPrice.setText(ClientUtil.getNumberStringWithTwoDigits(extPrice));
            txtTaxTotal.setText(ClientUtil.getNumberStringWithTwoDigits(taxTotal));
            txtItemGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(itemGrandTotal));
        } else {
            // In tax-inclusive mode the typed gross price is split back into a net price at the
            // company's decimal length, and that net price is written into txtPrice.
            if (usePriceWithTax) {
                BigDecimal HUNDRED = BigDecimal.valueOf(100);
                BigDecimal qty = getBigDecimal(txtQty);
                BigDecimal priceWithTax = getBigDecimal(txtPriceWithTax);
                BigDecimal discount = getBigDecimal(txtDiscount).divide(HUNDRED);
                BigDecimal taxRate = getBigDecimal(txtTaxRate).divide(HUNDRED);

                if (BigDecimal.ONE.add(taxRate).compareTo(BigDecimal.ZERO) == 0) {
                    // a tax rate of -100% would divide by zero below
                    adjusting = false;
                    return;
                }
                // Example with a decimal length of 4: a gross price of 10.50 at 5% tax gives a
                // price of 10.0000.
                BigDecimal price = priceWithTax.divide(BigDecimal.ONE.add(taxRate), CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP);

                BigDecimal netPrice = price.multiply(BigDecimal.ONE.subtract(discount));

                BigDecimal subTotal = qty.multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal discountTotal = subTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal extPrice = subTotal.subtract(discountTotal);
                // Tax here is the per-unit gap between the gross price and the derived net price,
                // times quantity, rather than a rate applied to extPrice. With qty 2 and the
                // figures above it is 1.00, giving a grand total of 21.00 when there is no
                // discount.
                BigDecimal taxTotal = priceWithTax.subtract(price).multiply(qty).setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal itemGrandTotal = extPrice.add(taxTotal);

                txtPrice.setText(ClientUtil.getNumberString(price, CompanySettingsUtil.getDecimalLength()));
                txtDiscountTotal.setText(ClientUtil.getNumberStringWithTwoDigits(discountTotal));
                txtNetPrice.setText(ClientUtil.getNumberStringWithTwoDigits(netPrice));
                txtExtPrice.setText(ClientUtil.getNumberStringWithTwoDigits(extPrice));
                txtTaxTotal.setText(ClientUtil.getNumberStringWithTwoDigits(taxTotal));
                txtItemGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(itemGrandTotal));
            } else {
                // The price-with-tax field is present but not an input here: price stays the
                // input, and the tax-inclusive price shown is price times (1 + tax rate), without
                // the discount.
                BigDecimal HUNDRED = BigDecimal.valueOf(100);
                BigDecimal qty = getBigDecimal(txtQty);
                BigDecimal discount = getBigDecimal(txtDiscount).divide(HUNDRED);
                BigDecimal taxRate = getBigDecimal(txtTaxRate).divide(HUNDRED);
                BigDecimal price = getBigDecimal(txtPrice);
                BigDecimal priceWithTax = price.multiply(BigDecimal.ONE.add(taxRate));

                BigDecimal netPrice = price.multiply(BigDecimal.ONE.subtract(discount));

                BigDecimal subTotal = qty.multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal discountTotal = subTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal extPrice = subTotal.subtract(discountTotal);
                BigDecimal taxTotal = extPrice.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal itemGrandTotal = extPrice.add(taxTotal);

                txtDiscountTotal.setText(ClientUtil.getNumberStringWithTwoDigits(discountTotal));
                txtNetPrice.setText(ClientUtil.getNumberStringWithTwoDigits(netPrice));
                txtExtPrice.setText(ClientUtil.getNumberStringWithTwoDigits(extPrice));
                txtTaxTotal.setText(ClientUtil.getNumberStringWithTwoDigits(taxTotal));
                txtItemGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(itemGrandTotal));
                txtPriceWithTax.setText(ClientUtil.getNumberString(priceWithTax, CompanySettingsUtil.getDecimalLength()));
            }
        }

        // Released after all writes, so the next user edit recomputes again.
        adjusting = false;
    }

    /**
     * Skips null fields, so optional fields can be passed to the editability calls.
     */
    private void setEditable(final JTextField c,
                             final boolean editable) {
        if (c != null) {
            c.setEditable(editable);
        }
    }

}
