/*
 * A small stand-in for BaseRecyclerViewAdapterHelper's OnItemLongClickListener, written for this
 * project. It holds only the members the project calls.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added to a RecyclerView whose adapter is a BaseQuickAdapter; reports a long press on a row.
 * Long presses on the empty view are ignored.
 */
public abstract class OnItemLongClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    public abstract void SimpleOnItemLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child == null) {
                        return;
                    }
                    int position = rv.getChildAdapterPosition(child);
                    if (position == RecyclerView.NO_POSITION
                            || rv.getChildViewHolder(child).getItemViewType() == BaseQuickAdapter.EMPTY_VIEW) {
                        return;
                    }
                    SimpleOnItemLongClick((BaseQuickAdapter) rv.getAdapter(), child, position);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
