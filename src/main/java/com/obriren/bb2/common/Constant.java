/*
 * Gathers the string, number and decimal codes that the rest of the program stores and compares
 * against, grouped into nested static classes by subject such as document status, number prefixes,
 * dates, accounts, print templates and equipment. Most members are bare values. Four nested
 * classes, PartFrom, IssuedFrom, CycleCountPeriodUnit and ChartOfAccountType, also hold small
 * static helpers that turn free text into one known code by trimming, upper-casing and falling
 * back to a default, or that hand back fresh arrays of codes. Several codes repeat the same text
 * under different classes as separate literals, so editing one leaves the others unchanged. No
 * state is shared and no call order applies; the only values built at class load beyond literals
 * are BB2_ZERO and the three NoticeAction arrays.
 */
package com.obriren.bb2.common;

import java.math.BigDecimal;

// 系统常量设置
public final class Constant {

	/**
	 * Each static final String or primitive here that is set from a literal is a compile-time
	 * constant, so javac copies its value into every class that reads it. After changing such a
	 * value, the classes that use it must be recompiled, or they keep the old text or number.
	 */
	public static final String JNDI_BB2_TOPIC = "bb2Topic";

    // 每天的毫秒数
    public static final long MilliSecordsOfEachDay = 86400000L;

    public static final String DefaultCurrency = "RMB";

    public static final String DefaultPartType = "P/A";

    /**
     * Same text as PartFrom.Inventory and DrawingType.Inventory, but declared as its own literal.
     * Equal string literals are interned, so even == between them holds today, yet changing this
     * one does not change the others.
     */
    public static final String DefaultPartFrom = "INVENTORY";

    /**
     * Same text as Status.NotApproved. The two are independent declarations, so they must be kept
     * in step by hand.
     */
    public static final String DefaultStatus = "NOT APPROVED";

    /**
     * Same text as MakeBuy.X, declared separately.
     */
    public static final String DefaultMakeBuy = "X";

    public static final String DefaultRevision = "A";

    /**
     * Same text as ReceivedTo.WareHouse and IssuedFrom.WareHouse, each declared separately.
     */
    public static final String DefaultReceivedTo = "WAREHOUSE";

    /**
     * Same text as NaRecTo.REFDOC, declared separately.
     */
    public static final String DefaultNaRecTo = "REFDOC";

    public static final String DefaultPartUnit = "EA";

    /**
     * Lower case like LanguageCode.EN, which holds the same text, unlike almost every other code
     * in this class.
     */
    public static final String DefaultLanguage = "en";

    public static final String DefaultWorkInstructionSetID = "01";

    public static final String NewPart = "ENGINEERING USE ONLY";

    public static final String NA = "NA";

    public static final String EMPTY_LOCATION = "EMPTY_LOCATION";

    // 默认每页行数
    public static final int pageCount = 25;

    // 作业指导书工序数
    public static final int WiSequence = 3;

    /**
     * The same number is held twice: here as a double and, through BB2_ZERO, as a BigDecimal. Code
     * that reads one form and code that reads the other may not see identical digits.
     */
    public static final double BB2_ZERO_double_VALUE = 0.01357;

    /**
     * new BigDecimal(double) keeps the exact binary value of the double. 0.01357 has no exact
     * binary form, so this value runs to many more digits than the five written, and any sum or
     * comparison with it carries those digits. BigDecimal.equals also weighs scale, so compareTo
     * is the numeric test.
     */
    public static final BigDecimal BB2_ZERO = new BigDecimal(BB2_ZERO_double_VALUE);

    public static final int MaintenanceWarningHrs = 24;

    // 四舍五入的模式
    public static final int BB2_ROUND_MODE = BigDecimal.ROUND_HALF_UP;

    // 日记账作废时的后缀
    public static final String GL_VOID = "-VOID";

    public static final String RECURSIVE_BILL = "RECURSIVE_BILL";
    public static final String BOM_PARTS = "BOM_PARTS";
    /**
     * Unlike the two codes above, this value has a space where the constant name has an
     * underscore. It must be matched by its value and cannot be rebuilt from the name.
     */
    public static final String SERIAL_NUMBER = "SERIAL NUMBER";

    // 基础角色编码
    public static final String BASE_ROLE = "BASE_ROLE";

    // 默认公司单位ID
    public static final String DefaultCompanyUnitID = "0";

    public static final String checkOrderExist = "1";

    // 默认保留小数位数
    public static final byte DEFAULT_DIGITS = 6;

    /**
     * Every status here is upper case except WriteOffed and the lower-case "or" inside
     * OPEN_OR_RECEIVED. String.equals is case-sensitive, so stored text must match exactly:
     * "writeoffed" does not equal WriteOffed.
     */
    public static final class Status {
        public static final String Prepayed = "PREPAYED";

        public static final String Open = "OPEN";

        public static final String Closed = "CLOSED";

        /**
         * A single code with a space in it, distinct from Closed. An equals test for Closed does
         * not match it, though a startsWith or contains test on "CLOSED" would.
         */
        public static final String PermanentClosed = "PERMANENT CLOSED";

        // PO,QT etc.
        public static final String NotApproved = "NOT APPROVED";

        public static final String Approved = "APPROVED";

        // 供应商的审批状态
        public static final String Reject = "REJECT";

