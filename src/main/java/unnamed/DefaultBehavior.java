package unnamed;

import android.support.design.widget.CoordinatorLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Declares a default {@link CoordinatorLayout.Behavior} class, read at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultBehavior {
    /**
     * Behavior subclass to use; runtime retention lets it be read through reflection.
     */
    Class<? extends CoordinatorLayout.Behavior> behavior();
}
