/*
 * Callback for a tapped participant row, giving its position, model and view holder.
 */
package app.taltavan.adapters;

import app.taltavan.data.model.StreamerModel;

public interface ParticipantClickListener {
  void onItemClick(int pos, StreamerModel streamerModel,
      ParticipantViewHolder participantViewHolder);
}
