// Stand-in for the outside text kit's link movement method, written for this project.
package textkit.movement;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import imagespan.base.BaseImageSpan;

/**
 * Link movement that also sends a tap on an image span to that span's onClick.
 */
public class TextLinkMovement extends LinkMovementMethod {

    public static TextLinkMovement instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            BaseImageSpan span = findImageSpan(widget, buffer, event);
            if (span != null) {
                if (action == MotionEvent.ACTION_UP) {
                    span.onClick(widget);
                }
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /** The image span whose drawable lies under the touch point, or null. */
    private BaseImageSpan findImageSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        BaseImageSpan[] spans = buffer.getSpans(off, off, BaseImageSpan.class);
        for (BaseImageSpan span : spans) {
            int start = buffer.getSpanStart(span);
            if (layout.getLineForOffset(start) != line) {
                continue;
            }
            float left = layout.getPrimaryHorizontal(start);
            float right = left + span.getDrawable().getBounds().width();
            if (x >= left && x <= right) {
                return span;
            }
        }
        return null;
    }
}
