/*
 * Shows a list of Similar albums, one card per album, with its name, intro, track count and a
 * cover image that Coil loads in the background. The adapter uses the ArrayList passed to its
 * constructor as its only data store, and updateData refills that same list in place. Tapping a
 * card starts AlbumContentActivity with the album's album_uuid in the "Song_id" extra, using the
 * context given to the adapter.
 */
package gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.Similar
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity

class AlbumContentDataAdapter(
    private val context: Context,
    private val list: ArrayList<Similar>
) : RecyclerView.Adapter<AlbumContentDataAdapter.AlbumContentViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : AlbumContentViewHolder {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_bookcontent, parent, false)
            return AlbumContentViewHolder(context,view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: AlbumContentViewHolder, position: Int) {
            holder.bind(list[position])
        }
        @SuppressLint("NotifyDataSetChanged")
        fun updateData(newList: ArrayList<Similar>) {
            list.clear()  // 清空当前数据
            list.addAll(newList)  // 将新数据添加到列表
            // No diff is computed, so every row is bound again.
            notifyDataSetChanged()  // 通知适配器更新UI
        }
        class AlbumContentViewHolder(private val context: Context,itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val name: TextView = itemView.findViewById(R.id.album_name_content)
            private val content:TextView = itemView.findViewById(R.id.album_content_content)
            private val info:TextView = itemView.findViewById(R.id.album_info_content)
            private val itemLayout: LinearLayout = itemView.findViewById(R.id.itemLayout_albumcontent)
            private val itemImage:ImageView =itemView.findViewById(R.id.itemImage_albumcontent)
            private val cardview:CardView = itemView.findViewById(R.id.album_content_cv)
            @SuppressLint("SetTextI18n")
            fun bind(data: Similar) {
               name.text =data.album_name
                content.text =data.album_intro
                // The count is wrapped in the Chinese label, so total_tracks 12 shows as "共12集".
                info.text ="共${data.total_tracks}集"
                //使用Coil根据图片链接加载图片
                val imageView = itemImage
                val imageUrl = data.album_image
                // enqueue returns at once, and the cover appears in the target view only when the
                // request finishes.
                Coil.imageLoader(imageView.context)
                    .enqueue(ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView).build())
                // The listener is set again on every bind, so a recycled card opens the album it
                // is bound to now.
                cardview.setOnClickListener {
                    val intent = Intent(context, AlbumContentActivity::class.java)
                    intent.putExtra("Song_id", data.album_uuid)
                    context.startActivity(intent)
                }
            }
        }
}
