/*
 * Order entry whose only mutable fields are the nullable period_day and period_month.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class OrderListData(val code:String,val iamge:String,val name:String,val open:Int,val reason:String,val team:String,var period_day:Int?,var period_month:Int?)
