package com.obriren.bb2.gui.acc.gl.category;

import com.obriren.bb2.common.AccountsChartAdvanceCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import twaver.ElementAttribute;

/**
 * Editor of the layout of a category report ("BS" balance sheet, "PL" profit and loss, "TAX" tax
 * payable): a sheet of two halves side by side, each with the item, its line number and its two
 * amounts (a formula of categories and accounts, worked out when the report is made). The sheet is
 * kept as the data of an AccountsChartAdvanceCategoryVO, one text per cell.
 */
@SuppressWarnings("serial")
public class AccountCategoryAdvanceUI extends ClientUI {

    /** Columns of the sheet: item, line, two amounts, for each half. */
    public static final int COLUMNS = 8;

    private String type = "BS";
    private AccountsChartAdvanceCategoryVO vo = null;
    private boolean isNew = false;
    private HyperElementTable table = null;
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
    private BB2UIButton btnSave = new BB2UIButton(AccountingUtil.getString("AccountCategoryAdvanceUI.Save"));

    public AccountCategoryAdvanceUI(String type) {
        // A null type falls back to "BS". Upper-casing lets "pl" match the "PL" checks in save and
        // the resource keys.
        this.type = type == null ? "BS" : type.toUpperCase();
        // init puts this table in its scroll pane and wires the row buttons to it, so it must
        // exist before init runs.
        table = createTable(this.type, true);
        init();
        setTitle(AccountingUtil.getString("AccountCategoryAdvanceUI.Title." + this.type));
        ClientUtil.setupWindow(this);
    }

    /**
     * The sheet table of the report type: eight columns of text, editable or not.
     */
    static HyperElementTable createTable(String type, boolean editable) {
        HyperElementTable table = new HyperElementTable();
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        for (int i = 0; i < COLUMNS; i++) {
            // "bb2.c" + i is the property that createRow writes and getData reads. The last
            // argument is true only for columns 0 and 4, the item column of each half.
            ElementAttribute attribute = HyperElementTable.createClientProperty("bb2.c" + i,
                    AccountingUtil.getString("AccountCategoryAdvanceUI." + type + ".Column" + i), editable, i % 4 == 0);
            attributes.add(attribute);
        }
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        table.setEditable(editable);
        return table;
    }

    /** Fills the table with one row per row of the data. */
    static void installData(HyperElementTable table, String[][] data) {
        // Clearing first makes a second call replace the rows instead of appending to them. Null
        // data leaves the table empty.
        table.getDataBox().clear();
        if (data == null) {
            return;
        }
        for (int row = 0; row < data.length; row++) {
            table.getDataBox().addElement(createRow(data[row]));
        }
    }

    private static BB2Node createRow(String[] cells) {
        BB2Node node = new BB2Node();
        for (int i = 0; i < COLUMNS; i++) {
            // Null or short rows are padded with "" to COLUMNS cells, and cells past COLUMNS are
            // dropped. For example, a row of 3 cells gets 5 empty ones.
            String text = cells != null && i < cells.length && cells[i] != null ? cells[i] : "";
            node.putClientProperty("bb2.c" + i, text);
        }
        return node;
    }

    /** The cells of the table, row by row. */
    static String[][] getData(HyperElementTable table) {
        List<String[]> rows = new ArrayList<String[]>();
        for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
            BB2Node node = (BB2Node) it.next();
            String[] cells = new String[COLUMNS];
            for (int i = 0; i < COLUMNS; i++) {
                Object value = node.getClientProperty("bb2.c" + i);
                // A null cell becomes "", so every row read back has exactly COLUMNS non-null
                // strings.
                cells[i] = value == null ? "" : value.toString();
            }
            rows.add(cells);
        }
        // An empty table gives a zero-length array, never null.
        return rows.toArray(new String[rows.size()][]);
    }

    private void init() {
        setLayout(new BorderLayout());
        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel rowPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        AddButton btnAdd = new AddButton();
        DeleteButton btnDelete = new DeleteButton();
        rowPane.add(btnAdd);
        rowPane.add(btnDelete);
        mainPane.add(rowPane, BorderLayout.SOUTH);
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getRightLeftButtonPane().add(btnSave);

        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // createRow(null) gives a row of COLUMNS empty cells.
                table.getDataBox().addElement(createRow(null));
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                table.getDataBox().removeSelectedElements();
            }
        });
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
    }

    /**
     * Shows the layout; with none yet, a new empty one of the type.
     */
    public void setVO(AccountsChartAdvanceCategoryVO vo) {
        // isNew decides whether save adds the layout or updates it.
        isNew = vo == null;
        if (vo == null) {
            vo = new AccountsChartAdvanceCategoryVO();
            // A new layout takes the type of this editor, so the server stores it under that
            // report.
            vo.setType(type);
        }
        this.vo = vo;
        installData(table, vo.getData());
    }

    private void save() {
        // Commits the text still being typed in a cell; otherwise getData would read the old
        // value.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        // The data is put on vo before the server call. If the call fails, vo keeps the edited
        // data and a retry repeats the same add or update.
        vo.setData(getData(table));
        try {
            AccountingServerActionManager manager = AccountingServerActionManager.getInstance();
            // Any type other than "PL" and "BS" is saved as tax payable.
            if ("PL".equals(type)) {
                if (isNew)
                    manager.addAccountChartProfitLossAdvanceCategory(vo);
                else
                    manager.updateAccountChartProfitLossAdvanceCategory(vo);
            } else if ("BS".equals(type)) {
                if (isNew)
                    manager.addAccountChartBalanceSheetAdvanceCategory(vo);
                else
                    manager.updateAccountChartBalanceSheetAdvanceCategory(vo);
            } else {
                if (isNew)
                    manager.addAccountChartTaxPayableAdvanceCategory(vo);
                else
                    manager.updateAccountChartTaxPayableAdvanceCategory(vo);
            }
            // Once the first add succeeds, later saves of this window update the layout.
            isNew = false;
            CommonUI.showMessage(this, AccountingUtil.getString("AccountCategoryAdvanceUI.Saved"));
        } catch (ServerActionException ex) {
            // isNew is left as it was, so after a failed add the next save adds again.
            ClientUtil.showException(this, ex);
        }
    }

    /**
     * Builds an XML file: a document is started on creation, elements and attributes are added to
     * it, and buildXmlFile writes it to the path.
     */
    public static class XmlCreater {

        private String path;
        private Document document;

        public XmlCreater(String path) throws ParserConfigurationException {
            this.path = path;
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        }

        /** The root element of the document. */
        public Element createRootElement(String name) {
            Element root = document.createElement(name);
            // A DOM document takes a single root element, so a second call fails with a
            // DOMException.
            document.appendChild(root);
            return root;
        }

        /** A new element, the last child of the parent. */
        public Element createElement(Element parent, String name) {
            Element element = document.createElement(name);
            parent.appendChild(element);
            return element;
        }

        public void createAttribute(Element element, String name, String value) {
            // A null value is written as an empty attribute rather than left out.
            element.setAttribute(name, value == null ? "" : value);
        }

        /** Writes the document, indented, in UTF-8 to the path. */
        public void buildXmlFile() throws TransformerException {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Any existing file at the path is replaced.
            transformer.transform(new DOMSource(document), new StreamResult(new File(path)));
        }
    }
}
