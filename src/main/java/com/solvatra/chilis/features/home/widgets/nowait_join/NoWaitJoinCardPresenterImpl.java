/*
 * Bridges the join card model and its view. setModel stores the model and then pushes the name and
 * wait text into the view, which calls back into this presenter for today's hours and open status.
 * Both time methods pick today's entry from the business hours by matching a three-letter day name
 * to the device calendar's day of week, then parse times with the pattern yyyyMMdd HH:mm. The two
 * button actions only post navigation events on the bus.
 */
package com.solvatra.chilis.features.home.widgets.nowait_join;

import com.solvatra.chilis.event.navigation.NavNoWaitAlreadyInLineEvent;
import com.solvatra.chilis.event.navigation.NavNoWaitJoinLineEvent;
import com.solvatra.chilis.model.restaurant.HoursOfOperation;
import com.solvatra.chilis.utilities.BusProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class NoWaitJoinCardPresenterImpl implements NoWaitJoinCardPresenter {

    private NoWaitJoinCardModel model;
    private NoWaitJoinCardView view;

    /**
     * Requires a model with a non-null hours list, and the first entry matching today wins. Open
     * and close times are reformatted for the device locale; for example, 11:00 and 22:00 give
     * "11:00 AM - 10:00 PM" in an English locale. Returns null when no entry matches or either
     * time fails to parse, and the view shows that as the unavailable text.
     */
    @Override
    public String getRestaurantHoursForToday() {
        List<HoursOfOperation> hoursList = model.getRestaurantOpenTimes();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int dayInt = calendar.get(Calendar.DAY_OF_WEEK);

        HoursOfOperation hoursForToday = null;

        for(HoursOfOperation hours : hoursList) {
            // Day names must match these exact three-letter strings, so any other spelling or case
            // leaves today unmatched. isRestaurantOpenToday repeats this mapping, and the two must
            // stay identical or the shown hours and the open status can disagree.
            if (("Mon".equals(hours.getDay()) && dayInt == Calendar.MONDAY) ||
                    ("Tue".equals(hours.getDay()) && dayInt == Calendar.TUESDAY) ||
                    ("Wed".equals(hours.getDay()) && dayInt == Calendar.WEDNESDAY) ||
                    ("Thu".equals(hours.getDay()) && dayInt == Calendar.THURSDAY) ||
                    ("Fri".equals(hours.getDay()) && dayInt == Calendar.FRIDAY) ||
                    ("Sat".equals(hours.getDay()) && dayInt == Calendar.SATURDAY) ||
                    ("Sun".equals(hours.getDay()) && dayInt == Calendar.SUNDAY)) {
                hoursForToday = hours;
                break;
            }
        }

        if (hoursForToday == null) {
            return null;
        }

        SimpleDateFormat pattern = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault());
        SimpleDateFormat outputPattern = new SimpleDateFormat("h:mm a", Locale.getDefault());

        try {
            Date openTime = pattern.parse(hoursForToday.getOpenTime());
            Date closeTime = pattern.parse(hoursForToday.getCloseTime());

            String returnText = String.format("%1$s - %2$s",
                    outputPattern.format(openTime),
                    outputPattern.format(closeTime));

            return returnText;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns true only when the current moment is strictly between the parsed open and close
     * date-times and the entry is not flagged closed. The pattern includes the date, so the
     * comparison is on full moments, and the stored date part matters as much as the clock time.
     * No matching day, a closed flag or a parse error all give false.
     */
    @Override
    public Boolean isRestaurantOpenToday() {
        List<HoursOfOperation> hoursList = model.getRestaurantOpenTimes();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int dayInt = calendar.get(Calendar.DAY_OF_WEEK);

        HoursOfOperation hoursForToday = null;

        for(HoursOfOperation hours : hoursList) {
            if (("Mon".equals(hours.getDay()) && dayInt == Calendar.MONDAY) ||
                    ("Tue".equals(hours.getDay()) && dayInt == Calendar.TUESDAY) ||
                    ("Wed".equals(hours.getDay()) && dayInt == Calendar.WEDNESDAY) ||
                    ("Thu".equals(hours.getDay()) && dayInt == Calendar.THURSDAY) ||
                    ("Fri".equals(hours.getDay()) && dayInt == Calendar.FRIDAY) ||
                    ("Sat".equals(hours.getDay()) && dayInt == Calendar.SATURDAY) ||
                    ("Sun".equals(hours.getDay()) && dayInt == Calendar.SUNDAY)) {
                hoursForToday = hours;
                break;
            }
        }

        if (hoursForToday == null) {
            return false;
        }

        SimpleDateFormat pattern = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault());
        try
        {
            Date now = new Date(System.currentTimeMillis());
            Date openTime = pattern.parse(hoursForToday.getOpenTime());
            Date closeTime = pattern.parse(hoursForToday.getCloseTime());
            if (openTime != null && closeTime != null && !hoursForToday.getClosed())
            {
                if (now.after(openTime) && now.before(closeTime)) {
                    return true;
                }
                else {
                    return false;
                }
            }
        }catch(ParseException e){
            return false;
        }
        return false;
    }

    @Override
    public void onAlreadyInLineClicked() {
        BusProvider.post(new NavNoWaitAlreadyInLineEvent());
    }

    @Override
    public void onJoinLineClicked() {
        BusProvider.post(new NavNoWaitJoinLineEvent());
    }

    /**
     * The model is stored first because view.setWaitTimes calls back into isRestaurantOpenToday
     * and getRestaurantHoursForToday, which read it. The view must already be attached.
     */
    @Override
    public void setModel(NoWaitJoinCardModel model) {
        this.model = model;

        // Set the restaurant name
        String restaurantName = model.getRestaurantName();
        view.setCategoryLabel(restaurantName);

        // Set the restaurant wait times
        String waitEstimateText = model.getRestaurantWaitTimes();
        view.setWaitTimes(waitEstimateText);
    }

    @Override
    public void attachView(NoWaitJoinCardView view) {
        this.view = view;
    }
}
