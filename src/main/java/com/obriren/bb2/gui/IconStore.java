/*
 * Holds the client's shared icons and images as constants. Each is loaded once, when the class is
 * first initialized, either through ClientUtil by file name or taken from FreeIconStore. Many
 * constants choose between the two with VersionManager.isFreeVersion(). That check runs only
 * during class initialization, so VersionManager.setFreeVersion must be called before anything
 * first touches this class; a later change of version leaves every choice as it was. Static
 * initializers run in declaration order, so a constant built from another, such as NEW_ICON or
 * PDF_ICON, must stay below the one it reads.
 */
package com.obriren.bb2.gui;

import free.FreeIconStore;
import free.FreeUtil;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconStore {
 
	/**
	 * These two are typed as AWT Image and come from ClientUtil.getImage, for callers that need an
	 * Image rather than a Swing Icon.
	 */
	public static final Image BB2_FRAME_ICON = ClientUtil.getImage("logoicon.gif");
	public static final Image COMPANY_NODE_ICON = ClientUtil.getImage("company.png");
	
	public static final Icon CLOSED_STATUS_ICON = ClientUtil.getIcon("closed_status.gif");
  
	/**
	 * Lines with a plain ClientUtil.getIcon call load the same file in every version; only lines
	 * with an isFreeVersion() check change with the version.
	 */
	public static final Icon RUN_ICON = ClientUtil.getIcon("run.gif"); 
	public static final Icon STOP_ICON = ClientUtil.getIcon("stop.png");
	public static final Icon ROOT_ICON = ClientUtil.getIcon("root.png");
	public static final Icon CHART_ICON = ClientUtil.getIcon("chart.png");
	/**
	 * In the free version NOTICE_ICON, ADD_NOTICE_ICON and EMAIL_ICON all resolve to
	 * FreeIconStore.EMAIL_ICON, so those three look alike; the full version loads a separate file
	 * for each.
	 */
	public static final Icon NOTICE_ICON = VersionManager.isFreeVersion()?FreeIconStore.EMAIL_ICON:ClientUtil.getIcon("notice.png");
	public static final Icon REPLY_NOTICE_ICON = ClientUtil.getIcon("notice_re.png");
	public static final Icon FORWARD_NOTICE_ICON = ClientUtil.getIcon("notice_fw.png");
	public static final Icon ADD_NOTICE_ICON =  VersionManager.isFreeVersion()?FreeIconStore.EMAIL_ICON:ClientUtil.getIcon("email_add.png");
	public static final Icon PICTURE_ICON = ClientUtil.getIcon("picture.png");
	public static final Icon CAPTURE_F4_ICON = ClientUtil.getIcon("capturef4.png");
	public static final Icon CAPTURE_F6_ICON = ClientUtil.getIcon("capturef6.png");
	public static final Icon LEAF_ICON = ClientUtil.getIcon("leaf.png");
	public static final Icon TEXT_ICON = ClientUtil.getIcon("text.png");
	public static final Icon ADD_ICON = VersionManager.isFreeVersion()?FreeIconStore.ADD_ICON:ClientUtil.getIcon("add.gif");
	/**
	 * Both branches give the same add icon. In the free version ADD_ICON is already
	 * FreeIconStore.ADD_ICON, and otherwise NEW_ICON reuses ADD_ICON, which works only because
	 * ADD_ICON is declared above.
	 */
	public static final Icon NEW_ICON = VersionManager.isFreeVersion()?FreeIconStore.ADD_ICON:ADD_ICON;
	/**
	 * Unlike its neighbours, the free branch loads its image by file name through
	 * FreeUtil.getImageIcon instead of reading a FreeIconStore constant.
	 */
	public static final Icon UPDATE_ICON = VersionManager.isFreeVersion()?FreeUtil.getImageIcon("update.png"):ClientUtil.getIcon("Edit16.gif"); 
	public static final Icon DELETE_ICON = VersionManager.isFreeVersion()?FreeIconStore.DELETE_ICON:ClientUtil.getIcon("Delete16.gif");
	public static final Icon COPY_ICON = VersionManager.isFreeVersion()?FreeIconStore.COPY_ICON:ClientUtil.getIcon("copy.gif");
	public static final Icon DELETEALL_ICON =VersionManager.isFreeVersion()?FreeIconStore.DELETEALL_ICON: ClientUtil.getIcon("deleteAll.gif");
	public static final Icon REFRESH_ICON = VersionManager.isFreeVersion()?FreeIconStore.REFRESH_ICON:ClientUtil.getIcon("Refresh16.gif");
	public static final Icon DETAIL_ICON = ClientUtil.getIcon("detailIcon.gif");
	public static final Icon CANCEL_ICON = VersionManager.isFreeVersion()?FreeIconStore.CANCEL_ICON:ClientUtil.getIcon("cancel.png");
	/**
	 * QUICKDELETE_ICON and ERROR_ICON further down both load error.gif, each through its own
	 * ClientUtil call.
	 */
	public static final Icon QUICKDELETE_ICON = ClientUtil.getIcon("error.gif");
	public static final Icon HELP_ICON = ClientUtil.getIcon("help_button.png");
	public static final Icon INFO_ICON = ClientUtil.getIcon("info.png");
	public static final Icon PRINT_ICON = VersionManager.isFreeVersion()?FreeIconStore.PRINT_ICON:ClientUtil.getIcon("print.png");
	public static final Icon OPEN_ICON = VersionManager.isFreeVersion()?FreeIconStore.OPEN_ICON:ClientUtil.getIcon("open.gif");
	public static final Icon EXIT_ICON = ClientUtil.getIcon("exit.gif");
	public static final Icon FORWARD_ICON = ClientUtil.getIcon("forward.gif");
	public static final Icon SEARCH_32_ICON = ClientUtil.getIcon("search32.gif");
	 
	public static final Icon GOTO_ICON = VersionManager.isFreeVersion()?FreeIconStore.GOTO_ICON:ClientUtil.getIcon("goto.gif");
	public static final Icon SAVE_ICON = VersionManager.isFreeVersion()?FreeIconStore.SAVA_ICON:ClientUtil.getIcon("save.gif");
	public static final Icon BB2UIBUTTON_ICON = VersionManager.isFreeVersion()?FreeIconStore.BB2UIBUTTON_ICON:ClientUtil.getIcon("FindAgain16.gif");
	/**
	 * The language flag icons have no free-version alternative.
	 */
	public static final Icon CHINESE_ICON = ClientUtil.getIcon("chinese.gif");
	public static final Icon ENGLISH_ICON = ClientUtil.getIcon("english.png");
	public static final Icon SPAIN_ICON = ClientUtil.getIcon("spain.gif");
	public static final Icon EMAIL_ICON = VersionManager.isFreeVersion()?FreeIconStore.EMAIL_ICON:ClientUtil.getIcon("e-mail.gif");
	public static final Icon TOPO_ICON = ClientUtil.getIcon("topo.png");
	
	public static final Icon CLOSE_ICON = ClientUtil.getIcon("close.png");
	public static final Icon MIN_ICON = ClientUtil.getIcon("min.png");
	public static final Icon HIDE_TREE_ICON = ClientUtil.getIcon("hidetree.png");
	public static final Icon BACK_ICON = ClientUtil.getIcon("back.gif");
	/**
	 * From here on several constants are loaded with ClientUtil.getImageIcon instead of getIcon.
	 * Most are still declared as Icon, so callers see only the Icon interface unless the field
	 * type says ImageIcon.
	 */
	public static final Icon FIRST_ICON = ClientUtil.getImageIcon("first.gif");
	public static final Icon LAST_ICON = ClientUtil.getImageIcon("last.gif");
	public static final Icon NEXT_ICON = ClientUtil.getImageIcon("next.gif");
	public static final Icon PREV_ICON = ClientUtil.getImageIcon("prev.gif");
	public static final Icon PREFERENCES_ICON = ClientUtil.getIcon("Preferences16.gif");
	public static final Icon LOGIN_ICON = ClientUtil.getIcon("key16.gif");
	public static final Icon USER_ICON = ClientUtil.getIcon("user.png");
	public static final Icon TIME_ICON = ClientUtil.getIcon("time.png");
	
	public static final Icon MESSAGE_ICON = ClientUtil.getIcon("message.png");
	public static final Icon MESSAGE_GRAY_ICON = ClientUtil.getIcon("message_gray.png");
	public static final Icon DOCUMENT_ICON = ClientUtil.getIcon("document.gif");
	/**
	 * In the full version PDF_ICON holds the same reference as PRINT_ICON, so PDF and print
	 * controls share one picture; PRINT_ICON must therefore be initialized first.
	 */
	public static final Icon PDF_ICON = VersionManager.isFreeVersion()?FreeIconStore.PDF_ICON:PRINT_ICON;
	public static final Icon XLS_ICON = VersionManager.isFreeVersion()?FreeIconStore.XLS_ICON:ClientUtil.getIcon("xls.gif");
	public static final Icon HOST_ICON = ClientUtil.getIcon("Host16.gif");
	public static final Icon UP_ICON = ClientUtil.getImageIcon("up.gif");
	public static final Icon DOWN_ICON = ClientUtil.getImageIcon("down.gif");
	/**
	 * These two are typed ImageIcon, so callers can use ImageIcon methods such as getImage without
	 * a cast.
	 */
	public static final ImageIcon DOWN_SMALL_ICON = ClientUtil.getImageIcon("down_small.gif");
	public static final ImageIcon UP_SMALL_ICON = ClientUtil.getImageIcon("up_small.gif");
	public static final Icon TOP_ICON = ClientUtil.getImageIcon("top.png");
	public static final Icon BOTTOM_ICON = ClientUtil.getImageIcon("bottom.png");
	public static final Icon ASCENDING_SORT_ICON = ClientUtil.getImageIcon("sort1.png");
	public static final Icon DESCENDING_SORT_ICON = ClientUtil.getImageIcon("sort2.png");
	public static final Icon DEFAULT_ICON = ClientUtil.getImageIcon("default.gif");
	public static final Icon CUSTOM_ORDER_ICON = ClientUtil.getImageIcon("custom_order.gif");
	public static final Icon DOWN_ARROW_16 = VersionManager.isFreeVersion()? FreeIconStore.DOWN_ARROW_ICON:ClientUtil.getImageIcon("down_arrow_16.png");
	public static final Icon BROWSE_ICON = VersionManager.isFreeVersion()? FreeIconStore.BROWSE_ICON:ClientUtil.getImageIcon("browse.png");
	public static final Icon SEARCH_ICON = VersionManager.isFreeVersion()? FreeIconStore.SEARCH_ICON:ClientUtil.getImageIcon("search16.gif"); 
	/**
	 * DOWN_ARROW_16 and DROP_DOWN_ICON share FreeIconStore.DOWN_ARROW_ICON in the free version.
	 * Because DROP_DOWN_ICON is typed ImageIcon, that free constant must also be an ImageIcon for
	 * this line to compile.
	 */
	public static final ImageIcon DROP_DOWN_ICON = VersionManager.isFreeVersion()? FreeIconStore.DOWN_ARROW_ICON:ClientUtil.getImageIcon("drop_down.gif");
	/**
	 * DROP_UP_ICON has no free-version branch and loads the same up.gif file as UP_ICON in every
	 * version.
	 */
	public static final ImageIcon DROP_UP_ICON = ClientUtil.getImageIcon("up.gif");
	public static final Icon PICK_PN_ICON = VersionManager.isFreeVersion() ? FreeIconStore.PICK_ICON : ClientUtil.getImageIcon("pick.gif");
	public static final Icon OK_ICON = VersionManager.isFreeVersion() ? FreeIconStore.OK_ICON : ClientUtil.getImageIcon("ok.png");
	public static final Icon DOWNLOAD_ICON = VersionManager.isFreeVersion() ? FreeIconStore.DOWNLOAD_ICON : ClientUtil.getImageIcon("download.gif");
	public static final Icon ONLINE_ICON = ClientUtil.getImageIcon("online.gif");
	public static final Icon OFFLINE_ICON = ClientUtil.getImageIcon("offline.gif");
	public static final Icon APPROVE_ICON = VersionManager.isFreeVersion() ? FreeIconStore.APPROVE_ICON : ClientUtil.getImageIcon("approve.gif");
	public static final Icon LOCK_ICON = VersionManager.isFreeVersion() ? FreeIconStore.LOCK_ICON : ClientUtil.getImageIcon("lock.gif");
	public static final Icon UNLOCK_ICON = VersionManager.isFreeVersion() ? FreeIconStore.UNLOCK_ICON : ClientUtil.getImageIcon("unlock.gif");
	/**
	 * In the free version the reset constant takes FreeIconStore.ACTIVE_ICON instead of the
	 * reset.png file used otherwise.
	 */
	public static final Icon RESET_ICON = VersionManager.isFreeVersion() ? FreeIconStore.ACTIVE_ICON : ClientUtil.getImageIcon("reset.png");
	public static final Icon FILE_ICON = ClientUtil.getImageIcon("file.png");
	public static final Icon FOLDER_ICON = ClientUtil.getImageIcon("folder.png");
	public static final Icon TOTAL_ICON = ClientUtil.getImageIcon("total.gif");
	public static final Icon BOLD_ICON = ClientUtil.getIcon("bold.png");
	public static final Icon ITATIC_ICON = ClientUtil.getIcon("italic.png");
	public static final Icon ALIGN_LEFT_ICON = ClientUtil.getIcon("align_left.png");
	public static final Icon ALIGN_CENTER_ICON = ClientUtil.getIcon("align_center.png");
	public static final Icon ALIGN_RIGHT_ICON = ClientUtil.getIcon("align_right.png");
	public static final Icon EDIT_ICON = ClientUtil.getIcon("edit.png");
	public static final Icon ADD_LINK_ICON = ClientUtil.getIcon("add_link.png");
	public static final Icon HR_ICON = ClientUtil.getIcon("hr.png");
	public static final Icon OL_ICON = ClientUtil.getIcon("ol.png");
	public static final Icon WORKING_ICON = ClientUtil.getIcon("working.png");
	public static final Icon EDITWORK_ICON = ClientUtil.getIcon("editwork.png");
	public static final Icon EDITDAY_ICON = ClientUtil.getIcon("editday.png");
	public static final Icon NONWORKING_ICON = ClientUtil.getIcon("nonworking.png");
	public static final Icon INTERNET_ICON = ClientUtil.getIcon("internet.png");
	public static final Icon HEADER_ICON = ClientUtil.getIcon("header.png");
	public static final Icon IMPORT_ICON = ClientUtil.getIcon("import_wiz.gif");
	public static final Icon START_ICON = ClientUtil.getIcon("FastForward16.gif");
	public static final Icon MODULE_ICON = ClientUtil.getIcon("module.gif");
	public static final Icon BIG_BOX_ICON = ClientUtil.getIcon("box.png");
	/**
	 * The file name keeps its upper-case extension, which matters wherever resource lookup is case
	 * sensitive.
	 */
	public static final Icon CREATE_LINK_ICON = ClientUtil.getIcon("linkNode.PNG");
	public static final Icon QUICK_SEARCH_ICON = ClientUtil.getIcon("quick_search.png");
	public static final Icon HELP_SEARCH_ICON = ClientUtil.getIcon("16x16_help.png");
	public static final Icon HELP_SEARCH_HOT_ICON = ClientUtil.getIcon("16x16_help_hot.gif");
	public static final Icon UNKNOWN_ICON = ClientUtil.getIcon("unknown.gif");
	public static final Icon ROOT_BOX_ICON = ClientUtil.getIcon("package_green.png");
	public static final Icon SCRAP_ICON = ClientUtil.getIcon("scrap.png");
	public static final Icon BOOK_ICON = ClientUtil.getIcon("book.gif");
	public static final Icon ERROR_ICON = ClientUtil.getIcon("error.gif");
	public static final Icon BARCODE_ICON = ClientUtil.getIcon("barcode.png");
	public static final Icon EDIT_CAPTIONS_ICON = ClientUtil.getIcon("edit_captions.png");
	/**
	 * EXPANED_ICON comes from FreeIconStore in both versions, since it has no VersionManager
	 * check.
	 */
	public static final Icon EXPANED_ICON = FreeIconStore.EXPAND_ICON;
	public static final Icon DETAILINFO_ICON = ClientUtil.getIcon("detail.png");

	/**
	 * The three zoom constants drop the _ICON suffix but load like the rest, through
	 * ClientUtil.getIcon.
	 */
	public static final Icon ACTUAL_SIZE = ClientUtil.getIcon("actual_size.png");
	public static final Icon ZOOM_OUT = ClientUtil.getIcon("zoom_out.png");
	public static final Icon ZOOM_IN = ClientUtil.getIcon("zoom_in.png");
}
