/*
 * Holds a single string, eeaWithdrawalRightType, with data-class equality and copy.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class SubscriptionTaxesAndComplianceSettings(
    val eeaWithdrawalRightType: String
)
