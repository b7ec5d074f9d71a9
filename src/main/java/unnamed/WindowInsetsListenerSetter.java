package unnamed;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.view.View;

/**
 * Interface to define an object which can listen to {@link android.view.View}s' window
 * insets changing, by setting the {@link android.support.v4.view.OnApplyWindowInsetsListener}.
 */
public interface WindowInsetsListenerSetter {
    /**
     * Implementations attach the given listener to the view for its window insets changes.
     */
    void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener onApplyWindowInsetsListener);
}