        public static final String VendorApproved = "VENDOR APPROVED";

        // SO の 状态
        public static final String NotReviewed = "NOT REVIEWED";

        public static final String Reviewed = "REVIEWED";

        public static final String New = "NEW";

        public static final String Waiting = "WAITING";

        public static final String Pending = "PENDING";

        public static final String Refused = "REFUSED";

        public static final String Received = "RECEIVED";

        public static final String NotSetUp = "NOT SETUP";

        public static final String SetUp = "SETUP";

        public static final String Run = "RUN";

        public static final String UnUsual = "UNUSUAL";

        public static final String Hold = "HOLD";

        public static final String DoNotUse = "DO NOT USE";

        public static final String Accepted = "ACCEPTED";

        public static final String NotAccepted = "NOT ACCEPTED";

        /**
         * Same text as EquipmentStatus.OK, declared separately.
         */
        public static final String Ok = "OK";

        public static final String Partial = "PARTIAL";

        public static final String Shipped = "SHIPPED";

        public static final String Invoiced = "INVOICED";

        public static final String ALL = "ALL";

        public static final String COMMITTED = "COMMITTED";

        /**
         * One string, not two statuses. It holds the literal text with lower-case "or", so it
         * equals only itself and never OPEN or RECEIVED on their own.
         */
        public static final String OPEN_OR_RECEIVED = "OPEN or RECEIVED";

        public static final String OBSOLETE = "OBSOLETE";

        public static final String CANCELLED = "CANCELLED";

        public static final String FINISHED = "FINISHED";

        public static final String RUNNING = "RUNNING";

        public static final String REQUESTINSPECTION = "REQUESTINSPECTION";

        public static final String FINISHINSPECTION = "FINISHINSPECTION";

        public static final String PAUSE = "PAUSE";

        public static final String Error = "ERROR";

        /**
         * Same word as the tail of GL_VOID, which adds a leading hyphen when used as the suffix
         * its comment describes. For example, Prefix.GL + "100" + GL_VOID gives "GL100-VOID".
         */
        public static final String VOID = "VOID";

        /**
         * The value has a space ("IN PROGRESS") that the constant name lacks.
         */
        public static final String INPROGRESS = "IN PROGRESS";

        //状态为已经注销的商品
        public static final String WriteOffed = "WriteOffed";
    }

    public static final class ExchangeRateType {
        public static final String INDIRECTEXCHANGERATE = "INDIRECTEXCHANGERATE";

        public static final String DIRECTEXCHANGERATE = "DIRECTEXCHANGERATE";
    }

    public static final class Prefix {

        // 单据号前缀
        public static final String PO = "PO";

        public static final String SO = "SO";

        public static final String WO = "WO";

        public static final String AP = "AP";

        public static final String AR = "AR";

        public static final String CP = "CP";

        public static final String VCP = "VCP";

        public static final String APP = "APP";

        public static final String ARP = "ARP";

        public static final String RTV = "RTV";

        public static final String NCR = "NCR";

        //冲账单
        public static final String CM = "CM";

        //扣发单
        public static final String DM = "DM";

        //客户退货
        public static final String RMA = "RMA";

        public static final String LNSH = "LNSH";

        public static final String GL = "GL";

        public static final String I = "I";

        public final static String MP = "MP";

        public final static String PF = "PF";

        public final static String PR = "PR";

        public final static String P = "P";

        public final static String RMAR = "RMAR";

        public final static String RTVSH = "RTVSH";

        public final static String R = "R";

        public final static String SH = "SH";

        public final static String S = "S";

        public final static String W = "W";

        public final static String E = "E";

        public final static String OI = "OI";

        //校准维护工作票
        public final static String IR = "IR";

        //Periodic Audit
        public final static String PA = "PA";

    }

    // 零件是从哪里来的
    public static final class PartFrom {

        public static final String Inventory = "INVENTORY";

        /**
         * Same text, with its space, as DrawingType.ToolRoom, declared separately.
         */
        public static final String ToolRoom = "TOOL ROOM";

        // 按首字母判断零件来源，默认为INVENTORY
        public static String filter(Object partFrom) {
            // Takes any Object and reads its toString(), so a String, StringBuilder or enum all
            // work. Only the first character left after trimming and upper-casing decides the
            // result. " tool room" and "Tank" both give TOOL ROOM, while "inv", "X", a blank
            // string and null all give INVENTORY.
            if (partFrom != null && partFrom.toString().trim().toUpperCase().startsWith("T")) {
                return PartFrom.ToolRoom;
            } else if (partFrom != null && partFrom.toString().trim().toUpperCase().startsWith("I")) {
                // This branch returns the same value as the fallback below, so only the T test
                // above changes the result.
                return PartFrom.Inventory;
            } else {
                return PartFrom.Inventory;
            }
        }
    }

    /**
     * Both values contain a space, so they match only text spelled with that space.
     */
    public static final class ARDiscountMethod {
        public static final String GrossPrice = "GROSS PRICE";

        public static final String NetPrice = "NET PRICE";
    }

    // 自制或外购
    public static final class MakeBuy {
        public static final String X = "X";

        public static final String Buy = "BUY";

        public static final String Make = "MAKE";
    }

