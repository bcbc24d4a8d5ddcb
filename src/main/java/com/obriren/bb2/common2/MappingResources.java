/*
 * Collects two fixed sets of Hibernate mapping file paths, one for the main data source and one
 * for the SG data source, and registers either set with a Hibernate Configuration on request. Both
 * sets are filled once, by static initializer blocks that run when the class is first initialized,
 * and this class never changes them afterward. Each public loader walks one set through a private
 * iterator helper and passes every path to Configuration.addResource, which reads that mapping
 * from the classpath into the caller's configuration. Each loader returns the same Configuration
 * it was given, so a caller can chain further setup onto the result. Both sets are HashSets, so
 * the order in which mappings reach the configuration follows hashing, not the order they are
 * written here.
 */
package com.obriren.bb2.common2;

import java.util.HashSet;
import java.util.Iterator;

import org.hibernate.cfg.Configuration;

/**
 * Hibernate mapping resources for the main and SG data sources.
 */
public final class MappingResources {
	
	/**
	 * Paths of the mapping files for the main data source, written as classpath resource names
	 * with slash separators and no leading slash. Because this is a set, a path added twice is
	 * kept once, so a repeated line would not register that mapping twice. The field is final but
	 * the set itself can change; only the first static block writes to it, and only
	 * loadMainResources reads it, through the helper method that shares its name.
	 */
	private static final HashSet<String> mainDSResources = new HashSet<String>();
	
	/**
	 * Paths of the mapping files for the SG data source, filled by the second static block and
	 * read only by loadSGResources. It is a separate set from the main one, so one path can appear
	 * in both. Three do: CertificateDescription, SerialNumber and SerialNumberItem. Each loader
	 * registers its own copy of those paths independently of the other.
	 */
	private static final HashSet<String> sgDSResources = new HashSet<String>();

