/*
 * Shows navigation buttons, a go-to field, a page-size combo and a message line for paged search
 * results, and tracks page length, current page and total count. Callers register one listener per
 * function with setActionListener and push state back through setTotalCount and setCurrentPage;
 * each of those calls refreshes the message and which buttons are enabled. The chosen page size is
 * held in a static field and saved as a client property, so later panes preselect it. The index
 * helpers turn the zero-based current page into a row range.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;

import free.FreeUtil;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *  A paging panel to navigate the result of data search.
 */
public class PagingNavigatorPane extends JPanel {

  private static final String KEY_PAGE_SIZE = "pagesize";

  /**
   * Static, so every pane in the JVM shares it; it starts at 30 and is replaced by the saved
   * client property when the class loads.
   */
  private static int myPageSize = 30;

  // function list
  public static final int FIRST = 0;

  public static final int LAST = 1;

  public static final int NEXT = 2;

  public static final int PRIOR = 3;

  public static final int GOTO = 4;

  // Layout for this pane
  private LayoutManager layout = new BoxLayout(this, BoxLayout.X_AXIS);

  private ActionListener firstActionListener = null;

  private ActionListener lastActionListener = null;

  private ActionListener nextActionListener = null;

  private ActionListener priorActionListener = null;

  private ActionListener gotoActionListener = null;

  // Buttons

  private NavigateButton firstButton = new NavigateButton(FIRST);

  private NavigateButton priorfirstButton = new NavigateButton(PRIOR);

  private NavigateButton nextButton = new NavigateButton(NEXT);

  private NavigateButton lastButton = new NavigateButton(LAST);

  private JTextField txtGoto = new JTextField();

  private NavigateButton gotoButton = new NavigateButton(GOTO);

  // Display page length
  private JComboBox cbPage = new JComboBox();

  // Message display area
  private DisplayTextField txtMessage = new DisplayTextField();;

  // Page length
  private int pageLength = 0;

  // Current page no
  private int currentPage = 0;

  // Total result record from current search
  private int totalCount = 0;

  // Default maximum of page length select
  private int maxPageSize = ClientConst.DEFAULT_MAX_PAGE_SIZE;

  // Default minmum of page length
  private int minPageSize = 30;

  static {
    // Runs once at class load; when no saved value exists the default of 30 stays.
    String strPageSize = ClientUtil.loadClientProperty(KEY_PAGE_SIZE);
    if (strPageSize != null) myPageSize = Integer.valueOf(strPageSize);
  }

  public PagingNavigatorPane() {
    this(30, ClientConst.DEFAULT_MAX_PAGE_SIZE);
  }

  /**
   * Only sizes from ClientConst.PAGE_SIZES_ARRAY that lie between min and max are offered in the
   * combo.
   */
  public PagingNavigatorPane(int minPageSize,int maxPageSize) {
    this.minPageSize = minPageSize;
    this.maxPageSize = maxPageSize;
    init();
  }

  private void updateMessage() {
    String message = "";
    if (totalCount > 0) {
      String key = "PagingNavigatorPane.Message";
      // Page numbers are shown one-based: with 30 rows per page, current page 1 and 75 records,
      // the arguments are 31, 60, 75, 2 and 3.
      String[] args = new String[] {
          pageLength * currentPage + 1 + "", Math.min(pageLength * (currentPage + 1), totalCount) + "",
          totalCount + "", (currentPage + 1) + "", getPageCount() + "" };
      message = BB2Translator.getString("general", key, args);
    } else message = BB2Translator.getString("PagingNavigatorPane.Norecords");

    txtMessage.setText(message);

    // Keeps the go-to field showing the current one-based page after every change.
    txtGoto.setText((currentPage + 1) + "");

    updateButtons();

  }

