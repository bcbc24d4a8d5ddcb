package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JPanel;

public class TwoPanelwithTableLayout extends JPanel {

    private JPanel panel1 = new JPanel();

    private JPanel panel2 = new JPanel();

    /**
     * Each half uses its own TableLayout, so the two panels lay out rows separately.
     */
    private TableLayout tl1 = new TableLayout(10, 5);
    private TableLayout tl2 = new TableLayout(10, 5);

    public TwoPanelwithTableLayout() {
        GridLayout gridLayout = new GridLayout();

        gridLayout.setVgap(5);
        gridLayout.setHgap(6);
        gridLayout.setColumns(2);
        this.setLayout(gridLayout);
        panel1.setLayout(tl1);

        panel2.setLayout(tl2);

        super.add(panel1);
        super.add(panel2);
    }

    private int whichPane = 0;


    // Components are placed in pairs: two into the left panel, the next two into the right, and so on.
    // The constraints are ignored.
    public void add(Component comp, Object constraints) {
        // k goes 0, 1, 2, 3 and then repeats. With 0 and 1 the component goes to the left panel,
        // with 2 and 3 to the right one: the 5th and 6th components go left, the 7th and 8th go
        // right.
        int k = whichPane % 4;

        whichPane++;
        if (k == 0 || k == 1)
            panel1.add(comp);
        else
            panel2.add(comp);
    }

}