	static {
		// Static initializers run once, in the order they appear in the class, when the class is
		// first initialized and before any of its static methods can run. Both sets are therefore
		// complete by the time either loader is called. Every entry follows the same pattern, a
		// path under com/obriren/bb2/access/po ending in .hbm.xml. A new mapping for the main data
		// source needs only one more add line in this block and no change to the loader.
		mainDSResources.add("com/obriren/bb2/access/po/NonConformanceCodeDescription.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountingSettings.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/BuyerCode.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartType.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EngineeringChange.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Part.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Payment.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OpCodeShortcut.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartWithLocation.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartManufacturer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartInventory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartTraceableCategory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartTraceableSpec.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TraceableCategories.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TraceableSpecs.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartVendor.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartDescription.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/BillItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Bill.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EngineeringChangeRequest.hbm.xml");
		
		// Blank lines split this list into visual groups only. All entries go into the same set,
		// and the grouping has no effect on when or how they are loaded.
		mainDSResources.add("com/obriren/bb2/access/po/CustomerVendorAddress.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomerVendorAddressInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomerVendorContact.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomerVendorDescription.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ManufacturerAddress.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ManufacturerAddressInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ManufacturerContact.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EmployeeCard.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EmployeeHome.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EmployeeRecords.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EmployeeJobDescription.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/DocumentServer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartDwf.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/LogPartDwf.hbm.xml");
		
		mainDSResources.add("com/obriren/bb2/access/po/Quote.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/QuoteItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/QuoteItemManufacturer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/QuoteDocument.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/QualityGroup.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Carrier.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Incoterm.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Currency.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SalesOrder.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SalesOrderItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SalesOrderItemInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SalesOrderItemManufacturer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SalesOrderReview.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CurrencyExchange.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ContractPriceCustomer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ContractPriceItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ContractPrice.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Shipper.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ShipperInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ShipperItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ReturnMaterialAuthorization.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ReturnMaterialAuthorizationItem.hbm.xml");
		
		// Iteration follows hashing, so moving a line within this block or between its groups
		// changes nothing at load time. A mapping that has to reach the configuration before
		// another one cannot be ordered from here.
		mainDSResources.add("com/obriren/bb2/access/po/RMAReceiver.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RMAReceiverItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OnloanReceiver.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OnloanReceiverItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OnloanShipper.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OnloanShipperItem.hbm.xml");
		
		// Removing a line here drops that mapping from every configuration built by
		// loadMainResources. Other mappings loaded alongside it that refer to its entity would
		// then no longer find it in the same configuration.
		mainDSResources.add("com/obriren/bb2/access/po/PurchaseOrder.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PurchaseOrderApproval.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PurchaseOrderItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PurchaseOrderItemFull.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PurchaseOrderItemManufacturer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Receiver.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ReceiverInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ReceiverItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkCenter.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkCenterGroupItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkCenterGroup.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkCenterVendor.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RequestForQuote.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RequestForQuoteItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RequestForQuoteItemManufacturer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomerFeedback.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/FeedbackItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrder.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderApproval.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderItemIssue.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderItemTimeDetail.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderTimeCard.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ZipCodeTax.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ToolCalibration.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ToolDescription.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Tool.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ToolInventory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ToolList.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ToolListItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ToolManufacturer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ToolOnhand.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ToolVendor.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ShipList.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ShipListInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ShipListItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ShipListOwner.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ShipListOwnerAttribute.hbm.xml");
		
		mainDSResources.add("com/obriren/bb2/access/po/WorkInstruction.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkInstructionApproval.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkInstructionRequestForChange.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkInstructionSequence.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CorrectiveActionRequest.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkInstructionPicture.hbm.xml");
		
		mainDSResources.add("com/obriren/bb2/access/po/NCRPicture.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/NonConformanceReport.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/NonConformanceCode.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/NonConformanceQuantity.hbm.xml");

		mainDSResources.add("com/obriren/bb2/access/po/PreventiveActionRequest.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PreventiveActionRequestItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WeightUnit.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountsReceivableItemManufacturer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountsReceivable.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountsReceivableInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountsReceivableItem.hbm.xml");
		
		mainDSResources.add("com/obriren/bb2/access/po/PackingBox.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PackingBoxInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PackingBoxItem.hbm.xml");

		mainDSResources.add("com/obriren/bb2/access/po/ProformaInvoice.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ProformaInvoiceItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderReceiver.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/GeneralLedger.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Asset.hbm.xml");
		// This path is also in the SG set below, so a Configuration given to both loaders would
		// receive it from each of them. The same holds for the SerialNumber and SerialNumberItem
		// entries further down.
		mainDSResources.add("com/obriren/bb2/access/po/CertificateDescription.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/DesignControl.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/DesignControlInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/DesignControlDocument.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartIssued.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Company.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomerServiceIncident.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomerServiceIncidentItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ReturnToVendor.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ReturnToVendorItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RtvShipper.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RtvShipperInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RtvShipperItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartOnhand.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SerialNumber.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SerialNumberItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OperationLog.hbm.xml");
		
		mainDSResources.add("com/obriren/bb2/access/po/PartDocument.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PurchaseWorkSheet.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PurchaseWorkSheetItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderWorkSheet.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderWorkSheetItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderWorkInstruction.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderWorkInstructionSequence.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/MaintenanceItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Equipment.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OnLoan.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OnLoanItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartMaterial.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InventoryAdjustment.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/FeedbackQuestion.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/FeedbackAnswer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/BizboxBugChanges.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/BizboxBug.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/BizboxBugChangesInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/BizboxBugInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Permission.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PermissionDescription.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Role.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RoleDescription.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RolePermission.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/UserRole.hbm.xml");
		
		// The set starts at the default HashSet capacity and rehashes as these adds pass its load
		// factor. That growth happens only once, during class initialization, and never during a
		// load.
		mainDSResources.add("com/obriren/bb2/access/po/BizboxUser.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountsPayableItemManufacturer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountsPayable.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountsPayableInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountsPayableItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountingTransactionType.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountsChart.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountDebit.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountCredit.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/GeneralLedgerSettings.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/FiscalYearSettings.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/IpAddress.hbm.xml");
		
		mainDSResources.add("com/obriren/bb2/access/po/AccountPayableCheck.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountPayableCheckRunItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountPayableCheckRun.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountReceivablePayment.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ARPaymentRun.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ARPaymentRunItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SalesOrderBoilerplate.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PurchaseOrderBoilerplate.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/QuoteBoilerplate.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ARBoilerplate.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/LogInventory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempAccountDebitCredit.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Refdoc.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/GlClosed.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/GlMonth.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/GlMonthBudget.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/GlCashFlowBudget.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/GlFiscalYearBudget.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ExpenseAccount.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Expense.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ExpenseItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OrderBoilerplate.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/MyPrintList.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Message.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PaymentHistory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderBoilerplate.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempAccountsBalance.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempAccountsProfitLoss.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempAccountsCashFlow.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountsChartOtherInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempInventoryNotUsed.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempWiAudit.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempReceiverWithoutAP.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TaxAccount.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TermsCondition.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PrintLogo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PhysicalInventory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AuditLog.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempArApAging.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SmtpServer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RfqMessage.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RfqMessageItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartMRP.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PoMessage.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PoMessageItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PfReceiver.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PfReceiverItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PrPackingBox.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PrPackingBoxItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/VendorGroupUser.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/VendorQtyPrice.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EjbMethod.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PermissionMethod.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomerVendorType.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartDiscount.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/VendorPart.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RTVApproval.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RMAReview.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AllPartDocuments.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/LogPartDocument.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartInQA.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Term.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ShipperItemManufacturer.hbm.xml");
		
		// Each string must name a resource that Hibernate's class loader can find at load time.
		// The set accepts any string, so a wrong or missing file is not caught here; it shows up
		// only when loadMainResources passes the path to addResource.
		mainDSResources.add("com/obriren/bb2/access/po/ReceiverItemManufacturer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ProformaInvoiceItemManufacturer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/DwgUploadSettings.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/DwfUploadSettings.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartDwg.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/LogPartDwg.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SgClientProgramUser.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AddressQualityDocuments.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartCatalog.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SGCustomerCatalog.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Catalog.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/VendorCategories.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/VendorCriticalLevel.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SGCustRequestForQuote.hbm.xml");
		
		mainDSResources.add("com/obriren/bb2/access/po/SGCustRequestForQuoteItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SGSaleItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PhysicalInventoryStatus.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ZipCode.hbm.xml");
		
		mainDSResources.add("com/obriren/bb2/access/po/LogMiscDocument.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/MiscDocumentSetting.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SalesOrderDocument.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/VendorContractPriceVendor.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/VendorContractPriceItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/VendorContractPrice.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SGCustomerServiceRequest.hbm.xml");
		
		mainDSResources.add("com/obriren/bb2/access/po/EmployeeWorkExperience.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EmployeeEducation.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PurchaseOrderDocument.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Task.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/HistoricalInventory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OnloanReview.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Unit.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/LogTask.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ManufacturerDescription.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartClass.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CycleCountStatus.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CycleCount.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkCalendar.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkPeriod.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EngineeringSharing.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EngineeringSharingItem.hbm.xml");
		
		// add returns whether the path was new, and the result is ignored here. A duplicate line
		// would therefore pass silently and leave the set unchanged.
		mainDSResources.add("com/obriren/bb2/access/po/Subcompany.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountsChartMapping.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ApPrepay.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AssetDepreciate.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ArPrepay.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartSecurityLevel.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EngGroup.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/SalesCode.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CompanyUnit.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CompanyUnitAccount.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ApPrepayItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ArPrepayItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderItemPartDetailInWip.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/UserGroup.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/GroupUser.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountsChartCategory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RollUpBomStdCostWorkSheet.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/RollUpBomStdCostWorkSheetItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ChangeStdCostWorkSheet.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ChangeStdCostWorkSheetItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempPartsToDelete.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempAddress.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempNccode.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempManufacture.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempEmployee.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempPart.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempBill.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempInventory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InventoryMonthReport.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempLogInventory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempMaterial.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempMpn.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/HelpServer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkOrderDocument.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/MultiLanguageAccountsChart.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartWithOnhands.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ToolWithOnhands.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/BillItemReplacement.hbm.xml");
		
		// If anything in this block threw, class initialization would fail: the first use of the
		// class would raise ExceptionInInitializerError and later uses NoClassDefFoundError. Plain
		// add calls of string literals on a fresh HashSet do not throw in practice.
		mainDSResources.add("com/obriren/bb2/access/po/ReturnToVendorItemManufacturer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ReturnMaterialAuthorizationItemManufacturer.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OperatingInstructions.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InspectionReport.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InspectionReportInfo.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OperatingOutputFileItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OperatingInstructionsManualItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OperatingInstructionsInspectStandardItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InspectionReportItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InspectionReportItemQty.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InspectionReportInspectMethodItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InspectionReportInspectStandardItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InspectionItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InspectionReportInspectMethod.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OperatingInstructionsInspectStandard.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OperatingOutputFileType.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OperatingInstructionsManual.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OperatingInstructionsType.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountingInfoDocument.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/BillLog.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkFlow.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/LabelTemplate.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/LabelTemplateItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EmployeeTraining.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AssetUsage.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OperatingInstructionsInspectResultItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/LogMethod.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AccountingConfiguration.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/Project.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WorkInstructionDocument.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OrderApproval.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OrderApprovalItems.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/GeneralLedgerApproval.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InspectionConformanceReport.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InspectionConformanceReportItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempCurrencyExchange.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/VirtualDCForAuditExchange.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/GeneralLedgerCategory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OperatingInstructionsInspectMethodItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/GLAutoApprove.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomAsset.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomAssetRecord.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomCheckUpEmployee.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomDepartment.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomEmployee.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomEmployeeTrain.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomEmployeeWorkExperience.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/InspectionConformanceReportItemCheck.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AssetType.hbm.xml");
		
		// Strings are not checked for format. A path without the .hbm.xml suffix, or under another
		// package, would be accepted by the set and passed to addResource unchanged.
		mainDSResources.add("com/obriren/bb2/access/po/PartInspection.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/BomApproval.hbm.xml");

		//--- warehouse
		mainDSResources.add("com/obriren/bb2/access/po/Warehouse.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/WarehouseTransfer.hbm.xml");

		mainDSResources.add("com/obriren/bb2/access/po/POSurveyReport.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/POSurveyReportItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EngGroupUser.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempEngineeringSharingItem.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EngineeringChangeDocument.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/EngineeringChangeRequestDocument.hbm.xml");
		
		// The path is looked up by exact name. Its spelling, including case, must match the
		// mapping file on the classpath character for character, or addResource will not find it.
		mainDSResources.add("com/obriren/bb2/access/po/PartCatagory.hbm.xml");
		
		mainDSResources.add("com/obriren/bb2/access/po/LogTracking.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomJobCategory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomGoodsBreed.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomGoodsRecord.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/CustomJobCategoryGoods.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartNumberGenerateRule.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/TempEmployeePutGoods.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ECNReview.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/ECRReview.hbm.xml");	
		mainDSResources.add("com/obriren/bb2/access/po/PrintTemplate.hbm.xml");	
		mainDSResources.add("com/obriren/bb2/access/po/PartTracking.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OnloanDocument.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/OIPrincipal.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/AssetAmortizationExpenseAccount.hbm.xml");
		
		mainDSResources.add("com/obriren/bb2/access/po/AccountsChartAdvanceCategory.hbm.xml");
		mainDSResources.add("com/obriren/bb2/access/po/PartUseType.hbm.xml");
		// This is the last entry of the main set. Once this block ends, nothing in this class adds
		// to or removes from mainDSResources.
		mainDSResources.add("com/obriren/bb2/access/po/PointOfSale.hbm.xml");
	}
	
