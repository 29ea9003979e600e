/*
 * Holds the card and the vertical grid of the message list screen as final fields for later
 * access.
 */
package app.messages.view;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ralsadex.ff.component.leanbackrecyclerview.VerticalGridView;

public final class MessageListViewHolder {
  public final VerticalGridView gridView;
  public final CardView cardView;

  public MessageListViewHolder(CardView cardView, VerticalGridView gridView, TextView emptyView) {
    this.cardView = cardView;
    this.gridView = gridView;
  }
}
