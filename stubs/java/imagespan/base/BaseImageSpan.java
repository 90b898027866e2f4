// Stand-in for the outside span library's BaseImageSpan, written for this project.
package imagespan.base;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * An image span that can be tapped: TextLinkMovement calls onClick when the image is touched.
 */
public class BaseImageSpan extends ImageSpan {

    public BaseImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * Called on a tap on the image. Subclasses show the image; here the text is only redrawn,
     * so an image that has arrived since is drawn.
     */
    public void onClick(View widget) {
        widget.invalidate();
    }
}
