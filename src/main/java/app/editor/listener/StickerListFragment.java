/*
 * Shows the stickers of a container as a list whose rows can be dragged, and keeps three things in
 * step: the container's child order, each sticker's lock and the lock-all icon. refresh builds the
 * adapter from a copy of items. A finished drag reads the adapter's reordered list back into the
 * container's child order. Every lock change, whether from a row or from the lock-all icon, ends
 * in updateLocks, which recounts the locks from the stickers themselves and rebinds the rows.
 */
package app.editor.listener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.sticker.StickerView;

import com.bririlor.haircuts.men.beard.editor.R;
import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers list: one row per sticker, top-most first, each with its picture and lock. Dragging a
 * row reorders the stickers in the container; the locks lock one sticker or all of them.
 */
public class StickerListFragment extends Fragment implements DragListView.DragListListener {
    /**
     * Every lock count and reorder reads this container, and none of them checks it for null, so
     * it must be set before they run.
     */
    public FrameLayout stickerContainer;
    public FrameLayout itemFrame;
    public Button itemsButton;
    /**
     * Container index and sticker, top-most first.
     */
    public ArrayList<Pair<Long, View>> items = new ArrayList<>();
    /**
     * true for an unlocked sticker, by container index.
     */
    public boolean[] lockStates = new boolean[0];
    /**
     * Holds "Lock_All" when no sticker is unlocked, "UnLock_All" when all are, or "Lock_Mixed"
     * otherwise, as updateLocks sets it.
     */
    public String lockStatus = "UnLock_All";
    public ImageView lockAllIcon;
    public View emptyView;
    public View contentLayout;
    public DragListView dragList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_list, container, false);
        emptyView = view.findViewById(R.id.emptyView);
        contentLayout = view.findViewById(R.id.contentLayout);
        lockAllIcon = view.findViewById(R.id.lockAllIcon);
        dragList = view.findViewById(R.id.dragList);
        dragList.setDragListListener(this);
        lockAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When all are locked the tap unlocks everything; in any other state, mixed
                // included, it locks everything. The locks are then read back through updateLocks
                // rather than assumed.
                boolean lock = !"Lock_All".equals(lockStatus);
                for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                    if (stickerContainer.getChildAt(i) instanceof StickerView) {
                        StickerView sticker = (StickerView) stickerContainer.getChildAt(i);
                        sticker.touchEnabled = sticker.setTouchEnabled(!lock);
                    }
                }
                updateLocks();
            }
        });
        return view;
    }

    /**
     * Shows the rows of items.
     */
    public void refresh() {
        // The adapter gets a copy, so a drag reorders the adapter's list while items keeps the
        // order it was built in.
        dragList.setAdapter(new RowAdapter(new ArrayList<>(items)), true);
    }

    /**
     * Reads the lock of every sticker again, then sets lockStatus, its icon and the rows.
     */
    public void updateLocks() {
        int count = stickerContainer.getChildCount();
        // The array is rebuilt at the container's size because a reorder or removal changes which
        // sticker sits at each index. A child that is not a StickerView counts as locked.
        lockStates = new boolean[count];
        int unlocked = 0;
        for (int i = 0; i < count; i++) {
            View child = stickerContainer.getChildAt(i);
            lockStates[i] = child instanceof StickerView
                    && ((StickerView) child).getLockUnlockStatus().equals("UNLOCKED");
            if (lockStates[i]) {
                unlocked++;
            }
        }
        // For example, three stickers with one unlocked give "Lock_Mixed". An empty container has
        // count 0 and unlocked 0, so it reads as "Lock_All".
        lockStatus = unlocked == 0 ? "Lock_All" : unlocked == count ? "UnLock_All" : "Lock_Mixed";
        // chk_true marks locked here and in the rows, so this icon shows it only when no sticker
        // is unlocked.
        lockAllIcon.setImageResource(unlocked == 0 ? R.drawable.chk_true : R.drawable.chk_false);
        // The adapter is null before the first refresh; rebinding redraws each row's lock from its
        // sticker.
        if (dragList.getAdapter() != null) {
            dragList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragging(int itemPosition, float x, float y) {
    }

    /**
     * The rows are in their new order, top-most first: the stickers are brought to the front from
     * the bottom row up, so the container draws them in that order.
     */
    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        List<?> rows = dragList.getAdapter().getItemList();
        // Walking from the last row up, each bringToFront moves a sticker to the end of the child
        // list, so the top row ends last and is drawn on top. Rows [A, B, C] leave the children as
        // C, B, A.
        for (int i = rows.size() - 1; i >= 0; i--) {
            ((View) ((Pair<?, ?>) rows.get(i)).second).bringToFront();
        }
        stickerContainer.invalidate();
        // bringToFront changed the child indices, so the locks by index are read again.
        updateLocks();
    }

    public class RowAdapter extends DragItemAdapter<Pair<Long, View>, RowAdapter.RowHolder> {

        public RowAdapter(ArrayList<Pair<Long, View>> rows) {
            setItemList(rows);
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            View view = mItemList.get(position).second;
            if (view instanceof StickerView) {
                final StickerView sticker = (StickerView) view;
                holder.thumb.setImageBitmap(sticker.meshView.sourceBitmap);
                boolean unlocked = sticker.getLockUnlockStatus().equals("UNLOCKED");
                holder.lock.setImageResource(unlocked ? R.drawable.chk_false : R.drawable.chk_true);
                holder.lock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The lock is read at tap time, not at bind time, so the tap flips the
                        // sticker's current state even if it changed after this row was bound.
                        boolean lock = sticker.getLockUnlockStatus().equals("UNLOCKED");
                        sticker.touchEnabled = sticker.setTouchEnabled(!lock);
                        updateLocks();
                    }
                });
            }
        }

        @Override
        public long getUniqueItemId(int position) {
            // This Long is the row's id for DragItemAdapter, so it must differ between rows.
            return mItemList.get(position).first;
        }

        public class RowHolder extends DragItemAdapter.ViewHolder {
            public final ImageView thumb;
            public final ImageView lock;

            public RowHolder(View itemView) {
                // The thumbnail is the drag handle; false starts a drag on touching it rather than
                // after a long press.
                super(itemView, R.id.rowThumb, false);
                thumb = itemView.findViewById(R.id.rowThumb);
                lock = itemView.findViewById(R.id.rowLock);
            }
        }
    }
}
