/*
 * Runs a single editor window where a captured image is annotated on a TWaver network canvas and
 * then exported. setImage turns a captured image into an image node. The toolbar tools add pen
 * strokes, text, indicator letters, links and shapes, each colored from the shared color combo.
 * generateImageFile exports the canvas to a temporary PNG, and optionally to a jar of the data
 * box; the copy, save and drag actions all use that file. The tool toggles share the toolbar's
 * default button group, and each tool first leaves drag mode. The adjusting flag keeps the
 * selection button's listener from reacting while drag mode clicks that button itself.
 */
package com.obriren.bb2.gui.swing.capture;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ColorComboBox;

import free.FreeIconStore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import twaver.DataBoxJarWriter;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.Layer;
import twaver.ResizableFilter;
import twaver.ResizableNode;
import twaver.TWaverUtil;
import twaver.network.InteractionEvent;
import twaver.network.InteractionListener;
import twaver.network.NetworkToolBarFactory;
import twaver.network.TNetwork;
import twaver.network.background.ColorBackground;
import twaver.network.toolbar.BaseNetworkButton;
import twaver.network.toolbar.BaseNetworkToggleButton;
import twaver.network.toolbar.NetworkCreateShapeNodeButton;
import twaver.network.toolbar.NetworkSelectButton;

public class CaptureEditorUI extends JFrame {

    /**
     * Prefix of the title once an export exists; init sets a translated title until then.
     */
    private static final String WINDOW_TITLE = "2BizBox Image Editor";
    /**
     * The static block registers the tool list under this name. The toolbar field fetches the
     * toolbar by the same name, so registration must run before any instance is built.
     */
    private static final String TOOLBAR_NAME = "CaptureEditor_Toolbar";
    /**
     * Client property key under which the chosen color is saved as "red:green:blue".
     */
    public static final String CAPTURE_DEFAULT_COLOR = "CAPTURE_DEFAULT_COLOR";
    /**
     * Built eagerly by the static block, so loading the class creates the window.
     */
    private static CaptureEditorUI instance;
    private TNetwork network = new TNetwork();
    /**
     * When selected, interaction is switched off, the drag gesture listener is enabled and a fresh
     * image file is generated for dragging.
     */
    private BaseNetworkToggleButton btnDragMode = new BaseNetworkToggleButton(network);
    private JCheckBox cbExportJar = new JCheckBox(BB2Translator.getString("CaptureEditorUI.ExportJar"));
    private BaseNetworkToggleButton btnPen = new BaseNetworkToggleButton(network);
    /**
     * When selected, setImage keeps existing elements and places the new image at a random offset.
     */
    private JCheckBox cbAppendMode = new JCheckBox(BB2Translator.getString("CaptureEditorUI.AppendMode"));
    /**
     * Creates LinkNode elements interactively; the interaction listener colors each new one.
     */
    private NetworkCreateShapeNodeButton btnCreateLink = new NetworkCreateShapeNodeButton(network, LinkNode.class);
    private OpenJarFileButton btnOpenJar = new OpenJarFileButton(this);
    BB2UIButton btnSave = new BB2UIButton(EngineeringUtil.getString("PartPictureUI.Save"), IconStore.SAVE_ICON);
    /**
     * Registered on the canvas in init, but enabled only while drag mode is on.
     */
    private FileDragGestureListener dragGestureListener = new FileDragGestureListener(this);
    /**
     * Null until generateImageFile runs on a non-empty box. After that it holds the exported path
     * ending in ".png".
     */
    private File imageFile = null;
    /**
     * Set only when a jar is exported. A later export without the jar leaves the previous value in
     * place.
     */
    private File jarFile = null;
    private ColorComboBox cbColor = new ColorComboBox();
    /**
     * The pen marker reads the combo's color each time it asks, so a color change applies to the
     * strokes that follow.
     */
    private PenMarker marker = new PenMarker(network) {

        public Color getColor() {
            return cbColor.getSelectedColor();
        }
    };
    /**
     * Receives canvas mouse motion. It is reset on mouse release when the pen is active, which
     * ends the stroke.
     */
    private PenListener penListener = new PenListener(this);
    private JToolBar toolbar = NetworkToolBarFactory.getToolBar(TOOLBAR_NAME, network);
    /**
     * Index 0 is taken to be the selection button, because "Selection" is first in the registered
     * list.
     */
    private NetworkSelectButton btnSelection = (NetworkSelectButton) toolbar.getComponentAtIndex(0);
    private JTextField txtPictureName = new JTextField();
    /**
     * True only while the drag-mode handler clicks the selection button, so the selection listener
     * ignores that click.
     */
    private boolean adjusting = false;

