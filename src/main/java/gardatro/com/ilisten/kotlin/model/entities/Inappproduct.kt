/*
 * Describes one in-app product by its identifiers, status, default language and default price,
 * with nested listings, prices and tax settings, plus subscription and grace periods kept as
 * strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Inappproduct(
		val defaultLanguage: String,
		val defaultPrice: DefaultPrice,
		val gracePeriod: String,
		val listings: Listings,
		val managedProductTaxesAndComplianceSettings: ManagedProductTaxesAndComplianceSettings,
		val packageName: String,
		val prices: Prices,
		val purchaseType: String,
		val sku: String,
		val status: String,
		val subscriptionPeriod: String,
		val subscriptionTaxesAndComplianceSettings: SubscriptionTaxesAndComplianceSettings)