  private void updateButtons() {
    boolean firstButtonEnable = false;
    boolean priorButtonEnable = false;
    boolean nextButtonEnable = false;
    boolean lastButtonEnable = false;
    boolean gotoButtonEnable = false;

    // First and prior are enabled whenever the pane is past page 0; next and last are enabled
    // while pages remain after the current one.
    if (currentPage > 0) firstButtonEnable = true;

    if (currentPage > 0) priorButtonEnable = true;

    if (currentPage < getPageCount() - 1) nextButtonEnable = true;
    if (currentPage < getPageCount() - 1) lastButtonEnable = true;
    // Go-to and its text field only make sense when there are at least two pages.
    if (getPageCount() > 1) gotoButtonEnable = true;

    firstButton.setEnabled(firstButtonEnable);
    priorfirstButton.setEnabled(priorButtonEnable);
    nextButton.setEnabled(nextButtonEnable);
    lastButton.setEnabled(lastButtonEnable);
    gotoButton.setEnabled(gotoButtonEnable);
    txtGoto.setEnabled(gotoButtonEnable);
  }

  private void init() {
    // Must come first: it replaces cbPage and sets pageLength before updateMessage divides by it
    // in getPageCount, and before the combo is added below.
    setPageSizeRange(minPageSize,maxPageSize);
    updateMessage();
    this.setLayout(this.layout);
    this.add(firstButton, null);

    this.add(priorfirstButton, null);
    this.add(nextButton, null);
    this.add(lastButton, null);
    this.add(txtGoto, null);
    this.add(gotoButton, null);
    this.add(cbPage, null);
    this.add(txtMessage, null);

    // Each navigation button also refreshes the message on a click, on top of whatever listener
    // the caller registers for it.
    ActionListener updateMessageAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateMessage();
      }
    };
    firstButton.addActionListener(updateMessageAction);
    priorfirstButton.addActionListener(updateMessageAction);
    nextButton.addActionListener(updateMessageAction);
    lastButton.addActionListener(updateMessageAction);

    // The pane is capped at the height of a navigation button so it stays a single strip.
    int height = lastButton.getPreferredSize().height;

    // The pane takes the height of the navigation buttons.
    setPreferredSize(new Dimension(this.getPreferredSize().width, height));
    setMaximumSize(new Dimension(this.getMaximumSize().width, height));

    // In the free version the go-to field takes its height from the text-field background image.
    if (VersionManager.isFreeVersion()) {
      txtGoto.setPreferredSize(new Dimension(40, FreeUtil.getImage("textfield_background.png")
          .getHeight(null)));
      txtGoto.setMaximumSize(new Dimension(40, FreeUtil.getImage("textfield_background.png")
          .getHeight(null)));
      txtGoto.setColumns(3);
      txtMessage.setFont(FreeUtil.getFont12Plain());
    } else {
      txtGoto.setPreferredSize(new Dimension(40, height));
      txtGoto.setMaximumSize(new Dimension(40, height));
    }

    gotoButton.addActionListener(updateMessageAction);

    cbPage.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
          // Choosing a size saves it for all panes, refreshes the message, and calls the FIRST
          // listener with a null event so the caller reloads from the start.
          pageLength = Integer.valueOf((String) cbPage.getSelectedItem());
          updateMyPageSize(pageLength);
          updateMessage();
          if (firstActionListener != null) firstActionListener.actionPerformed(null);
        }
      }
    });
    cbPage.setEditable(false);
    // On a non-editable combo a size that is not in the list is ignored, and the first offered
    // size stays selected; a different valid size fires the listener above.
    cbPage.setSelectedItem(myPageSize + "");

    txtGoto.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          // Enter bypasses the go-to button and its message refresh, so a GOTO listener must be
          // set first and must update the pane itself, for example through setCurrentPage.
          getActionListener(GOTO).actionPerformed(null);
        }
      }
    });
    ClientUtil.setupWindow(this);
    ClientUtil.setPreferredHeight(cbPage, FreeUtil.PREFER_HEIGHT - 10);
  }

  public JTextField getGotoTextField() {
    return txtGoto;
  }

  /**
   * Sets the action listener upon a function button is intend to be pressed.
   * 
   * @param l
   *          action listener
   * @param function
   *          FIRST: LAST:NEXT:PRIOR:GOTO:
   */
  public void setActionListener(ActionListener l, int function) {

    NavigateButton button = null;
    switch (function) {
    case FIRST:
      button = firstButton;
      // Swapping out the previous listener leaves at most one caller listener per button; unknown
      // function codes are ignored.
      button.removeActionListener(firstActionListener);
      button.addActionListener(l);
      firstActionListener = l;
      break;
    case LAST:
      button = lastButton;
      button.removeActionListener(lastActionListener);
      button.addActionListener(l);
      lastActionListener = l;
      break;
    case NEXT:
      button = nextButton;
      button.removeActionListener(nextActionListener);
      button.addActionListener(l);
      nextActionListener = l;
      break;
    case PRIOR:
      button = priorfirstButton;
      button.removeActionListener(priorActionListener);
      button.addActionListener(l);
      priorActionListener = l;
      break;
    case GOTO:
      button = gotoButton;
      button.removeActionListener(gotoActionListener);
      button.addActionListener(l);
      gotoActionListener = l;
      break;
    default:
    }
  }

  /**
   * Returns the action listener set for a function button.
   * 
   * @param function
   *          FIRST: LAST:NEXT:PRIOR:GOTO:
   */
  public ActionListener getActionListener(int function) {
    // Returns null for an unknown code or for a function that has no listener set.
    switch (function) {
    case FIRST:
      return firstActionListener;
    case LAST:
      return lastActionListener;
    case NEXT:
      return nextActionListener;
    case PRIOR:
      return priorActionListener;
    case GOTO:
      return gotoActionListener;
    default:
      return null;
    }
  }

  /**
   * Returns a page length.
   * 
   * @return pageLength
   */

  public int getPageLength() {
    return pageLength;
  }

  /**
   * Sets the page length.
   */

  public void setPageLength(int pageLength) {
    this.pageLength = pageLength;
    // Also makes this length the saved default for all panes, but does not refresh the message or
    // buttons.
    updateMyPageSize(pageLength);
  }

  /**
   * Returns the total count of data result.
   * 
   * @return
   */
  public int getTotalCount() {
    return totalCount;
  }

  /**
   * Sets the total count of data result.
   */
  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
    // Refreshing here recomputes the page count, so the buttons match the new total.
    updateMessage();
  }

  /**
   * Returns the index of current page.
   * 
   * @return
   */
  public int getCurrentPage() {
    return this.currentPage;
  }
  
  /**
   * Returns the start index of current page.
   * 
   * @return
   */
  public int getFromIndex(){
    // Treats currentPage as 0-based, like updateMessage; e.g. page 2 (currentPage 1)
    // of 30 rows starts at index 30.
    int result = this.getCurrentPage()*this.getPageLength();
    return result;
  }
  
  /**
   * Returns the last index of current page.
   * 
   * @return
   */
  public int getToIndex(){
    // Example: 30 rows per page, current page 2 and 75 records gives 60 + 30 = 90, which is
    // clamped below to 75.
    int result = this.getFromIndex() + this.getPageLength();
    result = result>this.totalCount?this.totalCount:result; 
    return result;
  }

  /**
   * Returns total page count within current search data result.
   * 
   * @return
   */
  public int getPageCount() {
    // Rounds up: 75 records at 30 per page gives 2 full pages plus 1 partial, so 3; pageLength
    // must be nonzero.
    int result = totalCount / pageLength;
    if (totalCount % pageLength > 0) result = result + 1;

    return result;
  }

  /**
   * Sets the index of current page.
   */
  public void setCurrentPage(int currentPage) {
    // The value is zero-based and is not checked against the page count.
    this.currentPage = currentPage;
    updateMessage();
  }

  private static void updateMyPageSize(int pageLength) {
    myPageSize = pageLength;
    // Saves the size at once, so a later pane or session starts with it.
    ClientUtil.saveClientProperty(KEY_PAGE_SIZE, myPageSize + "");
  }

  private void setPageSizeRange(int min,int max){
    // An inverted range leaves the combo and pageLength as they were.
    if(min>max) return;
    
    Vector<String> pageSizes = new Vector<String>();
    
    for(int i=0;i<ClientConst.PAGE_SIZES_ARRAY.length;i++){
        int size = new Integer(ClientConst.PAGE_SIZES_ARRAY[i]).intValue();
        if(size>=min&&size<=max){
          pageSizes.add(size+"");
        }
    }
    // When no listed size falls within the range, the combo built at field initialization stays
    // and pageLength stays 0.
    if(pageSizes.size()>0){
      cbPage = new JComboBox(pageSizes);
      // A new combo selects its first entry, so the smallest size in range becomes the starting
      // page length.
      pageLength = Integer.valueOf(cbPage.getSelectedItem().toString());
    }
  }
}
