package gardatro.com.ilisten.kotlin.model.entities

data class OrderList(
    val code: Int,
    val data: List<OrderListData>,
    val message: String
)