    // 到货后，零件的去向
    public static final class ReceivedTo {
        //入库
        public static final String WareHouse = "WAREHOUSE";

        //质检
        public static final String Quality = "QUALITY";

        //发货
        public static final String SalesOrder = "SALESORDER";

        //出库给生产
        public static final String WorkOrder = "WORKORDER";

        //内部投诉报废
        public static final String NCR = "NCR";
    }

    /**
     * Shares the WAREHOUSE and QUALITY text with ReceivedTo. It adds OTHER, which getInternalValue
     * returns for every input it does not recognise.
     */
    public static final class IssuedFrom {
        public static final String WareHouse = "WAREHOUSE";

        public static final String Quality = "QUALITY";

        public static final String Other = "OTHER";

        /**
         * 返回内部的枚举值：空时为WAREHOUSE，非WAREHOUSE/QUALITY时为OTHER
         */
        public static String getInternalValue(String issusedFrom) {
            // Null, empty and all-blank input count as missing. trim() runs before the test, so "
            // " counts too, and all of these return the WAREHOUSE default.
            if (issusedFrom == null || issusedFrom.trim().equals(""))
                return "WAREHOUSE";

            // The text is normalised before comparing, so " quality " becomes QUALITY. The
            // literals this method returns equal the WareHouse, Quality and Other fields.
            issusedFrom = issusedFrom.trim().toUpperCase();

            // Any other text, such as "vendor", which becomes "VENDOR", collapses to OTHER. The
            // caller's original wording is not kept.
            if (!(issusedFrom.equals("WAREHOUSE")) && !(issusedFrom.equals("QUALITY")))
                return "OTHER";

            // Only WAREHOUSE or QUALITY reach this line, and they are returned in their trimmed,
            // upper-case form.
            return issusedFrom;
        }
    }

    // 在哪进行财务记账
    public static final class NaRecTo {
        // 相关单证点
        public static final String REFDOC = "REFDOC";

        // 应付账
        public static final String AP = "AP";

        // 运费
        public static final String FREIGHT = "FREIGHT";
    }

    // 单据条件类型
    public static final class TermsConditonType {
        //销售订单条件
        public static final String SO = "SO";

        //采购订单条件
        public static final String PO = "PO";

        //销售报价单条件
        public static final String QUOTE = "QT";

        //应收条件
        public static final String AR = "AR";
    }

    // 文件类型
    public static final class FileExt {

        // PDF文件
        public static final String PDF = "PDF";

        // 文件压缩格式
        public static final String ZIP = "ZIP";
    }

    /**
     * Lower-case codes, unlike most of this class. CN is "cn", not the upper-case form.
     */
    public static final class LanguageCode {

        // 中文
        public static final String CN = "cn";

        // 英文
        public static final String EN = "en";
    }

    public static final class InventoryCostMothed {

        public static final String WAC = "WAC";

        public static final String FIFO = "FIFO";

        public static final String STANDARD = "STANDARD";
    }

    public static final class VendorQualityStatus {

        public static final String LOCKED = "LOCKED";

        public static final String Q_CODE_ONLY = "Q_CODE_ONLY";
    }

    // 文件上传结果
    public static final class Upload {

        // 权限不足
        public static final String NoAuthorization = "Can not upload file";

        // 系统错误
        public static final String AthoerException = "Upload file fail";

        // 上传成功
        public static final String Succeed = "Upload file succeed";
    }

    // 文件下载结果
    public static final class Download {
        // 权限不足
        public static final String NoAuthorization = "Can not download file";

        // 系统错误
        public static final String AthoerException = "Download file fail";

        // 下载成功
        public static final String Succeed = "Download file succeed";
    }

    // 图纸
    public static final class DrawingType {

        // 工具室
        public static final String ToolRoom = "TOOL ROOM";

        // 库存
        public static final String Inventory = "INVENTORY";
    }

    /**
     * Two encodings of the same answers sit side by side: the words YES/NO and the letters Y/N.
     * They are not equal to each other, so a value stored in one form fails an equals test against
     * the other.
     */
    public static final class YesNO {

        // 是
        public static final String YES = "YES";

        // 否
        public static final String NO = "NO";

        public static final String Y = "Y";

        public static final String N = "N";

        // 不限
        public static final String NONE = "";
    }

    //ECR级别
    public static final class ECRPriority {

        // 1级
        public static final String FIRST = "1";

        // 2级
        public static final String SECOND = "2";

        // 3级
        public static final String THIRD = "3";

        // 不限
        public static final String ALL = "00";
    }

    /**
     * Lower-case field names, but the values are the upper-case letters, the same text as YesNO.Y
     * and YesNO.N declared again.
     */
    public static final class ActiveStatus {
        public static final String yes = "Y";

        public static final String no = "N";
    }

    // 日期类型
    public static final class DateType {
        // PO日期
        public static final String PODATE = "PO DATE";

        // SO开单日期
        public static final String SODATE = "SO DATE";

        // WO日期
        public static final String WODATE = "WO DATE";

        // CM日期
        public static final String CMDATE = "CM DATE";

        // 实际发货日期
        public static final String SHIPDATE = "SHIP DATE";

        // 实际到货日期
        public static final String ARRIVALDATE = "ARRIVAL DATE";

        // 原预计到货日期
        public static final String ORIGINALARRIVALDATE = "ORIGINAL ARRIVAL DATE";

