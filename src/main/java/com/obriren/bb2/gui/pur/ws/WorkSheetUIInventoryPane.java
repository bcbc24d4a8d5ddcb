/*
 * Shows one part's inventory figures as a two-row grid, where row 0 holds captions and row 1 holds
 * the matching values, column for column across thirteen columns. The constructor builds the
 * layout once through init. setData then pushes a PartInventoryVO into the widgets: the browser
 * panes and the MRP button receive the part key, and the plain display fields receive formatted
 * text. Each call to setData sets every value widget again. The nested MyGridLayout is a row-major
 * grid manager that gives all cells the same size.
 */
package com.obriren.bb2.gui.pur.ws;

import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.InSIPBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InSITBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InWIPBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.MRPButton;
import com.obriren.bb2.gui.swing.browserpane.OnDemandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnOrderBrowserPane;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class WorkSheetUIInventoryPane extends JPanel {
    /**
     * Grid layout manager where a positive row count fixes the rows and derives the columns from
     * the number of children; otherwise the column count fixes the columns and the rows are
     * derived.
     */
    class MyGridLayout implements java.awt.LayoutManager {
        int rowCount;
        int colCount;
        int hgap;
        int vgap;

        /**
         * Uses 5-pixel gaps in both directions.
         */
        public MyGridLayout(int rowCount, int colCount) {
            this(rowCount, colCount, 5, 5);
        }

        public MyGridLayout(int rows, int cols, int hgap, int vgap) {
            // At least one dimension must be non-zero, because layoutContainer divides the
            // component count by whichever of the two it uses.
            if ((rows == 0) && (cols == 0)
                    ) {
                throw new IllegalArgumentException(PurchasingUtil.getString("WorkSheetUIInventoryPane.rowsandcolscannotbothbezero"));
            }
            this.rowCount = rows;
            this.colCount = cols;
            this.hgap = hgap;
            this.vgap = vgap;
        }

        /**
         * The parent container keeps its own child list, so no per-component state is kept here
         * and adding or removing does nothing.
         */
        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        /**
         * Sizes every cell to the widest and tallest preferred size among the children, then
         * multiplies by the configured counts as given and adds gaps and insets. With 2 rows, 13
         * columns, 5-pixel gaps, no insets and a largest child of 40 by 20, the width is 13*40 +
         * 12*5 = 580 and the height is 2*20 + 1*5 = 45.
         */
        public java.awt.Dimension preferredLayoutSize(java.awt.Container parent) {
            java.awt.Insets insets = parent.getInsets();
            java.awt.Component[] children = parent.getComponents();
            int length = children.length;

            int prefWidth = 0;
            int prefHeight = 0;

            for (int i = 0; i < length; i++) {
                java.awt.Dimension prefSize = children[i].getPreferredSize();

                if (prefSize.width > prefWidth) {
                    prefWidth = prefSize.width;
                }
                if (prefSize.height > prefHeight) {
                    prefHeight = prefSize.height;
                }
            }

            return new java.awt.Dimension(insets.left + insets.right + (this.colCount * prefWidth) + ((colCount - 1) *
                    hgap), insets.top + insets.bottom + (this.rowCount * prefHeight) + ((rowCount - 1) * vgap));
        }

        /**
         * Applies the same largest-child rule to minimum sizes. The result is the column count
         * times the widest minimum, by the row count times the tallest minimum.
         */
        public java.awt.Dimension minimumLayoutSize(java.awt.Container parent) {
            java.awt.Component[] children = parent.getComponents();
            int length = children.length;

            int minWidth = 0;
            int minHeight = 0;

            for (int i = 0; i < length; i++) {
                java.awt.Dimension minSize = children[i].getMinimumSize();

                if (minSize.width > minWidth) {
                    minWidth = minSize.width;
                }
                if (minSize.height > minHeight) {
                    minHeight = minSize.height;
                }
            }

            return new java.awt.Dimension(this.colCount * minWidth, this.rowCount * minHeight);
        }

        public void layoutContainer(java.awt.Container parent) {
            // Holds the container's tree lock, as AWT layout code does, so the child list cannot
            // change while bounds are assigned.
            synchronized (parent.getTreeLock()) {
                java.awt.Insets insets = parent.getInsets();
                int ncomponents = parent.getComponentCount();
                int nrows = this.rowCount;
                int ncols = this.colCount;

                boolean ltr = parent.getComponentOrientation().isLeftToRight();

                // Returning on an empty container also stops the derived count from reaching zero.
                // With 2 rows, (0 + 2 - 1) / 2 = 0 columns, and the cell-width step would then
                // divide by zero.
                if (ncomponents == 0) {
                    return;
                }
                // Ceiling division: with 2 rows, 26 children give (26 + 1) / 2 = 13 columns and 27
                // children give 14. The configured column count plays no part whenever rows are
                // positive.
                if (nrows > 0) {
                    ncols = (ncomponents + nrows - 1) / nrows;
                } else {
                    nrows = (ncomponents + ncols - 1) / ncols;
                }

                // Total parent dimensions
                int w = parent.getWidth() - (insets.left + insets.right);
                int h = parent.getHeight() - (insets.top + insets.bottom);

                // Cell dimensions, including border padding
                w = (w - ((ncols - 1) * hgap)) / ncols;
                // Integer division drops the remainder, so leftover pixels stay unused at the far
                // edge. For example, 600 usable pixels over 13 columns with 5-pixel gaps gives
                // (600 - 60) / 13 = 41 per cell, leaving 7 pixels.
                h = (h - ((nrows - 1) * vgap)) / nrows;

                // Columns are walked in the outer loop, but the child index is row-major, so child
                // r*ncols + c lands in row r, column c. Indexes past the last child leave their
                // cells empty.
                if (ltr) {
                    for (int c = 0, x = insets.left; c < ncols; c++, x += w + this.hgap) {
                        for (int r = 0, y = insets.top; r < nrows;
                             r++, y += h + this.vgap) {
                            int i = r * ncols + c;
                            if (i < ncomponents) {
                                parent.getComponent(i).setBounds(x, y, w, h);
                            }
                        }
                    }
                } else {
                    // Right-to-left orientation starts one cell width in from the right inset and
                    // steps leftward, so column 0 sits at the right edge.
                    for (int c = 0, x = parent.getWidth() - insets.right - w; c < ncols;
                         c++, x -= w + this.hgap) {
                        for (int r = 0, y = insets.top; r < nrows;
                             r++, y += h + this.vgap) {
                            int i = r * ncols + c;
                            if (i < ncomponents) {
                                parent.getComponent(i).setBounds(x, y, w, h);
                            }
                        }
                    }
                }
            }
        }

        /**
         * New gaps take effect on the next layout pass, because every size calculation reads these
         * fields afresh. Nothing here triggers revalidation.
         */
        public void setHgap(int hgap) {
            this.hgap = hgap;
        }

        public void setVgap(int vgap) {
            this.vgap = vgap;
        }
    }

    MyGridLayout gridLayout1 = new MyGridLayout(2, 13);
    JLabel lbOnHand = new JLabel();
    /**
     * The browser panes receive both the part key and a quantity through setPartPK in setData,
     * unlike the plain text fields, which receive only text.
     */
    private OnHandBrowserPane txtOnHand = new OnHandBrowserPane();
    JLabel lbInWIP = new JLabel();
    JLabel lbOnDemand = new JLabel();
    JLabel lbOnOrder = new JLabel();
    JLabel lbMRP = new JLabel();
    JLabel lbMinQty = new JLabel();
    public JTextField txtMinQty = new DisplayTextField(4);
    JLabel lbMaxQty = new JLabel();
    public JTextField txtMaxQty = new DisplayTextField(4);
    JLabel lbLeadTime = new JLabel();
    public JTextField txtLeadTime = new DisplayTextField();
    JLabel lbQtrUsage = new JLabel();
    public JTextField txtQtrUsage = new DisplayTextField();
    JLabel lbYrUsage = new JLabel();
    public JTextField txtYearUsage = new DisplayTextField();
    JLabel lbAvgCost = new JLabel();
    public JTextField txtAvgCost = new DisplayTextField();
    /**
     * Holds btnMrp between two empty spacer labels and fills column 0 of the value row, under the
     * MRP caption.
     */
    JPanel paneMRP = new JPanel();
    MRPButton btnMrp = new MRPButton();
    public JTextField txtMRP = new DisplayTextField(PurchasingUtil.getString("WorkSheetUIInventoryPane.MRP"));
    private OnOrderBrowserPane txtOnOrder = new OnOrderBrowserPane();
    private OnDemandBrowserPane txtOnDemand = new OnDemandBrowserPane();
    private InWIPBrowserPane txtInWIP = new InWIPBrowserPane();
    
    InSIPBrowserPane txtInSIP = new InSIPBrowserPane();
    InSITBrowserPane txtInSIT = new InSITBrowserPane();
    
    /**
     * Default Constructor
     *
     */
    public WorkSheetUIInventoryPane() {
        // Any exception thrown while building the layout is reported through
        // ClientUtil.showException rather than propagated, so construction still returns a pane,
        // possibly only partly laid out.
        try {
            init();
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    /**
     * Set pane data.
     *
     * @param inventory
     */
    public void setData(PartInventoryVO inventory) {
        // A null inventory returns before any widget is touched, so whatever a previous call
        // displayed stays visible.
        if (inventory == null)
            return;

        // Each pane gets the same part key alongside its own figure.
        txtOnHand.setPartPK(inventory.getPk(), inventory.getOnhand());
        txtInWIP.setPartPK(inventory.getPk(), inventory.getWorkInProcessQty());
        txtOnDemand.setPartPK(inventory.getPk(), inventory.getOnDemandQty());
        txtOnOrder.setPartPK(inventory.getPk(), inventory.getOnOrderQty());
        
        // Min and max quantities are shown through plain string concatenation. Lead time and usage
        // go through ClientUtil's number formatting, and average cost goes through its
        // controlled-decimal variant.
        txtMinQty.setText(inventory.getMinQty() + "");
        txtMaxQty.setText(inventory.getMaxQty() + "");
        txtLeadTime.setText(ClientUtil.getNumberString(inventory.getLeadTime()));
        txtQtrUsage.setText(ClientUtil.getNumberString(inventory.getQuarterUsage()));
        txtYearUsage.setText(ClientUtil.getNumberString(inventory.getYearUsage()));
        txtAvgCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getAverageCost()));


        txtInSIP.setPartPK(inventory.getPk(),inventory.getShipInProcessQty());
        txtInSIT.setPartPK(inventory.getPk(),inventory.getShipInTransactionQty());
        
        // The MRP button takes only the part key, with no quantity.
        btnMrp.setPartPK(inventory.getPk());
    }

    private void init() {
        // Every caption is centered horizontally and pinned to the bottom of its cell, so it sits
        // directly above its value in the row below.
        lbOnHand.setHorizontalAlignment(SwingConstants.CENTER);
        lbOnHand.setHorizontalTextPosition(SwingConstants.CENTER);
        lbOnHand.setText(PurchasingUtil.getString("WorkSheetUIInventoryPane.OnHand"));
        lbOnHand.setVerticalAlignment(SwingConstants.BOTTOM);
        lbOnHand.setVerticalTextPosition(SwingConstants.BOTTOM);
        lbInWIP.setHorizontalAlignment(SwingConstants.CENTER);
        lbInWIP.setHorizontalTextPosition(SwingConstants.CENTER);
        lbInWIP.setText(PurchasingUtil.getString("WorkSheetUIInventoryPane.InWIP"));
        lbInWIP.setVerticalAlignment(SwingConstants.BOTTOM);
        lbInWIP.setVerticalTextPosition(SwingConstants.BOTTOM);
        lbOnDemand.setRequestFocusEnabled(true);
        lbOnDemand.setHorizontalAlignment(SwingConstants.CENTER);
        lbOnDemand.setHorizontalTextPosition(SwingConstants.CENTER);
        lbOnDemand.setText(PurchasingUtil.getString("WorkSheetUIInventoryPane.OnDemand"));
        lbOnDemand.setVerticalAlignment(SwingConstants.BOTTOM);
        lbOnDemand.setVerticalTextPosition(SwingConstants.BOTTOM);
        lbOnOrder.setHorizontalAlignment(SwingConstants.CENTER);
        lbOnOrder.setHorizontalTextPosition(SwingConstants.CENTER);
        lbOnOrder.setText(PurchasingUtil.getString("WorkSheetUIInventoryPane.OnOrder"));
        lbOnOrder.setVerticalAlignment(SwingConstants.BOTTOM);
        lbOnOrder.setVerticalTextPosition(SwingConstants.BOTTOM);
        lbMRP.setHorizontalAlignment(SwingConstants.CENTER);
        lbMRP.setHorizontalTextPosition(SwingConstants.CENTER);
        lbMRP.setText(PurchasingUtil.getString("WorkSheetUIInventoryPane.MRP"));
        lbMRP.setVerticalAlignment(SwingConstants.BOTTOM);
        lbMRP.setVerticalTextPosition(SwingConstants.BOTTOM);
        lbMinQty.setHorizontalAlignment(SwingConstants.CENTER);
        lbMinQty.setHorizontalTextPosition(SwingConstants.CENTER);
        lbMinQty.setText(PurchasingUtil.getString("WorkSheetUIInventoryPane.MinQty"));
        lbMinQty.setVerticalAlignment(SwingConstants.BOTTOM);
        lbMinQty.setVerticalTextPosition(SwingConstants.BOTTOM);
        lbMaxQty.setHorizontalAlignment(SwingConstants.CENTER);
        lbMaxQty.setHorizontalTextPosition(SwingConstants.CENTER);
        lbMaxQty.setText(PurchasingUtil.getString("WorkSheetUIInventoryPane.MaxQty"));
        lbMaxQty.setVerticalAlignment(SwingConstants.BOTTOM);
        lbMaxQty.setVerticalTextPosition(SwingConstants.BOTTOM);
        lbLeadTime.setHorizontalAlignment(SwingConstants.CENTER);
        lbLeadTime.setHorizontalTextPosition(SwingConstants.CENTER);
        lbLeadTime.setText(PurchasingUtil.getString("WorkSheetUIInventoryPane.LeadTime"));
        lbLeadTime.setVerticalAlignment(SwingConstants.BOTTOM);
        lbLeadTime.setVerticalTextPosition(SwingConstants.BOTTOM);
        lbQtrUsage.setHorizontalAlignment(SwingConstants.CENTER);
        lbQtrUsage.setHorizontalTextPosition(SwingConstants.CENTER);
        lbQtrUsage.setText(PurchasingUtil.getString("WorkSheetUIInventoryPane.QtrUsage"));
        lbQtrUsage.setVerticalAlignment(SwingConstants.BOTTOM);
        lbQtrUsage.setVerticalTextPosition(SwingConstants.BOTTOM);
        lbYrUsage.setHorizontalAlignment(SwingConstants.CENTER);
        lbYrUsage.setHorizontalTextPosition(SwingConstants.CENTER);
        lbYrUsage.setText(PurchasingUtil.getString("WorkSheetUIInventoryPane.YrUsage"));
        lbYrUsage.setVerticalAlignment(SwingConstants.BOTTOM);
        lbYrUsage.setVerticalTextPosition(SwingConstants.BOTTOM);
        lbAvgCost.setHorizontalAlignment(SwingConstants.CENTER);
        lbAvgCost.setHorizontalTextPosition(SwingConstants.CENTER);
        lbAvgCost.setText(PurchasingUtil.getString("WorkSheetUIInventoryPane.AvgCost"));
        lbAvgCost.setVerticalAlignment(SwingConstants.BOTTOM);
        lbAvgCost.setVerticalTextPosition(SwingConstants.BOTTOM);
        // paneMRP has three columns, with empty labels at 0,0 and 2,0 acting as spacers so btnMrp
        // takes the middle cell.
        paneMRP.setLayout(new TableLayoutEx(new double[]{-1.0, -2.0, -1.0},
                                          new double[]{-2.0}, 5, 0));
        paneMRP.add(new JLabel(""), "0,0");
        paneMRP.add(btnMrp, "1,0");
        paneMRP.add(new JLabel(""), "2,0");
        // Thirteen column sizes and two row sizes. The constraint strings below address cells as
        // column,row, so a new column needs an extra entry here plus a matching caption and value
        // pair.
        this.setLayout(new TableLayoutEx(
            new double[]{-1.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0,
                         -1.0, -1.0},
            new double[]{-2.0,-2.0},5,0));
        this.add(lbMRP, "0,0");
        this.add(lbOnHand, "1,0");
        this.add(lbInWIP, "2,0");
        this.add(lbOnDemand, "3,0");
        this.add(lbOnOrder, "4,0");
        // The InSIP and InSIT captions are built inline from BB2Translator rather than held in
        // fields.
        this.add(new JLabel(BB2Translator.getString("InSIP"),SwingConstants.CENTER), "5,0");
        this.add(new JLabel(BB2Translator.getString("InSIT"),SwingConstants.CENTER), "6,0");
        this.add(lbMinQty, "7,0");
        this.add(lbMaxQty, "8,0");
        this.add(lbLeadTime, "9,0");
        this.add(lbQtrUsage, "10,0");
        this.add(lbYrUsage, "11,0");
        this.add(lbAvgCost, "12,0");
        // The value row repeats the caption order, so the widget at column k of row 1 is the value
        // for the caption at column k of row 0.
        this.add(paneMRP, "0,1");
        this.add(txtOnHand, "1,1");
        this.add(txtInWIP, "2,1");
        this.add(txtOnDemand, "3,1");
        this.add(txtOnOrder, "4,1");
        this.add(txtInSIP, "5,1");
        this.add(txtInSIT, "6,1");
        this.add(txtMinQty, "7,1");
        this.add(txtMaxQty, "8,1");
        this.add(txtLeadTime, "9,1");
        this.add(txtQtrUsage, "10,1");
        this.add(txtYearUsage, "11,1");
        this.add(txtAvgCost, "12,1");
        // Numeric display fields are right-aligned so their digits line up.
        txtAvgCost.setHorizontalAlignment(SwingConstants.RIGHT);
        txtLeadTime.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMaxQty.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMinQty.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMRP.setHorizontalAlignment(SwingConstants.RIGHT);
        txtQtrUsage.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYearUsage.setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