	// SG data source resources
	static {
		// The second static block runs after the first, but the two blocks write different sets,
		// so their order has no effect on the contents of either. What this block adds is the
		// complete list that loadSGResources passes to addResource.
		sgDSResources.add("com/obriren/bb2/access/po/PartPicture.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/Salesman.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/PartCertificate.hbm.xml");
		// loadSGResources reads only this set, so an SG configuration gets this mapping only
		// through this line, even though the main set lists the same path.
		sgDSResources.add("com/obriren/bb2/access/po/CertificateDescription.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/SerialNumber.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/SerialNumberItem.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/SGBillItem.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/SGClientAccount.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/SGCompany.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/SGDocPart.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/SGDwgPicture.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/SGLogLogin.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/SGPicture.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/SGQuoteAddress.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/SGQuoteCart.hbm.xml");
		sgDSResources.add("com/obriren/bb2/access/po/SGQuoteLogin.hbm.xml");
		// This is the last SG entry, making seventeen paths in all for the SG set.
		sgDSResources.add("com/obriren/bb2/access/po/SGWeightUnit.hbm.xml");
	}
		
	/**
	 * Return iterator of standard resources 
	 */
	private static Iterator<String> mainDSResources() {
		// The method shares its name with the field. Java keeps method and field names apart, so
		// the call mainDSResources() in loadMainResources reaches this helper, while the bare name
		// here means the set. Each call returns a fresh iterator over the whole set in hash order.
		// HashSet iterators fail if the set changes during iteration, and nothing in this class
		// changes it after initialization.
		return mainDSResources.iterator();
	}
	
