/*
 * Validates that a required text field holds a number, optionally limited to integers, to
 * non-negative values and to a closed range. Every constructor chains to the six-argument form;
 * the range-only constructor allows negatives and decimals, so the bounds alone decide. Rules run
 * in this order: empty check, locale-aware parse, sign, integrality, then range, and the first
 * failing rule wins.
 */
package com.obriren.bb2.gui.swing.rule;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.JTextComponent;

public class NumberChecker
    extends NotEmptyChecker
{
    /**
     * By default the range covers all finite doubles; negatives are governed by allowNegative.
     */
    private double minValue = -Double.MAX_VALUE;
    private double maxValue = Double.MAX_VALUE;
    /**
     * When true, any value with a fractional part fails; for example, 2.5 fails and 3.0 passes.
     */
    private boolean isInteger;
    private boolean allowNegative;

    public NumberChecker(String name, JTextComponent textField)
    {
        this(name, textField, false, false);
    }

    public NumberChecker(String name, JTextComponent textField, boolean isInteger)
    {
        this(name, textField, isInteger, false);
    }

    public NumberChecker(String name, JTextComponent textField, boolean isInteger, boolean allowNegative)
    {
        this(name, textField, isInteger, allowNegative, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public NumberChecker(String name, JTextComponent textField, double minValue,
                         double maxValue)
    {
        this(name, textField, false, true, minValue, maxValue);
    }

    public NumberChecker(String name, JTextComponent textField, boolean isInteger, boolean allowNegative,
                         double minValue, double maxValue)
    {
        super(name, textField);
        this.isInteger = isInteger;
        this.allowNegative = allowNegative;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void check() throws CheckException
    {
        super.check();
        try
        {
            String text = getTextField().getText();
            // NumberFormat uses the default locale and parses from the start of the text, stopping
            // at the first character it cannot read. In a US locale, "1,234" gives 1234, and
            // "12abc" gives 12. Only text with no leading number raises ParseException.
            double value = NumberFormat.getInstance().parse(text).doubleValue();

            if (!allowNegative && value < 0)
            {
                // This CheckException is not caught by the ParseException handler below, so these
                // messages reach the caller unchanged.
                throw new CheckException(getName() + " Should Not Be Negative");
            }
            if (isInteger && value != Math.rint(value))
            {
                throw new CheckException(getName() + " Should Be An Integer");
            }
            // Bounds are inclusive: with minValue 1 and maxValue 10, 10 passes and 10.5 fails. The
            // message prints the bounds as doubles, for example "Should Between 1.0 And 10.0".
            if ( (value < minValue) || (value > maxValue))
            {
                throw new CheckException(getName() + " Should Between "
                                         + minValue + " And " + maxValue);
            }
        }
        catch (ParseException ex)
        {
            throw new CheckException("Invalid Entry : " + getName());
        }
    }
}
