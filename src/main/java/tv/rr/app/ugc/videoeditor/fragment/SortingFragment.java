/*
 * A full-screen, frameless dialog that shows media items in a three-column grid and lets the user
 * reorder them by dragging. The presenter supplies the items through initData, which relies on
 * setViews having already created the adapter. Each drag step the adapter reports is forwarded to
 * the presenter's swap, so the presenter's list follows the visible order. A touch listener tells
 * the presenter when a finger is down and rebinds the grid when it lifts. Continue asks the
 * presenter to act and then closes the dialog, while cancel only closes it.
 */
package tv.rr.app.ugc.videoeditor.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.videoeditor.adapter.SortingAdapter;
import tv.rr.app.ugc.videoeditor.adapter.helper.SimpleItemTouchHelperCallback;
import tv.rr.app.ugc.videoeditor.mvp.SortingPresenter;
import tv.rr.app.ugc.videoeditor.mvp.SortingView;

public class SortingFragment extends BaseEditorDialogFragment<SortingPresenter> implements SortingView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    SortingAdapter sortingAdapter;


    private static SortingFragment newInstance(List<MediaInfoModel> mediaInfoList) {
        SortingFragment fragment = new SortingFragment();
        Bundle bundle = new Bundle();
        // The list must really be an ArrayList of Parcelable items, or this cast throws
        // ClassCastException.
        bundle.putParcelableArrayList("media_info_param", (ArrayList<? extends Parcelable>) mediaInfoList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any dialog already attached under the same tag is removed in the same transaction, so at
     * most one sorting dialog exists. commitAllowingStateLoss lets this run even after the host
     * has saved its state, at the cost that the change may not survive a restore.
     */
    public static SortingFragment showDialog(FragmentManager fragmentManager, List<MediaInfoModel> mediaInfoList) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("sortingFragment");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        SortingFragment dialogFragment = newInstance(mediaInfoList);
        fragmentTransaction.add(dialogFragment, "sortingFragment");
        fragmentTransaction.commitAllowingStateLoss();
        return dialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sorting_layout;
    }

    @Override
    public void setStyle() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFullScreen);
    }

    @Override
    public void initData(List<MediaInfoModel> list) {
        sortingAdapter.setData(list);
    }

    @Override
    protected void setViews(View rootView, @Nullable Bundle savedState) {
        super.setViews(rootView, savedState);
        // Three columns that scroll vertically; the decoration below assumes the same column count
        // of 3.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerview.getContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        sortingAdapter = new SortingAdapter();
        sortingAdapter.setOnSortingListener(new SortingAdapter.OnSortingListener() {
            @Override
            public void swap(int oldPosition, int newPosition) {
                // Positions come straight from the adapter, so the presenter's list must stay
                // index-aligned with the adapter's.
                getPresenter().swap(oldPosition, newPosition);
            }
        });
        recyclerview.setAdapter(sortingAdapter);
        // A zero change duration makes rebinds, such as the full refresh after a finger lifts,
        // appear without a change animation.
        recyclerview.getItemAnimator().setChangeDuration(0);
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Three columns: the horizontal gaps are split between neighbouring cells
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The column comes from the item position modulo 3: position 6 gives column 0
                // (left 0, right 2), 7 gives column 1 (1 and 1), 8 gives column 2 (2 and 0). Every
                // cell loses 2 px horizontally, so the columns stay equal in width, and each inner
                // gap is 3 px (2+1 or 1+2), matching the 3 px bottom gap.
                int position = recyclerview.getLayoutManager().getPosition(view) % 3;
                int left = 1;
                int right = 1;
                if (position == 0) {
                    left = 0;
                    right = 2;
                } else if (position == 2) {
                    left = 2;
                    right = 0;
                }
                outRect.right = right;
                outRect.left = left;
                outRect.bottom = 3;
            }
        });
        // The callback wraps the adapter, so drag gestures that ItemTouchHelper recognises reach
        // the adapter, which in turn calls the swap listener set above.
        SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(sortingAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                simpleItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerview);
        // Returning false leaves every event to the RecyclerView and the ItemTouchHelper, so this
        // listener only observes the gesture.
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        getPresenter().setOnTouch(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getPresenter().setOnTouch(false);
                        // After the finger lifts, every item is rebound once to reflect the order
                        // the drag produced.
                        sortingAdapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
    }


    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.tv_continue)
    void onContinueClick() {
        // The presenter acts before dismiss, while the dialog is still attached.
        getPresenter().onContinueClick();
        dismiss();
    }
}
