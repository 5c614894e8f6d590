/*
 * Lists stream participants, one StreamerModel per row, each with a name and a profile picture
 * loaded through Glide. The row whose id matches the current account id shows a localized "you"
 * label instead of the name. Clicking a row hands its position, model and holder to the
 * ParticipantClickListener.
 */
package app.taltavan.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.taltavan.R;
import app.taltavan.data.model.StreamerModel;

import app.taltavan.databinding.ParticipantItemBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ParticipantAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String TAG = "TaskAdapter";
  /**
   * This list is kept by reference from the constructor. The adapter only reads it and has no
   * method that notifies on changes, so whoever edits the list must notify the adapter.
   */
  private final ArrayList<StreamerModel> participantArrayList;
  private final Context mContext;
  private final ParticipantClickListener participantItemAdapterClickListener;
  private String accountId;
  private Activity activity;

  public ParticipantAdapter(Context context, Activity activity,
      ArrayList<StreamerModel> participantArrayList, final ParticipantClickListener clickListener,
      String accountId) {
    this.participantArrayList = participantArrayList;
    mContext = context;
    this.activity = activity;
    participantItemAdapterClickListener = clickListener;
    this.accountId = accountId;
  }

  @NonNull @Override
  public ParticipantViewHolder onCreateViewHolder(@NotNull final ViewGroup parent,
      final int viewType) {
    final ParticipantItemBinding binding =
        ParticipantItemBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false);
    return new ParticipantViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
    // This is the generic entry point from RecyclerView. The cast holds because onCreateViewHolder
    // only creates ParticipantViewHolder.
    onBindViewHolder((ParticipantViewHolder) holder, position);
  }

  public void onBindViewHolder(@NotNull ParticipantViewHolder holder, int position) {
    StreamerModel streamerModel = participantArrayList.get(position);

    // The numeric id is turned into a string before comparing it with accountId, so an id of 42
    // matches an accountId of "42". A null accountId never matches.
    if (String.valueOf(streamerModel.getId()).equals(accountId)) {
      holder.participantLiBinding.name.setText(holder.itemView.getContext().getString(R.string.you));
    }
    else {
      holder.participantLiBinding.name.setText(streamerModel.getName());
    }
    // The picture loads with the row's own context, and the grey person icon is shown if the load
    // fails.
    Glide.with(holder.itemView.getContext())
        .load(streamerModel.getProfile(false))
        .error(R.drawable.ic_person_grey)
        .into(holder.participantLiBinding.profilePic);

    // The holder is passed along so the listener can reach this row's views directly.
    holder.participantLiBinding.getRoot()
        .setOnClickListener(v -> handleItemClick(position, streamerModel, holder, v));
  }

   /**
    * Package-private; a row's click lands here.
    */
   void handleItemClick(int position, StreamerModel streamerModel,
      ParticipantViewHolder participantViewHolder, View v) {
    // A null listener makes row clicks a no-op.
    if (participantItemAdapterClickListener != null) {
      participantItemAdapterClickListener.onItemClick(position, streamerModel,
          participantViewHolder);
    }
  }

  @Override
  public int getItemCount() {
    return participantArrayList.size();
  }
}
