/*
 * One column group on the quick access page: a panel with a painted shadow frame that stacks title
 * labels, separator lines and panes from top to bottom. The constructor's empty border reserves
 * exactly the thickness of the edge images, so the children sit inside the frame that
 * paintComponent draws. addSearchPane is the entry point. It first adds a separator unless the
 * last child is a title. It then adds the title, dropping a separator that sits directly before
 * it. Finally it restyles and wraps the pane. The private helpers walk a search pane's children to
 * make them transparent and to move label text onto checkboxes.
 */
package free;

import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class FreeQuickAccessGroupPane extends HomePageGroupPane {

    /**
     * Fill given to each added pane and to the wrapper panels that addSearchPane builds, so they
     * blend with the group.
     */
    public static final Color GroupBackgroundColor = new Color(238, 238, 238);
    /**
     * Fill of the extra inner panel used only for add panes.
     */
    public static final Color GroupAddBackgroundColor = new Color(202, 223, 241);
    private ImageIcon leftShadowImage = FreeUtil.getImageIcon("qickaccess_group_shadow_left.png");
    private ImageIcon rightShadowImage = FreeUtil.getImageIcon("qickaccess_group_shadow_right.png");
    private ImageIcon bottomShadowImage = FreeUtil.getImageIcon("qickaccess_group_shadow_bottom.png");
    private ImageIcon topShadowImage = FreeUtil.getImageIcon("qickaccess_group_shadow_top.png");
    private ImageIcon topLeftShadowImage = FreeUtil.getImageIcon("qickaccess_group_shadow_top_left.png");
    private ImageIcon topRightShadowImage = FreeUtil.getImageIcon("qickaccess_group_shadow_top_right.png");
    private ImageIcon leftBottomShadowImage = FreeUtil.getImageIcon("qickaccess_group_shadow_left_bottom.png");
    private ImageIcon rightBottomShadowImage = FreeUtil.getImageIcon("qickaccess_group_shadow_right_bottom.png");
    /**
     * Edge and corner sizes are read once from the images and reused by the border and by
     * paintComponent.
     */
    private int leftImageWidth = leftShadowImage.getIconWidth();
    private int rightImageWidth = rightShadowImage.getIconWidth();
    private int bottomImageHeight = bottomShadowImage.getIconHeight();
    private int topImageHeight = topShadowImage.getIconHeight();
    private int leftBottomImageWidth = leftBottomShadowImage.getIconWidth();
    private int leftBottomImageHeight = leftBottomShadowImage.getIconHeight();
    private int rightBottomImageWidth = rightBottomShadowImage.getIconWidth();
    private int rightBottomImageHeight = rightBottomShadowImage.getIconHeight();
    private int topLeftImageWidth = topLeftShadowImage.getIconWidth();
    private int topRightImageWidth = topRightShadowImage.getIconWidth();

    public FreeQuickAccessGroupPane() {
        setBorder(null);
        setOpaque(true);
        // The insets equal the edge image sizes. For example, a 6 px top image and 4 px side
        // images give insets of 6, 4, bottom height and 4.
        setBorder(new EmptyBorder(topImageHeight, leftImageWidth, bottomImageHeight, rightImageWidth));
    }

    @Override
    public void paintComponent(Graphics g) {
        // The background is filled first. The top edge is then stretched between the two top
        // corners: with a width of 200 and 10 px corners, it covers x 10 to 190.
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(topShadowImage.getImage(), topLeftImageWidth, 0, getWidth() - topLeftImageWidth - topRightImageWidth, topImageHeight, null);
        g.drawImage(topLeftShadowImage.getImage(), 0, 0, null);
        g.drawImage(topRightShadowImage.getImage(), getWidth() - topRightImageWidth, 0, null);

        // The sides, the bottom edge and the bottom corners are placed using the preferred height,
        // not the current height. If the group is taller than preferred, the frame therefore ends
        // above the bottom and only background shows below it.
        g.drawImage(rightShadowImage.getImage(), getWidth() - rightImageWidth, topImageHeight, rightImageWidth, getPreferredSize().height - rightBottomImageHeight - topImageHeight, null);
        g.drawImage(bottomShadowImage.getImage(), leftBottomImageWidth, getPreferredSize().height - bottomImageHeight, getWidth() - leftBottomImageWidth - rightBottomImageWidth, bottomImageHeight, null);
        g.drawImage(rightBottomShadowImage.getImage(), getWidth() - rightImageWidth, getPreferredSize().height - rightBottomImageHeight, null);
        g.drawImage(leftShadowImage.getImage(), 0, topImageHeight, leftImageWidth, getPreferredSize().height - leftBottomImageHeight - topImageHeight, null);
        g.drawImage(leftBottomShadowImage.getImage(), 0, getPreferredSize().height - leftBottomImageHeight, null);
    }

    private void addSeparator() {

        // An empty group gets no separator, and none is added after a title label, so a title
        // stays directly above its content.
        if (getComponentCount() > 0) {
            Component lastComponent = getComponent(getComponentCount() - 1);
            if (lastComponent instanceof FreeQuickAccessTitleLabel)
                return;
            add(new FreeQuickAccessSeparatorLine());
        }
    }

    @Override
    public void addSearchPane(JPanel pane, String title, int color, final JLabel label) {

        if (getComponentCount() > 0) {
            // In the free version a separator is added only when the last child is not already
            // one, so two separators never follow each other there.
            if (VersionManager.isFreeVersion()) {
                if (!(getComponent(getComponentCount() - 1) instanceof FreeQuickAccessSeparatorLine))
                    addSeparator();
            } else {
                addSeparator();
            }
        }

        if (title != null && !title.equals("")) {
            // A label passed in by the caller is reused; otherwise a new title label is created.
            final JLabel titleLable = label == null ? new FreeQuickAccessTitleLabel() : label;
            titleLable.setText(title);

            // A separator directly before the title is removed, so a title never follows a
            // separator.
            if (getComponentCount() > 0) {
                Component lastComponent = getComponent(getComponentCount() - 1);
                if (lastComponent instanceof FreeQuickAccessSeparatorLine)
                    remove(lastComponent);
            }
            add(titleLable, null);
        }

        if (pane != null) {
            pane.setBackground(GroupBackgroundColor);
            // A search pane loses its own border and button. The button is then placed below the
            // pane inside a new wrapper panel with a horizontal gap of 5.
            if (pane instanceof HomePageBaseSearchPane) {
                JPanel freePane = new JPanel(new BorderLayout(5, 0));
                final HomePageBaseSearchPane searchPane = (HomePageBaseSearchPane) pane;
                changeCheckBoxLable(searchPane);
                searchPane.remove(searchPane.getSearchButton());
                searchPane.setBorder(null);
                freePane.setBackground(GroupBackgroundColor);
                // An add pane gets an extra inner panel with the light fill and 8 px padding, and
                // the wrapper gets only 4 px side padding. Other search panes get 10 px padding on
                // every side.
                if (searchPane instanceof HomePageAddPane) {
                    JPanel colorPane = new JPanel(new BorderLayout());
                    colorPane.add(searchPane, BorderLayout.CENTER);
                    colorPane.add(searchPane.getSearchButton(), BorderLayout.SOUTH);
                    freePane.add(colorPane, BorderLayout.CENTER);
                    colorPane.setBackground(GroupAddBackgroundColor);
                    colorPane.setOpaque(true);
                    colorPane.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
                    freePane.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
                } else {
                    freePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
                    freePane.add(searchPane);
                    freePane.add(searchPane.getSearchButton(), BorderLayout.SOUTH);
                }

                add(freePane);
            } else {
                // Panes that are not search panes are added directly, with 10 px padding.
                add(pane);
                pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            }
        }
    }

    /**
     * Walks the tree recursively. Checkboxes, display text fields and panels become non-opaque so
     * the group fill shows through. Other components keep their opacity, but the children of any
     * JComponent are still visited.
     */
    private void setOpaqueFalse(Component c) {
        if (c instanceof JCheckBox)
            ((JCheckBox) c).setOpaque(false);
        else if (c instanceof DisplayTextField)
            ((DisplayTextField) c).setOpaque(false);
        else if (c instanceof JPanel) {
            ((JPanel) c).setOpaque(false);
        }

        if (c instanceof JComponent) {
            JComponent jc = (JComponent) c;
            int count = jc.getComponentCount();
            for (int i = 0; i < count; i++) {
                Component child = jc.getComponent(i);
                setOpaqueFalse(child);
            }

        } else
            return;
    }

    /**
     * Pairs each checkbox with the nearest label before it. The label's text, passed through
     * StringUtil.removeLastColon, moves onto the checkbox, and the label is emptied. lastlb is not
     * reset, so a second checkbox after the same label takes the now empty text.
     */
    private void changeCheckBoxLable(HomePageBaseSearchPane searchPane) {

        int count = searchPane.getComponentCount();
        JLabel lastlb = null;
        for (int i = 0; i < count; i++) {
            Component c = searchPane.getComponent(i);
            // Each direct child, with its descendants, is made non-opaque before the label check.
            setOpaqueFalse(c);
            if (c instanceof JLabel) {
                lastlb = (JLabel) c;
                continue;
            }
            if (c instanceof JCheckBox)
                if (lastlb != null) {
                    ((JCheckBox) c).setText(StringUtil.removeLastColon(lastlb.getText()));
                    lastlb.setText("");
                }
        }
    }
}