        // 原预计发货日期
        public static final String ORIGINALSHIPDATE = "ORIGINAL SHIP DATE";

        // 到期日期
        public static final String DUEDATE = "DUEDATE";

        // 计划的开工日期
        public static final String STARTDATE = "STARTDATE";

        /**
         * DateType values mix styles: some are words split by a space ("PO DATE"), others are run
         * together ("CHECKRUNDATE"). RECEIVEDDATE and PAIDDATE even reverse their own names
         * ("DATERECEIVED", "DATEPAID"), so any matching must use the values.
         */
        public static final String CHECKRUNDATE = "CHECKRUNDATE";

        // 接受日期
        public static final String RECEIVEDDATE = "DATERECEIVED";

        // 付款日期
        public static final String PAIDDATE = "DATEPAID";

        // 开票日期
        public static final String INVOICEDATE = "INVOICEDATE";

        // request 日期
        public static final String REQUESTDATE = "REQUESTDATE";

        // ISSUE 日期
        public static final String ISSUEDATE = "ISSUEDATE";

        // 创建日期
        public static final String CREATE_DATE = "CREATE DATE";

        // 最后操作日期
        public static final String LAST_DATE = "LAST DATE";

        public static final String CFB_DATE = "CFB DATE";

        //NCR 日期
        public static final String NCRDATE = "NCR DATE";

        //关闭订单日期
        public static final String CLOSEDDATE = "CLOSED DATE";
    }

    //盘点表按照数据库中的什么字段排序显示
    public static final class InventoryWorkSheetOrderBy {
        public static final String PART_NO = "PART_NO";

        public static final String LOCATION = "LOCATION";
    }

    //税率的种类
    public static final class TaxType {

        /**
         * Each value adds an underscore after SALES or PURCHASE that the constant name does not
         * have.
         */
        public static final String SALESTAXRATE = "SALES_TAXRATE";

        public static final String PURCHASETAXRATE = "PURCHASE_TAXRATE";
    }

    //文档信息的文档的种类
    public static final class MiscDocType {

        // 销售订单文档
        public static final String SO_DOC = "SO_DOC";

        //工单文档
        public static final String WO_DOC = "WO_DOC";

        //作业指导书文档
        public static final String WI_DOC = "WI_DOC";

        //销售报价单文档
        public static final String QT_DOC = "QT_DOC";

        public static final String EDC_DOC = "EDC_DOC";

        //客户证书
        public static final String CERTIFICATE_DOC = "CERTIFICATE_DOC";

        public static final String ADDRESS_QA_DOC = "ADDRESS_QA_DOC";

        //员工信息记录
        public static final String EMP_RECORDS_DOC = "EMP_RECORDS_DOC";

        public static final String CS_ITEM_DOC = "CS_ITEM_DOC";

        //PO文档
        public static final String PO_DOC = "PO_DOC";

        public static final String PAR_ITEM_DOC = "PAR_ITEM_DOC";

        //零件附属图片
        public static final String PART_PICTURE = "PART_PICTURE";

        //NCR投诉单文件
        public static final String NCR_FILE = "NCR_FILE";

        //WI 图片
        public static final String WI_PICTURE = "WI_PICTURE";
        
        /**
         * Report kinds share this class with document kinds. BALANCE_SHEET and PROFIT_LOSS use
         * full words here, while CategoryReportType codes the same reports as "BS" and "PL", so
         * the two sets are different strings.
         */
        public static final String BALANCE_SHEET = "BALANCE_SHEET";

        public static final String BALANCE_SHEET_SIDE_BY_SIDE = "BALANCE_SHEET_SIDE_BY_SIDE";

        public static final String PROFIT_LOSS = "PROFIT_LOSS";

        public static final String CLOSING_STATEMENT = "CLOSING_STATEMENT";

        public static final String ECN_DOC = "ECN_DOC";

        public static final String ECR_DOC = "ECR_DOC";

        public static final String ONLOAN_DOC = "ONLOAN_DOC";
    }

    //客户供应商邮件的种类
    public static final class CustomerVendorMailType {

        //客户供应商PO类型的邮件
        public static final String PO_MAIL = "PO_MAIL";

        //客户供应商SO类型的邮件
        public static final String SO_MAIL = "SO_MAIL";

        //客户供应商AR/AP类型的邮件
        public static final String ACCOUNTING_MAIL = "ACCOUNTING_MAIL";
    }

    /**
     * TERMINATED here has the same text as EmployeeSecurityLevel.TERMINATED, declared separately.
     */
    public static final class EmployeeStatus {

        // 全职
        public final static String FULLTIME = "FULL TIME";

        // 兼职
        public final static String PARTTIME = "PART TIME";

        // 临时工
        public final static String TEMPORARYWORKER = "TEMPORARY WORKER";

        // 休假
        public final static String ONLEAVE = "ON LEAVE";

        // 离职
        public final static String TERMINATED = "TERMINATED";
    }

    /**
     * Values are in mixed case, unlike the upper-case ReceivedTo codes.
     * "SalesOrder".equals("SALESORDER") is false, so the two sets cannot be swapped for each
     * other.
     */
    public static final class OrderType {

        public static final String PURCHASEORDER = "PurchaseOrder";

