package app.taltavan.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.taltavan.data.model.StreamerModel;

/**
 * One click listener that dispatches on kind. The kind fixes which types owner and target are cast
 * to.
 */
public final class DispatchClickListener
    implements View.OnClickListener {
  public final int kind;
  public final Object owner;
  public final Object target;
  public final StreamerModel model;
  public final int position;

  public DispatchClickListener(ParticipantAdapter owner, int position, StreamerModel streamerModel,
      ParticipantViewHolder participantViewHolder) {
    // Kind 3 has no case of its own, so it reaches the default branch and calls
    // ParticipantAdapter.handleItemClick.
    this.kind = 3;
    this.owner = owner;
    this.position = position;
    this.model = streamerModel;
    this.target = participantViewHolder;
  }

  /**
   * Callers must pair kind with matching types: 0 participant, 1 picture, 2 video. Any other value
   * needs a ParticipantAdapter owner.
   */
  public DispatchClickListener(RecyclerView.ViewHolder owner, RecyclerView.Adapter<?> target,
      StreamerModel model, int position, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.target = target;
    this.model = model;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    switch (this.kind) {
      // The default branch is listed first, but Java still tests cases 0, 1 and 2 before falling
      // back to it.
      default:
        ((ParticipantAdapter) this.owner).handleItemClick(this.position, this.model,
            (ParticipantViewHolder) this.target, view);
        return;
      case 2:
        VideoTargetHandler.handleClick((VideoTargetInterface) this.owner,
            (VideoTargetHandler) this.target, this.model, this.position, view);
        return;
      case 1:
        PictureTargetHandler.handleClick((RecyclerView.ViewHolder) this.owner,
            (PictureTargetHandler) this.target, this.model, this.position, view);
        return;
      case 0:
        ParticipantTargetHandler.handleClick((ParticipantTargetInterface) this.owner,
            (ParticipantTargetHandler) this.target, this.model, this.position, view);
        return;
    }
  }
}
