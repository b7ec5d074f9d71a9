/*
 * Implements ar for one FloatingActionButton by forwarding each call to that button's static
 * helpers.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;

public class FabShadowDelegate implements ar {

    final FloatingActionButton button;

    public FabShadowDelegate(FloatingActionButton button) {
        this.button = button;
    }


    @Override
    public float a() {
        // Float division, so a size of 57 gives 28.5 rather than 28.
        return button.getSizeDimension() / 2.0F;
    }

    @Override
    public void a(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The four raw values are stored first. The view padding then adds
        // FloatingActionButton.b(button) to each side, so 4 with an added 8 gives 12.
        FloatingActionButton.a(this.button).set(paddingLeft, paddingTop, paddingRight, paddingBottom);
        this.button.setPadding(paddingLeft + FloatingActionButton.b(button), paddingTop + FloatingActionButton.b(button), paddingRight + FloatingActionButton.b(button), paddingBottom + FloatingActionButton.b(button));
    }

    @Override
    public void a(Drawable drawable) {
        FloatingActionButton.a(this.button, drawable);
    }

}