        public static final String SALESORDER = "SalesOrder";

        public static final String WORKORDER = "WorkOrder";

        public static final String RECEIVER = "Receiver";

        public static final String ACCOUNTSPAYABLE = "AccountsPayable";

        public static final String ACCOUNTSRECEIVABLE = "AccountsReceivable";
    }

    //Address所属种类
    public static final class AddressType {
        //客户
        public final static String CUSTOMER = "Customer";
        //供应商
        public final static String VENDOR = "Vendor";
    }

    public static final class PartQtyType {

        //数量种类，分别代表在途，预定，最小安全，最高维持的数量

        public static final String ONORDERQTY = "ONORDERQTY";

        public static final String ONDEMANDQTY = "ONDEMANDQTY";

        public static final String MINQTY = "MINQTY";

        public static final String MAXQTY = "MAXQTY";
    }

    //邮件的种类
    public static final class NoticeType {
        // SO类型的邮件
        public static final String SO = "SO";

        //PO类型的邮件
        public static final String PO = "PO";

        //ECN类型的邮件
        public static final String ECN = "ECN";

        //NCR类型的邮件
        public static final String NCR = "NCR";
    }

    //邮件触发动作的种类
    public static final class NoticeAction {
        //新建
        public static final String ADD = "ADD";

        //修改
        public static final String UPDATE = "UPDATE";

        //删除
        public static final String DELETE = "DELETE";

        //关闭
        public static final String CLOSE = "CLOSE";

        //采购订单审批
        public static final String APPROVE = "APPROVE";

        //销售订单复核
        public static final String REVIEW = "REVIEW";

        //销售单发货
        public static final String SHIP = "SHIP";

        //采购单收货
        public static final String RECIEVE = "RECIEVE";

        //可以选择的通用的邮件动作（new, modify and close）
        public static final String[] GENERAL_ACTION = new String[]{ADD, UPDATE, CLOSE};

        //可以选择的销售订单邮件动作
        public static final String[] SO_ACTION = new String[]{ADD, UPDATE, CLOSE, REVIEW, SHIP};

        //可以选择的采购订单邮件动作
        public static final String[] PO_ACTION = new String[]{ADD, UPDATE, CLOSE, APPROVE, RECIEVE};
    }

    /**
     * Both values contain a space. GLApprovedType.STDCOST is "STDCOST" with no space, so it does
     * not equal STDCOST here.
     */
    public static final class CostControl {

        // 成本控制（平均成本)
        public static final String AVGCOST = "AVG COST";

        // 成本控制（标准成本)
        public static final String STDCOST = "STD COST";
    }

    /**
     * Only three categories are coded here. "E" for equity is the same letter as
     * DebitOrCredit.EQUITY, declared separately.
     */
    public static final class CategoryType {
        public static final String CATEGORY_ASSETS = "A";       // 资产
        public static final String CATEGORY_LIABILITIES = "L";  //负债
        public static final String CATEGORY_EQUITY = "E";       // 权益
    }

    /**
     * Each PRE code is its base code with PRE appended: BS becomes BSPRE, PL becomes PLPRE and TAX
     * becomes TAXPRE. EBIDTA has no PRE form here.
     */
    public static final class CategoryReportType {
        public static final String BALANCE_SHEET = "BS";
        public static final String PROFIT_LOSS = "PL";
        public static final String TAX_DETAIL = "TAX";
        public static final String EBIDTA_DETAIL = "EBIDTA";
        public static final String TAX_DETAIL_PRE = "TAXPRE";
        public static final String BALANCE_SHEET_PRE = "BSPRE";
        public static final String PROFIT_LOSS_PRE = "PLPRE";
    }

    public static final class LocalSettings {
        // 美国
        public static final String USA = "USA";
        // 中国
        public static final String CHINA = "CHINA";
        // 客户定制
        public static final String CUSTOMIZATION = "CUSTOMIZATION";
    }

    /**
     * These texts ("PER DAY" and so on) differ from the CycleCountPeriodUnit codes ("WEEK",
     * "MONTH"). A value from one class does not pass the other's checks.
     */
    public static final class PageCycleCount {
        //每日
        public static final String PERDAY = "PER DAY";
        //	每周
        public static final String PERWEEK = "PER WEEK";
        //	每月
        public static final String PERMONTH = "PER MONTH";
        //	每年
        public static final String PERYEAR = "PER YEAR";
    }

    /**
     * Only holds the three nested code groups below. Their values use underscores, not spaces.
     */
    public static final class Depreciation {

        //折旧方法
        public final static class DepreciationMethod {
            // 直线法
            public final static String STRAIGHT_LINEMETHOD = "STRAIGHT_LINEMETHOD";
            // 产量法
            public final static String WORK_LOADMETHOD = "WORK_LOADMETHOD";
            // 加速折旧法
            public final static String ACCELERATED_DEPRECIATIONMETHODS = "ACCELERATED_DEPRECIATIONMETHODS";
        }

        //使用状态
        public final static class UsingType {
            //使用中
            public final static String IN_USE = "IN_USE";
            //未使用
            public final static String UNUSE = "UNUSE";
            //出租中
            public final static String ON_HIRE = "ON_HIRE";
        }

