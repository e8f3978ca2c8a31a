/*
 * Shared helpers for fragments hosted by BaseActivity. Error messages reach the screen as
 * SnackbarEvent posts on the BusProvider bus, and keyboard hiding is handed to the host activity.
 * The fragment is registered on the bus in onResume and unregistered in onPause, so it receives
 * events only while resumed. Other helpers open a date picker from an optional "M/D/Y" string,
 * flatten a view tree, and scroll a container to a child after pending layout.
 */
package com.solvatra.chilis.features.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solvatra.chilis.R;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.SnackbarEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

public class BaseFragment extends Fragment {

    /**
     * The cast throws ClassCastException if the host activity is not a BaseActivity.
     */
    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void postErrorSnackbar(String message) {
        // TextUtils.isEmpty is true for both null and "", so neither posts an event.
        if (!TextUtils.isEmpty(message)) {
            SnackbarEvent snackbarEvent = new SnackbarEvent(message);
            BusProvider.getInstance().post(snackbarEvent);
        }
    }

    /**
     * selectedDate must be null or month/day/year split by slashes, for example "03/15/1990",
     * which opens at month index 2, day 15, year 1990. Malformed text throws NumberFormatException
     * or ArrayIndexOutOfBoundsException.
     */
    public void showDateDialog(Context context, DatePickerDialog.OnDateSetListener listener, String selectedDate) {
        DatePickerDialog datePickerDialog;

        if (selectedDate == null) {
            // create datepicker dialog set to current date
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            // Calendar.MONTH is already zero-based, matching DatePickerDialog, so only the parsed
            // string month needs the minus one below.
            int day = calendar.get(Calendar.DATE);
            datePickerDialog = new DatePickerDialog(context, R.style.ChilisDateDialog, listener, year, month, day);
        } else {
            // create datepicker and present at date that was selected
            String[] birthdayElements = selectedDate.split("/");
            // month is offset by 1
            int month = Integer.parseInt(birthdayElements[0]) - 1;
            int day = Integer.parseInt(birthdayElements[1]);
            int year = Integer.parseInt(birthdayElements[2]);
            datePickerDialog = new DatePickerDialog(context, R.style.ChilisDateDialog, listener, year, month, day);
        }

        datePickerDialog.show();
    }

    public void hideSoftKeyboard() {
        getBaseActivity().hideSoftKeyboard(this.getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    private Collection<View> getAllViews(View view) {
        // A plain view, or a group with no children, yields a one-element list holding just that
        // view.
        if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0) {
            Collection<View> basicList = new ArrayList<>();
            basicList.add(view);
            return basicList;
        }

        // Pre-order traversal, with the parent first and then each child's subtree in child order.
        ArrayList<View> viewArrayList = new ArrayList<>();
        viewArrayList.add(view);

        ViewGroup viewGroup = (ViewGroup) view;
        int len = viewGroup.getChildCount();
        for (int i = 0; i < len; i++) {
            viewArrayList.addAll(getAllViews(viewGroup.getChildAt(i)));
        }

        return viewArrayList;
    }

    public Collection<View> getAllChildren(View parent) {
        Collection<View> allViews = getAllViews(parent);
        // Removes only the parent, leaving every descendant. A leaf parent gives an empty
        // collection.
        allViews.remove(parent);
        return allViews;
    }

    private static void scrollToViewTop(ViewGroup scrollView, View view) {
        if (scrollView != null && view != null) {
            // getTop is measured in the view's own parent's coordinates. The horizontal scroll is
            // reset to 0.
            scrollView.scrollTo(0, view.getTop());
        }
    }

    public static void scrollGroupToView(ViewGroup scrollView, View view) {
        scrollToViewTop(scrollView, view);
    }

    public void focusOnView(ViewGroup layout, View view) {
        // Posting defers the scroll until queued layout work on this thread has run, so getTop
        // reflects the laid-out position.
        new Handler().post(() -> scrollGroupToView(layout, view));
    }

}
