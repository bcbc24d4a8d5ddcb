/*
 * Builds label print jobs as plain-text printer commands and sends each job as one UDP datagram to
 * a label printer whose IP address is kept as a client property. Each public method fetches the
 * active label template from the server ("Part" for parts and assets, "Location" for locations),
 * resolves the printer address, then walks the template items. "Property" and "Barcode" items take
 * their text from a node or the location string, and "Label" items print their own name. Text goes
 * through appendText, which wraps it inside the item box, and barcodes go through appendBarCode.
 * All template coordinates and sizes are scaled to 80% before use.
 */
package com.obriren.bb2.gui.ware.label.print;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.LabelTemplateItemVO;
import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.common.PartOnhandResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The Class PrintLabelUtil.
 */
public class PrintLabelUtil {
    /**
     * Print part label.
     *
     * @param parent the parent
     * @param nodes the nodes
     */
    public static void printPartLabel(Component parent, Collection<BB2Node> nodes) {
        // Every failure inside, such as an unknown host, a socket error or a bad cast of a node
        // property, ends up in ClientUtil.showException instead of propagating to the caller.
        try {
            // A null or empty selection shows the no-data message and sends nothing. The
            // single-node overload has no such check.
            if (nodes == null || nodes.isEmpty()) {
                CommonUI.showNoData(parent);
                return;
            }
            // With no active "Part" template the method returns silently, without any message.
            LabelTemplateVO labelTemplate = WarehouseServerActionManager.getInstance().getActiveLabelTemplateByType("Part"); //$NON-NLS-1$
            if (labelTemplate == null) {
                return;
            }
            // The printer address comes from the stored client property first. If that is empty
            // the user is prompted, and if the prompt also gives nothing the job is abandoned.
            String printIpAddress = ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS"); //$NON-NLS-1$
            if (!BB2Util.isNotEmptyString(printIpAddress)) {
                printIpAddress = CommonUI.getInputText(parent, WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress")); //$NON-NLS-1$
            }
            if (!BB2Util.isNotEmptyString(printIpAddress)) {
                return;
            }
            // Writing the address back means later calls find it and skip the prompt. It is
            // rewritten even when it came from the stored property.
            ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress); //$NON-NLS-1$
            // The collection variant shows no quantity dialog, so every node gets one copy and a
            // zero quantity. As a result, a "qtyReceivedOrShipped" field prints nothing, because
            // getPartValueFromField only fills it for a positive quantity.
            int labelCount = 1;
            BigDecimal qty = BigDecimal.ZERO;
            // The cast truncates toward zero, e.g. a template width of 101 becomes 80 (101 × 0.8 =
            // 80.8).
            int labelWidth = (int) (labelTemplate.getWidth() * 0.8);
            int labelHeight = (int) (labelTemplate.getHeight() * 0.8);

            // Each node is a separate job with its own socket and datagram, so N selected nodes
            // produce N packets, each asking for one copy.
            for (BB2Node node : nodes) {
                DatagramSocket socket = new DatagramSocket();
                StringBuilder sb = new StringBuilder();

                // The header line carries the scaled label height and the copy count. For example,
                // a template height of 250 gives "! 0 200 200 200 1".
                sb.append("! 0 200 200 " + labelHeight + " " + labelCount + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                sb.append("COUNTRY CHINA" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$

                for (LabelTemplateItemVO item : labelTemplate.getItems()) {
                    // Item position and box size are scaled and truncated the same way as the
                    // label size, so they stay in the same coordinate space as labelWidth and
                    // labelHeight.
                    int x = (int) (item.getX() * 0.8);
                    int y = (int) (item.getY() * 0.8);
                    int width = (int) (item.getWidth() * 0.8);
                    int height = (int) (item.getHeight() * 0.8);
                    // A font size of 0 is treated as 1, so the character widths (12 or 16 × size)
                    // and the line height (20 × size) used by appendText are never zero.
                    int fontSize = item.getFontSize() == 0 ? 1 : item.getFontSize();
                    String text = null;
                    // For Property and Barcode items the item name is a field key looked up on the
                    // node, while for Label items it is the literal text. Any other item type
                    // leaves the text null and is skipped below.
                    if ("Property".equals(item.getItemType()) || "Barcode".equals(item.getItemType())) {
                        text = getPartValueFromField(node, item.getName(), qty, fontSize);
                    } else if ("Label".equals(item.getItemType())) {
                        text = item.getName();
                    }
                    // An unknown field key yields "" and a missing node property yields null, so
                    // either case simply drops the item from the label.
                    if (text == null || text.isEmpty()) {
                        continue;
                    }
                    // The item's y is passed twice: once as the top of the item box and once as
                    // the position of the first line. appendText compares later lines against the
                    // first of these.
                    if ("Label".equals(item.getItemType()) || "Property".equals(item.getItemType())) {
                        appendText(sb, text, x, y, y, width, height, labelWidth, labelHeight, labelTemplate.isPortraitOrientation(), fontSize);
                    } else if ("Barcode".equals(item.getItemType())) {
                        appendBarCode(sb, text, x, y, height, labelWidth, labelHeight, item.isLabelVisible(), labelTemplate.isPortraitOrientation(), fontSize);
                    }
                }

                // FORM and PRINT end the command text. Nothing is sent to the printer until the
                // whole job is built.
                sb.append("FORM" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                sb.append("PRINT" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                // getBytes() without a charset encodes with the client's default charset, so how
                // non-ASCII text reaches the printer depends on that setting.
                byte[] data = sb.toString().getBytes();
                // The datagram goes to the fixed UDP port 6101. UDP gives no delivery
                // confirmation, so a return without an exception only means the packet was handed
                // to the network stack.
                DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(printIpAddress), 6101);
                socket.send(packet);
                socket.close();
            }
        } catch (Exception e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Prints the part label.
     *
     * @param parent
     *            the parent
     * @param node
     *            the node
     */
    public static void printPartLabel(Component parent, BB2Node node) {
        // The single-node overload accepts one node and asks the user for a quantity and a copy
        // count before building the job.
        try {
            LabelTemplateVO labelTemplate = WarehouseServerActionManager.getInstance().getActiveLabelTemplateByType("Part"); //$NON-NLS-1$
            if (labelTemplate == null) {
                return;
            }
            String printIpAddress = ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS"); //$NON-NLS-1$
            if (!BB2Util.isNotEmptyString(printIpAddress)) {
                printIpAddress = CommonUI.getInputText(parent, WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress")); //$NON-NLS-1$
            }
            if (!BB2Util.isNotEmptyString(printIpAddress)) {
                return;
            }
            ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress); //$NON-NLS-1$
            int valueResult;
            // The dialog holds two fields: a quantity, empty by default, and a label count,
            // prefilled with "1".
            JPanel optionPane = new JPanel(new TableLayout());
            JTextField txtQty = new JTextField(10);
            JTextField txtLabelCount = new JTextField("1", 10); //$NON-NLS-1$
            optionPane.add(new JLabel(WareHouseUtil.getString("PrintLabelUtil.QtyUOM"))); //$NON-NLS-1$
            optionPane.add(txtQty);
            optionPane.add(new JLabel(WareHouseUtil.getString("PrintLabelUtil.LabelCount"))); //$NON-NLS-1$
            optionPane.add(txtLabelCount);
            // Only OK goes on. Any other result cancels without printing.
            valueResult = CommonUI.getInputValue(parent, WareHouseUtil.getString("PrintLabelUtil.Title"), optionPane); //$NON-NLS-1$
            if (valueResult != JOptionPane.OK_OPTION) {
                return;
            }
            // Get Input Value
            int labelCount = 1;
            BigDecimal qty = BigDecimal.ZERO;
            // Text that is not an integer, such as "abc", leaves the count at its default of 1.
            try {
                labelCount = new Integer(txtLabelCount.getText()).intValue();
            } catch (NumberFormatException e) {
                // Nothing to do
            }
            // An empty or non-numeric quantity field makes the BigDecimal constructor throw
            // NumberFormatException, so the quantity stays zero.
            try {
                qty = new BigDecimal(txtQty.getText());
            } catch (NumberFormatException e) {
                // Nothing to do
            }
            // Clamping keeps the header valid: a count of "0" or "-3" becomes 1 copy, and a
            // quantity of -5 becomes 0, which prints as an empty quantity field.
            labelCount = labelCount < 1 ? 1 : labelCount;
            qty = qty.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : qty;
            // Render Label
            int labelWidth = (int) (labelTemplate.getWidth() * 0.8);
            int labelHeight = (int) (labelTemplate.getHeight() * 0.8);

            // One datagram carries the whole job. The printer makes the copies from the count in
            // the header, e.g. a count of 3 and a height of 200 give "! 0 200 200 200 3".
            DatagramSocket socket = new DatagramSocket();
            StringBuilder sb = new StringBuilder();

            sb.append("! 0 200 200 " + labelHeight + " " + labelCount + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
            sb.append("COUNTRY CHINA" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$

            for (LabelTemplateItemVO item : labelTemplate.getItems()) {
                int x = (int) (item.getX() * 0.8);
                int y = (int) (item.getY() * 0.8);
                int width = (int) (item.getWidth() * 0.8);
                int height = (int) (item.getHeight() * 0.8);
                int fontSize = item.getFontSize() == 0 ? 1 : item.getFontSize();
                String text = null;
                if ("Property".equals(item.getItemType()) || "Barcode".equals(item.getItemType())) {
                    // Unlike the collection variant, the quantity entered by the user is passed
                    // on, so a positive value appears in a "qtyReceivedOrShipped" field.
                    text = getPartValueFromField(node, item.getName(), qty, fontSize);
                } else if ("Label".equals(item.getItemType())) {
                    text = item.getName();
                }
                if (text == null || text.isEmpty()) {
                    continue;
                }
                if ("Label".equals(item.getItemType()) || "Property".equals(item.getItemType())) {
                    appendText(sb, text, x, y, y, width, height, labelWidth, labelHeight, labelTemplate.isPortraitOrientation(), fontSize);
                } else if ("Barcode".equals(item.getItemType())) {
                    appendBarCode(sb, text, x, y, height, labelWidth, labelHeight, item.isLabelVisible(), labelTemplate.isPortraitOrientation(), fontSize);
                }
            }

            sb.append("FORM" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
            sb.append("PRINT" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
            byte[] data = sb.toString().getBytes();
            DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(printIpAddress), 6101);
            socket.send(packet);
            socket.close();
        } catch (Exception e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Appends one line of text and calls itself for the overflow, using nextLineY as the current
     * line position and originalY/originalHeight as the item box. In landscape the text is emitted
     * with the vertical command variant and the axes are swapped, so the fitting limit becomes the
     * label height.
     */
    private static void appendText(StringBuilder sb, String originalText, int originalX, int originalY, int nextLineY, int originalWidth, int originalHeight, int originalLabelWidth, int originalLabelHeight, boolean portrait, int fontSize) {
        // In portrait the line starts at (originalX, nextLineY). In landscape the line position
        // becomes x, and y is measured back from the label height, e.g. a label height of 200 and
        // an originalX of 40 give y = 160.
        int x = portrait ? originalX : nextLineY;
        int y = portrait ? nextLineY : originalLabelHeight - originalX;
        int labelWidth = portrait ? originalLabelWidth : originalLabelHeight;
        // Fitting always starts from originalX, because x equals originalX in portrait. The fit is
        // bounded by the label width and by the item's right edge at originalX + originalWidth.
        int maxCharLength = 0;
        int start = portrait ? x : originalX;
        int nextStart;
        for (int i = 0; i < originalText.length(); i++) {
            boolean isLetterOrDigit = StringUtil.isLetterOrDigit(originalText.codePointAt(i));
            // Letters and digits advance 12 × fontSize and other characters 16 × fontSize. For
            // example, "ABCDEF" at size 1 from x 10 in a box 60 wide advances to 22, 34, 46, 58
            // and 70, so 5 characters fit, and "F" would reach 82 > 70 and moves to the next line.
            nextStart = start + (isLetterOrDigit ? 12 * fontSize : 16 * fontSize);
            if (nextStart > labelWidth || nextStart > (portrait ? x : originalX) + originalWidth) {
                break;
            }
            maxCharLength = i + 1;
            start += isLetterOrDigit ? 12 * fontSize : 16 * fontSize;
        }
        String text;
        String nextLineText = ""; //$NON-NLS-1$
        // Characters that did not fit become the remainder for the recursive call. An empty
        // remainder ends the wrapping.
        if (maxCharLength < originalText.length()) {
            nextLineText = originalText.substring(maxCharLength);
        }
        text = originalText.substring(0, maxCharLength);
        // The magnification applies to the whole concatenated block and is reset to "0 0"
        // afterwards, so it does not leak into the next item.
        sb.append("SETMAG " + fontSize + " " + fontSize + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // The block is opened at (x, y). Each following command line is one run of text, and the
        // block is closed by ENDCONCAT.
        sb.append((portrait ? "" : "V") + "CONCAT " + x + " " + y + " "); //$NON-NLS-2$ //$NON-NLS-3$
        // Splits the fitted text into runs of the same kind of character, meaning letters and
        // digits versus everything else. Each run is written as "font size offset text": font 7
        // with offset 0 for letters and digits, and font 55 with offset 4 × fontSize for others.
        // For example, "AB-12" at size 1 becomes "7 0 0 AB", "55 0 4 -" and "7 0 0 12".
        for (int i = 0; i < text.length(); i++) {
            int start1 = i;
            boolean isLetterOrDigit = StringUtil.isLetterOrDigit(text.codePointAt(i));
            int font = isLetterOrDigit ? 7 : 55;
            int size = 0;
            int offSet = isLetterOrDigit ? 0 : 4 * fontSize;
            // The first character sets the run's kind, so the scan for the run's end starts at the
            // next character.
            i++;
            // Advance to the end of the run of characters of the same kind
            for (; i < text.length(); i++) {
                // The condition is true exactly when the character at i is of a different kind
                // than the run, which ends the run there.
                if ((!isLetterOrDigit || !StringUtil.isLetterOrDigit(text.codePointAt(i))) && (isLetterOrDigit || StringUtil.isLetterOrDigit(text.codePointAt(i)))) {
                    break;
                }
            }
            // Steps back so that i is on the run's last character. The outer loop's i++ then lands
            // on the first character of the next run.
            i--;
            sb.append(font + " " + size + " " + offSet + " " + text.substring(start1, i + 1) + "\r\n");
        }
        sb.append("ENDCONCAT" + "\r\n");
        sb.append("SETMAG 0 0" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
        // Each further line sits 20 × fontSize further along. It is drawn only if its bottom stays
        // within the box: with a box at y 10 and height 45 at size 1, a second line at 30 fits (50
        // ≤ 55), a third at 50 does not (70 > 55), and the rest of the text is dropped.
        nextLineY = nextLineY + (20 * fontSize);
        if (!"".equalsIgnoreCase(nextLineText) && nextLineY + (20 * fontSize) <= originalY + originalHeight) //$NON-NLS-1$
        {
            appendText(sb, nextLineText, originalX, originalY, nextLineY, originalWidth, originalHeight, originalLabelWidth, originalLabelHeight, portrait, fontSize);
        }
    }

    /**
     * Writes one barcode command with the scaled item height and position. The item width is not
     * used, so the barcode's width is not limited by the item box. In landscape the position is
     * swapped and measured back from the label height, the same way appendText does it, and the
     * vertical command variant is used.
     */
    private static void appendBarCode(StringBuilder sb, String text, int x, int y, int height, int labelWidth, int labelHeight, boolean isLabelVisible, boolean portrait, int fontSize) {
        if (!portrait) {
            int temp = x;
            x = y;
            y = labelHeight - temp;
        }
        // When the human-readable text is shown, centring, magnification and barcode text are
        // switched on just for this barcode.
        if (isLabelVisible) {
            sb.append("CENTER" + "\r\n");
            sb.append("SETMAG " + fontSize + " " + fontSize + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            sb.append("BARCODE-TEXT 7 0 5" + "\r\n");
        }
        sb.append((portrait ? "" : "V") + "BARCODE " + "128 " + "0" + " 1 " + height + " " + x + " " + y + " " + text + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
        // Turning barcode text off, resetting the magnification and returning to left alignment
        // keeps these settings from applying to the items that follow.
        if (isLabelVisible) {
            sb.append("BARCODE-TEXT OFF" + "\r\n");
            sb.append("SETMAG 0 0" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
            sb.append("LEFT" + "\r\n");
        }
    }

    /**
     * Prints the location label.
     *
     * @param parent
     *            the parent
     * @param location
     *            the location
     */
    public static void printLocationLabel(Component parent, String location) {
        // A null location, or one that is only whitespace, shows the no-data message instead of
        // printing.
        if (location == null || "".equals(location.trim())) { //$NON-NLS-1$
            CommonUI.showNoData(parent);
        } else {
            try {
                // Location labels use the "Location" template, not the part template, but resolve
                // and save the printer address the same way.
                LabelTemplateVO labelTemplate = WarehouseServerActionManager.getInstance().getActiveLabelTemplateByType("Location"); //$NON-NLS-1$
                if (labelTemplate == null) {
                    return;
                }
                String printIpAddress = ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS"); //$NON-NLS-1$
                if (!BB2Util.isNotEmptyString(printIpAddress)) {
                    printIpAddress = CommonUI.getInputText(parent, WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress")); //$NON-NLS-1$
                }
                if (!BB2Util.isNotEmptyString(printIpAddress)) {
                    return;
                }
                ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress); //$NON-NLS-1$
                // Render Label
                int labelWidth = (int) (labelTemplate.getWidth() * 0.8);
                int labelHeight = (int) (labelTemplate.getHeight() * 0.8);
                DatagramSocket socket = new DatagramSocket();
                StringBuilder sb = new StringBuilder();
                // Location labels always print a single copy.
                sb.append("! 0 200 200 " + labelHeight + " " + 1 + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                sb.append("COUNTRY CHINA" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                for (LabelTemplateItemVO item : labelTemplate.getItems()) {
                    int x = (int) (item.getX() * 0.8);
                    int y = (int) (item.getY() * 0.8);
                    int width = (int) (item.getWidth() * 0.8);
                    int height = (int) (item.getHeight() * 0.8);
                    int fontSize = item.getFontSize() == 0 ? 1 : item.getFontSize();
                    String text = null;
                    // Every Property and Barcode item prints the location string, whatever field
                    // name the item carries.
                    if ("Property".equals(item.getItemType()) || "Barcode".equals(item.getItemType())) {
                        text = location;
                    } else if ("Label".equals(item.getItemType())) {
                        text = item.getName();
                    }
                    if(text == null)
                    {
                        continue;
                    }
                    if ("Label".equals(item.getItemType()) || "Property".equals(item.getItemType())) {
                        appendText(sb, text, x, y, y, width, height, labelWidth, labelHeight, labelTemplate.isPortraitOrientation(), fontSize);
                    } else if ("Barcode".equals(item.getItemType())) {
                        appendBarCode(sb, text, x, y, height, labelWidth, labelHeight, item.isLabelVisible(), labelTemplate.isPortraitOrientation(), fontSize);
                    }
                }
                sb.append("FORM" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                sb.append("PRINT" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                byte[] data = sb.toString().getBytes();
                DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(printIpAddress), 6101);
                socket.send(packet);
                socket.close();
            } catch (Exception e) {
                ClientUtil.showException(parent, e);
            }
        }
    }

    /**
     * Maps a template field name to text taken from the node's client properties or user object.
     * An unrecognised name returns "". A missing property returns null, and the caller skips null
     * text.
     */
    private static String getPartValueFromField(BB2Node node, String field, BigDecimal qty, int fontSize) {
        String result = ""; //$NON-NLS-1$
        if (field.equals("partNumber")) {
            BB2Part part = (BB2Part) node.getClientProperty("bb2.part");
            String relatedDoc = (String) node.getClientProperty("relatedDoc");
            // For fonts larger than 1 only the part number is printed. At size 1 the part type is
            // appended, plus the related document unless it equals "", e.g. part number "P100",
            // type "RAW" and related document "PO-7" give "P100,RAW,PO-7".
            if(fontSize > 1){
                result = part.getPartNumber();
            } else {
                result = part.getPartNumber() + "," + part.getPartType() + ("".equals(relatedDoc) ? "" : "," + relatedDoc); //$NON-NLS-1$
            }
        } else if (field.equals("description")) {
            result = (String) node.getClientProperty("bb2.description");
        } else if (field.equals("relatedDoc")) {
            result = (String) node.getClientProperty("relatedDoc");
        } else if (field.equals("addressName")) {
            result = (String) node.getClientProperty("vendorName");
        } else if (field.equals("qtyReceivedOrShipped")) {
            // Only a positive quantity is printed. Zero, including the forced zero from the
            // collection variants, leaves the field empty.
            if (qty.compareTo(BigDecimal.ZERO) > 0) {
                result = ClientUtil.getNumberStringWithoutEndZero(qty);
            }
        } else if (field.equals("date")) {
            result = ClientUtil.getDateLocalString((Date) node.getClientProperty("date"));
        } else if (field.equals("operator")) {
            result = (String) node.getClientProperty("operator");
        } else if (field.equals("unit")) {
            result = (String) node.getClientProperty("bb2.partUnit");
        } else if (field.equals("addressID")) {
            result = (String) node.getClientProperty("vendorID");
        } else if (field.equals("location")) {
            // This branch expects the node's user object to be a PartOnhandResult. It prints the
            // first key of its locates map, so which location appears depends on that map's
            // iteration order.
            PartOnhandResult vo = (PartOnhandResult) node.getUserObject();
            if (vo.getLocates() != null && !vo.getLocates().isEmpty()) {
                result = (String) vo.getLocates().keySet().iterator().next();
            }
        }
        return result;
    }

    /**
     * Prints the Asset label.
     *
     * @param parent
     *            the parent
     * @param nodes
     *            the nodes
     */
    public static void printAssetLabel(Component parent, Collection<BB2Node> nodes) {
        // Asset labels follow the same flow as the part collection variant, including one copy and
        // zero quantity per node. They also use the "Part" template, and only the field lookup
        // differs.
        try {
            if (nodes == null || nodes.isEmpty()) {
                CommonUI.showNoData(parent);
                return;
            }
            LabelTemplateVO labelTemplate = WarehouseServerActionManager.getInstance().getActiveLabelTemplateByType("Part"); //$NON-NLS-1$
            if (labelTemplate == null) {
                return;
            }
            String printIpAddress = ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS"); //$NON-NLS-1$
            if (!BB2Util.isNotEmptyString(printIpAddress)) {
                printIpAddress = CommonUI.getInputText(parent, WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress")); //$NON-NLS-1$
            }
            if (!BB2Util.isNotEmptyString(printIpAddress)) {
                return;
            }
            ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress); //$NON-NLS-1$
            int labelCount = 1;
            BigDecimal qty = BigDecimal.ZERO;
            int labelWidth = (int) (labelTemplate.getWidth() * 0.8);
            int labelHeight = (int) (labelTemplate.getHeight() * 0.8);

            for (BB2Node node : nodes) {
                DatagramSocket socket = new DatagramSocket();
                StringBuilder sb = new StringBuilder();

                sb.append("! 0 200 200 " + labelHeight + " " + labelCount + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                sb.append("COUNTRY CHINA" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$

                for (LabelTemplateItemVO item : labelTemplate.getItems()) {
                    int x = (int) (item.getX() * 0.8);
                    int y = (int) (item.getY() * 0.8);
                    int width = (int) (item.getWidth() * 0.8);
                    int height = (int) (item.getHeight() * 0.8);
                    int fontSize = item.getFontSize() == 0 ? 1 : item.getFontSize();
                    String text = null;
                    if ("Property".equals(item.getItemType()) || "Barcode".equals(item.getItemType())) {
                        text = getAssetValueFromField(node, item.getName(), qty, fontSize);
                    } else if ("Label".equals(item.getItemType())) {
                        text = item.getName();
                    }
                    if (text == null || text.isEmpty()) {
                        continue;
                    }
                    if ("Label".equals(item.getItemType()) || "Property".equals(item.getItemType())) {
                        appendText(sb, text, x, y, y, width, height, labelWidth, labelHeight, labelTemplate.isPortraitOrientation(), fontSize);
                    } else if ("Barcode".equals(item.getItemType())) {
                        appendBarCode(sb, text, x, y, height, labelWidth, labelHeight, item.isLabelVisible(), labelTemplate.isPortraitOrientation(), fontSize);
                    }
                }

                sb.append("FORM" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                sb.append("PRINT" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                byte[] data = sb.toString().getBytes();
                DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(printIpAddress), 6101);
                socket.send(packet);
                socket.close();
            }
        } catch (Exception e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Prints the Asset label.
     *
     * @param parent
     *            the parent
     * @param node
     *            the node
     */
    public static void printAssetLabel(Component parent, BB2Node node) {
        try {
            // The single-asset variant also reads the "Part" template and shows the same quantity
            // and count dialog as the single part label.
            LabelTemplateVO labelTemplate = WarehouseServerActionManager.getInstance().getActiveLabelTemplateByType("Part"); //$NON-NLS-1$
            if (labelTemplate == null) {
                return;
            }
            String printIpAddress = ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS"); //$NON-NLS-1$
            if (!BB2Util.isNotEmptyString(printIpAddress)) {
                printIpAddress = CommonUI.getInputText(parent, WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress")); //$NON-NLS-1$
            }
            if (!BB2Util.isNotEmptyString(printIpAddress)) {
                return;
            }
            ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress); //$NON-NLS-1$
            int valueResult;
            JPanel optionPane = new JPanel(new TableLayout());
            JTextField txtQty = new JTextField(10);
            JTextField txtLabelCount = new JTextField("1", 10); //$NON-NLS-1$
            optionPane.add(new JLabel(WareHouseUtil.getString("PrintLabelUtil.QtyUOM"))); //$NON-NLS-1$
            optionPane.add(txtQty);
            optionPane.add(new JLabel(WareHouseUtil.getString("PrintLabelUtil.LabelCount"))); //$NON-NLS-1$
            optionPane.add(txtLabelCount);
            // As in the single part label, only OK continues. Parse failures keep the
            // defaults, which are then clamped.
            valueResult = CommonUI.getInputValue(parent, WareHouseUtil.getString("PrintLabelUtil.Title"), optionPane); //$NON-NLS-1$
            if (valueResult != JOptionPane.OK_OPTION) {
                return;
            }
            int labelCount = 1;
            BigDecimal qty = BigDecimal.ZERO;
            try {
                labelCount = new Integer(txtLabelCount.getText()).intValue();
            } catch (NumberFormatException e) {
                // Nothing to do
            }
            try {
                qty = new BigDecimal(txtQty.getText());
            } catch (NumberFormatException e) {
                // Nothing to do
            }
            labelCount = labelCount < 1 ? 1 : labelCount;
            qty = qty.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : qty;
            // Render Label
            int labelWidth = (int) (labelTemplate.getWidth() * 0.8);
            // The height goes into the job header and the landscape coordinate swap, and the width
            // into appendText's fitting limit.
            int labelHeight = (int) (labelTemplate.getHeight() * 0.8);

            DatagramSocket socket = new DatagramSocket();
            StringBuilder sb = new StringBuilder();

            sb.append("! 0 200 200 " + labelHeight + " " + labelCount + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
            sb.append("COUNTRY CHINA" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$

            for (LabelTemplateItemVO item : labelTemplate.getItems()) {
                int x = (int) (item.getX() * 0.8);
                int y = (int) (item.getY() * 0.8);
                int width = (int) (item.getWidth() * 0.8);
                int height = (int) (item.getHeight() * 0.8);
                int fontSize = item.getFontSize() == 0 ? 1 : item.getFontSize();
                String text = null;
                if ("Property".equals(item.getItemType()) || "Barcode".equals(item.getItemType())) {
                    // Fields are resolved through getAssetValueFromField, which does not read the
                    // quantity, so the quantity entered in the dialog has no effect on an asset
                    // label.
                    text = getAssetValueFromField(node, item.getName(), qty, fontSize);
                } else if ("Label".equals(item.getItemType())) {
                    text = item.getName();
                }
                if (text == null || text.isEmpty()) {
                    continue;
                }
                if ("Label".equals(item.getItemType()) || "Property".equals(item.getItemType())) {
                    appendText(sb, text, x, y, y, width, height, labelWidth, labelHeight, labelTemplate.isPortraitOrientation(), fontSize);
                } else if ("Barcode".equals(item.getItemType())) {
                    appendBarCode(sb, text, x, y, height, labelWidth, labelHeight, item.isLabelVisible(), labelTemplate.isPortraitOrientation(), fontSize);
                }
            }

            sb.append("FORM" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
            sb.append("PRINT" + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
            byte[] data = sb.toString().getBytes();
            DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(printIpAddress), 6101);
            socket.send(packet);
            socket.close();
        } catch (Exception e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Maps asset field names to client properties of the node. Date fields are formatted through
     * ClientUtil.getDateLocalString, and any unrecognised name returns "", which the caller treats
     * as nothing to print.
     */
    private static String getAssetValueFromField(BB2Node node, String field, BigDecimal qty, int fontSize) {
        String result = ""; //$NON-NLS-1$
        if (field.equals("assetNumber")) {
            result=(String) node.getClientProperty("bb2.assetNumber");
        } else if (field.equals("description")) {
            result=(String) node.getClientProperty("bb2.description");
        } else if (field.equals("assetType")) {
            result=(String) node.getClientProperty("assetType");
        } else if (field.equals("assetType2")) {
            result=(String) node.getClientProperty("assetType2");
        } else if (field.equals("checkDate")) {
            result=ClientUtil.getDateLocalString((Date) node.getClientProperty("checkDate"));
        } else if (field.equals("location")) {
            result=(String) node.getClientProperty("location");
        } else if (field.equals("departmentID")) {
            result=(String) node.getClientProperty("bb2.departmentID");
        }
        return result;
    }

}
