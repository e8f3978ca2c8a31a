/*
 * Bridges the in-line card model and its view. setModel pushes the name, the parties-ahead count
 * and the phone into the view, and the leave action posts an event on the shared bus. attachView
 * must run before setModel, because setModel writes straight to the view.
 */
package com.solvatra.chilis.features.home.widgets.nowait_in_line;

import com.solvatra.chilis.event.nowait.NoWaitLeaveLineEvent;
import com.solvatra.chilis.states.NoWaitInLineState;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.SnackbarEvent;

public class NoWaitInLineCardPresenterImpl implements NoWaitInLineCardPresenter {

    private NoWaitInLineCardModel model;
    private NoWaitInLineCardView view;

    /**
     * Builds the leave request from the wait status of the last model set. Without a model or a
     * status it posts a snackbar error event instead.
     */
    @Override
    public void onLeaveLineClicked() {
        if (model != null && model.getWaitStatus() != null) {

            String restaurantId = model.getWaitStatus().getRestaurantId();
            String phone = model.getWaitStatus().getPhone();

            BusProvider.post(new NoWaitLeaveLineEvent(restaurantId, phone));
        } else {
            String errorMessage = "Error attempting to leave the wait line";
            BusProvider.post(new SnackbarEvent(errorMessage));
        }
    }

    @Override
    public void setModel(NoWaitInLineCardModel model) {
        this.model = model;

        // Set the restaurant name
        String restaurantName = model.getRestaurantName();
        view.setCategoryLabel(restaurantName);

        // Update the parties ahead display
        NoWaitInLineState.NoWaitLineStatus waitStatus = model.getWaitStatus();
        // With no wait status the count falls back to 5, which the view renders as all five icons
        // visible with the regular count text.
        int partiesAhead = (waitStatus != null) ? waitStatus.getPartiesAhead() : 5;
        view.updatePartiesAhead(partiesAhead);

        // Update the contact phone number
        String phoneNumber = (waitStatus != null) ? waitStatus.getPhone() : null;
        view.updateContactPhoneNumber(phoneNumber);

    }

    @Override
    public void attachView(NoWaitInLineCardView view) {
        this.view = view;
    }
}
