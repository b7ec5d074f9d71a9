package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Utility class to post a task in an animation frame
 * using the posting mechanism available since Jelly Bean
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AnimationPoster {

    /**
     * Post the fiven runable to the next animation loop
     * @param view view to user to access the method
     * @param runnable runnable to run
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        // Needs API 16. The runnable runs once, on the next animation frame, not repeatedly.
        view.postOnAnimation(runnable);
    }
}