	/**
	 * Return iterator of SG data source resources 
	 */
	private static Iterator<String> sgDSResources() {
		// This works the same way as the main helper, but over the SG set: each call gives a new
		// iterator that starts at the first hashed entry and covers all seventeen paths.
		return sgDSResources.iterator();
	}
	
	/**
	 * Load the resources in the configuration object 
	 */
	public static Configuration loadMainResources(Configuration cofig) {
		// The Configuration parameter is used as given and not copied: every mapping is added to
		// the caller's object, which the method then returns. A null argument fails with
		// NullPointerException at the first addResource call, because the set is never empty.
		Iterator<String> it = mainDSResources();
		// The loop walks the whole set. With hash ordering, the sequence of paths can differ from
		// the order written above, and it can also differ after entries are added or removed.
		while(it.hasNext()) {
			// addResource reads and parses the named mapping from the classpath. If it throws for
			// one path, the loop stops there and the exception leaves this method. The mappings
			// added before it stay in the caller's configuration, so a failed call can leave that
			// configuration partly loaded.
			cofig.addResource(it.next());
		}
		// The returned object is the same instance that came in, which lets the call sit inside a
		// chain of further Configuration calls.
		return cofig;
	}
	
	/**
	 * Load the resources in the configuration object 
	 */
	public static Configuration loadSGResources(Configuration cofig) {
		// These are the same steps as loadMainResources, but over the SG set only. Nothing from
		// the main set is added, so mappings listed only there are absent from a configuration
		// built solely by this method.
		Iterator<String> it = sgDSResources();
		while(it.hasNext()) {
			// Each SG path goes to addResource in hash order. A failing path stops the loop and
			// the exception propagates, with the earlier SG mappings already added to the caller's
			// configuration.
			cofig.addResource(it.next());
		}
		// This returns the caller's own Configuration. Calling both this and loadMainResources on
		// one object would pass the three shared paths to addResource twice.
		return cofig;
	}

}
