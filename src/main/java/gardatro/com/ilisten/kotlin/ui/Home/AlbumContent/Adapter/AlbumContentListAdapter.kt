/*
 * Shows an album's tracks as a paged list, and PagingDataAdapter diffs the items by track_uuid.
 * Each row shows the track name, its formatted duration, a VIP badge when enabled is not 1, and an
 * offline button whose icon comes from the matching DownloadTask in downloadTaskList. The host
 * sets albumUUID before any offline click. It attaches the click callbacks and pushes download
 * state with submitTaskList, then calls submitSingleTask to redraw the affected row. Tapping the
 * intro image opens a bottom sheet with the track's details and a tappable info link.
 */
package gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.bottomsheet.BottomSheetDialog

import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack
import gardatro.com.ilisten.kotlin.offline.DownloadStatus
import gardatro.com.ilisten.kotlin.offline.DownloadTask
import gardatro.com.ilisten.kotlin.util.LocalUtil
import gardatro.com.ilisten.kotlin.util.SPUtil

import timber.log.Timber

class AlbumContentListAdapter(
    private val albumtitle:String,
    private val album_cover: String
) : PagingDataAdapter<AlbumTrack, AlbumContentListAdapter.ViewHolder>(COMPARATOR) {

    companion object{
        /**
         * Two items are the same track when their track_uuid matches. Their contents are equal
         * only when equals() holds, and otherwise the row is bound again.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<AlbumTrack>() {
            override fun areItemsTheSame(
                oldItem: AlbumTrack,
                newItem: AlbumTrack
            ): Boolean {
                return oldItem.track_uuid == newItem.track_uuid
            }

            override fun areContentsTheSame(
                oldItem: AlbumTrack,
                newItem: AlbumTrack
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * albumUUID is read only inside the offline button's listener, so reading it before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var albumUUID:String
    /**
     * Assigned in onCreateViewHolder, which always runs before a holder is bound, so context is
     * set whenever a row's click handlers run.
     */
    lateinit var context :Context
    var itemClick:ItemClick? = null
    var onOfflineClickListener: ((String, String, ImageView) -> Unit)? = null

    /**
     * When false, the offline button is INVISIBLE, so it keeps its space in the row and the layout
     * does not shift.
     */
    var isVip = true
    private var downloadTaskList = ArrayList<DownloadTask>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val viewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.album_content_list_item, parent, false))
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //根据position加载对应子项的数据
        val track = getItem(position)
        if (track != null) {
            // Only enabled == 1 hides the badge, and any other value, such as 0, shows it.
            if(track.enabled==1){
                holder.vip_img.visibility= View.GONE
            }else{
                holder.vip_img.visibility=View.VISIBLE
            }
            holder.durations.text= LocalUtil.formatSecondTime(track.duration)
            holder.name.text = track.track_name
            //弹出新的界面
            holder.img.setOnClickListener {
                showBottomSheetDialog(context,albumtitle,album_cover,track)
            }

            // The button's tag carries the track uuid, so whoever receives the view from
            // onOfflineClickListener can tell which track it belongs to.
            holder.track_offline_btn.tag = track.track_uuid
            holder.trackUUID = track.track_uuid
            holder.track_offline_btn.visibility = if (isVip) View.VISIBLE else View.INVISIBLE

            // When no task matches this track, the result is null and the row shows the same
            // download icon as a PENDING task.
            when (downloadTaskList.find { it.track.track_uuid == track.track_uuid }?.status) {
                DownloadStatus.PENDING, null -> {
                    holder.track_offline_btn.setImageResource(R.drawable.download_24px)
                }

                DownloadStatus.DOWNLOADING -> {
                    holder.track_offline_btn.setImageResource(R.drawable.downloading_24px)
                }

                DownloadStatus.COMPLETED -> {
                    holder.track_offline_btn.setImageResource(R.drawable.download_done_24px)
                }
            }

            // Tracks that are not enabled get no listener. Clearing it matters because a recycled
            // view could still hold the listener from an enabled row.
            if (track.enabled==1) {
                holder.track_offline_btn.setOnClickListener {
                    this.onOfflineClickListener?.invoke(albumUUID, track.track_uuid, holder.track_offline_btn)
                }
            } else {
                holder.track_offline_btn.setOnClickListener(null)
            }


            holder.view.setOnClickListener {
                // The position is the one this row had when it was bound. Disabled tracks are
                // passed on too, and the listener decides what to do with them.
                itemClick?.onClick(position, track.track_uuid, track.enabled)
            }
        }
    }

    /**
     *介绍:RecyclerView监听事件
     */
    interface ItemClick {
        fun onClick(position: Int, trackUuid: String, enabled:Int)
    }

    /**
     * Scans rows from index 0 and redraws only the first one whose uuid matches. The icon comes
     * from downloadTaskList, so that list must already hold the new status. If no row matches,
     * nothing happens.
     */
    fun submitSingleTask(task: DownloadTask) {
        Timber.d("submitSingleTask ${task.track.track_name} ${task.progress}%")
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item?.track_uuid == task.track.track_uuid) {
                notifyItemChanged(i)
                return
            }
        }
    }

    // 更新下载任务列表并刷新界面
    fun submitTaskList(newTasks: List<DownloadTask>) {
        // The old tasks are replaced and every row is redrawn, so the icons end on the stored
        // status even when a submitSingleTask redraw ran before this list arrived.
        downloadTaskList.clear()
        downloadTaskList.addAll(newTasks)
        notifyDataSetChanged()
    }

    /**
     * 介绍:设置RecyclerView点击事件
     */
    fun setOnItemClickListener(listener: ItemClick) {
        this.itemClick = listener
    }

    // 弹出底部弹出框的方法
    private fun showBottomSheetDialog(context:Context,albumtitle:String,album_cover:String,track:AlbumTrack) {
        // The view is inflated with no parent because the dialog takes it as its content view.
        val view = LayoutInflater.from(context).inflate(R.layout.item_bookdetail_popwindow, null)
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(view)
        val titleText = view.findViewById<TextView>(R.id.titleText)
        val albumName = view.findViewById<TextView>(R.id.alume_name)
        val imageView:ImageView = view.findViewById(R.id.imageView)
        val trackIntro = view.findViewById<TextView>(R.id.track_intro)
        val track_url= view.findViewById<TextView>(R.id.track_url)
        titleText.text = track.track_name
        albumName.text = albumtitle
        //使用Coil根据图片链接加载图片
        Coil.imageLoader(imageView.context)
            .enqueue(ImageRequest.Builder(imageView.context).data(album_cover).target(imageView).build())
        trackIntro.text = track.track_intro
        // The track_info_url text is drawn in the link colour. Tapping it opens the URL with an
        // ACTION_VIEW intent, and the callback's arguments are ignored.
        SPUtil.newInstance(context)
            .appendText(track.track_info_url)
            .setFontColorByKey(
                Color.parseColor("#009ad6"),track.track_info_url)
            .setClickByKey(track.track_info_url,true, Color.parseColor("#009ad6")){ v, onTouch ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(track.track_info_url))
                context.startActivity(intent)
            }.build(track_url)
        dialog.show()

    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.book_name)
        val view: ConstraintLayout = itemView.findViewById(R.id.itemLayout)
        val vip_img: ImageView = itemView.findViewById(R.id.vip_img)
        val durations: TextView = itemView.findViewById(R.id.book_durations)
        val img: ImageView = itemView.findViewById(R.id.track_intro)
        val track_offline_btn: ImageView = itemView.findViewById(R.id.track_offline_btn)
        /**
         * Set to the bound track's uuid on every bind.
         */
        var trackUUID: String? = null
    }
}
