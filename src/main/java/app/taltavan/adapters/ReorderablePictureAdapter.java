/*
 * Shows a list of image and video paths as RecyclerView rows, loads each path with Glide, and lets
 * rows be tapped, deleted and dragged into a new order. onBindViewHolder attaches click handlers
 * that go through the static dispatch helpers to private handlers, and those handlers call the
 * listener; deletes edit the list and then rebuild every row. When profileView is set, position 0
 * uses the profile layout and every other position uses the picture layout: getItemViewType
 * decides the type and onCreateViewHolder inflates it. The list passed to the constructor is held
 * and changed in place, so the caller's list sees every add, delete and move.
 */
package app.taltavan.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.taltavan.common.utils.custom.PictureActionListener;
import app.taltavan.common.utils.helper_functions.ItemTouchHelperAdapter;
import app.taltavan.databinding.PictureItemBinding;
import app.taltavan.databinding.ProfileItemBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReorderablePictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * View-type codes: getItemViewType returns one of them and onCreateViewHolder inflates the
     * layout that matches it.
     */
    int PROFILE_VIEW = 101, NORMAL_VIEW = 102;
    /**
     * allowDelete is read only for profile rows, and profileView turns position 0 into a profile
     * row. Both are read during bind or type lookup, so set them before rows are bound.
     */
    public boolean allowDelete = true, profileView = false;
    private final Context mContext;
    private final List<String> mPictureList;
    /**
     * May be null; every handler checks before calling it.
     */
    private final ItemActionListener itemClickListener;


    public ReorderablePictureAdapter(Context mContext,
                           List<String> mPictureList,
                           ItemActionListener itemClickListener) {

        this.mContext = mContext;
        this.mPictureList = mPictureList;
        this.itemClickListener = itemClickListener;
    }

    /**
     * The dispatch helpers only forward to the matching private handler. Bound rows call them with
     * the row's position when tapped and the path captured at bind time.
     */
    public static void dispatchProfileItemClick(
            int position,
            View v,
            ReorderablePictureAdapter adapter,
            String picture
    ) {
        adapter.handleProfileItemClick(picture, position, v);
    }

    public static void dispatchPictureItemClick(
            int position,
            View v,
            ReorderablePictureAdapter adapter,
            String picture
    ) {
        adapter.handlePictureItemClick(picture, position, v);
    }

    public static void dispatchPictureDelete(
            int pos,
            View v,
            ReorderablePictureAdapter adapter,
            String picturePath
    ) {
        adapter.handlePictureDelete(pos, picturePath, v);
    }

    public static void dispatchProfileDelete(
            int pos,
            View v,
            ReorderablePictureAdapter adapter,
            String picturePath
    ) {
        adapter.handleProfileDelete(pos, picturePath, v);
    }

    /**
     * The listener is cast to PictureActionListener, so a non-null listener must implement that
     * interface too.
     */
    private void handlePictureItemClick(String picturePath, int position, View v) {
        if (itemClickListener != null) {
            ((PictureActionListener) itemClickListener).onItemClick(picturePath, position);
        }
    }

    /**
     * pos is the row's position when tapped (it follows drags, which only move rows). The item is
     * removed before the listener runs, so the listener sees the shortened list.
     */
    private void handlePictureDelete(int pos, String picturePath, View v) {
        mPictureList.remove(pos);
        if (itemClickListener != null) {
            ((PictureActionListener) itemClickListener).onDeleteClick(picturePath);
        }
        // Rebinding every row lets each row's click lambdas capture the path that now sits at its
        // position after the shift.
        notifyDataSetChanged();
    }

    private void handleProfileItemClick(String picturePath, int position, View v) {
        if (itemClickListener != null) {
            ((PictureActionListener) itemClickListener).onItemClick(picturePath, position);
        }
    }

    /**
     * Same steps as handlePictureDelete: remove first, then notify the listener, then refresh
     * everything.
     */
    private void handleProfileDelete(int pos, String picturePath, View v) {
        mPictureList.remove(pos);
        if (itemClickListener != null) {
            ((PictureActionListener) itemClickListener).onDeleteClick(picturePath);
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addItem(String s) {
        // Replaces the whole list with just s rather than appending; an empty string leaves the
        // list as it was.
        if (s.isEmpty())
            return;

        mPictureList.clear();
        mPictureList.add(s);
        notifyDataSetChanged();
    }

    public void addItemAt(String s) {
        // Inserts at the front, so with profileView set the new path becomes the profile row at
        // position 0.
        mPictureList.add(0, s);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addItems(ArrayList<String> stringList) {
        // Clears first, so the list ends up holding exactly the elements of stringList, in order.
        mPictureList.clear();
        mPictureList.addAll(stringList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mPictureList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PictureItemViewHolder) {

            PictureItemViewHolder viewHolder = (PictureItemViewHolder) holder;

            String picturePath = mPictureList.get(position);

            // This is a substring test, so ".mp4" anywhere in the path picks this branch. This
            // branch also requests a thumbnail from the same path, which Glide can show while the
            // main load runs.
            if (picturePath.contains(".mp4")) {

                Glide.with(mContext)
                        .load(picturePath)
                        .centerCrop()
                        .thumbnail(Glide.with(mContext).load(picturePath))
                        .into(viewHolder.pictureImageView);
            } else {

                Glide.with(mContext)
                        .load(picturePath)
                        .centerCrop()
                        .into(viewHolder.pictureImageView);
            }

            // picturePath is fixed when the row binds; the position is read at the tap, so it
            // follows drag moves, which do not rebind.
            viewHolder.binding.getRoot().setOnClickListener(
                    v -> dispatchPictureItemClick(viewHolder.getBindingAdapterPosition(), v, this, picturePath)
            );

            // Picture rows hide the delete button whatever allowDelete holds.
            viewHolder.binding.deleteButton.setVisibility(View.GONE);

            viewHolder.deleteButton.setOnClickListener(
                    v -> dispatchPictureDelete(viewHolder.getBindingAdapterPosition(), v, this, picturePath)
            );

        } else if (holder instanceof ProfileItemViewHolder) {

            ProfileItemViewHolder viewHolder = (ProfileItemViewHolder) holder;

            String picturePath = mPictureList.get(position);

            if (picturePath.contains(".mp4")) {

                Glide.with(mContext)
                        .load(picturePath)
                        .centerCrop()
                        .thumbnail(Glide.with(mContext).load(picturePath))
                        .into(viewHolder.pictureImageView);
            } else {

                Glide.with(mContext)
                        .load(picturePath)
                        .centerCrop()
                        .into(viewHolder.pictureImageView);
            }

            viewHolder.binding.getRoot().setOnClickListener(
                    v -> dispatchProfileItemClick(viewHolder.getBindingAdapterPosition(), v, this, picturePath)
            );

            // Only a false allowDelete changes the button's visibility here; otherwise the button
            // keeps whatever visibility the view already had.
            if (!allowDelete)
                viewHolder.binding.deleteButton.setVisibility(View.GONE);

            viewHolder.deleteButton.setOnClickListener(
                    v -> dispatchProfileDelete(viewHolder.getBindingAdapterPosition(), v, this, picturePath)
            );
        }
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {

        // viewType is the value from getItemViewType. Any type other than PROFILE_VIEW inflates a
        // picture item.
        if (viewType == PROFILE_VIEW) {

            // Inflating from the parent's context with attachToRoot false leaves the RecyclerView
            // to attach the row itself.
            ProfileItemBinding binding = ProfileItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                    false);
            return new ProfileItemViewHolder(binding);
        }

        PictureItemBinding binding = PictureItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PictureItemViewHolder(binding);
    }

    public List<String> getPictureList() {
        // Returns the adapter's own list, so changes made through it are not followed by any
        // notify call.
        return mPictureList;
    }

    /**
     * The selection and clear callbacks for both holder types do nothing; only onRowMoved changes
     * state during a drag.
     */
    @Override
    public void onRowClear(PictureItemViewHolder holder) {

    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {

        // Adjacent swaps shift the items between the two positions by one. Example: moving
        // [A,B,C,D] from 1 to 3 swaps (1,2) then (2,3), giving [A,C,D,B]; moving from 3 to 1 gives
        // [A,D,B,C].
        if (fromPosition < toPosition) {

            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mPictureList, i, i + 1);
            }
        } else {

            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mPictureList, i, i - 1);
            }
        }

        // notifyItemMoved moves one row without rebinding it, which is why the click handlers read
        // the position at tap time.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(PictureItemViewHolder holder) {
    }

    @Override
    public void onRowClear(ProfileItemViewHolder holder) {
    }

    @Override
    public void onRowSelected(ProfileItemViewHolder holder) {
    }

    @Override
    public int getItemViewType(int position) {

        // Example: with profileView true and three items the types are 101, 102, 102; with
        // profileView false every row is 102.
        if (profileView && position == 0)
            return PROFILE_VIEW;
        return NORMAL_VIEW;
    }
}
