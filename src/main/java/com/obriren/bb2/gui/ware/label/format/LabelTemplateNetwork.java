/*
 * Drawing canvas for a label template's layout, built on TNetwork. setVO turns each stored item
 * into a TextNode, PropertyNode or BarCodeNode at its saved position and size. getVO checks every
 * LabelNode, writes its name, label settings, geometry and font size back into its item object,
 * and then replaces the VO's item set. The background draws the label outline from the VO's width,
 * height and orientation, so setVO has to run before the canvas paints. In editable mode a toolbar
 * creates nodes, a listener gives each new node a fresh item and key, and name edits refresh
 * display names; read-only mode removes the toolbar and blocks moving.
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.common.LabelTemplateItemPK;
import com.obriren.bb2.common.LabelTemplateItemVO;
import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.print.template.NetworkRulerSetter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import twaver.Element;
import twaver.Grid;
import twaver.MovableFilter;
import twaver.ResizableFilter;
import twaver.TWaverUtil;
import twaver.network.InteractionEvent;
import twaver.network.InteractionListener;
import twaver.network.TNetwork;
import twaver.network.background.AbstractBackground;
import twaver.network.toolbar.NetworkCreateNodeButton;
import twaver.web.svg.network.SVGContext;
import twaver.web.svg.network.SVGStruct;

/**
 * 标签模板画布
 */
