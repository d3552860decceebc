/*
 * Declares an abstract in-app message model with no fields or logic of its own. Subclasses supply
 * every getter and setter, covering its display, content, styling, actions, media, dismissal, push
 * settings, buttons and schedule. Two getters are deprecated legacy accessors.
 */
package app.inapp;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;

import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener;

import dismissal.MediaSpec;

import media.LegacyMedia;

import java.util.ArrayList;
import java.util.List;

import style.StyleSpec;

import position.PositionSpec;

import schedule.ScheduleSpec;

import trigger.TriggerEvent;

import display.DisplayStyle;

public abstract class InAppMessage {

    /**
     * Package-private, so only code in app.inapp can call or override it, unlike the public clear.
     */
    abstract void reset();

    public abstract void clear();

    /**
     * Takes a single event while getTriggers returns a list. How the two relate is left to
     * subclasses.
     */
    public abstract void setTrigger(TriggerEvent trigger);

    public abstract DisplayStyle getDisplayStyle();

    public abstract List<TriggerEvent> getTriggers();

    public abstract ContentLayout getContent();

    /**
     * Returns the deprecated DismissListener callback.
     */
    @Deprecated
    public abstract DismissListener getLegacyCallback();

    public abstract StyleSpec getStyle();

    public abstract PositionSpec getPosition();

    public abstract AnimationSpec getAnimation();

    public abstract ActionSpec getAction();

    public abstract ThemeSpec getTheme();

    @Deprecated
    public abstract LegacyMedia getLegacyMedia();

    public abstract MediaSpec getDismissRule();

    public abstract CTPushNotificationListener getPushConfig();

    public abstract List<ButtonSpec> getButtons();

    public abstract ScheduleSpec getSchedule();

    public abstract void setTitle(String title);

    /**
     * Requires an ArrayList rather than any List.
     */
    public abstract void setDisplayUnits(ArrayList<CleverTapDisplayUnit> displayUnitsList);

    public abstract void setMessage(String message);

    public abstract void setDisplayStyle(DisplayStyle displayStyle);

    public abstract void setContent(ContentLayout content);

    public abstract void setPosition(PositionSpec position);

    public abstract void setAction(ActionSpec action);

    public abstract void setPushConfig(CTPushNotificationListener pushConfig);
}
