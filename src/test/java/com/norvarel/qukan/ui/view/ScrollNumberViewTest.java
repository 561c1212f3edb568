/*
 * Drives ScrollNumberView digits, and the MultiScrollNumberView that holds one of them per
 * character, frame by frame on Robolectric's paused main looper. roll draws every digit, moves the
 * looper on 16 ms, and records each change in a digit's text. This lets a test assert the exact
 * sequence of values a digit passed through. One recording canvas collects all the draws, and
 * formattingMoney's short forms are checked alongside.
 */
package com.norvarel.qukan.ui.view;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;

import com.norvarel.qukan.ui.R;
import com.norvarel.qukan.ui.RecordingCanvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rolling digits: each digit scrolls to its new value, frame by frame, the way the number moved. */
@RunWith(RobolectricTestRunner.class)
public class ScrollNumberViewTest {

    private Activity activity;
    /**
     * Shared by every roll in a test, so canvas.of("text").get(0) is the first text drawn in that
     * test, not in the latest roll.
     */
    private final RecordingCanvas canvas = new RecordingCanvas();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Draws frames until the digits settle; returns, per digit, the texts it showed in turn. */
    private List<List<String>> roll(ScrollNumberView... digits) {
        List<List<String>> shown = new ArrayList<>();
        for (ScrollNumberView digit : digits) {
            // Each history starts with the digit's text before any frame, so a digit that never
            // changes yields a list of one element.
            shown.add(new ArrayList<>(asList(digit.getmText())));
        }
        // 600 frames of 16 ms are 9.6 seconds of looper time. The loop never stops early, so every
        // roll runs that long.
        for (int frame = 0; frame < 600; frame++) {
            for (int i = 0; i < digits.length; i++) {
                digits[i].draw(canvas);
                List<String> texts = shown.get(i);
                // A text is added only when it differs from the last one recorded, so frames that
                // repeat a value leave one entry.
                if (!texts.get(texts.size() - 1).equals(digits[i].getmText())) {
                    texts.add(digits[i].getmText());
                }
            }
            // Moves the looper clock on, so any timed work the views posted runs between two
            // draws.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return shown;
    }

    private List<List<String>> roll(MultiScrollNumberView number) {
        ScrollNumberView[] digits = new ScrollNumberView[number.getChildCount()];
        for (int i = 0; i < digits.length; i++) {
            // Every child is cast to ScrollNumberView, including separators such as the comma.
            digits[i] = (ScrollNumberView) number.getChildAt(i);
        }
        return roll(digits);
    }

    @Test
    public void multiScrollNumberView_fromXml_rollsTheDigitsToTheNewNumber() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.number_color, "#FFE53935")
                .addAttribute(R.attr.number_size, "20px")
                .build();
        MultiScrollNumberView number = new MultiScrollNumberView(activity, attrs);
        activity.setContentView(number);

        // The first roll brings the digits from their start to 129. Its history is not checked,
        // only the settled text and the colour.
        number.setNumber("129");
        roll(number);
        assertEquals("129", number.getTextString());
        assertEquals(0xFFE53935, canvas.of("text").get(0).color);

        number.setNumber("139");
        List<List<String>> shown = roll(number);
        assertEquals("139", number.getTextString());
        assertEquals(asList("1"), shown.get(0));
        // The first digit does not change and stays at 1. The second digit goes straight from 2 to
        // 3.
        assertEquals(asList("2", "3"), shown.get(1));
        // an unchanged digit right of a changed one goes once round
        assertEquals(asList("9", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"), shown.get(2));
    }

    @Test
    public void scrollNumberView_scrollsUpOrDownAroundTheDial() {
        ScrollNumberView digit = new ScrollNumberView(activity);
        activity.setContentView(digit);

        digit.setScrolltype(ScrollNumberView.ScrollOrientation.bottom);
        digit.setNumber(3);
        // Bottom counts up from 0: 0, 1, 2, 3.
        assertEquals(asList("0", "1", "2", "3"), roll(digit).get(0));

        digit.setScrolltype(ScrollNumberView.ScrollOrientation.top);
        digit.setNumber(8);
        // Top counts down and wraps past 0 to 9: 3, 2, 1, 0, 9, 8.
        assertEquals(asList("3", "2", "1", "0", "9", "8"), roll(digit).get(0));

        digit.setNumber(12); // not a digit: ignored
        digit.setNumber(8); // already there: stays
        assertEquals(asList("8"), roll(digit).get(0));
    }

    @Test
    public void multiScrollNumberView_keepsOneViewPerCharacter() {
        MultiScrollNumberView number = new MultiScrollNumberView(activity);
        activity.setContentView(number);

        number.setNumber("1,234");
        roll(number);
        // "1,234" gives four digits and a comma, which makes five children.
        assertEquals(5, number.getChildCount());
        assertEquals(",", ((ScrollNumberView) number.getChildAt(1)).getmText());
        // getTextString joins only the digits and leaves the comma out.
        assertEquals("1234", number.getTextString());
        // made in code, the digits are black
        assertEquals(Color.BLACK, canvas.of("text").get(0).color);

        number.setNumber("56");
        roll(number);
        // A shorter number removes the extra children, going from 5 to 2.
        assertEquals(2, number.getChildCount());
        assertEquals("56", number.getTextString());

        // 999,999 is still written in full.
        assertEquals("999999", MultiScrollNumberView.formattingMoney(999_999));
        // 1,234,567 / 10,000 = 123.4567, which is cut to 123 and followed by W.
        assertEquals("123W", MultiScrollNumberView.formattingMoney(1_234_567));
        // 1,234,567,890 / 100,000,000 = 12.3, which is cut to 12 and followed by 亿.
        assertEquals("12亿", MultiScrollNumberView.formattingMoney(1_234_567_890L));
        // A negative amount is shown as "0".
        assertEquals("0", MultiScrollNumberView.formattingMoney(-5));
    }
}