public class LabelTemplateNetwork
        extends TNetwork {

    /**
     * Fixed at construction; init uses it to decide whether the toolbar, the listeners and
     * keyboard editing are installed.
     */
    private boolean editable = false;

    /**
     * Shared by setVO, getVO, the background painter and the node-creation listener, all of which
     * read it.
     */
    private LabelTemplateVO vo;

    public LabelTemplateNetwork(boolean editable) {
        this.editable = editable;
        init();
    }

    private void init() {
        // Rulers are added in both modes.
        NetworkRulerSetter ns = new NetworkRulerSetter();
        ns.setRulerForNetwork(this);

        if (editable) {
            setEnsureVisibleOnSelected(true);

            setEnableDeleteWithKeyboard(true);
            setEnableCopyPasteWithKeyboard(true);

            initToolBar();
            initListener();
        }
        else {
            // Read-only mode has no toolbar and a filter that refuses every move.
            setToolbar(null);

            addMovableFilter(new MovableFilter() {
                @Override
                public boolean isMovable(Element element) {
                    return false;
                }
            });
        }

        setBackground(new AbstractBackground() {
            @Override
            public void paintContent(Graphics2D g, double zoom, Rectangle viewportRect) {
                // Landscape swaps the axes: a template stored as width 100 and height 50, drawn in
                // landscape, gets width 50 and height 100 here.
                int width = vo.isPortraitOrientation() ? vo.getWidth() : vo.getHeight();
                int height = vo.isPortraitOrientation() ? vo.getHeight() : vo.getWidth();
                // Two 2-unit ticks mark the bottom-right corner, then dashed lines trace the right
                // and bottom edges from the axes.
                g.drawLine(width, height, width, height - 2);
                g.drawLine(width, height, width - 2, height);

                g.setStroke(TWaverUtil.createDashStroke(1));
                g.drawLine(width, 0, width, height);
                g.drawLine(0, height, width, height);
            }

            @Override
            public Dimension getBackgroundSize() {
                return null;
            }

            @Override
            public SVGStruct toSVG(SVGContext context) {
                return null;
            }
        });
    }

    public void setVO(LabelTemplateVO vo) {
        this.vo = vo;

        // Nodes are added to whatever the data box already holds; nothing is cleared first.
        if (vo.getItems() != null) {
            for (LabelTemplateItemVO item : vo.getItems()) {
                LabelNode node = null;

                // The item type picks the node class. Any other type, including an empty one,
                // yields no node, and that item is skipped.
                if ("Label".equals(item.getItemType())) {
                    node = new TextNode();
                }
                else if ("Property".equals(item.getItemType())) {
                    node = new PropertyNode();
                }
                else if ("Barcode".equals(item.getItemType())) {
                    node = new BarCodeNode();
                }

                if (node != null) {
                    node.setUserObject(item);
                    node.setName(item.getName());
                    // Property and barcode nodes with a non-empty name get a translated display
                    // name from "LabelNameRenderer." plus the name; text nodes keep their plain
                    // name.
                    if ((node instanceof PropertyNode || node instanceof BarCodeNode) && !"".equals(node.getName())) {
                        node.setDisplayName(WareHouseUtil.getString("LabelNameRenderer." + item.getName()));
                    }
                    node.putLabelVisible(item.isLabelVisible());
                    node.putLabelPosition(item.getLabelPosition());
                    node.setLocation(item.getX(), item.getY());
                    node.setWidthSize(item.getWidth());
                    node.setHeightSize(item.getHeight());

                    // A stored font size of 0 becomes 1. The size is kept as the "label_font_size"
                    // property, and the drawn font is 20 times that, e.g. size 3 draws at 60.
                    int fontSize = item.getFontSize() == 0 ? 1 : item.getFontSize();
                    node.putClientProperty("label_font_size", fontSize);
                    node.putLabelFont(TWaverUtil.getFont(Font.PLAIN, fontSize * 20));

                    getDataBox().addElement(node);
                }
            }
        }
    }

    public boolean getVO() {
        // The bounds rectangle starts at the origin and is the oriented label size plus one in
        // each direction, e.g. portrait width 100 and height 50 gives 101 x 51.
        int width = vo.isPortraitOrientation() ? vo.getWidth() + 1 : vo.getHeight() + 1;
        int height = vo.isPortraitOrientation() ? vo.getHeight() + 1 : vo.getWidth() + 1;
        Rectangle rect = new Rectangle(width, height);
        // elementList holds what the canvas finds within that rectangle; a node missing from it is
        // rejected as out of bounds below.
        List elementList = getElementsAt(rect, false);

        Set<LabelTemplateItemVO> items = new HashSet<LabelTemplateItemVO>();
        // Validation and copy-back share one pass. At the first failing node the method returns
        // false with only that node selected. Item objects of nodes handled earlier may already be
        // updated, but vo's item set is not replaced.
        for (Object obj : getDataBox().getAllElements()) {
            if (obj instanceof LabelNode) {
                LabelNode node = (LabelNode) obj;

                if ((node instanceof PropertyNode || node instanceof BarCodeNode) && "".equals(node.getName())) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("LabelTemplateNetwork.NameCannotbeEmpty"));
                    getDataBox().getSelectionModel().clearSelection();
                    node.setSelected(true);
                    return false;
                }
                if (elementList != null && !elementList.contains(node)) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("LabelTemplateNetwork.OutofBound"));
                    getDataBox().getSelectionModel().clearSelection();
                    node.setSelected(true);
                    return false;
                }

                // The user object is the LabelTemplateItemVO attached either in setVO or by the
                // node-creation listener.
                LabelTemplateItemVO item = (LabelTemplateItemVO) node.getUserObject();
                item.setName(node.getName());
                item.setLabelVisible(node.isLabelVisible());
                item.setLabelPosition(node.getLabelPosition());
                item.setX((int) node.getX());
                item.setY((int) node.getY());
                item.setWidth(node.getWidth());
                item.setHeight(node.getHeight());
                // The font size is read back from the "label_font_size" client property, not from
                // the drawn font.
                item.setFontSize((Integer) node.getClientProperty("label_font_size"));
                items.add(item);
            }
        }

        // Items are gathered into a new set, so nodes deleted from the canvas drop out of the VO.
        vo.setItems(items);

        return true;
    }

    private void initToolBar() {
        // Default toolbar buttons are removed so that only the three create buttons remain.
        getToolbar().removeAll();

        NetworkCreateNodeButton btnCreateLabel = new NetworkCreateNodeButton(this, TextNode.class);
        btnCreateLabel.setIcon(IconStore.TEXT_ICON);
        btnCreateLabel.setText(WareHouseUtil.getString("LabelTemplateNetwork.Label"));
        btnCreateLabel.setToolTipText(WareHouseUtil.getString("LabelTemplateNetwork.CreateLabel"));
        getToolbar().add(btnCreateLabel);

        NetworkCreateNodeButton btnCreateProperty = new NetworkCreateNodeButton(this, PropertyNode.class);
        btnCreateProperty.setIcon(IconStore.EDIT_CAPTIONS_ICON);
        btnCreateProperty.setText(WareHouseUtil.getString("LabelTemplateNetwork.Property"));
        btnCreateProperty.setToolTipText(WareHouseUtil.getString("LabelTemplateNetwork.CreateProperty"));
        getToolbar().add(btnCreateProperty);

        NetworkCreateNodeButton btnCreateBarcode = new NetworkCreateNodeButton(this, BarCodeNode.class);
        btnCreateBarcode.setIcon(IconStore.BARCODE_ICON);
        btnCreateBarcode.setText(WareHouseUtil.getString("LabelTemplateNetwork.BarCode"));
        btnCreateBarcode.setToolTipText(WareHouseUtil.getString("LabelTemplateNetwork.CreateBarCode"));
        getToolbar().add(btnCreateBarcode);

        addInteractionListener(new InteractionListener() {
            @Override
            public void interactionPerformed(InteractionEvent e) {
                // type 1: a node has just been created
                if (e.getType() == 1 && e.getSource() instanceof LabelNode) {
                    LabelNode element = (LabelNode) e.getSource();

                    // The new item's key pairs the template's ii with a number from
                    // ClientUtil.getNextItemNumber over the data box and the "pk.itemNumber" key.
                    // The item type comes from the node class.
                    LabelTemplateItemPK pk = new LabelTemplateItemPK(vo.getIi(), ClientUtil.getNextItemNumber(getDataBox(), "pk.itemNumber", 3, true, element));
                    LabelTemplateItemVO item = new LabelTemplateItemVO();
                    item.setItemType(element.getLabelTemplateItemType());
                    item.setPk(pk);
                    element.setUserObject(item);

                    // The newly created node becomes the only selection.
                    getDataBox().getSelectionModel().clearSelection();
                    element.setSelected(true);
                }

                // type 3: a move has ended; attach a moved grid to the grid cell it was dropped on
                Element element = getDataBox().getLastSelectedElement();
                // This branch runs whenever the last selected element is a Grid and the event type
                // is 3. It then looks at what lies under the grid's location.
                if (element instanceof Grid && e.getType() == 3) {
                    Grid grid = (Grid) element;

                    Point p = element.getLocation();
                    List elementList = getElementsLogicalAt(p);

                    // The moved grid is removed from the hit list so that the first remaining
                    // element is what it was dropped onto.
                    elementList.remove(element);
                    int size = elementList.size();
                    if (size > 0) {
                        Element backEl = (Element) elementList.get(0);
                        if (backEl instanceof Grid) {
                            Grid host = (Grid) backEl;

                            Insets padding = host.getPadding();
                            Insets border = host.getBorder();

                            // An existing host is kept, and only a different host is assigned.
                            if (grid.getHost() != host) {
                                grid.setHost(host);
                            }

                            // Each cell rectangle is widened by the host's padding on every side,
                            // and outer cells also by the border. For example, with a left border
                            // of 4, column 0's rectangle starts 4 units further left, so a drop on
                            // that edge still maps to column 0.
                            int column = host.getColumnCount();
                            int row = host.getRowCount();
                            for (int i = 0; i < column; i++) {
                                for (int j = 0; j < row; j++) {
                                    Rectangle rect = host.getCellRect(i, j);

                                    if (padding != null) {
                                        rect.width = rect.width + padding.left + padding.right;
                                        rect.height = rect.height + padding.top + padding.bottom;
                                        rect.x -= padding.left;
                                        rect.y -= padding.top;
                                    }

                                    if (border != null) {
                                        if (i == 0) {
                                            rect.width += border.left;
                                            rect.x -= border.left;
                                        }
                                        if (i == column - 1) {
                                            rect.width += border.right;
                                        }
                                        if (j == 0) {
                                            rect.height += border.top;
                                            rect.y -= border.top;
                                        }
                                        if (j == row - 1) {
                                            rect.height += border.bottom;
                                        }
                                    }

                                    if (rect.contains(p)) {
                                        grid.setColumnIndex(i);
                                        grid.setRowIndex(j);
                                        // The first matching cell wins and ends the handler.
                                        return;
                                    }
                                }
                            }
                            // If no cell contains the point, the grid keeps the new host and its
                            // previous row and column.
                            return;
                        }
                    }

                    // A grid dropped on nothing, or on a non-grid element, is detached from its
                    // host.
                    grid.setHost(null);
                }
            }
        });
    }

    private void initListener() {
        // Every element may be resized in editable mode.
        setResizableFilter(new ResizableFilter() {
            @Override
            public boolean isResizable(Element element) {
                return true;
            }
        });

        setMovableFilter(new MovableFilter() {
            @Override
            public boolean isMovable(Element element) {
                // initListener runs only when editable is true, so this filter allows every move.
                return editable;
            }
        });

        getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Object obj = evt.getSource();
                if (obj instanceof LabelNode) {
                    LabelNode node = (LabelNode) evt.getSource();

                    // Renaming a property or barcode node to a non-empty name refreshes its
                    // translated display name with the same lookup that setVO uses.
                    if ((node instanceof PropertyNode || node instanceof BarCodeNode) && "name".equals(evt.getPropertyName()) && !"".equals(node.getName())) {
                        node.setDisplayName(WareHouseUtil.getString("LabelNameRenderer." + node.getName()));
                    }
                }
            }
        });
    }
}