        //折旧状态
        public final static class DepreciateStatus {
            //折旧中
            public final static String IN_DEPRECIATE = "IN_DEPRECIATE";
            //未折旧
            public final static String UNDEPRECIATE = "UNDEPRECIATE";
            //完全折旧
            public final static String CLOSED_DEPRECIATE = "CLOSED_DEPRECIATE";
        }
    }

    /**
     * Five units, a subset of PeriodUnit without MINUTE, HOUR and DAY. filter and getUnits both
     * work from exactly this set.
     */
    public static final class CycleCountPeriodUnit {
        //	周
        public final static String WEEK = "WEEK";
        //	月
        public final static String MONTH = "MONTH";
        //	季度
        public final static String QUARTER = "QUARTER";
        //	半年
        public final static String HALFYEAR = "HALFYEAR";
        //	年
        public final static String YEAR = "YEAR";

        public static String filter(String periodUnit) {
            // Null becomes "" so the comparisons below need no null check. Trimming and
            // upper-casing let " month " match MONTH.
            periodUnit = periodUnit == null ? "" : periodUnit.trim().toUpperCase();
            // "quarter" becomes QUARTER and is returned. "DAY" is a valid PeriodUnit value but is
            // not in this list, so it falls to YEAR, as do "" and null.
            if (periodUnit.equals(CycleCountPeriodUnit.WEEK) || periodUnit.equals(CycleCountPeriodUnit.MONTH)
                    || periodUnit.equals(CycleCountPeriodUnit.QUARTER) || periodUnit.equals(CycleCountPeriodUnit.HALFYEAR)
                    || periodUnit.equals(CycleCountPeriodUnit.YEAR)) {
                return periodUnit;
            } else {
                return CycleCountPeriodUnit.YEAR;
            }
        }

        public static String[] getUnits() {
            // Builds a new array on each call, ordered from shortest to longest period. A caller
            // can change its copy without affecting the next caller, and the array lists the same
            // five values that filter accepts.
            return new String[]{WEEK, MONTH, QUARTER, HALFYEAR, YEAR};
        }

    }

    /**
     * The WEEK to YEAR texts repeat the CycleCountPeriodUnit literals, with MINUTE, HOUR and DAY
     * added. The two classes are declared separately and do not share fields.
     */
    public static final class PeriodUnit {
        // 分钟
        public static final String MINUTE = "MINUTE";
        // 小时
        public static final String HOUR = "HOUR";
        //	日
        public final static String DAY = "DAY";
        //	周
        public final static String WEEK = "WEEK";
        //	月
        public final static String MONTH = "MONTH";
        //	季度
        public final static String QUARTER = "QUARTER";
        //	半年
        public final static String HALFYEAR = "HALFYEAR";
        //	年
        public final static String YEAR = "YEAR";
    }

    /**
     * OTHER has the same text as IssuedFrom.Other, declared separately.
     */
    public static final class ChartOfAccountSubType {

        // 现金
        public static final String CASH = "CASH";

        // 银行
        public static final String BANK = "BANK";

        // 其他
        public static final String OTHER = "OTHER";
    }

    /**
     * Each code's first letter matches its group in the comments: E for expense, R for income, Q
     * for equity, L for liability and A for asset.
     */
    public static final class ChartOfAccountType {

        // 利润表account种类(费用)
        public static final String EG = "EG";
        public static final String EL = "EL";
        public static final String EN = "EN";
        public static final String EW = "EW";
        public static final String EO = "EO";
        public static final String ET = "ET";

        // 利润表account种类(收入)
        public static final String RN = "RN";
        public static final String RO = "RO";

        // 资产负债表account种类(权益)
        public static final String QN = "QN";
        public static final String QR = "QR";

        // 资产负债表account种类(负债)
        public static final String LC = "LC";
        public static final String LL = "LL";

        // 资产负债表account种类(资产)
        public static final String AF = "AF";
        public static final String AC = "AC";
        public static final String AL = "AL";
        public static final String AD = "AD";

        // 全部
        public static String[] getAllValues() {
            // Sixteen codes: the six expense and two income codes first, then equity, liability
            // and asset codes. A new array is built on each call.
            return new String[]{EG, EL, EN, EW, EO, ET,
                    RN, RO, QN, QR, LC, LL, AF, AC, AL, AD};
        }

        // 资产负债表
        public static String[] getAllBSValues() {
            // The eight balance-sheet codes, ordered assets, liabilities, then equity, which is
            // the reverse of their order in getAllValues. A code added to this class appears in
            // neither list until it is written in here too.
            return new String[]{AF, AC, AL, AD, LC, LL, QN, QR};
        }
    }

    /**
     * Most codes come in debit/credit pairs that differ in one letter, as their comments show:
     * BDB/BCB, DA/CA, ADA/ACA and DB/CB. B, BB, PLA and PLB stand alone.
     */
    public static final class AmountType {

        // 发生额（包括期初值和期末值）
        public static final String B = "B";

        // 期初余额
        public static final String BB = "BB";

        // 借方期初余额
        public static final String BDB = "BDB";

        // 贷方期初余额
        public static final String BCB = "BCB";

        // 借方发生额（期末）
        public static final String DA = "DA";

        // 贷方发生额（期末）
        public static final String CA = "CA";

        // 借方累计发生额（期末）
        public static final String ADA = "ADA";

