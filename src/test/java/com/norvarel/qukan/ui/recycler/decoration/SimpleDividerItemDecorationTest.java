/*
 * Checks a RecyclerView item decoration under Robolectric. setUp builds a list of four plain rows
 * of fixed height inside a started activity. layOut adds the decoration and runs the main looper
 * so that a layout pass applies its offsets. dividerUnder reads the bottom offset the layout
 * manager stored for one row. The tests compare those offsets, and the rectangles the decoration
 * draws on a recording canvas, with the divider drawable's height and the insets given.
 */
package com.norvarel.qukan.ui.recycler.decoration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvarel.qukan.ui.RecordingCanvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A divider line under every row but the last (and the rows asked to go without), inset by the paddings. */
@RunWith(RobolectricTestRunner.class)
public class SimpleDividerItemDecorationTest {

    /**
     * Each row's height in pixels. Row 0 starts at y 0, so the first divider's top equals this
     * value.
     */
    private static final int ROW_HEIGHT = 40;

    private Activity activity;
    private RecyclerView list;
    private LinearLayoutManager layoutManager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Four rows give positions 0 to 3, and position 3 is the last row, which gets no
                // line.
                return 4;
            }
        });
        activity.setContentView(list);
    }

    private int dividerUnder(int position) {
        // Reads the bottom inset that the decoration set for the row in getItemOffsets, as the
        // layout manager kept it. It only has a row to read after layOut has run a layout pass.
        return layoutManager.getBottomDecorationHeight(layoutManager.findViewByPosition(position));
    }

    private void layOut(RecyclerView.ItemDecoration decoration) {
        list.addItemDecoration(decoration);
        // Idling the main looper runs the layout that adding a decoration requests; before that,
        // no row is laid out.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void drawsALineUnderEachRowButTheLast() {
        // Both 16 and 8 are checked below: the drawn line runs from x 16 to the list width less 8.
        SimpleDividerItemDecoration divider = new SimpleDividerItemDecoration(activity, 16, 8);
        layOut(divider);

        int line = activity.getResources().getDrawable(com.norvarel.qukan.ui.R.drawable.recycler_divider).getIntrinsicHeight();
        assertEquals(1, line);
        assertEquals(line, dividerUnder(0));
        assertEquals(line, dividerUnder(2));
        assertEquals(0, dividerUnder(3));
        // Row 1 starts under row 0 and its divider, at 40 + 1 = 41.
        assertEquals(ROW_HEIGHT + line, layoutManager.findViewByPosition(1).getTop());

        RecordingCanvas canvas = new RecordingCanvas();
        // onDraw is called directly with a new State, outside a real draw pass, so the canvas
        // holds only what the decoration draws.
        divider.onDraw(canvas, list, new RecyclerView.State());
        List<RecordingCanvas.Op> lines = canvas.of("rect");
        // Four rows give three lines, under rows 0, 1 and 2.
        assertEquals(3, lines.size());
        RecordingCanvas.Op first = lines.get(0);
        assertEquals(16f, first.values[0], 0f);
        assertEquals(ROW_HEIGHT, first.values[1], 0f);
        assertEquals(list.getWidth() - 8f, first.values[2], 0f);
        assertEquals(ROW_HEIGHT + line, first.values[3], 0f);
    }

    @Test
    public void hiddenPositions_andTheAdvancedListsLastButOne_getNoLine() {
        SimpleDividerItemDecoration divider = new SimpleDividerItemDecoration(activity);
        // Row 1 is hidden, and the advanced flag also drops the line under the last-but-one row,
        // 2. Row 3 is last, so only row 0 keeps a line.
        divider.setInVisiblePositions(new int[]{1});
        divider.setIsAdvancedRecyclerView(true);
        layOut(divider);

        // The value 1 is the drawable's intrinsic height, as the first test asserts.
        assertEquals(1, dividerUnder(0));
        assertEquals(0, dividerUnder(1));
        assertEquals(0, dividerUnder(2));
        assertEquals(0, dividerUnder(3));
    }
}
