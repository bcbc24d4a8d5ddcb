/*
 * Builds the quick access page from XML. Each "panel" child of the root becomes one
 * FreeQuickAccessGroupPane column, and each element inside a panel becomes one entry in that
 * column. The three loadHomePage overloads share the same loop; they differ only in where the DOM
 * comes from: a stream, a resource path resolved against FreeUtil's class, or an already parsed
 * node. processPaneItem turns each item's code attribute into an object through
 * OperateCodeManager, hands it to the group, then strips HTML from labels and buttons and restyles
 * them. Exceptions are printed and swallowed, leaving whatever columns were added before the
 * failure.
 */
package free;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FreeQuickAccessPane extends JPanel {

    /**
     * White text colour applied by removeHtml to every label it reaches.
     */
    private Color groupTitleColor = Color.white;
    /**
     * Grey applied only to search buttons whose text starts with "<html>".
     */
    private Color groupButtonColor = new Color(128, 128, 128);
    /**
     * Holds the columns. It is the view of scroll, which never scrolls horizontally.
     */
    private JPanel mainPane = new JPanel();
    private JScrollPane scroll = new JScrollPane(mainPane);
    public FreeQuickAccessPane() {
        initSwing();
    }

    public FreeQuickAccessPane(String xml) {
        initSwing();
        loadHomePage(xml);
    }

    public FreeQuickAccessPane(Node node) {
        initSwing();
        loadHomePage(node);
        // Limits mainPane's preferred width to the viewport width and lays out again, repeating
        // what loadHomePage(Node) already does at its end.
        ClientUtil.setPreferredWidth(mainPane, scroll.getViewport().getSize().width);
        revalidate();
    }

    private void initSwing() {
        setLayout(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.getVerticalScrollBar().setBlockIncrement(10);
        scroll.getVerticalScrollBar().setUnitIncrement(100);
        scroll.setBorder(null);
        add(scroll);
    }

    public void loadHomePage(InputStream is) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // the stream may come from outside, so external entities are not resolved
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();

            Document doc = db.parse(is);
            Element root = doc.getDocumentElement();

            NodeList rootMenus = root.getChildNodes();

            if (rootMenus != null) {
                // With one fixed row, GridLayout works out the column count from the components
                // actually added, so the child count passed here has no effect. For example, three
                // panels give three equal columns with 10 px gaps.
                mainPane.setLayout(new GridLayout(1, rootMenus.getLength(), 10, 0));
                for (int i = 0; i < rootMenus.getLength(); i++) {
                    Node panel = rootMenus.item(i);
                    // Only element nodes named panel, in any letter case, become groups.
                    // Whitespace text and other elements are skipped.
                    if (panel.getNodeType() != Node.ELEMENT_NODE)
                        continue;
                    if (!panel.getNodeName().equalsIgnoreCase("panel"))
                        continue;
                    FreeQuickAccessGroupPane group = new FreeQuickAccessGroupPane();
                    processPaneItem(group, panel);
                    mainPane.add(group);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadHomePage(String xml) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();

            // The path is looked up as a class resource next to FreeUtil. If the resource is
            // missing, getResource returns null; the resulting exception is caught below, and no
            // columns are added.
            Document doc = db.parse(FreeUtil.class.getResource(xml).openStream());
            Element root = doc.getDocumentElement();

            NodeList rootMenus = root.getChildNodes();

            if (rootMenus != null) {
                mainPane.setLayout(new GridLayout(1, rootMenus.getLength(), 10, 0));
                for (int i = 0; i < rootMenus.getLength(); i++) {
                    Node panel = rootMenus.item(i);
                    if (panel.getNodeType() != Node.ELEMENT_NODE)
                        continue;
                    if (!panel.getNodeName().equalsIgnoreCase("panel"))
                        continue;
                    FreeQuickAccessGroupPane group = new FreeQuickAccessGroupPane();
                    processPaneItem(group, panel);
                    mainPane.add(group);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadHomePage(Node node) {
        try {
            NodeList rootMenus = node.getChildNodes();

            if (rootMenus != null) {
                mainPane.setLayout(new GridLayout(1, rootMenus.getLength(), 10, 0));
                for (int i = 0; i < rootMenus.getLength(); i++) {
                    Node panel = rootMenus.item(i);
                    if (panel.getNodeType() != Node.ELEMENT_NODE)
                        continue;
                    if (!panel.getNodeName().equalsIgnoreCase("Panel"))
                        continue;
                    FreeQuickAccessGroupPane group = new FreeQuickAccessGroupPane();
                    processPaneItem(group, panel);
                    mainPane.add(group);
                }
            }

            // Only this overload sets the width and calls revalidate after building.
            ClientUtil.setPreferredWidth(mainPane, scroll.getViewport().getSize().width);
            revalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each element child is one item, whose title and code attributes decide what is added.
     * Exceptions from the calls are passed on to the calling loadHomePage.
     */
    public void processPaneItem(FreeQuickAccessGroupPane group, Node panel) throws Exception {
        NodeList children = panel.getChildNodes();
        if (children != null) {
            for (int j = 0; j < children.getLength(); j++) {
                Node itemNode = children.item(j);
                if (itemNode.getNodeType() == Node.ELEMENT_NODE) {

                    String title = FreeUtil.getStringAttribute(itemNode, "title");
                    Object obj = null;
                    String code = FreeUtil.getStringAttribute(itemNode, "code");
                    obj = OperateCodeManager.getObjectFromCode(code);
                    // A code that resolves to a JPanel is added as a pane. The background check
                    // picks between the two- and three-argument addSearchPane overloads. Any other
                    // result adds only the title, with a null pane and the value 4.
                    if (obj instanceof JPanel) {
                        JPanel p = (JPanel) obj;
                        if (p.getBackground().equals(ColorStore.BACKGROUND_HOMEPAGE))
                            group.addSearchPane(p, title, 3);
                        else
                            group.addSearchPane(p, title);
                    } else
                        group.addSearchPane(null, title, 4);
                }
            }
        }
        // Runs after all items are added, so the window setup and the HTML removal reach every
        // child.
        ClientUtil.setupWindow(group);
        this.removeHtml(group);
    }

    /**
     * Labels are not descended into, and neither are search panes, so labels inside a search pane
     * keep their text and style. Other components are searched recursively.
     */
    private void removeHtml(JComponent group) {
        int count = group.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component c = group.getComponent(i);
            if (c instanceof JLabel) {
                JLabel lb = (JLabel) c;
                lb.setText(FreeUtil.removeHtmlString(lb.getText()));
                // Each label reached here gets FreeUtil's 14 plain font and the white title
                // colour, whether or not it contained HTML.
                lb.setFont(FreeUtil.getFont14Plain());
                lb.setForeground(groupTitleColor);
            } else if (c instanceof HomePageBaseSearchPane) {
                HomePageBaseSearchPane searchPane = (HomePageBaseSearchPane) c;
                // A button whose text does not start with "<html>" keeps both its text and its
                // colour.
                if (searchPane.getSearchButton().getText().startsWith("<html>")) {
                    JButton btn = searchPane.getSearchButton();
                    btn.setText(FreeUtil.removeHtmlString(btn.getText()));
                    btn.setForeground(groupButtonColor);
                }
            } else if (c instanceof JComponent)
                removeHtml((JComponent) c);
        }
    }
}
