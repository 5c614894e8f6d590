/*
 * Row holder for participant lists. It keeps the inflated participant item binding so adapters can
 * set the name and picture without looking up views again.
 */
package app.taltavan.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.taltavan.databinding.ParticipantItemBinding;

public final class ParticipantViewHolder
    extends RecyclerView.ViewHolder {

  public ParticipantItemBinding participantLiBinding;

  public ParticipantViewHolder(ParticipantItemBinding participantLiBinding) {
    super(participantLiBinding.getRoot());
    this.participantLiBinding = participantLiBinding;
  }

}
