/*
 * An AdapterView that builds every adapter item at once and lines the items up left to right at
 * full view height, with drag scrolling and tap-to-click. A DataSetObserver marks the data stale
 * and requests layout, and onLayout then rebuilds all children before placing them. Touches reach
 * a GestureDetector first: scrolls move the view and single taps become item clicks. scrollTo
 * clamps every scroll, including the one at the end of each layout.
 */
package views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays out all of its adapter's items in one row, scrolled horizontally by dragging.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private boolean dataChanged;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }
    };
    private final GestureDetector detector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the distance since the previous scroll event; scrollBy passes through the
                // clamped scrollTo below.
                scrollBy((int) dx, 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are placed in unscrolled coordinates, so the scroll offset is added: a
                // tap at x 50 with scrollX 100 is matched against x 150.
                float x = e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index equals the adapter position because onLayout adds every
                        // item in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        // Called directly so the first layout builds the children without waiting for a change in
        // the adapter.
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dataChanged) {
            dataChanged = false;
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
            }
        }
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A fixed width in the child's layout params is measured exactly, other widths are
            // left unconstrained, and the height is forced to this view's height.
            child.measure(getChildMeasureSpec(0, 0, child.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), b - t);
            x += child.getMeasuredWidth();
        }
        // Applies the clamp again, since the row may have shrunk with new data.
        scrollTo(getScrollX(), 0);
    }

    /**
     * Keeps the scroll within the row of items.
     */
    @Override
    public void scrollTo(int x, int y) {
        // max is how far the row runs past the right edge: a 500 px row in a 300 px view gives
        // 200, so scrollTo(250) stops at 200. A row narrower than the view gives a negative max,
        // which the outer Math.max pins to 0.
        int max = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() - getWidth();
        super.scrollTo(Math.max(0, Math.min(x, max)), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the children do, and returning true keeps the whole
        // gesture coming to this view.
        detector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }
}
