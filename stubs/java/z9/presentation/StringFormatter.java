// Stand-in for the platform's display-text formatter (the platform is not part of this project).
package z9.presentation;

import z9.om.dev.state.ActivityState;

public class StringFormatter {
    public static final StringFormatter INSTANCE = new StringFormatter();

    /** The display text of an activity state: "Active" or "Inactive"; null for null. */
    public String activityStateToStr(ActivityState activityState) {
        if (activityState == null) {
            return null;
        }
        String name = activityState.name();
        return name.charAt(0) + name.substring(1).toLowerCase();
    }
}