    static {
        // The order of these names sets the toolbar order; the btnSelection field depends on
        // "Selection" coming first.
        List list = new ArrayList();
        list.add("Selection");
        list.add("Magnifier");
        list.add("PrintPreview");
        list.add("Print");
        list.add("Undo");
        list.add("Redo");
        NetworkToolBarFactory.registerToolbar(TOOLBAR_NAME, list);

        // Runs after registerToolbar, so the instance field initializers can find the registered
        // toolbar.
        instance = new CaptureEditorUI();
    }

    private CaptureEditorUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    public static CaptureEditorUI getInstance() {
        return instance;
    }

    /**
     * Returns the shape tools. init adds them to the button group and the toolbar, and attaches
     * their listeners in three separate loops.
     */
    private AbstractDrawingButton[] createShapeButtons() {
        return new AbstractDrawingButton[]{new RectangleNodeButton(network), new CircleNodeButton(network)
                };
    }

    /**
     * Writes the image to a new temporary file named bb2_node_*.png. That file's URL becomes the
     * image source of the node created in setImage.
     */
    private File createImageFile(BufferedImage image) throws Exception {
        RenderedImage rendered = null;
        if (image instanceof RenderedImage) {
            rendered = (RenderedImage) image;
        } else {
            BufferedImage buffered = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = buffered.createGraphics();
            g.drawImage(image, 0, 0, null);
            g.dispose();
            rendered = buffered;
        }
        File file = File.createTempFile("bb2_node_", ".png");
        ImageIO.write(rendered, "png", file);
        return file;
    }