        // 贷方累计发生额（期末）
        public static final String ACA = "ACA";

        // 借方发生额（本期）
        public static final String DB = "DB";

        // 贷方发生额（本期）
        public static final String CB = "CB";

        // 本年累计
        public static final String PLA = "PLA";

        // 上年累计
        public static final String PLB = "PLB";
    }

    public static final class TransactionType {

        public static final String E = "E";

        public static final String R = "R";

        public static final String I = "I";

        public static final String O = "O";

        public static final String M = "M";

        public static final String F = "F";

        public static final String A = "A";

        public static final String J = "J";
    }

    /**
     * These fields are static but not final, so they are not compile-time constants. They cannot
     * serve as switch case labels, and they are read at run time, not copied into callers. The
     * same holds for every later class whose fields lack final.
     */
    public static final class SystemUserGroup {
        public static String ADD_SO = "ADD_SO";

        public static String UPDATE_SO = "UPDATE_SO";

        public static String REVIEW_SO = "REVIEW_SO";

        public static String ADD_PO = "ADD_PO";

        public static String UPDATE_PO = "UPDATE_PO";

        public static String APPROVE_PO = "APPROVE_PO";

        public static String ADD_ECN = "ADD_ECN";

        public static String UPDATE_ECN = "UPDATE_ECN";

        public static String ADD_NCR = "ADD_NCR";

        public static String UPDATE_NCR = "UPDATE_NCR";
    }

    /**
     * Values are in mixed case ("Machine"), so an upper-case "MACHINE" does not equal them.
     */
    public static final class WorkCenterType {

        // 设备
        public static final String MACHINE = "Machine";

        // 人工
        public static final String LABOR = "Labor";

        // 外部资源
        public static final String OUTSOURCING = "Outsourcing";
    }

    /**
     * Mixed-case values, not final, like the classes that follow.
     */
    public static final class OITypeSerialNumberType {
        // 没有SN
        public static String ZERO = "Zero";

        // 一件1个SN
        public static String SINGLE = "Single";

        // 一件多个SN
        public static String MULTIPLE = "Multiple";
    }

    /**
     * Single-letter codes, while AddressType holds the words "Customer" and "Vendor". ALL here is
     * "A", not the "ALL" of Status.ALL, so the three encodings do not match each other.
     */
    public static final class CVAddressType {
        // 客户
        public static String CUSTOMER = "C";

        // 供应商
        public static String VENDOR = "V";

        // 部门
        public static String DEPARTMENT = "D";

        // 所有客户、供应商、部门
        public static String ALL = "A";
    }

    /**
     * Three letters, D, E and C. EQUITY sits between DEBIT and CREDIT and has the same text as
     * CategoryType.CATEGORY_EQUITY.
     */
    public static final class DebitOrCredit {

        // 借方
        public static String DEBIT = "D";

        // 权益
        public static String EQUITY = "E";

        // 贷方
        public static String CREDIT = "C";
    }

    // 日记账批准种类
    public static final class GLApprovedType {

        // 应收冲账单
        public static String ARCM = "ARCM";

        // 应付扣发单
        public static String APDM = "APDM";

        // 工单入库
        public static String WOREC = "WOREC";

        // 内部投诉报废
        public static String NCRSCRAP = "NCRSCRAP";

        // 设定库存成本时
        public static String STDCOST = "STDCOST";

        // 设备入固定资产
        public static String ASSET = "ASSET";

        // 期末转入
        public static String OVERCARRY = "OVERCARRY";

        // 外汇的差价
        public static String EXCHANGERATE = "EXCHANGERATE";
    }

    // 日记账种类
    public static final class GLType {

        // 应收日记账
        public static String RECEIVEGL = "RECEIVEGL";

        // 应付日记账
        public static String PAYABLEGL = "PAYABLEGL";

        // 转账日记账
        public static String TRANSFERGL = "TRANSFERGL";
    }

    public static final class GLStyle {

        // 中式
        public static String CNSTYLE = "CNSTYLE";

        // 英式
        public static String ENSTYLE = "ENSTYLE";
    }

    /**
     * Ten levels. The first nine have the same texts as WorkLevel's, declared separately, and
     * TENLEVEL exists only here.
     */
    public static final class AgeLevel {

        //账龄期间1
        public static String ONELEVEL = "ONELEVEL";

        //账龄期间2
        public static String TWOLEVEL = "TWOLEVEL";

        //账龄期间3
        public static String THREELEVEL = "THREELEVEL";

        //账龄期间4
        public static String FOURLEVEL = "FOURLEVEL";

        //账龄期间5
        public static String FIVELEVEL = "FIVELEVEL";

        //账龄期间6
        public static String SIXLEVEL = "SIXLEVEL";

        //账龄期间7
        public static String SEVENLEVEL = "SEVENLEVEL";

        //账龄期间8
        public static String EIGHTLEVEL = "EIGHTLEVEL";

        //账龄期间9
        public static String NINELEVEL = "NINELEVEL";

        //账龄期间10
        public static String TENLEVEL = "TENLEVEL";

    }

    /**
     * Nine levels. There is no TENLEVEL, so AgeLevel.TENLEVEL has no counterpart in this class.
     */
    public static final class WorkLevel {
        //工龄期间1
        public static String ONELEVEL = "ONELEVEL";

