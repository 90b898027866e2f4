/*
 * Closes the owner's zoom popup when the zoomed image is tapped; onClick builds the popup before
 * attaching this listener.
 */
package app.span;

import android.view.View;

public class PopupDismissClickListener implements View.OnClickListener{

    public final ImageZoomDialog owner;

    public PopupDismissClickListener(ImageZoomDialog owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ImageZoomDialog.getPopup(owner).dismiss();
    }
}