    /**
     * Entry point for a new capture. It writes the image to a temp PNG and clears the box unless
     * append mode is on. It adds an ImageNode at (100,100), or in append mode at 100 plus
     * getRandomInt(300) on each axis. Finally it refreshes the export and copies it to the
     * clipboard. Failures are shown in a dialog.
     */
    public void setImage(BufferedImage image) {
        try {
            File file = createImageFile(image);
            if (!cbAppendMode.isSelected()) {
                network.getDataBox().clear();
            }
            final ImageNode imageNode = new ImageNode();
            int x = 100;
            int y = 100;
            if (cbAppendMode.isSelected()) {
                x = 100 + TWaverUtil.getRandomInt(300);
                y = 100 + TWaverUtil.getRandomInt(300);
            }
            imageNode.setLocation(x, y);
            imageNode.setImage(file.toURI().toURL().toString());
            // Selection is deferred to a later event-queue turn, so it happens after the node is
            // added below.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    imageNode.setSelected(true);
                }
            });
            network.getDataBox().addElement(imageNode);
            if (!btnDragMode.isSelected()) {
                generateImageFile();
            }
            copyToClipboard();
        } catch (Exception ex) {
            ClientUtil.showException(this, ex);
        }
    }

    public File getImageFile() {
        return imageFile;
    }

    public File getJarFile() {
        return jarFile;
    }

    public String getPictureName() {
        return txtPictureName.getText();
    }

    /**
     * Does nothing on an empty box. Otherwise it creates an empty temp file as a base path,
     * exports the whole canvas next to it, and optionally writes a jar beside it. It then deletes
     * the placeholder and points imageFile at base plus ".png". For example, base bb2123 yields
     * bb2123.png and bb2123.jar.
     */
    private void generateImageFile() {
        if (!network.getDataBox().isEmpty()) {
            try {
                imageFile = File.createTempFile("bb2", "");
                // The title shows the base path before ".png" is appended.
                setTitle(WINDOW_TITLE + " - " + imageFile.getAbsolutePath());
                // Clears the selection first, so the export is taken with nothing selected.
                network.getDataBox().getSelectionModel().clearSelection();
                network.exportImageCoverElements(imageFile.getAbsolutePath(), "png", 1);
                if (isExportJar()) {
                    // The jar shares the base path, so it sits next to the PNG.
                    jarFile = new File(imageFile.getAbsolutePath() + ".jar");
                    FileOutputStream jarOut = new FileOutputStream(jarFile);
                    try {
                        DataBoxJarWriter writer = new DataBoxJarWriter(jarOut);
                        writer.write(network.getDataBox());
                    } finally {
                        jarOut.close();
                    }
                }
                // Only the empty placeholder is removed; the exported PNG is a separate file.
                imageFile.delete();
                imageFile = new File(imageFile.getAbsolutePath() + ".png");
            } catch (Exception ex) {
                ClientUtil.showException(this, ex);
            }
        }
    }

    /**
     * Builds the window. It sets up the canvas behaviors, adds the tools to the toolbar and button
     * group, and wires the mouse, interaction and selection listeners that carry out each tool.
     */
    private void init() {
        setTitle(BB2Translator.getString("CaptureEditorUI.2BizBoxImageEditor"));
        setSize(1000, 700);
        ClientUtil.setupWindow(this);
        Image bb2FrameImage = VersionManager.isFreeVersion() ? FreeIconStore.BB2_FRAME_ICON : IconStore.BB2_FRAME_ICON;
        setIconImage(bb2FrameImage);

        network.setBackground(new ColorBackground(Color.white));
        network.setToolbar(toolbar);
        network.setEnableDeleteWithKeyboard(true);

        network.setEnableCopyPasteWithKeyboard(true);
        // Undo is enabled with a history limit of 1000 steps.
        network.getDataBox().getUndoRedoManager().setEnable(true);
        network.getDataBox().getUndoRedoManager().setLimit(1000);
        network.setEnableUndoRedoWithKeyboard(true);
        cbColor.setToolTipText(BB2Translator.getString("CaptureEditorUI.Changecolor"));
        toolbar.add(cbColor);
        // Saves the chosen color as "r:g:b" under CAPTURE_DEFAULT_COLOR. It then applies the color
        // to every selected EditorElement and skips other elements.
        cbColor.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Color selectedColor = cbColor.getSelectedColor();
                ClientUtil.saveClientProperty(CAPTURE_DEFAULT_COLOR,
                        selectedColor.getRed() + ":" + selectedColor.getGreen() + ":" + selectedColor.getBlue());
                Iterator it = network.getDataBox().getSelectionModel().selection();
                while (it.hasNext()) {
                    Object object = it.next();
                    if (object instanceof EditorElement) {
                        EditorElement element = (EditorElement) object;
                        element.setColor(selectedColor);
                    }
                }
            }
        });
        add(network, BorderLayout.CENTER);
        // Clicks the selection button with adjusting set, so the selection listener does not turn
        // drag mode back off. On entering drag mode it disables interaction and generates the file
        // to drag.
        btnDragMode.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                dragGestureListener.setEnable(btnDragMode.isSelected());
                adjusting = true;
                btnSelection.doClick();
                adjusting = false;
                if (btnDragMode.isSelected()) {
                    network.setInteractionMode(null);
                    generateImageFile();
                }
            }
        });
        // Toggling the jar option regenerates the export, so jarFile matches the new setting when
        // the box is not empty.
        cbExportJar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                generateImageFile();
            }
        });
        // Dragging from the canvas starts a copy drag handled by dragGestureListener, which is
        // active only in drag mode.
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
                network.getCanvas(), DnDConstants.ACTION_COPY, dragGestureListener);
        // Inserts a layer named "capture" at index 0 of the layer model.
        network.getDataBox().getLayerModel().addLayer(0, new Layer("capture"));
        // Double-clicking a ResizableNode opens an input dialog prefilled with its message. A null
        // result leaves the message unchanged.
        network.addElementDoubleClickedActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Element element = (Element) e.getSource();
                if (element != null) {
                    if (element instanceof ResizableNode) {
                        ResizableNode node = (ResizableNode) element;
                        String text = node.getMessageContent();
                        text = getInputText(text);
                        if (text != null) {
                            node.putMessageContent(text);
                        }
                    }
                }
            }
        });
        // Registers the pen marker on the canvas so its strokes are painted.
        network.addCanvasMarker(marker);
        //pen button
        final ImageIcon penIcon = ClientUtil.getImageIcon("pencil.png");
        btnPen.setToolTipText(BB2Translator.getString("CaptureEditorUI.Penciltool"));
        btnPen.setIcon(penIcon);
        toolbar.add(btnPen);
        // The toolbar keeps its default button group under this client property. Adding the tools
        // to it lets only one tool stay selected at a time.
        String key = "buttonGroup:default";
        ButtonGroup group = (ButtonGroup) network.getToolbar().getClientProperty(key);
        group.add(btnPen);
        group.add(btnCreateLink);
        AbstractDrawingButton[] buttons = createShapeButtons();
        if (buttons != null) {
            for (int i = 0; i < buttons.length; i++) {
                group.add(buttons[i]);
            }
        }

        btnDragMode.setText(BB2Translator.getString("CaptureEditorUI.Dragmode"));

        // Leaves drag mode first. If the selection button still reports selected, the pen is
        // clicked again. Otherwise selection is cleared and interaction is switched off, so canvas
        // drags reach the pen listener. The cursor hotspot is at (0,16) of the pencil icon.
        btnPen.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (btnDragMode.isSelected()) {
                    btnDragMode.doClick();
                }
                if (btnSelection.isSelected()) {
                    btnPen.doClick();
                } else {
                    network.getDataBox().getSelectionModel().clearSelection();
                    network.setInteractionMode(null);
                    network.getCanvas().setCursor(WindowUtil.createCursor(penIcon, 0, 16));
                }
            }
        });
        //text button
        final BaseNetworkToggleButton btnText=new BaseNetworkToggleButton(network);
        final ImageIcon textIcon = ClientUtil.getImageIcon("text.png");
        btnText.setToolTipText(BB2Translator.getString("CaptureEditorUI.Texttool"));
        btnText.setIcon(textIcon);
        toolbar.add(btnText);
        //link and shape buttons
        toolbar.add(btnCreateLink);
        if (buttons != null) {
            for (int i = 0; i < buttons.length; i++) {
                toolbar.add(buttons[i]);
            }
        }
        btnCreateLink.setIcon(IconStore.CREATE_LINK_ICON);
        group.add(btnText);
        btnText.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (btnDragMode.isSelected()) {
                    btnDragMode.doClick();
                }
                if (btnSelection.isSelected()) {
                    btnText.doClick();
                } else {
                    network.getDataBox().getSelectionModel().clearSelection();
                    network.setInteractionMode(null);
                    network.getCanvas().setCursor(WindowUtil.createCursor(textIcon, 0, 0));
                }
            }
        });
        //letter button
        final BaseNetworkToggleButton btnLetter=new BaseNetworkToggleButton(network);
        final ImageIcon letterIcon=ClientUtil.getImageIcon("indicator_node.png");
        btnLetter.setToolTipText(BB2Translator.getString("CaptureEditorUI.indicator"));
        btnLetter.setIcon(letterIcon);
        toolbar.add(btnLetter);
        group.add(btnLetter);
        btnLetter.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e){
                if(btnDragMode.isSelected()){
                    btnDragMode.doClick();
                }
                if(btnSelection.isSelected()){
                    btnLetter.doClick();
                }else{
                    network.getDataBox().getSelectionModel().clearSelection();
                    network.setInteractionMode(null);
                    network.getCanvas().setCursor(WindowUtil.createCursor(letterIcon, 0, 0));
                }
            }
        });
        // Unlike the pen, text and indicator tools, this handler keeps the current interaction
        // mode and selection and only switches to a crosshair cursor.
        btnCreateLink.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (btnDragMode.isSelected()) {
                    btnDragMode.doClick();
                }
                if (btnSelection.isSelected()) {
                    btnCreateLink.doClick();
                } else {
                    network.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                }
            }
        });
        // Each shape tool gets the same handling as the link tool: leave drag mode, then show a
        // crosshair cursor.
        if (buttons != null) {
            for (int i = 0; i < buttons.length; i++) {
                final AbstractDrawingButton button = buttons[i];
                button.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        if (btnDragMode.isSelected()) {
                            btnDragMode.doClick();
                        }
                        if (btnSelection.isSelected()) {
                            button.doClick();
                        } else {
                            network.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                        }
                    }
                });
            }
        }
        //copy button
        BaseNetworkButton btnCopy = new BaseNetworkButton(network);
        btnCopy.setIcon(IconStore.COPY_ICON);
        btnCopy.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                copyToClipboard();
            }
        });
        btnCopy.setToolTipText(BB2Translator.getString("CaptureEditorUI.clipboard"));
        btnCopy.setText(BB2Translator.getString("CaptureEditorUI.Copy"));
        toolbar.add(btnCopy);
        toolbar.add(btnSave);
        toolbar.add(btnDragMode);
        toolbar.add(cbExportJar);
        toolbar.add(btnOpenJar);
        //mouse click listener
        //text
        network.getCanvas().addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                if (btnText.isSelected()) {
                    String text = getInputText(null);
                    if (text != null && !text.equals("")) {
                        TextNode textNode = new TextNode();
                        textNode.setLocation(e.getPoint());
                        textNode.putMessageForeground(cbColor.getSelectedColor());
                        textNode.putMessageContent(text);
                        network.getDataBox().addElement(textNode);
                        network.getDataBox().getSelectionModel().clearSelection();
                        textNode.setSelected(true);
                    }
                    btnSelection.doClick();
                }
                //letter
                if(btnLetter.isSelected()){
                    LetterNode letterNode=new LetterNode();
                    letterNode.setLocation(e.getPoint());
                    letterNode.putLabelColor(cbColor.getSelectedColor());
                    network.getDataBox().addElement(letterNode);
                    network.getDataBox().getSelectionModel().clearSelection();
                    letterNode.setSelected(true);
                    btnSelection.doClick();
                }
            }
        });
        // Pen strokes are drawn from motion events. The release handler below stops the marker and
        // resets the listener, so the next drag starts a new stroke.
        network.getCanvas().addMouseMotionListener(penListener);
        network.getCanvas().addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent e) {
                if (btnPen.isSelected()) {
                    marker.stop();
                    penListener.reset();
                }
            }
        });
        // Gives each newly created link or shape the combo color, returns to the selection tool
        // and leaves only that element selected.
        network.addInteractionListener(new InteractionListener() {

            public void interactionPerformed(InteractionEvent event) {
                // type 1: an element has been created interactively
                if (event.getType() == 1) {
                    if (event.getSource() instanceof LinkNode) {
                        LinkNode link = (LinkNode) event.getSource();
                        link.setColor(cbColor.getSelectedColor());
                        btnSelection.doClick();
                        network.getDataBox().getSelectionModel().clearSelection();
                        link.setSelected(true);
                    }
                    if (event.getSource() instanceof AbstractShapeNode) {
                        AbstractShapeNode shapeNode = (AbstractShapeNode) event.getSource();
                        shapeNode.setColor(cbColor.getSelectedColor());
                        btnSelection.doClick();
                        network.getDataBox().getSelectionModel().clearSelection();
                        shapeNode.setSelected(true);
                    }
                }
            }
        });
        // Picture name field, readable through getPictureName. Pressing Enter in it regenerates
        // the export.
        toolbar.add(new JLabel(BB2Translator.getString("CaptureEditorUI.Name")));
        txtPictureName.setText(BB2Translator.getString("CaptureEditorUI.NewPicture"));
        toolbar.add(txtPictureName);
        txtPictureName.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                generateImageFile();
            }
        });
        toolbar.add(cbAppendMode);

        // Clears the canvas after a yes/no confirmation. On an empty box it does nothing.
        BaseNetworkButton btnClear = new BaseNetworkButton(network);
        btnClear.setIcon(IconStore.REFRESH_ICON);
        btnClear.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (!network.getDataBox().isEmpty()) {
                    boolean yes = CommonUI.showYesNoConfirm(CaptureEditorUI.this, BB2Translator.getString("CaptureEditorUI.Clearthispicture"));
                    if (yes) {
                        network.getDataBox().clear();
                    }
                }
            }
        });
        btnClear.setToolTipText(BB2Translator.getString("CaptureEditorUI.clearpicture"));
        toolbar.add(btnClear);
        // Choosing the selection tool by hand turns drag mode off. This is skipped while
        // adjusting, during drag mode's own click.
        btnSelection.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (!adjusting) {
                    if (btnSelection.isSelected()) {
                        if (btnDragMode.isSelected()) {
                            btnDragMode.doClick();
                        }
                    }
                }
            }
        });
        // Regenerates the export and opens a save dialog preset to the temp PNG. It then reads
        // that PNG and writes it as PNG to the chosen file. Read or write errors are shown in a
        // dialog.
        btnSave.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                generateImageFile();
                JFileChooser chooser = new JFileChooser();
                chooser.setSelectedFile(imageFile);
                SwingUtilities.updateComponentTreeUI(chooser);
                int result = chooser.showSaveDialog(CaptureEditorUI.this);
                if (result == JFileChooser.APPROVE_OPTION) {
                    try {
                        ImageIcon picture = new ImageIcon(ImageIO.read(imageFile));
                        ClientUtil.saveImageToFile(picture, chooser.getSelectedFile(), "png");
                    } catch (IOException e1) {
                        ClientUtil.showException(CaptureEditorUI.this, e1);
                    }
                }
            }
        });
        // Reacts only when exactly one element is selected. It shows the element's quick-setting
        // component just below its bounds (x, y plus height). For the listed types it also copies
        // the element's color into the combo.
        network.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {

            public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
                if (dataBoxSelectionEvent.getBoxSelectionModel().size() == 1) {
                    Element element = dataBoxSelectionEvent.getBoxSelectionModel().lastElement();
                    if (element instanceof EditorElement) {
                        EditorElement editorElement = (EditorElement) element;
                        Component component = editorElement.getQuichSettingComponent();
                        if (component != null) {
                            Rectangle bounds = network.getElementBounds(element);
                            int x = bounds.x;
                            int y = bounds.y + bounds.height;
                            TWaverUtil.showPopupComponet(component, network.getCanvas(), new Point(x, y));
                        }
                        //put current color for some elements
                        if (editorElement instanceof TextNode || editorElement instanceof AbstractShapeNode
                                || editorElement instanceof LetterNode || editorElement instanceof LinkNode || editorElement instanceof PenNode) {
                            Color elementColor = editorElement.getColor();
                            cbColor.setSelectedColor(elementColor);
                        }
                    }
                }
            }
        });
        // Only ImageNode, LinkNode and AbstractShapeNode elements can be resized; every other
        // element returns false.
        network.setResizableFilter(new ResizableFilter() {

            public boolean isResizable(Element element) {
                if (element instanceof ImageNode) {
                    return true;
                }
                if (element instanceof LinkNode) {
                    return true;
                }
                if (element instanceof AbstractShapeNode) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Regenerates the export and puts an HTML img tag pointing at the PNG on the system clipboard.
     * Errors are shown relative to the canvas; an empty box gives a warning instead.
     */
    private void copyToClipboard() {
        if (!network.getDataBox().isEmpty()) {
            try {
                generateImageFile();
                String htmlText = "<html><img src='file:///" + imageFile.getAbsolutePath() + "'></html>";
                Transferable t = new HtmlSelection(htmlText);
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                Clipboard clipboard = toolkit.getSystemClipboard();
                clipboard.setContents(t, null);
            } catch (Exception ex) {
                CommonUI.showException(network, ex);
            }
        } else {
            CommonUI.showWarning(this, BB2Translator.getString("CaptureEditorUI.Nodata"));
        }
    }

    public BaseNetworkToggleButton getPenButton() {
        return btnPen;
    }

    /**
     * Returns the pen marker.
     */
    public PenMarker getPanMarker() {
        return marker;
    }

    public boolean isExportJar() {
        return cbExportJar.isSelected();
    }

    public void setPictureName(String pictureName) {
        txtPictureName.setText(pictureName);
    }

    public TNetwork getNetwork() {
        return network;
    }

    /**
     * Sets only the toggle state. setSelected does not fire action listeners, so the drag gesture
     * listener and the export are not updated here.
     */
    public void setDragMode(boolean dragMode) {
        btnDragMode.setSelected(dragMode);
    }

    /**
     * Opens an input dialog over the canvas, prefilled with the given text. Callers treat a null
     * result as no input.
     */
    private String getInputText(String text) {
        return CommonUI.getInputText(network, BB2Translator.getString("CaptureEditorUI.InputText"), 25, 70, text);
    }
}
