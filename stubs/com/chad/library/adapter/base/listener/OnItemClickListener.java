/*
 * A small stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener, written for this
 * project. It holds only the members the project calls.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added to a RecyclerView whose adapter is a BaseQuickAdapter; reports a tap on a row. Taps on
 * the empty view are ignored.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    public abstract void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child == null) {
                        return false;
                    }
                    int position = rv.getChildAdapterPosition(child);
                    if (position == RecyclerView.NO_POSITION
                            || rv.getChildViewHolder(child).getItemViewType() == BaseQuickAdapter.EMPTY_VIEW) {
                        return false;
                    }
                    SimpleOnItemClick((BaseQuickAdapter) rv.getAdapter(), child, position);
                    return true;
                }
            });
            // Every tap is a row click: a quick second tap is not taken as a double tap.
            gestureDetector.setOnDoubleTapListener(null);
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
