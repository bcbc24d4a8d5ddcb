package com.obriren.bb2.gui.swing.rule;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.JTextComponent;

/**
 * Requires a non-empty number between minValue and maxValue inclusive.
 */
public class NumberChecker
    extends NotEmptyChecker
{
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative, so by default zero
     * and negatives fail the range test.
     */
    private double minValue = Double.MIN_VALUE;
    private double maxValue = Double.MAX_VALUE;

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
        this(name, textField, isInteger, allowNegative, Double.MIN_VALUE, Double.MAX_VALUE);
    }

    public NumberChecker(String name, JTextComponent textField, double minValue,
                         double maxValue)
    {
        this(name, textField, false, false, minValue, maxValue);
    }

    public NumberChecker(String name, JTextComponent textField, boolean isInteger, boolean allowNegative,
                         double minValue, double maxValue)
    {
        // isInteger and allowNegative are accepted but not stored, so they have no effect on
        // check().
        super(name, textField);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void check() throws CheckException
    {
        super.check();
        try
        {
            String text = getTextField().getText();
            // NumberFormat parses a leading number and ignores trailing text, e.g. "12abc" reads
            // as 12; parsing follows the default locale.
            double value = NumberFormat.getInstance().parse(text).doubleValue();

            // With the defaults, 0 fails because 0 < Double.MIN_VALUE.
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