        //工龄期间2
        public static String TWOLEVEL = "TWOLEVEL";

        //工龄期间3
        public static String THREELEVEL = "THREELEVEL";

        //工龄期间4
        public static String FOURLEVEL = "FOURLEVEL";

        //工龄期间5
        public static String FIVELEVEL = "FIVELEVEL";

        //工龄期间6
        public static String SIXLEVEL = "SIXLEVEL";

        //工龄期间7
        public static String SEVENLEVEL = "SEVENLEVEL";

        //工龄期间8
        public static String EIGHTLEVEL = "EIGHTLEVEL";

        //工龄期间9
        public static String NINELEVEL = "NINELEVEL";

    }

    // 来料外观是否OK
    public static final class ReceiveCondition {
        /**
         * Each value is several words split by spaces, so exact matching needs the same spacing.
         */
        public static String NOT_CHECKED = "NOT CHECKED";

        public static String NO_DAMAGE_NOTICE = "NO DAMAGE NOTICE";

        public static String OUTSIDE_DAMAGE_NOTICE = "OUTSIDE DAMAGE NOTICE";

        public static String SENT_TO_QC = "SENT TO QC";
    }

    // 员工安全登入等级
    public static final class EmployeeSecurityLevel {
        /**
         * Each value has a space before its digit. With single digits, plain string order matches
         * numeric order: "LEVEL 2".compareTo("LEVEL 5") is negative, and "TERMINATED" sorts after
         * every level.
         */
        public static String LEVEL0 = "LEVEL 0";

        public static String LEVEL1 = "LEVEL 1";

        public static String LEVEL2 = "LEVEL 2";

        public static String LEVEL3 = "LEVEL 3";

        public static String LEVEL4 = "LEVEL 4";

        public static String LEVEL5 = "LEVEL 5";

        /**
         * Same text as EmployeeStatus.TERMINATED, declared separately.
         */
        public static String TERMINATED = "TERMINATED";
    }

    // 自动给零件编码的种类
    public static final class PartNumberGenerateType {

        // 手动输入
        public static String MANUAL = "MANUAL";

        // 按照添加零件的顺序号
        public static String SEQNO = "SEQNO";

        // 根据零件的属性
        public static String CATAGORY = "CATAGORY";

    }

    // 零件批号的种类
    public static final class TrackingNumberType {

        // 外购入库追踪批号
        public static int RECEIVING_PO = 1;

        // 工单出库追踪批号
        public static int ISSUING_WO = 2;

        // 工单入库追踪批号
        public static int RECEIVING_WO = 4;

        // 销售单发货追踪批号
        public static int SHIPPING_SO = 8;
    }

    //打印模版的类型
    public static final class PrintTemplateType {

        //零件条码打印
        public static String PART = "PART";

        //SO销售单打印
        public static String SO = "SO";

        //PO采购单打印
        public static String PO = "PO";

        //WO生产工单打印
        public static String WO = "WO";

        //销售报价
        public static String QUOTE = "QUOTE";

        //询价
        public static String RFQ = "RFQ";

        //拣货单
        public static String PICKLIST = "PICKLIST";

        //收货单
        public static String RECEIVER = "RECEIVER";

        /**
         * PrintTemplateType values mix upper case with mixed case, as in PR_Packing_BOX,
         * PickList_For_SO and ProformaShipper. Because equals is case-sensitive, a template name
         * must be stored with exactly this casing.
         */
        public static String BOM = "BOM";

        public static String WOWI = "WOWI";

        //借出发货单
        public static String ONLOANSHIPPER = "ONLOANSHIPPER";

        //返厂RTV
        public static String RTVSHIPPER = "RTVSHIPPER";

        // 一般发货
        public static String SHIPPER = "SHIPPER";

        //借出收货单
        public static String ONLOANRECEIVER = "ONLOANRECEIVER";

        //客户退货收货单
        public static String RMARECEIVER = "RMARECEIVER";

        // 申购单
        public static String PR = "PR";

        //  打包箱标签
        public static String PR_Packing_BOX = "PR_Packing_BOX";

        // BOM的拣货单
        public static String PickList_For_BOM = "PickList_For_BOM";

        // 销售订单 的拣货单
        public static String PickList_For_SO = "PickList_For_SO";

        // 外借单打印
        public static String ONLOAN = "ONLOAN";

        // 形式发货单
        public static String ProformaShipper = "ProformaShipper";

        // 打印BOM Cost
        public static String BOM_Cost = "BOM_Cost";
        
        // 打印ECN
        public static String ECN = "ECN";
        
        // 打印ECR
        public static String ECR = "ECR";
        
        // 打印DailyClose
        public static String DC = "DC";
        
        // 打印GL
        public static String GL = "GL";
    }

    // 增值税报表的种类
    public static final class SalesTaxReportType {

        // 应税销售额
        public static String TAXABLE_SALES = "Taxable sales";

        // 全部销售额
        public static String ALL_SALES = "All sales";
    }

    // 设备状态
    public static final class EquipmentStatus {
        // ok
        public static String OK = "OK";

        // 闲置
        public static String IDLE = "Idle";

        // 维修
        public static String MAINTENANCE = "Maintenance";

        // 报废
        public static String SCRAPPED = "Scrapped";
    }
}
