/*
 * Supplies the footer row for a paged RecyclerView, showing a spinner while the next page loads
 * and a retry button after a load error.
 */
package gardatro.com.ilisten.kotlin.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import gardatro.com.ilisten.R

class FooterAdapter(val retry: () -> Unit) :
    LoadStateAdapter<FooterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder {
        val layout =
            LayoutInflater.from(parent.context).inflate(R.layout.item_more, parent, false)
        val vh = ViewHolder(layout)
        // The listener is attached once per created holder rather than on bind, since the retry
        // callback never changes.
        vh.retry_button.setOnClickListener { retry() }
        return vh
    }

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        // In the NotLoading state both views are hidden, which leaves the footer row empty.
        holder.progressBar.isVisible = loadState is LoadState.Loading
        holder.retry_button.isVisible = loadState is LoadState.Error
    }


    /**
     * Looks up the progress bar and retry button once from item_more, so binding only toggles
     * their visibility.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
        val retry_button: Button = itemView.findViewById<Button>(R.id.retry_button)

    }

}
