/*
 * Lays out two labelled inputs in a row with the label-value layout used across the home page,
 * followed by the help button and the search button. It exposes the inputs and labels through
 * getters, so subclasses can read them when they build the search result UI.
 */
package com.obriren.bb2.gui.swing.homepage;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class HomePageDoubleRowSearchPane extends HomePageBaseSearchPane {
    private JComponent componentOne = null;
    private JComponent componentTwo = null;
    private JLabel labelOne = null;
    private JLabel labelTwo = null;

    public HomePageDoubleRowSearchPane(String labelOneText, String labelTwoText, JComponent componentOne, JComponent componentTwo, String buttonText) {
        super(buttonText);
        // This replaces the TableLayout set by the base constructor.
        setLayout(createLabelValueLayout());
        this.componentOne = componentOne;
        this.componentTwo = componentTwo;
        // Only text fields get a fixed width of ten columns; other input types keep their own
        // size.
        if (componentOne instanceof JTextField) {
            ((JTextField) componentOne).setColumns(10);
        }
        if (componentTwo instanceof JTextField) {
            ((JTextField) componentTwo).setColumns(10);
        }
        labelOne = new JLabel(labelOneText);
        labelTwo = new JLabel(labelTwoText);
        add(labelOne, null);
        add(componentOne, null);
        add(labelTwo, null);
        add(componentTwo, null);
        // Both buttons are already children from the base constructor. Adding them again moves
        // them after the inputs, in the order the new layout places them.
        add(helpButton, null);
        add(getSearchButton(), null);
    }

    public JComponent getComponentOne() {
        return componentOne;
    }

    public JComponent getComponentTwo() {
        return componentTwo;
    }

    public JLabel getLabelOne() {
        return labelOne;
    }

    public JLabel getLabelTwo() {
        return labelTwo;
    }
}
