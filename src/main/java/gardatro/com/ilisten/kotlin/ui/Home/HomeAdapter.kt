/*
 * Shows a list of Tag rows, each with a title, a nested list of the tag's contents and a button
 * that opens TagMoreActivity for that tag. HomeAdapter creates rows through ViewHolder.from and
 * hands each Tag to ViewHolder.bind along with the Context saved at creation and one view pool
 * shared by every row. DiffCallback tells ListAdapter which rows changed when a new list is
 * submitted.
 */
package gardatro.com.ilisten.kotlin.ui.Home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool

import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.Tag
import gardatro.com.ilisten.kotlin.ui.Home.TagMore.TagMoreActivity

class HomeAdapter :ListAdapter<Tag, RecyclerView.ViewHolder>(DiffCallback()) {

 private lateinit var context: Context


 /**
  * Shared by every nested RecyclerView, so item views scrolled out of one row can be reused by
  * another row instead of each row inflating its own.
  */
 private val viewPool = RecycledViewPool()

 override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
  // Saved here because onBindViewHolder needs a Context; a holder is always created before it is
  // bound, so the lateinit is set before first use.
  context = parent.context
  return ViewHolder.from(parent)
 }

 override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
  if (holder is ViewHolder) {
   val tag = getItem(position)
   holder.bind(tag!!, context, viewPool)
  }
 }

 class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  companion object {
   fun from(parent: ViewGroup): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val view = layoutInflater.inflate(R.layout.item_home, parent, false)
    return ViewHolder(view)
   }
  }

  private val tvTitle: TextView = itemView.findViewById(R.id.textView_Title)
  private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerview_Nested)
  private val more_btn: ImageView = itemView.findViewById(R.id.showmore_img)


  fun bind(
   item: Tag,
   context: Context,
   viewPool: RecycledViewPool,
  ) {
   tvTitle.text = item.tag_title

   // A new NestedAdapter is made on every bind, so a recycled row never keeps the previous tag's
   // contents or adapter state.
   val adapter = NestedAdapter(context)
   recyclerView.adapter = adapter
   adapter.submitList(item.tag_contents)


   //设置缓存池
   recyclerView.setRecycledViewPool(viewPool)

   // The listener is set again on every bind so that it captures the current item; a recycled
   // holder therefore opens the tag it now shows, not the tag it showed before.
   more_btn.setOnClickListener {
    val intent = Intent(context, TagMoreActivity::class.java).apply {
     putExtra("Song_id", item.tag_uuid)
     putExtra("Song_title", item.tag_title)
    }
    context.startActivity(intent)
   }
  }
 }

 class DiffCallback : DiffUtil.ItemCallback<Tag>() {
  /**
   * Whole-object equality is used here, so a Tag with any changed field counts as a different
   * item: it is removed and inserted, not changed in place.
   */
  override fun areItemsTheSame(oldItem: Tag, newItem: Tag): Boolean {
   return oldItem == newItem
  }

  override fun areContentsTheSame(oldItem: Tag, newItem: Tag): Boolean {
   return oldItem == newItem
  }
 }
}
