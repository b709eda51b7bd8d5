/*
 * Holds a single withdrawal-right type string as an immutable data value.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class ManagedProductTaxesAndComplianceSettings(
    val eeaWithdrawalRightType: String
)
